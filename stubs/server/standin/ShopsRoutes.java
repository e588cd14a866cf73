// Stand-in for the app's servers (see StandInServer): the goods (food, homestays, amusement,
// specialties), the stores and the comments, with the routes of their lists and details.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.StandInServer.HF;
import static standin.StandInServer.TIMS;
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
 * helpers: {@link #spec}, {@link #goodsOfSpec}, {@link #stockShort}, {@link #takeStock}, {@link #comment}.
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
        // the older pages on the tims-api: a goods as a package with its items, a store, a homestay's order
        server.route(TIMS + "goods/detail", request -> packageDetail(store, request));
        server.route(TIMS + "business/detail", request -> businessDetail(store, request));
        server.route(TIMS + "business/packageList", request -> businessPackages(store, request));
        OrderRoutes.sells(ShopsRoutes::hotelOrder);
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

    /**
     * For the order lines (specId, goodsNum) of goods' specs: why they can't be had, or null once
     * each has taken its count from the stock (counted as sold) and its price, names and image
     * from the spec. Lines of other records (tickets …) are left as they are.
     */
    public static String takeStock(Store store, List<JsonObject> lines) {
        for (JsonObject line : lines) {
            String specId = string(line, "specId");
            if (spec(store, specId) != null) {
                String shortOf = stockShort(store, specId, line.get("goodsNum").getAsInt());
                if (shortOf != null) {
                    return shortOf;
                }
            }
        }
        for (JsonObject line : lines) {
            JsonObject spec = spec(store, string(line, "specId"));
            if (spec != null) {
                JsonObject goods = goodsOfSpec(store, spec.get("id").getAsString());
                int count = line.get("goodsNum").getAsInt();
                spec.addProperty("specInventory", spec.get("specInventory").getAsInt() - count);
                goods.addProperty("sales", (long) number(goods, "sales") + count);
                line.add("goodsId", goods.get("id"));
                line.add("goodsSn", goods.get("goodsSn"));
                line.add("goodsName", goods.get("goodsName"));
                line.add("specName", spec.get("specName"));
                line.add("specImage", spec.get("specImage"));
                line.add("subPrice", spec.get("nowPrice"));
            }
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
                JsonObject item = withScores(store, goods);
                item.add("catCode", goods.get("type")); // the category, by which GoodsListActivity opens the detail
                found.add(item);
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

    // The goods as a package: baseInfo, its specs as subItems (a homestay's rooms), its comments.
    private static JsonElement packageDetail(Store store, Request request) {
        JsonObject goods = store.find("goods", request.param("packagesId"));
        if (goods == null) {
            return fail("商品不存在");
        }
        JsonObject base = packageItem(store, request, goods);
        base.add("business_tel", goods.get("tel"));
        JsonArray items = new JsonArray();
        for (JsonElement element : goods.getAsJsonArray("spec")) {
            JsonObject spec = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", spec.get("id"));
            item.add("packageId", goods.get("id"));
            item.add("itemName", spec.get("specName"));
            item.add("itemTag", spec.get("specDesc"));
            item.add("sellPrice", spec.get("nowPrice"));
            item.add("originPrice", goods.get("marketPrice"));
            item.add("stock", spec.get("specInventory"));
            item.addProperty("itemImg", StandInServer.fileUrl(request, spec.get("specImage").getAsString()));
            item.addProperty("canRefund", "1");
            item.addProperty("isDeleted", spec.get("isFrozen").getAsString());
            items.add(item);
        }
        JsonArray comments = new JsonArray();
        for (JsonObject comment : sorted(commentsOn(store, goods.get("id").getAsString()), "createTime", true)) {
            JsonObject old = new JsonObject();
            old.add("id", comment.get("id"));
            old.add("NAME", comment.get("nickname"));
            old.add("score", comment.get("evaluateNum"));
            old.add("createTime", comment.get("createTime"));
            JsonObject content = new JsonObject();
            content.add("text", comment.get("evaluateContent"));
            JsonArray images = new JsonArray();
            for (String image : comment.get("evaluateImages").getAsString().split(",")) {
                if (!image.isEmpty()) {
                    images.add(StandInServer.fileUrl(request, image));
                }
            }
            content.addProperty("imgUrls", images.toString());
            old.addProperty("content", content.toString());
            comments.add(old);
        }
        JsonObject data = new JsonObject();
        data.add("baseInfo", base);
        data.add("subItems", items);
        data.add("comments", comments);
        return ok(data);
    }

    private static JsonElement businessDetail(Store store, Request request) {
        JsonObject shop = store.find("stores", request.param("businessId"));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject data = new JsonObject();
        data.add("name", shop.get("shopName"));
        data.add("mobile", shop.get("tel"));
        data.addProperty("headImg", StandInServer.fileUrl(request, shop.get("shopLogo").getAsString()));
        data.addProperty("coverImg", StandInServer.fileUrl(request, shop.get("adImg").getAsString()));
        return ok(data);
    }

    // A store's goods on sale as packages: sortType 1 overall, 2 sales, 3 newest, 4 price (isDesc 1 down, -1 up).
    private static JsonElement businessPackages(Store store, Request request) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject one : store.all("goods")) {
            if (request.param("businessId").equals(string(one, "businessId")) && "1".equals(one.get("isShelve").getAsString())) {
                goods.add(one);
            }
        }
        String sort = request.param("sortType");
        if (!sort.equals("1")) {
            goods = sorted(goods, sort.equals("2") ? "sales" : sort.equals("3") ? "addTime" : "shopPrice",
                    !sort.equals("4") || !request.param("isDesc").equals("-1"));
        }
        JsonArray data = new JsonArray();
        for (JsonObject one : goods) {
            data.add(packageItem(store, request, one));
        }
        return ok(data);
    }

    // A goods in the older pages' keys; type 2 homestay, 3 food, 4 amusement, 5 specialty.
    private static JsonObject packageItem(Store store, Request request, JsonObject goods) {
        JsonObject scored = withScores(store, goods);
        JsonObject item = new JsonObject();
        item.add("id", goods.get("id"));
        item.add("name", goods.get("goodsName"));
        item.addProperty("type", String.valueOf(2 + Arrays.asList("homestay", "food", "recreation", "specialty").indexOf(goods.get("type").getAsString())));
        item.addProperty("cover_img", StandInServer.fileUrl(request, goods.get("goodsThumb").getAsString()));
        item.add("curr_price", goods.get("shopPrice"));
        item.add("orig_price", goods.get("marketPrice"));
        item.add("tags", goods.get("tags"));
        item.add("address", goods.get("address"));
        item.add("phone", goods.get("tel"));
        item.add("begin_time", goods.get("officeHours"));
        item.addProperty("lat", String.valueOf(number(goods, "lat")));
        item.addProperty("lng", String.valueOf(number(goods, "lng")));
        item.addProperty("business_id", string(goods, "businessId"));
        item.add("commentNum", scored.get("comments"));
        if (scored.has("goodPercent")) {
            item.addProperty("commentPercent", scored.get("goodPercent").getAsString().replace("%", ""));
        }
        item.add("sold_item_count", goods.get("sales"));
        item.addProperty("has_origins", "0");
        item.addProperty("is_deleted", "0");
        item.addProperty("is_show", "1");
        return item;
    }

    /**
     * A homestay's room booked from roomBeginDate to roomEndDate (yyyy-MM-dd), one room for each
     * guest name in personsStr: an unpaid order (type "2") of the room's price x nights x rooms,
     * less the coupon (OrderRoutes' /order/paying pays it); null when the item is no room.
     */
    private static JsonObject hotelOrder(Store store, Request request, String user) {
        if (goodsOfSpec(store, request.param("itemId")) == null) {
            return null;
        }
        long nights;
        try {
            nights = ChronoUnit.DAYS.between(LocalDate.parse(request.param("roomBeginDate")), LocalDate.parse(request.param("roomEndDate")));
        } catch (DateTimeParseException e) {
            return fail("请选择入住和离店日期");
        }
        if (nights < 1) {
            return fail("离店日期须晚于入住日期");
        }
        int rooms = request.param("personsStr").split(",", -1).length;
        String itemId = request.param("itemId");
        String shortOf = stockShort(store, itemId, rooms);
        if (shortOf != null) {
            return fail(shortOf);
        }
        JsonObject goods = goodsOfSpec(store, itemId);
        JsonObject room = spec(store, itemId);
        JsonObject line = new JsonObject();
        line.add("goodsId", goods.get("id"));
        line.add("goodsSn", goods.get("goodsSn"));
        line.add("goodsName", goods.get("goodsName"));
        line.add("specId", room.get("id"));
        line.add("specName", room.get("specName"));
        line.add("specImage", room.get("specImage"));
        line.add("subPrice", room.get("nowPrice"));
        line.addProperty("goodsNum", nights * rooms);
        List<JsonObject> lines = new ArrayList<>();
        lines.add(line);
        JsonObject extra = new JsonObject();
        for (String field : new String[]{"roomBeginDate", "roomEndDate", "personsStr", "personsPhone"}) {
            extra.addProperty(field, request.param(field));
        }
        extra.addProperty("mobile", request.param("personsPhone"));
        return OrderRoutes.create(store, user, "2", string(goods, "businessId"), goods.get("goodsName").getAsString(),
                lines, "0", MyRoutes.coupon(store, user, request.param("couponId")), extra);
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
    static JsonObject withScores(Store store, JsonObject goods) {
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
