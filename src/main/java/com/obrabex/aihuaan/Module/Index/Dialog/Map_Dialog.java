/*
 * Bottom-sheet dialog that hands a latitude/longitude destination to an external navigation app.
 * onCreate inflates the layout and wires the three buttons. onClick builds a URI for the chosen
 * app from the lat and lng strings and starts it through the stored context. Each app button first
 * checks that the app's package directory exists and shows a toast when it does not. Every button
 * press closes the dialog, whether or not an app was launched.
 */
package com.obrabex.aihuaan.Module.Index.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.Point_Util;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.File;
import java.net.URISyntaxException;

public class Map_Dialog extends BottomSheetDialog implements View.OnClickListener{
    private Context context;
    /**
     * These are kept as strings and pasted straight into the URIs; the tv_baidu branch also parses
     * them with Double.valueOf, which throws NumberFormatException on empty or non-numeric text.
     */
    private String lng = "";
    private String lat = "";
    private TextView tv_gaode;
    private TextView tv_baidu;
    private TextView tv_back;
    
    private Intent intent;
    
    

    public Map_Dialog(@NonNull Context context, String lat,String lng) {
        super(context);
        this.context = context;
        this.lat =lat;
        this.lng =lng;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_map);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        tv_back = (TextView) this.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(this);
        tv_gaode = (TextView)this.findViewById(R.id.tv_gaode);
        tv_gaode.setOnClickListener(this);
        tv_baidu = (TextView)this.findViewById(R.id.tv_baidu);
        tv_baidu.setOnClickListener(this);

        // Makes the sheet container's background transparent so only the inflated layout's own
        // background shows; this lookup finds the container only because setContentView has
        // already run.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back://取消
                dismiss();
                break;
            case R.id.tv_gaode://高德地图
                if (isInstallByread("com.autonavi.minimap")){
                    try {
                        // The coordinates go into this URI exactly as received, with no
                        // conversion.
                        intent = Intent.getIntent("androidamap://navi?sourceApplication="+"慧医"+
                                "&poiname="+"我的目的地"+ "&lat="+lat+ "&lon="+lng+"&dev=0");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
            case R.id.tv_baidu://百度地图
                if (isInstallByread("com.baidu.BaiduMap")){
                    try {
                        // The destination is written as the first element of the
                        // Point_Util.Gaode_To_Baidu result, a comma, then the second element; the
                        // conversion is computed once for each element.
                        intent = Intent.getIntent("intent://map/direction?"
                                +"destination=latlng:"+ Point_Util.Gaode_To_Baidu(Double.valueOf(lat),Double.valueOf(lng))[0]+","
                                +""+ Point_Util.Gaode_To_Baidu(Double.valueOf(lat),Double.valueOf(lng))[1]+"|name:"+"我的目的地"+
                                "&mode=driving&region=北京&src="+"慧医"+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        if(isInstallByread("com.baidu.BaiduMap")) {
                            context.startActivity(intent);
                            Log.e("GasStation", "百度地图客户端已经安装");
                        } else {
                            Log.e("GasStation", "没有安装百度地图客户端");
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
                break;
        }

    }

    /**
     * An app counts as installed when a directory named after its package exists under /data/data;
     * a negative result also shows the not-installed toast, so callers need not.
     */
    private boolean isInstallByread(String packagename) {
        if (new File("/data/data/" + packagename).exists()) {
            return true;
        }else{
            Util_Toast.ToastShowText(context,"您没有安装地图APP，请安装后重试");
            return false;
        }
    }
}
