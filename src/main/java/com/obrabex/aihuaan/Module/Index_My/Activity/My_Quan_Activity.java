/*
 * Shows the user's coupons in one list under a two-tab indicator: the first tab lists coupons that
 * can still be exchanged, the last tab lists coupons already exchanged. Both tabs share dataList,
 * page and lastPosition, so every switch of tab, pull-to-refresh or successful exchange clears the
 * list, resets page to 1 and fetches again, while load-more raises page and appends. Each fetched
 * bean is tagged with an exchange type of "0" or "1" before it goes into the list. Load-more stays
 * enabled only while the list holds at least five items per page requested. Views are bound in
 * initView, before initData and initListener touch them.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.CouponCanExchangeAdapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.CouponHasExchangeAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.ClassicsHeader;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.CouponPresent;
import com.hf.retrofitlib.mine.bean.MyCouponListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import retrofit2.Response;

public class My_Quan_Activity extends BaseActivity {

	@BindView(R.id.llBack)
	LinearLayout llBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.indicator)
	MagicIndicator indicator;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private CommonNavigator commonNavigator;
	private String[] titleArray;
	private CommonNavigatorAdapter commonNavigatorAdapter;
	/**
	 * Index of the selected tab; 0 is the first tab, and titleArray.length - 1 marks the exchanged
	 * tab. Tab clicks, refresh and load-more all read it to choose which request to send.
	 */
	private int lastPosition = 0;

	private MultiItemTypeAdapter multiItemTypeAdapter;
	private CouponCanExchangeAdapter canExchangeAdapter;

	/**
	 * The adapter is built on this same list object, so callers change it in place and then call
	 * notifyDataSetChanged rather than replacing it.
	 */
	private ArrayList<MyCouponListBean> dataList = new ArrayList<>();

	/**
	 * 1-based page of the current tab, sent as the "page" parameter. Load-more raises it before
	 * the request, and a failed request lowers it again, but never below 1.
	 */
	private int page = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_quan);
		// Index 0 is the unredeemed tab and index 1 the redeemed tab; the code treats the last
		// index as the redeemed one.
		titleArray = new String[]{getResources().getString(R.string.mUnredeemed), getResources().getString(R.string.mRedeemed)};
		// The order matters: initData uses the bound views, and initListener needs
		// canExchangeAdapter, which initData creates.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		ButterKnife.bind(this);
	}

	private void initData() {
		tvTitle.setText(R.string.mMyCoupons);
		commonNavigator = new CommonNavigator(this);
		commonNavigatorAdapter = new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return titleArray.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int i) {
				ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
				simplePagerTitleView.setText(titleArray[i]);
				simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.A333333));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.A15A839));
				simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The indicator is moved by hand when a title is clicked, and the
						// navigator is redrawn so the selected title takes the selected colour.
						indicator.onPageSelected(i);
						commonNavigator.notifyDataSetChanged();
						// Tapping the tab that is already selected only redraws; it does not clear
						// the list or refetch.
						if (lastPosition == i) return;
						lastPosition = i;
						// With two titles this is true for i == 1, the exchanged tab. Both
						// branches empty the list and reset page before fetching, so rows from the
						// other tab never mix in.
						if (lastPosition == titleArray.length - 1) {
							//已兑换
							dataList.clear();
							multiItemTypeAdapter.notifyDataSetChanged();
							page = 1;
							getHasExchangeList();
						} else {
							dataList.clear();
							multiItemTypeAdapter.notifyDataSetChanged();
							page = 1;
							getExchangeList();
						}
					}
				});
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setLineHeight(UIUtil.dip2px(context, 2));
				indicator.setColors(getResources().getColor(R.color.A15A839));
				return indicator;
			}
		};
		// Adjust mode spreads the two titles evenly across the indicator's width.
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(commonNavigatorAdapter);
		indicator.setNavigator(commonNavigator);

		smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
		// Load-more starts enabled; each successful response then turns it on or off with the
		// page-size check.
		smartRefreshLayout.setEnableLoadMore(true);
		smartRefreshLayout.setEnableRefresh(true);

		// Kept in a field because initListener later attaches the exchange-click callback to this
		// delegate.
		canExchangeAdapter = new CouponCanExchangeAdapter();

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		multiItemTypeAdapter = new MultiItemTypeAdapter(this, dataList);
		multiItemTypeAdapter.addItemViewDelegate(canExchangeAdapter);
		multiItemTypeAdapter.addItemViewDelegate(new CouponHasExchangeAdapter());
		recyclerView.setAdapter(multiItemTypeAdapter);

		//获取可用优惠券列表
		getExchangeList();
	}

	/**
	 * 获取已兑换列表
	 */
	private void getHasExchangeList() {
		CouponPresent present = new CouponPresent(dialog, activity, new NetInterface() {
			@Override
			public void onSuccessResult(Response response) {
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
				// The body is cast without a check. When the body or its data is null, nothing is
				// appended, but the refresh and load-more spinners have already been stopped
				// above.
				BaseData<ArrayList<MyCouponListBean>> data = (BaseData<ArrayList<MyCouponListBean>>) response.body();
				if (data != null && data.getData() != null) {
					for (int i = 0; i < data.getData().size(); i++) {
						final MyCouponListBean bean = data.getData().get(i);
						// "1" marks a bean as coming from the exchanged list; the exchangeable
						// list uses "0".
						bean.setExchangeType("1");
						dataList.add(bean);
					}
					// The check relies on dataList holding every page loaded so far. For example,
					// page 1 returns 5 items, and 5 >= 5 keeps load-more on; page 2 then adds 3,
					// and 8 < 10 turns it off.
					if (dataList.size() >= page * 5) {
						smartRefreshLayout.setEnableLoadMore(true);
					} else {
						smartRefreshLayout.setEnableLoadMore(false);
					}
					multiItemTypeAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailResult(String msg) {
				Util_Toast.ToastShowText(activity, msg);
				// This undoes the increment made by load-more, so the next attempt asks for the
				// same page again.
				if (page > 1) {
					page--;
				}
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
			}

			@Override
			public void onNetWorkError() {
				Util_Toast.ToastShowText(activity, "网络错误");
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
			}
		});

		// The exchanged list is requested with the user id, the page and, when one is present, the
		// login id.
		HashMap<String, String> map = new HashMap<>();
		map.put("id", MainApplication.getUserId_2());
		map.put("page", page + "");
		if (!TextUtils.isEmpty(MainApplication.getLoginId())) map.put("loginId", MainApplication.getLoginId());
		// getCommomPararem receives the map as built so far, so this call must come after the
		// other entries are put.
		map.putAll(SignatureUtil.getCommomPararem(map));

		present.getCouponList(map);
	}

	/**
	 * 获取可兑换优惠券列表
	 */
	private void getExchangeList() {
		CouponPresent present = new CouponPresent(dialog, activity, new NetInterface() {
			@Override
			public void onSuccessResult(Response response) {
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
				BaseData<ArrayList<MyCouponListBean>> data = (BaseData<ArrayList<MyCouponListBean>>) response.body();
				if (data == null || data.getData() == null) return;
				for (int i = 0; i < data.getData().size(); i++) {
					final MyCouponListBean bean = data.getData().get(i);
					// "0" marks a bean as exchangeable.
					bean.setExchangeType("0");
					dataList.add(bean);
				}
				if (dataList.size() >= page * 5) {
					smartRefreshLayout.setEnableLoadMore(true);
				} else {
					smartRefreshLayout.setEnableLoadMore(false);
				}
				multiItemTypeAdapter.notifyDataSetChanged();
			}

			@Override
			public void onFailResult(String msg) {
				Util_Toast.ToastShowText(activity, msg);
				if (page > 1) {
					page--;
				}
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
			}

			@Override
			public void onNetWorkError() {
				Util_Toast.ToastShowText(activity, "网络错误");
				smartRefreshLayout.finishLoadMore();
				smartRefreshLayout.finishRefresh();
			}
		});

		// Unlike the exchanged-list request, this one sends no user id, only the page and the
		// optional login id.
		HashMap<String, String> map = new HashMap<>();
		map.put("page", page + "");
		if (!TextUtils.isEmpty(MainApplication.getLoginId())) map.put("loginId", MainApplication.getLoginId());
		map.putAll(SignatureUtil.getCommomPararem(map));

		present.getCanUseCouponList(map);
	}

	private void initListener() {
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		canExchangeAdapter.setCouponChangeInterface(new CouponCanExchangeAdapter.CouponChangeInterface() {
			@Override
			public void clickChange(int position) {
				// The adapter position is used directly as an index into dataList, so the adapter
				// must be showing this same list unfiltered.
				changeCoupon(position, dataList.get(position).getId());
			}
		});
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// A refresh restarts the current tab from page 1 with an empty list.
				page = 1;
				dataList.clear();
				multiItemTypeAdapter.notifyDataSetChanged();
				if (lastPosition == titleArray.length - 1) {
					getHasExchangeList();
				} else {
					getExchangeList();
				}
			}
		});
		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// page rises before the request; the failure callbacks lower it again.
				page = page + 1;
				if (lastPosition == titleArray.length - 1) {
					getHasExchangeList();
				} else {
					getExchangeList();
				}
			}
		});
	}

	/**
	 * Exchanges one coupon for the current user. On success the list is cleared, page goes back to
	 * 1 and the exchangeable list is reloaded, whichever tab is selected. On failure the list is
	 * left unchanged.
	 */
	private void changeCoupon(int position, String couponId) {
		CouponPresent present = new CouponPresent(dialog, activity, new NetInterface() {
			@Override
			public void onSuccessResult(Response response) {
				dataList.clear();
				multiItemTypeAdapter.notifyDataSetChanged();
				page = 1;
				BaseData data = (BaseData) response.body();
				// Shows the message that the server returned for the exchange.
				Util_Toast.ToastShowText(activity, data.getMsg());
				getExchangeList();
			}

			@Override
			public void onFailResult(String msg) {
				Util_Toast.ToastShowText(activity, msg);
			}

			@Override
			public void onNetWorkError() {
				Util_Toast.ToastShowText(activity, "网络错误");
			}
		});
		HashMap<String, String> map = new HashMap<>();
		map.put("userId", MainApplication.getUserId_2());
		map.put("couponId", couponId);
		if (!TextUtils.isEmpty(MainApplication.getLoginId())) map.put("loginId", MainApplication.getLoginId());
		map.putAll(SignatureUtil.getCommomPararem(map));

		present.exchangeCoupon(map);
	}
}
