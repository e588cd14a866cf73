// Stand-in for the app's web pages (H5) on its host, under /app-api/h5/: each page made from the store's records.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jsoup.Jsoup;


/**
 * The pages that HA_Config names under /app-api/h5/: the all-view (allView), the heat map (hotMap),
 * investment and its projects, a scenic area's map (sceneryMap/ID?scenicSpotId=), the theme routes
 * (route?id=&routeType=) and the share pages that WeChat friends open (share/scenic|food|hotel|
 * specialty/ID, share/activity?id=, share/overview?id=&type=). Each is HTML made from the store:
 * its title, its text and links to the pages it leads to; an unknown page or record is a 404.
 */
public class PageRoutes {
    public static final String H5 = "/app-api/h5/";

    public static void addTo(StandInServer server) {
        final Store store = server.store();
        server.pages(H5, request -> page(store, request));
    }

    private static String page(Store store, Request request) {
        String[] path = request.path.substring(H5.length()).split("/");
        String h5 = request.base + H5;
        StringBuilder body = new StringBuilder();
        switch (path[0]) {
            case "allView":
                for (JsonObject area : store.all("scenicAreas")) {
                    body.append(link(h5 + "sceneryMap/" + text(area, "id"), text(area, "name"))).append(' ').append(escape(text(area, "intro"))).append("<br>");
                }
                return html("全景", body);
            case "hotMap":
                for (JsonObject area : StandInServer.sorted(store.all("scenicAreas"), "hot", true)) {
                    body.append("<p>").append(escape(text(area, "name"))).append(' ').append(text(area, "hot")).append("</p>");
                }
                return html("景区热度", body);
            case "investment":
                if (path.length > 1) {
                    return record(store.find("investments", path[1]), "title", "summary", "content");
                }
                for (JsonObject project : store.all("investments")) {
                    body.append(link(h5 + "investment/" + text(project, "id"), text(project, "title"))).append(' ').append(escape(text(project, "summary"))).append("<br>");
                }
                return html("招商引资", body);
            case "sceneryMap":
                JsonObject area = path.length > 1 ? store.find("scenicAreas", path[1]) : null;
                if (area == null) {
                    return null;
                }
                body.append("<p>").append(escape(text(area, "intro"))).append("</p>");
                if (area.has("spots")) {
                    for (JsonElement spot : area.getAsJsonArray("spots")) {
                        boolean here = text(spot.getAsJsonObject(), "id").equals(request.param("scenicSpotId"));
                        body.append("<p>").append(here ? "▶ " : "").append(escape(text(spot.getAsJsonObject(), "name"))).append("</p>");
                    }
                }
                return html(text(area, "name"), body);
            case "route":
                JsonObject route = store.find("themeRoutes", request.param("id"));
                if (route != null) {
                    return html(text(route, "routeName"), body.append("<p>路线类型：").append(escape(text(route, "routeType"))).append("</p>"));
                }
                for (JsonObject each : StandInServer.sorted(store.all("themeRoutes"), "sort", false)) {
                    body.append(link(h5 + "route?id=" + text(each, "id") + "&routeType=" + text(each, "routeType"), text(each, "routeName"))).append("<br>");
                }
                return html("主题路线", body);
            case "share":
                String kind = path.length > 1 ? path[1] : "";
                String id = path.length > 2 ? path[2] : request.param("id");
                if (kind.equals("scenic")) {
                    return record(store.find("scenicAreas", id), "name", "intro", "content");
                } else if (kind.equals("food") || kind.equals("hotel") || kind.equals("specialty")) {
                    return record(store.find("goods", id), "goodsName", "goodsDesc", "goodsCmsid");
                } else if (kind.equals("activity")) {
                    return record(store.find("activities", id), "activityName", "activityDesc", "activityContent");
                } else if (kind.equals("overview")) {
                    return record(store.find("strategies", id), "articleTitle", "conAbstract", "conDesc");
                }
                return null;
            default:
                return null;
        }
    }

    // A record's page: its title field, a short text field (its text alone), then a field that holds HTML already.
    private static String record(JsonObject record, String title, String summary, String content) {
        if (record == null) {
            return null;
        }
        String plain = Jsoup.parse(text(record, summary)).text();
        return html(text(record, title), new StringBuilder("<p>").append(escape(plain)).append("</p>").append(text(record, content)));
    }

    private static String html(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String link(String href, String text) {
        return "<a href=\"" + escape(href) + "\">" + escape(text) + "</a>";
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
