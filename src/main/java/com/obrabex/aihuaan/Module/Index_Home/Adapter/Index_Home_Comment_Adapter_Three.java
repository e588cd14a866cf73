/*
 * Binds one evaluation record into a review row of a RecyclerView list: reviewer name, avatar,
 * time, star score, text and a horizontal strip of attached pictures. The anonymity flag drives
 * both the name masking and the avatar choice. The picture strip gets its own adapter and a click
 * handler that opens a picture screen with the whole list. Fields that come back null leave their
 * views untouched.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Imgv_Back_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.HorizontalListView;
import com.hf.retrofitlib.home.bean.EvaluateBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class Index_Home_Comment_Adapter_Three extends CommonAdapter<EvaluateBean>{
    public Index_Home_Comment_Adapter_Three(Context context, int layoutId, ArrayList<EvaluateBean> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, EvaluateBean evaluateBean, int position) {
        SimpleDraweeView sdv_headImg = holder.getView(R.id.sdv_headImg);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_createTime = holder.getView(R.id.tv_createTime);
        FlexibleRatingBar rating_bar = holder.getView(R.id.rating_bar);
        TextView mtv_text = holder.getView(R.id.mtv_text);
        HorizontalListView hsv_record = holder.getView(R.id.hsv_record);


        String nickname = evaluateBean.getNickname();//昵称
        String createTime = evaluateBean.getCreateTime();//时间
        String evaluateContent = evaluateBean.getEvaluateContent();//内容
        String portrait = evaluateBean.getPortrait();//头像
        String evaluateImages = evaluateBean.getEvaluateImages();
        String evaluateNum = evaluateBean.getEvaluateNum();
        String isAnonymous = evaluateBean.getIsAnonymous();


        // Both values must be non-null. A flag of "1" shows the nickname as is, "0" masks it, and
        // any other flag value sets no name.
        if (nickname!=null&&isAnonymous!=null){
            if (isAnonymous.equals("1")){
                tv_name.setText(nickname);
            }else if (isAnonymous.equals("0")){
                // Masking keeps the first and last characters around "**", so "Alice" becomes
                // "A**e" and a one-character "A" becomes "A**A". An empty name is passed through
                // unchanged, which also keeps charAt from being called on it.
                tv_name.setText(nickname.isEmpty()?nickname:nickname.charAt(0)+"**"+nickname.charAt(nickname.length()-1));
            }
        }
        if (evaluateContent!=null){
            mtv_text.setText(evaluateContent);
        }
        if (createTime!=null){
            tv_createTime.setText(DateUtils.timeStampToDateStringTest(createTime));
        }
        // The same flag picks the avatar. "1" loads the portrait file name appended to the base
        // returned by ServerHost.of, and "0" shows the bundled default photo whatever the portrait
        // holds.
        if (isAnonymous!=null){
            if (isAnonymous.equals("1")&&portrait!=null){
                sdv_headImg.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+portrait));
            }else if (isAnonymous.equals("0")){
                sdv_headImg.setImageResource(R.mipmap.photo_default);
            }

        }
        /** evaluateNum : 评分 */

        if (evaluateNum!=null){
            // Float.valueOf throws NumberFormatException when the score is not numeric text; "4.5"
            // gives four and a half stars. Disabling the bar keeps it display-only.
            rating_bar.setRating(Float.valueOf(evaluateNum));
            rating_bar.setEnabled(false);
        }
        /** evaluateImages :评价内容图 */

        final ArrayList<String> imgeurls=new ArrayList<>();
        if (evaluateImages!=null&&!evaluateImages.equals("")){
            if (!evaluateImages.contains(",")){
                imgeurls.add(evaluateImages);
            }else {
                // Empty pieces are dropped, so "a.jpg,,b.jpg" yields two entries.
                String[] split = evaluateImages.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i]!=null&&!split[i].equals("")){
                        imgeurls.add(split[i]);
                    }
                }
            }
            // Visibility is set in both branches because row views are reused and may have been
            // hidden for an earlier item.
            hsv_record.setVisibility(View.VISIBLE);
            hsv_record.setAdapter(new My_Discuss_Imgv_Back_Adapter(mContext,imgeurls));

            hsv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent();
                    intent.setClass(mContext, ImgUrls_Back_Activity.class);
                    Bundle bundle=new Bundle();
                    // The full list goes to ImgUrls_Back_Activity under the key "imgeurls",
                    // whichever picture was tapped.
                    bundle.putStringArrayList("imgeurls",imgeurls);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }else {
            hsv_record.setVisibility(View.GONE);
        }
    }

}
