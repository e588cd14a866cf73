// Stand-in for the app's servers (see StandInServer): the posts (travel notes), becoming a seller
// and the store's info, the goods a seller releases and manages, and the messages left for a store.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.HF;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.sorted;

/**
 * Posts are "strategies" records with an "author" (the user's id), checkStatus "0" waiting for the
 * review, "1" not passed (with its checkOpinion), "2" passed; msgCon, the items the app sends
 * ([{type 1, title} | {type 2, content} | {type 3, image}]), is kept as initText and shown as the
 * HTML conDesc.
 * <p>
 * A seller's application keeps a store in shops' "stores" (userId, shopName, contactsName, the
 * province, city and county, address, lat, lng) and a "sellerChecks" record (userId, shopId,
 * infoName, cardId, handPic, positivePic, negativePic, email, checkOpinion); the user's isSeller
 * is its check state ("1" in review, "2" passed, "3" not passed) and shopId its store.
 * <p>
 * A seller releases goods into shops' "goods" (type specialty, businessId the store, one spec with
 * its prices and stock), each with checkStatus ("0" in review, "1" not passed with checkOpinion,
 * "2" passed, "3" saved to submit later; a goods without one was passed), isShelve and isDelete.
 * "goodsTypes" are the categories (id, name, list of sub-categories).
 * <p>
 * The reviews are the platform staff's: no route passes or refuses a post, an application or a
 * goods; the seed holds reviewed records.
 * <p>
 * "leaveMessages": the messages a user leaves for a store (userId, customerId the store, send the
 * sender's id, contentType 0 text or 1 image, content, createTime).
 */
public final class PostsRoutes {

