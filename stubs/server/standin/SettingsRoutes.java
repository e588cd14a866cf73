// Stand-in for the app's servers (see StandInServer): the paths of the Me tab's reports, demands,
// cooperation, help and ticket check.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.StandInServer.HF;
import static standin.StandInServer.fail;
import static standin.StandInServer.number;
import static standin.StandInServer.ok;
import static standin.StandInServer.sorted;

/**
 * Routes of My_Report_Activity and ReportFragment (dat/datReport, dat/getEventList: the "reports"
 * of each user, status WAITING when sent), MyDemandActivity (requirement/allList; requirement/post: the "demands" records),
 * My_Together_Activity (cApi/getCoop), My_Help_Activity (help/send: the "helps" records) and the
 * ticket check of an inspector (a user whose isInspector is "0"): entrance/ticketDetails and
 * entrance/scanqrCode on the QR codes that OrderRoutes makes of paid tickets ("ticketQrcodes").
 */
final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "cApi/getCoop", request -> cooperation(store));
        server.route(HF + "dat/datReport", request -> addReport(store, request));
        server.route(HF + "dat/getEventList", request -> reports(store, request));
        server.route(HF + "requirement/allList", request -> ok(sorted(store.all("demandTypes"), "sort", false)));
        server.route(HF + "requirement/post", request -> addDemand(store, request));
        server.route(HF + "help/send", request -> sendHelp(store, request));
        server.route(HF + "entrance/ticketDetails", request -> ticketOfQrcode(store, request));
        server.route(HF + "entrance/scanqrCode", request -> checkQrcode(store, request));
    }

    // A report of a known user: what happened, where, the uploaded photos; it waits to be handled.
    private static JsonElement addReport(Store store, Request request) {
        if (store.find("users", request.param("reportUserId")) == null) {
            return fail("请先登录");
        }
        if (request.param("description").isEmpty()) {
            return fail("请填写举报内容");
        }
        JsonObject report = new JsonObject();
        for (String field : new String[]{"reportUserId", "description", "address", "lat", "lng", "img"}) {
            report.addProperty(field, request.param(field));
        }
        report.addProperty("status", "WAITING");
        report.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        store.add("reports", report);
        JsonObject answer = ok(null);
        answer.addProperty("msg", "举报已提交");
        return answer;
    }

    // The user's reports of the statuses asked ("ALL", or several joined by commas), newest first,
    // the page current_page of pagesize, as {list}.
    private static JsonElement reports(Store store, Request request) {
        List<String> statuses = Arrays.asList(request.param("status").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject report : sorted(store.all("reports"), "createTime", true)) {
            if (report.get("reportUserId").getAsString().equals(request.param("reportUserId"))
                    && (statuses.contains("ALL") || statuses.contains(report.get("status").getAsString()))) {
                found.add(report);
            }
        }
        int size = Math.max(1, request.intParam(10, "pagesize"));
        int from = (Math.max(1, request.intParam(1, "current_page")) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < found.size() && i < from + size; i++) {
            list.add(found.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    // A demand of the user (the kinds chosen, joined by commas, and what they wish), kept; answered
    // with the scenic areas and goods of those kinds, most visited first, in DemandBean's keys.
    private static JsonElement addDemand(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        List<String> kinds = Arrays.asList(request.param("category").split(","));
        if (request.param("category").isEmpty()) {
            return fail("请至少选择一个标签");
        }
        JsonObject demand = new JsonObject();
        demand.addProperty("userId", user);
        demand.addProperty("category", request.param("category"));
        demand.addProperty("desc", request.param("desc"));
        demand.addProperty("time", System.currentTimeMillis());
        store.add("demands", demand);
        List<JsonObject> found = new ArrayList<>();
        for (String collection : new String[]{"scenicAreas", "goods"}) {
            for (JsonObject record : store.all(collection)) {
                String id = record.get("id").getAsString();
                JsonObject item = SceneryRoutes.item(store, id);
                if (item == null || !kinds.contains(item.get("goodsTypeCode").getAsString())) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.add("category", item.get("goodsTypeCode"));
                bean.add("title", item.get("goodsName"));
                bean.add("mainimg", item.get("goodsThumb"));
                bean.addProperty("price", number(item, "shopPrice"));
                bean.addProperty("clickcount", (int) number(record, "clickCount"));
                bean.addProperty("collectionnum", SceneryRoutes.collectionCount(store, "goods", id));
                bean.addProperty("address", record.has("address") ? record.get("address").getAsString() : "");
                bean.addProperty("tags", record.has("tags") ? record.get("tags").getAsString() : "");
                bean.addProperty("isGroup", record.has("isGroup") ? record.get("isGroup").getAsString() : "1"); // an area is an ordinary one
                bean.addProperty("source_id", "");
                found.add(bean);
            }
        }
        return ok(sorted(found, "clickcount", true));
    }

    // A call for help from where the user is: kept, answered with the number to call.
    private static JsonElement sendHelp(Store store, Request request) {
        try {
            Double.parseDouble(request.param("lat"));
            Double.parseDouble(request.param("lng"));
        } catch (NumberFormatException e) {
            return fail("定位失败，请稍后重试");
        }
        JsonObject help = new JsonObject();
        for (String field : new String[]{"userId", "lat", "lng"}) {
            help.addProperty(field, request.param(field));
        }
        help.addProperty("time", System.currentTimeMillis());
        store.add("helps", help);
        JsonObject answer = ok(store.setting("helpPhone"));
        answer.addProperty("msg", "求助已发送");
        return answer;
    }

    // The kinds of cooperation by their sort, in CooperationBean's own envelope {ret, msg, ctypes}.
    private static JsonElement cooperation(Store store) {
        JsonArray kinds = new JsonArray();
        for (JsonObject kind : sorted(store.all("cooperations"), "sort", false)) {
            kinds.add(kind.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ret", 0);
        answer.addProperty("msg", "操作成功");
        answer.add("ctypes", kinds);
        return answer;
    }

    // The ticket that a QR code made by entrance/qrcode shows to an inspector, as QrcodeTicketBean
    // (ticketCode: the QR code itself, which entrance/scanqrCode checks).
    private static JsonElement ticketOfQrcode(Store store, Request request) {
        String refused = refusedQrcode(store, request);
        if (refused != null) {
            return fail(refused);
        }
        JsonObject found = OrderRoutes.ticketsOfQrcode(store, request.param("qrcode"));
        JsonObject line = found.getAsJsonObject("order").getAsJsonArray("orderSub").get(0).getAsJsonObject();
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketCode", request.param("qrcode"));
        ticket.add("ticketNum", found.get("num"));
        for (String[] field : new String[][]{{"ticketName", "goodsName"}, {"specName", "specName"}, {"price", "subPrice"}, {"specImage", "specImage"}}) {
            ticket.addProperty(field[0], line.has(field[1]) ? line.get(field[1]).getAsString() : "");
        }
        return ok(ticket);
    }

    // The check of a QR code by an inspector: its tickets are used (OrderRoutes.useTickets) and the
    // code is checked once (its checkTime and inspectorId kept on it).
    private static JsonElement checkQrcode(Store store, Request request) {
        String refused = refusedQrcode(store, request);
        if (refused != null) {
            return fail(refused);
        }
        JsonObject found = OrderRoutes.ticketsOfQrcode(store, request.param("qrcode"));
        String ticketCode = found.getAsJsonObject("order").getAsJsonArray("orderTicketList").get(0).getAsJsonObject().get("ticketCode").getAsString();
        String cannot = OrderRoutes.useTickets(store, ticketCode, found.get("num").getAsInt());
        if (cannot != null) {
            return fail(cannot);
        }
        JsonObject code = qrcode(store, request.param("qrcode"));
        code.addProperty("checkTime", System.currentTimeMillis());
        code.addProperty("inspectorId", MyRoutes.userId(store, request));
        return ok("验证成功");
    }

    // Why an inspector's scan of this QR code is refused (not an inspector, a code checked before,
    // unknown or out of date), or null.
    private static String refusedQrcode(Store store, Request request) {
        JsonObject user = MyRoutes.user(store, request);
        if (user == null || !"0".equals(user.get("isInspector").getAsString())) {
            return "您不是验票员";
        }
        JsonObject code = qrcode(store, request.param("qrcode"));
        if (code != null && code.has("checkTime")) {
            return "该门票已验证";
        }
        return OrderRoutes.ticketsOfQrcode(store, request.param("qrcode")) == null ? "二维码无效或已过期" : null;
    }

    // The record of a QR code made by entrance/qrcode ("ticketQrcodes"), or null.
    private static JsonObject qrcode(Store store, String qrcode) {
        for (JsonObject code : store.all("ticketQrcodes")) {
            if (code.get("qrcode").getAsString().equals(qrcode)) {
                return code;
            }
        }
        return null;
    }
}
