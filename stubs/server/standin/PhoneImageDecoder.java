// Stand-in for the phone's decoder of image files (android.graphics.ImageDecoder on a file descriptor), which Robolectric lacks on SDK 35.
package standin;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Robolectric's ImageDecoder decodes streams, byte arrays and assets, but has nothing for the
 * file descriptor that SDK 35 opens for a file or content Uri (ImageView.setImageURI, a photo
 * just taken), which then fails. This shadow (robolectric.properties names it) reads that file
 * descriptor as a stream, as the framework does where it can't seek.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class PhoneImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], src);
    }
}
