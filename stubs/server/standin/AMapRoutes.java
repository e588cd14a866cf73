// Stand-in for AMap's web services (restapi.amap.com/v3), which can't be had: the driving routes and the (reverse) geocoding that the AMap search jar asks for.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The search jar (RouteSearch, GeocodeSearch) posts its queries to http://restapi.amap.com/v3/…; the
 * JVM's proxy selector, set here, brings those to this server (no other host is touched). Answers
 * in the web services' JSON, computed from the request and the store:
 * <ul>
 * <li>direction/driving: the straight line from the origin through the waypoints to the destination,
 * its length (great-circle metres) and its time at {@link #DRIVING_KMH}, one step a leg;</li>
 * <li>geocode/regeo: the address of the record nearest to the point (scenic areas, goods, stores),
 * in the province, city and district of the nearest of the seed's "regions";</li>
 * <li>geocode/geo: the points of the records whose address or name holds the asked address or is
 * held by it.</li>
 * </ul>
 * Points are "lng,lat", as the web services write them.
 */
public class AMapRoutes {
    static final String HOST = "restapi.amap.com";
    public static final double DRIVING_KMH = 40;
    private static final String[] PLACES = {"scenicAreas", "goods", "stores"};

    public static void addTo(StandInServer server) {
        final Store store = server.store();
        // No route reads the key parameter, so any key or none gets an answer; AMap's web services
        // turn away requests without a valid key.
        server.route("/v3/direction/driving", request -> driving(request));
        server.route("/v3/geocode/regeo", request -> regeo(store, request));
        server.route("/v3/geocode/geo", request -> geo(store, request));
        proxyTo(server.getPort());
    }

    // Plain http to AMap's web services (/v3/…) goes to this server; everything else as before.
    private static void proxyTo(final int port) {
        final ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if ("http".equals(uri.getScheme()) && HOST.equalsIgnoreCase(uri.getHost()) && String.valueOf(uri.getPath()).startsWith("/v3/")) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
                }
                return before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                before.connectFailed(uri, address, e);
            }
        });
    }

    private static JsonObject driving(Request request) {
        List<double[]> points = new ArrayList<>();
        points.add(point(request.param("origin")));
        for (String waypoint : request.param("waypoints").split(";")) {
            if (!waypoint.isEmpty()) {
                points.add(point(waypoint));
            }
        }
        points.add(point(request.param("destination")));
        JsonArray steps = new JsonArray();
        double meters = 0;
        for (int i = 1; i < points.size(); i++) {
            double leg = meters(points.get(i - 1), points.get(i));
            meters += leg;
            JsonObject step = new JsonObject();
            step.addProperty("instruction", "沿直线行驶" + Math.round(leg) + "米");
            step.addProperty("road", "");
            step.addProperty("distance", String.valueOf(Math.round(leg)));
            step.addProperty("duration", String.valueOf(seconds(leg)));
            step.addProperty("tolls", "0");
            step.addProperty("toll_distance", "0");
            // Each step's polyline holds only its two end points; AMap's steps trace the road with
            // many points.
            step.addProperty("polyline", text(points.get(i - 1)) + ";" + text(points.get(i)));
            step.addProperty("assistant_action", i == points.size() - 1 ? "到达目的地" : "到达途经地");
            steps.add(step);
        }
        JsonObject path = new JsonObject();
        path.addProperty("distance", String.valueOf(Math.round(meters)));
        path.addProperty("duration", String.valueOf(seconds(meters)));
        path.addProperty("strategy", "直线");
        // Tolls, toll distance, restriction and traffic lights are always "0" here, whatever the
        // route; AMap reckons them from the roads it routes along.
        path.addProperty("tolls", "0");
        path.addProperty("toll_distance", "0");
        path.addProperty("restriction", "0");
        path.addProperty("traffic_lights", "0");
        path.add("steps", steps);
        JsonArray paths = new JsonArray();
        paths.add(path);
        JsonObject route = new JsonObject();
        route.addProperty("origin", text(points.get(0)));
        route.addProperty("destination", text(points.get(points.size() - 1)));
        route.add("paths", paths);
        JsonObject answer = ok();
        answer.addProperty("count", "1");
        answer.add("route", route);
        return answer;
    }

    private static JsonObject regeo(Store store, Request request) {
        double[] at = point(request.param("location"));
        JsonObject nearest = nearest(places(store), at);
        JsonObject region = nearest(store.all("regions"), at);
        JsonObject component = region(region);
        String address = nearest == null ? "" : nearest.get("address").getAsString();
        JsonObject street = new JsonObject();
        // The whole address of the nearest record goes in street and number stays empty, where
        // AMap splits the street name from the house number.
        street.addProperty("street", address);
        street.addProperty("number", "");
        street.addProperty("location", nearest == null ? "" : text(latLng(nearest)));
        street.addProperty("distance", nearest == null ? "" : String.valueOf(Math.round(meters(at, latLng(nearest)))));
        component.add("streetNumber", street);
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", full(component) + address);
        regeocode.add("addressComponent", component);
        // Always empty, whatever extensions asks for; AMap fills these from its map data when
        // extensions=all.
        for (String empty : new String[]{"pois", "roads", "roadinters", "aois"}) {
            regeocode.add(empty, new JsonArray());
        }
        JsonObject answer = ok();
        answer.add("regeocode", regeocode);
        return answer;
    }

    private static JsonObject geo(Store store, Request request) {
        String asked = request.param("address");
        JsonArray geocodes = new JsonArray();
        for (JsonObject place : places(store)) {
            String address = place.get("address").getAsString();
            String name = name(place);
            if (!asked.isEmpty() && (address.contains(asked) || asked.contains(address) || name.contains(asked) || (!name.isEmpty() && asked.contains(name)))) {
                JsonObject code = region(nearest(store.all("regions"), latLng(place)));
                code.addProperty("formatted_address", full(code) + address);
                code.addProperty("location", text(latLng(place)));
                // Every match gets the fixed level 兴趣点, where AMap sets the level by what the
                // address names, such as a city or a road.
                code.addProperty("level", "兴趣点");
                geocodes.add(code);
            }
        }
        JsonObject answer = ok();
        answer.addProperty("count", String.valueOf(geocodes.size()));
        answer.add("geocodes", geocodes);
        return answer;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        return answer;
    }

    // The records of the store that have a place: an address and a point.
    private static List<JsonObject> places(Store store) {
        List<JsonObject> places = new ArrayList<>();
        for (String collection : PLACES) {
            for (JsonObject record : store.all(collection)) {
                if (record.has("address") && !record.get("address").getAsString().isEmpty()
                        && StandInServer.number(record, "lat") != 0 && StandInServer.number(record, "lng") != 0) {
                    places.add(record);
                }
            }
        }
        return places;
    }

    private static JsonObject nearest(List<JsonObject> records, double[] at) {
        JsonObject nearest = null;
        for (JsonObject record : records) {
            if (nearest == null || meters(at, latLng(record)) < meters(at, latLng(nearest))) {
                nearest = record;
            }
        }
        return nearest;
    }

    private static JsonObject region(JsonObject region) {
        JsonObject component = new JsonObject();
        component.addProperty("country", "中国");
        for (String field : new String[]{"province", "city", "citycode", "district", "adcode"}) {
            component.addProperty(field, region != null && region.has(field) ? region.get(field).getAsString() : "");
        }
        return component;
    }

    private static String full(JsonObject component) {
        return component.get("province").getAsString() + component.get("city").getAsString() + component.get("district").getAsString();
    }

    private static String name(JsonObject place) {
        for (String field : new String[]{"name", "goodsName", "shopName"}) {
            if (place.has(field)) {
                return place.get(field).getAsString();
            }
        }
        return "";
    }

    private static double[] latLng(JsonObject record) {
        return new double[]{StandInServer.number(record, "lat"), StandInServer.number(record, "lng")};
    }

    // "lng,lat" as {lat, lng}.
    private static double[] point(String lngLat) {
        String[] parts = lngLat.split(",");
        if (parts.length != 2) {
            throw new StandInServer.Failure(200, failure("INVALID_PARAMS", "20000"));
        }
        return new double[]{Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())};
    }

    private static JsonElement failure(String info, String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("info", info);
        answer.addProperty("infocode", code);
        return answer;
    }

    private static String text(double[] latLng) {
        return String.format(Locale.US, "%.6f,%.6f", latLng[1], latLng[0]);
    }

    private static long seconds(double meters) {
        return Math.round(meters / (DRIVING_KMH / 3.6));
    }

    // Great-circle distance in metres.
    private static double meters(double[] a, double[] b) {
        return HomeRoutes.meters(a[0], a[1], b[0], b[1]);
    }
}
