/*
 * Shows one of two child pages inside fragmentLayout: a login page when MainApplication reports an
 * empty user id, otherwise the shop page. The choice is made when the view is created and again on
 * every LoginEvent posted through EventBus. Events arrive on the main thread, so the child
 * transactions run there. Registration happens in onCreateView and is undone in onDestroy.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//商家购物车
public class BusinessShopCarFragment extends Base_Fragment {

    /**
     * Root of the inflated layout; returned from onCreateView and used as the ButterKnife binding
     * source.
     */
    private View view;
    ShopFragment shopFragment;//登陆后的购物车页面
    LoginFragment loginFragment;//未登录的购物车页面

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_business_shop_car, container, false);
        ButterKnife.bind(this, view);
        // This registration is paired with unregister in onDestroy. A second onCreateView on the
        // same instance skips it while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        addFragment();
        return view;
    }

    /**
     * Puts the login page or the shop page into fragmentLayout depending on whether a user id is
     * set. This fragment's child fragment manager is used here.
     */
    private void addFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Logs the current id at error level on every call.
        Log.e("add","==="+MainApplication.getUserId_2());
        // With an empty id, the login page is added only if none is showing, so repeated events
        // while logged out leave it in place; any shop page is removed in the same transaction.
        if (MainApplication.getUserId_2().equals("")) {
            if (loginFragment == null) {
                if (shopFragment != null) {
                    transaction.remove(shopFragment);
                    shopFragment = null;
                }
                loginFragment = loginFragment.getInstance();
                transaction.add(R.id.fragmentLayout, loginFragment);
            }
        } else {
            // With an id, the login page is dropped and a new shop page always replaces any old
            // one, so each LoginEvent while logged in rebuilds the shop page.
            if (loginFragment != null) {
                transaction.remove(loginFragment);
                loginFragment = null;
            }
            if (shopFragment != null) {
                transaction.remove(shopFragment);
            }
            shopFragment = shopFragment.getInstance();
            transaction.add(R.id.fragmentLayout, shopFragment);
        }
        // Lets the commit run even after this fragment's state has been saved; a change made then
        // may be lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery keeps the fragment transaction on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        addFragment();
    }
}
