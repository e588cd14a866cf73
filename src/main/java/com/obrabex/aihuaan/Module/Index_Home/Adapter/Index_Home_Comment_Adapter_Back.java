/*
 * Shows every goods evaluation with nickname, formatted time, text, avatar, read-only rating and
 * an optional strip of images parsed from a comma-separated string. getView reads each field once
 * from the row's DataBean and applies it only when it is non-null, so a null field leaves that
 * view unchanged. Image URLs are gathered in the shared imgeurls scratch list, then copied into a
 * per-row list that both the image strip adapter and the tap handler use.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_Evaluate_Data;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Imgv_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Imgv_Back_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.HorizontalListView;

import java.util.ArrayList;

/**
 * Description:评价列表数据适配器
 */
public class Index_Home_Comment_Adapter_Back extends BaseAdapter {

    private Context context;

    private ArrayList<Goods_Evaluate_Data.DataBean> index_home_comment_datas;

    private My_Discuss_Imgv_Adapter my_discuss_imgv_adapter;

    /**
     * Scratch list cleared at the start of each bind; only the per-row copy made from it is handed
     * on.
     */
    private ArrayList<String> imgeurls = new ArrayList<>();


    public Index_Home_Comment_Adapter_Back(Context context, ArrayList<Goods_Evaluate_Data.DataBean> index_home_comment_datas) {
        this.context = context;
        this.index_home_comment_datas = index_home_comment_datas;
    }

    @Override
    public int getCount() {
        return index_home_comment_datas.size();

    }

    @Override
    public Object getItem(int position) {
        return index_home_comment_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hotel_comment_back, parent,
                    false);

        }

        SimpleDraweeView sdv_headImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_headImg);
        FlexibleRatingBar rating_bar = (FlexibleRatingBar) convertView.findViewById(R.id.rating_bar);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
        TextView mtv_text = (TextView) convertView.findViewById(R.id.mtv_text);
        HorizontalListView hsv_record = (HorizontalListView) convertView.findViewById(R.id.hsv_record);


        Goods_Evaluate_Data.DataBean dataBean = index_home_comment_datas.get(position);
        String nickname = dataBean.getNickname();
        String createTime = dataBean.getCreateTime();
        String evaluateContent = dataBean.getEvaluateContent();
        String portrait = dataBean.getPortrait();
        String imgUrce = index_home_comment_datas.get(position).getEvaluateImages();
        String evaluateNum = dataBean.getEvaluateNum();
        String isanonym = dataBean.getIsAnonymous();

        //进行昵称的匿名加星处理
        if (nickname != null && isanonym != null) {
            // Flag "1" shows the nickname and the server avatar as they are, while "0" masks the
            // name and uses the default avatar; any other flag value changes neither view.
            if (isanonym.equals("1")) {
                tv_name.setText(nickname);

            } else if (isanonym.equals("0")) {
                // Masking keeps the first and last characters, e.g. "abcd" becomes "a**d" and a
                // one-letter "x" becomes "x**x"; an empty nickname stays empty.
                tv_name.setText(nickname.isEmpty() ? nickname : nickname.charAt(0) + "**" + nickname.charAt(nickname.length() - 1));
            }
        }
        if (evaluateContent != null) {
            mtv_text.setText(evaluateContent);

        }
        if (createTime != null) {

            // createTime is a timestamp string, handed to timeStampToDateStringTest for display.
            tv_createTime.setText(DateUtils.timeStampToDateStringTest(createTime));

        }
        if (isanonym != null) {
            if (isanonym.equals("1") && portrait != null) {
                // The portrait is a relative path appended to the server host prefix; with flag
                // "1" and no portrait the avatar is left as it was.
                sdv_headImg.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + portrait));
            } else if (isanonym.equals("0")) {
                sdv_headImg.setImageResource(R.mipmap.photo_default);
            }
        }
        //进行打分处理
        if (evaluateNum != null) {
            // Float.valueOf parses the score string, so a non-numeric evaluateNum throws
            // NumberFormatException; the bar is disabled only when a score exists.
            rating_bar.setRating(Float.valueOf(evaluateNum));
            rating_bar.setEnabled(false);
        }


        // Clearing first matters because the list is a field shared by all rows; without it a row
        // would inherit the URLs of the previous bind.
        imgeurls.clear();
        //进行"，"分割格式处理
        if (imgUrce != null && !imgUrce.equals("")) {
            // Without a comma the whole string is one image; with commas, empty parts are
            // skipped, e.g. "a.jpg,,b.jpg" gives [a.jpg, b.jpg].
            if (!imgUrce.contains(",")) {
                imgeurls.add(imgUrce);
            } else {
                String[] split = imgUrce.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null && !split[i].equals("")) {
                        imgeurls.add(split[i]);
                    }
                }
            }

            // 每行保留自己的图片列表，避免被其他行覆盖
            final ArrayList<String> rowImgeurls = new ArrayList<>(imgeurls);

            //显示评价图片列表
            hsv_record.setVisibility(View.VISIBLE);
            // The strip adapter and the tap handler share rowImgeurls, so the activity receives
            // exactly the images shown in this row.
            hsv_record.setAdapter(new My_Discuss_Imgv_Back_Adapter(context, rowImgeurls));
            hsv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    // The tapped index is not passed on; ImgUrls_Back_Activity gets the whole list
                    // under the "imgeurls" key.
                    Intent intent = new Intent();
                    intent.setClass(context, ImgUrls_Back_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("imgeurls", rowImgeurls);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            // Rows without images hide the strip, so a recycled row does not show the previous
            // row's pictures.
            hsv_record.setVisibility(View.GONE);
        }
        return convertView;
    }
}
