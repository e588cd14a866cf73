/*
 * Builds a full-width drop-down menu that shows the goods list's category and sort options in a
 * ListView under a row of four tab headers. The constructor inflates the layout, fills two fixed
 * label lists, styles the tabs through selectShow for the given TypeFiltrate, wires the tab clicks
 * and hands the caller's list to MyAdapter. The static typeFiltrate, together with the selection
 * indexes held in GoodsListActivity, decides which tab is highlighted and which row MyAdapter
 * marks. Callers create it, may set offsets and listeners, then call one of the show methods.
 * Every dismissal passes SHOW_NO_TRANSPARENCE to backgroundAlpha and notifies the optional
 * OnPopDismissListener.
 */
package com.obrabex.aihuaan.Widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obrabex.aihuaan.Module.Goods.Activity.GoodsListActivity;
import com.obrabex.aihuaan.Module.Goods.Data.TypeFiltrate;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.business.home.BusinessBannerBean;

import java.util.ArrayList;
import java.util.List;

public class PopupWindowUtil {
    //透明度
    public static final double SHOW_NO_TRANSPARENCE = 1;
    /**
     * Passed to backgroundAlpha when the popup is built; SHOW_NO_TRANSPARENCE (1) is passed when
     * it is dismissed.
     */
    public static final double SHOW_TRANSPARENCE = 0.6;

    /**
     * Fixed tab labels that selectShow indexes with GoodsListActivity.allSelect (0 to 4) and
     * smartSortSelect (0 to 2); they are separate from dataList, which feeds the ListView.
     */
    private List<String> dataAllList = new ArrayList<String>();
    private List<String> dataSmartList = new ArrayList<String>();
    /**
     * The caller's list, shared by reference with MyAdapter; tab clicks clear and refill this same
     * object, so notifyDataSetChanged shows the new options and the caller's list changes too.
     */
    private List<String> dataList;
    private ListView listView;
    private PopupWindow window;
    /**
     * Drop-down offsets used by showAsDropDown; they stay 0 unless setOff is called first.
     */
    private int xOff;
    private int yOff;
    private Context mContext;
    // 添加弹出窗口关闭事件
    private OnPopDismissListener mOnPopDismissListener;
    /**
     * Static, so it is shared by every instance and read by MyAdapter.getView for each row;
     * whichever constructor or tab click set it last decides the highlighting.
     */
    public static TypeFiltrate typeFiltrate;// 筛选的状态
    //轮播图
    private ConvenientBanner convenientBanner;//轮播图
    private ArrayList<BusinessBannerBean> bannerList = new ArrayList<>();
    private ArrayList<String> imgList = new ArrayList<>();
    //全类别
    private LinearLayout ly_All;// 全类别
    private LinearLayout ly_all_bg, ly_all_line;// 全类别背景,分界线
    private TextView tv_all;// 自定义标题
    private ImageView iv_all;// 类别背景
    //距离优先
    private LinearLayout ly_Near;// 距离优先
    private LinearLayout ly_near_bg, ly_near_line;// 距离优先背景,分界线
    private TextView tv_near;// 自定义标题
    private ImageView iv_near;// 类别背景
    //智能排序
    private LinearLayout ly_smart_sort;// 智能排序
    private LinearLayout ly_smart_sort_bg, ly_smart_sort_line;// 智能排序,分界线
    private TextView tv_smart_sort;// 自定义标题
    private ImageView iv_smart_sort;// 自定义背景
    //筛选
    private LinearLayout ly_filtrate;// 筛选
    private LinearLayout ly_filtrate_bg, ly_filtrate_line;// 筛选背景,分界线
    private TextView tv_filtrate;// 自定义标题
    private ImageView iv_filtrate;// 自定义背景
    /**
     * Shared by the category and sort tabs: when false a tab tap only sets it and closes the
     * window; when true the tap clears it and swaps the list to that tab's options.
     */
    private boolean isFirst = false;
    private LinearLayout ll_food_list_shadow;//空白区点击回到原装

    private MyAdapter myAdapter;

    private TextView film_pop_title;

