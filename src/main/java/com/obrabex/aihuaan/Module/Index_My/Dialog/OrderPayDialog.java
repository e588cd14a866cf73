/*
 * Centered dialog that chooses between two payment types. The current choice is kept in the string
 * payType, and two icon views mirror it. The Pay button calls aliPay or wxPay on the PayInterface
 * set through setPayInterface, then closes the dialog. InitView sizes the window to a share of the
 * screen and selects "wxpay_app" at the start.
 */
package com.obrabex.aihuaan.Module.Index_My.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.IconView;

public class OrderPayDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private LinearLayout ly_alipay;
    private LinearLayout ly_wxpay_app;
    private IconView icon_alipay;
    private IconView icon_wxpay_app;
    private TextView tv_Cancel;
    private TextView tv_Pay;
    /**
     * Must be set through setPayInterface before Pay is tapped, because onClick calls it without a
     * null check.
     */
    private PayInterface payInterface;

    /**
     * The initializer is overwritten in InitView, so the dialog always opens with "wxpay_app"
     * selected. Only the exact values "alipay" and "wxpay_app" trigger a payment call; any other
     * value makes Pay just dismiss.
     */
    private String payType = "alipay";




    public PayInterface getPayInterface() {
        return payInterface;
    }

    public void setPayInterface(PayInterface payInterface) {
        this.payInterface = payInterface;
    }

    public OrderPayDialog(@NonNull Context context) {
        // The dialog uses the CustomDialog style resource.
        super(context, R.style.CustomDialog);

        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_order_paytype);
        InitView();
        // The views and window settings are applied before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    private void InitView(){

        ly_alipay = findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);

        ly_wxpay_app = findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);

        icon_alipay = findViewById(R.id.icon_alipay);
        icon_wxpay_app = findViewById(R.id.icon_wxpay_app);

        tv_Cancel = findViewById(R.id.tv_Cancel);
        tv_Cancel.setOnClickListener(this);
        tv_Pay = findViewById(R.id.tv_Pay);
        tv_Pay.setOnClickListener(this);


        //获取对话框当前的参数值
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Window size comes from the screen. For example, on a 1080x1920 display it is 864 wide
        // and 768 high. The cast to int truncates any fraction.
        params.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        params.height = (int) (d.heightPixels * 0.4);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);


        // Sets the starting choice. The two icons are set to match, using the green success glyph
        // for the selected option and the grey empty glyph for the other.
        payType = "wxpay_app";
        icon_wxpay_app.setText(R.string.if_full_success);
        icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
        icon_alipay.setText(R.string.if_empty_ciclr);
        icon_alipay.setTextColor(Color.parseColor("#666666"));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Cancel:
                dismiss();
                break;
            case R.id.tv_Pay:
                // For example, after ly_alipay is tapped payType is "alipay", so Pay calls aliPay
                // once and then dismisses.
                if (payType.equals("alipay")){
                    payInterface.aliPay();
                }else if (payType.equals("wxpay_app")){
                    payInterface.wxPay();
                }

                dismiss();
                break;
            case R.id.ly_alipay:
                // Each selection case changes payType and swaps both icons, so exactly one option
                // looks selected at any time.
                payType = "alipay";

                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));
                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app:
                payType = "wxpay_app";
                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;
        }
    }


    /**
     * Callback for the Pay button. Exactly one of its methods is called, matching payType.
     */
    public interface PayInterface{

        void aliPay();

        void wxPay();

    }
}
