/*
 * Reads a list of image URLs and a type string from the launching intent and hands them to an
 * ImgUrls_Back_Fragment that fills the ly_imgurls container. onCreate sets the layout, runs the
 * base setup and then calls InitView, which reads the extras and calls the single-list display
 * method.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Index.Fragment.ImgUrls_Back_Fragment;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class ImgUrls_Back_Activity extends BaseActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Intent intent;
    private ArrayList<String> imgeurls = new ArrayList<>();
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already has the content view
        // in place when it runs.
        setContentView(R.layout.activity_imgurls);
        super.onCreate(savedInstanceState);
        InitView();

    }

    /**
     * A new fragment is built on every call and replaces whatever sits in ly_imgurls. It receives
     * the list and the type field, so type must be read from the intent before this is called.
     */
    private void Show_Stores_imgUrls_Fragment(ArrayList<String> imgeurls){
        ImgUrls_Back_Fragment imgUrls_back_fragment=new ImgUrls_Back_Fragment();
        imgUrls_back_fragment.Set_Data(imgeurls,type);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ly_imgurls, imgUrls_back_fragment);
        fragmentTransaction.commit();
    }

    /**
     * Same replace flow, but the fragment gets two lists and no type string.
     */
    private void Show_Stores_imgUrls_Fragment(ArrayList<String> imgeurls,ArrayList<String> imgeurls2){
        ImgUrls_Back_Fragment imgUrls_back_fragment=new ImgUrls_Back_Fragment();
        imgUrls_back_fragment.Set_Data(imgeurls,imgeurls2);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ly_imgurls, imgUrls_back_fragment);
        fragmentTransaction.commit();
    }

    private void InitView(){
        intent=getIntent();
        // getStringArrayListExtra returns null when the extra is absent, which replaces the empty
        // list the field started with.
        imgeurls=intent.getStringArrayListExtra("imgeurls");
        type=intent.getStringExtra("type");

        Show_Stores_imgUrls_Fragment(imgeurls);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
