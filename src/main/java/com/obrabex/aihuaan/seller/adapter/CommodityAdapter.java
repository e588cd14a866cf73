/*
 * ListView adapter that shows one row per string in a caller-supplied list, using each string as
 * the row title. Rows are inflated once and reused through a ViewHolder stored in the view's tag.
 * Every action button in a row shares one click listener, which branches on the clicked view's id.
 * Most branches show a toast with the action's label, and the reason button opens a dialog with a
 * fixed message.
 */
package com.obrabex.aihuaan.seller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Order.Adapter.My_Order_List_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.MyDialog;
import com.obrabex.aihuaan.seller.CommodityManagementActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:商品管理适配器
 */

public class CommodityAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. Changes made by the caller or by addLast are what getCount
     * and getView read.
     */
    private List<String> my_order_datas;
    private Context context;
    private My_Order_List_Adapter my_order_list_adapter;
    private CommodityManagementActivity mCommodityManagementActivity;
    public CommodityAdapter(Context context,CommodityManagementActivity mCommodityManagementActivity,List<String> my_order_datas){
        this.context=context;
        this.mCommodityManagementActivity=mCommodityManagementActivity;
        this.my_order_datas=my_order_datas;
    }

    /**
     * Appends without calling notifyDataSetChanged, so the list view shows new rows only after the
     * caller triggers a refresh.
     */
    public void addLast(ArrayList<String> addData) {
        my_order_datas.addAll(addData);
    }
    @Override
    public int getCount() {
        return my_order_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return my_order_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are inserted before it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The view is inflated only when no recycled row is passed in. A recycled row brings its
        // holder back through the tag set below.
        ViewHolder holder = null;
        if (view == null) {
            // Passing the parent with attach false gives the row the parent's layout params
            // without adding it to the parent; the list view does that itself.
            view = LayoutInflater.from(context).inflate(R.layout.layout_commodity_item, viewGroup, false);
            holder = new ViewHolder();
            holder.iv_commodity_item_img=view.findViewById(R.id.iv_commodity_item_img);
            holder.tv_commodity_item_title=view.findViewById(R.id.tv_commodity_item_title);
            holder.tv_commodity_item_count=view.findViewById(R.id.tv_commodity_item_count);
            holder.ll_fail_statu_part=view.findViewById(R.id.ll_fail_statu_part);
            holder.tv_commodity_item_delete=view.findViewById(R.id.tv_commodity_item_delete);
            holder.tv_commodity_item_cause=view.findViewById(R.id.tv_commodity_item_cause);
            holder.ll_down_statu_part=view.findViewById(R.id.ll_down_statu_part);
            holder.tv_commodity_item_edit=view.findViewById(R.id.tv_commodity_item_edit);
            holder.tv_commodity_item_up=view.findViewById(R.id.tv_commodity_item_up);
            holder.tv_commodity_item_see_down_talk=view.findViewById(R.id.tv_commodity_item_see_down_talk);
            holder.tv_commodity_item_down_delete=view.findViewById(R.id.tv_commodity_item_down_delete);
            holder.ll_up_statu_part=view.findViewById(R.id.ll_up_statu_part);
            holder.tv_commodity_item_update_count=view.findViewById(R.id.tv_commodity_item_update_count);
            holder.tv_commodity_item_down=view.findViewById(R.id.tv_commodity_item_down);
            holder.tv_commodity_item_see_talk=view.findViewById(R.id.tv_commodity_item_see_talk);


            // The tag is the only link from a recycled row back to its cached child views.
            view.setTag(holder);
        }else {
            holder=(ViewHolder) view.getTag();
        }
        // Always rebound, because a recycled row still shows the title of whichever position it
        // last displayed.
        holder.tv_commodity_item_title.setText(my_order_datas.get(i));
        // The same listener instance is reattached on every bind, so this is cheap. The handler
        // receives only the clicked view and has no way to know the row position.
        holder.tv_commodity_item_edit.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_up.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_see_down_talk.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_down_delete.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_update_count.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_down.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_see_talk.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_delete.setOnClickListener(mOnClickListener);
        holder.tv_commodity_item_cause.setOnClickListener(mOnClickListener);
        return view;
    }

    /**
     * One listener serves every row. It picks an action from the clicked view's id, and ids that
     * match no case are ignored.
     */
    private View.OnClickListener mOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_commodity_item_edit://编辑
                     ToastUtils.showToast(context,"编辑");
                    break;
                case R.id.tv_commodity_item_up://上架
                    ToastUtils.showToast(context,"上架");
                    break;
                case R.id.tv_commodity_item_see_down_talk://查看评价
                    ToastUtils.showToast(context,"查看评价");
                    break;
                case R.id.tv_commodity_item_down_delete://删除
                    ToastUtils.showToast(context,"删除");
                    break;
                case R.id.tv_commodity_item_update_count://修改库存
                    ToastUtils.showToast(context,"修改库存");
                    break;
                case R.id.tv_commodity_item_down://下架
                    ToastUtils.showToast(context,"下架");
                    break;
                case R.id.tv_commodity_item_see_talk://查看评价
                    ToastUtils.showToast(context,"查看评价");
                    break;
                case R.id.tv_commodity_item_delete://删除
                    ToastUtils.showToast(context,"删除");
                    break;
                case R.id.tv_commodity_item_cause://原因
                    // The dialog text is fixed, so every row shows the same failure reason. The
                    // cancel button is hidden and the confirm button's handler does nothing
                    // itself.
                    MyDialog myDialog = new MyDialog(context).builder()
                            .setMsg("审核失败原因：商品未标明生产日期及保质期。")
                            .setShowCancle(false)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                    myDialog.show();
                    break;
            }
        }
    };
    /**
     * Caches each row's child views after the first findViewById pass, so recycled rows skip the
     * lookups.
     */
    private class ViewHolder {
        ImageView iv_commodity_item_img;
        TextView tv_commodity_item_title;
        TextView tv_commodity_item_count;
        LinearLayout ll_fail_statu_part;
        TextView tv_commodity_item_delete;
        TextView tv_commodity_item_cause;
        LinearLayout ll_down_statu_part;
        TextView tv_commodity_item_edit;
        TextView tv_commodity_item_up;
        TextView tv_commodity_item_see_down_talk;
        TextView tv_commodity_item_down_delete;
        LinearLayout ll_up_statu_part;
        TextView tv_commodity_item_update_count;
        TextView tv_commodity_item_down;
        TextView tv_commodity_item_see_talk;
    }
}
