/*
 * Builds the account ("my") page. It inflates the layout, binds views through ButterKnife and
 * findViewById, and routes taps to other screens, with most routes sent to login first when no
 * user id is stored. A profile request fills the avatar, nickname and points, and copies the shop
 * id and seller status into MainApplication, after which upSellerSatau redraws the shop widgets
 * from that status. The request runs on the first resume, whenever the page is shown, and on each
 * LoginEvent. Both ticket-check entries ask for camera and storage permissions, open the QR
 * scanner and send its result to the server, and a successful lookup opens the ticket screen. A
 * scroll listener fades the header in as the page scrolls, over a distance equal to the measured
 * height of the logged-in header.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.CheckTicketActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyAddressActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyCollectActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyCommentListActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyComplaintListActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyDemandActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyOrderListActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.MySystemMsgActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Help_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Info_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Report_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Report_List_Activity;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class Index_My_Back_Fragment extends Base_Fragment implements View.OnClickListener, ObservableScrollView.ScrollViewListener {
    private View view;
    /**
     * Request code passed to requestPermissions by both ticket-check entries (ly_inspectticket and
     * ly_my_item_check).
     */
    private static final int MY_PERMISSIONS_CAMERA = 0x0001;
    private SimpleDraweeView sdv_headImg;
    private TextView tv_name, tv_accPoint;//点判断积分

    private LinearLayout ly_logined;
    private LinearLayout ly_Unlogin;
    private LinearLayout ly_save;//我的收藏
    private LinearLayout ly_store;//我的足迹
    private LinearLayout ly_order;//我的评价
    private LinearLayout ly_shop;//我的购物车
    private LinearLayout ly_address;//收货地址
    private LinearLayout ly_Together;//玩伴随行
    private LinearLayout ly_Report;//我的消息
    private LinearLayout ly_Help;//帮助中心
    private LinearLayout ly_Quan;//我的优惠
    private LinearLayout ly_Score;//我的积分
    private LinearLayout ly_Complaints;//投诉建议
    private LinearLayout llOverView;
    private LinearLayout llDemand;
    private LinearLayout ly_complaint;
    /**
     * Created in initView and handed to RequestPresent in analysisCode, so it must exist before
     * any scan result arrives.
     */
    public RequestDialog dialog;
    private Unbinder unbinder;
    private ImageView imgv_Set;
    private ImageView imgv_Message;
    private LinearLayout llHasTicket;
    private LinearLayout llNoTicket;
    private LinearLayout ly_inspectticket;
    private LinearLayout ly_complaint2;
    private LinearLayout llOverView2;

    private TextView tv_tobe_seller;
    private TextView tv_index_my_shop;

    @BindView(R.id.scrollview)
    ObservableScrollView scrollview;
    @BindView(R.id.ly_my_head)
    LinearLayout lyMyHead;
    @BindView(R.id.imgv_my_head)
    ImageView imgvMyHead;
    @BindView(R.id.ly_my_head_login)
    LinearLayout lyMyHeadLogin;
    /**
     * Height in pixels of lyMyHeadLogin, set once by the global-layout listener in initView. The
     * scroll listener is attached only after this is set, so onScrollChanged always sees a
     * measured value. If the height is 0, the middle branch of onScrollChanged can never match, so
     * its division is never reached.
     */
    private int imageHeight;
    @BindView(R.id.ly_my_item_integral)
    LinearLayout lyMyItemIntegral;//我的积分
    @BindView(R.id.ly_my_item_coupon)
    LinearLayout lyMyItemCoupon;//优惠券
    @BindView(R.id.ly_my_item_order)
    LinearLayout lyMyItemOrder;//我的订单
    @BindView(R.id.ly_my_item_bugcar)
    LinearLayout lyMyItemBugcar;//购物车
    @BindView(R.id.ly_my_item_address)
    LinearLayout lyMyItemAddress;//地址管理
    @BindView(R.id.ly_my_item_collection)
    LinearLayout lyMyItemCollection;//收藏
    @BindView(R.id.ly_my_item_evaluate)
    LinearLayout lyMyItemEvaluate;//评价
    @BindView(R.id.ly_my_item_travels)
    LinearLayout lyMyItemTravels;
    @BindView(R.id.ly_my_item_demand)
    LinearLayout lyMyItemDemand;//需求
    @BindView(R.id.ly_my_item_cooperation)
    LinearLayout lyMyItemCooperation;//合作
    @BindView(R.id.ly_my_item_check)
    LinearLayout lyMyItemCheck;//验票
    @BindView(R.id.ly_my_item_complaint)
    LinearLayout lyMyItemComplaint;//投诉建议
    @BindView(R.id.ly_my_item_business)
    LinearLayout lyMyItemBusiness;//我的店铺
    @BindView(R.id.ly_my_item_report)
    LinearLayout lyMyItemReport;//我的消息
    @BindView(R.id.tv_my_item_shopState)
    TextView tvMyItemShopState;

    /**
     * Profile from the last user-info response. It is null until the first callback arrives and
     * becomes an empty bean on any failure. toLoginOrInfo passes it to the info screen as the
     * "data" extra.
     */
    private UserInfoBean userInfoBean;
    /**
     * Makes onResume fetch the profile only once. Later refreshes come from onHiddenChanged,
     * setUserVisibleHint and LoginEvent.
     */
    private boolean isFirst = true;
    /**
     * Seller status string, per the branch comments: "" or "0" never applied, "1" under review,
     * "2" approved, "3" rejected. upSellerSatau loads it from MainApplication only while a user id
     * exists, so after logout it keeps its last value. onRefreshInfo can also force it to "1".
     */
    private String isSeller = "";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_my_back, container, false);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Binding must happen before initView, because initView sets listeners on the @BindView
        // fields, and upSellerSatau writes tvMyItemShopState. Without the binding those fields
        // would be null.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {

        // Both seller text views must be looked up before upSellerSatau runs on the next line,
        // because it toggles tv_tobe_seller's visibility.
        tv_index_my_shop = (TextView) view.findViewById(R.id.tv_index_my_shop);
        tv_tobe_seller = (TextView) view.findViewById(R.id.tv_tobe_seller);
        upSellerSatau();
        dialog = new RequestDialog(getActivity(), R.style.ProgressDialog);
        ly_complaint2 = (LinearLayout) view.findViewById(R.id.ly_complaint2);
        llOverView2 = (LinearLayout) view.findViewById(R.id.llOverView2);
        llNoTicket = (LinearLayout) view.findViewById(R.id.llNoTicket);
        ly_inspectticket = (LinearLayout) view.findViewById(R.id.ly_inspectticket);
        llHasTicket = (LinearLayout) view.findViewById(R.id.llHasTicket);
        ly_complaint = (LinearLayout) view.findViewById(R.id.ly_complaint);
        ly_complaint.setOnClickListener(this);
        ly_complaint2.setOnClickListener(this);

        sdv_headImg = (SimpleDraweeView) view.findViewById(R.id.sdv_headImg);
        sdv_headImg.setOnClickListener(this);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_accPoint = (TextView) view.findViewById(R.id.tv_accPoint);
        ly_logined = (LinearLayout) view.findViewById(R.id.ly_logined);
        ly_logined.setOnClickListener(this);
        ly_Unlogin = (LinearLayout) view.findViewById(R.id.ly_Unlogin);
        ly_Unlogin.setOnClickListener(this);
        ly_save = (LinearLayout) view.findViewById(R.id.ly_save);
        ly_save.setOnClickListener(this);//我的收藏
        ly_store = (LinearLayout) view.findViewById(R.id.ly_store);
        ly_store.setOnClickListener(this);//我的足迹
        ly_order = (LinearLayout) view.findViewById(R.id.ly_order);
        ly_order.setOnClickListener(this);//我的评价
        ly_shop = (LinearLayout) view.findViewById(R.id.ly_shop);
        ly_shop.setOnClickListener(this);//我的购物车
        ly_address = (LinearLayout) view.findViewById(R.id.ly_address);
        ly_address.setOnClickListener(this);//收货地址

        ly_Together = (LinearLayout) view.findViewById(R.id.ly_Together);
        ly_Together.setOnClickListener(this);//玩伴随行
        ly_Report = (LinearLayout) view.findViewById(R.id.ly_Report);
        ly_Report.setOnClickListener(this);//我的收悉
        ly_Help = (LinearLayout) view.findViewById(R.id.ly_Help);
        ly_Help.setOnClickListener(this);//帮助中心
        ly_Quan = (LinearLayout) view.findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);//我的优惠
        ly_Score = (LinearLayout) view.findViewById(R.id.ly_Score);
        ly_Score.setOnClickListener(this);//我的积分
        ly_Complaints = (LinearLayout) view.findViewById(R.id.ly_Complaints);
        ly_Complaints.setOnClickListener(this);//投诉建议
        lyMyItemBusiness.setOnClickListener(this);//我的店铺
        lyMyItemBugcar.setOnClickListener(this);//购物车
        lyMyItemOrder.setOnClickListener(this);//我的订单
        lyMyItemCoupon.setOnClickListener(this);//优惠券
        lyMyItemIntegral.setOnClickListener(this);//我的积分
        lyMyItemAddress.setOnClickListener(this);//地址管理
        lyMyItemCollection.setOnClickListener(this);//收藏
        lyMyItemEvaluate.setOnClickListener(this);//评价
        lyMyItemTravels.setOnClickListener(this);
        lyMyItemDemand.setOnClickListener(this);//需求
        lyMyItemCooperation.setOnClickListener(this);//合作
        lyMyItemCheck.setOnClickListener(this);//验票
        lyMyItemComplaint.setOnClickListener(this);//投诉建议
        imgvMyHead.setOnClickListener(this);
        lyMyItemReport.setOnClickListener(this);

        imgv_Set = (ImageView) view.findViewById(R.id.imgv_Set);
        imgv_Set.setOnClickListener(this);
        imgv_Message = (ImageView) view.findViewById(R.id.imgv_Message);
        imgv_Message.setOnClickListener(this);

        llOverView = (LinearLayout) view.findViewById(R.id.llOverView);
        // These anonymous listeners go through ToActivity just like the switch in onClick, so a
        // logged-out user is sent to login instead.
        llOverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivity(OverViewListActivity.class);
            }
        });
        llOverView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivity(OverViewListActivity.class);
            }
        });
        llDemand = (LinearLayout) view.findViewById(R.id.llDemand);
        llDemand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivity(MyDemandActivity.class);
            }
        });
        ly_inspectticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 16 and up, if any one of camera, write-storage or read-storage is
                // missing, all three are requested together and this tap does not open the
                // scanner. The scanner opens only on a tap that finds all three already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_CAMERA);
                } else {
                    To_CaptureActivity();
                }
            }
        });
        // Logged-out users go to login. Otherwise the cached isSeller picks the action: "" or "0"
        // opens the application screen, "1" shows a toast, "2" does nothing, and "3" reopens the
        // application with the extra reToSeller="3". Any other value also does nothing.
        tv_tobe_seller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                if (MainApplication.getUserId_2().equals("")) {
                    it.setClass(getActivity(), Login_Activity.class);
                    getActivity().startActivity(it);
                }else {
                    if (isSeller.equals("")) {
                        ToActivity(TobeSellerActivity.class);
                    } else if (isSeller.equals("0")) {
                        //没申请过
                        ToActivity(TobeSellerActivity.class);
                    } else if (isSeller.equals("1")) {
                        //审核中
                        ToastUtils.showToast(getActivity(), "店铺审核中");
                    } else if (isSeller.equals("2")) {
                        //审核通过
                    } else if (isSeller.equals("3")) {
                        //审核未通过
                        it.putExtra("reToSeller", "3");
                        it.setClass(getActivity(), TobeSellerActivity.class);
                        getActivity().startActivity(it);
                    }
                }
            }
        });
        // The header height is only known after layout, so it is read in the first global-layout
        // pass.
        lyMyHeadLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this body run once, even though later layouts
                // would fire it again.
                lyMyHeadLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = lyMyHeadLogin.getHeight();
                // The scroll listener is registered only here, so onScrollChanged never runs with
                // imageHeight still unset.
                scrollview.setScrollViewListener(Index_My_Back_Fragment.this);
            }
        });
    }

    /**
     * Redraws the shop status label and the become-seller button from MainApplication. When logged
     * out, it only clears the label and leaves isSeller and the button as they were. For "2" the
     * label text is left unchanged, and a status outside "" to "3" changes nothing.
     */
    private void upSellerSatau() {
        if (MainApplication.getUserId_2().equals("")) {
            tvMyItemShopState.setText("");
        } else {
            isSeller = MainApplication.getSellerStatu();
            if (isSeller.equals("0") || isSeller.equals("")) {
                //没申请过
                tvMyItemShopState.setText(R.string.mNoApplication);
                tv_tobe_seller.setVisibility(View.VISIBLE);
            } else if (isSeller.equals("1")) {
                //审核中
                tvMyItemShopState.setText("待认证");
                tv_tobe_seller.setVisibility(View.GONE);
            } else if (isSeller.equals("2")) {
                //审核通过
                tv_tobe_seller.setVisibility(View.GONE);
            } else if (isSeller.equals("3")) {
                //审核未通过
                tv_tobe_seller.setVisibility(View.VISIBLE);
                tvMyItemShopState.setText("认证失败");
            }
        }
    }

    @Override
    public void onResume() {
        // The login and logout panels are set from the stored user id on every resume, before any
        // network reply. The user-info callbacks set them again later.
        if (MainApplication.getUserId_2().equals("")) {
            ly_logined.setVisibility(View.GONE);
            ly_Unlogin.setVisibility(View.VISIBLE);
        } else {
            ly_logined.setVisibility(View.VISIBLE);
            ly_Unlogin.setVisibility(View.GONE);
        }
        // Per the existing comment, an inspector flag of 0 means ticket inspector, and only then
        // is the check entry shown.
        if(MainApplication.getIsInspector() == 0){//验票员
            lyMyItemCheck.setVisibility(View.VISIBLE);
        }else{
            lyMyItemCheck.setVisibility(View.GONE);
        }
        super.onResume();
        // Only the first resume triggers a fetch; after that isFirst stays false for the life of
        // this fragment instance.
        if (isFirst)
            userinfo();
        isFirst = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when a show/hide transaction changes this fragment. The ticket panels follow the
        // inspector flag, and the profile is fetched again each time the page becomes visible.
        super.onHiddenChanged(hidden);
        if(MainApplication.getIsInspector() == 0){//验票员
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        }else{
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        if (!hidden){
            userinfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The same ticket-panel toggle as onHiddenChanged, for hosts that report visibility
        // through the user-visible hint. A fetch runs only when the page becomes visible.
        super.setUserVisibleHint(isVisibleToUser);
        if(MainApplication.getIsInspector() == 0){//验票员
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        }else{
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        if (isVisibleToUser)
            userinfo();
    }


    @Override
    public void onClick(View v) {
        // One Intent is shared by the cases that fill it in (toLoginOrInfo, integral and address);
        // the other cases build their own.
        Intent itIn = new Intent();
        switch (v.getId()) {
            // Tapping the avatar and tapping the logged-in panel both fall through to the same
            // login-or-info action.
            case R.id.sdv_headImg://我的信息
            case R.id.ly_logined://我的信息
                toLoginOrInfo(itIn);
                break;
            case R.id.ly_Unlogin://未登录
                ToActivity(Login_Activity.class);
                break;
            case R.id.ly_save://收藏
                break;
            case R.id.ly_store://足迹
                break;
            case R.id.ly_order://我的评论
                break;
            case R.id.ly_shop://我的购物车
                break;
            case R.id.ly_address://收货地址
                break;
            case R.id.ly_Together://玩伴随行
                break;
            case R.id.ly_Report: //我的收悉
                ToActivity(My_Report_Activity.class);
                break;
            case R.id.ly_Help://常见问题，帮助中心
                ToActivity(My_Help_Activity.class);
                break;
            case R.id.ly_Quan://我的优惠
                break;
            case R.id.ly_Score://我的积分
                break;
            case R.id.ly_Complaints://我的投诉
                break;
            case R.id.imgv_Set://设置
                // Settings opens directly, with no login check, unlike the entries that go through
                // ToActivity.
                Intent its = new Intent();
                its.setClass(getActivity(), My_Set_Activity.class);
                getActivity().startActivity(its);
                break;
            case R.id.imgv_Message://消息
                ToActivity(MySystemMsgActivity.class);
                break;
            // Logged out opens login. Otherwise only status "2" opens the store screen; "", "0",
            // "1" and "3" show a toast instead. The check reads the cached isSeller, which can be
            // stale until the profile reply calls upSellerSatau.
            case R.id.ly_my_item_business:
                //我的店铺的单独入口
                Intent it = new Intent();
                if(MainApplication.getUserId_2().equals("")){
                    it.setClass(getActivity(), Login_Activity.class);
                    getActivity().startActivity(it);
                } else if(isSeller.equals("0") || isSeller.equals("")){
                    //没申请过
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.mPleaseApplySeller));
                }else if(isSeller.equals("1")){
                    //审核中
                    ToastUtils.showToast(getActivity(), "店铺认证中");
                }else if (isSeller.equals("2")){
                    //审核通过
                    it.setClass(getActivity(), MyStoreActivity.class);
                    getActivity().startActivity(it);
                } else if (isSeller.equals("3")) {
                    //审核未通过
                    ToastUtils.showToast(getActivity(), "店铺认证失败");
                }
                break;
            case  R.id.ly_my_item_bugcar:
                //购物车
                ToActivity(My_ShopCar_Back_Activity.class);
                break;
            case R.id.ly_my_item_order:
                //我的订单
                ToActivity(MyOrderListActivity.class);
                break;
            case R.id.ly_my_item_coupon:
                //优惠券
                ToActivity(My_Quan_Activity.class);
                break;
            case R.id.ly_my_item_integral:
                //我的积分
                if (MainApplication.getUserId_2().equals("")) {
                    itIn.setClass(getActivity(), Login_Activity.class);
                } else{
                    itIn.setClass(getActivity(), My_Score_Activity.class);
                }
                startActivity(itIn);
                break;
            case R.id.ly_my_item_address:
                //地址管理
                if (MainApplication.getUserId_2().equals(""))
                    itIn.setClass(getActivity(), Login_Activity.class);
                else
                    itIn.putExtra("from", "my").setClass(getActivity(), MyAddressActivity.class);
                getActivity().startActivity(itIn);
                break;
            case R.id.ly_my_item_report:
                //我的消息
                ToActivity(My_Report_List_Activity.class);
                break;
            case R.id.ly_my_item_collection:
                //我的收藏
                ToActivity(MyCollectActivity.class);
                break;
            case R.id.ly_my_item_evaluate:
                //我的评论
                ToActivity(MyCommentListActivity.class);
                break;
            case R.id.ly_my_item_travels:
                ToActivity(OverViewListActivity.class);
                break;
            case R.id.ly_my_item_demand:
                //我的需求
                ToActivity(MyDemandActivity.class);
                break;
            case R.id.ly_my_item_cooperation:
                //我的合作
                ToActivity(My_Together_Activity.class);
                break;
            case R.id.ly_my_item_check:
                //验票
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_CAMERA);
                } else {
                    To_CaptureActivity();
                }
                break;
            case R.id.ly_my_item_complaint:
                //投诉建议
                ToActivity(MyComplaintListActivity.class);
                break;
            case R.id.imgv_my_head:
                toLoginOrInfo(itIn);
                break;

            default:
                break;
        }
    }

    /**
     * Opens login when logged out, otherwise the profile screen with userInfoBean as the "data"
     * extra. That bean is null if no profile reply has arrived yet.
     */
    private void toLoginOrInfo(Intent itIn) {
        if (MainApplication.getUserId_2().equals(""))
            itIn.setClass(getActivity(), Login_Activity.class);
        else {
            itIn.setClass(getActivity(), My_Info_Activity.class);
            itIn.putExtra("data", userInfoBean);
        }
        startActivity(itIn);
    }

    @Override
    protected void ToActivity(Class<?> cla) {
        Intent it = new Intent();
        if (MainApplication.getUserId_2().equals(""))
            it.setClass(getActivity(), Login_Activity.class);
        else
            it.setClass(getActivity(), cla);
        getActivity().startActivity(it);
    }


    /**
     * 用户信息
     */
    private void userinfo() {
        // Success with ret 0 fills the header and updates the global shop and seller state. A
        // nonzero ret, a failure or a network error leaves an empty UserInfoBean. All three
        // callbacks re-apply the login-panel visibility at the end.
        UserInfoPresent present = new UserInfoPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response t) {
                BaseData data = (BaseData) t.body();
                if (data.getRet() == 0){
                    userInfoBean = (UserInfoBean) data.getData();
                    // The avatar URL is the base path returned by ServerHost.of with the portrait
                    // name appended. The same string is stored as the global head image.
                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + ((UserInfoBean) data.getData()).getPortrait());
                    MainApplication.setHeadImg(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + ((UserInfoBean) data.getData()).getPortrait());
                    sdv_headImg.setImageURI(uri);
                    tv_name.setText(((UserInfoBean) data.getData()).getNickname());
                    tv_accPoint.setText(getResources().getString(R.string.mPoints) + "：" + ((UserInfoBean) data.getData()).getBonusPoints());
                    // The shop id and seller status are stored globally first, because
                    // upSellerSatau reads the status back from MainApplication rather than from
                    // this bean.
                    MainApplication.setShopId(userInfoBean.getShopId());//商铺ID 更新
                    MainApplication.setSellerStatu(userInfoBean.getIsSeller());//店铺认证状态 更新
                    upSellerSatau();
                }else
                    userInfoBean = new UserInfoBean();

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
                userInfoBean = new UserInfoBean();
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
        // The user id is always sent; loginId is added only when it is non-empty. getCommomPararem
        // runs after both are in the map, and its entries are then merged into the same map that
        // is sent.
        Map<String, String> mapCommom = new HashMap<>();
        mapCommom.put("id", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            mapCommom.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> map = SignatureUtil.getCommomPararem(mapCommom);
        mapCommom.putAll(map);
        present.getUserInfo(mapCommom);
    }


    /**
     * Runs on the main thread for each LoginEvent, which is only received while the view exists.
     * upSellerSatau runs here with the cached status, before the async fetch returns. When that
     * fetch succeeds it calls upSellerSatau again, which reloads isSeller from MainApplication and
     * can replace the forced "1" below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInfo(LoginEvent point) {
        if(MainApplication.getIsInspector() == 0){//验票员
            llHasTicket.setVisibility(View.VISIBLE);
            llNoTicket.setVisibility(View.GONE);
        }else{
            llHasTicket.setVisibility(View.GONE);
            llNoTicket.setVisibility(View.VISIBLE);
        }
        userinfo();
        upSellerSatau();
        // "tobesellering" marks the store as under review locally. tv_index_my_shop is written
        // only in this branch and the become-seller button is hidden.
        if (point.getMsg().equals("tobesellering")) {
            isSeller = "1";
            tv_index_my_shop.setText("我的店铺\n(认证中)");
            tv_tobe_seller.setVisibility(View.GONE);
        }
    }

    /**
     * Uses request code 100. onActivityResult does not check the code, so any RESULT_OK reply is
     * treated as a scan.
     */
    private void To_CaptureActivity() {
        Intent it = new Intent();
        it.setClass(getActivity(), CaptureActivity.class);
        startActivityForResult(it, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("=fragment===", "onActivityResult===" + resultCode);
        // requestCode is not compared, so any OK result delivered to this fragment is read as a
        // scan. data and its "result" extra are expected to be present.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            Log.e("=scanResult===", scanResult);
            analysisCode(scanResult);
        }
    }

    //解析二维码
    private void analysisCode(String data) {
        // The lookup uses the shared progress dialog. On ret 0 it opens CheckTicketActivity with
        // the returned data as a Serializable "data" extra; any other ret shows the server
        // message. Every onFailResult, whatever its errorMsg, shows the expired-QR toast.
        RequestPresent present = new RequestPresent<>(dialog, getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response t) {
                BaseData data = (BaseData) t.body();
                if (data.getRet() == 0) {
                    Intent intent = new Intent(getActivity(), CheckTicketActivity.class);
                    intent.putExtra("data", (Serializable) data.getData());
                    startActivity(intent);
                }else
                    Util_Toast.ToastShowText(getActivity(),data.getMsg());
            }

            @Override
            public void onFailResult(String errorMsg) {
                Util_Toast.ToastShowText(getActivity(), "二维码已过期，请重新生成二维码");
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(),"网络错误");
            }
        });
        // The scanned text goes in as qrcode, together with the user id and, when present,
        // loginId. The common parameters derived from these are then merged into the same map.
        Map<String, String> map = new HashMap<>();
        map.put("qrcode", data);
        map.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        // analysisQrCode builds the call from the signed map, and getResult sends it, with the
        // outcome delivered to the callbacks above.
        present.getResult(present.apiService.analysisQrCode(map));
    }

    @Override
    public void onDestroyView() {
        // Unregistering here mirrors the register in onCreateView, so a rebuilt view registers
        // again without a duplicate subscription. unbind releases the ButterKnife views of this
        // view instance.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Three zones by vertical offset. At 0 or above it, the header is transparent, the small
        // avatar is hidden and the default icons show. Between 0 and imageHeight, the alpha grows
        // linearly: with imageHeight 400 and y 100, scale is 0.25 and alpha 63.75, cast to 63.
        // Past imageHeight the header is fully opaque white, and the avatar and icons keep
        // whatever the middle zone last set.
        if (y <= 0) { //滑到顶部
            lyMyHead.setBackgroundColor(Color.argb(0, 0xff, 0xff, 0xff));
            imgvMyHead.setVisibility(View.GONE);
            imgv_Message.setImageResource(R.mipmap.icon_my_message);
            imgv_Set.setImageResource(R.mipmap.icon_my_set);
        } else if (y > 0 && y <= imageHeight) { //滑动中
            imgvMyHead.setVisibility(View.VISIBLE);
            imgv_Message.setImageResource(R.mipmap.icon_my_message_green);
            imgv_Set.setImageResource(R.mipmap.icon_my_set_green);
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            lyMyHead.setBackgroundColor(Color.argb((int) alpha, 0xff, 0xff, 0xff));
        } else { //超过image的区域时背景不着色
            lyMyHead.setBackgroundColor(Color.argb(255, 0xff, 0xff, 0xff));
        }
    }
}
