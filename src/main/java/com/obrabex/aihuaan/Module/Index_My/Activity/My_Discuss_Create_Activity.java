/*
 * Screen for writing a review. Leaving through the back row or the system back key goes through
 * Back, which shows a dialog that closes the screen on either button. The add-picture icon opens a
 * choice dialog whose two buttons only show a toast. Commit posts the review through comment_add;
 * a resultCode of "200" opens My_Discuss_Ok_Activity and closes this screen.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Dialog.My_Choose_Picture_Daialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class My_Discuss_Create_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title, tv_Commit;

    private EditText edt_Content;
    private ImageView Imgv_Add_Picture;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_discuss_create);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("评价晒单");

        Imgv_Add_Picture = (ImageView) findViewById(R.id.Imgv_Add_Picture);
        Imgv_Add_Picture.setOnClickListener(this);
        tv_Commit = (TextView) findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                Back();
                break;
            case R.id.Imgv_Add_Picture:
                // The sure callback is the camera choice and the cancel callback the album choice;
                // each only shows a toast here.
                new My_Choose_Picture_Daialog(this, "您还可选择1张", new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        Util_Toast.ToastShowText(My_Discuss_Create_Activity.this, "打开相机");
                    }

                    @Override
                    public void onCancel() {
                        Util_Toast.ToastShowText(My_Discuss_Create_Activity.this, "打开相册");
                    }
                }).show();
                break;
            case R.id.tv_Commit:
                comment_add();
                break;
        }
    }

    /**
     * Overridden so the system back key goes through the same dialog as the back row instead of
     * closing at once.
     */
    @Override
    public void onBackPressed() {
        Back();
    }

    private void Back() {//返回弹窗提示
        // Both callbacks call finish, so either button closes the screen.
        new Normal_Dialog(this, "", "您尚未发布\n是否对已编辑内容进行保存", "不保存", "保存", false, new NormalDialog_InterFace() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        }).show();
    }

    /***************************评论发表接口******************************/
    private void comment_add() {
        // The request carries userId, a fixed score of "5", a timestamp and the app-wide sign.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("score", "5");
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());

        String method = "/comment/patchAdd";
        // Each callback posts its UI work through runOnUiThread, so toasts and navigation run on
        // the main thread whichever thread calls back.
        Http_Util.Http_Post(HA_Config.GetUrl(method), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject obj) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // Android's JSONObject.getString coerces numbers, so both "200" and
                            // 200 match. A missing resultCode throws JSONException, which the
                            // catch below turns into a failure toast.
                            if (obj.getString("resultCode").equals("200")) {
                                ToActivity(My_Discuss_Ok_Activity.class);
                                finish();
                            } else {
                                // When the body has no "msg", optString returns the given fallback
                                // text instead.
                                Util_Toast.ToastShowText(My_Discuss_Create_Activity.this, obj.optString("msg", "评价失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(My_Discuss_Create_Activity.this, "评价失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Util_Toast.ToastShowText(My_Discuss_Create_Activity.this, "网络错误");
                    }
                });
            }

        });
    }
}
