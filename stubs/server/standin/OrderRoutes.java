// Stand-in for the app's servers (see StandInServer): the orders of every kind (goods, tickets,
// hotels, events, cart checkouts), their states and payment. WeChat's pay server is a billing
// service: its stand-in here (the "payments" records) answers unpaid; only a test may set one paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static standin.StandInServer.HF;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.sorted;

/**
 * The "orders" records, in the shape of the network library's OrderListBean and OrderDetailBean:
 * id, orderSn (the order's code; a ticket's QR code is made from it), userId, orderType ("0" goods,
 * "1" tickets; other areas name theirs), orderStatus, tradingStatus, payType, businessId, shopName,
 * shippingFee, goodsAmount, couponId, couponMoney, orderAmount, points, createTime, payTime,
 * payUntil (the end of the time to pay; answers carry payDeadline, the milliseconds left), the
 * address fields, orderSub (the lines: id, goodsId, goodsSn, goodsName, goodsBrief, specId,
 * specName, specImage, subPrice, goodsNum, subStatus) and, for orders other than goods,
 * orderTicketList ([{ticketCode, ticketNum, useNum, codeStatus}]).
 * States: orderStatus 0 unpaid, 1 paid (to ship), 3 shipped, 4 done (to comment; a paid ticket),
 * 5 commented, 6 closed (cancelled or not paid in time), 7 refunded; tradingStatus 1 while in
 * trade, 2 when done, 0 when closed.
 */
public final class OrderRoutes {

    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int SHIPPED = 3;
    public static final int DONE = 4;
    public static final int COMMENTED = 5;
    public static final int CLOSED = 6;
    public static final int REFUNDED = 7;
    /** The time to pay an order. */
    public static final long PAY_MILLIS = 30 * 60 * 1000L;

    private OrderRoutes() {
    }

    static void addTo(StandInServer server) {
        final Store store = server.store();
        server.route(HF + "order/list", request -> list(store, request));
        server.route(HF + "order/detail", request -> detail(store, request));
        server.route(HF + "order/cancel", request -> cancel(store, request));
        server.route(HF + "order/del", request -> delete(store, request));
        server.route(HF + "order/receipt", request -> receipt(store, request));
        server.route(HF + "order/shoppingPay", request -> shoppingPay(store, request));
        server.route(HF + "order/orderPay", request -> orderPay(store, request));
        server.route(HF + "wx/refreshPayStatus", request -> refreshPayStatus(store, request));
    }

