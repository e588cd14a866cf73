/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method pairs a relative
 * path with the bean its JSON response is parsed into. Most methods are form-encoded POSTs: the
 * caller puts every parameter in one string map, and each entry becomes a form field. The coupon
 * availability call is a GET that sends its map as query parameters instead. Several paths are
 * shared by two methods that parse the reply into different types, such as goods/list,
 * recommend/list, msgApi/getMsgList, oauth/token and commonApi/upload. Each method returns an
 * unsent Retrofit Call, which runs once through execute or enqueue.
 */
package com.hf.retrofitlib.services;

import com.hf.retrofitlib.bean.BaseBean;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.bean.ComplaintBean;
import com.hf.retrofitlib.bean.LoginBean;
import com.hf.retrofitlib.bean.TokenBean;
import com.hf.retrofitlib.business.home.BusinessBannerBean;
import com.hf.retrofitlib.business.home.BusinessHomeLikeBean;
import com.hf.retrofitlib.business.home.BusinessHotSpeciallyBean;
import com.hf.retrofitlib.business.home.BusinessListBean;
import com.hf.retrofitlib.business.home.BusinessTodayRecommendBean;
import com.hf.retrofitlib.home.bean.ActivityBean;
import com.hf.retrofitlib.home.bean.AllScenicBean;
import com.hf.retrofitlib.home.bean.BannerBean;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.home.bean.EcommerceBean;
import com.hf.retrofitlib.home.bean.EditionBean;
import com.hf.retrofitlib.home.bean.EvaluateBean;
import com.hf.retrofitlib.home.bean.EvaluateListBean;
import com.hf.retrofitlib.home.bean.GoSceneryBean;
import com.hf.retrofitlib.home.bean.GoodSourceBean;
import com.hf.retrofitlib.home.bean.GoodsModifybBean;
import com.hf.retrofitlib.home.bean.GoodsType;
import com.hf.retrofitlib.home.bean.Index_Goods_Data;
import com.hf.retrofitlib.home.bean.Index_Scenery_AreaMust_Data;
import com.hf.retrofitlib.home.bean.Index_Scenery_Tour_Data;
import com.hf.retrofitlib.home.bean.Index_Scenery_travel_Data;
import com.hf.retrofitlib.home.bean.NewsDetailBean;
import com.hf.retrofitlib.home.bean.NewsListBean;
import com.hf.retrofitlib.home.bean.PolicyBackBean;
import com.hf.retrofitlib.home.bean.PolicyDetailBean;
import com.hf.retrofitlib.home.bean.PolicyDetailBeanBack;
import com.hf.retrofitlib.home.bean.ReportListBean;
import com.hf.retrofitlib.home.bean.ScenicAreaBean;
import com.hf.retrofitlib.home.bean.TodayRecommendBean;
import com.hf.retrofitlib.home.bean.WeatherInfoBean;
import com.hf.retrofitlib.leavemsg.LeaveMsgBean;
import com.hf.retrofitlib.mine.bean.AddressListBean;
import com.hf.retrofitlib.mine.bean.CollectListBean;
import com.hf.retrofitlib.mine.bean.CooperationBean;
import com.hf.retrofitlib.mine.bean.DemandBean;
import com.hf.retrofitlib.mine.bean.IntegralBean;
import com.hf.retrofitlib.mine.bean.MessageDetailBean;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.hf.retrofitlib.mine.bean.MyComplaintAddBean;
import com.hf.retrofitlib.mine.bean.MyComplaintBean;
import com.hf.retrofitlib.mine.bean.MyCouponListBean;
import com.hf.retrofitlib.mine.bean.MyDefaultAddressBean;
import com.hf.retrofitlib.mine.bean.MyDelAddressBean;
import com.hf.retrofitlib.mine.bean.MyDemandBean;
import com.hf.retrofitlib.mine.bean.MyMessageListBean;
import com.hf.retrofitlib.mine.bean.MySystemMsgBean;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.mine.bean.OrderListBean;
import com.hf.retrofitlib.mine.bean.RequirementListBean;
import com.hf.retrofitlib.mine.bean.UserInfoBean;
import com.hf.retrofitlib.oauth.bean.AccessTokenBean;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;
import com.hf.retrofitlib.order.bean.LogisticCompanyBean;
import com.hf.retrofitlib.order.bean.LogisticDetailBean;
import com.hf.retrofitlib.order.bean.OrderAfterSaleDetailBean;
import com.hf.retrofitlib.order.bean.OrderAfterSalseBean;
import com.hf.retrofitlib.order.bean.QrcodeTicketBean;
import com.hf.retrofitlib.order.bean.WXPayBean;
import com.hf.retrofitlib.overview.bean.OverViewDetailBean;
import com.hf.retrofitlib.overview.bean.OverViewListBean;
import com.hf.retrofitlib.overview.bean.OverViewPublishBean;
import com.hf.retrofitlib.overview.bean.StrategyBean;
import com.hf.retrofitlib.question.QuestionBean;
import com.hf.retrofitlib.search.bean.HotKeyBean;
import com.hf.retrofitlib.search.bean.SearchHotKeyBean;
import com.hf.retrofitlib.search.bean.SearchResultBean;
import com.hf.retrofitlib.seller.CheckInfo;
import com.hf.retrofitlib.seller.GoodsInfo;
import com.hf.retrofitlib.seller.StoreInfo;
import com.hf.retrofitlib.seller.UpSucessRespon;
import com.hf.retrofitlib.upload.UploadImgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 描述      :接口请求
 */
