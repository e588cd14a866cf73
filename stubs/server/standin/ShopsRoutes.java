// Stand-in for the app's servers (see StandInServer): the goods (food, homestays, amusement,
// specialties), the stores and the comments, with the routes of their lists and details.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.HF;
import static standin.StandInServer.fail;
import static standin.StandInServer.number;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.sorted;

/**
 * Records: "goods" (type food, homestay, recreation or specialty; each with its "spec" list of
 * {id, specName, specImage, specDesc, nowPrice, specInventory, isFrozen}, the store "businessId",
 * isShelve "1" on sale), "stores" and "comments" (goodsId: the goods or scenic area commented on,
 * evaluateNum the score, evaluateImages file names joined by commas). Other areas reuse the static
 * helpers: {@link #spec}, {@link #goodsOfSpec}, {@link #stockShort}, {@link #comment}.
 */
public final class ShopsRoutes {

    private ShopsRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "goods/list", request -> goodsList(store, request));
        server.route(HF + "goods/detail", request -> goodsDetail(store, request));
        server.route(HF + "nearby/recommend", request -> nearby(store, request));
        server.route(HF + "nearby/specialtyMore", request -> specialtyMore(store, request));
        server.route(HF + "port/evaluate/lists", request -> comments(store, request));
        server.route(HF + "homenearby/shopDetails", request -> storeDetail(store, request));
        server.route(HF + "homenearby/goodsList", request -> storeGoods(store, request));
    }

    /** The spec of that id, or null. */
    public static JsonObject spec(Store store, String specId) {
        JsonObject goods = goodsOfSpec(store, specId);
        if (goods != null) {
            for (JsonElement spec : goods.getAsJsonArray("spec")) {
                if (spec.getAsJsonObject().get("id").getAsString().equals(specId)) {
                    return spec.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The goods that has a spec of that id, or null. */
    public static JsonObject goodsOfSpec(Store store, String specId) {
        for (JsonObject goods : store.all("goods")) {
            if (goods.has("spec")) {
                for (JsonElement spec : goods.getAsJsonArray("spec")) {
                    if (spec.getAsJsonObject().get("id").getAsString().equals(specId)) {
                        return goods;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Why count pieces of that spec can't be had (no such spec, frozen, off the shelf, past the
     * stock), or null when they can.
     */
    public static String stockShort(Store store, String specId, int count) {
        JsonObject spec = spec(store, specId);
        if (spec == null) {
            return "商品不存在";
        }
        if ("1".equals(spec.get("isFrozen").getAsString()) || !"1".equals(goodsOfSpec(store, specId).get("isShelve").getAsString())) {
            return "商品已下架";
        }
        if (count > spec.get("specInventory").getAsInt()) {
            return "库存不足，仅剩" + spec.get("specInventory").getAsInt() + "件";
        }
        return null;
    }

    /** Adds a comment on that goods or scenic area (score 1 to 5, images joined by commas). */
    public static JsonObject comment(Store store, String goodsId, String userId, String nickname, String portrait,
                                     String content, String images, String score, String anonymous) {
        JsonObject comment = new JsonObject();
        comment.addProperty("goodsId", goodsId);
        comment.addProperty("userId", userId);
        comment.addProperty("nickname", nickname);
        comment.addProperty("portrait", portrait);
        comment.addProperty("evaluateContent", content);
        comment.addProperty("evaluateImages", images);
        comment.addProperty("evaluateNum", score);
        comment.addProperty("isAnonymous", anonymous);
        comment.addProperty("createTime", System.currentTimeMillis());
        return store.add("comments", comment);
    }

    // Goods on sale of a type (and a scenic area when spotId is sent), most viewed first, paged.
    private static JsonElement goodsList(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : store.all("goods")) {
            if ("1".equals(goods.get("isShelve").getAsString())
                    && (request.param("type").isEmpty() || request.param("type").equals(goods.get("type").getAsString()))
                    && (request.param("spotId").isEmpty() || request.param("spotId").equals(string(goods, "spotId")))) {
                found.add(withScores(store, goods));
            }
        }
        return ok(page(sorted(found, "clickCount", true), request));
    }

    // The goods with its store's name and logo and its count of comments; each view counts.
    private static JsonElement goodsDetail(Store store, Request request) {
        JsonObject goods = store.find("goods", request.param("id"));
        if (goods == null) {
            return fail("商品不存在");
        }
        goods.addProperty("clickCount", (long) number(goods, "clickCount") + 1);
        JsonObject detail = withScores(store, goods);
        detail.addProperty("evaluateNum", String.valueOf(commentsOn(store, goods.get("id").getAsString()).size()));
        JsonObject shop = store.find("stores", string(goods, "businessId"));
        if (shop != null) {
            detail.addProperty("shopName", shop.get("shopName").getAsString());
            detail.addProperty("shopLogo", shop.get("shopLogo").getAsString());
        }
        return ok(detail);
    }

    // The other goods on sale, nearest to the point sent first, with their distance in metres.
    private static JsonElement nearby(Store store, Request request) {
        double lat = parse(request.param("lat"));
        double lng = parse(request.param("lng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : store.all("goods")) {
            if ("1".equals(goods.get("isShelve").getAsString()) && !goods.get("id").getAsString().equals(request.param("goodsId"))) {
                JsonObject near = new JsonObject();
                near.add("id", goods.get("id"));
                near.add("type", goods.get("type"));
                near.add("name", goods.get("goodsName"));
                near.add("imgs", goods.get("goodsThumb"));
                near.add("lat", goods.get("lat"));
                near.add("lng", goods.get("lng"));
                near.addProperty("distance", Math.round(metres(lat, lng, number(goods, "lat"), number(goods, "lng"))));
                near.add("clickCount", goods.get("clickCount"));
                near.addProperty("collectionNum", SceneryRoutes.collectionCount(store, "goods", goods.get("id").getAsString()));
                found.add(near);
            }
        }
        return ok(page(sorted(found, "distance", false), request));
    }

    // The best-selling specialties on sale.
    private static JsonElement specialtyMore(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : sorted(store.all("goods"), "sales", true)) {
            if ("specialty".equals(goods.get("type").getAsString()) && "1".equals(goods.get("isShelve").getAsString())) {
                found.add(storeItem(store, goods));
            }
        }
        return ok(page(found, request));
    }

    // The comments on a goods or scenic area, newest first, paged.
    private static JsonElement comments(Store store, Request request) {
        return ok(page(sorted(commentsOn(store, request.param("id")), "createTime", true), request));
    }

    private static JsonElement storeDetail(Store store, Request request) {
        JsonObject shop = store.find("stores", request.param("id"));
        return shop == null ? fail("店铺不存在") : ok(shop.deepCopy());
    }

    // A store's goods on sale by type: 1 overall, 2 and 3 sales up and down, 4 newest, 5 and 6 price up and down.
    private static JsonElement storeGoods(Store store, Request request) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject one : store.all("goods")) {
            if (request.param("id").equals(string(one, "businessId")) && "1".equals(one.get("isShelve").getAsString())) {
                goods.add(one);
            }
        }
        String type = request.param("type");
        if (type.equals("2") || type.equals("3")) {
            goods = sorted(goods, "sales", type.equals("3"));
        } else if (type.equals("4")) {
            goods = sorted(goods, "addTime", true);
        } else if (type.equals("5") || type.equals("6")) {
            goods = sorted(goods, "shopPrice", type.equals("6"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject one : goods) {
            data.add(storeItem(store, one));
        }
        return ok(data);
    }

    private static JsonObject storeItem(Store store, JsonObject goods) {
        JsonObject scored = withScores(store, goods);
        JsonObject item = new JsonObject();
        item.add("id", goods.get("id"));
        item.add("goodsName", goods.get("goodsName"));
        item.add("goodsImg", goods.get("goodsThumb"));
        item.add("shopPrice", goods.get("shopPrice"));
        item.add("comments", scored.get("comments"));
        if (scored.has("goodPercent")) {
            item.add("goodPercent", scored.get("goodPercent"));
        }
        return item;
    }

    // A copy with the count of collections, of comments and the share of good ones (a score of 4 or more), e.g. "50%".
    private static JsonObject withScores(Store store, JsonObject goods) {
        JsonObject copy = goods.deepCopy();
        List<JsonObject> comments = commentsOn(store, goods.get("id").getAsString());
        copy.addProperty("comments", String.valueOf(comments.size()));
        copy.addProperty("collectionNum", SceneryRoutes.collectionCount(store, "goods", goods.get("id").getAsString()));
        if (!comments.isEmpty()) {
            int good = 0;
            for (JsonObject comment : comments) {
                if (number(comment, "evaluateNum") >= 4) {
                    good++;
                }
            }
            copy.addProperty("goodPercent", Math.round(100.0 * good / comments.size()) + "%");
        }
        return copy;
    }

    private static List<JsonObject> commentsOn(Store store, String id) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.all("comments")) {
            if (comment.get("goodsId").getAsString().equals(id)) {
                found.add(comment);
            }
        }
        return found;
    }

    private static String string(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The distance in metres between two points given in degrees (haversine, mean earth radius). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
