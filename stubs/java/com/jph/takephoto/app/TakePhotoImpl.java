// Stand-in for TakePhoto (not served by any registry): starts the system's capture (MediaStore.ACTION_IMAGE_CAPTURE)
// or pick (ACTION_PICK, ACTION_GET_CONTENT) activity, crops the result to the asked aspect ratio in its own code,
// and hands the image files to the listener. Images are not compressed.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_CAPTURE = 0x3001;
    private static final int REQUEST_PICK = 0x3002;
    private static final String KEY_OUT_URI = "takephoto.outUri";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private CropOptions cropOptions;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        int[] aspect = savedInstanceState.getIntArray(KEY_CROP);
        cropOptions = aspect == null ? null
                : new CropOptions.Builder().setAspectX(aspect[0]).setAspectY(aspect[1]).create();
        limit = savedInstanceState.getInt(KEY_LIMIT, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState == null) return;
        outState.putParcelable(KEY_OUT_URI, outUri);
        if (cropOptions != null) {
            outState.putIntArray(KEY_CROP, new int[]{cropOptions.getAspectX(), cropOptions.getAspectY()});
        }
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The images are handed on uncompressed.
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        capture(outPutUri, null);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        capture(outPutUri, options);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        limit = 1;
        activity.startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
    }

    @Override
    public void onPickMultiple(int limit) {
        outUri = null;
        cropOptions = null;
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    private void capture(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        cropOptions = options;
        limit = 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // The output Uri goes in the ClipData too, with write access, so the framework leaves the app's file Uri as it is.
        intent.setClipData(ClipData.newRawUri("output", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> sources = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            sources.add(outUri);
        } else if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount() && i < limit; i++) sources.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            sources.add(data.getData());
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (sources.isEmpty()) throw new IOException("no image was returned");
            for (Uri source : sources) {
                images.add(new TImage(cropOptions != null ? crop(source) : localPath(source)));
            }
        } catch (IOException | RuntimeException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    /** A file path for the image: its own for a file Uri, else a copy in the app's cache folder. */
    private String localPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File copy = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return copy.getPath();
    }

    /** Cuts the largest centred part of the asked aspect ratio out of the image and writes it to the output file. */
    private String crop(Uri uri) throws IOException {
        Bitmap source;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            source = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (source == null) throw new IOException("not an image: " + uri);
        // The crop box is always the centred one worked out here, with no crop screen; the library
        // instead opens a crop screen, its own or the system's, where the user places the box.
        int width = source.getWidth();
        int height = width * cropOptions.getAspectY() / cropOptions.getAspectX();
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * cropOptions.getAspectX() / cropOptions.getAspectY();
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        File out = outUri != null ? new File(outUri.getPath())
                : new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        return out.getPath();
    }
}