public interface ApiService {

    //1. 首页模块

    //获取首页轮播图
    @FormUrlEncoded
    @POST("commonApi/bannerList")
    Call<BaseData<ArrayList<BannerBean>>> getBannerList(@FieldMap Map<String, String> map);

    //获取商城轮播图
    @FormUrlEncoded
    @POST("imgDisplay/getImgByType")
    Call<BaseData<ArrayList<BusinessBannerBean>>> getBusinessBannerList(@FieldMap Map<String, String> map);

    //获取商城猜你喜欢
    @FormUrlEncoded
    @POST("goods/alike")
    Call<BaseData<ArrayList<BusinessHomeLikeBean>>> getBusinessHomeLike(@FieldMap Map<String, String> map);

    //获取商城热门特产
    @FormUrlEncoded
    @POST("recommend/hotList")
    Call<BaseData<ArrayList<BusinessHotSpeciallyBean>>> getBusinessHotList(@FieldMap Map<String, String> map);

    //获取商城商品列表
    @FormUrlEncoded
    @POST("goods/list")
    Call<BaseData<ArrayList<BusinessListBean>>> getBusinessList(@FieldMap Map<String, String> map);

    //获取商城今日推荐
    @FormUrlEncoded
    @POST("recommend/list")
    Call<BaseData<ArrayList<BusinessTodayRecommendBean>>> getBusinessRecommendList(@FieldMap Map<String, String> map);

    //获取首页商品列表
    @FormUrlEncoded
    @POST("goods/list")
    Call<BaseData<ArrayList<Index_Goods_Data>>> getGoods(@FieldMap Map<String, String> map);

    //获取今日推荐
    @FormUrlEncoded
    @POST("recommend/list")
    Call<TodayRecommendBean> getRecommendList(@FieldMap Map<String, String> map);

    @Multipart
    @POST("commonApi/upload")
    Call<UploadImgBean> upLoadImage(@Part() List<MultipartBody.Part> requestBodyList);

    /**
     * Posts to the same upload path as upLoadImage, but adds a named imgSizeType part ahead of the
     * list parts. Unlike the list elements, this String is not a prebuilt part. Retrofit turns it
     * into a request body with the request-body converters registered on its Retrofit instance, so
     * the exact bytes sent depend on that setup. For example, a scalars converter sends the text
     * as-is, while a JSON converter would send it as a quoted JSON string. The rules for the list
     * are the same as in upLoadImage.
     */
    @Multipart
    @POST("commonApi/upload")
    Call<UploadImgBean> upLoadImageWithBody(@Part("imgSizeType") String typeDes, @Part() List<MultipartBody.Part> requestBodyList);


