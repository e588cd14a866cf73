/*
 * Checks coupons bought with points and the two screens that choose a coupon for an order. The
 * test reads the user's points and the store's coupon types, then buys the type
 * `StandInServer.sorted` puts first for `exchangeIntegral` with flag false. It checks the points
 * taken, the one coupon held and a refused second buy. It then builds the order screens directly
 * with a `Money` extra, just below and exactly at the coupon's `useRequirement`. The rule checked
 * is that a coupon is usable only when the amount reaches the requirement.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons for points, my coupons, and the coupons usable for an order by its amount. */
@RunWith(RobolectricTestRunner.class)
public class My_Quan_ActivityTest {

    /**
     * This collects every coupon in the store held by `userId`, in store order.
     */
    private static List<JsonObject> couponsOf(Store store, String userId) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject coupon : store.all("coupons")) {
            if (coupon.get("userId").getAsString().equals(userId)) {
                held.add(coupon);
            }
        }
        return held;
    }

    /**
     * `getChildAt` counts only rows laid out on screen, so `item` must be visible. `settle` lets
     * the redeem request and its toast finish before the caller asserts.
     */
    private static void tapRedeem(Phone phone, int item) {
        RecyclerView list = phone.find("recyclerView");
        list.getChildAt(item).findViewById(R.id.tvChange).performClick();
        phone.settle();
    }

    @Test
    public void aCouponBoughtWithPointsIsMineAndUsableForAnOrderThatReachesItsAmount() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900034101");
        JsonObject user = store.find("users", MainApplication.getUserId_2());
        int points = user.get("bonusPoints").getAsInt();

        phone.tap("ly_my_item_coupon");
        // The test expects this type to be the first row, the one `tapRedeem(phone, 0)` buys.
        JsonObject cheapest = StandInServer.sorted(store.all("couponTypes"), "exchangeIntegral", false).get(0);
        assertTrue(phone.texts().toString(), phone.texts().contains(cheapest.get("couponName").getAsString()));
        tapRedeem(phone, 0);

        assertTrue(ShadowToast.showedToast("兑换成功"));
        // The points fall by exactly the type's cost. For example, 500 points and a cost of 200
        // leave 300.
        assertEquals(points - cheapest.get("exchangeIntegral").getAsInt(), user.get("bonusPoints").getAsInt());
        List<JsonObject> mine = couponsOf(store, user.get("id").getAsString());
        assertEquals(1, mine.size());
        JsonObject coupon = mine.get(0);
        assertEquals(cheapest.get("id").getAsString(), coupon.get("couponTypeId").getAsString());
        phone.tapText("Used");
        assertTrue(phone.texts().toString(), phone.texts().contains(coupon.get("couponName").getAsString()));

        // The points are set to one below the cost in the store, so the next buy must be refused,
        // and the held count stays at one.
        user.addProperty("bonusPoints", cheapest.get("exchangeIntegral").getAsInt() - 1);
        phone.tapText("Unused");
        tapRedeem(phone, 0);
        assertTrue(ShadowToast.showedToast("积分不足"));
        assertEquals(1, couponsOf(store, user.get("id").getAsString()).size());

        // `requirement` is the coupon's minimum order amount. The first screen gets one cent less:
        // for example, 100 becomes "99.99", so the coupon falls in the unusable list and the use
        // button is off.
        BigDecimal requirement = new BigDecimal(coupon.get("useRequirement").getAsString());
        My_Quan_User_Back_Activity below = Robolectric.buildActivity(My_Quan_User_Back_Activity.class,
                new Intent().putExtra("Money", requirement.subtract(new BigDecimal("0.01")).toPlainString())).setup().get();
        // `settle` lets the screen's coupon request finish before its adapters are counted.
        phone.settle();
        assertEquals(0, ((RecyclerView) below.findViewById(R.id.rvCanUse)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) below.findViewById(R.id.rvUnUse)).getAdapter().getItemCount());
        assertFalse(below.findViewById(R.id.tvUse).isEnabled());

        // At exactly the requirement the coupon is usable. Clicking its row and then `tvUse`
        // returns its id and price in the result intent.
        My_Quan_User_Back_Activity reaching = Robolectric.buildActivity(My_Quan_User_Back_Activity.class,
                new Intent().putExtra("Money", requirement.toPlainString())).setup().get();
        phone.settle();
        RecyclerView usable = reaching.findViewById(R.id.rvCanUse);
        assertEquals(1, usable.getAdapter().getItemCount());
        usable.getChildAt(0).performClick();
        reaching.findViewById(R.id.tvUse).performClick();
        Intent result = shadowOf(reaching).getResultIntent();
        assertEquals(coupon.get("id").getAsString(), result.getStringExtra("couponId"));
        assertEquals(coupon.get("couponPrice").getAsString(), result.getStringExtra("couponMoney"));

        // the other screen of coupons for an order (hotel and event orders open it)
        My_Quan_User_Activity older = Robolectric.buildActivity(My_Quan_User_Activity.class,
                new Intent().putExtra("Money", requirement.subtract(new BigDecimal("0.01")).toPlainString())).setup().get();
        phone.settle();
        ListView coupons = older.findViewById(R.id.lv_quan);
        // Below the requirement this older screen still lists the coupon, but its row is disabled.
        assertEquals(1, coupons.getAdapter().getCount());
        assertFalse(coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.ly_quan).isEnabled());
    }
}
