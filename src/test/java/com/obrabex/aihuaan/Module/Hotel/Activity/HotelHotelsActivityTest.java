package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import standin.OrderRoutes;
import standin.Phone;
import standin.SceneryRoutes;
import standin.StandInServer;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The homestays list from the home menu and a homestay's detail with its rooms and their
 * prices, collected after the login that its collect icon asks for; a room booked from a store's page (Home_Store_Activity, the older one, opened as the goods page opens
 * it), priced from the room's price, the nights and the rooms. Paying through Alipay: its PayTask
 * answers unpaid, so the order is left to pay with no "paid" message; paid (the pay services set
 * so by the test alone), the app says so and the order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHotelsActivityTest {

    @Test
    public void hotelListOpensTheDetailWithItsRooms() {
        Store store = TestApplication.server().store();
        JsonObject first = null;
        for (JsonObject goods : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (first == null && goods.get("type").getAsString().equals("homestay") && goods.get("isShelve").getAsString().equals("1")) {
                first = goods;
            }
        }

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.tap("ly_Hotel");
        assertEquals("Hotel_Hotels_Activity", phone.screen());
        assertEquals(first.get("goodsName").getAsString(), phone.texts().get(2));

        phone.item("lv_Record", 1);
        assertEquals("Hotel_Hotel_Info_Two_Activity", phone.screen());
        List<String> detail = phone.texts();
        assertTrue(detail.toString(), detail.contains(first.get("goodsName").getAsString()));
        for (JsonElement room : first.getAsJsonArray("spec")) {
            int at = detail.indexOf(room.getAsJsonObject().get("specName").getAsString());
            assertTrue(detail.toString(), at > 0);
            assertEquals(new DecimalFormat("0.00").format(room.getAsJsonObject().get("nowPrice").getAsDouble()), detail.get(at + 2));
        }

        // collect, tapped while logged out, asks for a login and then works on the same screen
        phone.tap("img_collect");
        LoginSteps.logIn(phone, "13900017023");
        assertEquals("Hotel_Hotel_Info_Two_Activity", phone.screen());
        phone.tap("img_collect").tap("img_collect");
        assertTrue(SceneryRoutes.isCollected(store, MainApplication.getUserId_2(), "goods", first.get("id").getAsString()));
    }

    @Test
    public void aStayFromAMonthsLastDayToTheNextMonthsFirstIsOneNight() {
        JsonObject hotel = null;
        for (JsonObject goods : TestApplication.server().store().all("goods")) {
            hotel = hotel == null && goods.get("type").getAsString().equals("homestay") ? goods : hotel;
        }
        // of the three months shown, a month whose next one starts after Sunday (blank cells before its 1st)
        int month = 0;
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.add(Calendar.MONTH, 1);
        if (first.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            month = 1;
            first.add(Calendar.MONTH, 1);
        }
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.DAY_OF_MONTH, -1);

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        phone.current().startActivity(new Intent(phone.current(), Hotel_Hotel_Info_Activity.class).putExtra("id", hotel.get("id").getAsString()));
        phone.settle();
        phone.tap("ly_Time");
        tapDay(phone, month + 1, 1); // the leaving day; then the arriving day before it, and the leaving day again
        tapDay(phone, month, last.get(Calendar.DAY_OF_MONTH));
        tapDay(phone, month + 1, 1);
        phone.tap("ly_Action");
        assertEquals(String.format(Locale.ROOT, "%02d月%02d日-%02d月%02d日 共1晚", last.get(Calendar.MONTH) + 1,
                last.get(Calendar.DAY_OF_MONTH), first.get(Calendar.MONTH) + 1, 1), ((TextView) phone.find("tv_Time")).getText().toString());
    }

    // Taps the day in the date picker's month (0: this month), as its list shows the month.
    private static void tapDay(Phone phone, int month, int day) {
        ListView months = phone.find("lv_Time");
        GridView days = months.getAdapter().getView(month, null, months).findViewById(R.id.gv_time);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            Button cell = days.getAdapter().getView(i, null, days).findViewById(R.id.btn_btn);
            if (cell.getVisibility() == View.VISIBLE && cell.getText().toString().equals(String.format(Locale.ROOT, "%02d", day))) {
                cell.performClick();
            }
        }
        phone.settle();
    }

    @Test
    public void roomBookedForTwoRoomsIsAnOrderOfPriceTimesNightsTimesRooms() {
        Store store = TestApplication.server().store();
        JsonObject shop = store.find("stores", "3");
        JsonObject hotel = null;
        int position = -1; // in the store's goods on sale, as the store keeps them
        for (JsonObject goods : store.all("goods")) {
            if (shop.get("id").getAsString().equals(goods.get("businessId").getAsString()) && goods.get("isShelve").getAsString().equals("1")) {
                position += hotel == null ? 1 : 0;
                hotel = hotel == null && goods.get("type").getAsString().equals("homestay") ? goods : hotel;
            }
        }
        JsonObject room = hotel.getAsJsonArray("spec").get(0).getAsJsonObject();
        int orders = store.all("orders").size();

        Phone phone = Phone.start().tap("txt_toIndexInner");
        phone.tap("versionchecklib_version_dialog_cancel");
        LoginSteps.logIn(phone, "13900017020");
        phone.current().startActivity(new Intent(phone.current(), Home_Store_Activity.class).putExtra("businessid", shop.get("id").getAsString()));
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains(shop.get("shopName").getAsString()));
        phone.item("gv_Shop", position);
        assertEquals("Hotel_Hotel_Info_Activity", phone.screen());
        Calendar leave = Calendar.getInstance();
        leave.add(Calendar.DAY_OF_MONTH, 2);
        int nights = leave.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 2 : 1;
        phone.tap("ly_Time");
        if (nights == 2) { // the day after tomorrow, in this month's grid, as the leaving day
            phone.tapText(String.format(Locale.ROOT, "%02d", leave.get(Calendar.DAY_OF_MONTH)));
        }
        phone.tap("ly_Action");
        assertTrue(phone.texts().toString(), phone.texts().contains(room.get("specName").getAsString()));
        phone.tap("tv_Buy");
        assertEquals("Hotel_Order_Activity", phone.screen());
        phone.tap("ly_ChooseRoom").tap("ly_2").tap("tv_Sure");
        phone.type("edt_Phone", "13900017020").tap("tv_Buy");

        assertEquals(orders + 1, store.all("orders").size());
        JsonObject order = store.all("orders").get(orders);
        assertEquals(OrderRoutes.UNPAID, order.get("orderStatus").getAsInt());
        assertEquals(0, room.get("nowPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(nights * 2)).compareTo(order.get("orderAmount").getAsBigDecimal()));
        assertEquals("Hotel_Order_Activity", phone.screen());
        assertFalse(ShadowToast.showedToast("支付成功"));

        try {
            PayTask.paid = true;
            OrderRoutes.paid = true;
            phone.tap("tv_Buy");
        } finally {
            OrderRoutes.paid = false;
            PayTask.paid = false;
        }
        assertTrue(ShadowToast.showedToast("支付成功"));
        JsonObject paid = store.all("orders").get(orders + 1);
        phone.back().back().back().tap("ly_My").tap("ly_my_item_order");
        assertEquals(OrderRoutes.DONE, paid.get("orderStatus").getAsInt());
        assertEquals(OrderRoutes.UNPAID, order.get("orderStatus").getAsInt());
    }
}