    //获取城市文化
    @FormUrlEncoded
    @POST("article/getArticleListByCode")
    Call<BaseData<ArrayList<CityCulture>>> getArticleListByCode(@FieldMap Map<String, String> map);

    //获取文章详情
    @FormUrlEncoded
    @POST("article/getArticleById")
    Call<BaseData<PolicyDetailBean>> getPolicyDetail(@FieldMap Map<String, String> map);


    //获取合肥部署
    @FormUrlEncoded
    @POST("article/getArticleByAliasName")
    Call<BaseData<EditionBean>> postEdition(@FieldMap Map<String, String> map);


    //获取农产品列表
    @FormUrlEncoded
    @POST("EcommerceGoods/goodsList")
    Call<BaseData<ArrayList<EcommerceBean>>> postEcommerceGoods(@FieldMap Map<String, String> map);

    //获取电商平台分类
    @FormUrlEncoded
    @POST("EcommerceGoods/getGoodsType")
    Call<BaseData<ArrayList<GoodsType>>> getGoodsType(@FieldMap Map<String, String> maps);

    //获取产品详情
    @FormUrlEncoded
    @POST("EcommerceGoods/getGoodsDetailById")
    Call<BaseData<GoodsInfo>> getGoodsDetailById(@FieldMap Map<String, String> maps);

    //获取产品溯源
    @FormUrlEncoded
    @POST("hfFarmMonitorDataApi/getUrlByGoodCodeAndBatch")
    Call<BaseData<GoodSourceBean>> postSource(@FieldMap Map<String, String> map);

    //获取评价列表
    @FormUrlEncoded
    @POST("port/evaluate/lists")
    Call<BaseData<ArrayList<EvaluateBean>>> postEvaluateList(@FieldMap Map<String, String> map);

    //获取我的评价列表
    @FormUrlEncoded
    @POST("port/evaluate/userEvaluateList")
    Call<BaseData<ArrayList<EvaluateListBean>>> postMyEvaluateList(@FieldMap Map<String, String> map);

    //提交评价
    @FormUrlEncoded
    @POST("port/evaluate")
    Call<BaseData<Object>> sendComment(@FieldMap Map<String, String> map);


    //留言板列表
    @FormUrlEncoded
    @POST("customer/msg/list")
    Call<BaseData<ArrayList<LeaveMsgBean>>> getLeaveMsgList(@FieldMap Map<String, String> map);

    //留言板发布
    @FormUrlEncoded
    @POST("customer/msg/add")
    Call<BaseData<Object>> sendLeaveMsg(@FieldMap Map<String, String> map);


    //获取必游景点列表
    @FormUrlEncoded
    @POST("scenic/getScenicAreaMustList")
    Call<BaseData<ArrayList<Index_Scenery_AreaMust_Data>>> getScenicAreaMustList(@FieldMap Map<String, String> map);

    //获取景点详情
    @FormUrlEncoded
    @POST("scenic/getlnglatScenicAreaDetail")
    Call<BaseData<GoSceneryBean>> getToScenery(@FieldMap Map<String, String> map);


    //获取景点列表
    @FormUrlEncoded
    @POST("scenic/allScenic")
    Call<BaseData<ArrayList<AllScenicBean>>> getAllScenicList(@FieldMap Map<String, String> map);

    //获取电商服务景点列表
    @FormUrlEncoded
    @POST("EcommerceGoods/scenicAreaList")
    Call<BaseData<ArrayList<ScenicAreaBean>>> getScenicAreaList(@FieldMap Map<String, String> map);

    //电商服务添加，修改

    @FormUrlEncoded
    @POST("EcommerceGoods/goodsOper")
    Call<BaseData<GoodsModifybBean>> postGoodsOper(@FieldMap Map<String, String> map);

    //电商服务上架，下架

    @FormUrlEncoded
    @POST("EcommerceGoods/goodsEdit")
    Call<BaseData<UpSucessRespon>> goodsEdit(@FieldMap Map<String, String> map);

    //电商服务库存编辑

    @FormUrlEncoded
    @POST("EcommerceGoods/editInventory")
    Call<BaseData<Object>> editInventory(@FieldMap Map<String, String> map);

