/*
 * Hosts the React Native application "IHuaAn" inside a fragment. The root view is created in
 * onAttach and returned as the fragment's view. The app is started in onActivityCreated, using the
 * manager and bundle passed to setmReactInstanceManager, and unmounted in onDestroyView.
 * setmReactInstanceManager must therefore be called before onActivityCreated.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;

public class Index_Rn_Test_Fragment extends Base_Fragment {

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private Bundle mBundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    //    在 Fragment 中初始化 ReactRootView
        mReactRootView = new ReactRootView(context);
    }

    /**
     * bundle must be non-null because it is written to at once. Any "index" value the caller put
     * in it is replaced by "0".
     */
    public void setmReactInstanceManager(ReactInstanceManager manager, Bundle bundle){
        this.mReactInstanceManager = manager;
        this.mBundle = bundle;
        this.mBundle.putString("index","0");//默认第一个

    }

    @Override
    public ReactRootView onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return mReactRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //   启动应用，加载 JSBundle
        mReactRootView.startReactApplication(mReactInstanceManager, "IHuaAn", mBundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The app is unmounted but the root view is kept, because it was created in onAttach
        // rather than per view.
        mReactRootView.unmountReactApplication();
    }
}
