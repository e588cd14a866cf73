// Stand-in for the app's servers (see StandInServer): the paths of the "my" area, with the records
// that other areas share: users, their login sessions, the SMS codes, coupons, points and messages.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

import static standin.StandInServer.HF;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;

/**
 * Login with an SMS code (user/getSmsCode, user/login, user/logout) and my info (my/detail,
 * my/update). Other routes tell which user a request comes from with {@link #user}.
 */
public final class MyRoutes {

    /** How long an SMS code stays valid. */
    private static final long CODE_MILLIS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    private MyRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "user/getSmsCode", request -> sendCode(store, request));
        server.route(HF + "user/login", request -> login(store, request));
        server.route(HF + "user/logout", request -> logout(store, request));
        server.route(HF + "my/detail", request -> detail(store, request));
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

    // The code sent to the phone, used once; the user of that phone (a new one at the first login) and a new session.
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
    private static JsonElement detail(Store store, Request request) {
        JsonObject user = request.param("loginId").isEmpty() ? store.find("users", request.param("id")) : user(store, request);
        return user == null ? fail("请先登录") : ok(user.deepCopy());
    }
}
