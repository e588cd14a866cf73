/*
 * A fragment that shows an auto-rotating image banner for one scenic spot, with a row of dot
 * indicators. onCreateView inflates the layout. initView attaches MyAdapter and the page listener
 * to the ViewPager, then requests the scenic detail. The comma-separated image names in the
 * response become URLs, then SimpleDraweeViews in imageViews and dots in pointLinear, after which
 * the adapter is notified. Between onStart and onStop, a scheduler runs ScrollTask every five
 * seconds. The task advances currentItem and posts to handler, so the page changes on the main
 * thread. changePointView keeps the dots and currentItem matched to the selected page.
 */
package com.obrabex.aihuaan.Module.Index_Home.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Info_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONObject;

public class Banner_Fragment_Sceney extends Base_Fragment {
    private Gson mGson;
    private View view;
    private ViewPager viewPager1;
    private int[] viewId;
    private List<View> imageViews = new ArrayList<View>();
    /**
     * Index of the page to show next. ScrollTask writes it on the scheduler thread, and the main
     * thread writes it through changePointView.
     */
    private int currentItem = 0;
    private ScheduledExecutorService scheduledExecutorService;
    private MyAdapter myAdapter;
    private TextView tv_fragment_count;
    private TextView tv_fragment_num;
    private LinearLayout pointLinear = null;
    /**
     * Holds the full image URLs built from the response, in the same order as the comma-separated
     * names.
     */
    private List<String> bannerStrList = new ArrayList<String>();
    /**
     * Bound to the looper of the thread that constructs the fragment. Every message, whatever it
     * holds, only moves the pager to currentItem.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            viewPager1.setCurrentItem(currentItem);
        };
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_banner_back, container, false);
        initView();
        return view;
    }

    private void initView() {
        mGson = new Gson();
        tv_fragment_num = (TextView) view.findViewById(R.id.tv_fragment_num);
        tv_fragment_count = (TextView) view.findViewById(R.id.tv_fragment_count);
        pointLinear = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
        pointLinear.setDividerPadding(60);

        viewPager1 = (ViewPager) view.findViewById(R.id.vp1);
        //设置Adapter
        myAdapter = new MyAdapter();
        viewPager1.setAdapter(myAdapter);

        viewPager1.setOnPageChangeListener(new MyPageChangeListener());
        // Sends the detail request once each time the view is created. The banner stays empty
        // until the response arrives.
        packagesInfoall();
    }
    @Override
    public void onStart() {
        //开始轮播效果
        //          该例子中使用一个线程池ScheduledExecutorService
        //          周期性地切换图片。
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes after one second, then one every five seconds. A new executor is
        // created on each onStart because the one from the previous onStop was shut down and
        // cannot take new tasks.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        super.onStart();
    }
    /**
     * 当Fragment不可见的时候停止切换
     */
    @Override
    public void onStop() {
        //如果不再需要在后台执行Runnable对象,则停止切换
        scheduledExecutorService.shutdown();
        super.onStop();
    }

    //换行切换任务
    private class ScrollTask implements Runnable {

