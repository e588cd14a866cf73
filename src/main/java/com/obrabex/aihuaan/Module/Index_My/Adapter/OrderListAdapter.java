/*
 * Binds one order per row of a list, and picks the status label, shop or ticket header and up to
 * three action buttons from the order's type, trading status and order status. Each bind first
 * resets the three buttons to a plain hidden style through setStatu. The matching branch then
 * shows the buttons it needs and highlights one through setTextGreen. Item lines are copied into a
 * list with the parent's type and status stamped on them, and shown in a nested list by
 * OrderListItemAdapter. Button and item taps are passed to the host through BtnInterface and
 * ItemInterface, keyed by the order's row position.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.OrderListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row's layout must contain ivShop, rvItem, tvMore, tvStatus, tvShopName, tvShopCount and the
 * three tvLeftStatus, tvMiddleStatus and tvRightStatus buttons, because convert looks up all of
 * them on every bind.
 */
public class OrderListAdapter extends CommonAdapter<OrderListBean> {

    /**
     * Receives taps on any item line of the nested list. It must be set before the user can tap,
     * because the forwarding listener calls it without a null check.
     */
    private ItemInterface itemInterface;
    /**
     * Receives taps on the three action buttons. It must be set before the user can tap, because
     * the click listeners call it directly.
     */
    private BtnInterface btnInterface;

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

