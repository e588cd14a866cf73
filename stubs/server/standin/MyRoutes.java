// Stand-in for the app's servers (see StandInServer): the paths of the "my" area, with the records
// that other areas share: users, their login sessions, the SMS codes, coupons, points and messages.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import static standin.StandInServer.HF;
import static standin.StandInServer.TIMS;
import static standin.StandInServer.fail;
import static standin.StandInServer.matching;
import static standin.StandInServer.number;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.sorted;

/**
 * Login with an SMS code (user/getSmsCode, user/login, user/logout), my info (my/detail,
 * my/update), coupons and points. Other routes tell which user a request comes from with
 * {@link #user}, take a coupon for an order with {@link #coupon} and {@link #useCoupon}, give
 * or take points with {@link #addPoints} and send a message with {@link #addMessage}.
 * <p>
 * Records: users (id, phone, nickname, realname, idCard, portrait, sex, age, birthday, province,
 * city, bonusPoints, isSeller, shopId, isInspector, deviceId); sessions (loginId, userId, time);
 * smsCodes (phone, code, time); couponTypes, the coupons offered for points (couponName,
 * couponPrice, useRequirement: the order amount it needs, couponType 0 all goods or 1 one store's,
 * exchangeIntegral: its price in points, couponDesc, startTime, endTime, isEnable); coupons, those
 * a user holds (userId, couponTypeId, the type's fields, createTime, isUse 0 or 1); points, the
 * changes of a user's points (userId, useTypeName, useDesc, usePoints, createTime); messages, a
 * user's messages (userId, type: 1 notices, 2 system messages, title, content, author, remark: the
 * JSON of what a system message is about, read, addTime); addresses (userId, consignee, mobile,
 * province, city, district, address, isDefault: one of a user's addresses, createTime);
 * complaintTypes (name); complaints (typeId, content, phone: the contact phone they are listed by,
 * imgs: the uploaded files, comma-separated, userId when logged in, dealStatus 0 waiting, 1 in hand,
 * 2 done, 3 not handled, answer, createTime as text, time).
 */
public final class MyRoutes {

    /** How long an SMS code stays valid. */
    private static final long CODE_MILLIS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();
    /** The points that a new user gets at the first login. */
    private static final int SIGN_UP_POINTS = 100;

