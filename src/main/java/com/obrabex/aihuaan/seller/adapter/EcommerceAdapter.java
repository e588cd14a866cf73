/*
 * RecyclerView adapter for goods entries. Each row shows name, price, stock and a thumbnail. The
 * entry's type, and for type "3" its checkStatus, choose a state icon and which one of three
 * button bars is visible next to lyEcommerceLin, or hide them all. Every button forwards the bound
 * position to the BtnEcoInterface set by the caller. The meaning of the three-button bar's labels
 * is set per state. Values not handled below change no visibility, so a recycled row keeps its
 * previous layout.
 */
package com.obrabex.aihuaan.seller.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.EcommerceBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/**
 * describe:商品管理适配器
 */

public class EcommerceAdapter extends CommonAdapter<EcommerceBean> {
    /**
     * Null until setBtnEcoInterface is called. Click handlers call it without a check, so it must
     * be set before any button is tapped.
     */
    private BtnEcoInterface btnEcoInterface;

    private Context context;

    public BtnEcoInterface getBtnEcoInterface() {
        return btnEcoInterface;
    }

    public void setBtnEcoInterface(BtnEcoInterface btnEcoInterface) {
        this.btnEcoInterface = btnEcoInterface;
    }

    public EcommerceAdapter(Context context, int layoutId, ArrayList<EcommerceBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * position is final so each click handler captures the position of this bind. The handlers are
     * replaced on every rebind.
     */
    @Override
    protected void convert(ViewHolder holder, EcommerceBean bean, final int position) {
        SimpleDraweeView imgvEcommerce = holder.getView(R.id.imgv_ecommerce);
        ImageView imgEcommerce = holder.getView(R.id.img_ecommerce);
        ImageView imgEcommerceState = holder.getView(R.id.img_ecommerce_state);
        TextView tvEcommerceName = holder.getView(R.id.tv_ecommerce_name);
        TextView tvEcommercePrice = holder.getView(R.id.tv_ecommerce_price);
        TextView tvEcommerceNum = holder.getView(R.id.tv_ecommerce_num);
        LinearLayout lyEcommerceLin = holder.getView(R.id.ly_ecommerce_lin);
        LinearLayout lyEcommerceTwo = holder.getView(R.id.ly_ecommerce_two);
        LinearLayout lyEcommerceThree = holder.getView(R.id.ly_ecommerce_three);
        LinearLayout lyEcommerceFour = holder.getView(R.id.ly_ecommerce_four);
        TextView tvEcommerceTwoOne = holder.getView(R.id.tv_ecommerce_two_one);
        TextView tvEcommerceTwoTwo = holder.getView(R.id.tv_ecommerce_two_two);
        TextView tvEcommerceThreeOne = holder.getView(R.id.tv_ecommerce_three_one);
        TextView tvEcommerceThreeTwo = holder.getView(R.id.tv_ecommerce_three_two);
        TextView tvEcommerceThreeThree = holder.getView(R.id.tv_ecommerce_three_three);
        TextView tvEcommerceFourOne = holder.getView(R.id.tv_ecommerce_four_one);
        TextView tvEcommerceFourTwo = holder.getView(R.id.tv_ecommerce_four_two);
        TextView tvEcommerceFourThree = holder.getView(R.id.tv_ecommerce_four_three);
        TextView tvEcommerceFourFour = holder.getView(R.id.tv_ecommerce_four_four);

        // orEmpty turns null into "", so a missing price shows as "¥" and a missing stock as "库存："
        // rather than the text null.
        tvEcommerceName.setText(orEmpty(bean.getGoodsName()));
        tvEcommercePrice.setText("¥" + orEmpty(bean.getShopPrice()));
        tvEcommerceNum.setText("库存：" + orEmpty(bean.getSpecInventory()));

        // Skipped when the thumbnail is null or empty. The ImageView then keeps whatever image the
        // recycled row last showed. For a thumbnail "a.jpg" the request is the returned base
        // followed by "sa.jpg".
        if (bean.getGoodsThumb() != null && !bean.getGoodsThumb().equals("")) {
            Glide.with(context)
                    .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "s"+bean.getGoodsThumb())
                    .into(imgEcommerce);
        }
        String type = bean.getType();
        String checkStatus = bean.getCheckStatus();
        // A null type leaves the icon and all bars as they were on the recycled row.
        if (type != null) {
            if (type.equals("1")) {//上架
                imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_up);

                //修改库存，下架，查看评价
                haveButton(lyEcommerceTwo, lyEcommerceThree, lyEcommerceFour, lyEcommerceLin);
            } else if (type.equals("2")) {//下架
                imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_down);
                    //上架，查看评价，删除
                    haveButton(lyEcommerceFour, lyEcommerceTwo, lyEcommerceThree, lyEcommerceLin);
            } else if (type.equals("3")) {//审核状态
                // For type "3" with a null checkStatus, nothing in the row is changed.
                if (checkStatus != null) {
                    if (checkStatus.equals("0")) {
                        imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_img);
                        //隐藏按钮
                        goneButton(lyEcommerceTwo, lyEcommerceThree, lyEcommerceFour, lyEcommerceLin);
                    } else if (checkStatus.equals("1")) {//审核失败
                        imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_fail);
                        // The three-button bar is reused for this state, so its labels are
                        // rewritten here to match the state.
                        tvEcommerceThreeOne.setText("查看原因");
                        tvEcommerceThreeTwo.setText("重新编辑");
                        //查看原因，重新编辑
                        haveButton(lyEcommerceThree, lyEcommerceFour, lyEcommerceTwo, lyEcommerceLin);
                    } else if (checkStatus.equals("2")) {//审核中
                        imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_img);
                        //隐藏按钮
                        goneButton(lyEcommerceTwo, lyEcommerceThree, lyEcommerceFour, lyEcommerceLin);
                    } else if (checkStatus.equals("3")) {//待提交
                        imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_wait);
                        //提交审核，修改，删除
                        haveButton(lyEcommerceThree, lyEcommerceFour, lyEcommerceTwo, lyEcommerceLin);
                        // Setting labels after the visibility change is harmless, because the
                        // texts do not depend on visibility.
                        tvEcommerceThreeOne.setText("提交审核");
                        tvEcommerceThreeTwo.setText("修改");
                        tvEcommerceThreeThree.setText("删除");
                    }
                }
            } else if (type.equals("4")) {//删除
                imgEcommerceState.setImageResource(R.mipmap.img_ecommerce_delete);
                //隐藏按钮
                goneButton(lyEcommerceTwo, lyEcommerceThree, lyEcommerceFour, lyEcommerceLin);

            } else if (type.equals("5")) {//售罄，隐藏按钮
                // Hides all bars but leaves imgEcommerceState as the recycled row last set it.
                goneButton(lyEcommerceTwo, lyEcommerceThree, lyEcommerceFour, lyEcommerceLin);
            }
        }

        // All nine listeners are reattached on every bind, including those on hidden bars, so each
        // one always reports this row's current position.
        tvEcommerceTwoOne.setOnClickListener(new View.OnClickListener() {//第一个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnTwoOne(position);
            }
        });
        tvEcommerceTwoTwo.setOnClickListener(new View.OnClickListener() {//第二个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnTwoTwo(position);
            }
        });
        tvEcommerceThreeOne.setOnClickListener(new View.OnClickListener() {//第一个按钮
            @Override
            public void onClick(View v) {
                // What this button means depends on the label set above for the row's state. The
                // callback receives only the position.
                btnEcoInterface.btnThreeOne(position);
            }
        });
        tvEcommerceThreeTwo.setOnClickListener(new View.OnClickListener() {//第二个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnThreeTwo(position);
            }
        });
        tvEcommerceThreeThree.setOnClickListener(new View.OnClickListener() {//第三个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnThreeThree(position);
            }
        });
        tvEcommerceFourOne.setOnClickListener(new View.OnClickListener() {//第一个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnFourOne(position);
            }
        });
        tvEcommerceFourTwo.setOnClickListener(new View.OnClickListener() {//第二个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnFourTwo(position);
            }
        });
        tvEcommerceFourThree.setOnClickListener(new View.OnClickListener() {//第三个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnFourThree(position);
            }
        });
        tvEcommerceFourFour.setOnClickListener(new View.OnClickListener() {//第四个按钮
            @Override
            public void onClick(View v) {
                btnEcoInterface.btnFourFour(position);
            }
        });
    }


    /**
     * 第一个和第四个ly显示，第二个和第三个隐藏
     */
    private void haveButton(LinearLayout ly1, LinearLayout ly2, LinearLayout ly3, LinearLayout ly4) {
        // Callers pass the bar to show as ly1 and lyEcommerceLin as ly4. The other two bars go in
        // ly2 and ly3, so exactly one bar plus lyEcommerceLin ends up visible.
        ly1.setVisibility(View.VISIBLE);
        ly4.setVisibility(View.VISIBLE);
        ly2.setVisibility(View.GONE);
        ly3.setVisibility(View.GONE);
    }

    /**
     * 隐藏按钮栏
     */
    private void goneButton(LinearLayout ly1, LinearLayout ly2, LinearLayout ly3, LinearLayout ly4) {
        // All four are hidden, so the order in which callers pass them does not matter.
        ly1.setVisibility(View.GONE);
        ly4.setVisibility(View.GONE);
        ly2.setVisibility(View.GONE);
        ly3.setVisibility(View.GONE);
    }

    /**
     * Only null actually changes: an empty string is returned as an empty string either way.
     */
    private String orEmpty(String data) {
        if (data == null || data.equals("")) {
            return "";
        } else {
            return data;
        }
    }

    /**
     * Callbacks are named by bar size and button index: Two has two buttons, Three has three and
     * Four has four. Each receives the adapter position captured when the row was bound.
     */
    public interface BtnEcoInterface {
        //第一组按钮
        void btnTwoOne(int position);

        void btnTwoTwo(int position);

        //第二组按钮
        void btnThreeOne(int position);

        void btnThreeTwo(int position);

        void btnThreeThree(int position);

        //第三组按钮
        void btnFourOne(int position);

        void btnFourTwo(int position);

        void btnFourThree(int position);

        void btnFourFour(int position);

    }

}
