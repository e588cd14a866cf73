/*
 * Shows a swipeable gallery of server images, each with an optional caption. The caller passes
 * relative image paths, and optionally captions, through Set_Data. onCreateView then inflates the
 * layout, and initView builds one SimpleDraweeView per path, loading it from a fixed prefix
 * wrapped by ServerHost.of. MyAdapter pages through those prebuilt views, and MyPageChangeListener
 * keeps the counter, caption and indicator dots in step with the selected page. Set_Data has to
 * run before the view is created, because initView reads the list size straight away.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;
import java.util.List;

public class ImgUrls_Back_Fragment extends Base_Fragment {

    private ViewPager viewPager1;
    private List<SimpleDraweeView> imageViews;
    private View view;
    private int currentItem = 0;
    private LinearLayout pointLinear = null;
    private ArrayList<String> imgeurls;

    private TextView tv_position;
    private TextView tv_imgurls_size;
    private TextView tv_name;
    private ArrayList<String> text;

    private String type = "";

    public ImgUrls_Back_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_imgurls, container, false);
        initView();
        return view;
    }

    /**
     * A type of exactly "no" selects the first image prefix in initView; any other value,
     * including null, selects the other prefix.
     */
    public void  Set_Data(ArrayList<String> imgeurls,String type){
        this.imgeurls = imgeurls;
        this.type = type;
    }

    /**
     * Captions are read by page index, so text needs an entry for every URL. This overload leaves
     * type at "", which selects the second prefix.
     */
    public void  Set_Data(ArrayList<String> imgeurls,ArrayList<String> text){
        this.imgeurls = imgeurls;
        this.text = text;
    }

    /**
     * 绑定控件
     */
    private void initView() {
        pointLinear = (LinearLayout) view.findViewById(R.id.gallery_point_linear);
        tv_position = (TextView) view.findViewById(R.id.tv_position);
        tv_imgurls_size = (TextView) view.findViewById(R.id.tv_imgurls_size);
        // Only the total is written here, after a slash; five URLs show "/5".
        tv_imgurls_size.setText("/"+imgeurls.size());
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        // ViewPager does not call onPageSelected for the initial page, so the first caption is set
        // here.
        if(text != null){
            tv_name.setText(text.get(0));
        }
        imageViews = new ArrayList<>();
        for(int i=0;i<imgeurls.size();i++){
            // This local shadows the view field; after the loop, view again refers to the inflated
            // layout.
            SimpleDraweeView view = new SimpleDraweeView(getActivity()) ;
            if(type !=null && type.equals("no")){
                view.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+imgeurls.get(i)));
            }else{
                view.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/n")+imgeurls.get(i)));
            }
            imageViews.add(view);
        }
        viewPager1 = (ViewPager) view.findViewById(R.id.vp1);
        viewPager1.setAdapter(new MyAdapter());
        viewPager1.setOnPageChangeListener(new MyPageChangeListener());
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View imageView = imageViews.get(position);
            // A tap on any image finishes the host activity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            ((ViewPager) container).addView(imageView);
            // Returning the page view itself lets isViewFromObject match pages by identity.
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        public void onPageSelected(int position) {
            // Keeps the dots, the 1-based counter and the caption on the new page; index 2 shows
            // "3".
            changePointView(position);

            tv_position.setText((position+1)+"");

            if(text!= null){
                tv_name.setText(text.get(position));
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * 记录当前停留页
     */
    int positon = 0;

    /**
     * 改变底部焦点导航点
     */
    public void changePointView(int newPositon) {
        // positon holds the dot that is lit now. If pointLinear has no child at either index, the
        // method returns without updating positon or currentItem. Moving from 0 to 2 with three
        // dots unfocuses dot 0, focuses dot 2 and sets both fields to 2.
        View oldView = pointLinear.getChildAt(positon);
        View newView = pointLinear.getChildAt(newPositon);
        if (oldView == null || newView == null) {
            return;
        }
        ((ImageView) oldView).setBackgroundResource(R.drawable.page_indicator_unfocused);
        ((ImageView) newView).setBackgroundResource(R.drawable.page_indicator_focused);
        positon = newPositon;
        currentItem = newPositon;
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any message moves the pager to currentItem, the page that changePointView last
            // recorded.
            viewPager1.setCurrentItem(currentItem);
        }
    };
}
