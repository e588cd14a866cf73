/*
 * Connects the commodity detail screen's view fields to the widgets in its layout, and later
 * disconnects them. The constructor finds each widget by resource id under a root view, checks its
 * type and stores it in a field of the target activity. unbind() sets every one of those fields
 * back to null and forgets the target, and it may run only once per binding. Neither method
 * attaches listeners; click handling for these widgets is left to the activity.
 */
package com.obrabex.aihuaan.seller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrabex.aihuaan.R;

public class CommodityInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind(), and that null is what
   * marks this binding as already cleared.
   */
  private CommodityInfoActivity target;

  @UiThread
  public CommodityInfoActivity_ViewBinding(CommodityInfoActivity target) {
    // Uses the window's decor view as the search root so that any id in the whole window can be
    // found; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityInfoActivity_ViewBinding(CommodityInfoActivity target, View source) {
    // The target is stored before any lookup, but if a lookup throws, the constructor fails and no
    // binding object is returned.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing id
    // or wrong widget type throws, and the quoted field text names the culprit in the error
    // message.
    target.ivBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'ivBreak'", ImageView.class);
    target.lyBack = Utils.findRequiredViewAsType(source, R.id.ly_Back, "field 'lyBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    target.imgvChangeShow = Utils.findRequiredViewAsType(source, R.id.imgv_ChangeShow, "field 'imgvChangeShow'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.lyAction = Utils.findRequiredViewAsType(source, R.id.ly_Action, "field 'lyAction'", LinearLayout.class);
    target.lvCommonTitle = Utils.findRequiredViewAsType(source, R.id.lvCommonTitle, "field 'lvCommonTitle'", LinearLayout.class);
    target.tvCommodityInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_title, "field 'tvCommodityInfoTitle'", TextView.class);
    target.tvCommodityInfoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_describe, "field 'tvCommodityInfoDescribe'", TextView.class);
    // The list widget is only located here; its adapter and layout manager are left for the
    // activity to set.
    target.rvCommodityInfo = Utils.findRequiredViewAsType(source, R.id.rv_commodity_info, "field 'rvCommodityInfo'", RecyclerView.class);
    target.tvCommodityInfoScenery = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_scenery, "field 'tvCommodityInfoScenery'", TextView.class);
    target.tvCommodityInfoBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_before_price, "field 'tvCommodityInfoBeforePrice'", TextView.class);
    target.tvCommodityInfoNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_now_price, "field 'tvCommodityInfoNowPrice'", TextView.class);
    target.tvCommodityInfoUnmber = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_unmber, "field 'tvCommodityInfoUnmber'", TextView.class);
    target.tvCommodityInfoManufactureTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_manufacture_time, "field 'tvCommodityInfoManufactureTime'", TextView.class);
    target.tvCommodityInfoCard = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_card, "field 'tvCommodityInfoCard'", TextView.class);
    target.tvCommodityInfoSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_save_time, "field 'tvCommodityInfoSaveTime'", TextView.class);
    target.tvCommodityInfoWeight = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_weight, "field 'tvCommodityInfoWeight'", TextView.class);
    target.tvCommodityInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_address, "field 'tvCommodityInfoAddress'", TextView.class);
    target.tvCommodityInfoMethod = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_method, "field 'tvCommodityInfoMethod'", TextView.class);
    target.tvCommodityInfoState = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_state, "field 'tvCommodityInfoState'", TextView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
    target.ivUpComment = Utils.findRequiredViewAsType(source, R.id.iv_up_comment, "field 'ivUpComment'", ImageView.class);
    target.lyCommodityInfoUp = Utils.findRequiredViewAsType(source, R.id.ly_commodity_info_up, "field 'lyCommodityInfoUp'", LinearLayout.class);
    target.ivDownEdit = Utils.findRequiredViewAsType(source, R.id.iv_down_edit, "field 'ivDownEdit'", ImageView.class);
    target.ivDownUp = Utils.findRequiredViewAsType(source, R.id.iv_down_up, "field 'ivDownUp'", ImageView.class);
    target.ivDownComment = Utils.findRequiredViewAsType(source, R.id.iv_down_comment, "field 'ivDownComment'", ImageView.class);
    target.ivDownDelete = Utils.findRequiredViewAsType(source, R.id.iv_down_delete, "field 'ivDownDelete'", ImageView.class);
    target.lyCommodityInfoDown = Utils.findRequiredViewAsType(source, R.id.ly_commodity_info_down, "field 'lyCommodityInfoDown'", LinearLayout.class);
    target.ivFailSubmit = Utils.findRequiredViewAsType(source, R.id.iv_fail_submit, "field 'ivFailSubmit'", ImageView.class);
    target.ivFailUpdate = Utils.findRequiredViewAsType(source, R.id.iv_fail_update, "field 'ivFailUpdate'", ImageView.class);
    target.ivFailDelete = Utils.findRequiredViewAsType(source, R.id.iv_fail_delete, "field 'ivFailDelete'", ImageView.class);
    target.lyCommodityInfoFail = Utils.findRequiredViewAsType(source, R.id.ly_commodity_info_fail, "field 'lyCommodityInfoFail'", LinearLayout.class);
    // The last lookup; any field added to the activity must be bound here and cleared in unbind()
    // as well.
    target.rlCommodityInfoButton = Utils.findRequiredViewAsType(source, R.id.rl_commodity_info_button, "field 'rlCommodityInfoButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so it can still be used after the field is cleared two lines
    // down.
    CommodityInfoActivity target = this.target;
    // A second call to unbind() finds the target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding object no longer keeps the activity
    // reachable.
    this.target = null;

    // Every field set in the constructor is reset to null so the activity stops holding the views;
    // code that touches these fields after unbind() sees null.
    target.ivBreak = null;
    target.lyBack = null;
    target.tvTitle = null;
    target.imgvChangeShow = null;
    target.tvSubmit = null;
    target.tvText = null;
    target.lyAction = null;
    target.lvCommonTitle = null;
    target.tvCommodityInfoTitle = null;
    target.tvCommodityInfoDescribe = null;
    target.rvCommodityInfo = null;
    target.tvCommodityInfoScenery = null;
    target.tvCommodityInfoBeforePrice = null;
    target.tvCommodityInfoNowPrice = null;
    target.tvCommodityInfoUnmber = null;
    target.tvCommodityInfoManufactureTime = null;
    target.tvCommodityInfoCard = null;
    target.tvCommodityInfoSaveTime = null;
    target.tvCommodityInfoWeight = null;
    target.tvCommodityInfoAddress = null;
    target.tvCommodityInfoMethod = null;
    target.tvCommodityInfoState = null;
    target.ivUpDown = null;
    target.ivUpComment = null;
    target.lyCommodityInfoUp = null;
    target.ivDownEdit = null;
    target.ivDownUp = null;
    target.ivDownComment = null;
    target.ivDownDelete = null;
    target.lyCommodityInfoDown = null;
    target.ivFailSubmit = null;
    target.ivFailUpdate = null;
    target.ivFailDelete = null;
    target.lyCommodityInfoFail = null;
    // This list mirrors the constructor's lookups one for one; keep both in step when views are
    // added or removed.
    target.rlCommodityInfoButton = null;
  }
}
