/*
 * Builds a screen with a title bar, a row of four icon-and-label tabs and a ViewPager whose pages
 * come from IndexCultreAdapter through the child fragment manager. The tab label string ids and
 * icon drawable ids are filled in onCreate, so they already exist when onCreateView binds the
 * views, wires the pager to the tabs and builds each tab from the two lists by index. Selecting a
 * tab jumps the pager to the same position, and swiping the pager reselects the matching tab. The
 * ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.Module.Index.Adapter.IndexCultreAdapter;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;
import java.util.List;

public class IndexCultureFragment_Three extends Base_Fragment {

    @BindView(R.id.iv_break)
    ImageView ivBreak;
    @BindView(R.id.ly_Back)
    LinearLayout lyBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView imgvChangeShow;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ly_Action)
    LinearLayout lyAction;
    @BindView(R.id.lvCommonTitle)
    LinearLayout lvCommonTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Activity indexActivity;
    private PagerAdapter adapter;
    /**
     * String resource ids for the tab labels; entry i belongs to the same tab as entry i of
     * pictures.
     */
    private List<Integer> names;
    /**
     * Drawable ids for the tab icons, in the same order as names.
     */
    private List<Integer> pictures;
    private FragmentManager fragmentManager;

    /**
     * Set on every onCreateView and released in onDestroyView, so the bound view fields are only
     * usable between those two calls.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, so the label and icon lists are not rebuilt when the
        // view alone is recreated.
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View rotView = inflater.inflate(R.layout.fragment_index_culture_three, container, false);
        unbinder = ButterKnife.bind(this, rotView);

        // The listeners are registered before any tab exists, so adding the first tab, which
        // selects it, already drives the pager to page 0.
        initPager();
        setTabs(tabLayout, LayoutInflater.from(getContext()), names, pictures);

        initView();
        return rotView;
    }

    private void initView() {

        lyBack.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.city_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The loop count comes from pictures, so names needs at least as many entries, or names.get
     * throws IndexOutOfBoundsException. With the four entries from initData, tabs 0 to 3 are
     * built, and tab 2 gets the city_custom label and the custom selector icon.
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, List<Integer> names, List<Integer> pictures) {
        for (int i = 0; i < pictures.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflated without a parent; setCustomView then attaches the view to the tab.
            View view = inflater.inflate(R.layout.item_culture_menu, null);
            tab.setCustomView(view);
            ((TextView) view.findViewById(R.id.tv_culture)).setText(names.get(i));
            ((ImageView) view.findViewById(R.id.iv_culture)).setImageResource(pictures.get(i));
            tabLayout.addTab(tab);
        }
    }

    private void initPager() {
        adapter = new IndexCultreAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position i is passed straight to the pager as page i, and the false argument
                // switches without the scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initData() {
        names = new ArrayList<>();
        names.add(R.string.city_culture);
        names.add(R.string.city_history);
        names.add(R.string.city_custom);
        names.add(R.string.city_festival);

        pictures = new ArrayList<>();
        pictures.add(R.drawable.tab_city_culture_selector);
        pictures.add(R.drawable.tab_city_history_selector);
        pictures.add(R.drawable.tab_city_custom_selector);
        pictures.add(R.drawable.tab_city_festival_selector);
    }

}
