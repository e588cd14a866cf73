// Stand-in for the phone's gallery: MediaStore's images (the content provider "media") hold the photos put on the phone.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's photos (the start's photo: step puts copies of image files under its DCIM folder):
 * queries of MediaStore's images list them with the columns asked for (newest first when the
 * order asks "desc"), and each one's content Uri opens its file.
 */
public class PhoneGallery extends ContentProvider {
    private final List<File> photos = new ArrayList<>();

    /** Puts a copy of the image on the phone and gives its content Uri. */
    Uri add(File image) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File copy = new File(dir, (photos.size() + 1) + "_" + image.getName());
        Files.copy(image.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        photos.add(copy);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photos.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.MIME_TYPE};
        MatrixCursor cursor = new MatrixCursor(columns);
        boolean newestFirst = sortOrder != null && sortOrder.toLowerCase().contains("desc");
        for (int i = 0; i < photos.size(); i++) {
            int id = newestFirst ? photos.size() - i : i + 1;
            // The selection and its arguments are ignored here: every photo is listed unless the
            // Uri ends in an id, unlike MediaStore, which filters its rows by the selection.
            if (String.valueOf(uri.getLastPathSegment()).matches("\\d+") && ContentUris.parseId(uri) != id) {
                continue;
            }
            File photo = photos.get(id - 1);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                String column = columns[c];
                row[c] = column.equals(MediaStore.Images.Media._ID) ? (Object) id
                        : column.equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                        : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? photo.getName()
                        : column.equals(MediaStore.Images.Media.DATE_MODIFIED) ? (Object) (photo.lastModified() / 1000)
                        : column.equals(MediaStore.Images.Media.SIZE) ? (Object) photo.length()
                        : column.equals(MediaStore.Images.Media.MIME_TYPE) ? type(photo) : null;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, unlike MediaStore, which can
        // open an item for writing.
        return ParcelFileDescriptor.open(photo(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return type(photo(uri));
        } catch (FileNotFoundException e) {
            return "vnd.android.cursor.dir/image";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting adds no photo and gives null here, unlike MediaStore, which adds a row and
        // returns its Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private File photo(Uri uri) throws FileNotFoundException {
        String segment = uri.getLastPathSegment();
        long id = segment != null && segment.matches("\\d+") ? Long.parseLong(segment) : 0;
        if (id < 1 || id > photos.size()) {
            throw new FileNotFoundException("no photo " + uri);
        }
        return photos.get((int) id - 1);
    }

    private static String type(File photo) {
        String name = photo.getName().toLowerCase();
        return name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }
}
