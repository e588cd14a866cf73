/*
 * Stores a list of strings as one JSON string in a named private SharedPreferences file and reads
 * it back with Gson. The constructor sets the static preferences and editor. Every instance
 * therefore shares them, and they point at whichever file was opened last.
 */
package com.obrabex.aihuaan.Module.Index_Home.SharePreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存list的工具类
 */
public class ListDataSave {

    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;


    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    public void setDataList(String tag, ArrayList<String> arrayList) {
        // A null list returns without writing, so whatever was stored before stays.
        if (arrayList == null ) {
            return;
        }
        Gson gson = new Gson();
        //转换成json数据，再保存
        String strJson = gson.toJson(arrayList);
        // clear() removes every key in the file, not only tag, so after the commit the file holds
        // just this one entry.
        editor.clear();
        editor.putString(tag, strJson);
        editor.commit();

    }

    public ArrayList<String> getDataList(String tag) {
        ArrayList<String> datalist = new ArrayList<String>();
        // A key that was never written gives an empty list rather than null.
        String strJson = preferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
        return datalist;

    }


}
