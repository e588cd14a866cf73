/*
 * Holds one date entry: a month string, a date string and an int, all set once by the constructor
 * and exposed only through getters.
 */
package com.obrabex.aihuaan.Module.Hotel.Data;

public class Index_Home_Hotel_Choose_Time_List_Data {
        private String Month;
        private String Data;
        private int number;

    public Index_Home_Hotel_Choose_Time_List_Data(String month, String data,int number) {
        Month = month;
        Data = data;
        this.number=number;
    }

    public int getNumber() {
        return number;
    }

    public String getMonth() {
        return Month;
    }

    public String getData() {
        return Data;
    }
}
