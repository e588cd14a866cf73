/*
 * Binds shopping-cart entries to list rows, each showing an image, goods name, spec name, price
 * and quantity, plus a selection icon, a link to goods details and minus/plus buttons. Display
 * fields come from the show list, while the row count and selection state come from the other
 * list, both read at the same position, so the caller must keep them aligned. Selection clicks go
 * back to the ShopFragment through Refu, together with the group index given at construction.
 * Quantity clicks post a new count to the cart endpoint and, on success, ask the fragment to
 * refresh the cart, which rebinds the rows.
 */
package com.obrabex.aihuaan.business.home.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.fragment.ShopFragment;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopCar_List_Fragment_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Drives getCount, getItem and the selected flag; each entry here needs a counterpart at the
     * same index in the show list.
     */
    private List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas;
    /**
     * Supplies every displayed field plus the goods id and spec id used by the click handlers; if
     * it is shorter than the other list, getView throws IndexOutOfBoundsException.
     */
    private List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas_show;
    private ShopFragment fragment;
    /**
     * Scratch list rebuilt on every getView call; only its first URL is displayed.
     */
    private List<String> carImageList = new ArrayList<>();
    /**
     * Passed unchanged as the first argument of fragment.Refu so the fragment knows which group
     * this adapter's rows belong to.
     */
    private int Localtion;

    public ShopCar_List_Fragment_Adapter(Context context, ShopFragment fragment,int localtion, List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas, List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas_show) {
        this.context = context;
        this.Localtion = localtion;
        this.my_shopCar_list_datas = my_shopCar_list_datas;
        this.my_shopCar_list_datas_show = my_shopCar_list_datas_show;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return my_shopCar_list_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return my_shopCar_list_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View  mview;
        // A recycled row keeps the previous item's content, so every view below is reset on each
        // call: texts get an empty fallback, and the image and selection icon are set in both
        // branches.
        if (view == null) {
         mview= LayoutInflater.from(context).inflate(R.layout.adapter_my_shopcar_list, parent, false);
        }
        else {
            mview = view;
        }
        //主图
        SimpleDraweeView img_imgUrls = (SimpleDraweeView) mview.findViewById(R.id.img_imgUrls);
        TextView tv_packageName = (TextView) mview.findViewById(R.id.tv_packageName);
        TextView tv_itemName = (TextView) mview.findViewById(R.id.tv_itemName);
        //价格
        TextView tv_sellingPrice = (TextView) mview.findViewById(R.id.tv_sellingPrice);
        //购买数量
        final TextView tv_num = (TextView) mview.findViewById(R.id.tv_packageNum);

        ImageView img_selected = (ImageView) mview.findViewById(R.id.imgv_Selected);
        img_selected.setImageResource(R.mipmap.cart_select);


        String packageName = my_shopCar_list_datas_show.get(position).getGoodsName();
        final String goodsNumber = my_shopCar_list_datas_show.get(position).getGoodsNumber();
        String sellingPrice = my_shopCar_list_datas_show.get(position).getGoodsPrice();
        String imgUrls = my_shopCar_list_datas_show.get(position).getSpecImage();
        String  specName = my_shopCar_list_datas_show.get(position).getSpecName();
        //库存
        final String inventory  = my_shopCar_list_datas_show.get(position).getSpecInventory();

        carImageList.clear();
        // The image field may hold several comma-separated file names, each prefixed with the
        // server base path; for example "a.jpg,b.jpg" yields two URLs, and the row shows the
        // first.
        if (imgUrls != null&&!imgUrls.equals("")){
            if (!imgUrls.contains(",")){
                String imgUrlss = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + imgUrls;
                carImageList.add(imgUrlss);

            }else{
                String[]  imgUrl = imgUrls.split(",");
                for (int i=0;i<imgUrl.length;i++){
                    String imgUrlss = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + imgUrl[i];
                    carImageList.add(imgUrlss);
                }

            }
            img_imgUrls.setImageURI(Uri.parse(carImageList.get(0)));
        } else {
            // Clears the picture so a recycled row does not keep the previous item's image.
            img_imgUrls.setImageURI((Uri) null);
        }

        if (packageName != null) {
            tv_packageName.setText(packageName);
        } else {
            tv_packageName.setText("");
        }
        if (specName != null) {
            tv_itemName.setText(specName);
        } else {
            tv_itemName.setText("");
        }
        if (sellingPrice != null) {
            // Price is shown with a yuan sign in front, e.g. 12.5 becomes ￥12.5.
            tv_sellingPrice.setText("￥"+sellingPrice);
        } else {
            tv_sellingPrice.setText("");
        }
        if (goodsNumber != null) {
            tv_num.setText(goodsNumber);
        } else {
            tv_num.setText("");
        }
        // The icon follows the selected flag of the non-show list, not the show list.
        if (my_shopCar_list_datas.get(position).isSelected()){
            img_selected.setImageResource(R.mipmap.cart_selected);
        }else {
            img_selected.setImageResource(R.mipmap.cart_select);
        }

        img_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The flag is not flipped here; the inverted state is handed to the fragment, and
               // this icon changes only when the rows are bound again.
               if ( my_shopCar_list_datas.get(position).isSelected()){
                   fragment.Refu(Localtion, position, false);
               }else {

                   fragment.Refu(Localtion, position, true);
               }
            }
        });
        //跳转商品详情
        LinearLayout ll_info = (LinearLayout) mview.findViewById(R.id.ly_info);
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Goods_Goods_Info_Two_Activity.class);
                // The details screen receives the goods id under the key "id".
                intent.putExtra("id",my_shopCar_list_datas_show.get(position).getGoodsId());
                context.startActivity(intent);
            }
        });

        // goodsNumber holds the purchase quantity. Integer.valueOf throws NumberFormatException if
        // it is null or not numeric, here and in both click handlers.
        Button reduce = (Button) mview.findViewById(R.id.tv_sub);
        // Minus is disabled and dimmed to 30% alpha unless the quantity is above zero; a quantity
        // of 1 still enables it, and the guard in updateShopCarNum then blocks the drop to 0.
        reduce.setEnabled(false);
        reduce.setAlpha(0.3f);
        if (Integer.valueOf(goodsNumber)>0){
            reduce.setEnabled(true);
            reduce.setAlpha(1f);
        }else {
            reduce.setEnabled(false);
            reduce.setAlpha(0.3f);
        }



        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the quantity captured when the row was bound, so the request is always one
                // below what the row shows; e.g. 3 sends "2".
                int num = Integer.valueOf(goodsNumber);
                updateShopCarNum(my_shopCar_list_datas_show.get(position).getSpecId(),""+(num-1));
            }
        });

        Button add = (Button) mview.findViewById(R.id.tv_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int num = Integer.valueOf(goodsNumber);
                // A missing stock value counts as 0, so the plus button then always shows the
                // out-of-stock toast. Quantity 4 with stock 5 sends "5"; quantity 5 with stock 5
                // shows the toast.
                int inven 	= inventory != null ? 	Integer.valueOf(inventory) : 0;
                if (num <inven){
                    updateShopCarNum(my_shopCar_list_datas_show.get(position).getSpecId(),""+(num+1));
                }else {
                    ToastUtils.showToast(context,"库存量已达最大,请选购其他规格商品");
                }
            }
        });

        return mview;
    }

    /**
     * Takes the new quantity as a decimal string. Values below 1 are refused with a toast before
     * any request is made, so the quantity cannot reach 0 from this adapter.
     */
    private void updateShopCarNum(String specId, String s) {
        if (Integer.parseInt(s)<1){
            Util_Toast.ToastShowText(context,"购买数量已达最小哦");
            return;
        }

        Map<String ,String> params = new HashMap<String, String>();
        // The request carries the current user id, the spec id and the new count as parameters to
        // the shoppingcart/updateNum path built by HA_Config.
        params.put("userId", MainApplication.getUserId_2());

        params.put("specId",specId);
        params.put("num",s);
        String Url = HA_Config.GetUrlHfTwo("/shoppingcart/updateNum");

        Http_Util.Http_Post_Two( Url,params,context,false,false,new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();


                        CollectAndUnCollectData mCollectAndUnCollectData = gson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // Only ret is read from the reply; a ret of 0 triggers the fragment
                        // refresh, and any other value leaves the rows unchanged with no message.
                        if (mCollectAndUnCollectData.ret==0)
                        {
                            fragment.updataShopCarShow();
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {


                ( (Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the quantity stays as it was and only a toast is
                        // shown.
                        Util_Toast.ToastShowText(context, "网络错误");

                    }
                });
            }
        });
    }



}
