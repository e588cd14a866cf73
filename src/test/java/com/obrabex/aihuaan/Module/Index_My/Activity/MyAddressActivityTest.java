/*
 * Logs a user in and first tries an address with a short phone number, which is refused. It then
 * adds two addresses and checks the store after each step. The first address is the default, and
 * tapping the second row's default icon moves the default. Editing changes the stored consignee,
 * and deleting the second address leaves the first as default again.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.LoginSteps;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Phone;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Addresses added, made the default, edited and deleted, with one default. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * This user's addresses in store order; the test takes index 0 as the first one added.
     */
    private static List<JsonObject> addressesOf(Store store, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject address : store.all("addresses")) {
            if (address.get("userId").getAsString().equals(userId)) {
                found.add(address);
            }
        }
        return found;
    }

    /**
     * Fills in the form, picks a region through ly_Address and its OK, then submits.
     */
    private static void add(Phone phone, String name, String mobile, String street) {
        phone.tap("tv_Add_Address").type("edt_name", name).type("edt_phone", mobile).type("edt_detail", street)
                .tap("ly_Address").tapText("OK").tap("tv_Commit");
    }

    @Test
    public void addressesKeepOneDefaultThroughAddSetDefaultEditAndDelete() {
        Store store = TestApplication.server().store();
        Phone phone = Phone.start().tap("txt_toIndexInner");
        LoginSteps.logIn(phone, "13900033101");
        String userId = MainApplication.getUserId_2();
        phone.tap("ly_my_item_address");

        // The phone number has ten digits, one short, so the format toast shows, the form stays
        // open and nothing is stored.
        add(phone, "王小明", "1390003310", "估衣街12号");
        assertTrue(ShadowToast.showedToast(phone.current().getString(R.string.my_address_phone_format_tip)));
        assertEquals("My_Address_Create_Activity", phone.screen());
        assertTrue(addressesOf(store, userId).isEmpty());
        // Fixing the phone number on the still-open form and submitting saves the first address.
        phone.type("edt_phone", "13900033109").tap("tv_Commit");
        add(phone, "李华", "13900033108", "湖滨路8号");

        List<JsonObject> mine = addressesOf(store, userId);
        assertEquals(2, mine.size());
        JsonObject first = mine.get(0);
        JsonObject second = mine.get(1);
        // The first address saved becomes the default and the second does not.
        assertTrue(first.get("isDefault").getAsBoolean());
        assertFalse(second.get("isDefault").getAsBoolean());
        assertTrue(phone.texts().toString(), phone.texts().contains("李华"));

        ListView list = ((PullToRefreshListView) phone.find("lv_record")).getRefreshableView();
        // PullToRefreshListView's adapter is a HeaderViewListAdapter, and its wrapped adapter
        // counts only data rows, so position 1 is the second address.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A row view is built by getView with no recycled view, and its default icon is clicked
        // directly.
        rows.getView(1, null, list).findViewById(R.id.imgv_icon_default).performClick();
        phone.settle();
        assertFalse(first.get("isDefault").getAsBoolean());
        assertTrue(second.get("isDefault").getAsBoolean());

        // The Edit tapped belongs to the first address, as the consignee check on first shows.
        phone.tapText("Edit").type("edt_name", "王大明").tap("tv_Commit");
        assertEquals("王大明", first.get("consignee").getAsString());
        assertTrue(phone.texts().toString(), phone.texts().contains("王大明"));

        // A fresh view for position 1 is the second address again; its delete is confirmed on the
        // next tap.
        rows.getView(1, null, list).findViewById(R.id.ly_Delete).performClick();
        phone.tapText("确定");
        assertEquals(1, addressesOf(store, userId).size());
        // Once only the first address is left, it is the default again.
        assertTrue(first.get("isDefault").getAsBoolean());
        assertFalse(phone.texts().toString(), phone.texts().contains("李华"));
    }
}