        /**
         * Moves forward one page and wraps at the end. For example, with 3 images, currentItem 2
         * becomes (2+1)%3 = 0, so the banner returns to the first page.
         */
        public void run() {
            synchronized (viewPager1) {
                //图片未加载时不切换，避免除零异常终止定时任务
                if (imageViews.size() == 0) {
                    return;
                }
                //当前页自增1
                //当前位置与imageViews的长度求余
                currentItem = (currentItem + 1) % imageViews.size();

                //更新界面
                handler.obtainMessage().sendToTarget();
            }
        }
    }
    //ViewPager的PageChangeListener
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Fires both for user swipes and for the timer's setCurrentItem, so the dots follow either
         * kind of page change.
         */
        public void onPageSelected(int position) {
            changePointView(position);
        }

    }

    /**
     * Index of the dot currently marked active. It starts at 0, which matches the first dot being
     * made active when the dots are built.
     */
    int positon = 0;

    /**
     * 改变点视图
     * @param positon
     */
    public void changePointView(int positon) {
        // this.positon is the previously active dot and the parameter is the new one. If either
        // index has no child, for example before the dots are built, nothing changes, not even
        // currentItem.
        View oldPointView = pointLinear.getChildAt(this.positon);

        View newPointview = pointLinear.getChildAt(positon);

        if (oldPointView == null || newPointview == null) {
            return;
        }

        ImageView oldimView = (ImageView) oldPointView;

        ImageView newimView = (ImageView) newPointview;

        oldimView.setBackgroundResource(R.mipmap.banner_normal);

        newimView.setBackgroundResource(R.mipmap.banner_active);

        this.positon = positon;
        // Syncs the timer with the selected page, so after a swipe the next tick moves to the page
        // after the one the user chose.
        currentItem = positon;
    }
    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Stays at 0 until the banner response is processed, so the pager shows no pages
            // before then.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position maps to one pre-built view. The view itself is returned as the key,
            // and isViewFromObject compares keys by identity.
            View view = imageViews.get(position);
            container.addView(view);
            return imageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null gives the pager no saved adapter state, and restoreState ignores what
            // it is passed.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }
    /**
     * 获取景区详情并加载banner图片
     */
    private void packagesInfoall() {
        // The scenic id is a fixed value, so every instance of this fragment loads the same spot's
        // banner.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("id", "2938e3bd938f4bdc93083f25fd9e4fca");
        // Both callbacks check getActivity before and after switching to the UI thread, because
        // the fragment can detach at either point. They touch views only inside runOnUiThread.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/scenic/detail"), mMap, getActivity(), true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        Scenic_Info_Data mScenicInfoAll = mGson.fromJson(jsonObject.toString(), Scenic_Info_Data.class);
                        //对banner组进行赋值
                        if (mScenicInfoAll.data.getImages() != null) {
                            // Each name gets the server's upload path as a prefix. For example,
                            // "a.jpg,b.jpg" gives two URLs and "a.jpg" gives one.
                            String bannerS = mScenicInfoAll.data.getImages();
                            //不包含，即个数位1
                            if (!bannerS.contains(",")) {
                                //直接赋值
                                bannerStrList.add(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bannerS);
                            } else {
                                //包含,分割
                                String[] str = bannerS.split(",");
                                for (int i = 0; i < str.length; i++) {
                                    //循环赋值
                                    bannerStrList.add(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + str[i]);
                                }
                            }
                            //初始化imageViews
                            imageViews = new ArrayList<View>();
                            //初始化要展示的ImageView
                            for (int i = 0; i < bannerStrList.size(); i++) {
                                // These views are added to a new imageViews list instead of the
                                // old one, so getCount and instantiateItem see only this
                                // response's views.
                                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getActivity());
                                //支持jpg,png,gif
                                simpleDraweeView.setImageURI(Uri.parse(bannerStrList.get(i)));
                                imageViews.add(simpleDraweeView);
                            }
                            // Clears the old dots so that one dot is built per image in the new
                            // list.
                            pointLinear.removeAllViews();
                            for (int i = 0; i < imageViews.size(); i++) {
                                ImageView point = new ImageView(getActivity());
                                // With a single image the dot row is hidden, and with more it is
                                // shown. If there are no images, the loop never runs and the row
                                // keeps its previous visibility.
                                if (imageViews.size() == 1) {
                                    pointLinear.setVisibility(View.GONE);
                                } else {
                                    pointLinear.setVisibility(View.VISIBLE);
                                }
                                // The first dot starts active, which matches currentItem and
                                // positon starting at 0.
                                if (i == 0) {
                                    point.setBackgroundResource(R.mipmap.banner_active);
                                } else {
                                    point.setBackgroundResource(R.mipmap.banner_normal);
                                }
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, so the gap between dots is 8 px in
                                // total whatever the screen density.
                                params.setMargins(4, 0, 4, 0);
                                point.setLayoutParams(params);
                                pointLinear.addView(point);
                            }
                            // Tells the pager that the page count has changed, so it builds pages
                            // from the new imageViews.
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure a "network error" toast is shown and there is no retry. The banner
                // stays empty, and ScrollTask keeps returning early because imageViews is empty.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        Util_Toast.ToastShowText(getActivity(), "网络错误");
                    }
                });
            }
        });
    }
}
