/*
 * Turns OSS upload and download callbacks, which may arrive on any thread, into messages posted to
 * a Handler bound to the main looper, so dialogs and logging run on the UI thread. Each public
 * method only builds a Message with one of the int codes and sends it. The switch in handleMessage
 * decides what is shown: success and failure codes open an AlertDialog on the bound activity,
 * while the progress, image and info codes only log. A static helper also picks a power-of-two
 * sample size for decoding bitmaps.
 */
package com.obrabex.aihuaan.Util.Oss;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * 1. 收到OSS回调后, 从子线程抛出, 调用主线程显示UI, 此处演示之用
 * 2. 计算图像压缩比例
 */

public class UIDisplayer {
    // 子线程发送过来的消息,必须是int类型,消息体可以是任意数据类型
    private static final int DOWNLOAD_OK = 1;
    private static final int DOWNLOAD_FAIL = 2;
    private static final int UPLOAD_OK = 3;
    private static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int DISPLAY_IMAGE = 6;
    private static final int DISPLAY_INFO = 7;
    /**
     * The codes only need to differ from each other; handleMessage ignores any other value through
     * its default branch.
     */
    private static final int SETTING_OK = 88;
    // 绑定UI的activity
    private Activity activity;
    // 运行在主线程的Handler
    private Handler handler;

    public UIDisplayer(Activity activity)
    {
        this.activity = activity;
        // Binding to the main looper rather than the caller's looper lets the public methods be
        // called from OSS worker threads while handleMessage still touches the UI on the main
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SETTING_OK:
                        new AlertDialog.Builder(UIDisplayer.this.activity)
                                .setTitle("设置成功")
                                .setMessage("设置域名信息成功,现在<选择图片>, 然后上传图片")
                                .show();
                        break;
                    case DOWNLOAD_OK:
                        new AlertDialog.Builder(UIDisplayer.this.activity)
                                .setTitle("下载成功")
                                .setMessage("download from OSS OK!")
                                .show();
                        break;
                    // Failure codes carry the error text in msg.obj, which downloadFail or
                    // uploadFail set and which is cast back to String here.
                    case DOWNLOAD_FAIL:
                        new AlertDialog.Builder(UIDisplayer.this.activity)
                                .setTitle("下载失败")
                                .setMessage((String)msg.obj)
                                .show();
                        break;
                    case UPLOAD_OK:
                        new AlertDialog.Builder(UIDisplayer.this.activity)
                                .setTitle("上传成功")
                                .setMessage("upload to OSS OK!")
                                .show();
                        break;
                    case UPLOAD_FAIL:
                        new AlertDialog.Builder(UIDisplayer.this.activity)
                                .setTitle("上传失败")
                                .setMessage((String)msg.obj)
                                .show();
                        break;
                    case UPDATE_PROGRESS:
                        // Reads arg1, which updateProgress fills with the clamped percent.
                        Log.d("请求",msg.arg1+"");
                        break;
                    case DISPLAY_IMAGE:
                        Log.d("请求","展示图片");
                        break;
                    case DISPLAY_INFO:
                        Log.d("请求","展示信息"+(String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    // 下载成功, 显示下载的图片
    public void downloadComplete(Bitmap bitmap) {
        // A null bitmap skips the image message, but the success dialog is still posted.
        if(bitmap != null) {
            // 展示图片
            displayImage(bitmap);
        }
        // This is sent after DISPLAY_IMAGE to the same handler, so the image message is handled
        // first.
        handler.obtainMessage(DOWNLOAD_OK).sendToTarget();
    }
    // 设置显示结果
    public void settingOK(){
        handler.obtainMessage(SETTING_OK).sendToTarget();
    }
    // 下载失败, 显示下载错误原因
    public void downloadFail(String info) {
        handler.obtainMessage(DOWNLOAD_FAIL, info).sendToTarget();
    }
    // 上传成功
    public void uploadComplete() {
        handler.obtainMessage(UPLOAD_OK).sendToTarget();
    }
    // 上传失败, 显示上传错误原因
    public void uploadFail(String info) {
        handler.obtainMessage(UPLOAD_FAIL, info).sendToTarget();
    }
    // 更新进度条
    public void updateProgress(int percent) {
        // Clamps to the range 0..100; for example, 150 becomes 100 and -5 becomes 0.
        if(percent > 100) {
            percent = 100;
        } else if(percent < 0) {
            percent = 0;
        }
        // 多值传递
        Message msg = handler.obtainMessage(UPDATE_PROGRESS, percent);
        // The percent goes into both obj (boxed) and arg1, but the handler only reads arg1.
        msg.arg1 = percent;
        msg.sendToTarget();
    }

    public void displayImage(Bitmap bitmap) {
        handler.obtainMessage(DISPLAY_IMAGE, bitmap).sendToTarget();
    }
    public void displayInfo(String content) {
        handler.obtainMessage(DISPLAY_INFO, content).sendToTarget();
    }

    /**
     * Chooses the decode sample size from options.outWidth and outHeight, which must already be
     * filled. If either side exceeds the request, both sides are halved, and the size keeps
     * doubling while both halves divided by it still exceed the request. For example, 3000x4000
     * into 500x500 gives halves of 1500 and 2000; the loop passes at 1 and 2 and stops at 4,
     * because 2000/4 = 500 is not greater than 500, so 4 is returned. Images that fit the request
     * return 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int inSampleSize = 1;
        if(options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int heightRatio = options.outHeight / 2;
            int widthRatio = options.outWidth / 2;
            while (heightRatio/inSampleSize > reqHeight && widthRatio/inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
