package com.obrabex.aihuaan.Util.PickView;

/**
 * A province of the area list (assets/cityjson.json), filled by Gson.
 */
public class ProvinceInfo {
}
