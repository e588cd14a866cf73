/*
 * Shows the page whose address arrives in the "href" extra, using an AgentWeb view that fills
 * wv_ad. The back icon, the back key and onDestroy each destroy the AgentWeb, and the first two
 * also finish the activity.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;

public class Panorama_Web_Activity extends BaseActivity implements View.OnClickListener{

    private LinearLayout wv_ad , ly_Action , ly_Back;
    private AgentWeb agentWeb;
    private ImageView iv_web_back ;
    private TextView tv_Title;

    private String url ="" , title ="";
    private static final int MY_PERMISSIONS_LOCATION = 2;

    private Intent intent ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_panorama_web);
        super.onCreate(savedInstanceState);
        InitVIiew();
    }

    private void InitVIiew (){

        intent = getIntent();

        // Expects the launching intent to carry extras, with the page address under "href".
        url = getIntent().getExtras().getString("href");
        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);
        // AgentWeb is attached to wv_ad at full size, shows its default progress indicator and
        // starts loading url.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent( wv_ad,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);

        iv_web_back = (ImageView) findViewById(R.id.iv_web_back);
        iv_web_back.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_web_back:
                agentWeb.destroy();
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen and does not go back through the pages visited in the web
        // view.
        agentWeb.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs even after the back icon or back key has already destroyed the AgentWeb, and the
        // null check covers the case where creation never finished.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

}
