/*
 * Drives a profile tab: it inflates the layout, wires each entry row to a handler that opens a
 * target screen or the login screen when no user id is stored, and keeps the header, the shop
 * label and the ticket rows in step with values held in MainApplication. Profile data comes from
 * userinfo(), which runs on the first resume, when the tab is shown or made visible, and on each
 * LoginEvent from EventBus. A successful profile response stores the shop id and seller status
 * back into MainApplication and then redraws the shop label through upSellerSatau(). The
 * ticket-inspection row checks permissions, opens the scanner with request code 100, and
 * onActivityResult hands the scanned text to analysisCode(), which posts it to the QR check API
 * and opens the ticket screen when ret is zero.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.CheckTicketActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyAddressActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyCollectActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyComplaintActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyDemandActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyOrderListActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MySystemMsgActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Help_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Info_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Report_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Score_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Set_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Together_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.RequestDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;
import com.obrabex.aihuaan.overviews.activity.OverViewListActivity;
import com.obrabex.aihuaan.seller.MyStoreActivity;
import com.obrabex.aihuaan.seller.TobeSellerActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.UserInfoPresent;
import com.hf.retrofitlib.mine.bean.UserInfoBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Serves as the click listener for the rows registered with this in initView. The overview,
 * demand, inspection and seller rows get anonymous listeners instead and never reach onClick.
 */
public class Index_My_Fragment extends Base_Fragment implements View.OnClickListener {
    private View view;
    private SimpleDraweeView sdv_headImg;
    private TextView tv_name;
    private TextView tv_accPoint;
    private LinearLayout ly_logined;    //已登录
    private LinearLayout ly_Unlogin;    //未登录
    private LinearLayout ly_save;       //我的收藏
    private LinearLayout ly_order;      //订单
    private LinearLayout ly_address;    //地址
    private LinearLayout ly_Together;   //参团
    private LinearLayout ly_Report;     //报名
    private LinearLayout ly_Help;       //帮助
    private LinearLayout ly_Quan;       //我的会员
    private LinearLayout ly_Score;      //积分
    private LinearLayout ly_Complaints; //投诉
    private LinearLayout ly_complaint;  //投诉
    private LinearLayout ly_complaint2;  //投诉
    private LinearLayout llDemand;
    private LinearLayout ly_store;
    private LinearLayout ly_shop;
    private LinearLayout ly_inspectticket; //验票
    private LinearLayout llNoTicket;
    private LinearLayout llHasTicket;
    private LinearLayout llOverView;
    private LinearLayout llOverView2;

    private ImageView imgv_Set;
    private ImageView imgv_Message;
    private TextView tv_tobe_seller;
    private TextView tv_index_my_shop;
    /**
     * Latest profile from userinfo(). It is null until the first response arrives and is replaced
     * by an empty bean on a non-zero ret, a failure or a network error. It is passed as the "data"
     * extra to the profile screen.
     */
    private UserInfoBean userInfoBean;

    /**
     * Created in initView and handed only to the QR check request in analysisCode. The profile
     * request in userinfo() does not use it.
     */
    public RequestDialog dialog; //网络加载对话框
    /**
     * Limits onResume to a single profile fetch. Later refreshes come from onHiddenChanged,
     * setUserVisibleHint and LoginEvent.
     */
    private boolean isFirst = true;

