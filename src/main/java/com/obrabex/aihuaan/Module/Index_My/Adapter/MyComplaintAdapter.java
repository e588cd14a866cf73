/*
 * Fills each row of a CommonAdapter list with one MyComplaintBean: time, complaint type, handling
 * status, text and up to five attached images. Type and status arrive as numeric strings and are
 * mapped to string resources, and status also picks a text colour. Images appear in a nested
 * four-column grid backed by a fresh MyComplaint_img_Adapter per row.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Goods.Adapter.MyComplaint_img_Adapter;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.MyComplaintBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyComplaintAdapter extends CommonAdapter<MyComplaintBean> {
    /**
     * Kept to reach resources for the status colours.
     */
    private Context context;

    public MyComplaintAdapter(Context context, int layoutId, List<MyComplaintBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, MyComplaintBean myComplaintBean, final int position) {
        TextView tv_complaint_time = holder.getView(R.id.tv_complaint_time);
        TextView tv_complaint_type = holder.getView(R.id.tv_complaint_type);
        TextView tv_complaint_state = holder.getView(R.id.tv_complaint_state);
        TextView tv_complaint_content = holder.getView(R.id.tv_complaint_content);
        RecyclerView rv_img = holder.getView(R.id.rv_img);

        Log.e("---***", myComplaintBean.getDealStatus() + "***");
        if (myComplaintBean.getCreateTime() != null) {
            // createTime is shown as received, with no date formatting.
            tv_complaint_time.setText(myComplaintBean.getCreateTime());
        }
        if (myComplaintBean.getTypeId() != null) {
            // Type codes "1" to "4" select the travelComplaint, commodityComplaint, report and
            // consultation strings; any other code leaves the label as it was.
            if (myComplaintBean.getTypeId().equals("1")) {
                tv_complaint_type.setText(R.string.travelComplaint);
            } else if (myComplaintBean.getTypeId().equals("2")) {
                tv_complaint_type.setText(R.string.commodityComplaint);
            } else if (myComplaintBean.getTypeId().equals("3")) {
                tv_complaint_type.setText(R.string.report);
            } else if (myComplaintBean.getTypeId().equals("4")) {
                tv_complaint_type.setText(R.string.consultation);
            }
        }
        if (myComplaintBean.getDealStatus() != null) {
            // Only statuses "0" (R.string.wait) and "2" (R.string.end) are handled here, each with
            // its own colour; "1", "3" and any other value leave text and colour unchanged.
            if (myComplaintBean.getDealStatus().equals("0")) {
                tv_complaint_state.setText(R.string.wait);
                tv_complaint_state.setTextColor(context.getResources().getColor(R.color.AF4333C));
            } else if (myComplaintBean.getDealStatus().equals("2")) {
                tv_complaint_state.setText(R.string.end);
                tv_complaint_state.setTextColor(context.getResources().getColor(R.color.A31B24D));
            }
        }
        if (myComplaintBean.getContent() != null) {
            tv_complaint_content.setText(myComplaintBean.getContent());
        }
        String imgs = myComplaintBean.getImgs();
        ArrayList<String> imgeurls = new ArrayList<>();
        // A null or whitespace-only value hides the grid. A comma-free value is one image, and a
        // comma list drops empty pieces and keeps at most five, so "x,y,,z" gives [x, y, z].
        if (imgs != null && !imgs.replace(" ", "").equals("")) {
            if (!imgs.contains(",")) {
                imgeurls.add(imgs);
            } else {
                String[] pics = imgs.split(",");
                for (int i = 0; i < pics.length; i++) {
                    if (pics[i] != null && !pics[i].equals("")) {
                        if (imgeurls.size() < 5) {
                            imgeurls.add(pics[i]);
                        }
                    }
                }

            }


            rv_img.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            rv_img.setLayoutManager(gridLayoutManager);
            // No setItemClickListener call is made on this inner adapter, unlike in
            // MyComplaintBackAdapter.
            MyComplaint_img_Adapter adapter = new MyComplaint_img_Adapter(context, imgeurls, position, rv_img);
            rv_img.setAdapter(adapter);
        } else {
            rv_img.setVisibility(View.GONE);
        }

    }


}