    private PostsRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "msgWebsiteApi/getMsgList", request -> posts(store, request));
        server.route(HF + "msgWebsiteApi/issueMsg", request -> publish(store, request));
        server.route(HF + "sellerCheck/becomeSeller", request -> becomeSeller(store, request));
        server.route(HF + "sellerCheck/getCheckInfoByUserid", request -> checkInfo(store, request));
        server.route(HF + "sellerCheck/getShopInfoByUserid", request -> {
            JsonObject shop = shopOf(store, MyRoutes.user(store, request));
            return shop == null ? fail("店铺不存在") : ok(shop.deepCopy());
        });
        server.route(HF + "sellerCheck/saveShopInfo", request -> saveShop(store, request));
        server.route(HF + "EcommerceGoods/getGoodsType", request -> ok(store.all("goodsTypes")));
        server.route(HF + "EcommerceGoods/scenicAreaList", request -> {
            JsonArray areas = new JsonArray();
            for (JsonObject area : store.all("scenicAreas")) {
                JsonObject item = new JsonObject();
                item.add("id", area.get("id"));
                item.add("name", area.get("name"));
                areas.add(item);
            }
            return ok(areas);
        });
        server.route(HF + "EcommerceGoods/goodsEdit", request -> releaseGoods(store, request));
        server.route(HF + "EcommerceGoods/goodsList", request -> sellerGoods(store, request));
        server.route(HF + "EcommerceGoods/getGoodsDetailById", request -> goodsInfo(store, request));
        server.route(HF + "EcommerceGoods/goodsOper", request -> goodsOperation(store, request));
        server.route(HF + "EcommerceGoods/editInventory", request -> editStock(store, request));
        server.route(HF + "customer/msg/list", request -> messages(store, request));
        server.route(HF + "customer/msg/add", request -> leaveMessage(store, request));
    }

    /** The strategies and posts that passed the review (checkStatus "2"), which everyone reads. */
    public static List<JsonObject> passed(Store store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : store.all("strategies")) {
            if (text(post, "checkStatus").equals("2")) {
                found.add(post);
            }
        }
        return found;
    }

    // The author's posts, newest first, under "list".
    private static JsonElement posts(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : store.all("strategies")) {
            if (!request.param("author").isEmpty() && request.param("author").equals(text(post, "author"))) {
                found.add(post);
            }
        }
        JsonObject answer = ok(null);
        answer.add("list", page(sorted(found, "addTime", true), request));
        return answer;
    }

    // A new post of the user, waiting for the review.
    private static JsonElement publish(Store store, Request request) {
        JsonObject user = MyRoutes.user(store, request);
        if (user == null) {
            return fail("请先登录");
        }
        if (request.param("title").isEmpty()) {
            return fail("标题不能为空");
        }
        JsonArray items;
        try {
            items = new JsonParser().parse(request.param("msgCon")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("内容不能为空");
        }
        if (items.size() == 0) {
            return fail("内容不能为空");
        }
        StringBuilder html = new StringBuilder();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String type = text(item, "type");
            if (type.equals("1")) {
                html.append("<h3>").append(escape(text(item, "title"))).append("</h3>");
            } else if (type.equals("2")) {
                html.append("<p>").append(escape(text(item, "content"))).append("</p>");
            } else if (type.equals("3")) {
                String image = text(item, "image");
                html.append("<p><img src=\"").append(image.startsWith("http") ? image : StandInServer.fileUrl(request, image)).append("\"/></p>");
            }
        }
        JsonObject post = new JsonObject();
        post.addProperty("author", user.get("id").getAsString());
        post.addProperty("authorname", text(user, "nickname"));
        post.addProperty("authorPhoto", text(user, "portrait"));
        post.addProperty("articleTitle", request.param("title"));
        post.addProperty("conAbstract", request.param("conAbstract"));
        post.addProperty("frontImg", request.param("frontImg"));
        post.addProperty("initText", request.param("msgCon"));
        post.addProperty("conDesc", html.toString());
        post.addProperty("type", "2");
        post.addProperty("checkStatus", "0");
        post.addProperty("checkOpinion", "");
        post.addProperty("viewCount", 0);
        post.addProperty("addTime", System.currentTimeMillis());
        store.add("strategies", post);
        JsonObject answer = ok(null);
        answer.addProperty("msg", "发表成功，等待审核");
        return answer;
    }

    // The application (basicJson: the store, checkJson: the seller's identity): kept for the review.
    private static JsonElement becomeSeller(Store store, Request request) {
        JsonObject user = MyRoutes.user(store, request);
        if (user == null) {
            return fail("请先登录");
        }
        if (text(user, "isSeller").equals("1") || text(user, "isSeller").equals("2")) {
            return fail("您已提交过申请");
        }
        JsonObject basic = new JsonParser().parse(request.param("basicJson")).getAsJsonObject();
        JsonObject identity = new JsonParser().parse(request.param("checkJson")).getAsJsonObject();
        if (text(basic, "shopName").isEmpty() || text(identity, "cardId").isEmpty() || text(identity, "handPic").isEmpty()
                || text(identity, "positivePic").isEmpty() || text(identity, "negativePic").isEmpty()) {
            return fail("请填写完整的入驻信息");
        }
        JsonObject shop = shopOf(store, user);
        if (shop == null) {
            shop = new JsonObject();
            for (String field : new String[]{"shopLogo", "adImg", "tel", "officeHours", "shopDesc", "email"}) {
                shop.addProperty(field, "");
            }
            store.add("stores", shop);
        }
        shop.addProperty("userId", user.get("id").getAsString());
        for (String field : new String[]{"shopName", "contactsName", "provinceId", "provinceName", "cityId", "cityName",
                "countyId", "countyName", "address"}) {
            shop.addProperty(field, text(basic, field));
        }
        shop.addProperty("lat", StandInServer.number(basic, "lat"));
        shop.addProperty("lng", StandInServer.number(basic, "lng"));
        JsonObject check = checkOf(store, user.get("id").getAsString());
        if (check == null) {
            check = store.add("sellerChecks", new JsonObject());
        }
        check.addProperty("userId", user.get("id").getAsString());
        check.addProperty("shopId", shop.get("id").getAsString());
        for (String field : new String[]{"infoName", "cardId", "handPic", "positivePic", "negativePic", "email"}) {
            check.addProperty(field, text(identity, field));
        }
        check.addProperty("checkOpinion", "");
        user.addProperty("isSeller", "1");
        user.addProperty("shopId", shop.get("id").getAsString());
        JsonObject answer = ok(null);
        answer.addProperty("msg", "申请已提交，等待审核");
        return answer;
    }

    // The user's application with its store; shop.auditStatus is the check state.
    private static JsonElement checkInfo(Store store, Request request) {
        JsonObject user = MyRoutes.user(store, request);
        JsonObject check = user == null ? null : checkOf(store, user.get("id").getAsString());
        if (check == null) {
            return fail("没有入驻申请");
        }
        JsonObject info = check.deepCopy();
        JsonObject shop = store.find("stores", text(check, "shopId"));
        shop = shop == null ? new JsonObject() : shop.deepCopy();
        shop.addProperty("auditStatus", StandInServer.number(user, "isSeller"));
        info.add("shop", shop);
        return ok(info);
    }

    // The store's own fields that its info screen edits.
    private static JsonElement saveShop(Store store, Request request) {
        JsonObject shop = shopOf(store, MyRoutes.user(store, request));
        if (shop == null) {
            return fail("店铺不存在");
        }
        JsonObject basic = new JsonParser().parse(request.param("basicJson")).getAsJsonObject();
        for (String field : new String[]{"shopLogo", "adImg", "shopDesc", "tel", "officeHours", "email"}) {
            shop.addProperty(field, text(basic, field));
        }
        JsonObject answer = ok(null);
        answer.addProperty("msg", "保存成功");
        return answer;
    }

    /**
     * A goods released or changed by the seller of shopId: goodsJson (id, goodsName, catId,
     * originalImg, initText, checkStatus "0" submitted or "3" saved), specJson (its one spec:
     * beforePrice, nowPrice, specInventory), areaId, goodsCs. A change is reviewed again, off the
     * shelf.
     */
    private static JsonElement releaseGoods(Store store, Request request) {
        JsonObject shop = sellerShop(store, request);
        if (shop == null) {
            return fail("您还不是认证卖家");
        }
        JsonObject sent = new JsonParser().parse(request.param("goodsJson")).getAsJsonObject();
        JsonObject specSent = new JsonParser().parse(request.param("specJson")).getAsJsonObject();
        double stock = StandInServer.number(specSent, "specInventory");
        if (text(sent, "goodsName").isEmpty() || StandInServer.number(specSent, "nowPrice") <= 0 || stock < 0 || stock != Math.floor(stock)) {
            return fail("请填写正确的商品信息");
        }
        JsonObject goods = text(sent, "id").isEmpty() ? null : store.find("goods", text(sent, "id"));
        if (goods == null) {
            goods = new JsonObject();
            goods.addProperty("type", "specialty");
            goods.addProperty("businessId", shop.get("id").getAsString());
            for (String field : new String[]{"address", "tel", "lat", "lng"}) {
                goods.add(field, shop.get(field));
            }
            for (String field : new String[]{"tags", "goodsDesc", "officeHours", "sourceId", "sourceUrl", "checkOpinion"}) {
                goods.addProperty(field, "");
            }
            goods.addProperty("isGroup", "1");
            goods.addProperty("isDelete", "0");
            goods.addProperty("clickCount", 0);
            goods.addProperty("sales", 0);
            goods.addProperty("addTime", System.currentTimeMillis());
            store.add("goods", goods);
            goods.addProperty("goodsSn", "S" + goods.get("id").getAsString());
            JsonArray specs = new JsonArray();
            JsonObject spec = new JsonObject();
            spec.addProperty("id", goods.get("id").getAsString() + "1");
            spec.addProperty("specDesc", "");
            spec.addProperty("isFrozen", "0");
            specs.add(spec);
            goods.add("spec", specs);
        } else if (!text(goods, "businessId").equals(shop.get("id").getAsString())) {
            return fail("商品不存在");
        }
        String images = text(sent, "originalImg");
        goods.addProperty("goodsName", text(sent, "goodsName"));
        goods.addProperty("catId", text(sent, "catId"));
        goods.addProperty("originalImg", images);
        goods.addProperty("goodsThumb", images.split(",")[0]);
        goods.addProperty("initText", text(sent, "initText"));
        goods.addProperty("goodsCmsid", "<p>" + escape(text(sent, "initText")) + "</p>");
        goods.addProperty("spotId", request.param("areaId"));
        if (request.params.containsKey("goodsCs")) {
            goods.addProperty("goodsCs", request.param("goodsCs"));
        } else if (!goods.has("goodsCs")) {
            goods.addProperty("goodsCs", "");
        }
        goods.addProperty("checkStatus", text(sent, "checkStatus").equals("3") ? "3" : "0");
        goods.addProperty("isShelve", "0");
        JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        spec.addProperty("specName", text(sent, "goodsName"));
        spec.addProperty("specImage", images.split(",")[0]);
        setPrices(goods, spec, specSent);
        JsonObject answer = ok(null);
        answer.addProperty("msg", goods.get("checkStatus").getAsString().equals("3") ? "保存成功" : "提交成功，等待审核");
        return answer;
    }

    // The seller's goods, newest first: type "" all but the deleted, else one list type (see listType); checkType the review state.
    private static JsonElement sellerGoods(Store store, Request request) {
        JsonObject shop = sellerShop(store, request);
        if (shop == null) {
            return fail("您还不是认证卖家");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : store.all("goods")) {
            String type = listType(goods);
            if (text(goods, "businessId").equals(shop.get("id").getAsString())
                    && (request.param("type").isEmpty() ? !type.equals("4") : request.param("type").equals(type))
                    && (request.param("checkType").isEmpty() || request.param("checkType").equals(checkStatus(goods)))) {
                JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("goodsId", goods.get("id"));
                item.add("goodsName", goods.get("goodsName"));
                item.add("goodsThumb", goods.get("goodsThumb"));
                item.add("shopPrice", goods.get("shopPrice"));
                item.addProperty("isShelve", text(goods, "isShelve"));
                item.addProperty("checkStatus", checkStatus(goods));
                item.addProperty("isDelete", isDeleted(goods) ? "1" : "0");
                item.add("specId", spec.get("id"));
                item.addProperty("specInventory", spec.get("specInventory").getAsString());
                item.addProperty("type", type);
                item.add("addTime", goods.get("addTime"));
                found.add(item);
            }
        }
        return ok(page(sorted(found, "addTime", true), request));
    }

    // The goods as its seller edits it; type: 1 on the shelf, 2 off, 3 in review, 4 not passed, 5 to submit, 6 deleted.
    private static JsonElement goodsInfo(Store store, Request request) {
        JsonObject shop = sellerShop(store, request);
        JsonObject goods = store.find("goods", request.param("goodsId"));
        if (shop == null || goods == null || !text(goods, "businessId").equals(shop.get("id").getAsString())) {
            return fail("商品不存在");
        }
        JsonObject spec = goods.getAsJsonArray("spec").get(0).getAsJsonObject();
        String check = checkStatus(goods);
        JsonObject info = new JsonObject();
        info.add("goodsId", goods.get("id"));
        info.add("goodsName", goods.get("goodsName"));
        info.addProperty("type", isDeleted(goods) ? "6" : check.equals("0") ? "3" : check.equals("1") ? "4" : check.equals("3") ? "5"
                : text(goods, "isShelve").equals("1") ? "1" : "2");
        info.addProperty("goodsCs", text(goods, "goodsCs"));
        info.addProperty("areaId", text(goods, "spotId"));
        JsonObject area = store.find("scenicAreas", text(goods, "spotId"));
        info.addProperty("areaName", area == null ? "" : text(area, "name"));
        info.addProperty("catId", text(goods, "catId"));
        info.addProperty("catName", categoryName(store.all("goodsTypes"), text(goods, "catId")));
        info.addProperty("beforePrice", spec.has("beforePrice") ? StandInServer.number(spec, "beforePrice") : StandInServer.number(goods, "marketPrice"));
        info.addProperty("nowPrice", StandInServer.number(spec, "nowPrice"));
        info.add("specInventory", spec.get("specInventory"));
        info.add("specId", spec.get("id"));
        info.addProperty("initText", goods.has("initText") ? text(goods, "initText") : text(goods, "goodsDesc"));
        info.addProperty("originalImg", goods.has("originalImg") ? text(goods, "originalImg") : text(goods, "goodsThumb"));
        return ok(info);
    }

    // type 1: on or off the shelf (a passed goods), 2: deleted, 3: the review's opinion, 4: submitted for the review.
    private static JsonElement goodsOperation(Store store, Request request) {
        JsonObject shop = sellerShop(store, request);
        JsonObject goods = store.find("goods", request.param("goodsId"));
        if (shop == null || goods == null || isDeleted(goods) || !text(goods, "businessId").equals(shop.get("id").getAsString())) {
            return fail("商品不存在");
        }
        JsonObject data = new JsonObject();
        switch (request.param("type")) {
            case "1":
                if (!checkStatus(goods).equals("2")) {
                    return fail("商品未通过审核");
                }
                goods.addProperty("isShelve", text(goods, "isShelve").equals("1") ? "0" : "1");
                break;
            case "2":
                goods.addProperty("isDelete", "1");
                goods.addProperty("isShelve", "0");
                break;
            case "3":
                data.addProperty("checkOpinion", text(goods, "checkOpinion"));
                break;
            case "4":
                if (!checkStatus(goods).equals("1") && !checkStatus(goods).equals("3")) {
                    return fail("商品无需提交审核");
                }
                goods.addProperty("checkStatus", "0");
                break;
            default:
                return fail("未知的操作");
        }
        return ok(data);
    }

    // A spec's prices and stock (a whole number, not below zero).
    private static JsonElement editStock(Store store, Request request) {
        JsonObject goods = ShopsRoutes.goodsOfSpec(store, request.param("specId"));
        JsonObject shop = sellerShop(store, request);
        if (shop == null || goods == null || !text(goods, "businessId").equals(shop.get("id").getAsString())) {
            return fail("商品不存在");
        }
        JsonObject sent = new JsonObject();
        try {
            for (String field : new String[]{"beforePrice", "nowPrice", "specInventory"}) {
                sent.addProperty(field, Double.parseDouble(request.param(field)));
            }
        } catch (NumberFormatException e) {
            return fail("请填写正确的价格和库存");
        }
        double stock = StandInServer.number(sent, "specInventory");
        if (stock < 0 || stock != Math.floor(stock) || StandInServer.number(sent, "nowPrice") <= 0) {
            return fail("请填写正确的价格和库存");
        }
        setPrices(goods, ShopsRoutes.spec(store, request.param("specId")), sent);
        return ok(null);
    }

    // The messages between the user and the store, oldest first.
    private static JsonElement messages(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : store.all("leaveMessages")) {
            if (!user.isEmpty() && user.equals(text(message, "userId")) && request.param("customerId").equals(text(message, "customerId"))) {
                found.add(message);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject message : sorted(found, "createTime", false)) {
            list.add(message.deepCopy());
        }
        return ok(list);
    }

    private static JsonElement leaveMessage(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        if (store.find("stores", request.param("receive")) == null) {
            return fail("店铺不存在");
        }
        if (request.param("content").isEmpty()) {
            return fail("不能发送空消息");
        }
        JsonObject message = new JsonObject();
        message.addProperty("userId", user);
        message.addProperty("customerId", request.param("receive"));
        message.addProperty("send", user);
        message.addProperty("contentType", request.param("contentType").equals("1") ? 1 : 0);
        message.addProperty("content", request.param("content"));
        message.addProperty("createTime", System.currentTimeMillis());
        store.add("leaveMessages", message);
        JsonObject answer = ok(null);
        answer.addProperty("msg", "发送成功");
        return answer;
    }

    // The spec's prices and stock from those sent; the goods shows its (one) spec's prices.
    private static void setPrices(JsonObject goods, JsonObject spec, JsonObject sent) {
        spec.addProperty("nowPrice", plain(StandInServer.number(sent, "nowPrice")));
        spec.addProperty("beforePrice", plain(StandInServer.number(sent, "beforePrice")));
        spec.addProperty("specInventory", (int) StandInServer.number(sent, "specInventory"));
        goods.addProperty("shopPrice", spec.get("nowPrice").getAsString());
        goods.addProperty("marketPrice", spec.get("beforePrice").getAsString());
    }

    // The store of the seller whose application passed, the request's user; else null.
    private static JsonObject sellerShop(Store store, Request request) {
        JsonObject user = MyRoutes.user(store, request);
        return user == null || !text(user, "isSeller").equals("2") ? null : shopOf(store, user);
    }

    private static JsonObject shopOf(Store store, JsonObject user) {
        if (user != null) {
            for (JsonObject shop : store.all("stores")) {
                if (user.get("id").getAsString().equals(text(shop, "userId"))) {
                    return shop;
                }
            }
        }
        return null;
    }

    private static JsonObject checkOf(Store store, String userId) {
        for (JsonObject check : store.all("sellerChecks")) {
            if (userId.equals(text(check, "userId"))) {
                return check;
            }
        }
        return null;
    }

    // In the seller's list: 1 on the shelf, 2 off it, 3 not passed the review (yet), 4 deleted.
    private static String listType(JsonObject goods) {
        return isDeleted(goods) ? "4" : !checkStatus(goods).equals("2") ? "3" : text(goods, "isShelve").equals("1") ? "1" : "2";
    }

    private static String checkStatus(JsonObject goods) {
        return goods.has("checkStatus") ? text(goods, "checkStatus") : "2";
    }

    private static boolean isDeleted(JsonObject goods) {
        return text(goods, "isDelete").equals("1");
    }

    private static String categoryName(List<JsonObject> types, String id) {
        for (JsonObject type : types) {
            if (text(type, "id").equals(id)) {
                return text(type, "name");
            }
            if (type.has("list")) {
                List<JsonObject> children = new ArrayList<>();
                for (JsonElement child : type.getAsJsonArray("list")) {
                    children.add(child.getAsJsonObject());
                }
                String name = categoryName(children, id);
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "";
    }

    private static String plain(double number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>");
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }
}
