/*
 * Shows a list of cooperation types in a RecyclerView, with one collapsible card per entry holding
 * a title, a description, a background image and a phone link. Each bind resets the card to
 * collapsed. Tapping the title row toggles the body and the arrow icon. Tapping the phone text
 * hands that entry's phone to a CallPhoneInterface, which the host sets through
 * setCallPhoneInterface before taps happen. The adapter keeps the list reference passed to its
 * constructor and reads it on every bind and count.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.CooperationBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class CooperationAdapter extends RecyclerView.Adapter<CooperationAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty default with its argument, so binding and getItemCount
     * read the caller's list directly.
     */
    private ArrayList<CooperationBean.CtypesBean> list = new ArrayList<CooperationBean.CtypesBean>();

    public CallPhoneInterface getCallPhoneInterface() {
        return callPhoneInterface;
    }

    public void setCallPhoneInterface(CallPhoneInterface callPhoneInterface) {
        this.callPhoneInterface = callPhoneInterface;
    }

    /**
     * Receives phone taps and stays null until setCallPhoneInterface is called.
     */
    CallPhoneInterface callPhoneInterface;

    public CooperationAdapter(Context mContext, ArrayList<CooperationBean.CtypesBean> data) {
        this.context = mContext;
        list = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.cooperation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getTypeName());
        holder.tvContent.setText(list.get(position).getCoopDesc());
        // Every bind starts collapsed with the icon_more arrow, because a recycled holder may
        // still show another row's expanded state. As a result, expansion is not kept when a row
        // is rebound.
        holder.alContent.setVisibility(View.GONE);
        holder.ivArrow.setImageResource(R.mipmap.icon_more);
        // The image URL is the ServerHost base path joined with this entry's bgImg file name.
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + list.get(position).getBgImg()).into(holder.ivTitle);
        holder.arTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the body's current visibility: an open body is hidden and gets
                // icon_more, a hidden body is shown and gets icon_up.
                if (holder.alContent.getVisibility() == View.VISIBLE) {
                    holder.alContent.setVisibility(View.GONE);
                    holder.ivArrow.setImageResource(R.mipmap.icon_more);
                } else {
                    holder.alContent.setVisibility(View.VISIBLE);
                    holder.ivArrow.setImageResource(R.mipmap.icon_up);
                }
            }
        });
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time decides which entry's phone goes to the host.
                callPhoneInterface.callCooperationPhone(list.get(position).getPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout alContent, arTitle;
        ImageView ivTitle, ivArrow;
        TextView tvTitle, tvContent, tvPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            alContent = (AutoLinearLayout) itemView.findViewById(R.id.alContent);
            arTitle = (AutoLinearLayout) itemView.findViewById(R.id.arTitle);
            ivTitle = (ImageView) itemView.findViewById(R.id.ivTitle);
            ivArrow = (ImageView) itemView.findViewById(R.id.ivArrow);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
        }
    }

    public interface CallPhoneInterface {
        void callCooperationPhone(String phone);
    }
}
