// Stand-in for the app's servers (see StandInServer): the paths of the start (access token,
// version check, WeChat service address, where the user is) and of the home tab.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.UUID;

import static standin.StandInServer.HF;
import static standin.StandInServer.TIMS;
import static standin.StandInServer.fail;
import static standin.StandInServer.fileUrl;
import static standin.StandInServer.matching;
import static standin.StandInServer.number;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.sorted;

/**
 * Routes of MainApplication (article/getArticleByAliasName: About's intro),
 * BaseActivity/Base_Fragment (oauth/token, scenic/getlnglatScenicAreaDetail),
 * Index_Activity (versionUpdate/getVersion, commonApi/getWechatUrl, location/insertLocation) and
 * Index_Home_Back_Fragment with its header and adapters.
 */
final class HomeRoutes {

    /**
     * Weekday labels starting from Sunday, indexed by Calendar.DAY_OF_WEEK minus one.
     * Calendar.SUNDAY is 1, so Sunday reads index 0 and Saturday (7) reads index 6.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Maps a result's typeCode to the name that suggestions sends as typeName. A code missing here
     * gives an empty typeName rather than null.
     */
    private static final Map<String, String> TYPE_NAMES = new HashMap<>();

    static {
        TYPE_NAMES.put("scenic", "景点");
        TYPE_NAMES.put("food", "美食");
        TYPE_NAMES.put("homestay", "民宿");
        TYPE_NAMES.put("specialty", "特产");
        TYPE_NAMES.put("recreation", "娱乐");
    }

    private HomeRoutes() {
    }

    /**
     * Every handler below is a lambda over the one Store taken here, so routes that write (tokens,
     * locations, search counts, answers) and routes that read work on the same data.
     */
    static void addTo(StandInServer server) {
        final Store store = server.store();
        // the start
        server.route(HF + "oauth/token", request -> accessToken(store, request));
        server.route(HF + "versionUpdate/getVersion", request -> version(store, request));
        // The answer is the stored wechatPath setting prefixed with request.base. It is a plain
        // string, not a record.
        server.route(HF + "commonApi/getWechatUrl", request -> ok(request.base + store.setting("wechatPath")));
        server.route(HF + "scenic/getlnglatScenicAreaDetail", request -> sceneryAt(store, request));
        server.route(TIMS + "location/insertLocation", request -> addLocation(store, request));
        // the home tab
        server.route(HF + "commonApi/bannerList", request ->
                ok(page(sorted(matching(store.all("banners"), request, "showType"), "sort", false), request)));
        server.route(HF + "msgApi/getNewsList", request ->
                ok(page(sorted(store.all("news"), "addTime", true), request)));
        server.route(HF + "recommend/list", request -> recommends(store, request));
        server.route(HF + "activities/list", request -> activities(store, request));
        server.route(HF + "article/getArticleByAliasName", request -> articleByAlias(store, request));
        server.route(HF + "article/getArticleListByCode", request ->
                ok(page(sorted(matching(store.all("articles"), request, "siteCode", "columnCode"), "issueDate", true), request)));
        // Travel strategies come from PostsRoutes.passed rather than from a collection, so only
        // what that method returns is listed here.
        server.route(HF + "msgWebsiteApi/getTravelStrategy", request ->
                ok(page(sorted(PostsRoutes.passed(store), "addTime", true), request)));
        server.route(HF + "weather/info", request -> weather(store));
        server.route(HF + "reptile/getGovDataList", request ->
                ok(page(sorted(matching(store.all("policies"), request, "siteCode", "columnCode"), "publishTime", true), request)));
        server.route(HF + "questionnaire/checkQuestion", request -> questionOpen(store, request));
        server.route(HF + "msgApi/getMsgType", request -> messageTypes(store, request));
        server.route(TIMS + "scenic/top", request -> topScenery(store, request));
        // headlines, policies and culture articles
        server.route(HF + "msgApi/getNewsDetail", request -> byId(store, "news", request));
        server.route(HF + "reptile/getGovDataInfoById", request -> byId(store, "policies", request));
        server.route(HF + "article/getArticleById", request -> article(store, request));
        // search
        server.route(HF + "search/hotWord", request ->
                ok(page(sorted(store.all("searchWords"), "searchNum", true), request)));
        server.route(HF + "search/search", request -> suggestions(store, request));
        server.route(HF + "search/searchList", request -> searchList(store, request));
        // questions
        server.route(HF + "questionnaire/getQuestion", request -> ok(store.all("questions")));
        server.route(HF + "questionnaire/saveQuestion", request -> saveAnswers(store, request));
    }

