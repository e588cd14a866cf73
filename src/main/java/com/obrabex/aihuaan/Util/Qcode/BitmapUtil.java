/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded as UTF-8 into a BitMatrix of
 * dark and light modules, each module becomes one pixel in a row-major int array, and the array is
 * copied into a new Bitmap. create2DCoderBitmap paints light cells opaque white and returns null
 * on empty input or any error. createQRCode leaves light cells at 0 and lets WriterException reach
 * the caller.
 */
package com.obrabex.aihuaan.Util.Qcode;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class BitmapUtil {

    /**
     * 生成二维码位图
     *
     * @param url       需要生成二维码的文字、网址等
     * @param widthPix  位图宽
     * @param heightPix 位图高
     * @return bitmap
     */
    public static final Bitmap create2DCoderBitmap(String url, int widthPix, int heightPix) {
        try {
            // Null or empty text returns null before any encoding.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix martix = null;
            try {
                // The hint makes ZXing encode the text as UTF-8, so non-ASCII text survives.
                martix = writer.encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hst);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            int[] pixels = new int[widthPix * heightPix];
            // Pixel (x, y) goes at index y * widthPix + x; for example, with widthPix 200, pixel
            // (3, 2) is index 403.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (martix.get(x, y)) {
                        pixels[y * widthPix + x] = BLACK;
                    } else {
                        // Color.WHITE is 0xFFFFFFFF (-1), opaque white.
                        pixels[y * widthPix + x] = Color.WHITE;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because the array holds rows back to back.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (Exception e) {
            // Any runtime error is logged, and the method returns null.
            Log.i("log", "生成二维码错误" + e.getMessage());
        }
        return null;
    }

    /**
     * Opaque black in ARGB, shared by both builders for dark modules.
     */
    private static final int BLACK = 0xff000000;

    public static Bitmap createQRCode(String content, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
        //设置内容编码
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hashtable);
        // The sizes come from the returned matrix rather than the request, so the pixel array
        // matches what was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];

        //设置二维码的颜色
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Light cells keep the array's default 0, which is fully transparent in ARGB.
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        //从所有像素的数组里创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        //其实就是像素组成二维码
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
