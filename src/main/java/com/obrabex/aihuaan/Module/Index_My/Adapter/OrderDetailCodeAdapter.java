/*
 * Binds each order ticket to a row that shows its code and a status label. Status 0 marks the
 * ticket as unused: the label reads QR code, both views take their selected and enabled look, and
 * a tap on the label reports the row position through the item callback. Any other status marks
 * the ticket as used and removes the label's listener.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 功  能:二维码
 */
public class OrderDetailCodeAdapter extends CommonAdapter<OrderDetailBean.TicketBean> {
    private BtnInterface btnInterface;
    private ItemInterface itemInterface;

    public ItemInterface getItemInterface() {
        return itemInterface;
    }

    public void setItemInterface(ItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public BtnInterface getBtnInterface() {
        return btnInterface;
    }

    public void setBtnInterface(BtnInterface btnInterface) {
        this.btnInterface = btnInterface;
    }

    public OrderDetailCodeAdapter(Context context, int layoutId, List<OrderDetailBean.TicketBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderDetailBean.TicketBean ticketBean, final int position) {
        TextView tvNum = holder.getView(R.id.tvNum);
        TextView tvStatus = holder.getView(R.id.tvStatus);

        tvNum.setText(ticketBean.getTicketCode());

        // Only status 0 attaches a listener. setItemInterface must be called before such a tap,
        // because the listener calls the item callback directly.
        if (ticketBean.getCodeStatus() == 0) {
            tvStatus.setSelected(true);
            tvNum.setEnabled(true);
            tvStatus.setText("二维码");
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemInterface.itemClick(position);
                }
            });
        } else {
            tvStatus.setSelected(false);
            tvNum.setEnabled(false);
            tvStatus.setText("已使用");
            // Removes the listener so a recycled row that last held an unused ticket stops
            // reporting taps.
            tvStatus.setOnClickListener(null);
        }
    }

    public interface BtnInterface {

    }

    /**
     * Receives the adapter position of a tapped unused ticket.
     */
    public interface ItemInterface {
        void itemClick(int position);
    }
}