    //获取线路规划
    @FormUrlEncoded
    @POST("scenic/getTourList")
    Call<BaseData<ArrayList<Index_Scenery_Tour_Data>>> getTourList(@FieldMap Map<String, String> map);

    //申请成为商家

    @FormUrlEncoded
    @POST("sellerCheck/becomeSeller")
    Call<BaseData<UpSucessRespon>> becomeSeller(@FieldMap Map<String, String> map);


    //获取景点路线
    @FormUrlEncoded
    @POST("touristroute/getRoute")
    Call<BaseData<ArrayList<Index_Scenery_travel_Data>>> postTravel(@FieldMap Map<String, String> map);


    //获取搜索热词

    @FormUrlEncoded
    @POST("search/hotWord")
    Call<BaseData<ArrayList<HotKeyBean>>> getSearchHotKey(@FieldMap Map<String, String> map);


    //获取搜索结果列表

    @FormUrlEncoded
    @POST("search/search")
    Call<BaseData<ArrayList<SearchHotKeyBean>>> searchHotResultList(@FieldMap Map<String, String> map);


    //获取搜索结果详情列表

    @FormUrlEncoded
    @POST("search/searchList")
    Call<BaseData<SearchResultBean>> searchResultList(@FieldMap Map<String, String> map);


    //产品商品入驻

    @FormUrlEncoded
    @POST("sellerCheck/saveShopInfo")
    Call<BaseData<Object>> saveShopInfo(@FieldMap Map<String, String> map);

    //获取店铺信息


    @FormUrlEncoded
    @POST("sellerCheck/getShopInfoByUserid")
    Call<BaseData<StoreInfo>> getShopInfoByUserid(@FieldMap Map<String, String> map);


    //商家入驻详情

    @FormUrlEncoded
    @POST("sellerCheck/getCheckInfoByUserid")
    Call<BaseData<CheckInfo>> getCheckInfo(@FieldMap Map<String, String> map);


    //提交访问统计

    @FormUrlEncoded
    @POST("visitSoftware/saveVisit")
    Call<BaseData<Object>> postSaveVisit(@FieldMap Map<String, String> map);


    //获取门票二维码

    @FormUrlEncoded
    @POST("entrance/qrcode")
    Call<BaseData<String>> getQrCode(@FieldMap Map<String, String> map);


    //门票查询

    @FormUrlEncoded
    @POST("entrance/ticketDetails")
    Call<BaseData<QrcodeTicketBean>> analysisQrCode(@FieldMap Map<String, String> map);

    //核销
    @FormUrlEncoded
    @POST("entrance/scanqrCode")
    Call<BaseData<String>> useQrCode(@FieldMap Map<String, String> map);

    //历史/新闻 列表
    @FormUrlEncoded
    @POST("msgApi/getNewsList")
    Call<BaseData<ArrayList<NewsListBean>>> getNewsList(@FieldMap Map<String, String> map);

    //历史/新闻 列表详情
    @FormUrlEncoded
    @POST("msgApi/getNewsDetail")
    Call<BaseData<NewsDetailBean>> getNewsDetail(@FieldMap Map<String, String> map);


    //首页天气
    @FormUrlEncoded
    @POST("weather/info")
    Call<BaseData<ArrayList<WeatherInfoBean>>> getWeatherInfoList(@FieldMap Map<String, String> map);

    //获取政府数据列表
    @FormUrlEncoded
    @POST("reptile/getGovDataList")
    Call<BaseData<ArrayList<PolicyBackBean>>> getPolicyList(@FieldMap Map<String, String> map);

    //获取政府数据详情
    @FormUrlEncoded
    @POST("reptile/getGovDataInfoById")
    Call<BaseData<PolicyDetailBeanBack>> getPolicyDetailBack(@FieldMap Map<String, String> map);

    //问卷题目列表
    @FormUrlEncoded
    @POST("questionnaire/getQuestion")
    Call<BaseData<ArrayList<QuestionBean>>> postQuestionList(@FieldMap Map<String, String> map);