    /**
     * Looks the id parameter up in the named collection. An unknown id answers with a failure
     * message rather than with null data.
     */
    private static JsonElement byId(Store store, String collection, Request request) {
        JsonObject record = store.find(collection, request.param("id"));
        return record == null ? fail("内容不存在") : ok(record);
    }

    // An article, else a policy, of that id, in the keys of PolicyDetailBean.
    private static JsonElement article(Store store, Request request) {
        // Articles are searched first, so an id present in both collections always yields the
        // article form.
        JsonObject article = store.find("articles", request.param("id"));
        JsonObject detail = new JsonObject();
        if (article != null) {
            // Gson's JsonObject.add stores JsonNull for a null element, so a field the article
            // lacks is sent as null rather than left out.
            detail.add("title", article.get("articleTitle"));
            detail.add("source", article.get("articleAuthor"));
            detail.add("issueDate", article.get("issueDate"));
            detail.add("tag", article.get("tag"));
            detail.add("content", article.get("content"));
            // a place's (BusInfo_Activity): telephone, pictures and point
            for (String field : new String[]{"conAbstract", "frontImg", "lat", "lng"}) {
                detail.add(field, article.get(field));
            }
            return ok(detail);
        }
        // A policy's sources, publishTime and contents are renamed to source, issueDate and
        // content, the same keys the article branch fills.
        JsonObject policy = store.find("policies", request.param("id"));
        if (policy == null) {
            return fail("内容不存在");
        }
        detail.add("title", policy.get("title"));
        detail.add("source", policy.get("sources"));
        detail.add("issueDate", policy.get("publishTime"));
        detail.add("content", policy.get("contents"));
        return ok(detail);
    }

    // Scenic areas, then goods, whose names hold the key word, in the keys the search beans read.
    private static List<JsonObject> found(Store store, String keyWord) {
        List<JsonObject> found = new ArrayList<>();
        // This early return matters: every string contains the empty string, so without it every
        // area and every goods record would match.
        if (keyWord.isEmpty()) {
            return found;
        }
        for (JsonObject area : store.all("scenicAreas")) {
            if (text(area, "name").contains(keyWord)) {
                // The copy keeps the added search keys out of the stored record.
                JsonObject item = area.deepCopy();
                item.addProperty("typeCode", "scenic");
                item.addProperty("mainImg", text(area, "coverImg"));
                item.addProperty("views", number(area, "clickCount"));
                item.addProperty("address", text(area, "address"));
                item.addProperty("tags", text(area, "tags"));
                // Keeps the lowest price among tickets whose goodsId is this area's id, with 0
                // meaning none found yet. For example, tickets at 80 and 50 give 50, and an area
                // with no tickets sends ticketPrice 0.
                double price = 0;
                for (JsonObject ticket : store.all("tickets")) {
                    if (text(ticket, "goodsId").equals(text(area, "id")) && (price == 0 || number(ticket, "price") < price)) {
                        price = number(ticket, "price");
                    }
                }
                item.addProperty("ticketPrice", price);
                found.add(item);
            }
        }
        // Goods carry their stored type as typeCode and their goodsName as name, the keys that
        // suggestions and searchList read.
        for (JsonObject goods : store.all("goods")) {
            if (text(goods, "goodsName").contains(keyWord)) {
                JsonObject item = goods.deepCopy();
                item.addProperty("typeCode", text(goods, "type"));
                item.addProperty("name", text(goods, "goodsName"));
                item.addProperty("collectNum", number(goods, "collectionNum"));
                item.addProperty("address", text(goods, "address"));
                item.addProperty("tags", text(goods, "tags"));
                found.add(item);
            }
        }
        return found;
    }

