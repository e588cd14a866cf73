/*
 * Holds one month label together with the list of Index_Home_Hotel_Choose_Time_List_Data entries
 * grouped under it; both are set only by the constructor and read back through getters, with no
 * setters.
 */
package com.obrabex.aihuaan.Module.Hotel.Data;

import java.util.ArrayList;

public class Hotel_Choose_Time_Data {
    private String Month;
    private ArrayList<Index_Home_Hotel_Choose_Time_List_Data> index_home_hotel_choose_time_list_data;

    public Hotel_Choose_Time_Data(String month, ArrayList<Index_Home_Hotel_Choose_Time_List_Data> index_home_hotel_choose_time_list_data) {
        Month = month;
        this.index_home_hotel_choose_time_list_data = index_home_hotel_choose_time_list_data;
    }

    public String getMonth() {
        return Month;
    }


    public ArrayList<Index_Home_Hotel_Choose_Time_List_Data> getIndex_home_hotel_choose_time_list_data() {
        return index_home_hotel_choose_time_list_data;
    }
}