    //检查问卷
    @FormUrlEncoded
    @POST("questionnaire/checkQuestion")
    Call<BaseData<Boolean>> postQuestionCheck(@FieldMap Map<String, String> map);

    //提交问卷
    @FormUrlEncoded
    @POST("questionnaire/saveQuestion")
    Call<BaseData<Object>> postQuestion(@FieldMap Map<String, String> map);

    //2. 登录模块
    //登录接口
    @FormUrlEncoded
    @POST("oauth/token")
    Call<TokenBean> getToken(@FieldMap Map<String, String> map);

    //获取验证码
    @FormUrlEncoded
    @POST("user/getSmsCode")
    Call<BaseData<Object>> getSmsCode(@FieldMap Map<String, String> map);

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Call<BaseData<LoginBean>> login(@FieldMap Map<String, String> map);

    //3. 我的模块
    //获取用户信息
    @FormUrlEncoded
    @POST("my/detail")
    Call<BaseData<UserInfoBean>> getUserInfo(@FieldMap Map<String, String> map);

    //更新用户信息
    @FormUrlEncoded
    @POST("my/update")
    Call<BaseData<Object>> updateUserInfo(@FieldMap Map<String, String> map);

    //获取积分兑换列表
    @FormUrlEncoded
    @POST("coupon/list")
    Call<BaseData<ArrayList<MyCouponListBean>>> getCanUseCouponList(@FieldMap Map<String, String> map);

    //兑换优惠券
    @FormUrlEncoded
    @POST("coupon/exchange_points")
    Call<BaseData<Object>> exchangeCoupon(@FieldMap Map<String, String> map);

    //我的优惠券列表
    @FormUrlEncoded
    @POST("coupon/myList")
    Call<BaseData<ArrayList<MyCouponListBean>>> getCouponList(@FieldMap Map<String, String> map);

    //可用优惠券列表
    @GET("coupon/availableCouponList")
    Call<BaseData<ArrayList<MyCouponListBean>>> getAvailableCouponList(@QueryMap Map<String, String> map);

    //我的消息列表
    @FormUrlEncoded
    @POST("msgApi/getMsgList")
    Call<BaseData<MyMessageListBean>> getMsgList(@FieldMap Map<String, String> map);

    //系统消息列表
    @FormUrlEncoded
    @POST("msgApi/getMsgList")
    Call<BaseData<MySystemMsgBean>> getMySystemMsgList(@FieldMap Map<String, String> map);

    //获取信息列表详情
    @FormUrlEncoded
    @POST("msgApi/getMsgDetail")
    Call<BaseData<MessageDetailBean>> getMsgDetail(@FieldMap Map<String, String> map);

    //获取信息列表分类
    @FormUrlEncoded
    @POST("msgApi/getMsgType")
    Call<BaseData<ArrayList<MessageListBean>>> getMsgType(@FieldMap Map<String, String> map);

    //获取积分列表
    @FormUrlEncoded
    @POST("points/myList")
    Call<IntegralBean> getIntegralList(@FieldMap Map<String, String> map);

    //详情
    @FormUrlEncoded
    @POST("msgWebsiteApi/getMsgDetail")
    Call<OverViewDetailBean> getOverViewDetail(@FieldMap Map<String, String> map);

    //获取列表
    @FormUrlEncoded
    @POST("msgWebsiteApi/getMsgList")
    Call<OverViewListBean> getList(@FieldMap Map<String, String> map);

    //获取旅游攻略列表
    @FormUrlEncoded
    @POST("msgWebsiteApi/getTravelStrategy")
    Call<BaseData<ArrayList<StrategyBean>>> getStrategyList(@FieldMap Map<String, String> map);

    //更新帖子
    @FormUrlEncoded
    @POST("msgWebsiteApi/updateMsg")
    Call<OverViewPublishBean> updateOverView(@FieldMap Map<String, String> map);

    //发布帖子
    @FormUrlEncoded
    @POST("msgWebsiteApi/issueMsg")
    Call<OverViewPublishBean> sendOverView(@FieldMap Map<String, String> map);

    //活动列表
    @FormUrlEncoded
    @POST("activities/list")
    Call<BaseData<ArrayList<ActivityBean>>> getActivityList(@FieldMap Map<String, String> map);