    private static String text(JsonObject record, String field) {
        // An absent field or a JSON null reads as "", so callers can compare and call contains
        // without null checks.
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    // What the typed word finds, as names with their kind.
    private static JsonElement suggestions(Store store, Request request) {
        // One entry per match, in the order found builds (areas before goods), with no paging.
        JsonArray names = new JsonArray();
        for (JsonObject item : found(store, request.param("keyWord"))) {
            JsonObject name = new JsonObject();
            name.addProperty("id", text(item, "id"));
            name.addProperty("name", text(item, "name"));
            name.addProperty("typeCode", text(item, "typeCode"));
            name.addProperty("typeName", TYPE_NAMES.getOrDefault(text(item, "typeCode"), ""));
            names.add(name);
        }
        return ok(names);
    }

    // Five results a page, goods and scenic areas apart; page 1 counts the word for the hot words.
    private static JsonElement searchList(Store store, Request request) {
        String keyWord = request.param("keyWord");
        if (keyWord.isEmpty()) {
            return fail("请输入搜索内容");
        }
        // Only a request whose page reads as 1 counts the word, so asking for later pages does not
        // count the same search again.
        if (request.intParam(1, "page") == 1) {
            JsonObject word = null;
            // Without a break, the last record with this keyWord is the one counted if several
            // exist.
            for (JsonObject candidate : store.all("searchWords")) {
                if (text(candidate, "keyWord").equals(keyWord)) {
                    word = candidate;
                }
            }
            // A new word starts at 0 so that the increment below gives 1 for its first search.
            if (word == null) {
                word = new JsonObject();
                word.addProperty("keyWord", keyWord);
                word.addProperty("searchNum", 0);
                store.add("searchWords", word);
            }
            word.addProperty("searchNum", word.get("searchNum").getAsInt() + 1);
        }
        JsonObject lists = new JsonObject();
        JsonArray goods = new JsonArray();
        JsonArray scenic = new JsonArray();
        List<JsonObject> found = found(store, keyWord);
        // The offset is (page − 1) × 5, with pages below 1 treated as 1. For example, with 7
        // matches, page 2 gives from 5 and subList(5, 7), two items. Page 3 gives subList(7, 7),
        // so both lists are empty.
        int from = (Math.max(1, request.intParam(1, "page")) - 1) * 5;
        // The five items are split by kind after paging, so one page may hold, say, 3 scenic areas
        // and 2 goods.
        for (JsonObject item : found.subList(Math.min(from, found.size()), Math.min(from + 5, found.size()))) {
            ("scenic".equals(text(item, "typeCode")) ? scenic : goods).add(item);
        }
        lists.add("goodsList", goods);
        lists.add("scenicAreaList", scenic);
        return ok(lists);
    }

    // One answer for each question, an option of that question, from this device (and user).
    private static JsonElement saveAnswers(Store store, Request request) {
        // Either a deviceId or a userId is enough; only when both are empty is the request
        // refused.
        if (request.param("deviceId").isEmpty() && request.param("userId").isEmpty()) {
            return fail("无法识别设备");
        }
        JsonObject answers = new JsonObject();
        // For each question, the chosen value is read from the parameter named by its attrTitle
        // and must equal the id of one of its sumQ options. One missing or foreign choice fails
        // the whole save before anything is stored. With no questions, an empty answers object is
        // saved.
        for (JsonObject question : store.all("questions")) {
            String chosen = request.param(text(question, "attrTitle"));
            boolean offered = false;
            for (JsonElement option : question.getAsJsonArray("sumQ")) {
                offered |= text(option.getAsJsonObject(), "id").equals(chosen);
            }
            if (!offered) {
                return fail("您还有选项未选择");
            }
            // Answers are keyed by question id, not by attrTitle.
            answers.addProperty(text(question, "id"), chosen);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("deviceId", request.param("deviceId"));
        answer.addProperty("userId", request.param("userId"));
        answer.add("answers", answers);
        answer.addProperty("time", System.currentTimeMillis());
        // The reply carries the id field of the record that store.add returns.
        return ok(store.add("questionAnswers", answer).get("id"));
    }

    // client_credentials for a client of the store: a new token, kept with its end of validity.
    private static JsonElement accessToken(Store store, Request request) {
        // A client must match on both client_id and client_secret. If several match, the last one
        // wins.
        JsonObject client = null;
        for (JsonObject candidate : store.all("clients")) {
            if (candidate.get("client_id").getAsString().equals(request.param("client_id"))
                    && candidate.get("client_secret").getAsString().equals(request.param("client_secret"))) {
                client = candidate;
            }
        }
        // Credentials are checked before the grant type, so a wrong secret gives invalid_client
        // even when the grant type is also wrong. These errors are thrown as Failure with a status
        // code instead of being returned through fail.
        if (client == null) {
            throw new StandInServer.Failure(401, oauthError("invalid_client", "客户端认证失败"));
        }
        if (!request.param("grant_type").equals("client_credentials")) {
            throw new StandInServer.Failure(400, oauthError("unsupported_grant_type", "不支持的授权类型"));
        }
        // For example, validSeconds 7200 gives expires_in 7200 and expiresAt = now + 7,200,000 ms.
        long seconds = client.get("validSeconds").getAsLong();
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("token_type", "bearer");
        token.addProperty("expires_in", seconds);
        token.addProperty("refresh_token", UUID.randomUUID().toString());
        // The kept copy adds client_id and expiresAt. The reply is the bare token object, not
        // wrapped by ok, in the shape of an OAuth token response.
        JsonObject kept = token.deepCopy();
        kept.addProperty("client_id", client.get("client_id").getAsString());
        kept.addProperty("expiresAt", System.currentTimeMillis() + seconds * 1000);
        store.add("tokens", kept);
        return token;
    }

    /**
     * Builds a body with the error and error_description keys of an OAuth error response.
     */
    private static JsonObject oauthError(String error, String description) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("error_description", description);
        return answer;
    }

    // The newest version (by androidVersionNum) alone; its download under ViewUpFile/.
    private static JsonElement version(Store store, Request request) {
        // The reply is an array of at most one version, and it is empty when the store holds none.
        List<JsonObject> versions = sorted(store.all("versions"), "androidVersionNum", true);
        JsonArray data = new JsonArray();
        if (!versions.isEmpty()) {
            // The copy gains androidUrl, built by fileUrl from androidFile, without changing the
            // stored version.
            JsonObject newest = versions.get(0).deepCopy();
            newest.addProperty("androidUrl", fileUrl(request, newest.get("androidFile").getAsString()));
            data.add(newest);
        }
        return ok(data);
    }

    // The article whose aliasName is the one asked for (About's intro).
    private static JsonElement articleByAlias(Store store, Request request) {
        // The first article in store order with an equal aliasName wins. Articles without
        // aliasName are skipped.
        for (JsonObject article : store.all("articles")) {
            if (article.has("aliasName") && article.get("aliasName").getAsString().equals(request.param("aliasName"))) {
                return ok(article);
            }
        }
        return fail("文章不存在");
    }

    // The scenic area whose radius holds the point, the nearest if several, and its nearest spot.
    private static JsonElement sceneryAt(Store store, Request request) {
        double lat;
        double lng;
        // An empty or non-numeric lat or lng makes parseDouble throw NumberFormatException, which
        // becomes a failure reply.
        try {
            lat = Double.parseDouble(request.param("lat"));
            lng = Double.parseDouble(request.param("lng"));
        } catch (NumberFormatException e) {
            return fail("经纬度有误");
        }
        JsonObject area = null;
        double nearest = Double.MAX_VALUE;
        // An area is kept only if the point lies within that area's own radius and is nearer than
        // the best so far. Ties keep the earlier area. For example, a point 300 m from A (radius
        // 500) and 200 m from B (radius 150) gives A, because it lies outside B's radius.
        for (JsonObject candidate : store.all("scenicAreas")) {
            double distance = meters(lat, lng, number(candidate, "lat"), number(candidate, "lng"));
            if (distance <= number(candidate, "radius") && distance < nearest) {
                area = candidate;
                nearest = distance;
            }
        }
        if (area == null) {
            return fail("当前位置不在景区内");
        }
        JsonObject found = new JsonObject();
        found.addProperty("id", area.get("id").getAsString());
        found.addProperty("name", area.get("name").getAsString());
        // The spot search ignores radius and takes the nearest spot of the chosen area. An area
        // with an empty spots array answers with id and name only.
        JsonObject spot = null;
        nearest = Double.MAX_VALUE;
        for (JsonElement element : area.getAsJsonArray("spots")) {
            JsonObject candidate = element.getAsJsonObject();
            double distance = meters(lat, lng, number(candidate, "lat"), number(candidate, "lng"));
            if (distance < nearest) {
                spot = candidate;
                nearest = distance;
            }
        }
        if (spot != null) {
            found.addProperty("spotid", spot.get("id").getAsString());
            found.addProperty("spotname", spot.get("name").getAsString());
            found.addProperty("spotlat", spot.get("lat").getAsString());
            found.addProperty("spotlng", spot.get("lng").getAsString());
        }
        return ok(found);
    }

    /**
     * The coordinates are parsed only to reject bad input. The stored lat and lng stay the strings
     * as sent.
     */
    private static JsonElement addLocation(Store store, Request request) {
        try {
            Double.parseDouble(request.param("lat"));
            Double.parseDouble(request.param("lng"));
        } catch (NumberFormatException e) {
            return fail("经纬度有误");
        }
        JsonObject location = new JsonObject();
        location.addProperty("userId", request.param("userId"));
        location.addProperty("deviceType", request.param("deviceType"));
        location.addProperty("lat", request.param("lat"));
        location.addProperty("lng", request.param("lng"));
        location.addProperty("time", System.currentTimeMillis());
        return ok(store.add("locations", location).get("id"));
    }

    // In their order; each with its goods' price now (shopPrice).
    private static JsonElement recommends(Store store, Request request) {
        // Paging comes first, so the goods lookup runs only for the recommends on this page. A
        // recommend whose goods is not found is sent without shopPrice.
        JsonArray page = page(sorted(store.all("recommends"), "sort", false), request);
        for (JsonElement element : page) {
            JsonObject goods = store.find("goods", element.getAsJsonObject().get("recommendGoodsId").getAsString());
            if (goods != null) {
                element.getAsJsonObject().add("shopPrice", goods.get("shopPrice"));
            }
        }
        return ok(page);
    }

    // Newest first; activityStatus from now: "0" not started, "1" running, "2" ended.
    // Those of one scenic area when the area is sent (areaId, or id from the area's event list).
    private static JsonElement activities(Store store, Request request) {
        // areaId takes precedence over id. When both are empty, area is "" and every activity
        // passes the filter.
        String area = request.param("areaId").isEmpty() ? request.param("id") : request.param("areaId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject activity : store.all("activities")) {
            if (area.isEmpty() || (activity.has("areaId") && activity.get("areaId").getAsString().equals(area))) {
                found.add(activity);
            }
        }
        // The status below is worked out only for the activities on this page, at the time of the
        // request.
        JsonArray page = page(sorted(found, "startTime", true), request);
        long now = System.currentTimeMillis();
        for (JsonElement element : page) {
            JsonObject activity = element.getAsJsonObject();
            // The end time is inclusive. For example, with startTime 1000 and endTime 2000, now =
            // 2000 still gives "1" and now = 2001 gives "2".
            String status = now < number(activity, "startTime") ? "0" : now <= number(activity, "endTime") ? "1" : "2";
            activity.addProperty("activityStatus", status);
        }
        return ok(page);
    }

    // The forecast of the store, dated from today.
    private static JsonElement weather(Store store) {
        // Each stored forecast, in store order, is dated one day after the previous one, starting
        // today in the default time zone. Three forecasts fetched on a Saturday get WEEK indexes
        // 6, 0 and 1.
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonArray days = new JsonArray();
        for (JsonObject forecast : store.all("weather")) {
            JsonObject copy = forecast.deepCopy();
            copy.addProperty("date", format.format(day.getTime()));
            copy.addProperty("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            days.add(copy);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return ok(days);
    }

    // true while there are questions and neither this device nor this user has answered them.
    private static JsonElement questionOpen(Store store, Request request) {
        // With no questions the reply is false, whatever has been answered.
        boolean open = !store.all("questions").isEmpty();
        for (JsonObject answer : store.all("questionAnswers")) {
            for (String who : new String[]{"deviceId", "userId"}) {
                // Empty parameters never match, so a stored answer with an empty userId does not
                // close the questions for other users who send no userId.
                if (!request.param(who).isEmpty() && answer.has(who) && answer.get(who).getAsString().equals(request.param(who))) {
                    open = false;
                }
            }
        }
        return ok(open);
    }

    // Per message type: the user's unread count and newest message.
    private static JsonElement messageTypes(Store store, Request request) {
        // Without a userId no counts are made and a failure is returned.
        String userId = request.param("userId");
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        JsonArray types = new JsonArray();
        for (JsonObject type : sorted(store.all("msgTypes"), "type", false)) {
            int newNum = 0;
            JsonObject newest = null;
            // All messages are scanned again for each type. Only messages of this user whose type
            // equals the type's number count.
            for (JsonObject message : store.all("messages")) {
                if (message.get("userId").getAsString().equals(userId)
                        && message.get("type").getAsInt() == type.get("type").getAsInt()) {
                    if (!message.get("read").getAsBoolean()) {
                        newNum++;
                    }
                    // The strict comparison keeps the earlier message when two have the same
                    // addTime.
                    if (newest == null || number(message, "addTime") > number(newest, "addTime")) {
                        newest = message;
                    }
                }
            }
            JsonObject answer = type.deepCopy();
            answer.addProperty("newNum", newNum);
            // A type with no messages for the user gets an empty description and lastNewTime 0.
            answer.addProperty("description", newest == null ? "" : newest.get("title").getAsString());
            answer.addProperty("lastNewTime", newest == null ? 0 : newest.get("addTime").getAsLong());
            types.add(answer);
        }
        return ok(types);
    }

    // The topNum most visited scenic areas, in the keys Home_Other_Data reads.
    private static JsonElement topScenery(Store store, Request request) {
        List<JsonObject> areas = sorted(store.all("scenicAreas"), "hot", true);
        JsonArray top = new JsonArray();
        // topNum is clamped to the range 0 to the number of areas. For example, with 5 areas,
        // topNum 3 gives the first three, topNum 9 gives all five and a negative value gives none.
        for (JsonObject area : areas.subList(0, Math.min(areas.size(), Math.max(0, request.intParam(areas.size(), "topNum"))))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", area.get("id").getAsString());
            item.addProperty("title", area.get("name").getAsString());
            item.addProperty("description", area.get("intro").getAsString());
            // The cover is sent as a URL built by fileUrl, while search results (found) pass the
            // raw coverImg as mainImg.
            item.addProperty("coverImg", fileUrl(request, area.get("coverImg").getAsString()));
            top.add(item);
        }
        return ok(top);
    }

    /**
     * Great-circle distance in meters by the haversine formula on a sphere of radius 6,371,000 m.
     * sceneryAt compares it with an area's radius. For example, 0.001° of latitude apart gives
     * 6371000 × 0.0000174533 ≈ 111 m.
     */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // The atan2 form of the angle stays accurate for the short distances compared here.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
