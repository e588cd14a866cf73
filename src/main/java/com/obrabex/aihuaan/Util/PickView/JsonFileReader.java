/*
 * Reads a whole file from the app's assets into a String, copying it in 1024-byte chunks into an
 * in-memory buffer and closing the stream whether or not reading fails.
 */
package com.obrabex.aihuaan.Util.PickView;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * json数据文件读取
 */

public class JsonFileReader {

    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        AssetManager assetManager = context.getAssets();
        BufferedInputStream bf = null;
        try {
            bf = new BufferedInputStream(assetManager.open(fileName));
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; each pass copies only the bytes actually read.
            while ((length = bf.read(buffer)) != -1) {
                stream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // On a failure the trace is printed and whatever was read so far is returned, which is
            // an empty string if the file could not be opened.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // ByteArrayOutputStream.toString() decodes with the platform default charset.
        return stream.toString();
    }
}
