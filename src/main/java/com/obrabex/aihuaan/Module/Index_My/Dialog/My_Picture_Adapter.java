/*
 * Adapter that shows a list of image Uris. A null entry at a position below 5 is drawn as an
 * add-picture tile. A non-null entry is decoded from its file path into a Bitmap and shown. Once
 * the list holds more than four entries, getCount leaves out the last one.
 */
package com.obrabex.aihuaan.Module.Index_My.Dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Picture_Adapter extends BaseAdapter {

    /**
     * May contain null entries, which getView handles separately.
     */
    private ArrayList<Uri> imgeurls ;
    private Context context;

    public My_Picture_Adapter(Context context,ArrayList<Uri> imgeurls) {
        this.context = context;
        this.imgeurls = imgeurls;
    }

    @Override
    public int getCount() {
        // For example, with 5 entries getCount returns 4, so the fifth entry is never drawn. With
        // 4 entries all 4 are shown.
        if (imgeurls.size()>4){
            return imgeurls.size()-1;
        }else{
            return imgeurls.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return imgeurls.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;

        // Below position 5, a null entry gets the add layout. From position 5 on, every entry gets
        // the picture layout, and a null entry leaves it empty. Because of getCount, position 5 is
        // reached only when the list holds at least 7 entries.
        if (position<5){

            if (imgeurls.get(position)==null){
                // A new view is inflated on every call; convertView is not reused.
                view =  LayoutInflater.from(context).inflate(R.layout.adapter_index_add_my_picture, parent, false);
            }else {
                view =  LayoutInflater.from(context).inflate(R.layout.adapter_index_my_picture, parent, false);
                SimpleDraweeView sdv_Urls = view.findViewById(R.id.sdv_Urls);
                if (imgeurls.get(position)!=null){
                    // Decodes the file at the Uri's path synchronously, inside getView. decodeFile
                    // returns null when the file cannot be decoded, and the image view is then
                    // left unset.
                    Bitmap bm = BitmapFactory.decodeFile(imgeurls.get(position).getPath());
                    Log.d("请求图片展示地址", imgeurls.get(position).getPath());
                    if (bm!=null){
                        sdv_Urls.setImageBitmap(bm);
                    }
                }
            }

        }else{
            view =  LayoutInflater.from(context).inflate(R.layout.adapter_index_my_picture, parent, false);
            SimpleDraweeView sdv_Urls = view.findViewById(R.id.sdv_Urls);

            if (imgeurls.get(position)!=null){
                Bitmap bm = BitmapFactory.decodeFile(imgeurls.get(position).getPath());
                Log.d("请求图片展示地址", imgeurls.get(position).getPath());
                if (bm!=null){
                    sdv_Urls.setImageBitmap(bm);
                }
            }
        }



        return view;
    }
}
