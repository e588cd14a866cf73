package com.obrabex.aihuaan.Module.Index.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index.Fragment.ImgUrls_Fragment;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * Full-screen pager over the "imgeurls" extra (complete image URLs). A tap on a picture closes it.
 */
public class ImgUrls_Activity extends BaseActivity {

    private ArrayList<String> imgeurls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_imgurls);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        imgeurls = getIntent().getStringArrayListExtra("imgeurls");
        ImgUrls_Fragment imgUrls_fragment = new ImgUrls_Fragment();
        // Set before the fragment's view is created, which reads the list at once.
        imgUrls_fragment.Set_Data(imgeurls);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ly_imgurls, imgUrls_fragment);
        fragmentTransaction.commit();
    }
}
