package com.obrabex.aihuaan.Util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

    private static final Gson gson = new Gson();

    /** The JSON text read as the given type (a TypeToken's type for generic lists). */
    public static Object parseJSON(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
