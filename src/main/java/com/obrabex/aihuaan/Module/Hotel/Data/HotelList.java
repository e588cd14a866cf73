package com.obrabex.aihuaan.Module.Hotel.Data;

import java.util.List;

/**
 * One room of a hotel order (an item of HotelData), filled by Gson.
 */
public class HotelList {
    private String itemName;
    private String itemCoverImg;
    /**
     * The room package: its id, name and tags.
     */
    private String packageId;
    private String packageName;
    private String packageTags;
    /**
     * Number of rooms and the price of one, as text.
     */
    private String buyNum;
    private String sellingPrice;
    /**
     * Check-in and check-out days as yyyy-MM-dd.
     */
    private String roomBeginDate;
    private String roomEndDate;
    /**
     * Names of the guests.
     */
    private List<String> personsArr;

    public String getItemName() {
        return itemName;
    }

    public String getItemCoverImg() {
        return itemCoverImg;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageTags() {
        return packageTags;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getRoomBeginDate() {
        return roomBeginDate;
    }

    public String getRoomEndDate() {
        return roomEndDate;
    }

    public List<String> getPersonsArr() {
        return personsArr;
    }
}