    /**
     * Creates an unpaid order of the user and returns it. Each line holds subPrice and goodsNum
     * (and any of goodsId, goodsSn, goodsName, goodsBrief, specId, specName, specImage);
     * goodsAmount is the sum of price x count, plus the shipping fee; the coupon (the user's
     * coupon record, or null) takes off its couponPrice when goodsAmount reaches its
     * useRequirement; orderAmount is what is left. Extra fields (the address, scenicTime,
     * postscript …) are copied onto the order.
     */
    public static JsonObject create(Store store, String userId, String orderType, String businessId, String shopName,
                                    List<JsonObject> lines, String shippingFee, JsonObject coupon, JsonObject extra) {
        JsonObject order = extra == null ? new JsonObject() : extra.deepCopy();
        BigDecimal goods = BigDecimal.ZERO;
        int count = 0;
        JsonArray sub = new JsonArray();
        for (JsonObject line : lines) {
            JsonObject copy = line.deepCopy();
            BigDecimal price = money(line, "subPrice");
            int num = line.get("goodsNum").getAsInt();
            copy.addProperty("subPrice", text(price));
            copy.addProperty("goodsNum", num);
            copy.addProperty("subStatus", 0);
            goods = goods.add(price.multiply(BigDecimal.valueOf(num)));
            count += num;
            sub.add(copy);
        }
        BigDecimal shipping = shippingFee == null || shippingFee.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(shippingFee.trim());
        goods = goods.add(shipping);
        BigDecimal discount = BigDecimal.ZERO;
        if (coupon != null && goods.compareTo(money(coupon, "useRequirement")) >= 0) {
            discount = money(coupon, "couponPrice").min(goods);
            order.addProperty("couponId", coupon.get("id").getAsString());
        }
        long now = System.currentTimeMillis();
        order.addProperty("userId", userId);
        order.addProperty("orderType", orderType);
        order.addProperty("orderStatus", UNPAID);
        order.addProperty("tradingStatus", 1);
        order.addProperty("payType", -1);
        order.addProperty("businessId", businessId);
        order.addProperty("shopName", shopName);
        order.addProperty("shippingFee", text(shipping));
        order.addProperty("goodsAmount", text(goods));
        order.addProperty("couponMoney", text(discount));
        order.addProperty("orderAmount", text(goods.subtract(discount)));
        order.addProperty("points", 0);
        order.addProperty("createTime", now);
        order.addProperty("payTime", 0);
        order.addProperty("payUntil", now + PAY_MILLIS);
        store.add("orders", order);
        String sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now))
                + String.format(Locale.ROOT, "%04d", Long.parseLong(order.get("id").getAsString()));
        order.addProperty("orderSn", sn);
        for (int i = 0; i < sub.size(); i++) {
            sub.get(i).getAsJsonObject().addProperty("id", sn + "-" + (i + 1));
        }
        order.add("orderSub", sub);
        if (!"0".equals(orderType)) {
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticketCode", sn);
            ticket.addProperty("ticketNum", count);
            ticket.addProperty("useNum", 0);
            ticket.addProperty("codeStatus", 0);
            JsonArray tickets = new JsonArray();
            tickets.add(ticket);
            order.add("orderTicketList", tickets);
        }
        return order;
    }

    /** The order of that code (orderSn), or null. */
    public static JsonObject find(Store store, String orderSn) {
        for (JsonObject order : store.all("orders")) {
            if (order.get("orderSn").getAsString().equals(orderSn)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Closes the unpaid orders whose time to pay is over, then answers a copy of the order as the
     * app reads it: payDeadline the milliseconds left to pay.
     */
    public static JsonObject view(JsonObject order) {
        expire(order);
        JsonObject copy = order.deepCopy();
        copy.addProperty("payDeadline", order.get("orderStatus").getAsInt() == UNPAID
                ? Math.max(0, order.get("payUntil").getAsLong() - System.currentTimeMillis()) : 0);
        return copy;
    }

    /** Marks a paid order: goods wait to ship, the others (tickets …) are ready to use. */
    public static void markPaid(JsonObject order, int payType) {
        order.addProperty("orderStatus", "0".equals(order.get("orderType").getAsString()) ? PAID : DONE);
        order.addProperty("payType", payType);
        order.addProperty("payTime", System.currentTimeMillis());
    }

    // The user of a request.
    private static String user(Request request) {
        return request.param("userId");
    }

    private static void expire(JsonObject order) {
        if (order.get("orderStatus").getAsInt() == UNPAID && order.get("payUntil").getAsLong() < System.currentTimeMillis()) {
            close(order);
        }
    }

    private static void close(JsonObject order) {
        order.addProperty("orderStatus", CLOSED);
        order.addProperty("tradingStatus", 0);
    }

    // The user's orders, newest first, of the state asked (all when none), deleted ones left out.
    private static JsonElement list(Store store, Request request) {
        String user = user(request);
        String status = request.param("orderStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.all("orders")) {
            expire(order);
            if (order.get("userId").getAsString().equals(user) && !order.has("deleted")
                    && (status.isEmpty() || order.get("orderStatus").getAsString().equals(status))) {
                found.add(order);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement order : page(sorted(found, "createTime", true), request)) {
            page.add(view(order.getAsJsonObject()));
        }
        return ok(page);
    }

    // The order of the request's orderSn, when it is the user's.
    private static JsonObject owned(Store store, Request request) {
        JsonObject order = find(store, request.param("orderSn"));
        if (order == null || order.has("deleted") || !order.get("userId").getAsString().equals(user(request))) {
            return null;
        }
        expire(order);
        return order;
    }

    private static JsonElement detail(Store store, Request request) {
        JsonObject order = owned(store, request);
        return order == null ? fail("订单不存在") : ok(view(order));
    }

    private static JsonElement cancel(Store store, Request request) {
        JsonObject order = owned(store, request);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != UNPAID) {
            return fail("订单已支付或已关闭，不能取消");
        }
        close(order);
        return ok("订单已取消");
    }

    // Orders still in trade (unpaid, paid or shipped) can't be deleted.
    private static JsonElement delete(Store store, Request request) {
        JsonObject order = owned(store, request);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("tradingStatus").getAsInt() == 1 && order.get("orderStatus").getAsInt() <= SHIPPED) {
            return fail("交易中的订单不能删除");
        }
        order.addProperty("deleted", true);
        return ok("订单已删除");
    }

    private static JsonElement receipt(Store store, Request request) {
        JsonObject order = owned(store, request);
        if (order == null || order.get("orderStatus").getAsInt() != SHIPPED) {
            return fail("订单未发货");
        }
        order.addProperty("orderStatus", DONE);
        order.addProperty("tradingStatus", 2);
        return ok("已确认收货");
    }

    /**
     * The checkout of goods, tickets and the cart: ordersJson holds the orders, each with its
     * subOrderJson lines; each becomes an unpaid order (its total computed here, not taken from
     * the request; goods lines take their price and stock from the goods, ShopsRoutes.takeStock),
     * and one WeChat prepay covers them all.
     */
    private static JsonElement shoppingPay(Store store, Request request) {
        String user = user(request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        JsonObject address = new JsonObject();
        for (String field : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            address.addProperty(field, request.param(field));
        }
        List<JsonObject> sentOrders = new ArrayList<>();
        List<List<JsonObject>> sentLines = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(request.param("ordersJson")).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement line : new JsonParser().parse(sent.get("subOrderJson").getAsString()).getAsJsonArray()) {
                    lines.add(line.getAsJsonObject());
                    if (money(line.getAsJsonObject(), "subPrice").signum() < 0 || line.getAsJsonObject().get("goodsNum").getAsInt() <= 0) {
                        return fail("订单信息有误");
                    }
                }
                if (lines.isEmpty()) {
                    return fail("请选择商品");
                }
                sentOrders.add(sent);
                sentLines.add(lines);
            }
        } catch (RuntimeException e) {
            return fail("订单信息有误");
        }
        List<JsonObject> allLines = new ArrayList<>();
        for (List<JsonObject> lines : sentLines) {
            allLines.addAll(lines);
        }
        String shortOf = ShopsRoutes.takeStock(store, allLines);
        if (shortOf != null) {
            return fail(shortOf);
        }
        List<JsonObject> orders = new ArrayList<>();
        for (int i = 0; i < sentOrders.size(); i++) {
            JsonObject sent = sentOrders.get(i);
            JsonObject extra = address.deepCopy();
            extra.addProperty("postscript", string(sent, "postscript"));
            orders.add(create(store, user, string(sent, "orderType"), string(sent, "businessId"), string(sent, "shopName"),
                    sentLines.get(i), string(sent, "shippingFee"), coupon(store, user, string(sent, "couponId")), extra));
        }
        if (orders.isEmpty()) {
            return fail("请选择商品");
        }
        return ok(prepay(store, user, orders));
    }

    // Pays an unpaid order again: a new prepay of its amount.
    private static JsonElement orderPay(Store store, Request request) {
        JsonObject order = owned(store, request);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != UNPAID) {
            return fail("订单已支付或已关闭");
        }
        List<JsonObject> orders = new ArrayList<>();
        orders.add(order);
        return ok(prepay(store, user(request), orders));
    }

    // Asks the WeChat pay stand-in for the state of the user's open prepays: the orders of a
    // prepay found paid become paid; the stand-in answers unpaid unless a test set it paid.
    private static JsonElement refreshPayStatus(Store store, Request request) {
        String user = user(request);
        int paid = 0;
        for (JsonObject payment : store.all("payments")) {
            if (payment.get("userId").getAsString().equals(user) && payment.get("paid").getAsBoolean()
                    && !payment.has("applied")) {
                payment.addProperty("applied", true);
                for (JsonElement sn : payment.getAsJsonArray("orderSns")) {
                    JsonObject order = find(store, sn.getAsString());
                    if (order != null && order.get("orderStatus").getAsInt() == UNPAID) {
                        markPaid(order, 1);
                        paid++;
                    }
                }
            }
        }
        return paid > 0 ? ok(paid) : fail("订单未支付");
    }

    // The WeChat prepay of the orders (the pay server's stand-in keeps it, unpaid) and the
    // parameters the app hands to the WeChat SDK, signed with the merchant key.
    private static JsonObject prepay(Store store, String user, List<JsonObject> orders) {
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray sns = new JsonArray();
        for (JsonObject order : orders) {
            amount = amount.add(money(order, "orderAmount"));
            sns.add(order.get("orderSn").getAsString());
        }
        String prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        JsonObject payment = new JsonObject();
        payment.addProperty("prepayId", prepayId);
        payment.addProperty("userId", user);
        payment.add("orderSns", sns);
        payment.addProperty("amount", text(amount));
        payment.addProperty("paid", false);
        store.add("payments", payment);
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", store.setting("wechatAppId"));
        fields.put("partnerid", store.setting("wechatPartnerId"));
        fields.put("prepayid", prepayId);
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        signed.append("key=").append(store.setting("wechatPayKey"));
        JsonObject answer = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            answer.addProperty(field.getKey().equals("package") ? "packageValue" : field.getKey(), field.getValue());
        }
        answer.addProperty("sign", md5(signed.toString()));
        return answer;
    }

    // The user's coupon of that id, or null.
    /** The user's coupon of that id, or null. */
    static JsonObject coupon(Store store, String user, String couponId) {
        JsonObject coupon = couponId.isEmpty() ? null : store.find("coupons", couponId);
        return coupon != null && user.equals(string(coupon, "userId")) ? coupon : null;
    }

    private static String string(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static BigDecimal money(JsonObject record, String field) {
        String value = string(record, field).trim();
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
