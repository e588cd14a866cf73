package com.obrabex.aihuaan;

import com.google.gson.JsonObject;

import standin.StandInServer;
import standin.Store;

/** Records of the server's store that several tests pick, found as the app's screens list them. */
public final class SeedRecords {

    private SeedRecords() {
    }

    /** The cheapest ticket of the second most visited scenic area (its detail's first ticket row). */
    public static JsonObject cheapestTicketOfTheSecondArea(Store store) {
        JsonObject area = StandInServer.sorted(store.all("scenicAreas"), "hot", true).get(1);
        for (JsonObject candidate : StandInServer.sorted(store.all("tickets"), "price", false)) {
            if (candidate.get("goodsId").equals(area.get("id"))) {
                return candidate;
            }
        }
        return null;
    }

    /** The row (from 1, after the list's header) of these goods in the local products list: specialties on the shelf, most viewed first. */
    public static int specialtyRow(Store store, JsonObject goods) {
        int position = 0;
        for (JsonObject other : StandInServer.sorted(store.all("goods"), "clickCount", true)) {
            if (other.get("type").getAsString().equals("specialty") && other.get("isShelve").getAsString().equals("1")) {
                position++;
                if (other == goods) {
                    break;
                }
            }
        }
        return position;
    }
}
