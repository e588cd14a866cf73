// Stand-in for the app's servers (see StandInServer): the scenery tab, scenic areas and their
// tickets, guides, events, strategies, theme routes and nearby, and the collections of every area.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.HF;
import static standin.StandInServer.TIMS;
import static standin.StandInServer.fail;
import static standin.StandInServer.number;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.sorted;

/**
 * Scenic areas ("scenicAreas": id, name, intro, coverImg, images (names, comma-separated),
 * address, phone, scenicTime, tags, mapUrl, content (HTML), areaDesc, lat, lng, hot, must (its
 * place among the must-see, 0 when none), clickCount) and their tickets ("tickets": id, goodsId
 * (the area), ticketName, specName, ticketBrief, price, beforePrice, specImage, purchaseNotes,
 * isFrozen).
 * <p>
 * Collections ("collections": id, userId, goodsId, type, addTime) are one per user and thing:
 * type "goods" for what is collected through goods/collection (an id of the "goods" records, or of
 * a scenic area: the two share one id space, scenic areas from 1001 up), else the type that
 * collections/update sends ("0" strategy, "1" scenic area, "5" goods, "6" event). Other areas
 * call {@link #isCollected} and {@link #collectionCount}.
 */
public final class SceneryRoutes {

    private SceneryRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        // collections
        server.route(HF + "goods/collection", request -> collect(store, request, "goods", request.param("shopId")));
        server.route(HF + "goods/cancel", request -> uncollect(store, request));
        server.route(HF + "goods/whether", request -> whether(store, request));
        server.route(HF + "collect/myList", request -> myCollections(store, request));
        server.route(TIMS + "collections/update", request -> request.param("operType").equals("-1")
                ? uncollect(store, MyRoutes.userId(store, request), request.param("type"), request.param("packageId"))
                : collect(store, request, request.param("type"), request.param("packageId")));
        server.route(TIMS + "collections/isCollect", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("isCollect", isCollected(store, MyRoutes.userId(store, request), request.param("type"), request.param("packageId")));
            return answer;
        });
        // the scenery tab
        server.route(HF + "scenic/allScenic", request -> ok(page(scenicItems(store.all("scenicAreas")), request)));
        server.route(HF + "scenic/getScenicAreaMustList", request -> mustSee(store, request));
        server.route(HF + "scenic/getTourList", request ->
                ok(first(scenicItems(sorted(store.all("scenicAreas"), "hot", true)), request.intParam(Integer.MAX_VALUE, "callbackCount"))));
        server.route(HF + "touristroute/getRoute", request -> ok(sorted(store.all("themeRoutes"), "sort", false)));
        // scenic areas and tickets
        server.route(HF + "scenic/list", request -> scenicList(store, request));
        server.route(HF + "scenic/detail", request -> scenicDetail(store, request));
        server.route(HF + "commonApi/payOpen", request -> ok(payOpen(store)));
        server.route(TIMS + "scenic/detail", request -> together(store, request));
        server.route(HF + "homenearby/recommend", request -> nearby(store, request));
        // guides
        server.route(HF + "guaides/list", request -> ok(page(sorted(store.all("guides"), "score", true), request)));
        server.route(HF + "guaides/details", request -> {
            JsonObject guide = store.find("guides", request.param("id"));
            return guide == null ? fail("导游不存在") : ok(guide);
        });
        server.route(TIMS + "guider/list", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement guide : page(sorted(store.all("guides"), "score", true), request)) {
                list.add(snakeCase(guide.getAsJsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        });
        // strategies and travel notes: one opened, its view counted
        server.route(HF + "msgWebsiteApi/getMsgDetail", request -> {
            JsonObject strategy = store.find("strategies", request.param("id"));
            if (strategy == null) {
                return fail("文章不存在");
            }
            strategy.addProperty("viewCount", strategy.get("viewCount").getAsInt() + 1);
            JsonObject data = new JsonObject();
            data.add("msgDetail", strategy.deepCopy());
            data.addProperty("checkOpinion", strategy.has("checkOpinion") ? strategy.get("checkOpinion").getAsString() : "");
            return ok(data);
        });
        // events
        server.route(HF + "activities/detail", request -> {
            JsonObject activity = store.find("activities", request.param("id"));
            if (activity == null) {
                return fail("活动不存在");
            }
            JsonObject detail = activity.deepCopy();
            long now = System.currentTimeMillis();
            detail.addProperty("activityStatus", now < number(activity, "startTime") ? "0" : now <= number(activity, "endTime") ? "1" : "2");
            return ok(detail);
        });
    }

    // What is near the point (lat, lng) sent, nearest first: scenic areas, the stores that sell
    // specialties, or the goods of the other types (food, homestay, recreation).
    private static JsonElement nearby(Store store, Request request) {
        final double lat;
        final double lng;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lng = Double.parseDouble(request.param("lng"));
        } catch (NumberFormatException e) {
            return fail("经纬度有误");
        }
        String type = request.param("type");
        List<JsonObject> found = new ArrayList<>();
        if (type.equals("scenic")) {
            for (JsonObject area : store.all("scenicAreas")) {
                String id = area.get("id").getAsString();
                JsonObject item = near(area, id, "", area.get("name"), area.get("coverImg"), lowestPrice(store, id));
                item.add("mapImg", area.get("coverImg"));
                item.addProperty("collectionNum", String.valueOf(collectionCount(store, "goods", id)));
                found.add(item);
            }
        } else if (type.equals("specialty")) {
            for (JsonObject shop : store.all("stores")) {
                JsonObject cheapest = null;
                for (JsonObject goods : store.all("goods")) {
                    if (type.equals(goods.get("type").getAsString()) && shop.get("id").getAsString().equals(goods.get("businessId").getAsString())
                            && (cheapest == null || number(goods, "shopPrice") < number(cheapest, "shopPrice"))) {
                        cheapest = goods;
                    }
                }
                if (cheapest != null) {
                    found.add(near(shop, shop.get("id").getAsString(), cheapest.get("id").getAsString(), shop.get("shopName"), shop.get("shopLogo"),
                            cheapest.get("shopPrice").getAsString()));
                }
            }
        } else {
            for (JsonObject goods : store.all("goods")) {
                if (type.equals(goods.get("type").getAsString())) {
                    String id = goods.get("id").getAsString();
                    JsonObject item = near(goods, id, id, goods.get("goodsName"), goods.get("goodsThumb"), goods.get("shopPrice").getAsString());
                    item.addProperty("collectionNum", String.valueOf(collectionCount(store, "goods", id)));
                    found.add(item);
                }
            }
        }
        for (JsonObject item : found) {
            item.addProperty("meters", HomeRoutes.meters(lat, lng, number(item, "lat"), number(item, "lng")));
        }
        return ok(sorted(found, "meters", false));
    }

    // One entry of the nearby list, in the keys of IndexNearData.
    private static JsonObject near(JsonObject record, String id, String goodsId, JsonElement name, JsonElement image, String price) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("goodsId", goodsId);
        item.add("name", name);
        item.add("images", image);
        item.add("shopLogo", image);
        item.addProperty("price", price);
        for (String field : new String[]{"address", "lat", "lng", "tags", "clickCount"}) {
            if (record.has(field)) {
                item.addProperty(field, record.get(field).getAsString());
            }
        }
        return item;
    }

    // The old API's keys: headImg as head_img.
    private static JsonObject snakeCase(JsonObject record) {
        JsonObject copy = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> field : record.entrySet()) {
            copy.add(field.getKey().replaceAll("([A-Z])", "_$1").toLowerCase(), field.getValue());
        }
        return copy;
    }

    // Travel together (the old API): the area's baseInfo and its tickets on sale as sellTop.
    private static JsonElement together(Store store, Request request) {
        JsonObject area = store.find("scenicAreas", request.param("scenicId"));
        if (area == null) {
            return fail("景区不存在");
        }
        JsonObject base = new JsonObject();
        base.add("title", area.get("name"));
        base.add("description", area.get("intro"));
        base.addProperty("cover_img", StandInServer.fileUrl(request, area.get("coverImg").getAsString()));
        base.addProperty("lat", area.get("lat").getAsString());
        base.addProperty("lng", area.get("lng").getAsString());
        JsonArray images = new JsonArray();
        for (String image : area.get("images").getAsString().split(",")) {
            images.add(StandInServer.fileUrl(request, image));
        }
        base.addProperty("image_list", images.toString());
        JsonArray sellTop = new JsonArray();
        for (JsonObject ticket : sorted(store.all("tickets"), "price", false)) {
            if (ticket.get("goodsId").getAsString().equals(area.get("id").getAsString()) && ticket.get("isFrozen").getAsString().equals("0")) {
                JsonObject item = new JsonObject();
                item.add("id", ticket.get("id"));
                item.add("parent_id", area.get("id"));
                item.add("name", ticket.get("ticketName"));
                item.add("tags", ticket.get("specName"));
                item.add("curr_price", ticket.get("price"));
                item.add("orig_price", ticket.get("beforePrice"));
                item.addProperty("sell_nums", String.valueOf(sold(store, ticket.get("id").getAsString())));
                item.addProperty("type", "ticket");
                item.addProperty("cover_img", StandInServer.fileUrl(request, ticket.get("specImage").getAsString()));
                item.add("address", area.get("address"));
                item.addProperty("lat", area.get("lat").getAsString());
                item.addProperty("lng", area.get("lng").getAsString());
                item.addProperty("is_deleted", "0");
                item.addProperty("is_show", "1");
                item.addProperty("has_origins", "0");
                item.addProperty("create_time", "");
                sellTop.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("baseInfo", base);
        data.add("sellTop", sellTop);
        return ok(data);
    }

    // How many of the ticket the paid orders hold.
    private static int sold(Store store, String ticketId) {
        int sold = 0;
        for (JsonObject order : store.all("orders")) {
            int state = order.get("orderStatus").getAsInt();
            if ("1".equals(order.get("orderType").getAsString()) && (state == OrderRoutes.PAID || state == OrderRoutes.DONE || state == OrderRoutes.COMMENTED)) {
                for (JsonElement line : order.getAsJsonArray("orderSub")) {
                    if (line.getAsJsonObject().has("specId") && ticketId.equals(line.getAsJsonObject().get("specId").getAsString())) {
                        sold += line.getAsJsonObject().get("goodsNum").getAsInt();
                    }
                }
            }
        }
        return sold;
    }

    // Whether tickets are on sale: the setting payOpen, "1" (open) when unset.
    private static String payOpen(Store store) {
        return store.setting("payOpen").isEmpty() ? "1" : store.setting("payOpen");
    }

    /** Whether the user has collected the thing of that type and id. */
    public static boolean isCollected(Store store, String userId, String type, String id) {
        return collection(store, userId, type, id) != null;
    }

    /** How many users have collected the thing of that type and id. */
    public static int collectionCount(Store store, String type, String id) {
        int count = 0;
        for (JsonObject record : store.all("collections")) {
            if (record.get("type").getAsString().equals(type) && record.get("goodsId").getAsString().equals(id)) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject collection(Store store, String userId, String type, String id) {
        for (JsonObject record : store.all("collections")) {
            if (record.get("userId").getAsString().equals(userId) && record.get("type").getAsString().equals(type)
                    && record.get("goodsId").getAsString().equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static JsonElement collect(Store store, Request request, String type, String id) {
        String userId = MyRoutes.userId(store, request);
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        if (id.isEmpty() || (type.equals("goods") && item(store, id) == null)) {
            return fail("收藏的内容不存在");
        }
        if (collection(store, userId, type, id) == null) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("goodsId", id);
            record.addProperty("type", type);
            record.addProperty("addTime", System.currentTimeMillis());
            store.add("collections", record);
        }
        return ok(null);
    }

    // goodsIds "1,2" (the lists and most screens), or goodsId ["1"] (the food screen).
    private static JsonElement uncollect(Store store, Request request) {
        String ids = (request.param("goodsIds") + "," + request.param("goodsId")).replaceAll("[\\[\\]\"\\s]", "");
        JsonElement answer = fail("请选择要取消的收藏");
        for (String id : ids.split(",")) {
            if (!id.isEmpty()) {
                answer = uncollect(store, MyRoutes.userId(store, request), "goods", id);
            }
        }
        return answer;
    }

    private static JsonElement uncollect(Store store, String userId, String type, String id) {
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        JsonObject record = collection(store, userId, type, id);
        if (record != null) {
            store.remove("collections", record.get("id").getAsString());
        }
        return ok(null);
    }

    private static JsonElement whether(Store store, Request request) {
        JsonObject state = new JsonObject();
        state.addProperty("isCollect", isCollected(store, MyRoutes.userId(store, request), "goods", request.param("shopId")) ? "1" : "0");
        return ok(state);
    }

    // The user's (of the session, else of the id sent) collections through goods/collection,
    // newest first, of one goodsTypeCode if sent.
    private static JsonElement myCollections(Store store, Request request) {
        String userId = MyRoutes.userId(store, request);
        if (userId.isEmpty() && store.find("users", request.param("id")) != null) {
            userId = request.param("id");
        }
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : sorted(store.all("collections"), "addTime", true)) {
            JsonObject item = item(store, record.get("goodsId").getAsString());
            if (record.get("userId").getAsString().equals(userId) && record.get("type").getAsString().equals("goods") && item != null
                    && (request.param("goodsType").isEmpty() || request.param("goodsType").equals(item.get("goodsTypeCode").getAsString()))) {
                item.addProperty("addTime", record.get("addTime").getAsLong());
                found.add(item);
            }
        }
        return ok(page(found, request));
    }

    // A thing of the goods id space, in the keys of CollectListBean: a goods record, or a scenic
    // area as goods of type "scenic" priced from its cheapest ticket.
    static JsonObject item(Store store, String id) {
        JsonObject goods = store.find("goods", id);
        if (goods != null) {
            JsonObject item = goods.deepCopy();
            item.add("goodsTypeCode", goods.get("type"));
            return item;
        }
        JsonObject area = store.find("scenicAreas", id);
        if (area == null) {
            return null;
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("goodsTypeCode", "scenic");
        item.addProperty("goodsType", "景区");
        item.addProperty("goodsName", area.get("name").getAsString());
        item.addProperty("goodsThumb", area.get("coverImg").getAsString());
        item.addProperty("shopPrice", lowestPrice(store, id).isEmpty() ? "0" : lowestPrice(store, id));
        item.addProperty("isDelete", 0);
        item.addProperty("isShelve", 1);
        item.addProperty("isFrozened", 0);
        return item;
    }

    // The cheapest ticket of the area that can be bought, as text; "" when there is none.
    private static String lowestPrice(Store store, String areaId) {
        JsonObject cheapest = null;
        for (JsonObject ticket : store.all("tickets")) {
            if (ticket.get("goodsId").getAsString().equals(areaId) && ticket.get("isFrozen").getAsString().equals("0")
                    && (cheapest == null || number(ticket, "price") < number(cheapest, "price"))) {
                cheapest = ticket;
            }
        }
        return cheapest == null ? "" : cheapest.get("price").getAsString();
    }

    // Areas in the keys of the tab's beans: id, name, mainImg, description, label, allScenicUrl.
    private static List<JsonObject> scenicItems(List<JsonObject> areas) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject area : areas) {
            JsonObject item = new JsonObject();
            item.addProperty("id", area.get("id").getAsString());
            item.addProperty("name", area.get("name").getAsString());
            item.addProperty("mainImg", area.get("coverImg").getAsString());
            item.addProperty("description", area.get("intro").getAsString());
            item.addProperty("label", area.get("tags").getAsString());
            item.addProperty("allScenicUrl", area.get("mapUrl").getAsString());
            items.add(item);
        }
        return items;
    }

    private static JsonArray first(List<JsonObject> records, int count) {
        JsonArray first = new JsonArray();
        for (int i = 0; i < records.size() && i < count; i++) {
            first.add(records.get(i));
        }
        return first;
    }

    // The must-see areas (must > 0) in their order, at most callbackCount.
    private static JsonElement mustSee(Store store, Request request) {
        List<JsonObject> must = new ArrayList<>();
        for (JsonObject area : sorted(store.all("scenicAreas"), "must", false)) {
            if (number(area, "must") > 0) {
                must.add(area);
            }
        }
        return ok(first(scenicItems(must), request.intParam(Integer.MAX_VALUE, "callbackCount")));
    }

    // A page of areas, most visited first, in the keys of Scenic_Data.
    private static JsonElement scenicList(Store store, Request request) {
        JsonArray areas = new JsonArray();
        for (JsonElement element : page(sorted(store.all("scenicAreas"), "hot", true), request)) {
            JsonObject area = element.getAsJsonObject();
            String id = area.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", area.get("name").getAsString());
            item.addProperty("address", area.get("address").getAsString());
            item.addProperty("price", lowestPrice(store, id));
            item.addProperty("tags", area.get("tags").getAsString());
            item.addProperty("images", area.get("coverImg").getAsString());
            item.addProperty("mapImg", area.get("coverImg").getAsString());
            item.addProperty("clickCount", area.get("clickCount").getAsString());
            item.addProperty("collectionNum", String.valueOf(collectionCount(store, "goods", id)));
            areas.add(item);
        }
        return ok(areas);
    }

    // One area in the keys of Scenic_Info_Data, with its tickets; each view counts a click.
    private static JsonElement scenicDetail(Store store, Request request) {
        JsonObject area = store.find("scenicAreas", request.param("id"));
        if (area == null) {
            return fail("景区不存在");
        }
        area.addProperty("clickCount", area.get("clickCount").getAsInt() + 1);
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"name", "address", "phone", "scenicTime", "lat", "lng", "mapUrl", "images", "areaDesc"}) {
            detail.add(field, area.get(field));
        }
        detail.add("contentId", area.get("content"));
        int comments = 0;
        for (JsonObject comment : store.all("comments")) {
            if (comment.has("goodsId") && comment.get("goodsId").getAsString().equals(area.get("id").getAsString())) {
                comments++;
            }
        }
        detail.addProperty("comments", String.valueOf(comments));
        JsonArray tickets = new JsonArray();
        for (JsonObject ticket : sorted(store.all("tickets"), "price", false)) {
            if (ticket.get("goodsId").getAsString().equals(area.get("id").getAsString())) {
                JsonObject copy = ticket.deepCopy();
                copy.addProperty("payOpen", payOpen(store));
                tickets.add(copy);
            }
        }
        detail.add("ticket", tickets);
        return ok(detail);
    }
}
