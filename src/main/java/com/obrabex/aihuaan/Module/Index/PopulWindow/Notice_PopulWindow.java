/*
 * Shows a pop-up banner at the top of the screen with a push notification's title and summary.
 * Tapping its action area hands the notification's extra map to AliYun_Judge for routing and
 * closes the pop-up. The constructor only stores the data; nothing is inflated or displayed until
 * Show is called.
 */
package com.obrabex.aihuaan.Module.Index.PopulWindow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index.Receiver.AliYun_Judge;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.CircleImageView;

import java.util.Map;

//通知弹框
public class Notice_PopulWindow  extends PopupWindow implements View.OnClickListener {
    private Context context;
    private String title,summary;
    private Map extraMap;
    private LinearLayout ly_Action;
    private CircleImageView Cimgv_Icon;
    private TextView tv_Title,tv_Summary;
    public Notice_PopulWindow(Context context, String title ,String summary, Map extraMap){
        super();
        this.context=context;
        this.title=title;
        this.summary=summary;
        this.extraMap=extraMap;
    }
    @TargetApi(Build.VERSION_CODES.M)
    public void Show(){
        // The views are inflated anew on each call, so the view fields always point at the latest
        // content view.
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_notice,null);
        ly_Action=(LinearLayout)view.findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        Cimgv_Icon=(CircleImageView)view.findViewById(R.id.Cimgv_Icon);
        tv_Title=(TextView)view.findViewById(R.id.tv_Title);
        tv_Summary=(TextView)view.findViewById(R.id.tv_Summary);
        tv_Title.setText(title);
        tv_Summary.setText(summary);


        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // With an Activity context the pop-up is anchored to that activity's decor view; with any
        // other context the new content view itself is used as the anchor.
        View parent = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : view;
        this.setAnimationStyle(R.style.mystyle);
        this.showAtLocation(parent, Gravity.TOP, 0, 0 );



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ly_Action:
                // Routing runs before dismissal, and the map is turned into JSON inside Judge.
                AliYun_Judge.Judge(context,extraMap);
                dismiss();break;
        }
    }
}
