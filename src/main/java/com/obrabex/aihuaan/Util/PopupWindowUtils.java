/*
 * Wraps one PopupWindow around a caller's view. Order of use: construct, setPopupWindowInterface,
 * optionally initOneView and bottomDismiss, then showMainBottom. The callback must be set before
 * the user taps a row or button, since the listeners call it directly. bottomDismiss must be
 * called for the dimming from showMainBottom to be undone when the popup closes.
 */
package com.obrabex.aihuaan.Util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obrabex.aihuaan.R;

import java.util.List;

/**
 * 以给定视图弹出的 PopupWindow。initOneView 把视图当作单选列表（lv_popup_one，tv_popup_finish 完成，
 * tv_popup_cancel 取消），showMainBottom 从页面底部弹出并把页面调暗
 */
public class PopupWindowUtils {

    /**
     * selected fires on each row tap; finished and cancel come from the two buttons, each of which
     * then closes the window.
     */
    public interface PopupWindowInterface {
        void selected(int position);

        void finished();

        void cancel();
    }

    private Activity activity;
    private View view;
    private PopupWindow popupWindow;
    private PopupWindowInterface popupWindowInterface;

    public PopupWindowUtils(Activity activity, View view) {
        // Full width and content height by default.
        this(activity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopupWindowUtils(Activity activity, View view, int width, int height) {
        this.activity = activity;
        this.view = view;
        // focusable true gives the popup key focus, so the back key closes it.
        popupWindow = new PopupWindow(view, width, height, true);
        // A background is set so outside touches can dismiss the popup on platform versions that
        // require one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setPopupWindowInterface(PopupWindowInterface popupWindowInterface) {
        this.popupWindowInterface = popupWindowInterface;
    }

    public void initOneView(List<String> list) {
        // The view must contain lv_popup_one, tv_popup_finish and tv_popup_cancel, or these
        // lookups return null and the next call throws.
        ListView listView = (ListView) view.findViewById(R.id.lv_popup_one);
        // Rows show the strings in list order, so the position passed to selected indexes the same
        // list.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                popupWindowInterface.selected(position);
            }
        });
        view.findViewById(R.id.tv_popup_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowInterface.finished();
                // The callback runs before the window closes.
                popupDismiss();
            }
        });
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowInterface.cancel();
                popupDismiss();
            }
        });
    }

    /**
     * 弹窗关闭时页面恢复亮度
     */
    public void bottomDismiss() {
        // Only registers a listener; it replaces any earlier dismiss listener and must be set
        // before the popup closes to take effect.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    public void showMainBottom() {
        // Dims the whole activity window to half opacity before showing; without bottomDismiss it
        // stays dim after the popup closes.
        setBackgroundAlpha(0.5f);
        // Anchored at the bottom of the decor view with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void popupDismiss() {
        // Skips dismiss when the window was never shown or is already closed.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Only the activity window's alpha changes; the popup is a separate window and stays
        // opaque.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
