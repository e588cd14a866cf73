/*
 * Saves and loads the search history through ListDataSave, always in the preferences file named
 * "String" under key "list". Saving replaces the whole file's content, and loading gives an empty
 * list when nothing was saved yet.
 */
package com.obrabex.aihuaan.Module.Index_Home.SharePreference;

import android.content.Context;

import java.util.ArrayList;

//存储和读取搜索历史数据
public class SearchHistoryDataManager {

    public static void UpdataDta(Context context, ArrayList<String> searchHistoryList) {
        ListDataSave bean = new ListDataSave(context, "String");
        bean.setDataList("list", searchHistoryList);
    }

    public static ArrayList<String> GetSubject_Data(Context context) {
        ListDataSave bean = new ListDataSave(context, "String");
        ArrayList<String> strList = bean.getDataList("list");
        return strList;
    }

}