    //获取需求列表
    @FormUrlEncoded
    @POST("requirement/allList")
    Call<BaseData<ArrayList<MyDemandBean>>> getRequirementList(@FieldMap Map<String, String> map);

    //提交需求列表
    @FormUrlEncoded
    @POST("requirement/post")
    Call<BaseData<ArrayList<DemandBean>>> submitRequirement(@FieldMap Map<String, String> map);

    //投诉建议列表
    @FormUrlEncoded
    @POST("complain/getAllMyComplain")
    Call<BaseData<ArrayList<MyComplaintBean>>> getComplanintList(@FieldMap Map<String, String> map);

    //投诉分类列表
    @FormUrlEncoded
    @POST("complain/types")
    Call<BaseBean<List<ComplaintBean>>> getComplaintType(@FieldMap HashMap<String,String> map);

    //提交投诉
    @FormUrlEncoded
    @POST("complain/report")
    Call<MyComplaintAddBean> sendComplaint(@FieldMap HashMap<String,String> map);

    //提交上报
    @FormUrlEncoded
    @POST("dat/datReport")
    Call<BaseData<Object>> addReport(@FieldMap Map<String, String> map);

    //获取上报事件列表
    @FormUrlEncoded
    @POST("dat/getEventList")
    Call<BaseData<ReportListBean>> postMyReportList(@FieldMap Map<String, String> map);

    //获取地址列表
    @FormUrlEncoded
    @POST("userAddress/myList")
    Call<AddressListBean> getAddressList(@FieldMap Map<String, String> map);

    //删除地址列表
    @FormUrlEncoded
    @POST("userAddress/del")
    Call<MyDelAddressBean> delAddress(@FieldMap Map<String, String> map);

    //设置默认地址
    @FormUrlEncoded
    @POST("userAddress/setDefault")
    Call<MyDefaultAddressBean> setDefaultAddress(@FieldMap Map<String, String> map);

    //添加地址
    @FormUrlEncoded
    @POST("userAddress/add")
    Call<MyDelAddressBean> addAddress(@FieldMap Map<String, String> map);

    //更新地址
    @FormUrlEncoded
    @POST("userAddress/update")
    Call<MyDelAddressBean> updateAddress(@FieldMap Map<String, String> map);

    //合作咨询列表
    @FormUrlEncoded
    @POST("cApi/getCoop")
    Call<CooperationBean> getCooperationList(@FieldMap Map<String, String> map);

    //获取省市信息列表
    @FormUrlEncoded
    @POST("commonApi/getJsonList")
    Call<BaseData<Object>> getAddressInfo(@FieldMap Map<String, String> map);

    //提交建议
    @FormUrlEncoded
    @POST("help/send")
    Call<BaseData<String>> sendHelp(@FieldMap Map<String, String> map);

    //订单列表
    @FormUrlEncoded
    @POST("order/list")
    Call<BaseData<ArrayList<OrderListBean>>> getOrderList(@FieldMap Map<String, String> map);

    //取消订单
    @FormUrlEncoded
    @POST("order/cancel")
    Call<BaseData<Object>> cancelOrder(@FieldMap Map<String, String> map);

    //删除订单
    @FormUrlEncoded
    @POST("order/del")
    Call<BaseData<Object>> delOrder(@FieldMap Map<String, String> map);

    //确认收货
    @FormUrlEncoded
    @POST("order/receipt")
    Call<BaseData<Object>> queryReceive(@FieldMap Map<String, String> map);

    //获取退款原因列表
    @FormUrlEncoded
    @POST("afterSale/reasonList")
    Call<BaseData<ArrayList<String>>> getRefundReasonList(@FieldMap Map<String, String> map);

    //申请售后列表
    @FormUrlEncoded
    @POST("afterSale/list")
    Call<BaseData<ArrayList<OrderAfterSalseBean>>> getAfterSaleList(@FieldMap Map<String, String> map);

    //提交申请售后单
    @FormUrlEncoded
    @POST("afterSale/add")
    Call<BaseData<Object>> submitApplySaleOrder(@FieldMap Map<String, String> map);

