package com.obrabex.aihuaan.FrameWork.Http;

import com.hf.retrofitlib.utils.ServerHost;

/**
 * Server addresses. GetUrl builds on the tims-api, GetUrlHf and GetUrlHfTwo on the hfBeam-tims-api
 * (the network library's host); the share and H5 pages live on the app-api host. Every address
 * goes through ServerHost, so the "server.host" setting can point them at another machine.
 */
public class HA_Config {

    private static final String TIMS_API = "http://203.0.113.10:8880/tims-api";
    private static final String HF_API = "http://203.0.113.10:8880/hfBeam-tims-api";
    private static final String H5 = "http://203.0.113.10:8083/app-api/h5/";

    // Share pages: the caller appends the id ("id=" + id for the two that end in "?").
    public static final String shareUrlAction = ServerHost.of(H5 + "share/activity?");
    public static final String shareUrlArea = ServerHost.of(H5 + "share/scenic/");
    public static final String shareUrlFood = ServerHost.of(H5 + "share/food/");
    public static final String shareUrlHotel = ServerHost.of(H5 + "share/hotel/");
    public static final String shareUrlInvestment = ServerHost.of(H5 + "investment");
    public static final String shareUrlOverView = ServerHost.of(H5 + "share/overview?");
    public static final String shareUrlRoute = ServerHost.of(H5 + "route");
    public static final String shareUrlSpecialty = ServerHost.of(H5 + "share/specialty/");
    // Panorama, tourist flow and the scenic area map ({sceneryId}?scenicSpotId= is appended).
    public static final String allViewUrl = ServerHost.of(H5 + "allView");
    public static final String hotMap = ServerHost.of(H5 + "hotMap");
    public static final String sceneryMap = ServerHost.of(H5 + "sceneryMap/");

    public static String GetUrl(String path) {
        return ServerHost.of(join(TIMS_API, path));
    }

    public static String GetUrlHf(String path) {
        return ServerHost.of(join(HF_API, path));
    }

    public static String GetUrlHfTwo(String path) {
        return ServerHost.of(join(HF_API, path));
    }

    // Paths come both as "/order/list" and as "package/items/ticketAll": one slash joins them.
    private static String join(String base, String path) {
        return base + (path.startsWith("/") ? path : "/" + path);
    }
}