    /**
     * CommonAdapter inflates layoutId for each row and calls convert with the bean at that
     * position from mDatas.
     */
    public OrderListAdapter(Context context, int layoutId, List<OrderListBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    /**
     * Holders are reused, so every view property that any branch changes is reset or set again
     * here on each bind. Otherwise a row would keep the buttons, colors or listeners of the order
     * it last showed. The bean's getOrderType() and getOrderSub() are dereferenced, so both must
     * be non-null.
     */
    @Override
    protected void convert(final ViewHolder holder, OrderListBean orderListBean, final int position) {
        ImageView ivShop = holder.getView(R.id.ivShop);
        RecyclerView rvItem = holder.getView(R.id.rvItem);
        // tvMore is used only as the source of padding for the three action buttons. Its own text
        // and visibility are never changed here.
        final TextView tvDel=holder.getView(R.id.tvMore);
        final TextView tvLeftStatus = holder.getView(R.id.tvLeftStatus);
        final TextView tvMiddleStatus = holder.getView(R.id.tvMiddleStatus);
        final TextView tvRightStatus = holder.getView(R.id.tvRightStatus);
        // Puts all three buttons into the plain style and hides them. Each branch below only needs
        // to reveal and highlight the buttons it uses, and any combination of statuses without a
        // case ends with no buttons.
        setStatu(tvLeftStatus, tvMiddleStatus, tvRightStatus, tvDel);
        // The status label is shown again on every bind because the branch for an unknown order
        // type hides it, and a reused holder would otherwise stay hidden.
        holder.getView(R.id.tvStatus).setVisibility(View.VISIBLE);
        int count = 0;
        // Order type "0" is a shop order with the shop icon and the shop's own name. Type "1" uses
        // the ticket icon and a fixed title. Any other type hides the status label and shows no
        // buttons.
        if (orderListBean.getOrderType().equals("0")) {
            ivShop.setBackgroundResource(R.mipmap.comon_shop);
            holder.setText(R.id.tvShopName, orderListBean.getShopName());
            // Trading statuses 0, 1 and 2 each have their own set of order-status cases. Any other
            // trading status shows no buttons.
            if (orderListBean.getTradingStatus() == 0) {
                // Order status 0 gives a plain left button with btn_cancle and a highlighted right
                // button with order_list_pay_text. The same layout is repeated in every
                // trading-status branch of both order types.
                if (orderListBean.getOrderStatus() == 0) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status0));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_cancle));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_pay_text));
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 1) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String order_list_status_look_btn = mContext.getString(R.string.order_list_status_look_btn);
                    // setTextStatu is given the same color and background that setTextGreen
                    // hard-codes, so this gives the same look as the other cases: one highlighted
                    // right button.
                    setTextStatu(tvRightStatus, tvDel, order_list_status_look_btn, "#20C759", R.drawable.shape_corners_white_line_green_bg);
                    tvLeftStatus.setVisibility(View.GONE);
                    tvMiddleStatus.setVisibility(View.GONE);

                } else if (orderListBean.getOrderStatus() == 3) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_logit));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvMiddleStatus.setText(mContext.getString(R.string.btn_del));
                    tvMiddleStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_status_look_btn));
                } else if (orderListBean.getOrderStatus() == 4) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    tvMiddleStatus.setText(mContext.getString(R.string.btn_logit));
                    tvMiddleStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String commment_title = mContext.getString(R.string.commment_title);
                    setTextGreen(tvRightStatus, tvDel, commment_title);
                } else if (orderListBean.getOrderStatus() == 5) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String order_list_logit = mContext.getString(R.string.btn_logit);
                    setTextGreen(tvMiddleStatus, tvDel, order_list_logit);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 6) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 7) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    String order_list_status_look_btn = mContext.getString(R.string.order_list_status_look_btn);
                    setTextGreen(tvRightStatus, tvDel, order_list_status_look_btn);
                }
            } else if (orderListBean.getTradingStatus() == 1) {
                if (orderListBean.getOrderStatus() == 0) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status0));
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_cancle));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_pay_text));
                } else if (orderListBean.getOrderStatus() == 1) {
                    // This label is a literal string, not a string resource, so it does not change
                    // with the device locale.
                    holder.setText(R.id.tvStatus, "待发货");
                    String order_list_status_look_btn = mContext.getString(R.string.order_list_status_look_btn);
                    setTextGreen(tvRightStatus, tvDel, order_list_status_look_btn);
                    tvLeftStatus.setVisibility(View.GONE);
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 3) {
                    holder.setText(R.id.tvStatus, "待收货");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_logit));
                    tvMiddleStatus.setVisibility(View.VISIBLE);
                    tvMiddleStatus.setText(mContext.getString(R.string.btn_goods));
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_status_look_btn));
                } else if (orderListBean.getOrderStatus() == 4) {
                    holder.setText(R.id.tvStatus, "待评价");
                    tvMiddleStatus.setText(mContext.getString(R.string.btn_logit));
                    tvMiddleStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String commment_title = mContext.getString(R.string.commment_title);
                    setTextGreen(tvRightStatus, tvDel, commment_title);
                } else if (orderListBean.getOrderStatus() == 5) {
                    holder.setText(R.id.tvStatus, "已评价");
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String order_list_logit = mContext.getString(R.string.btn_logit);
                    setTextGreen(tvMiddleStatus, tvDel, order_list_logit);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 6) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 7) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    String order_list_logit = mContext.getString(R.string.btn_logit);
                    // setTextGreen makes the middle button visible and the next line hides it
                    // again, so status 7 here ends with only the plain left btn_del button.
                    setTextGreen(tvMiddleStatus, tvDel, order_list_logit);
                    tvMiddleStatus.setVisibility(View.GONE);
                }
            } else if(orderListBean.getTradingStatus()==2){
                if (orderListBean.getOrderStatus() == 0) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status0));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_cancle));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_pay_text));
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 1) {
                    holder.setText(R.id.tvStatus, "待发货");
                    String order_list_status_look_btn = mContext.getString(R.string.order_list_status_look_btn);
                    setTextGreen(tvRightStatus, tvDel, order_list_status_look_btn);
                    tvLeftStatus.setVisibility(View.GONE);
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 3) {
                    holder.setText(R.id.tvStatus, "待收货");
                    tvLeftStatus.setText(mContext.getString(R.string.btn_logit));
                    tvMiddleStatus.setText(mContext.getString(R.string.btn_goods));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvMiddleStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_status_look_btn));
                } else if (orderListBean.getOrderStatus() == 4) {
                    holder.setText(R.id.tvStatus, "待评价");
                    tvMiddleStatus.setText(mContext.getString(R.string.btn_logit));
                    tvMiddleStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String commment_title = mContext.getString(R.string.commment_title);
                    setTextGreen(tvRightStatus, tvDel, commment_title);
                } else if (orderListBean.getOrderStatus() == 5) {
                    holder.setText(R.id.tvStatus, "已评价");
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String order_list_logit = mContext.getString(R.string.btn_logit);
                    setTextGreen(tvMiddleStatus, tvDel, order_list_logit);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 6) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 7) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    String order_list_status_look_btn = mContext.getString(R.string.order_list_status_look_btn);
                    setTextGreen(tvRightStatus, tvDel, order_list_status_look_btn);
                }
            }
        } else if (orderListBean.getOrderType().equals("1")) {
            ivShop.setBackgroundResource(R.mipmap.icon_ticket);
            holder.setText(R.id.tvShopName, mContext.getResources().getString(R.string.mEntranceTicket));
            if (orderListBean.getTradingStatus() == 0) {
                if (orderListBean.getOrderStatus() == 0) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status0));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_cancle));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_pay_text));
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 4) {
                    holder.setText(R.id.tvStatus, "交易成功");
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String commment_title = mContext.getString(R.string.commment_title);
                    setTextGreen(tvRightStatus, tvDel, commment_title);
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 5) {
                    holder.setText(R.id.tvStatus, "交易成功");
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 6) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvRightStatus.setVisibility(View.GONE);
                    tvMiddleStatus.setVisibility(View.GONE);
                }
            } else if (orderListBean.getTradingStatus() == 1) {
                if (orderListBean.getOrderStatus() == 0) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status0));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_cancle));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_pay_text));
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 4) {
                    holder.setText(R.id.tvStatus, "交易成功");
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String commment_title = mContext.getString(R.string.commment_title);
                    setTextGreen(tvRightStatus, tvDel, commment_title);
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 5) {
                    holder.setText(R.id.tvStatus, "交易成功");
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvRightStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 6) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvRightStatus.setVisibility(View.GONE);
                    tvMiddleStatus.setVisibility(View.GONE);
                }
            } else if (orderListBean.getTradingStatus() == 2) {
                if (orderListBean.getOrderStatus() == 0) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status0));
                    tvLeftStatus.setText(mContext.getString(R.string.btn_cancle));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_pay_text));
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 4) {
                    holder.setText(R.id.tvStatus, "交易成功");
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    String commment_title = mContext.getString(R.string.commment_title);
                    setTextGreen(tvRightStatus, tvDel, commment_title);
                    tvMiddleStatus.setVisibility(View.GONE);
                } else if (orderListBean.getOrderStatus() == 5) {
                    holder.setText(R.id.tvStatus, "交易成功");
                    tvMiddleStatus.setVisibility(View.GONE);
                    tvLeftStatus.setText(mContext.getString(R.string.btn_del));
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    setTextGreen(tvRightStatus, tvDel, mContext.getString(R.string.order_list_status_look_btn));
                } else if (orderListBean.getOrderStatus() == 6) {
                    holder.setText(R.id.tvStatus, mContext.getResources().getString(R.string.my_order_status4));
                    String del = mContext.getString(R.string.btn_del);
                    setTextGreen(tvLeftStatus, tvDel, del);
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setVisibility(View.GONE);
                    tvMiddleStatus.setVisibility(View.GONE);
                }
            }
        } else {
            // An unknown order type hides the status label. setStatu has already hidden all the
            // buttons, and the shop name and icon are not set.
            holder.getView(R.id.tvStatus).setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so that the captured position belongs to the order
        // this holder now shows. The same button slot carries different actions depending on the
        // statuses above, so the host has to read the order at that position to know what left,
        // middle or right means.
        tvLeftStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInterface.btnLeftClick(position);
            }
        });
        tvMiddleStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInterface.btnMiddleClick(position);
            }
        });
        tvRightStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInterface.btnRightClick(position);
            }
        });
        // A new list is built for each bind and handed to the child adapter. The beans in it are
        // the same objects as in the order, not copies.
        ArrayList<OrderListBean.OrderSubBean> mlist = new ArrayList<>();

        // An empty getOrderSub() gives an empty nested list and a count of 0.
        for (int i = 0; i < orderListBean.getOrderSub().size(); i++) {
            OrderListBean.OrderSubBean orderSubBean = orderListBean.getOrderSub().get(i);
            // Each item line is stamped with the order's type and status. OrderListItemAdapter
            // reads these to choose ticket or goods labels and to decide whether to show the
            // refund label. Because the beans are shared, this changes the order's own item
            // objects.
            orderSubBean.setOrderType(orderListBean.getOrderType());
            orderSubBean.setOrderStatus(orderListBean.getOrderStatus());
            mlist.add(orderSubBean);
            // count is the total quantity, not the number of lines. For example, two lines with
            // getGoodsNum() of 2 and 3 give count 5.
            count = count + orderSubBean.getGoodsNum();
        }

        // A new layout manager and child adapter are attached on every bind, which replaces
        // whatever the reused holder's nested list showed before.
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        OrderListItemAdapter adapter = new OrderListItemAdapter(mContext, R.layout.item_order_list_child, mlist);
        rvItem.setAdapter(adapter);
        // With count 5 and an order amount of 88.00, the summary reads "共5件商品 合计:88.00".
        holder.setText(R.id.tvShopCount, "共" + count + "件商品 " + "合计:" + orderListBean.getOrderAmount());
        // A tap on any item line reports the parent order's position and drops the child's own
        // position1. The host therefore learns which order was tapped, not which line.
        adapter.setItemInterface(new OrderListItemAdapter.ItemInterface() {
            @Override
            public void itemClick(int position1, View view) {
                itemInterface.itemClick(position, view);
            }
        });

    }

    /**
     * Styles one button as the chosen one using a caller-given color and background, then shows
     * it. Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
     * The second view is only read for its padding.
     */
    private void setTextStatu(TextView Status, TextView tvLeftStatus, String order_list_logit1, String color, int redStatusBackgroundResId) {
        Status.setTextColor(Color.parseColor(color));
        Status.setText(order_list_logit1);
        Status.setBackgroundResource(redStatusBackgroundResId);
        // Padding is applied after the background because setting a background drawable that has
        // padding can replace the view's padding. Reading it from the reference view keeps all
        // buttons the same size.
        Status.setPadding(tvLeftStatus.getPaddingLeft(), tvLeftStatus.getPaddingTop(), tvLeftStatus.getPaddingRight(), tvLeftStatus.getPaddingBottom());
        Status.setVisibility(View.VISIBLE);
    }

    /**
     * Same as setTextStatu, but with the fixed color #20C759 and the
     * shape_corners_white_line_green_bg background. Callers pass tvMore as the second view, which
     * supplies the padding.
     */
    private void setTextGreen(TextView Status, TextView tvLeftStatus, String order_list_logit) {
        Status.setTextColor(Color.parseColor("#20C759"));
        Status.setText(order_list_logit);
        Status.setBackgroundResource(R.drawable.shape_corners_white_line_green_bg);
        Status.setPadding(tvLeftStatus.getPaddingLeft(), tvLeftStatus.getPaddingTop(), tvLeftStatus.getPaddingRight(), tvLeftStatus.getPaddingBottom());
        Status.setVisibility(View.VISIBLE);
    }

    /**
     * Restores all three buttons to the plain style with text color #666666, the gray rectangle
     * background and tvMore's padding, and hides them all. convert must call this before its
     * branches, because they only add to this baseline.
     */
    private void setStatu(TextView tvLeftStatus, TextView tvMiddleStatus, TextView tvRightStatus, TextView tvDel) {
        // The padding is read once before any background is changed, so all three buttons get the
        // same values.
        int tvDelLeft = tvDel.getPaddingLeft();
        int tvDelTop = tvDel.getPaddingTop();
        int tvDelRight = tvDel.getPaddingRight();
        int tvDelBottom = tvDel.getPaddingBottom();
        tvLeftStatus.setTextColor(Color.parseColor("#666666"));
        tvLeftStatus.setBackgroundResource(R.drawable.shape_gray_rectangle_white_bg);
        tvLeftStatus.setPadding(tvDelLeft, tvDelTop, tvDelRight, tvDelBottom);
        tvLeftStatus.setVisibility(View.GONE);
        tvMiddleStatus.setTextColor(Color.parseColor("#666666"));
        tvMiddleStatus.setBackgroundResource(R.drawable.shape_gray_rectangle_white_bg);
        tvMiddleStatus.setPadding(tvDelLeft, tvDelTop, tvDelRight, tvDelBottom);
        tvMiddleStatus.setVisibility(View.GONE);
        tvRightStatus.setTextColor(Color.parseColor("#666666"));
        tvRightStatus.setBackgroundResource(R.drawable.shape_gray_rectangle_white_bg);
        tvRightStatus.setPadding(tvDelLeft, tvDelTop, tvDelRight, tvDelBottom);
        tvRightStatus.setVisibility(View.GONE);
    }


    /**
     * Callbacks for the three action buttons. Each receives the adapter position of the order row
     * whose button was tapped.
     */
    public interface BtnInterface {
        void btnLeftClick(int position);

        void btnMiddleClick(int position);

        void btnRightClick(int position);
    }

    /**
     * Callback for a tap on any item line inside an order. position is the order row's position,
     * and view is the tapped line's view.
     */
    public interface ItemInterface {
        void itemClick(int position, View view);
    }
}