    //申请售后
    @FormUrlEncoded
    @POST("afterSale/refund")
    Call<BaseData<Object>> submitApplySale(@FieldMap Map<String, String> map);

    //获取售后物流公司列表
    @FormUrlEncoded
    @POST("chaxunApi/logisticScompany")
    Call<BaseData<ArrayList<LogisticCompanyBean>>> getLogisticCompanyList(@FieldMap Map<String, String> map);

    //查询物流信息
    @FormUrlEncoded
    @POST("chaxunApi/dochaxun")
    Call<LogisticDetailBean> getLogisticInfo(@FieldMap Map<String, String> map);

    //取消售后申请
    @FormUrlEncoded
    @POST("afterSale/del")
    Call<BaseData<Object>> cancelSaleApply(@FieldMap Map<String, String> map);

    //查询订单详情
    @FormUrlEncoded
    @POST("order/detail")
    Call<BaseData<OrderDetailBean>> getOrderDetail(@FieldMap Map<String, String> map);

    //查询售后订单详情
    @FormUrlEncoded
    @POST("afterSale/detail")
    Call<BaseData<OrderAfterSaleDetailBean>> getOrderAfterSaleDetail(@FieldMap Map<String, String> map);

    //按子订单查询售后详情
    @FormUrlEncoded
    @POST("afterSale/detailBySubId")
    Call<BaseData<OrderAfterSaleDetailBean>> getDetailAfterSale(@FieldMap Map<String, String> map);

    //支付订单
    @FormUrlEncoded
    @POST("order/orderPay")
    Call<BaseData<WXPayBean>> pay(@FieldMap Map<String, String> map);

    //支付测试
    @FormUrlEncoded
    @POST("order/orderPayTest")
    Call<BaseData<Object>> payTest(@FieldMap Map<String, String> map);


    //购物车支付
    @FormUrlEncoded
    @POST("order/shoppingPay")
    Call<BaseData<WXPayBean>> shoppingPay(@FieldMap Map<String, String> map);

    //购物车支付测试
    @FormUrlEncoded
    @POST("order/shoppingPayTest")
    Call<BaseData<Object>> shoppingPayTest(@FieldMap Map<String, String> map);

    //退出登录
    @FormUrlEncoded
    @POST("user/logout")
    Call<BaseData<Object>> quitLogin(@FieldMap Map<String, String> map);

    //商品收藏列表
    @FormUrlEncoded
    @POST("collect/myList")
    Call<BaseData<ArrayList<CollectListBean>>> getCollectList(@FieldMap Map<String, String> map);

    //取消商品收藏
    @FormUrlEncoded
    @POST("goods/cancel")
    Call<BaseData<Object>> cancelCollect(@FieldMap Map<String, String> map);

    //购物车列表
    @FormUrlEncoded
    @POST("shoppingcart/list")
    Call<BaseBean<Goods_ShopCar_Datas>> getShoppingCartList(@FieldMap Map<String,String> map);

    //购物车结算接口
    @FormUrlEncoded
    @POST("shoppingcart/catPay")
    Call<BaseData<Object>> shoppingCatPay(@FieldMap Map<String, String> map);

    //刷新微信支付状态
    @FormUrlEncoded
    @POST("wx/refreshPayStatus")
    Call<BaseData<Object>> refreshPayStatus(@FieldMap Map<String, String> map);

    //是否支付开关接口
    @FormUrlEncoded
    @POST("commonApi/payOpen")
    Call<BaseData<String>> isPayOpen(@FieldMap Map<String, String> map);


    //请求获取access_tokens接口
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenBean> getAccessToken(@FieldMap Map<String, String> map);



    //获取版本更新信息
    @FormUrlEncoded
    @POST("versionUpdate/getVersion")
    Call<BaseData<ArrayList<RequirementListBean>>> getVersionInfo(@FieldMap Map<String, String> map);


    //获取微信服务地址
    @FormUrlEncoded
    @POST("commonApi/getWechatUrl")
    Call<BaseData<String>> getWechatUrl(@FieldMap Map<String, String> map);


}
