/*
 * Form screen for creating or editing one delivery address. The caller's "position" extra picks
 * the mode: -1 starts a blank bean, and any other value loads the serialized "data" bean and
 * enables deletion. A three-level province/city/district picker is filled from a bundled JSON
 * asset. Its selection and the three text fields feed Judge, which gates the submit button. Submit
 * sends an add or update request and delete sends a delete request; on ret 0 each returns the row
 * position (plus the updated bean for saves) through setResult and finishes.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.PickView.JsonFileReader;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.AddressListBean;
import com.hf.retrofitlib.mine.bean.MyDelAddressBean;
import com.hf.retrofitlib.utils.RequestPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class My_Address_Create_Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_Title, tv_text, tv_Commit, tv_Address;

    private LinearLayout ly_Back, ly_Action, ly_Address;

    private EditText edt_name, edt_phone, edt_detail;
    private Intent intent;
    /**
     * Result codes the caller receives: 99 after a successful add or update, 98 after a successful
     * delete. Both results carry the row position.
     */
    private static final int EDIT_ADDRESS = 99;
    private static final int DEL_ADDRESS = 98;
    /**
     * Server id of the edited address. It stays empty in create mode and is sent only by the
     * update and delete requests.
     */
    private String id = "";
    private String isDefault = "0";
    /**
     * Filled by the picker selection, or by the loaded bean in edit mode. Sent with saves and
     * checked by Judge, where province and county must be non-empty.
     */
    private String province = "", city = "", county = "", detail = "";
    /**
     * Parallel lists built by parseJson. Index i of cityList belongs to province i, and
     * districtList.get(i).get(j) holds the districts of city j in province i. The picker indexes
     * all three with the same selection positions.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();
    ArrayList<List<String>> cityList = new ArrayList<>();
    ArrayList<List<List<String>>> districtList = new ArrayList<>();

    /**
     * Scratch lists used by parseJson. Each is replaced with a fresh list per province or city, so
     * entries already added to the outer lists are not changed by later iterations.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> districts;
    ArrayList<String> district;
    OptionsPickerView pvOptions;
    /**
     * -1 means create mode. Any other value is the index of the row being edited and is passed
     * back with the result.
     */
    private int position = -1;
    AddressListBean.AddressBean bean;
    /**
     * Taken from the loaded bean and written back on save. It stays false for a new address, and
     * nothing on this screen changes it.
     */
    private boolean isDefaultAddress = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, so the layout is already set when the base
        // class's onCreate runs.
        setContentView(R.layout.activity_my_create_address);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        intent = getIntent();
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        tv_Title = (TextView) findViewById(R.id.tv_Title);


        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_Commit = (TextView) findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);

        ly_Address = (LinearLayout) findViewById(R.id.ly_Address);
        ly_Address.setOnClickListener(this);
        tv_Address = (TextView) findViewById(R.id.tv_Address);

        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_name.addTextChangedListener(textWatcher);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_phone.addTextChangedListener(textWatcher);
        edt_detail = (EditText) findViewById(R.id.edt_detail);
        edt_detail.addTextChangedListener(textWatcher);

        // getExtras must be non-null. Bundle.getInt returns 0 when the key is absent, so a caller
        // must pass -1 explicitly to get create mode.
        position = intent.getExtras().getInt("position");
        if (position == -1) {
            tv_Title.setText(R.string.mSetAddress);
            bean = new AddressListBean.AddressBean();
        } else {
            tv_text.setText(R.string.mDelete);
            tv_Title.setText("编辑收货人");
            // The delete action is wired only in edit mode, so tapping it in create mode does
            // nothing.
            ly_Action.setOnClickListener(this);
            // The form is prefilled from the bean. The address line shows province, city and
            // county joined without separators, unlike the space-separated text the picker writes.
            bean = (AddressListBean.AddressBean) intent.getExtras().getSerializable("data");
            id = bean.getId();
            edt_name.setText(bean.getConsignee());
            edt_phone.setText(bean.getMobile());
            isDefaultAddress = bean.isIsDefault();
            province = bean.getProvince();
            city = bean.getCity();
            county = bean.getDistrict();
            edt_detail.setText(bean.getAddress());
            tv_Address.setText(province + city + county);
        }

        InitPickView();
        // In create mode no setText call fires the text watchers, so this call sets the initial
        // disabled state of the submit button.
        Judge();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_Commit:
                // Only the trimmed length is checked. Any 11 characters pass, while "138 0000
                // 0000" (13 characters after trim) is rejected with a toast and no request.
                if (edt_phone.getText().toString().trim().length() != 11) {
                    Toast.makeText(this, getResources().getString(R.string.my_address_phone_format_tip), Toast.LENGTH_LONG).show();
                    return;
                }
                useraddrupsert();
                break;
            case R.id.ly_Address:
                // The keyboard is hidden with the decor view's window token before the picker
                // opens. peekDecorView can return null, and then the picker opens without hiding
                // it.
                View view1 = getWindow().peekDecorView();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (view1 != null) {
                    //隐藏键盘代码
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                pvOptions.show();
                break;
            case R.id.ly_Action:
                // Deletion runs only after the user confirms in this dialog; the cancel callback
                // does nothing.
                new Normal_Dialog(activity, "确定删除该地址吗？", "地址删除后不能恢复，是否删除？", "返回", "确定删除", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        delAddress();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
        }
    }

    /**
     * Deletes the address by id. The server message is toasted whatever ret is. Only ret 0 returns
     * DEL_ADDRESS with the position and closes the screen; otherwise the screen stays open.
     */
    private void delAddress() {
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response body) {
                MyDelAddressBean data = (MyDelAddressBean) body.body();
                Util_Toast.ToastShowText(activity, data.getMsg());
                if (data.getRet() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(DEL_ADDRESS, intent);
                    finish();
                }
            }

            @Override
            public void onFailResult(String errorMessage) {
                Util_Toast.ToastShowText(activity, errorMessage);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络异常");
            }
        });
        HashMap<String, String> param = new HashMap<>();
        param.put("id", id);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            param.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem receives the map as filled so far, so id and loginId must be put before
        // this line to reach it. Its result is merged into the same map.
        param.putAll(SignatureUtil.getCommomPararem(param));

        requestPresent.getResult(requestPresent.apiService.delAddress(param));
    }

    private void InitPickView() {
        // parseJson appends and never clears, so it must run once per activity; a second call
        // would duplicate every entry.
        String json = JsonFileReader.getJson(this, "province_data.json");//获取json文件数据
        parseJson(json);//解析数据

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1)
                        + " " + cityList.get(options1).get(option2) +
                        " " + districtList.get(options1).get(option2).get(options3);
                // Example: with data [{"name":"P","city":[{"name":"C","area":["D1","D2"]}]}],
                // selection (0,0,1) gives province P, city C, county D2 and the label "P C D2".
                province = provinceBeanList.get(options1);
                city = cityList.get(options1).get(option2);
                county = districtList.get(options1).get(option2).get(options3);
                tv_Address.setText(tx);
                // Re-evaluates the submit button now that province and county may have changed.
                Judge();
            }
        }).build();

        // setPicker relies on the three lists being aligned by index as parseJson builds them.
        pvOptions.setPicker(provinceBeanList, cityList, districtList);//三级选择器
    }

    /**
     * Expects an array of provinces, each with "name" and a "city" array whose entries have "name"
     * and an "area" array of strings. A province without "name" throws JSONException, which is
     * caught and printed; parsing then ends, keeping whatever was added so far. A missing city
     * name becomes an empty string through optString.
     */
    public void parseJson(String province_data) {
        try {
            JSONArray data = new JSONArray(province_data);

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObjectProvice = data.optJSONObject(i);
                String provice = jsonObjectProvice.getString("name"); //取得省份信息
                provinceBeanList.add(provice); //添加省份信息到集合
                JSONArray tempCity = jsonObjectProvice.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int a = 0; a < tempCity.length(); a++) {
                    JSONObject jsonObjectCity = tempCity.optJSONObject(a);
                    String city = jsonObjectCity.optString("name");
                    cities.add(city);
                    district = new ArrayList<>();
                    JSONArray tempDistrict = jsonObjectCity.optJSONArray("area");
                    for (int b = 0; b < tempDistrict.length(); b++) {
                        String area = tempDistrict.getString(b);
                        district.add(area);
                    }
                    districts.add(district);
                }
                // Added only after the inner loop finishes, so a province's cities and districts
                // enter the outer lists together at the same index.
                districtList.add(districts); //添加地区集合
                cityList.add(cities);//添加城市集合
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the form as one map. Create mode (position -1) calls addAddress; edit mode adds the id
     * and calls updateAddress. On ret 0 the form values are copied into bean and returned with
     * EDIT_ADDRESS in both modes, so the caller tells add from update by the position it gets
     * back.
     */
    private void useraddrupsert() {
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response body) {
                MyDelAddressBean data = (MyDelAddressBean) body.body();
                Util_Toast.ToastShowText(activity, data.getMsg());
                if (data.getRet() == 0) {
                    bean.setIsDefault(isDefaultAddress);
                    bean.setAddress(edt_detail.getText().toString());
                    bean.setDistrict(county);
                    bean.setProvince(province);
                    bean.setConsignee(edt_name.getText().toString());
                    bean.setMobile(edt_phone.getText().toString());
                    bean.setCity(city);
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    intent.putExtra("data", bean);
                    setResult(EDIT_ADDRESS, intent);
                    finish();
                }
            }

            @Override
            public void onFailResult(String errorMessage) {
                Util_Toast.ToastShowText(activity, errorMessage);

            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络异常");

            }
        });
        // userId, consignee, region and mobile are sent in both modes, and text fields are sent
        // untrimmed.
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", MainApplication.getUserId_2());
        param.put("consignee", edt_name.getText().toString());
        param.put("province", province);
        param.put("city", city);
        param.put("district", county);
        param.put("address", edt_detail.getText().toString());
        param.put("mobile", edt_phone.getText().toString());
        if (position == -1) {
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                param.put("loginId", MainApplication.getLoginId());
            }
            param.putAll(SignatureUtil.getCommomPararem(param));
            requestPresent.getResult(requestPresent.apiService.addAddress(param));
        } else {
            param.put("id", id);
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                param.put("loginId", MainApplication.getLoginId());
            }
            param.putAll(SignatureUtil.getCommomPararem(param));
            requestPresent.getResult(requestPresent.apiService.updateAddress(param));
        }
    }

    /**
     * Every change in any of the three fields re-runs Judge after the new text is applied.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Judge();
        }
    };

    /**
     * Enables the submit button at full opacity only when name, phone, detail, province and county
     * are all non-empty; city is not checked. Otherwise the button is disabled and drawn at half
     * opacity. Phone length is checked separately on click.
     */
    private void Judge() {
        if (edt_name.getText().toString().length() > 0 && edt_phone.getText().toString().length() > 0 && edt_detail.getText().toString().length() > 0 && province.length() > 0 && county.length() > 0) {
            tv_Commit.setEnabled(true);
            tv_Commit.setAlpha(1f);
        } else {
            tv_Commit.setEnabled(false);
            tv_Commit.setAlpha(0.5f);
        }
    }
}
