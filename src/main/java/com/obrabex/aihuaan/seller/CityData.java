package com.obrabex.aihuaan.seller;

import java.util.List;

/**
 * A province, city or district of the area list the seller picks an address from, with the
 * areas inside it (sub), filled by Gson.
 */
public class CityData {
    public String id;
    public String name;
    public List<CityData> sub;
}