    private MyRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "user/getSmsCode", request -> sendCode(store, request));
        server.route(HF + "user/login", request -> login(store, request));
        server.route(HF + "user/logout", request -> logout(store, request));
        server.route(HF + "my/detail", request -> detail(store, request));
        server.route(HF + "my/update", request -> updateInfo(store, request));
        server.route(HF + "coupon/list", request ->
                ok(page(sorted(offeredCoupons(store), "exchangeIntegral", false), request)));
        server.route(HF + "coupon/exchange_points", request -> exchange(store, request));
        server.route(HF + "coupon/myList", request -> myCoupons(store, request));
        server.route(HF + "coupon/availableCouponList", request -> couponsForAmount(store, request));
        server.route(TIMS + "coupon/user_list", request -> userCoupons(store, request));
        server.route(HF + "points/myList", request -> myPoints(store, request));
        server.route(HF + "userAddress/myList", request -> addresses(store, request));
        server.route(HF + "userAddress/add", request -> saveAddress(store, request, null));
        server.route(HF + "userAddress/update", request -> saveAddress(store, request, request.param("id")));
        server.route(HF + "userAddress/del", request -> deleteAddress(store, request));
        server.route(HF + "userAddress/setDefault", request -> defaultAddress(store, request));
        server.route(TIMS + "complain/types", request -> ok(sorted(store.all("complaintTypes"), "id", false)));
        server.route(HF + "complain/report", request -> complain(store, request));
        server.route(HF + "complain/getAllMyComplain", request ->
                ok(page(sorted(matching(store.all("complaints"), request, "phone"), "time", true), request)));
        server.route(HF + "msgApi/getMsgList", request -> messages(store, request));
        server.route(HF + "msgApi/getMsgDetail", request -> message(store, request));
    }

    /**
     * The user's coupon of that id while it can be used (not used yet, within its dates), or null.
     * Whether the order's amount reaches its useRequirement is the order's check.
     */
    public static JsonObject coupon(Store store, String userId, String couponId) {
        JsonObject coupon = couponId == null || couponId.isEmpty() ? null : store.find("coupons", couponId);
        long now = System.currentTimeMillis();
        if (coupon == null || !coupon.get("userId").getAsString().equals(userId) || coupon.get("isUse").getAsInt() != 0
                || now < number(coupon, "startTime") || now > number(coupon, "endTime")) {
            return null;
        }
        return coupon;
    }

    /** Marks the coupon used by an order (true), or free again when the order is cancelled (false). */
    public static void useCoupon(JsonObject coupon, boolean used) {
        coupon.addProperty("isUse", used ? 1 : 0);
    }

    /** Adds the points (less than 0 takes them) to the user's bonusPoints, with a record of why. */
    public static void addPoints(Store store, JsonObject user, int points, String typeName, String description) {
        user.addProperty("bonusPoints", user.get("bonusPoints").getAsInt() + points);
        JsonObject change = new JsonObject();
        change.addProperty("userId", user.get("id").getAsString());
        change.addProperty("useTypeName", typeName);
        change.addProperty("useDesc", description);
        change.addProperty("usePoints", points);
        change.addProperty("createTime", System.currentTimeMillis());
        store.add("points", change);
    }

    /**
     * The user that the request comes from, or null: the one whose session the "loginId" names,
     * else (no loginId sent) the user of the id sent as "userId".
     */
    public static JsonObject user(Store store, Request request) {
        String loginId = request.param("loginId");
        if (!loginId.isEmpty()) {
            for (JsonObject session : store.all("sessions")) {
                if (session.get("loginId").getAsString().equals(loginId)) {
                    return store.find("users", session.get("userId").getAsString());
                }
            }
            return null;
        }
        String userId = request.param("userId");
        return userId.isEmpty() ? null : store.find("users", userId);
    }

    /** The user's id, or "" when the request comes from no known user. */
    public static String userId(Store store, Request request) {
        JsonObject user = user(store, request);
        return user == null ? "" : user.get("id").getAsString();
    }

    /** The user's default address, or null when the user has none. */
    public static JsonObject defaultAddress(Store store, String userId) {
        for (JsonObject address : store.all("addresses")) {
            if (address.get("userId").getAsString().equals(userId) && address.get("isDefault").getAsBoolean()) {
                return address;
            }
        }
        return null;
    }

    /** A new unread message to the user: type 1 a notice (its content HTML), 2 a system message. */
    public static JsonObject addMessage(Store store, String userId, int type, String title, String content, String author, String remark) {
        JsonObject message = new JsonObject();
        message.addProperty("userId", userId);
        message.addProperty("type", type);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("author", author);
        message.addProperty("remark", remark);
        message.addProperty("read", false);
        message.addProperty("addTime", System.currentTimeMillis());
        return store.add("messages", message);
    }

    // A new four-digit code for the phone number, "sent" as the SMS stand-in: printed and handed to the phone.
    private static JsonElement sendCode(Store store, Request request) {
        String phone = request.param("phone");
        if (phone.isEmpty()) {
            return fail("请输入手机号码");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号码格式不正确");
        }
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        store.all("smsCodes").removeIf(sent -> sent.get("phone").getAsString().equals(phone));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("code", code);
        sent.addProperty("time", System.currentTimeMillis());
        store.add("smsCodes", sent);
        String text = "【验证码】" + code + "，用于登录，五分钟内有效。";
        System.out.println("SMS to " + phone + ": " + text);
        Phone.receiveSms(phone, text);
        JsonObject answer = ok(null);
        answer.addProperty("msg", "验证码已发送");
        return answer;
    }

    // The code sent to the phone, used once; the user of that phone (a new one, with the sign-up points, at the
    // first login) and a new session.
    private static JsonElement login(Store store, Request request) {
        String phone = request.param("phone");
        if (phone.isEmpty()) {
            return fail("请输入手机号码");
        }
        if (request.param("smscode").isEmpty()) {
            return fail("请输入验证码");
        }
        JsonObject sent = null;
        for (JsonObject candidate : store.all("smsCodes")) {
            if (candidate.get("phone").getAsString().equals(phone)) {
                sent = candidate;
            }
        }
        if (sent == null || !sent.get("code").getAsString().equals(request.param("smscode"))) {
            return fail("验证码错误");
        }
        store.all("smsCodes").remove(sent);
        if (System.currentTimeMillis() - sent.get("time").getAsLong() > CODE_MILLIS) {
            return fail("验证码已过期，请重新获取");
        }
        JsonObject user = null;
        for (JsonObject candidate : store.all("users")) {
            if (candidate.get("phone").getAsString().equals(phone)) {
                user = candidate;
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("realname", "");
            user.addProperty("idCard", "");
            user.addProperty("portrait", "");
            user.addProperty("sex", "");
            user.addProperty("age", 0);
            user.addProperty("birthday", "");
            user.addProperty("province", "");
            user.addProperty("city", "");
            user.addProperty("bonusPoints", 0);
            user.addProperty("isSeller", "0");
            user.addProperty("shopId", "");
            user.addProperty("isInspector", "1");
            store.add("users", user);
            addPoints(store, user, SIGN_UP_POINTS, "注册赠送", "新用户注册");
            addMessage(store, user.get("id").getAsString(), 1, "注册成功，赠送" + SIGN_UP_POINTS + "积分",
                    "<p>欢迎注册！" + SIGN_UP_POINTS + "积分已存入您的账户，可在“我的优惠券”中兑换优惠券。</p>", "系统通知", "");
            addMessage(store, user.get("id").getAsString(), 2, "欢迎使用本应用", "祝您旅途愉快。", "", "");
        }
        user.addProperty("deviceId", request.param("deviceId"));
        JsonObject session = new JsonObject();
        session.addProperty("loginId", UUID.randomUUID().toString());
        session.addProperty("userId", user.get("id").getAsString());
        session.addProperty("time", System.currentTimeMillis());
        store.add("sessions", session);
        JsonObject data = user.deepCopy();
        data.addProperty("loginId", session.get("loginId").getAsString());
        JsonObject answer = ok(data);
        answer.addProperty("msg", "登录成功");
        return answer;
    }

    // Ends the session that the loginId names.
    private static JsonElement logout(Store store, Request request) {
        String loginId = request.param("loginId");
        if (!store.all("sessions").removeIf(session -> session.get("loginId").getAsString().equals(loginId))) {
            return fail("未登录");
        }
        JsonObject answer = ok(null);
        answer.addProperty("msg", "退出成功");
        return answer;
    }

    // The user of the session, or of the id sent as "id" when no loginId is sent.
    private static JsonObject me(Store store, Request request) {
        return request.param("loginId").isEmpty() ? store.find("users", request.param("id")) : user(store, request);
    }

    private static JsonElement detail(Store store, Request request) {
        JsonObject user = me(store, request);
        return user == null ? fail("请先登录") : ok(user.deepCopy());
    }

    // The fields that the request sends (nickName and realName under the record's names).
    private static JsonElement updateInfo(Store store, Request request) {
        JsonObject user = me(store, request);
        if (user == null) {
            return fail("请先登录");
        }
        if (request.param("nickName").isEmpty()) {
            return fail("昵称不能为空");
        }
        String[][] fields = {{"nickName", "nickname"}, {"realName", "realname"}, {"idCard", "idCard"}, {"portrait", "portrait"},
                {"sex", "sex"}, {"birthday", "birthday"}, {"province", "province"}, {"city", "city"}};
        for (String[] field : fields) {
            if (request.params.containsKey(field[0])) {
                user.addProperty(field[1], request.param(field[0]));
            }
        }
        if (!request.param("age").isEmpty()) {
            user.addProperty("age", request.intParam(0, "age"));
        }
        JsonObject answer = ok(null);
        answer.addProperty("msg", "保存成功");
        return answer;
    }

    // The coupons offered for points now: enabled and not ended.
    private static List<JsonObject> offeredCoupons(Store store) {
        List<JsonObject> offered = new ArrayList<>();
        for (JsonObject type : store.all("couponTypes")) {
            if (type.get("isEnable").getAsInt() == 1 && System.currentTimeMillis() <= number(type, "endTime")) {
                offered.add(type);
            }
        }
        return offered;
    }

    // A coupon of the type for its price in points.
    private static JsonElement exchange(Store store, Request request) {
        JsonObject user = user(store, request);
        if (user == null) {
            return fail("请先登录");
        }
        JsonObject type = null;
        for (JsonObject offered : offeredCoupons(store)) {
            if (offered.get("id").getAsString().equals(request.param("couponId"))) {
                type = offered;
            }
        }
        if (type == null) {
            return fail("优惠券不存在或已结束");
        }
        int price = type.get("exchangeIntegral").getAsInt();
        if (user.get("bonusPoints").getAsInt() < price) {
            return fail("积分不足");
        }
        JsonObject coupon = type.deepCopy();
        coupon.remove("id");
        coupon.addProperty("userId", user.get("id").getAsString());
        coupon.addProperty("couponTypeId", type.get("id").getAsString());
        coupon.addProperty("createTime", System.currentTimeMillis());
        coupon.addProperty("isUse", 0);
        store.add("coupons", coupon);
        addPoints(store, user, -price, "兑换优惠券", type.get("couponName").getAsString());
        JsonObject answer = ok(null);
        answer.addProperty("msg", "兑换成功");
        return answer;
    }

    // The user's coupons, newest first.
    private static List<JsonObject> couponsOf(Store store, String userId) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject coupon : sorted(store.all("coupons"), "createTime", true)) {
            if (coupon.get("userId").getAsString().equals(userId)) {
                held.add(coupon);
            }
        }
        return held;
    }

    private static JsonElement myCoupons(Store store, Request request) {
        JsonObject user = me(store, request);
        return user == null ? fail("请先登录") : ok(page(couponsOf(store, user.get("id").getAsString()), request));
    }

    // The user's coupons that can be used, each "available" "1" when the payment reaches its useRequirement.
    private static JsonElement couponsForAmount(Store store, Request request) {
        String userId = userId(store, request);
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        BigDecimal payment;
        try {
            payment = new BigDecimal(request.param("payment"));
        } catch (NumberFormatException e) {
            return fail("金额有误");
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject held : couponsOf(store, userId)) {
            if (coupon(store, userId, held.get("id").getAsString()) != null) {
                JsonObject copy = held.deepCopy();
                boolean reaches = payment.compareTo(new BigDecimal(held.get("useRequirement").getAsString())) >= 0;
                copy.addProperty("available", reaches ? "1" : "0");
                coupons.add(copy);
            }
        }
        return ok(coupons);
    }

    // The user's coupons that can be used, in the keys of My_Quan_User_Data (spend, couponVal, createTime as a date).
    private static JsonElement userCoupons(Store store, Request request) {
        String userId = userId(store, request);
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonArray coupons = new JsonArray();
        for (JsonObject held : couponsOf(store, userId)) {
            if (coupon(store, userId, held.get("id").getAsString()) != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", held.get("id").getAsString());
                item.addProperty("couponName", held.get("couponName").getAsString());
                item.addProperty("spend", held.get("useRequirement").getAsString());
                item.addProperty("couponVal", held.get("couponPrice").getAsString());
                item.addProperty("createTime", day.format(new Date(held.get("startTime").getAsLong())));
                coupons.add(item);
            }
        }
        return ok(coupons);
    }

    // The user's addresses, oldest first (so that they keep their places), a page {ret, msg, data}.
    private static List<JsonObject> addressesOf(Store store, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject address : sorted(store.all("addresses"), "createTime", false)) {
            if (address.get("userId").getAsString().equals(userId)) {
                found.add(address);
            }
        }
        return found;
    }

    private static JsonElement addresses(Store store, Request request) {
        JsonObject user = me(store, request);
        return user == null ? fail("请先登录") : ok(page(addressesOf(store, user.get("id").getAsString()), request));
    }

    // The user's address of the request's id, or null.
    private static JsonObject ownAddress(Store store, Request request, String userId) {
        JsonObject address = store.find("addresses", request.param("id"));
        return address != null && address.get("userId").getAsString().equals(userId) ? address : null;
    }

    // A new address (id null; the user's first is the default) or the user's address of that id, from the form.
    private static JsonElement saveAddress(Store store, Request request, String id) {
        String userId = userId(store, request);
        if (userId.isEmpty()) {
            return fail("请先登录");
        }
        if (request.param("consignee").isEmpty()) {
            return fail("请填写收货人");
        }
        if (!request.param("mobile").matches("1\\d{10}")) {
            return fail("手机号码格式不正确");
        }
        if (request.param("province").isEmpty() || request.param("district").isEmpty() || request.param("address").isEmpty()) {
            return fail("请填写完整的地址");
        }
        JsonObject address = id == null ? new JsonObject() : ownAddress(store, request, userId);
        if (address == null) {
            return fail("地址不存在");
        }
        for (String field : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            address.addProperty(field, request.param(field));
        }
        if (id == null) {
            address.addProperty("userId", userId);
            address.addProperty("isDefault", addressesOf(store, userId).isEmpty());
            address.addProperty("createTime", System.currentTimeMillis());
            store.add("addresses", address);
        }
        JsonObject answer = ok(address.get("id").getAsString());
        answer.addProperty("msg", id == null ? "添加成功" : "修改成功");
        return answer;
    }

    // Removes the user's address; when it was the default, the oldest one left becomes the default.
    private static JsonElement deleteAddress(Store store, Request request) {
        String userId = userId(store, request);
        JsonObject address = ownAddress(store, request, userId);
        if (address == null) {
            return fail(userId.isEmpty() ? "请先登录" : "地址不存在");
        }
        store.all("addresses").remove(address);
        List<JsonObject> left = addressesOf(store, userId);
        if (address.get("isDefault").getAsBoolean() && !left.isEmpty()) {
            left.get(0).addProperty("isDefault", true);
        }
        JsonObject answer = ok(null);
        answer.addProperty("msg", "删除成功");
        return answer;
    }

    // The user's address of that id becomes the only default.
    private static JsonElement defaultAddress(Store store, Request request) {
        String userId = userId(store, request);
        JsonObject chosen = ownAddress(store, request, userId);
        if (chosen == null) {
            return fail(userId.isEmpty() ? "请先登录" : "地址不存在");
        }
        for (JsonObject address : addressesOf(store, userId)) {
            address.addProperty("isDefault", address == chosen);
        }
        JsonObject answer = ok(null);
        answer.addProperty("msg", "设置成功");
        return answer;
    }

    // A new complaint, waiting to be handled.
    private static JsonElement complain(Store store, Request request) {
        if (store.find("complaintTypes", request.param("typeId")) == null) {
            return fail("请选择投诉类型");
        }
        if (request.param("content").isEmpty()) {
            return fail("请填写投诉内容");
        }
        if (request.param("phone").isEmpty()) {
            return fail("请填写联系电话");
        }
        JsonObject complaint = new JsonObject();
        for (String field : new String[]{"typeId", "content", "phone", "imgs", "userId"}) {
            complaint.addProperty(field, request.param(field));
        }
        complaint.addProperty("dealStatus", "0");
        complaint.addProperty("answer", "");
        complaint.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        complaint.addProperty("time", System.currentTimeMillis());
        store.add("complaints", complaint);
        JsonObject answer = ok(complaint.get("id").getAsString());
        answer.addProperty("msg", "提交成功");
        return answer;
    }

    // The user's messages of the type, newest first, a page {hasNext, list} in the keys of both list beans; a page of
    // system messages (shown whole in the list) is read once sent, a notice when its detail is.
    private static JsonElement messages(Store store, Request request) {
        JsonObject user = user(store, request);
        if (user == null) {
            return fail("请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : sorted(store.all("messages"), "addTime", true)) {
            if (message.get("userId").getAsString().equals(user.get("id").getAsString())
                    && message.get("type").getAsString().equals(request.param("type"))) {
                found.add(message);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : page(found, request)) {
            JsonObject message = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", message.get("id").getAsString());
            item.addProperty("type", message.get("type").getAsString());
            item.addProperty("title", message.get("title").getAsString());
            item.addProperty("content", message.get("content").getAsString());
            item.addProperty("articleTitle", message.get("title").getAsString());
            item.addProperty("conAbstract", message.get("content").getAsString().replaceAll("<[^>]*>", ""));
            item.addProperty("addTime", message.get("addTime").getAsLong());
            item.addProperty("createDate", message.get("addTime").getAsLong());
            item.addProperty("isRead", message.get("read").getAsBoolean() ? 1 : 0);
            item.addProperty("remark", message.has("remark") ? message.get("remark").getAsString() : "");
            list.add(item);
            if (request.param("type").equals("2")) {
                store.find("messages", message.get("id").getAsString()).addProperty("read", true);
            }
        }
        int size = Math.max(1, request.intParam(10, "pageSize", "pagesize", "rows"));
        JsonObject data = new JsonObject();
        data.addProperty("hasNext", Math.max(1, request.intParam(1, "pageNum", "page", "currPage")) * size < found.size());
        data.add("list", list);
        return ok(data);
    }

    // One of the user's messages, read from now on.
    private static JsonElement message(Store store, Request request) {
        JsonObject user = user(store, request);
        JsonObject message = store.find("messages", request.param("id"));
        if (user == null) {
            return fail("请先登录");
        }
        if (message == null || !message.get("userId").getAsString().equals(user.get("id").getAsString())) {
            return fail("消息不存在");
        }
        message.addProperty("read", true);
        JsonObject detail = new JsonObject();
        detail.addProperty("articleTitle", message.get("title").getAsString());
        detail.addProperty("articleAuthor", message.has("author") ? message.get("author").getAsString() : "");
        detail.addProperty("addTime", message.get("addTime").getAsLong());
        detail.addProperty("conDesc", message.get("content").getAsString());
        return ok(detail);
    }

    // The changes of the user's points, newest first.
    private static JsonElement myPoints(Store store, Request request) {
        JsonObject user = me(store, request);
        if (user == null) {
            return fail("请先登录");
        }
        List<JsonObject> changes = new ArrayList<>();
        for (JsonObject change : sorted(store.all("points"), "createTime", true)) {
            if (change.get("userId").getAsString().equals(user.get("id").getAsString())) {
                changes.add(change);
            }
        }
        return ok(page(changes, request));
    }
}