    public PopupWindowUtil(final Activity context, List<String> dataList, TypeFiltrate typeFiltrate) {
        //设置透明背景
        mContext = context;
        // Called before the window exists; the dismiss listener later calls it again with
        // SHOW_NO_TRANSPARENCE.
        backgroundAlpha(context, SHOW_TRANSPARENCE);

        //初始化PopupWindow
        window = new PopupWindow(context);

        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置大小
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setFocusable(true); //设置PopupWindow可获得焦点
        // A non-null background lets the window react to outside touches and the back key on older
        // Android releases, which setOutsideTouchable depends on.
        window.setBackgroundDrawable(new BitmapDrawable()); //设置PopupWindow的背景

        // Must be assigned before selectShow below and before the adapter draws rows, since both
        // read the static field.
        PopupWindowUtil.typeFiltrate = typeFiltrate;
        View view = LayoutInflater.from(context).inflate(R.layout.lv_pw_menu, null); //获取视图

        //轮播图
        convenientBanner = view.findViewById(R.id.convenientBanner);
        //全类别
        ly_All = view.findViewById(R.id.ly_All);
        ly_all_bg = view.findViewById(R.id.ly_all_bg);
        ly_all_line = view.findViewById(R.id.ly_all_line);
        tv_all = view.findViewById(R.id.tv_all);
        iv_all = view.findViewById(R.id.iv_all);
        //距离优先
        ly_Near = view.findViewById(R.id.ly_Near);
        ly_near_bg = view.findViewById(R.id.ly_near_bg);
        ly_near_line = view.findViewById(R.id.ly_near_line);
        tv_near = view.findViewById(R.id.tv_near);
        iv_near = view.findViewById(R.id.iv_near);
        //智能排序
        ly_smart_sort = view.findViewById(R.id.ly_smart_sort);
        ly_smart_sort_bg = view.findViewById(R.id.ly_smart_sort_bg);
        ly_smart_sort_line = view.findViewById(R.id.ly_smart_sort_line);
        tv_smart_sort = view.findViewById(R.id.tv_smart_sort);
        iv_smart_sort = view.findViewById(R.id.iv_smart_sort);
        //筛选
        ly_filtrate = view.findViewById(R.id.ly_filtrate);
        ly_filtrate_bg = view.findViewById(R.id.ly_filtrate_bg);
        ly_filtrate_line = view.findViewById(R.id.ly_filtrate_line);
        tv_filtrate = view.findViewById(R.id.tv_filtrate);
        iv_filtrate = view.findViewById(R.id.iv_filtrate);
        //空白区点击回到原装
        ll_food_list_shadow = view.findViewById(R.id.ll_food_list_shadow);

        // Five category labels (indexes 0 to 4) and three sort labels (0 to 2); selectShow throws
        // IndexOutOfBoundsException if GoodsListActivity's selection indexes fall outside these
        // ranges.
        dataAllList.clear();
        dataAllList.add("全部");
        dataAllList.add("美食");
        dataAllList.add("特产");
        dataAllList.add("住宿");
        dataAllList.add("娱乐");
        dataSmartList.clear();
        dataSmartList.add("距离优先");
        dataSmartList.add("价低优先");
        dataSmartList.add("价高优先");

        // The list must be modifiable, since the tab handlers call clear and add on it.
        this.dataList = dataList;
        selectShow(typeFiltrate);// 根据不同的类型加载不同的背景

        // 全类别
        ly_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: isFirst starts false, so the first tap on this tab sets it to true and
                // closes the window; the next tap on this tab or the sort tab resets it and loads
                // the five category options.
                if (isFirst) {
                    isFirst = false;
                    showAll();//全部背景
                    PopupWindowUtil.typeFiltrate = TypeFiltrate.ALL;
                    selectShow(PopupWindowUtil.typeFiltrate);// 根据不同的类型加载不同的背景
                    PopupWindowUtil.this.dataList.clear();
                    PopupWindowUtil.this.dataList.add("全部");
                    PopupWindowUtil.this.dataList.add("美食");
                    PopupWindowUtil.this.dataList.add("特产");
                    PopupWindowUtil.this.dataList.add("住宿");
                    PopupWindowUtil.this.dataList.add("娱乐");
                    // The adapter holds the same list object, so this redraw shows the new items
                    // and, with typeFiltrate now ALL, marks row GoodsListActivity.allSelect.
                    myAdapter.notifyDataSetChanged();
                } else {
                    isFirst = true;
                    dismiss();
                }
            }
        });

        // 距离优先
        ly_Near.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The distance tab only closes the window; it changes neither typeFiltrate nor the
                // list.
                dismiss();
            }
        });

        // 智能排序
        ly_smart_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirst) {
                    isFirst = false;
                    showSmartSort();//智能排序背景
                    PopupWindowUtil.typeFiltrate = TypeFiltrate.SMARTSORT;
                    selectShow(PopupWindowUtil.typeFiltrate);// 根据不同的类型加载不同的背景
                    PopupWindowUtil.this.dataList.clear();
                    PopupWindowUtil.this.dataList.add("距离优先");
                    PopupWindowUtil.this.dataList.add("价低优先");
                    PopupWindowUtil.this.dataList.add("价高优先");
                    // With typeFiltrate now SMARTSORT, the redraw marks row
                    // GoodsListActivity.smartSortSelect.
                    myAdapter.notifyDataSetChanged();
                } else {
                    isFirst = true;
                    dismiss();
                }
            }
        });
        //空白区
        ll_food_list_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on this area close the window, which also runs the dismiss listener set
                // below.
                dismiss();
            }
        });

        // 筛选
        ly_filtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The click handlers above read myAdapter only when a tap happens, after this assignment
        // has run.
        myAdapter = new MyAdapter(context, this.dataList);
        listView = (ListView) view.findViewById(R.id.lv_pop_list);
        listView.setAdapter(myAdapter);
        // Stores the window on the list view so an item click listener, which receives the
        // ListView as its parent argument, can fetch the window from its tag.
        listView.setTag(window);

        window.setContentView(view);

        // popupwindow消失监听方法
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every close path, including dismiss() and outside touches, so the
                // background restore and the callback happen once per close.
                window.dismiss();
                backgroundAlpha(context, SHOW_NO_TRANSPARENCE);
                if (mOnPopDismissListener != null) {
                    mOnPopDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * ALL and SMARTSORT set both label texts from the fixed lists, color the active label, point
     * its arrow up and the other down, then apply the background pattern; NEAR and FILTRATE only
     * apply the background pattern. A null argument throws NullPointerException at the switch.
     */
    private void selectShow(TypeFiltrate typeFilrate) {
        switch (typeFilrate) {
            case ALL:
                tv_all.setText(dataAllList.get(GoodsListActivity.allSelect));
                tv_all.setTextColor(mContext.getResources().getColor(R.color.A31B24D));
                iv_all.setBackgroundResource(R.mipmap.ic_shape_up);//向上
                tv_smart_sort.setText(dataSmartList.get(GoodsListActivity.smartSortSelect));
                tv_smart_sort.setTextColor(mContext.getResources().getColor(R.color.A333333));//文字黑色
                iv_smart_sort.setBackgroundResource(R.mipmap.down);//向下
                showAll();
                break;
            case NEAR:
                showNear();
                break;
            case SMARTSORT:
                tv_all.setText(dataAllList.get(GoodsListActivity.allSelect));
                tv_all.setTextColor(mContext.getResources().getColor(R.color.A333333));
                iv_all.setBackgroundResource(R.mipmap.down);//向下
                tv_smart_sort.setText(dataSmartList.get(GoodsListActivity.smartSortSelect));
                tv_smart_sort.setTextColor(mContext.getResources().getColor(R.color.A31B24D));
                iv_smart_sort.setBackgroundResource(R.mipmap.ic_shape_up);//向上
                showSmartSort();
                break;
            case FILTRATE:
                showFiltrate();
                break;
        }

    }

    // 全部显示状态
    private void showAll() {
        // Category tab keeps the pop_filtrate background while the other three tabs get
        // transparent containers and visible dividers; the category tab's own container and
        // divider are left as they were.
        ly_all_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_Near.setBackgroundResource(R.color.transparent);
        ly_near_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_near_line.setVisibility(LinearLayout.VISIBLE);
        ly_smart_sort.setBackgroundResource(R.color.transparent);
        ly_smart_sort_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_smart_sort_line.setVisibility(LinearLayout.VISIBLE);
        ly_filtrate.setBackgroundResource(R.color.transparent);
        ly_filtrate_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_filtrate_line.setVisibility(LinearLayout.VISIBLE);

    }

    // 距离显示状态
    private void showNear() {
        // The near tab's inner background turns transparent and its divider is hidden, while the
        // other three tabs get transparent containers, pop_filtrate backgrounds and visible
        // dividers.
        ly_All.setBackgroundResource(R.color.transparent);
        ly_all_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_all_line.setVisibility(LinearLayout.VISIBLE);
        ly_near_bg.setBackgroundResource(R.color.transparent);
        ly_near_line.setVisibility(LinearLayout.GONE);
        ly_smart_sort.setBackgroundResource(R.color.transparent);
        ly_smart_sort_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_smart_sort_line.setVisibility(LinearLayout.VISIBLE);
        ly_filtrate.setBackgroundResource(R.color.transparent);
        ly_filtrate_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_filtrate_line.setVisibility(LinearLayout.VISIBLE);
    }

    // 智能排序显示状态
    private void showSmartSort() {
        // The sort tab's own background stays pop_filtrate and its container and divider are not
        // touched; only the other three tabs are reset.
        ly_All.setBackgroundResource(R.color.transparent);
        ly_all_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_all_line.setVisibility(LinearLayout.VISIBLE);
        ly_Near.setBackgroundResource(R.color.transparent);
        ly_near_bg.setBackgroundResource(R.drawable.pop_filtrate);//颜色一样
        ly_near_line.setVisibility(LinearLayout.VISIBLE);
        ly_smart_sort_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_filtrate.setBackgroundResource(R.color.transparent);
        ly_filtrate_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_filtrate_line.setVisibility(LinearLayout.VISIBLE);
    }

    // 筛选显示状态
    private void showFiltrate() {
        // Same pattern as showNear but for the filter tab: its inner background turns transparent
        // and its divider is hidden.
        ly_All.setBackgroundResource(R.color.transparent);
        ly_all_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_all_line.setVisibility(LinearLayout.VISIBLE);
        ly_Near.setBackgroundResource(R.color.transparent);
        ly_near_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_near_line.setVisibility(LinearLayout.VISIBLE);
        ly_smart_sort.setBackgroundResource(R.color.transparent);
        ly_smart_sort_bg.setBackgroundResource(R.drawable.pop_filtrate);
        ly_smart_sort_line.setVisibility(LinearLayout.VISIBLE);
        ly_filtrate_bg.setBackgroundResource(R.color.transparent);
        ly_filtrate_line.setVisibility(LinearLayout.GONE);
    }

    /**
     * Positions index the current dataList, which tab switches refill, so the same position can
     * name a category or a sort option depending on typeFiltrate.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    // 设置popupWindow消失监听方法
    public void setOnPopDismissListener(OnPopDismissListener mOnPopDismissListener) {
        this.mOnPopDismissListener = mOnPopDismissListener;
    }

    /**
     * Fires the dismiss listener set in the constructor.
     */
    public void dismiss() {
        window.dismiss();
    }

    public void setOff(int x, int y) {
        xOff = x;
        yOff = y;
    }

    // 在特定的View下 弹出窗口
    public void showAsDropDown(View parent, int type) {
        // Replaces the MATCH_PARENT height from the constructor so the drop-down wraps its
        // content.
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); //设置大小
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Uses the offsets from setOff, 0 and 0 by default.
        window.showAsDropDown(parent, xOff, yOff);
    }

    public void showCenter(View parent) {
        // Centers the window over parent's window with no offsets and keeps the MATCH_PARENT
        // height from the constructor.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showRight(View parent) {
        window.showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    /**
     * Draws the option rows; the check image appears on the row whose position equals the
     * selection index for the current static typeFiltrate.
     */
    class MyAdapter extends BaseAdapter {
        private List<String> mDatas;
        private Context context;

        public MyAdapter(Context context, List<String> mDatas) {
            this.context = context;
            // A null list is replaced with an empty one, giving zero rows.
            this.mDatas = (mDatas == null ? new ArrayList<String>() : mDatas);
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids refer to different options after the list is
            // refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call; convertView is not reused.
            View item = LayoutInflater.from(context).inflate(R.layout.lv_item_pw_menu, null);
            TextView textView = (TextView) item.findViewById(R.id.tv_item_pw_menu);
            ImageView imageView = (ImageView) item.findViewById(R.id.iv_combined);
            item.setTag(textView);
            textView.setText(getItem(position) + "");

            // Example: with typeFiltrate SMARTSORT and smartSortSelect 1, row 1 shows the check
            // image in the highlight color while rows 0 and 2 are gray with no image; NEAR and
            // FILTRATE only toggle the image and keep the layout's text color.
            switch (typeFiltrate) {
                case ALL:
                    if (position == GoodsListActivity.allSelect) {
                        imageView.setVisibility(View.VISIBLE);
                        textView.setTextColor(context.getResources().getColor(R.color.A31B24D));
                    } else {
                        imageView.setVisibility(View.GONE);
                        textView.setTextColor(context.getResources().getColor(R.color.color_tv_gray_c70));
                    }
                    break;
                case NEAR:
                    if (position == GoodsListActivity.nearSelect) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    break;
                case SMARTSORT:
                    if (position == GoodsListActivity.smartSortSelect) {
                        imageView.setVisibility(View.VISIBLE);
                        textView.setTextColor(context.getResources().getColor(R.color.A31B24D));
                    } else {
                        imageView.setVisibility(View.GONE);
                        textView.setTextColor(context.getResources().getColor(R.color.color_tv_gray_c70));
                    }
                    break;
                case FILTRATE:
                    if (position == GoodsListActivity.filtrateSelect) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    break;
            }

            return item;
        }
    }

    public interface OnPopDismissListener {
        void onDismiss();
    }

    public class LiYangConfigViewHolder {
        LinearLayout configLinearLayout;
        TextView configTitleTextView;
    }

    // 背景透明度调整，目前为空实现
    public static void backgroundAlpha(Activity context, double bgAlpha) {
    }

}