    /**
     * Request code sent with the camera and storage permission request from the inspection row.
     */
    private final static int MY_PERMISSIONS_CAMERA = 1;
    /**
     * Seller status code as read from MainApplication. Per the inline comments, "" or "0" means
     * not applied, "1" under review, "2" approved and "3" rejected. It is only reloaded when a
     * user id exists, so it keeps its last value while logged out. onRefreshInfo can also force it
     * to "1" locally.
     */
    private String isSeller = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up every child view from it.
        view = inflater.inflate(R.layout.fragment_index_my, container, false);
        // Paired with the unregister in onDestroyView. Registering the same instance twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Must run after the layout is inflated, since every lookup reads from the view field.
     */
    private void initView() {
        tv_index_my_shop = view.findViewById(R.id.tv_index_my_shop);
        tv_tobe_seller = view.findViewById(R.id.tv_tobe_seller);
        // Runs right after both seller text views are found, because it writes to both. Moving it
        // above those lookups would dereference null fields.
        upSellerSatau();
        dialog = new RequestDialog(getActivity(), R.style.ProgressDialog);
        ly_complaint2 = view.findViewById(R.id.ly_complaint2);
        llOverView2 = view.findViewById(R.id.llOverView2);
        llNoTicket = view.findViewById(R.id.llNoTicket);
        ly_inspectticket = view.findViewById(R.id.ly_inspectticket);
        llHasTicket = view.findViewById(R.id.llHasTicket);
        ly_complaint = view.findViewById(R.id.ly_complaint);
        ly_complaint.setOnClickListener(this);
        ly_complaint2.setOnClickListener(this);
        sdv_headImg = view.findViewById(R.id.sdv_headImg);
        sdv_headImg.setOnClickListener(this);
        tv_name = view.findViewById(R.id.tv_name);
        tv_accPoint = view.findViewById(R.id.tv_accPoint);
        ly_logined = view.findViewById(R.id.ly_logined);
        ly_logined.setOnClickListener(this);
        ly_Unlogin = view.findViewById(R.id.ly_Unlogin);
        ly_Unlogin.setOnClickListener(this);
        ly_save = view.findViewById(R.id.ly_save);
        ly_save.setOnClickListener(this);
        ly_store = view.findViewById(R.id.ly_store);
        ly_store.setOnClickListener(this);
        ly_order = view.findViewById(R.id.ly_order);
        ly_order.setOnClickListener(this);
        ly_shop = view.findViewById(R.id.ly_shop);
        ly_shop.setOnClickListener(this);
        ly_address = view.findViewById(R.id.ly_address);
        ly_address.setOnClickListener(this);
        ly_Together = view.findViewById(R.id.ly_Together);
        ly_Together.setOnClickListener(this);
        ly_Report = view.findViewById(R.id.ly_Report);
        ly_Report.setOnClickListener(this);
        ly_Help = view.findViewById(R.id.ly_Help);
        ly_Help.setOnClickListener(this);
        ly_Quan = view.findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        ly_Score = view.findViewById(R.id.ly_Score);
        ly_Score.setOnClickListener(this);
        ly_Complaints = view.findViewById(R.id.ly_Complaints);
        ly_Complaints.setOnClickListener(this);
        imgv_Set = view.findViewById(R.id.imgv_Set);
        imgv_Set.setOnClickListener(this);
        imgv_Message = view.findViewById(R.id.imgv_Message);
        imgv_Message.setOnClickListener(this);
        llOverView = view.findViewById(R.id.llOverView);
        // Both overview rows open the same list through ToActivity, so the login check applies to
        // them too.
        llOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivity(OverViewListActivity.class);
            }
        });

        llOverView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivity(OverViewListActivity.class);
            }
        });
        llDemand = view.findViewById(R.id.llDemand);
        llDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivity(MyDemandActivity.class);
            }
        });

        ly_inspectticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On API 16 and above, a missing camera, write-storage or read-storage permission
                // requests all three at once instead of opening the scanner. Below API 16 the
                // check is skipped and the scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                        && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_CAMERA);
                } else {
                    To_CaptureActivity();
                }
            }
        });

        tv_tobe_seller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Checks the login state first, so a logged-out user reaches the login screen
                // whatever isSeller holds. Status "2" falls through with no action.
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(getActivity(), Login_Activity.class);
                    getActivity().startActivity(intent);
                } else if (isSeller.equals("")) {//未申请
                    ToActivity(TobeSellerActivity.class);
                } else if (isSeller.equals("0")) {//未申请
                    ToActivity(TobeSellerActivity.class);
                } else if (isSeller.equals("1")) {//审核中
                    ToastUtils.showToast(getActivity(), "店铺审核中");
                } else if (isSeller.equals("2")) {//成功
                } else if (isSeller.equals("3")) {//验证失败
                    // Rejected applicants ("3") reach the application form with reToSeller set to
                    // "3". Statuses "" and "0" go through ToActivity without any extra.
                    intent.putExtra("reToSeller","3");
                    intent.setClass(getActivity(), TobeSellerActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * Redraws the shop label and the become-seller button from the stored status. When logged out,
     * only the label is reset and the button's visibility is left as it was. A status outside "",
     * "0" to "3" changes neither view.
     */
    private void upSellerSatau() {
        if (MainApplication.getUserId_2().equals("")) {
            tv_index_my_shop.setText(R.string.mMyShop);
        } else {
            isSeller = MainApplication.getSellerStatu();
            // An empty status is treated like "0", so a user whose status was never set still sees
            // the pending label and the button.
            if (isSeller.equals("0") || isSeller.equals("")) {//未申请
                tv_index_my_shop.setText("我的店铺\n(待申请)");
                tv_tobe_seller.setVisibility(View.VISIBLE);
            } else if (isSeller.equals("1")) {//审核中
                tv_index_my_shop.setText("我的店铺\n(认证中)");
                tv_tobe_seller.setVisibility(View.GONE);

            } else if (isSeller.equals("2")) {//成功
                tv_index_my_shop.setText("我的店铺\n(认证成功)");
                tv_tobe_seller.setVisibility(View.GONE);
            } else if (isSeller.equals("3")) {//验证失败
                tv_index_my_shop.setText("我的店铺\n(认证失败)");
                tv_tobe_seller.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Login and ticket rows are switched here on every resume, before the one-time fetch, so they
     * reflect MainApplication even when no request is made.
     */
    @Override
    public void onResume() {
        if (MainApplication.getUserId_2().equals("")) {
            ly_logined.setVisibility(View.GONE);
            ly_Unlogin.setVisibility(View.VISIBLE);
        } else {
            ly_logined.setVisibility(View.VISIBLE);
            ly_Unlogin.setVisibility(View.GONE);
        }
        // An inspector value of 0 shows llHasTicket and hides llNoTicket; any other value does the
        // reverse. The same block repeats in onHiddenChanged, setUserVisibleHint and
        // onRefreshInfo.
        if (MainApplication.getIsInspector() == 0) {
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        } else {
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        super.onResume();
        // isFirst is cleared after the first resume whether or not the request succeeds, so a
        // failed first fetch is not retried here.
        if (isFirst) {
            userinfo();
        }
        isFirst = false;
    }

    /**
     * Covers hosts that show and hide the fragment with transactions: the profile is refetched
     * each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (MainApplication.getIsInspector() == 0) {
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        } else {
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        if (!hidden) {
            userinfo();
        }
    }

    /**
     * Covers pager-style hosts: a fetch is started each time the fragment becomes visible to the
     * user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (MainApplication.getIsInspector() == 0) {
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        } else {
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        if (isVisibleToUser) {
            userinfo();
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is shared by the cases that build their own target. Cases that call
        // ToActivity ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ly_Score:  //我的积分
                // Rows that add extras, plus the points row, repeat the same login check inline
                // instead of using ToActivity.
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(getActivity(), Login_Activity.class);
                } else {
                    intent.setClass(getActivity(), My_Score_Activity.class);
                }
                startActivity(intent);
                break;
            case R.id.ly_Quan: //我的会员
                ToActivity(My_Quan_Activity.class);
                break;
            case R.id.sdv_headImg: //头像
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(getActivity(), Login_Activity.class);
                } else {
                    intent.setClass(getActivity(), My_Info_Activity.class);
                    // Passes whatever bean the last fetch left. Before any response has arrived
                    // this extra is null.
                    intent.putExtra("data", userInfoBean);
                }
                startActivity(intent);
                break;
            case R.id.ly_logined: //已登录
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(getActivity(), Login_Activity.class);
                } else {
                    intent.setClass(getActivity(), My_Info_Activity.class);
                    intent.putExtra("data", userInfoBean);
                }
                startActivity(intent);
                break;
            case R.id.ly_Unlogin://登录
                ToActivity(Login_Activity.class);
                break;

            case R.id.ly_store://我的店铺
                // The store opens only for status "2". Statuses "", "0", "1" and "3" show a toast
                // instead, and any other value does nothing.
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(getActivity(), Login_Activity.class);
                    getActivity().startActivity(intent);
                } else {
                    if (isSeller.equals("0")||isSeller.equals("")) {//未申请
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.mPleaseApplySeller));
                    } else if (isSeller.equals("1")) {//审核中
                        ToastUtils.showToast(getActivity(), "店铺认证中");
                    }  else if (isSeller.equals("2")) {//成功
                        intent.setClass(getActivity(),MyStoreActivity.class);
                        getActivity().startActivity(intent);
                    }else if (isSeller.equals("3")){//验证失败
                        ToastUtils.showToast(getActivity(), "店铺认证失败");
                    }
                }
                break;
            case R.id.ly_shop: //购物车
                ToActivity(My_ShopCar_Back_Activity.class);
                break;
            case R.id.ly_order: //订单
                ToActivity(MyOrderListActivity.class);
                break;
            case R.id.ly_save: //收藏
                ToActivity(MyCollectActivity.class);
                break;

            case R.id.ly_address: //收货地址;
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(getActivity(), Login_Activity.class);
                } else {
                    // The address screen receives from = "my" only when the user is logged in.
                    intent.putExtra("from", "my");
                    intent.setClass(getActivity(), MyAddressActivity.class);
                }
                getActivity().startActivity(intent);
                break;
            case R.id.ly_Together: //参团
                ToActivity(My_Together_Activity.class);
                break;
            case R.id.ly_complaint: //投诉
            case R.id.ly_complaint2: //投诉
                ToActivity(MyComplaintActivity.class);
                break;
            case R.id.ly_Report:
                ToActivity(My_Report_Activity.class);
                break;
            case R.id.ly_Help: //帮助
                ToActivity(My_Help_Activity.class);
                break;
            case R.id.imgv_Set: //设置
                // Settings is the only destination opened with no login check.
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), My_Set_Activity.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.imgv_Message: //消息
                ToActivity(MySystemMsgActivity.class);
                break;
        }
    }

    /**
     * Redirects any target to the login screen while the stored user id is empty. It starts from
     * the host activity, so any result goes to the activity rather than this fragment.
     */
    @Override
    protected void ToActivity(Class<?> tag) {
        Intent intent = new Intent();
        if (MainApplication.getUserId_2().equals("")) {
            intent.setClass(getActivity(), Login_Activity.class);
        } else {
            intent.setClass(getActivity(), tag);
        }
        getActivity().startActivity(intent);
    }

    //获取用户信息
    private void userinfo() {
        UserInfoPresent present = new UserInfoPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                // Only ret 0 updates the header. Any other ret keeps the old avatar, name and
                // points on screen and only resets the bean.
                if (baseData.getRet() == 0) {
                    userInfoBean = (UserInfoBean) baseData.getData();
                    // The avatar URL is the base returned by ServerHost.of with the portrait path
                    // from the response appended to it.
                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + ((UserInfoBean) baseData.getData()).getPortrait());
                    sdv_headImg.setImageURI(uri);
                    tv_name.setText(((UserInfoBean) baseData.getData()).getNickname());
                    // Shows the points label resource, then a full-width colon, then the bonus
                    // points. A value of 120 would show as the label, "：" and "120".
                    tv_accPoint.setText(getResources().getString(R.string.mPoints) + "：" + ((UserInfoBean) baseData.getData()).getBonusPoints());
                    MainApplication.setShopId(userInfoBean.getShopId());
                    // The status is stored before upSellerSatau runs, because that method reads it
                    // back from MainApplication.
                    MainApplication.setSellerStatu(userInfoBean.getIsSeller());
                    upSellerSatau();
                } else {
                    userInfoBean = new UserInfoBean();

                }
                // Runs for both ret values, so a logged-in user whose lookup returns a non-zero
                // ret still sees the logged-in row with the old header.
                if (MainApplication.getUserId_2().equals("")) {
                    ly_logined.setVisibility(View.GONE);
                    ly_Unlogin.setVisibility(View.VISIBLE);
                } else {
                    ly_logined.setVisibility(View.VISIBLE);
                    ly_Unlogin.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailResult(String errorMsg) {
                userInfoBean = new UserInfoBean();   //没有用户信息界面就使用空的

                if (MainApplication.getUserId_2().equals("")) {
                    ly_logined.setVisibility(View.GONE);
                    ly_Unlogin.setVisibility(View.VISIBLE);
                } else {
                    ly_logined.setVisibility(View.VISIBLE);
                    ly_Unlogin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
                userInfoBean = new UserInfoBean();

                if (MainApplication.getUserId_2().equals("")) {
                    ly_logined.setVisibility(View.GONE);
                    ly_Unlogin.setVisibility(View.VISIBLE);
                } else {
                    ly_logined.setVisibility(View.VISIBLE);
                    ly_Unlogin.setVisibility(View.GONE);
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // An empty id is still sent, since this method does not check the login state.
        map.put("id", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem receives the map after id and the optional loginId are in it. The
        // entries it returns are merged into the same map before sending.
        map.putAll(SignatureUtil.getCommomPararem(map));
        Log.e("userinfo", new Gson().toJson(map));
        present.getUserInfo(map);
    }

    /**
     * Delivered on the main thread, because every step touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInfo(LoginEvent loginEvent) {
        if (MainApplication.getIsInspector() == 0) {
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        } else {
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        // userinfo() is asynchronous, so upSellerSatau first redraws the label from the currently
        // stored status. The fetch's success path redraws it again later.
        userinfo();
        upSellerSatau();
        // A "tobesellering" message marks the shop as under review at once. MainApplication is not
        // updated here, so the next successful fetch replaces this with the server's value.
        if (loginEvent.getMsg().equals("tobesellering")) {
            isSeller = "1";
            tv_index_my_shop.setText("我的店铺\n(认证中)");
            tv_tobe_seller.setVisibility(View.GONE);
        }
    }

    private void To_CaptureActivity() {//二维码扫描页面
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("=fragment===", "onActivityResult===" + resultCode);
        // The request code is not checked: any RESULT_OK result is read as a scan, and its
        // "result" extra is taken as the QR text.
        if (resultCode == Activity.RESULT_OK) {
            String scanResult = data.getExtras().getString("result");
            Log.e("=scanResult===", scanResult);
            analysisCode(scanResult);
        }
    }

    private void analysisCode(String scanResult) {
        // Shares the fragment's dialog with RequestPresent. Only ret 0 opens the ticket screen,
        // with the response data as a Serializable extra. Other ret values show the server's
        // message.
        RequestPresent present = new RequestPresent<>(dialog, getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    Intent intent = new Intent(getActivity(), CheckTicketActivity.class);
                    intent.putExtra("data", (Serializable) baseData.getData());
                    startActivity(intent);
                } else {
                    Util_Toast.ToastShowText(getActivity(), baseData.getMsg());
                }

            }

            @Override
            public void onFailResult(String errorMsg) {
                // Every failure result shows the same expired-QR message, whatever errorMsg says.
                Util_Toast.ToastShowText(getActivity(), "二维码已过期，请重新生成二维码");

            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");

            }
        });
        HashMap<String, String> map = new HashMap<>();
        // Sends the raw scanned text with the current user id and the optional loginId. The
        // signature parameters are merged in last, after those entries are present.
        map.put("qrcode", scanResult);
        map.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        // apiService.analysisQrCode only builds the call from the map. getResult runs it and
        // routes the response to the callback above.
        present.getResult(present.apiService.analysisQrCode(map));
    }


}
