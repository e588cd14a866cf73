/*
 * Bottom-sheet share menu for a web link with a title, an optional description and an optional
 * thumbnail. onCreate inflates the layout, and only after that does InitView register with the
 * WeChat open SDK, wire each row to onClick and create the WxUtils helper. onClick sends the two
 * WeChat rows through WxUtils.share, copies the link for the link row, and for the Weibo, QQ and
 * Qzone rows only shows a toast; each of these rows then dismisses the dialog. The private wechat
 * and friend methods build a webpage request directly on the api handle, so they depend on
 * InitView having run.
 */
package com.obrabex.aihuaan.Module.Index.Dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Copy_Util;
import com.obrabex.aihuaan.Util.Wx.Util;
import com.obrabex.aihuaan.Util.WxUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Share_Dialog extends BottomSheetDialog implements View.OnClickListener{
    private Context context;
    private LinearLayout ly_share_weixin;
    private LinearLayout ly_share_pengyouquan;
    private LinearLayout ly_share_weibo;
    private LinearLayout ly_share_qq;
    private LinearLayout ly_share_qzone;
    private LinearLayout ly_share_link;
    private TextView tv_Cancel;
    /**
     * 要分享的url地址
     */
    private String url;
    private String title;
    /**
     * des and bitmap stay null when the three-argument constructor is used, and are passed to
     * WxUtils.share as null.
     */
    private String des;
    Bitmap bitmap;
    private IWXAPI api;


    WxUtils wxUtils;

    public Share_Dialog(@NonNull Context context,String url , String title) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
    }


    public Share_Dialog(@NonNull Context context,String url , String title,String des,Bitmap thumbnails) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.des = des;
        this.bitmap = thumbnails;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_share);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        // The handle is created with the same id that registerApp then registers; wechat and
        // friend send their requests through it.
        api = WXAPIFactory.createWXAPI(context,"YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        ly_share_weixin = (LinearLayout) this.findViewById(R.id.ly_share_weixin);
        ly_share_weixin.setOnClickListener(this);
        ly_share_pengyouquan = (LinearLayout)this.findViewById(R.id.ly_share_pengyouquan);
        ly_share_pengyouquan.setOnClickListener(this);
        ly_share_weibo = (LinearLayout)this.findViewById(R.id.ly_share_weibo);
        ly_share_weibo.setOnClickListener(this);
        ly_share_qq = (LinearLayout)this.findViewById(R.id.ly_share_qq);
        ly_share_qq.setOnClickListener(this);
        ly_share_qzone = (LinearLayout)this.findViewById(R.id.ly_share_qzone);
        ly_share_qzone.setOnClickListener(this);
        ly_share_link = (LinearLayout)this.findViewById(R.id.ly_share_link);
        ly_share_link.setOnClickListener(this);
        tv_Cancel = (TextView)this.findViewById(R.id.tv_Cancel);
        tv_Cancel.setOnClickListener(this);

        /**封装Wxutils*/
        wxUtils = new WxUtils(context);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_Cancel:
                dismiss();
                break;
            case R.id.ly_share_weixin:
                // The two WeChat rows differ only in the last argument to WxUtils.share: 0 here, 1
                // for the next row.
                wxUtils.share(url,title,des,bitmap,0);
                dismiss();
                break;
            case R.id.ly_share_pengyouquan:
                wxUtils.share(url,title,des,bitmap,1);
                dismiss();
                break;
            case R.id.ly_share_weibo:
                Util_Toast.ToastShowText(context,"分享到新浪微博");
                dismiss();
                break;
            case R.id.ly_share_qq:
                Util_Toast.ToastShowText(context,"分享到QQ");
                dismiss();
                break;
            case R.id.ly_share_qzone:
                Util_Toast.ToastShowText(context,"分享到空间");
                dismiss();
                break;
            case R.id.ly_share_link://分享复制链接
                // The success toast is shown unconditionally after the copy call, without checking
                // any result.
                Copy_Util.copy(url,context);
                Util_Toast.ToastShowText(context,"复制链接成功");
                dismiss();
                break;
            default:
                break;
        }

    }


    //分享网页到微信
    private void wechat() {
        Log.d("链接地址",url);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        // The description is fixed text rather than the des field, and the thumbnail is always the
        // launcher icon flattened onto white, not the bitmap field.
        msg.description = "清新福建、清爽华安";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Bitmap shareDrawable = drawableBitmapOnWhiteBg(context, thumb);
        msg.thumbData = Util.bmpToByteArray(shareDrawable, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession targets a chat; friend builds the identical message but uses
        // WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //分享到朋友圈
    private void friend() {
        Log.d("链接地址",url);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = "清新福建、清爽华安";
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        Bitmap shareDrawable = drawableBitmapOnWhiteBg(context, thumb);
        msg.thumbData = Util.bmpToByteArray(shareDrawable, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }


    private String buildTransaction(final String type) {
        // Builds a request id by appending the current time in milliseconds to the type, so
        // "webpage" at 1234 ms gives "webpage1234"; a null type yields just the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 将图片画在白色背景上
     *
     * @param ctx
     * @param icon
     * @return
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context ctx, Bitmap icon) {
        //创建一张新图
        Bitmap newBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        // Filling with white first means transparent or semi-transparent icon pixels end up
        // blended over white in the copy, which keeps the icon's width and height.
        cv.drawColor(ctx.getResources().getColor(android.R.color.white));//填充颜色
        cv.drawBitmap(icon, 0, 0, new Paint());// 在 0，0坐标开始画入原图片
        return newBitmap;
    }

}
