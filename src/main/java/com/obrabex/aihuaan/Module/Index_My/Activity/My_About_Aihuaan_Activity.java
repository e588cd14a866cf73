/*
 * Builds the about screen: it shows the stored abstract text and the app version, and draws a QR
 * code of the download address passed in the intent. Clicks go through one onClick switch: back,
 * rating in an app market, and two web pages.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Qcode.BitmapUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;
import com.hpw.mvpframe.utils.DisplayUtils;

//关于‘爱华安’界面
public class My_About_Aihuaan_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private TextView txt_ConAbstract;
    private String conAbstract;
    private TextView tv_version;
    private LinearLayout ly_Score;
    private LinearLayout tv_Http;
    private LinearLayout ly_Guidance;
    private String downUrl;
    private ImageView iv_down_url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_aihuaan);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        // May be null when the caller passed no downUrl; the QR branch below handles that.
        downUrl = getIntent().getStringExtra("downUrl");
        conAbstract = MainApplication.getConAbstract();
        txt_ConAbstract = (TextView) findViewById(R.id.txt_ConAbstract);
        txt_ConAbstract.setText(conAbstract);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mAboutiHuaAn);

        tv_version = (TextView) findViewById(R.id.tv_version);
        // Version lookup failures are only logged, so the screen still opens with the label's
        // default text.
        try {
            tv_version.setText("i华安V" + VersionUtil.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ly_Score = (LinearLayout) findViewById(R.id.ly_Score);
        ly_Score.setOnClickListener(this);

        tv_Http = (LinearLayout) findViewById(R.id.tv_Http);
        tv_Http.setOnClickListener(this);

        ly_Guidance = (LinearLayout) findViewById(R.id.ly_Guidance);
        ly_Guidance.setOnClickListener(this);

        iv_down_url=findViewById(R.id.iv_down_url);
        // The QR code is 200 dp square, converted to pixels for this screen; with no downUrl a
        // single space is encoded, so the image is still filled.
        try {
            if(!TextUtils.isEmpty(downUrl)){
                iv_down_url.setImageBitmap(BitmapUtil.createQRCode(downUrl, DisplayUtils.dp2px(this,200)));
            }else{
                iv_down_url.setImageBitmap(BitmapUtil.createQRCode(" ", DisplayUtils.dp2px(this,200)));
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        txt_ConAbstract.setText(MainApplication.getConAbstract());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back://返回
                finish();
                break;

            case R.id.ly_Score://评分
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Util_Toast.ToastShowText(this, "您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
                break;

            case R.id.tv_Http://网页
                // Both web entries pass a ServerHost-wrapped address to ToWeb; only the page path
                // differs.
                ToWeb(ServerHost.of("http://203.0.113.10:8083/app-api//h5/page/agreement"));
                break;

            case R.id.ly_Guidance:
                ToWeb(ServerHost.of("http://203.0.113.10:8083/app-api//h5/page/guide"));
                break;

        }
    }

}
