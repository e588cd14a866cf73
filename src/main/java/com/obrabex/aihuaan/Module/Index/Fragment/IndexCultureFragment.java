/*
 * Lists articles for one of four city columns (culture, history, customs, festival), with
 * pull-down to reload and pull-up to load more. initView wires the tabs, adds a header for the
 * first article and loads page 1. getCityCulture sends the column code and page, five per page, to
 * getArticleListByCode. On page 1 the first result fills the header and its id goes to mFirstID,
 * while the other results feed CityCultureList behind Index_Culture_Adapter. Tapping the header or
 * a row opens PolicyDetailActivity with the article id and the column's detail title.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Culture_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Activity.PolicyDetailActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.RequestDialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class IndexCultureFragment extends Base_Fragment implements View.OnClickListener {
    private View view;
    /**
     * Progress dialog passed to each RequestPresent.
     */
    public RequestDialog dialog;

    private LinearLayout ly_Back;
    private TextView tv_Title;

    //文化 历史 习俗 节日
    private LinearLayout ly_culture;
    private ImageView iv_culture;
    private TextView tv_culture;
    private LinearLayout ly_culture_line;
    private LinearLayout ly_history;
    private ImageView iv_history;
    private TextView tv_history;
    private LinearLayout ly_history_line;
    private LinearLayout ly_custom;
    private ImageView iv_custom;
    private TextView tv_custom;
    private LinearLayout ly_custom_line;
    private LinearLayout ly_festival;
    private ImageView iv_festival;
    private TextView tv_festival;
    private LinearLayout ly_festival_line;

    private PullToRefreshListView lv_culture;
    private Index_Culture_Adapter mIndexCultureAdapter;

    //参数
    private int page = 1;
    /**
     * Sent as columnCode; onClick switches it among the four column codes.
     */
    private String type = "CITY_CULTURE";
    /**
     * Rows below the header. On page 1 the server's first item is moved to the header, so this
     * list starts from the second article.
     */
    private ArrayList<CityCulture> CityCultureList = new ArrayList<>();
    /**
     * Sent as the detail screen's title; changes with the selected tab.
     */
    private String titleName = "文化详情";
    private SimpleDraweeView imgv_culture_one;
    private TextView tv_culture_one_title;
    private TextView tv_culture_one_content;
    /**
     * Id of the header article, set only when a non-empty page 1 arrives.
     */
    private String mFirstID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_culture_back, container, false);
        initView();
        return view;
    }

    private void initView() {
        dialog = new RequestDialog(getActivity(), R.style.ProgressDialog);

        ly_Back = (LinearLayout) view.findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        // The back button is hidden but keeps its layout space and its listener.
        ly_Back.setVisibility(View.INVISIBLE);
        tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        tv_Title.setText("城市文化");

        ly_culture = (LinearLayout) view.findViewById(R.id.ly_culture);
        ly_culture.setOnClickListener(this);
        iv_culture = (ImageView) view.findViewById(R.id.iv_culture);
        tv_culture = (TextView) view.findViewById(R.id.tv_culture);
        ly_culture_line = (LinearLayout) view.findViewById(R.id.ly_culture_line);
        ly_history = (LinearLayout) view.findViewById(R.id.ly_history);
        ly_history.setOnClickListener(this);
        iv_history = (ImageView) view.findViewById(R.id.iv_history);
        tv_history = (TextView) view.findViewById(R.id.tv_history);
        ly_history_line = (LinearLayout) view.findViewById(R.id.ly_history_line);
        ly_custom = (LinearLayout) view.findViewById(R.id.ly_custom);
        ly_custom.setOnClickListener(this);
        iv_custom = (ImageView) view.findViewById(R.id.iv_custom);
        tv_custom = (TextView) view.findViewById(R.id.tv_custom);
        ly_custom_line = (LinearLayout) view.findViewById(R.id.ly_custom_line);
        ly_festival = (LinearLayout) view.findViewById(R.id.ly_festival);
        ly_festival.setOnClickListener(this);
        iv_festival = (ImageView) view.findViewById(R.id.iv_festival);
        tv_festival = (TextView) view.findViewById(R.id.tv_festival);
        ly_festival_line = (LinearLayout) view.findViewById(R.id.ly_festival_line);

        lv_culture = (PullToRefreshListView) view.findViewById(R.id.lv_culture);
        ListView actualListView = lv_culture.getRefreshableView();
        //头部
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 216));
        View head = getActivity().getLayoutInflater().inflate(R.layout.adapter_index_culture_two, lv_culture, false);
        head.setLayoutParams(lp);
        imgv_culture_one = (SimpleDraweeView) head.findViewById(R.id.imgv_culture_one);
        tv_culture_one_title = (TextView) head.findViewById(R.id.tv_culture_one_title);
        tv_culture_one_content = (TextView) head.findViewById(R.id.tv_culture_one_content);
        // The click handler treats list position 1 as this header and positions from 2 onward as
        // CityCultureList rows.
        actualListView.addHeaderView(head);

        lv_culture.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A full reload: page 1 again with the list emptied, so the header is refilled
                // from the new first item.
                page = 1;
                CityCultureList.clear();
                getCityCulture();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is raised before the request, and onFailResult steps it back if that load
                // fails.
                page++;
                getCityCulture();
            }
        });
        // Enables both pull-down reload and pull-up load-more.
        lv_culture.setMode(PullToRefreshBase.Mode.BOTH);

        lv_culture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 opens the header article; position 4 opens CityCultureList.get(2),
                // since rows start at position 2.
                if (position==1){
                    toInfoActivity(mFirstID, titleName, PolicyDetailActivity.class);
                }else {
                    String id2 = CityCultureList.get(position - 2).getId();
                    // A row whose article has no id shows a toast instead of opening.
                    if (id2 != null) {
                        toInfoActivity(id2, titleName, PolicyDetailActivity.class);
                    } else {
                        Util_Toast.ToastShowText(getActivity(), "暂无数据");
                    }
                }
            }
        });

        mIndexCultureAdapter = new Index_Culture_Adapter(getActivity(), CityCultureList);
        lv_culture.setAdapter(mIndexCultureAdapter);

        // The first load uses the default column, CITY_CULTURE.
        page = 1;
        CityCultureList.clear();
        getCityCulture();
    }

    /**
     * Starts the given activity class with the article id and title as the "id" and "title"
     * extras.
     */
    private void toInfoActivity(String itemid, String webTitle, Class c) {
        Intent newsintnet = new Intent();
        newsintnet.setClass(getActivity(), c);
        newsintnet.putExtra("id", itemid);
        newsintnet.putExtra("title", webTitle);
        getActivity().startActivity(newsintnet);
    }

    @Override
    public void onClick(View view) {
        // Each tab highlights itself through setView and then swaps its icon to the green variant.
        // It then empties the list, resets page and reloads with its own column code and detail
        // title. ly_Back also routes here but matches no case, so it does nothing.
        switch (view.getId()) {
            case R.id.ly_culture:
                setView(tv_culture, ly_culture_line);
                iv_culture.setImageResource(R.mipmap.icon_culture_green);

                CityCultureList.clear();
                page = 1;
                type = "CITY_CULTURE";
                titleName = "文化详情";
                getCityCulture();
                break;
            case R.id.ly_history:
                setView(tv_history, ly_history_line);
                iv_history.setImageResource(R.mipmap.icon_history_green);

                CityCultureList.clear();
                page = 1;
                type = "CITY_HISTORY";
                titleName = "历史详情";
                getCityCulture();
                break;
            case R.id.ly_custom:
                setView(tv_custom, ly_custom_line);
                iv_custom.setImageResource(R.mipmap.icon_custom_green);

                CityCultureList.clear();
                page = 1;
                type = "CITY_CUSTOMS";
                titleName = "习俗详情";
                getCityCulture();
                break;
            case R.id.ly_festival:
                setView(tv_festival, ly_festival_line);
                iv_festival.setImageResource(R.mipmap.icon_festival_green);

                CityCultureList.clear();
                page = 1;
                type = "CITY_FESTIVAL";
                titleName = "节日详情";
                getCityCulture();
                break;
        }
    }

    /**
     * Resets all four icons to their _no version, greys every label and hides every underline. It
     * then colours the chosen label and shows its underline. Callers set the green icon afterward,
     * because this method would overwrite it.
     */
    private void setView(TextView textView, LinearLayout linearLayout) {
        iv_culture.setImageResource(R.mipmap.icon_culture_no);
        iv_history.setImageResource(R.mipmap.icon_history_no);
        iv_custom.setImageResource(R.mipmap.icon_custom_no);
        iv_festival.setImageResource(R.mipmap.icon_festival_no);
        tv_culture.setTextColor(Color.parseColor("#666666"));
        tv_history.setTextColor(Color.parseColor("#666666"));
        tv_custom.setTextColor(Color.parseColor("#666666"));
        tv_festival.setTextColor(Color.parseColor("#666666"));
        ly_culture_line.setVisibility(View.INVISIBLE);
        ly_history_line.setVisibility(View.INVISIBLE);
        ly_custom_line.setVisibility(View.INVISIBLE);
        ly_festival_line.setVisibility(View.INVISIBLE);

        textView.setTextColor(Color.parseColor("#15A839"));
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads one page of the current column. Only ret 0 is processed; any other ret leaves the list
     * unchanged. Failures and network errors appear as toasts, and a failed load-more steps page
     * back. Every response and every failure ends the pull-to-refresh, so an empty page or a
     * non-zero ret does not leave it spinning.
     */
    private void getCityCulture() {
        RequestPresent present = new RequestPresent<>(dialog, getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("DataCityCulture", response.body().toString() + "");
                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    ArrayList<CityCulture> newarrayList = (ArrayList<CityCulture>) baseData.getData();
                    if (newarrayList.size() > 0) {
                        // The header takes the first item, which is then removed, so a first page
                        // of five adds four rows; later pages add all of theirs.
                        if (page == 1) {
                            mFirstID = newarrayList.get(0).getId();
                            String frontImg = newarrayList.get(0).getFrontImg();//图片
                            String articleTitle = newarrayList.get(0).getArticleTitle();//标题
                            String conAbstract = newarrayList.get(0).getConAbstract();//简介
                            IndexCultureFragment.this.setInfoFirst(frontImg, articleTitle, conAbstract);
                            newarrayList.remove(0);
                        }
                        CityCultureList.addAll(newarrayList);
                        mIndexCultureAdapter.notifyDataSetChanged();
                    } else {
                        Util_Toast.ToastShowText(getActivity(), "暂无数据");
                    }
                }
                lv_culture.onRefreshComplete();
            }

            @Override
            public void onFailResult(String message) {
                lv_culture.onRefreshComplete();
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                // Only a toast here; the refresh indicator and page are left as they are.
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });

        // siteCode is fixed, columnCode comes from the tab, currPage is sent as text and pageSize
        // is five. loginId is added only when a login id is present.
        HashMap httpParams = new HashMap<>();
        httpParams.put("siteCode", "SITE_PORTAL");
        httpParams.put("columnCode", type);
        httpParams.put("currPage", page + "");
        httpParams.put("pageSize", "5");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            httpParams.put("loginId", MainApplication.getLoginId());
        }
        // SignatureUtil receives the parameters collected so far, and its result is merged into
        // the same map; a parameter put after this line is not passed to it.
        httpParams.putAll(SignatureUtil.getCommomPararem(httpParams));

        present.getResult(present.apiService.getArticleListByCode(httpParams));
    }

    /**
     * 设置第一个数据
     */
    private void setInfoFirst(String frontImg, String articleTitle, String conAbstract) {
        // Clearing first means a null frontImg leaves no stale picture from a previous column. A
        // null title or abstract, however, keeps the old text.
        imgv_culture_one.setImageURI("");
        if (frontImg != null) {
            // frontImg is a relative path appended to a server prefix resolved through
            // ServerHost.of.
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + frontImg);
            imgv_culture_one.setImageURI(uri);
        }
        if (articleTitle != null) {
            tv_culture_one_title.setText(articleTitle);
        }
        if (conAbstract != null) {
            tv_culture_one_content.setText(conAbstract);
        }
    }
}
