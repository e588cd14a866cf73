/*
 * Drives the editor for changing an existing article, where each row is a text, paragraph or image
 * block held in an OverViewPublishBean list. Every row inflates the same layout and
 * onBindViewHolder toggles between image and text views by the bean's type. Taps do not edit the
 * list here: they report position, current content, a status of "change" or "add", and a block
 * type to the TextInterface callback, which must be set before any tap. Images from the server get
 * the ServerHost base prefixed, while local picks load as is.
 */
package com.obrabex.aihuaan.overviews.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.overviews.bean.OverViewPublishBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

/**
 * 探店 修改文章Adapter
 *
 */

public class OverViewChangePublishAdpater extends RecyclerView.Adapter<OverViewChangePublishAdpater.MyViewHolder>{
    private Context context;
    /**
     * Shared with the caller, and getItemCount reads its live size, so the caller must notify the
     * adapter after changing it.
     */
    private ArrayList<OverViewPublishBean> list;
    /**
     * Every click handler calls this without a null check, so it must be set through
     * setTextInterface before the rows can be tapped.
     */
    TextInterface textInterface;
    /**
     * Held for the caller only; nothing in the adapter reads these two fields.
     */
    private boolean isFirstImg = false;
    private String firstImgPath ="";

    public OverViewChangePublishAdpater(ArrayList<OverViewPublishBean> list, Context context){
        this.list = list;
        this.context = context;
    }

    public String getFirstImgPath() {
        // A null path reads back as an empty string.
        return firstImgPath == null?"":firstImgPath;
    }

    public void setFirstImgPath(String firstImgPath) {
        this.firstImgPath = firstImgPath;
    }

    public boolean isFirstImg() {
        return isFirstImg;
    }

    public void setFirstImg(boolean firstImg) {
        isFirstImg = firstImg;
    }

    public TextInterface getTextInterface() {
        return textInterface;
    }

    public void setTextInterface(TextInterface textInterface) {
        this.textInterface = textInterface;
    }

    /**
     * status is "change" to edit the block at pos, or "add" to insert a new block of the given
     * type ("text", "paragraph" or "img") relative to pos.
     */
    public interface TextInterface {
        public void changeText(int pos, String content,String status,String type);
        public void changeImg(int pos, String content,String status,String type);
    }

    /**
     * The holder caches every view, and onBindViewHolder shows or hides them per row.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder{
        AutoLinearLayout llAddContent,llTest;
        TextView tvAddContent,tvEditContent,tvText,tvImg,tvParagraph;
        ImageView ivPhoto,ivTitleBg;
        Button btn;
        public MyViewHolder(View view){
            super(view);
            llAddContent = view.findViewById(R.id.llAddContent);
            tvAddContent = view.findViewById(R.id.tvAddContent);
            tvEditContent = view.findViewById(R.id.tvEditContent);
            btn = view.findViewById(R.id.btn);
            tvText = view.findViewById(R.id.tvText);
            tvImg = view.findViewById(R.id.tvImg);
            tvParagraph = view.findViewById(R.id.tvParagraph);
            llTest = view.findViewById(R.id.llTest);
            ivPhoto = view.findViewById(R.id.ivPhoto);
            ivTitleBg = view.findViewById(R.id.ivTitleBg);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // viewType is ignored, since a single layout holds both image and text views.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_overview_add, parent, false));
    }

    @Override
    public void onBindViewHolder( final MyViewHolder holder, final int position) {
        Log.e("onBindViewHolder pos",""+position + "   " +list.get(position).getType());

        // Each bind collapses the add menu and shows its toggle button, so a recycled holder never
        // arrives with another row's menu open.
        holder.llTest.setVisibility(View.GONE);
        holder.btn.setVisibility(View.VISIBLE);
        if(list.get(position).getType().equals("img")){
            holder.ivPhoto.setVisibility(View.VISIBLE);

            // Server content is a relative path and needs the ServerHost base; content picked on
            // the device is already a loadable path.
            if(list.get(position).isFromService()){//服务器返回来的数据
                Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + list.get(position).getContent()).into( holder.ivPhoto);
            }else{
                Glide.with(context).load(list.get(position).getContent()).into( holder.ivPhoto);
            }

            holder.llAddContent.setVisibility(View.GONE);
        }else{
            holder.ivPhoto.setVisibility(View.GONE);
            holder.llAddContent.setVisibility(View.VISIBLE);
        }

        // Set for image rows too, where its container is hidden, so tapping the edit text sends
        // the image path.
        holder.tvAddContent.setText(list.get(position).getContent());

        // The button swaps itself for the add menu, and the menu stays open until this holder is
        // bound again.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.btn.setVisibility(View.GONE);
                holder.llTest.setVisibility(View.VISIBLE);
            }
        });

        // position is captured at bind time, so after inserts or removals without a rebind the
        // callback gets a stale index.
        holder.tvAddContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInterface.changeText(position,holder.tvAddContent.getText().toString(),"change",list.get(position).getType());
            }
        });

        holder.tvEditContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit label reports exactly what a tap on the text itself reports.
                textInterface.changeText(position,holder.tvAddContent.getText().toString(),"change",list.get(position).getType());
            }
        });

        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three menu entries ask the host to insert a new empty block of their type at
                // this row.
                textInterface.changeText(position,"","add","text");
            }
        });


        holder.tvParagraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInterface.changeText(position,"","add","paragraph");
            }
        });

        holder.tvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textInterface.changeImg(position,"","add","img");
            }
        });

        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a shown image asks to replace it, passing the current path, whether
                // local or relative to the server.
                textInterface.changeImg(position,list.get(position).getContent(),"change","img");
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per block, so an empty list shows nothing and offers no add menu.
        return list.size();
    }


}
