/*
 * Shows one seller goods item, fetched by the goods id the screen was started with, and lets the
 * seller act on it according to its status. initDatas loads the detail and showGoodsInfo fills the
 * views, the photo grid and one status-dependent action panel. Each action button goes to onClick,
 * which either opens another screen or calls modify or editInventory, usually after a yes/no
 * dialog; every successful change calls initDatas again so the screen shows the server state.
 * Leaving through the back arrow or the back key calls back(), which finishes with a result code
 * chosen from the tab the caller passed.
 */
package com.obrabex.aihuaan.seller;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Comment_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.seller.adapter.CommodityPhotoAdapter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.GoodsModifybBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.seller.GoodsInfo;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.ActivityUtils;
import com.hpw.mvpframe.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * 商品详情
 */
public class CommodityInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result codes that back() hands to the calling screen, one per list tab: 951, 952, 953, 954
     * and 958 are chosen there from tabState values 0 to 4.
     */
    private static final int REQUESTCODE_ALL = 951;
    private static final int REQUESTCODE_DOWN = 953;
    private static final int REQUESTCODE_UP = 952;
    private static final int REQUESTCODE_CHECK_ALL = 954;
    private static final int REQUESTCODE_CHECK_ING = 955;
    private static final int REQUESTCODE_CHECK_WAIT = 956;
    private static final int REQUESTCODE_CHECK_FAIL = 957;
    private static final int REQUESTCODE_DELETE = 958;

    @BindView(R.id.imgv_ChangeShow)
    ImageView imgvChangeShow;
    @BindView(R.id.rv_commodity_info)
    RecyclerView rvCommodityInfo;
    @BindView(R.id.tv_commodity_info_state)
    TextView tvCommodityInfoState;
    @BindView(R.id.tv_commodity_info_title)
    TextView tvCommodityInfoTitle;
    @BindView(R.id.tv_commodity_info_describe)
    TextView tvCommodityInfoDescribe;
    @BindView(R.id.tv_commodity_info_before_price)
    TextView tvCommodityInfoBeforePrice;
    @BindView(R.id.tv_commodity_info_now_price)
    TextView tvCommodityInfoNowPrice;
    @BindView(R.id.tv_commodity_info_unmber)
    TextView tvCommodityInfoUnmber;
    @BindView(R.id.rl_commodity_info_button)
    RelativeLayout rlCommodityInfoButton;
    @BindView(R.id.tv_commodity_info_manufacture_time)
    TextView tvCommodityInfoManufactureTime;
    @BindView(R.id.tv_commodity_info_card)
    TextView tvCommodityInfoCard;
    @BindView(R.id.tv_commodity_info_save_time)
    TextView tvCommodityInfoSaveTime;
    @BindView(R.id.tv_commodity_info_weight)
    TextView tvCommodityInfoWeight;
    @BindView(R.id.tv_commodity_info_scenery)
    TextView tvCommodityInfoScenery;
    @BindView(R.id.tv_commodity_info_address)
    TextView tvCommodityInfoAddress;
    @BindView(R.id.tv_commodity_info_method)
    TextView tvCommodityInfoMethod;
    /**
     * Action panel for delisted goods (type "2"): edit price and stock, list again, view comments
     * and delete.
     */
    @BindView(R.id.ly_commodity_info_down)
    LinearLayout lyCommodityInfoDown;
    @BindView(R.id.iv_down_edit)
    ImageView ivDownEdit;
    @BindView(R.id.iv_down_up)
    ImageView ivDownUp;
    @BindView(R.id.iv_down_comment)
    ImageView ivDownComment;
    @BindView(R.id.iv_down_delete)
    ImageView ivDownDelete;
    /**
     * Action panel for listed goods (type "1"): delist and view comments.
     */
    @BindView(R.id.ly_commodity_info_up)
    LinearLayout lyCommodityInfoUp;
    @BindView(R.id.iv_up_down)
    ImageView ivUpDown;
    @BindView(R.id.iv_up_comment)
    ImageView ivUpComment;
    /**
     * Shared by review-failed (type "4") and pending (type "5") goods; showGoodsInfo swaps the two
     * button images to match, and onClick branches on type for the first button.
     */
    @BindView(R.id.ly_commodity_info_fail)
    LinearLayout lyCommodityInfoFail;
    @BindView(R.id.iv_fail_submit)
    ImageView ivFailSubmit;
    @BindView(R.id.iv_fail_update)
    ImageView ivFailUpdate;
    @BindView(R.id.iv_fail_delete)
    ImageView ivFailDelete;
    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.lvCommonTitle)
    LinearLayout lvCommonTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ly_Action)
    LinearLayout lyAction;
    @BindView(R.id.ly_Back)
    LinearLayout lyBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;

    private Unbinder mUnbinder;
    /**
     * Backed by uploadPathList, so the list is refilled in place and the adapter notified rather
     * than replaced.
     */
    private CommodityPhotoAdapter photoAdapter;
    private GoodsInfo mGoodsInfo;
    /**
     * Status code string from the last successful load; it drives panel visibility in
     * showGoodsInfo, the submit branch in onClick and the success toast in modify.
     */
    private String type = "";
    private String goodsId = "";
    /**
     * Overwritten from the intent in initView; back() parses it with Integer.parseInt, so callers
     * must pass a numeric string.
     */
    private String tabState = "5";
    /**
     * The last dialog of each kind is kept so onBackPressed can dismiss whichever is still open;
     * editDialog is also closed by every editInventory callback.
     */
    private Dialog editDialog;
    private Dialog failDialog;
    private Dialog orDialog;
    private ArrayList<String> uploadPathList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initView touches them, and initView must read goodsId before
        // initDatas sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_info);
        //加入管理中心
        ActivityUtils.getManager().addActivity(this);
        mUnbinder = ButterKnife.bind(this);
        initView();
        initDatas();
        initListener();
    }

    /**
     * Reads the goods id and tab from the intent, routes every action button to onClick, and sets
     * up a three-column photo grid whose adapter is given the same limit of 6 images that
     * showGoodsInfo keeps.
     */
    private void initView() {
        tvTitle.setText("商品详情");
        goodsId = getIntent().getStringExtra("goodsId");
        tabState = getIntent().getStringExtra("tabState");
        lyBack.setOnClickListener(this);
        ivUpDown.setOnClickListener(this);
        ivUpComment.setOnClickListener(this);
        ivDownEdit.setOnClickListener(this);
        ivDownUp.setOnClickListener(this);
        ivDownComment.setOnClickListener(this);
        ivDownDelete.setOnClickListener(this);
        ivFailSubmit.setOnClickListener(this);
        ivFailUpdate.setOnClickListener(this);
        ivFailDelete.setOnClickListener(this);

        photoAdapter = new CommodityPhotoAdapter(activity, R.layout.item_commodity_image, uploadPathList, 6);
        rvCommodityInfo.setLayoutManager(new GridLayoutManager(activity, 3));
        rvCommodityInfo.addItemDecoration(new SpacesItemDecorations(20, 20));
        rvCommodityInfo.setAdapter(photoAdapter);
    }

    /**
     * Fetches the goods detail and renders it; it is also called after each successful modify or
     * edit, so the screen is redrawn from the server. This request passes the inherited loading
     * dialog, unlike the ones in modify and editInventory.
     */
    private void initDatas() {
        RequestPresent<GoodsInfo> present = new RequestPresent<>(dialog, activity, new NetInterface<GoodsInfo>() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<GoodsInfo> baseData = (BaseData<GoodsInfo>) response.body();
                // An empty body is dropped without a message; a body without data shows the
                // server's message instead of rendering.
                if (baseData == null) {
                    return;
                }
                if (baseData.getData() == null) {
                    Util_Toast.ToastShowText(activity, baseData.getMsg());
                    return;
                }

                // Cached for editInventory, which needs its specId, and for editGoodsDialog, which
                // compares new stock against its inventory.
                mGoodsInfo = baseData.getData();
                showGoodsInfo(mGoodsInfo);
                LogUtil.e(baseData.getMsg() + "//" + baseData.getData().getGoodsName());
            }

            @Override
            public void onFailResult(String errormsg) {
                Log.e("ReleaseGoodsActivity", errormsg);
                Util_Toast.ToastShowText(activity, "网络错误" + errormsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误onNetWorkError");

            }
        });
        HashMap<String, String> parma = new HashMap<>();
        parma.put("goodsId", goodsId);
        // loginId is added only when the user is logged in.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            parma.put("loginId", MainApplication.getLoginId());
        }
        // Signature parameters are derived from the map as filled so far and merged into it;
        // modify and editInventory follow the same order.
        parma.putAll(SignatureUtil.getCommomPararem(parma));
        present.getResult(present.apiService.getGoodsDetailById(parma));
    }

    /**
     * Copies one loaded GoodsInfo onto the screen: specification rows, prices, stock, name,
     * description and photos, then the status label and which action panel is visible.
     */
    private void showGoodsInfo(GoodsInfo mGoodsInfo) {

        type = mGoodsInfo.getType();
        String goodsCs = mGoodsInfo.getGoodsCs();
        if (noEmpty (goodsCs)) {
            Gson mgson = new Gson();
            // goodsCs is a JSON object of label to value; each known Chinese label (production
            // date or time, brand, shelf life, net content, origin, storage method) fills its row.
            // Other labels are only logged, and a row whose label is missing keeps its earlier
            // text.
            Map<String, String> mapDatas = mgson.fromJson(goodsCs, Map.class);

            for (String key : mapDatas.keySet()) {

                Log.d("key", key);
                Log.d("key", mapDatas.get(key));
                if (key.equals("生产日期") || key.equals("生产时间")) {
                    tvCommodityInfoManufactureTime.setText(mapDatas.get(key));
                }
                if (key.equals("品牌")) {
                    tvCommodityInfoCard.setText(mapDatas.get(key));
                }
                if (key.equals("保质期")) {
                    tvCommodityInfoSaveTime.setText(mapDatas.get(key));
                }
                if (key.equals("净含量")) {
                    tvCommodityInfoWeight.setText(mapDatas.get(key));
                }
                if (key.equals("产地")) {
                    tvCommodityInfoAddress.setText(mapDatas.get(key));
                }
                if (key.equals("储藏方式")) {
                    tvCommodityInfoMethod.setText(mapDatas.get(key));
                }
            }
        }
            // Only non-empty values replace the text, so on a reload a blank area, name or
            // description leaves the previous text showing.
            if (noEmpty (mGoodsInfo.getAreaName())) {
                tvCommodityInfoScenery.setText(mGoodsInfo.getAreaName());

            }
            // Appending "" turns each value into a String; for getSpecInventory, an int,
            // setText(int) would instead look up a string resource by that number.
            tvCommodityInfoBeforePrice.setText(mGoodsInfo.getBeforePrice() + "");
            tvCommodityInfoNowPrice.setText(mGoodsInfo.getNowPrice() + "");
            tvCommodityInfoUnmber.setText(mGoodsInfo.getSpecInventory() + "");
            if (noEmpty (mGoodsInfo.getGoodsName())    ) {
                tvCommodityInfoTitle.setText(mGoodsInfo.getGoodsName());
            }
            if (noEmpty (mGoodsInfo.getInitText())){
                tvCommodityInfoDescribe.setText(mGoodsInfo.getInitText());
            }

            // The list is cleared, then the comma-separated images are appended in order. Whenever
            // the list grows past six, the last entry is dropped. With eight URLs,
            // entries 6 and 7 are each added and then removed, so only the first six remain. The
            // same limit of 6 is given to the adapter when it is created.
            String[] imgs = mGoodsInfo.getOriginalImg().split(",");
            uploadPathList.clear();
            for (int i = 0; i < imgs.length; i++) {
                uploadPathList.add(imgs[i]);
                if (uploadPathList.size() > 6) {
                    uploadPathList.remove(uploadPathList.size() - 1);
                }
                // The adapter is notified after each append, so the grid ends up showing the final
                // list.
                photoAdapter.notifyDataSetChanged();
            }



        // All panels are hidden first so a status change on reload never leaves the old panel
        // visible; a type outside 1 to 6 keeps them all hidden and leaves the status label
        // unchanged.
        lyCommodityInfoUp.setVisibility(View.GONE);
        lyCommodityInfoDown.setVisibility(View.GONE);
        lyCommodityInfoFail.setVisibility(View.GONE);
        // Status 1 (listed) and 2 (delisted) show their own panels; 6 (deleted) and 3 (under
        // review) show none.
        if (type.equals("1")) {
            tvCommodityInfoState.setText("已上架");
            lyCommodityInfoUp.setVisibility(View.VISIBLE);
            lyCommodityInfoDown.setVisibility(View.GONE);
            lyCommodityInfoFail.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            tvCommodityInfoState.setText("已下架");
            lyCommodityInfoUp.setVisibility(View.GONE);
            lyCommodityInfoDown.setVisibility(View.VISIBLE);
            lyCommodityInfoFail.setVisibility(View.GONE);
        } else if (type.equals("6")) {
            tvCommodityInfoState.setText("已删除");
            lyCommodityInfoUp.setVisibility(View.GONE);
            lyCommodityInfoDown.setVisibility(View.GONE);
            lyCommodityInfoFail.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            tvCommodityInfoState.setText("审核中");
            lyCommodityInfoUp.setVisibility(View.GONE);
            lyCommodityInfoDown.setVisibility(View.GONE);
            lyCommodityInfoFail.setVisibility(View.GONE);
        } else if (type.equals("4")) {
            // Review failed: the first button fetches the rejection reason and the second opens
            // the editor.
            tvCommodityInfoState.setText("审核失败");
            lyCommodityInfoUp.setVisibility(View.GONE);
            lyCommodityInfoDown.setVisibility(View.GONE);
            lyCommodityInfoFail.setVisibility(View.VISIBLE);
            ivFailSubmit.setImageResource(R.mipmap.img_btn_comm_reason);
            ivFailUpdate.setImageResource(R.mipmap.img_btn_comm_nowupdate);
        } else if (type.equals("5")) {
            // Pending submission: same panel, but the first button asks to submit for review.
            tvCommodityInfoState.setText("待提交");
            lyCommodityInfoUp.setVisibility(View.GONE);
            lyCommodityInfoDown.setVisibility(View.GONE);
            lyCommodityInfoFail.setVisibility(View.VISIBLE);
            ivFailSubmit.setImageResource(R.mipmap.img_btn_comm_submit);
            ivFailUpdate.setImageResource(R.mipmap.img_btn_comm_update);
        }
    }

    /**
     * True for any non-null string of length above zero; a string of spaces counts as non-empty.
     */
    private boolean noEmpty(String s) {
        if (s!=null && !s.equals("")){
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ly_Back:
                //返回上一层，返回刷新后的列表
                back();
                break;
            case R.id.iv_up_down:
                //已上架下架
                showDialogTo(1, "是否下架商品？");
                break;
            case R.id.iv_up_comment:
                //已上架评论
                intent = new Intent(activity, Comment_Activity.class);
                intent.putExtra("id", goodsId);
                startActivity(intent);
                break;
            case R.id.iv_down_edit:
                //已下架编辑
                editGoodsDialog();
                break;
            case R.id.iv_down_up:
                //已下架上架
                showDialogTo(1, "是否上架商品？");
                break;
            case R.id.iv_down_comment:
                //已下架评论
                intent = new Intent(activity, Comment_Activity.class);
                intent.putExtra("id", goodsId);
                startActivity(intent);
                break;
            case R.id.iv_down_delete:
                //已下架删除
                showDialogTo(2, "是否删除商品？");
                break;
            case R.id.iv_fail_submit:
                //失败提交
                if (type.equals("4")) {
                    modify(3);
                } else if (type.equals("5")) {
                    showDialogTo(4, "是否提交审核商品？");
                }
                break;
            case R.id.iv_fail_update:
                //失败去编辑
                if (null != goodsId && !goodsId.equals("")) {
                    intent = new Intent(activity, ReleaseGoodsActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_fail_delete:
                //失败删除
                showDialogTo(2, "是否删除商品？");
                break;
        }
    }

    /**
     * Sends one operation on this goods and, when ret is 0, reacts by code; a nonzero ret shows
     * nothing. The parameter shadows the field of the same name, so inside the callback type is
     * the operation code and CommodityInfoActivity.this.type is the goods status.
     */
    private void modify(int type) {
        RequestPresent<GoodsModifybBean> present = new RequestPresent<>(activity, new NetInterface<GoodsModifybBean>() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("EcommerceGoods", "" + response.body().toString());
                BaseData<GoodsModifybBean> baseData = (BaseData<GoodsModifybBean>) response.body();
                if (baseData.getRet() == 0) {
                    switch (type) {
                        case 1:
                            // The toast and reload depend on the status held when the reply
                            // arrives: status 1 reports delisting, status 2 reports listing, and
                            // any other status shows nothing and does not reload.
                            if (CommodityInfoActivity.this.type != null && CommodityInfoActivity.this.type.equals("1")) {
                                Util_Toast.ToastShowText(activity, "下架成功");
                                initDatas();
                            } else if (CommodityInfoActivity.this.type != null && CommodityInfoActivity.this.type.equals("2")) {
                                Util_Toast.ToastShowText(activity, "上架成功");
                                initDatas();
                            }
                            break;
                        case 2:
                            Util_Toast.ToastShowText(activity, "删除成功");
                            initDatas();
                            break;
                        // Code 3 does not reload; it only shows the reviewer's opinion when the
                        // server returns a non-empty one.
                        case 3:
                            if (baseData.getData() != null) {
                                String checkOpinion = baseData.getData().getCheckOpinion();

                                if (checkOpinion != null && !checkOpinion.equals("")) {

                                    showCheckDialog(checkOpinion);
                                }


                            }
                            break;
                        case 4:
                            Util_Toast.ToastShowText(activity, "提交审核成功");
                            initDatas();
                            break;
                    }

                }
            }

            @Override
            public void onFailResult(String errormsg) {
                Util_Toast.ToastShowText(activity, errormsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络异常");
            }
        });

        HashMap<String, String> parma = new HashMap<>();
        parma.put("goodsId", goodsId);
        // The operation code travels as its decimal string, for example "3".
        parma.put("type", type + "");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            parma.put("loginId", MainApplication.getLoginId());
        }


        parma.putAll(SignatureUtil.getCommomPararem(parma));
        present.getResult(present.apiService.postGoodsOper(parma));
    }

    /**
     * 修改商品库存及价格
     *
     * @param beforePrice
     * @param nowPrice
     * @param specInventory
     */
    private void editInventory(String beforePrice, String nowPrice, String specInventory) {
        // Sends new prices and stock for the goods' spec; every callback closes the edit dialog,
        // and only ret 0 reloads the detail, while any other ret shows a failure toast.
        RequestPresent<BaseData> present = new RequestPresent<>(activity, new NetInterface<BaseData>() {
            @Override
            public void onSuccessResult(Response response) {
                editDialog.dismiss();
                Log.e("EcommerceGoods", "" + response.body().toString());
                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    Util_Toast.ToastShowText(activity, "修改商品信息成功");
                    initDatas();
                } else {
                    Util_Toast.ToastShowText(activity, "修改商品信息失败");
                }
            }

            @Override
            public void onFailResult(String errormsg) {
                editDialog.dismiss();
                Util_Toast.ToastShowText(activity, errormsg);
            }

            @Override
            public void onNetWorkError() {
                editDialog.dismiss();
            }
        });

        HashMap<String, String> parma = new HashMap<>();
        parma.put("goodsId", goodsId);
        // specId comes from the cached detail, so this needs initDatas to have loaded mGoodsInfo
        // first.
        parma.put("specId", mGoodsInfo.getSpecId());
        parma.put("beforePrice", beforePrice);
        parma.put("nowPrice", nowPrice);
        parma.put("specInventory", specInventory);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            parma.put("loginId", MainApplication.getLoginId());
        }
        parma.putAll(SignatureUtil.getCommomPararem(parma));

        present.getResult(present.apiService.editInventory(parma));
    }

    /**
     * Shows the review opinion with a single dismiss button; the dialog is kept in failDialog so
     * onBackPressed can close it.
     */
    private void showCheckDialog(String checkOpinion) {
        View view = View.inflate(activity, R.layout.dialog_commodity, null);
         failDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog dialog, View view) {
                TextView tv = view.findViewById(R.id.tv_dialog_title);
                Button btn = view.findViewById(R.id.btn_dialog_konw);
                tv.setText(checkOpinion);


                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }

        });
    }

    /**
     * Yes/no confirmation with the given question; yes sends modify with the given operation code
     * and closes, no only closes.
     */
    private void showDialogTo(final int type, String title) {
        View view = View.inflate(activity, R.layout.dialog_scenery, null);
         orDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog dialog, View view) {
                TextView tv = view.findViewById(R.id.tv_dialog_title);
                Button btnno = view.findViewById(R.id.btn_dialog_no);
                Button btnyes = view.findViewById(R.id.btn_dialog_yes);
                tv.setText(title);
                btnyes.setText("是");
                btnno.setText("否");

                btnyes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // The request starts before the dialog closes; its outcome arrives later
                        // through the modify callbacks.
                        modify(type);
                        dialog.dismiss();
                    }
                });
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
            }

        });
    }

    /**
     * Lets the seller enter new current price, original price and stock, validates them, then
     * passes them to editInventory; the dialog stays open until that request answers.
     */
    private void editGoodsDialog() {
        View view = View.inflate(activity, R.layout.dialog_commodity_edit, null);
         editDialog = Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(Dialog dialog, View view) {
                Button btn = view.findViewById(R.id.btn_dialog_submit);
                EditText editNowPirce = view.findViewById(R.id.edit_commodit_pirce_now);
                EditText editBeforePirce = view.findViewById(R.id.edit_commodit_pirce_befour);
                EditText editSpecInventory = view.findViewById(R.id.edit_commodit_specInventory);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        String nowPrict = editNowPirce.getText().toString();
                        String befour = editBeforePirce.getText().toString();
                        String inventory = editSpecInventory.getText().toString();
                        // All three fields must be non-empty; the stock is parsed as an int and
                        // must be at least the loaded stock, so with 10 in stock an entry of 12 is
                        // sent and 8 is refused with a toast. Prices are passed on as typed.
                        if (nowPrict != null && !nowPrict.equals("")
                                && befour != null && !befour.equals("")
                                && inventory != null && !inventory.equals("")) {
                            int orSpecInventory = mGoodsInfo.getSpecInventory();
                            if (Integer.parseInt(inventory) >= orSpecInventory) {
                                // Argument order matches editInventory's parameters: original
                                // price, current price, stock.
                                editInventory(befour, nowPrict, inventory);
                            } else {
                                Util_Toast.ToastShowText(activity, "库存数量要大于或等于原库存");
                            }
                        } else {
                            Util_Toast.ToastShowText(activity, "请填写完整信息");
                        }
                    }
                });
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        mUnbinder.unbind();
    }

    /**
     * Called last by onCreate; listeners are already attached in initView.
     */
    private void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Closes any dialog this screen opened, then lets back() pick the result code and finish.
        super.onBackPressed();
        if (null!=editDialog){
            editDialog.dismiss();
        }
        if (null!=failDialog){
            failDialog.dismiss();
        }
        if (null!=orDialog){
            orDialog.dismiss();
        }
        back();
    }

    /**
     * Returns to the list with a result code chosen from tabState: 0 all, 1 listed, 2 delisted, 3
     * review, 4 deleted. Tab 5 finishes without setting a result, and any other number neither
     * sets a result nor finishes.
     */
    private void back() {

        // The intent is only carried as result data; it is never started.
        Intent intent = new Intent(activity, CommodityManagementActivity.class);
        switch (Integer.parseInt(tabState)) {
            case 0:
                setResult(REQUESTCODE_ALL, intent);
                finish();
                break;
            case 1:
                setResult(REQUESTCODE_UP, intent);
                finish();
                break;
            case 2:
                setResult(REQUESTCODE_DOWN, intent);
                finish();
                break;
            case 3:
                setResult(REQUESTCODE_CHECK_ALL, intent);
                finish();
                break;
            case 4:
                setResult(REQUESTCODE_DELETE, intent);
                finish();
                break;
            case 5:
                finish();
                break;

        }
    }
}
