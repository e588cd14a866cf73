/*
 * Shows one ticket's price and purchase notes in a bottom sheet, and its buy button sends the user
 * either to the login screen or to the order screen. The constructor only stores its arguments.
 * onCreate sets the layout, then InitView fills the price text and hands the notes HTML to
 * wetWebView. onClick reads the stored fields when buy is tapped, so the intent extras carry
 * exactly what the constructor received.
 */
package com.obrabex.aihuaan.Module.Index_Home.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenery_Order_Back_Activity;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Info_Data;
import com.obrabex.aihuaan.R;

public class Home_Buy_Notes_Back_Dialog extends BottomSheetDialog implements View.OnClickListener {

    private WebView mWebView;
    private LinearLayout ly_Cancel;
    private Context context;
    private String sellPrice;
    private TextView tv_sellPrice;
    private TextView tv_Buy;
    private String type;
    private String scenicId;
    private String ticketUrl;
    Scenic_Info_Data.DataBean.TicketBean ticketBean;

    /**
     * Views are not looked up here because the layout is only set in onCreate, and findViewById
     * finds nothing before that.
     */
    public Home_Buy_Notes_Back_Dialog(@NonNull Context context, Scenic_Info_Data.DataBean.TicketBean ticketBean, String ticketUrl, String type, String scenicId) {
        super(context);
        this.context = context;
        this.ticketBean = ticketBean;
        this.ticketUrl = ticketUrl;
        this.type = type;
        this.scenicId = scenicId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_buy_notes_back);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        ly_Cancel = findViewById(R.id.ly_Cancel);
        ly_Cancel.setOnClickListener(this);
        tv_Buy = findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);
        tv_sellPrice = findViewById(R.id.tv_sellPrice);
        // A null price leaves tv_sellPrice with the text from the layout instead of a "￥" string.
        sellPrice = ticketBean.getPrice();
        if (sellPrice != null) {
            tv_sellPrice.setText("￥" + sellPrice);
        }
        mWebView = (WebView) findViewById(R.id.wv_pictxt);
        // Null notes leave the WebView unloaded, so it shows an empty area.
        if (ticketBean.getPurchaseNotes() != null) {
            wetWebView(ticketBean.getPurchaseNotes());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Buy:
                Log.e("=tv_Buy=", new Gson().toJson(ticketBean));
                Intent _Intent = new Intent();
                // An empty user id opens the login screen with no extras. In both branches the
                // dialog dismisses after the activity starts.
                if (MainApplication.getUserId_2().equals("")) {
                    _Intent.setClass(context, Login_Activity.class);
                } else {
                    _Intent.setClass(context, Scenery_Order_Back_Activity.class);
                    // This putExtra overload compiles only because the ticket bean is Serializable
                    // or Parcelable. The receiving activity reads it back under the key "data".
                    _Intent.putExtra("data", ticketBean);
                    _Intent.putExtra("id", scenicId);
                    _Intent.putExtra("itemImg", ticketUrl);
                    _Intent.putExtra("type", type);
                }
                context.startActivity(_Intent);
                dismiss();
                break;

            case R.id.ly_Cancel:
                dismiss();
                break;

        }
    }
    /**
     * Wraps an HTML fragment in a minimal page and loads it with no base URL. The viewport meta
     * tag and the CSS cap images and the body at the screen width, with height auto, so wide
     * images shrink in proportion.
     */
    private void wetWebView(String str) {
        mWebView.getSettings().setJavaScriptEnabled(true);//支持js

        String data1 = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                "<style>img{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "</head><body>";
        String data2 = "</body></html>";
        // For example, str "<p>A</p>" becomes "<html><head>…</head><body><p>A</p></body></html>",
        // with the viewport and style tags inside the head.
        String html = data1 + str + data2;
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
