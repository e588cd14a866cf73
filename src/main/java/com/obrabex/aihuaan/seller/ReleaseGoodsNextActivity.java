/*
 * Second screen of a goods-publishing flow: it collects prices, stock and six descriptive
 * attributes, pre-fills them from launch extras, and submits everything in one signed goodsEdit
 * request. onCreate binds the views, sets the title, then getDatas fills the fields, first from
 * the existing goods' extras when hasGoods is set and then from a saved draft JSON, so a draft
 * wins for the fields it holds. The back button writes the current inputs into a map and posts it
 * over EventBus before finishing, under the same keys getDatas reads from nextParmsMap. The up and
 * save buttons both call goodsEdit, which validates the inputs, builds JSON strings from the
 * fields and stored extras, and reports the server reply by toast.
 */
package com.obrabex.aihuaan.seller;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.ReleaseGoodNextParms;
import com.obrabex.aihuaan.seller.bean.GoodsPramsBean;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.seller.GoodsJson;
import com.hf.retrofitlib.seller.InitText;
import com.hf.retrofitlib.seller.SpecJson;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

//发布商品第二页
public class ReleaseGoodsNextActivity extends BaseActivity {

    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.edt_release_now_price)
    EditText edt_release_now_price;
    @BindView(R.id.edt_release_price)
    EditText edt_release_price;
    @BindView(R.id.edt_release_count)
    EditText edt_release_count;
    @BindView(R.id.edt_release_product_date)
    TextView edt_release_product_date;
    @BindView(R.id.edt_release_net_content)
    EditText edt_release_net_content;
    @BindView(R.id.edt_release_origin)
    EditText edt_release_origin;
    @BindView(R.id.edt_release_brand)
    EditText edt_release_brand;
    @BindView(R.id.edt_release_shelf_life)
    EditText edt_release_shelf_life;
    @BindView(R.id.edt_release_save_method)
    EditText edt_release_save_method;


    private Unbinder mUnbinder;

    /**
     * Filled from intent extras in getDatas; getStringExtra returns null for an absent key, so
     * these empty defaults become null when a key is missing.
     */
    private String goodsName = "";
    private String goodsContent = "";
    private String photoPath = "";
    private String scenicId = "";
    private String goodsTypeId = "";
    /**
     * Filled from extras when editing, then overwritten by goodsEdit with the trimmed field text
     * just before createSpecJson parses them as numbers.
     */
    private String nowPrice = "";
    private String oldPrice = "";
    private String goodCount = "";
    /**
     * JSON text of a saved draft; its keys match the ones the back button writes into saveParmMap.
     */
    private String nextParmsMap = "";
    /**
     * Draft inputs under the keys nowPrice, oldPrice, goodCount, product_date, release_brand,
     * shelf_life, net_content and release_origin; replaced wholesale by the parsed draft in
     * getDatas and refilled when back is pressed.
     */
    private Map<String, String> saveParmMap = new HashMap<String, String>();
    private String goodsId = "";
    private String specId = "";
    /**
     * True when editing existing goods; selects the extra-based prefill and, after a successful
     * submit, the extra activity handling in the callback.
     */
    private boolean hasGoods;
    private String initText;
    /**
     * JSON object of attribute name to value for existing goods; goodsEdit sends a goodsCs
     * parameter only when this is non-empty, so goods opened without it send no attributes.
     */
    private String goodsCs;
    @BindView(R.id.ll_goods_prames)
    LinearLayout ll_goods_prames;
    /**
     * Index-aligned lists filled by addGoodsPrames: etValueList.get(i) is the value editor for
     * mGoodsPramsBeansList.get(i).
     */
    private List<GoodsPramsBean> mGoodsPramsBeansList = new ArrayList<>();
    private List<EditText> etValueList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_goods_next);
        mUnbinder = ButterKnife.bind(this);
        initView();
        getDatas();
    }

    /**
     * Reads the launch extras in two passes: the edit prefill runs first and the draft prefill
     * second, so for the eight draft keys a draft overrides the stored goods values, while the
     * storage-method field is only set by the edit pass.
     */
    private void getDatas( ) {
        goodsName = getIntent().getStringExtra("goodsName");
        goodsContent = getIntent().getStringExtra("goodsContent");
        photoPath = getIntent().getStringExtra("photoPath");
        scenicId = getIntent().getStringExtra("scenicId");
        goodsTypeId = getIntent().getStringExtra("goodsTypeId");
        hasGoods = getIntent().getBooleanExtra("hasGoods", false);
        nextParmsMap = getIntent().getStringExtra("nextParmsMap");
        if (hasGoods) {
            goodsId = getIntent().getStringExtra("id");
            nowPrice = getIntent().getStringExtra("nowPrice");
            oldPrice = getIntent().getStringExtra("beforePrice");
            goodCount = getIntent().getStringExtra("specInventory");
            specId = getIntent().getStringExtra("specId");
            initText = getIntent().getStringExtra("initText");
            goodsCs = getIntent().getStringExtra("goodsCs");

            edt_release_now_price.setText(nowPrice);
            edt_release_price.setText(oldPrice);
            edt_release_count.setText(goodCount);

            // Gson returns null for a null or empty string, which the check below skips; otherwise
            // each recognised attribute name fills its field.
            Map<String, String> dateMap = new Gson().fromJson(goodsCs, Map.class);//解析
            if (dateMap != null) {
                Set keys = dateMap.keySet();
                for (Object key : keys) {
                    Log.d("key", (String) key);
                    Log.d("key", dateMap.get(key));
                    // Two spellings of the production-date key both fill the date field, and the
                    // two storage-method spellings below both fill the storage field.
                    if (key.equals("生产时间") || key.equals("生产日期")) {
                        edt_release_product_date.setText(dateMap.get(key));
                    }
                    if (key.equals("品牌")) {
                        edt_release_brand.setText(dateMap.get(key));
                    }
                    if (key.equals("保质期")) {
                        edt_release_shelf_life.setText(dateMap.get(key));
                    }
                    if (key.equals("净含量")) {
                        edt_release_net_content.setText(dateMap.get(key));
                    }
                    if (key.equals("产地")) {
                        edt_release_origin.setText(dateMap.get(key));
                    }
                    if (key.equals("存藏方式") || key.equals("储藏方式")) {
                        edt_release_save_method.setText(dateMap.get(key));
                    }

                }
            }


        }
        // A draft is used only when the extra is non-empty; a key missing from it yields null, and
        // setText(null) leaves that field empty.
        if (nextParmsMap != null && !nextParmsMap.equals("")) {
            saveParmMap = new Gson().fromJson(nextParmsMap, Map.class);
            edt_release_now_price.setText(saveParmMap.get("nowPrice"));
            edt_release_price.setText(saveParmMap.get("oldPrice"));
            edt_release_count.setText(saveParmMap.get("goodCount"));
            edt_release_product_date.setText(saveParmMap.get("product_date"));
            edt_release_brand.setText(saveParmMap.get("release_brand"));
            edt_release_shelf_life.setText(saveParmMap.get("shelf_life"));
            edt_release_net_content.setText(saveParmMap.get("net_content"));
            edt_release_origin.setText(saveParmMap.get("release_origin"));
        }
    }

    private void initView( ) {
        mTvTitle.setText("发布商品");
    }

    /**
     * Builds one inflated row per fixed attribute name, each with a title and an empty value
     * editor, and appends it to ll_goods_prames; every call appends six more rows and editors.
     */
    private void addGoodsPrames( ) {
        mGoodsPramsBeansList.add(new GoodsPramsBean("生产时间",""));
        mGoodsPramsBeansList.add(new GoodsPramsBean("品牌",""));
        mGoodsPramsBeansList.add(new GoodsPramsBean("保质期",""));
        mGoodsPramsBeansList.add(new GoodsPramsBean("净含量",""));
        mGoodsPramsBeansList.add(new GoodsPramsBean("产地",""));
        mGoodsPramsBeansList.add(new GoodsPramsBean("储藏方式",""));

        for (int i = 0; i < mGoodsPramsBeansList.size(); i++) {
            View view = View.inflate(this, R.layout.goods_prames_item, null);
            TextView tvTitle = view.findViewById(R.id.tv_goods_parme_title);
            EditText tvValue = view.findViewById(R.id.tv_goods_parme_value);
            etValueList.add(tvValue);
            tvTitle.setText(mGoodsPramsBeansList.get(i).getKey());
            ll_goods_prames.addView(view);
        }
    }

    private GoodsJson mGoodsJson;
    private List<InitText> mInitTextList = new ArrayList<>();
    private SpecJson mSpecJson;

    /**
     * Dispatches the five bound clicks by view id.
     */
    @OnClick({R.id.release_btn_back, R.id.edt_release_product_date, R.id.release_btn_up,
            R.id.release_btn_save, R.id.ly_Back})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.release_btn_back:
                // Back keeps the inputs as a draft: trimmed field texts go into saveParmMap under
                // the keys getDatas reads, and the map is posted as JSON with the tag "1" before
                // the screen closes.
                saveParmMap.put("nowPrice", edt_release_now_price.getText().toString().trim());
                saveParmMap.put("oldPrice", edt_release_price.getText().toString().trim());
                saveParmMap.put("goodCount", edt_release_count.getText().toString().trim());
                saveParmMap.put("product_date", edt_release_product_date.getText().toString().trim());
                saveParmMap.put("release_brand", edt_release_brand.getText().toString().trim());
                saveParmMap.put("shelf_life", edt_release_shelf_life.getText().toString().trim());
                saveParmMap.put("net_content", edt_release_net_content.getText().toString().trim());
                saveParmMap.put("release_origin", edt_release_origin.getText().toString().trim());
                EventBus.getDefault().post(new ReleaseGoodNextParms("1", (new Gson()).toJson(saveParmMap)));
                finish();

                break;
            case R.id.edt_release_product_date:
                // The picker opens on today's date; the same Calendar is then set to the chosen
                // day while keeping the time of day it was created with, so choosing today gives a
                // moment slightly before the later new Date() and passes the check.
                final Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        Date date = calendar.getTime();

                        long mis1 = new Date().getTime();
                        long mis2 = calendar.getTimeInMillis();

                        // Example: picking tomorrow gives a positive difference of about one day
                        // in milliseconds and shows the refusal toast; picking today or any
                        // earlier day writes it as yyyy-MM-dd into the date field.
                        if ((mis2 - mis1) > 0) {
                            Util_Toast.ToastShowText(activity, "不允许设置比当前日期晚");

                        } else {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            String time = format.format(date);
                            edt_release_product_date.setText(time);

                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.release_btn_up:
                // Both submit buttons share goodsEdit and differ only in the checkStatus sent: "0"
                // for the up button and "3" for save.
                goodsEdit("0", goodsId, specId);
                break;
            case R.id.release_btn_save:
                goodsEdit("3", goodsId, specId);
                break;
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    /**
     * Validates the three required fields, then builds the request map and sends it; the first
     * empty field shows its toast and stops the submit before any request is built.
     */
    private void goodsEdit(String status, String goodsId, String specId) {
        if (TextUtils.isEmpty(edt_release_now_price.getText().toString())) {
            Util_Toast.ToastShowText(this, "请输入商品现价");
            return;
        }
        if (TextUtils.isEmpty(edt_release_price.getText().toString())) {
            Util_Toast.ToastShowText(this, "请输入商品原价");
            return;
        }
        if (TextUtils.isEmpty(edt_release_count.getText().toString())) {
            Util_Toast.ToastShowText(this, "请输入商品库存");
            return;
        }
        // These trimmed values are what createSpecJson parses, so they must be set before the
        // request map is built below.
        nowPrice = edt_release_now_price.getText().toString().trim();
        oldPrice = edt_release_price.getText().toString().trim();
        goodCount = edt_release_count.getText().toString().trim();
        // Callback for the request: ret 0 means success. On any reply ReleaseGoodsActivity is
        // closed and this screen finishes; a successful edit of existing goods also closes
        // CommodityManagementActivity and opens it again.
        RequestPresent present = new RequestPresent<>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData mBaseData;
                mBaseData = (BaseData) response.body();
                // A non-zero ret still shows the server message and still leaves the screen
                // through the lines after this branch.
                if (mBaseData.getRet() == 0) {
                    Util_Toast.ToastShowText(ReleaseGoodsNextActivity.this, mBaseData.getMsg());
                    if (hasGoods) {
                        ActivityUtils.getManager().finishActivity(ReleaseGoodsActivity.class);
                        ActivityUtils.getManager().finishActivity(CommodityManagementActivity.class);
                        ToActivity(CommodityManagementActivity.class);
                        finish();
                    }

                } else {
                    Util_Toast.ToastShowText(ReleaseGoodsNextActivity.this, mBaseData.getMsg());
                }
                ActivityUtils.getManager().finishActivity(ReleaseGoodsActivity.class);
                finish();
            }

            @Override
            public void onFailResult(String errorMsg) {
                Log.e("Question_Info_Activity", errorMsg);
                Util_Toast.ToastShowText(ReleaseGoodsNextActivity.this, "网络错误" + errorMsg);

            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(ReleaseGoodsNextActivity.this, "网络错误onNetWorkError");
            }
        });
        // Business parameters go in first and putAll runs last, so SignatureUtil receives every
        // one of them; keys it returns overwrite same-named ones in the map.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shopId", MainApplication.getShopId());
        map.put("areaId", scenicId);
        map.put("goodsJson", createGoodsJson(goodsId, status));
        // Attributes are sent only when the goods arrived with some; their values come from the
        // current fields, not from goodsCs itself.
        if (goodsCs != null && !goodsCs.equals("")) {
            map.put("goodsCs", createmGoodsCsJson());
        }
        map.put("specJson", createSpecJson(specId));
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        Log.e("parms", new Gson().toJson(map));

        present.getResult(present.apiService.goodsEdit(map));

    }

    /**
     * Serialises the goods header: the description goes out as initText, the photo path string as
     * originalImg and the button's status as checkStatus; id stays the empty default unless
     * editing, and Gson by default omits fields left null by a missing extra.
     */
    private String createGoodsJson(String goodsId, String status) {
        mGoodsJson = new GoodsJson();
        mGoodsJson.id = goodsId;
        mGoodsJson.goodsName = goodsName;
        mGoodsJson.catId = goodsTypeId;
        mGoodsJson.originalImg = photoPath;
        mGoodsJson.checkStatus = status;
        mGoodsJson.initText = goodsContent;

        return new Gson().toJson(mGoodsJson);
    }

    /**
     * Splits the comma-separated photo paths into one entry each, with the description only on the
     * first; example: "a.jpg,b.jpg" gives two objects, content set on the first and empty on the
     * second. mInitTextList is a field that is not cleared here, so a repeat call appends again.
     */
    private String createInitTextJson() {
        String[] photoPaths = photoPath.split(",");
        for (int i = 0; i < photoPaths.length; i++) {
            InitText mInitText = new InitText();
            mInitText.title = "";

            if (i == 0) {
                mInitText.content = goodsContent;
            } else {
                mInitText.content = "";
            }

            mInitText.image = photoPaths[i];
            mInitTextList.add(mInitText);
        }

        JSONArray mJsonArray = new JSONArray();
        for (InitText mInitText : mInitTextList) {
            JSONObject mJsonObject = new JSONObject();
            try {
                // Keys are string literals, so put cannot fail on a null name; a caught
                // JSONException only logs and leaves that entry out of the array.
                mJsonObject.put("title", mInitText.title);
                mJsonObject.put("content", mInitText.content);
                mJsonObject.put("image", mInitText.image);
                mJsonArray.put(mJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.e("InitTexts", mJsonArray.toString());
        return mJsonArray.toString();
    }

    /**
     * Collects each non-empty attribute field under a key that already holds its double quotes, as
     * mapToJson needs; if every field is empty it returns an empty string rather than "{}".
     */
    private String createmGoodsCsJson() {
        Map<String, String> goodsCs = new HashMap<String, String>();

        if (!TextUtils.isEmpty(edt_release_product_date.getText().toString()))
            goodsCs.put("\"生产时间\"", edt_release_product_date.getText().toString());
        if (!TextUtils.isEmpty(edt_release_brand.getText().toString()))
            goodsCs.put("\"品牌\"", edt_release_brand.getText().toString());
        if (!TextUtils.isEmpty(edt_release_shelf_life.getText().toString()))
            goodsCs.put("\"保质期\"", edt_release_shelf_life.getText().toString());
        if (!TextUtils.isEmpty(edt_release_net_content.getText().toString()))
            goodsCs.put("\"净含量\"", edt_release_net_content.getText().toString());
        if (!TextUtils.isEmpty(edt_release_origin.getText().toString()))
            goodsCs.put("\"产地\"", edt_release_origin.getText().toString());
        if (!TextUtils.isEmpty(edt_release_save_method.getText().toString()))
            goodsCs.put("\"储藏方式\"", edt_release_save_method.getText().toString());

        if (goodsCs.isEmpty()) {
            Log.e("GoodsCsJson", "");
            return "";
        } else {
            String mJsonArray = mapToJson(goodsCs);
            Log.e("GoodsCsJson", mJsonArray.toString());
            return mJsonArray.toString();
        }

    }

    // keys are expected to carry their own quotes already
    public String mapToJson(Map<String, String> map) {
        // Builds the object text by hand: each entry becomes key:"value", joined by commas in
        // HashMap iteration order, so attribute order in the output is not fixed; example: one
        // entry with key "\"品牌\"" and value X gives {"品牌":"X"}.
        String string = "{";
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            Object key = it.next();
            string += (key + ":" + "\"" + map.get(key) + "\"");
            if (it.hasNext()) {
                string += ",";
            }
        }
        string += "}";
        return string;
    }

    /**
     * Numbers come from the trimmed fields stored by goodsEdit; Double.parseDouble throws
     * NumberFormatException for text that is not a number, before the request is sent. Example: a
     * stock of "12" is sent as 12.0.
     */
    private String createSpecJson(String specId) {
        mSpecJson = new SpecJson();
        mSpecJson.id = specId;
        mSpecJson.beforePrice = Double.parseDouble(oldPrice);
        mSpecJson.nowPrice = Double.parseDouble(nowPrice);
        mSpecJson.specInventory = Double.parseDouble(goodCount);

        return new Gson().toJson(mSpecJson);
    }

    /**
     * Releases the bindings made in onCreate, nulling the view fields and removing the click
     * listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

}
