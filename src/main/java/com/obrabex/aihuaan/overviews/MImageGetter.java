/*
 * Supplies images for Html.fromHtml. Each image tag gets an empty LevelListDrawable at once while
 * Glide loads the bitmap. When the bitmap arrives it becomes level 1 and is sized to the screen
 * width with its aspect ratio kept, and the TextView is redrawn with its text set again.
 */
package com.obrabex.aihuaan.overviews;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hpw.mvpframe.utils.DisplayUtils;

public class MImageGetter implements Html.ImageGetter {
    Activity activity;
    TextView container;

    public MImageGetter(TextView textView, Activity activity) {
        this.activity = activity;
        this.container = textView;
    }



    @Override
    public Drawable getDrawable(String url) {
        // This drawable is returned before the load ends, and the text shows nothing for it until
        // level 1 is added and selected below.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(activity.getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource != null) {

                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            drawable.addLevel(1, 1, bitmapDrawable);



                            float scalewh=(float)resource.getWidth()/(float)resource.getHeight();
                            float scale = (float)DisplayUtils.getScreenWidthPixels(activity)/(float)resource.getWidth();

                            // Both branches give full screen width and keep the ratio: a 540x360
                            // bitmap on a 1080-pixel screen gets scale 2 and height 360*2 = 720,
                            // and a 2160x1440 bitmap gets ratio 1.5 and height 1080/1.5 = 720.
                            if(resource.getWidth()<=DisplayUtils.getScreenWidthPixels(activity)){
                                drawable.setBounds(0,0,DisplayUtils.getScreenWidthPixels(activity),(int)(resource.getHeight()*scale));
                            }else{
                                drawable.setBounds(0,0,DisplayUtils.getScreenWidthPixels(activity),(int)(DisplayUtils.getScreenWidthPixels(activity)/scalewh));
                            }
                            drawable.setLevel(1);
                            container.invalidate();
                            // Setting the same text again makes the TextView measure it again, so
                            // the image line takes the new bounds.
                            container.setText(container.getText());
                        }
                    }
                });
        return drawable;
    }
}
