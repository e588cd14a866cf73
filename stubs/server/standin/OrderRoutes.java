// Stand-in for the app's servers (see StandInServer): the orders of every kind (goods, tickets,
// hotels, events, cart checkouts), their states and payment. WeChat's pay server is a billing
// service: its stand-in here (the "payments" records) answers unpaid; only a test may set one paid.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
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
    /** The time a ticket's QR code is good for. */
    public static final long QRCODE_MILLIS = 5 * 60 * 1000L;
    /** The time the merchant (or the buyer, to send goods back) has to answer an after-sale. */
    public static final long HANDLE_MILLIS = 48 * 60 * 60 * 1000L;

    /**
     * What the tims-api's /order/paying sells, by item id (itemId, with itemCount and the fields
     * of its kind): an area that sells such items (hotel rooms, event tickets …) adds its own with
     * {@link #sells}. It answers the unpaid order it made of the request with {@link #create}, a
     * refusal ({@link StandInServer#fail}) for a wrong request, or null when the item is none of
     * its items.
     */
    public interface Items {
        JsonObject order(Store store, Request request, String userId);
    }

    /**
     * The pay services' stand-ins take the payments made while this is set: set by a test alone
     * (the start command never pays), which clears it again.
     */
    public static boolean paid;

    private static final List<Items> ITEMS = new ArrayList<>();
    // The merchant's signing key that the tims-api hands to the app with an Alipay order.
    private static final String MERCHANT_KEY = merchantKey();

    private OrderRoutes() {
    }

    /** Adds the items of an area to those that /order/paying sells. */
    public static void sells(Items items) {
        ITEMS.add(items);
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
        server.route(StandInServer.TIMS + "order/paying", request -> payItem(store, request));
        server.route(StandInServer.TIMS + "order/orderpaying", request -> payOrder(store, request));
        server.route(HF + "entrance/qrcode", request -> ticketQrcode(store, request));
        // the cart
        server.route(HF + "shoppingcart/add", request -> addToCart(store, request));
        server.route(HF + "shoppingcart/list", request -> cart(store, request));
        server.route(HF + "shoppingcart/updateNum", request -> changeCount(store, request));
        server.route(HF + "shoppingcart/del", request -> removeFromCart(store, request));
        server.route(HF + "shoppingcart/catPay", request -> checkOut(store, request));
        // the mall home
        server.route(HF + "imgDisplay/getImgByType", request ->
                ok(sorted(StandInServer.matching(store.all("mallImages"), request, "type"), "sort", false)));
        server.route(HF + "recommend/hotList", request -> hotSpecialties(store, request));
        server.route(HF + "goods/alike", request -> alike(store, request));
        // order comments
        server.route(HF + "port/evaluate", request -> comment(store, request));
        server.route(HF + "port/evaluate/userEvaluateList", request -> myComments(store, request));
        // after-sale
        server.route(HF + "afterSale/reasonList", request -> reasons(store, request));
        server.route(HF + "afterSale/refund", request -> applyRefund(store, request));
        server.route(HF + "afterSale/list", request -> afterSales(store, request));
        server.route(HF + "afterSale/detailBySubId", request -> afterSaleDetail(store, request, "subId", request.param("subId")));
        server.route(HF + "afterSale/detail", request -> afterSaleDetail(store, request, "id", request.param("afterSaleId")));
        server.route(HF + "afterSale/del", request -> cancelAfterSale(store, request));
        server.route(HF + "afterSale/add", request -> sendReturn(store, request));
        server.route(HF + "chaxunApi/logisticScompany", request -> ok(store.all("logisticCompanies")));
        server.route(HF + "chaxunApi/dochaxun", request -> tracking(store, request));
    }

    /**
     * Creates an unpaid order of the user and returns it. Each line holds subPrice and goodsNum
     * (and any of goodsId, goodsSn, goodsName, goodsBrief, specId, specName, specImage);
     * goodsAmount is the sum of price x count, plus the shipping fee; the coupon (the user's
     * coupon from MyRoutes.coupon, or null) takes off its couponPrice when goodsAmount reaches its
     * useRequirement, and is used by the order until it closes unpaid; orderAmount is what is
     * left. Extra fields (the address, scenicTime, postscript …) are copied onto the order.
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
            MyRoutes.useCoupon(coupon, true);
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
     * Brings the order up to date (see {@link #refresh}), then answers a copy of it as the app
     * reads it: payDeadline the milliseconds left to pay.
     */
    public static JsonObject view(Store store, JsonObject order) {
        refresh(store, order);
        JsonObject copy = order.deepCopy();
        copy.addProperty("payDeadline", order.get("orderStatus").getAsInt() == UNPAID
                ? Math.max(0, order.get("payUntil").getAsLong() - System.currentTimeMillis()) : 0);
        return copy;
    }

    /**
     * Brings an unpaid order up to date: paid when the pay service's stand-in holds a paid
     * payment of it, else closed once its time to pay is over.
     */
    public static void refresh(Store store, JsonObject order) {
        if (order.get("orderStatus").getAsInt() != UNPAID) {
            return;
        }
        for (JsonObject payment : store.all("payments")) {
            if (payment.get("paid").getAsBoolean() && payment.getAsJsonArray("orderSns").contains(order.get("orderSn"))) {
                markPaid(order, payment.get("channel").getAsString().equals("ali") ? 2 : 1);
                return;
            }
        }
        if (order.get("payUntil").getAsLong() < System.currentTimeMillis()) {
            close(store, order);
        }
    }

    /** Marks a paid order: goods wait to ship, the others (tickets …) are ready to use. */
    public static void markPaid(JsonObject order, int payType) {
        order.addProperty("orderStatus", "0".equals(order.get("orderType").getAsString()) ? PAID : DONE);
        order.addProperty("payType", payType);
        order.addProperty("payTime", System.currentTimeMillis());
    }

    // Closes an unpaid order: its coupon can be used again.
    private static void close(Store store, JsonObject order) {
        order.addProperty("orderStatus", CLOSED);
        order.addProperty("tradingStatus", 0);
        JsonObject coupon = order.has("couponId") ? store.find("coupons", order.get("couponId").getAsString()) : null;
        if (coupon != null) {
            MyRoutes.useCoupon(coupon, false);
        }
    }

    // The user's orders, newest first, of the state asked (all when none), deleted ones left out.
    private static JsonElement list(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        String status = request.param("orderStatus");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : store.all("orders")) {
            refresh(store, order);
            if (order.get("userId").getAsString().equals(user) && !order.has("deleted")
                    && (status.isEmpty() || order.get("orderStatus").getAsString().equals(status))) {
                found.add(order);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement order : page(sorted(found, "createTime", true), request)) {
            page.add(view(store, order.getAsJsonObject()));
        }
        return ok(page);
    }

    // The order of the request's orderSn, when it is the user's.
    private static JsonObject owned(Store store, Request request) {
        JsonObject order = find(store, request.param("orderSn"));
        if (order == null || order.has("deleted") || !order.get("userId").getAsString().equals(MyRoutes.userId(store, request))) {
            return null;
        }
        refresh(store, order);
        return order;
    }

    private static JsonElement detail(Store store, Request request) {
        JsonObject order = owned(store, request);
        return order == null ? fail("订单不存在") : ok(view(store, order));
    }

    private static JsonElement cancel(Store store, Request request) {
        JsonObject order = owned(store, request);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != UNPAID) {
            return fail("订单已支付或已关闭，不能取消");
        }
        close(store, order);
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
        String user = MyRoutes.userId(store, request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        JsonObject address = new JsonObject();
        for (String field : new String[]{"consignee", "mobile", "province", "city", "district", "address"}) {
            address.addProperty(field, request.param(field));
        }
        List<JsonObject> sentOrders = new ArrayList<>();
        List<List<JsonObject>> sentLines = new ArrayList<>();
        List<JsonObject> extras = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(request.param("ordersJson")).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject extra = address.deepCopy();
                extra.addProperty("postscript", string(sent, "postscript"));
                List<JsonObject> lines = new ArrayList<>();
                for (JsonElement element2 : new JsonParser().parse(sent.get("subOrderJson").getAsString()).getAsJsonArray()) {
                    JsonObject line = element2.getAsJsonObject();
                    if (money(line, "subPrice").signum() < 0 || line.get("goodsNum").getAsInt() <= 0) {
                        return fail("订单信息有误");
                    }
                    if ("1".equals(string(sent, "orderType"))) {
                        // tickets: the ticket's own price, kind and image, while it is on sale
                        JsonObject ticket = store.find("tickets", string(line, "specId"));
                        if (ticket == null || !"0".equals(string(ticket, "isFrozen"))) {
                            return fail("门票已停售");
                        }
                        line.addProperty("subPrice", string(ticket, "price"));
                        line.addProperty("goodsName", string(ticket, "ticketName"));
                        line.addProperty("specName", string(ticket, "specName"));
                        line.addProperty("specImage", string(ticket, "specImage"));
                        // where and when the tickets are used: their scenic area's
                        JsonObject area = store.find("scenicAreas", string(ticket, "goodsId"));
                        for (String field : new String[]{"provinceName", "cityName", "countyName", "address", "scenicTime"}) {
                            extra.addProperty(field, area == null ? "" : string(area, field));
                        }
                    }
                    lines.add(line);
                }
                if (lines.isEmpty()) {
                    return fail("请选择商品");
                }
                sentOrders.add(sent);
                sentLines.add(lines);
                extras.add(extra);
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
            orders.add(create(store, user, string(sent, "orderType"), string(sent, "businessId"), string(sent, "shopName"),
                    sentLines.get(i), string(sent, "shippingFee"), MyRoutes.coupon(store, user, string(sent, "couponId")), extras.get(i)));
        }
        if (orders.isEmpty()) {
            return fail("请选择商品");
        }
        takeOutOfCart(store, user, orders);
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
        return ok(prepay(store, MyRoutes.userId(store, request), orders));
    }

    // Asks the pay service's stand-in for the state of the user's unpaid orders: those it holds
    // paid become paid; it answers unpaid unless a test set a payment paid.
    private static JsonElement refreshPayStatus(Store store, Request request) {
        int count = 0;
        for (JsonObject order : store.all("orders")) {
            if (order.get("userId").getAsString().equals(MyRoutes.userId(store, request)) && order.get("orderStatus").getAsInt() == UNPAID) {
                refresh(store, order);
                count += order.get("orderStatus").getAsInt() == UNPAID ? 0 : 1;
            }
        }
        return count > 0 ? ok(count) : fail("订单未支付");
    }

    /**
     * The QR code of num tickets of a paid ticket order of the user (qrcode its ticket code, the
     * order's code): a new code, good for {@link #QRCODE_MILLIS}, that an inspector's scan reads
     * back with {@link #ticketsOfQrcode}.
     */
    private static JsonElement ticketQrcode(Store store, Request request) {
        JsonObject order = find(store, request.param("qrcode"));
        if (order == null || !order.get("userId").getAsString().equals(MyRoutes.userId(store, request)) || !order.has("orderTicketList")) {
            return fail("门票不存在");
        }
        refresh(store, order);
        JsonObject ticket = order.getAsJsonArray("orderTicketList").get(0).getAsJsonObject();
        int num = request.intParam(0, "num");
        int left = ticket.get("ticketNum").getAsInt() - ticket.get("useNum").getAsInt();
        if (order.get("orderStatus").getAsInt() != DONE || left <= 0) {
            return fail("门票未支付或已使用");
        }
        if (num <= 0 || num > left) {
            return fail("可用门票" + left + "张");
        }
        JsonObject code = new JsonObject();
        code.addProperty("qrcode", "QR" + UUID.randomUUID().toString().replace("-", ""));
        code.addProperty("ticketCode", ticket.get("ticketCode").getAsString());
        code.addProperty("num", num);
        code.addProperty("validUntil", System.currentTimeMillis() + QRCODE_MILLIS);
        store.add("ticketQrcodes", code);
        return ok(code.get("qrcode").getAsString());
    }

    /**
     * For the ticket check: the order and the count of tickets that a QR code (made by
     * entrance/qrcode) shows, as {order, num}; null when the code is unknown or out of date.
     */
    public static JsonObject ticketsOfQrcode(Store store, String qrcode) {
        for (JsonObject code : store.all("ticketQrcodes")) {
            if (code.get("qrcode").getAsString().equals(qrcode) && code.get("validUntil").getAsLong() >= System.currentTimeMillis()) {
                JsonObject found = new JsonObject();
                found.add("order", find(store, code.get("ticketCode").getAsString()));
                found.addProperty("num", code.get("num").getAsInt());
                return found.get("order").isJsonNull() ? null : found;
            }
        }
        return null;
    }

    /**
     * For the ticket check: uses num tickets of the paid ticket order of that ticket code; when
     * none is left, the ticket is used up and the order's trade done. Why it can't (no such
     * ticket, not paid, too few left), or null when it did.
     */
    public static String useTickets(Store store, String ticketCode, int num) {
        JsonObject order = find(store, ticketCode);
        if (order == null || !order.has("orderTicketList")) {
            return "门票不存在";
        }
        refresh(store, order);
        JsonObject ticket = order.getAsJsonArray("orderTicketList").get(0).getAsJsonObject();
        int left = ticket.get("ticketNum").getAsInt() - ticket.get("useNum").getAsInt();
        if (order.get("orderStatus").getAsInt() != DONE && order.get("orderStatus").getAsInt() != COMMENTED) {
            return "门票未支付或已退款";
        }
        if (num <= 0 || num > left) {
            return left == 0 ? "门票已使用" : "可用门票" + left + "张";
        }
        ticket.addProperty("useNum", ticket.get("useNum").getAsInt() + num);
        if (num == left) {
            ticket.addProperty("codeStatus", 1);
            order.addProperty("tradingStatus", 2);
        }
        return null;
    }

    /**
     * A line of the user's cart ("cart" records: userId, businessId, goodsId, goodsSn, goodsName,
     * specId, specName, specDesc, goodsNumber, addTime): the same spec again adds to its count,
     * within the spec's stock.
     */
    private static JsonElement addToCart(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        int num = request.intParam(0, "num");
        if (num <= 0) {
            return fail("请选择数量");
        }
        JsonObject line = cartLine(store, user, request.param("specId"));
        int count = num + (line == null ? 0 : line.get("goodsNumber").getAsInt());
        String shortage = ShopsRoutes.stockShort(store, request.param("specId"), count);
        if (shortage != null) {
            return fail(shortage);
        }
        if (line == null) {
            JsonObject goods = ShopsRoutes.goodsOfSpec(store, request.param("specId"));
            JsonObject spec = ShopsRoutes.spec(store, request.param("specId"));
            line = new JsonObject();
            line.addProperty("userId", user);
            line.addProperty("businessId", string(goods, "businessId"));
            line.addProperty("goodsId", goods.get("id").getAsString());
            line.addProperty("goodsSn", string(goods, "goodsSn"));
            line.addProperty("goodsName", string(goods, "goodsName"));
            line.addProperty("specId", request.param("specId"));
            line.addProperty("specName", string(spec, "specName"));
            line.addProperty("specDesc", string(spec, "specDesc"));
            store.add("cart", line);
        }
        line.addProperty("goodsNumber", count);
        line.addProperty("addTime", System.currentTimeMillis());
        return ok("添加成功");
    }

    private static JsonObject cartLine(Store store, String user, String specId) {
        for (JsonObject line : store.all("cart")) {
            if (line.get("userId").getAsString().equals(user) && line.get("specId").getAsString().equals(specId)) {
                return line;
            }
        }
        return null;
    }

    // The user's cart by store, the store last added to first; each line with the spec's price,
    // image and stock now.
    private static JsonElement cart(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        JsonArray shops = new JsonArray();
        Map<String, JsonObject> byShop = new TreeMap<>();
        for (JsonObject line : sorted(store.all("cart"), "addTime", true)) {
            if (!line.get("userId").getAsString().equals(user)) {
                continue;
            }
            String businessId = line.get("businessId").getAsString();
            JsonObject shop = byShop.get(businessId);
            if (shop == null) {
                JsonObject record = store.find("stores", businessId);
                shop = new JsonObject();
                shop.addProperty("businessId", businessId);
                shop.addProperty("businessName", record == null ? "" : string(record, "shopName"));
                shop.add("subitemList", new JsonArray());
                byShop.put(businessId, shop);
                shops.add(shop);
            }
            JsonObject item = line.deepCopy();
            JsonObject spec = ShopsRoutes.spec(store, line.get("specId").getAsString());
            if (spec != null) {
                item.addProperty("goodsPrice", string(spec, "nowPrice"));
                item.addProperty("specImage", string(spec, "specImage"));
                item.addProperty("specInventory", string(spec, "specInventory"));
            }
            item.addProperty("goodsNumber", line.get("goodsNumber").getAsString());
            shop.getAsJsonArray("subitemList").add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", shops);
        return ok(data);
    }

    private static JsonElement changeCount(Store store, Request request) {
        JsonObject line = cartLine(store, MyRoutes.userId(store, request), request.param("specId"));
        if (line == null) {
            return fail("购物车中没有该商品");
        }
        int num = request.intParam(0, "num");
        if (num <= 0) {
            return fail("购买数量已达最小哦");
        }
        String shortage = ShopsRoutes.stockShort(store, request.param("specId"), num);
        if (shortage != null) {
            return fail(shortage);
        }
        line.addProperty("goodsNumber", num);
        return ok("修改成功");
    }

    // The user's lines of the ids sent, joined by commas.
    private static JsonElement removeFromCart(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        int removed = 0;
        for (String id : request.param("id").split(",")) {
            JsonObject line = store.find("cart", id.trim());
            if (line != null && line.get("userId").getAsString().equals(user)) {
                store.remove("cart", id.trim());
                removed++;
            }
        }
        return removed == 0 ? fail("请选择商品") : ok("删除成功");
    }

    /**
     * The check before the user's cart is checked out: each spec sent (joined by commas) must be
     * in the cart and to be had in its count. The specs are kept as the user's checkout, whose
     * lines the next order of them takes out of the cart.
     */
    private static JsonElement checkOut(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        JsonArray specs = new JsonArray();
        for (String specId : request.param("specId").split(",")) {
            JsonObject line = cartLine(store, user, specId.trim());
            if (line == null) {
                return fail("请选择商品");
            }
            String shortage = ShopsRoutes.stockShort(store, specId.trim(), line.get("goodsNumber").getAsInt());
            if (shortage != null) {
                return fail(line.get("goodsName").getAsString() + "：" + shortage);
            }
            specs.add(specId.trim());
        }
        JsonObject checkout = new JsonObject();
        checkout.addProperty("userId", user);
        checkout.add("specIds", specs);
        store.all("checkouts").removeIf(other -> other.get("userId").getAsString().equals(user));
        store.add("checkouts", checkout);
        return ok("可以结算");
    }

    // The checked-out lines of the user's cart that the orders hold leave the cart.
    private static void takeOutOfCart(Store store, String user, List<JsonObject> orders) {
        JsonObject checkout = null;
        for (JsonObject candidate : store.all("checkouts")) {
            if (candidate.get("userId").getAsString().equals(user)) {
                checkout = candidate;
            }
        }
        if (checkout == null) {
            return;
        }
        store.remove("checkouts", checkout.get("id").getAsString());
        for (JsonObject order : orders) {
            for (JsonElement line : order.getAsJsonArray("orderSub")) {
                String specId = string(line.getAsJsonObject(), "specId");
                JsonObject inCart = cartLine(store, user, specId);
                if (inCart != null && checkout.getAsJsonArray("specIds").contains(new JsonPrimitive(specId))) {
                    store.remove("cart", inCart.get("id").getAsString());
                }
            }
        }
    }

    // The best-selling specialties on sale.
    private static JsonElement hotSpecialties(Store store, Request request) {
        JsonArray data = new JsonArray();
        for (JsonObject goods : sorted(store.all("goods"), "sales", true)) {
            if ("specialty".equals(string(goods, "type")) && "1".equals(string(goods, "isShelve"))) {
                data.add(likeItem(store, goods));
            }
        }
        return ok(data);
    }

    /**
     * Goods like those the user (the id sent) ordered or put in the cart: goods on sale of the
     * same types, best-selling first; for a user with none, or none sent, all goods on sale.
     */
    private static JsonElement alike(Store store, Request request) {
        String user = request.param("id");
        List<String> types = new ArrayList<>();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject order : store.all("orders")) {
            if (order.get("userId").getAsString().equals(user)) {
                for (JsonElement line : order.getAsJsonArray("orderSub")) {
                    lines.add(line.getAsJsonObject());
                }
            }
        }
        for (JsonObject line : store.all("cart")) {
            if (line.get("userId").getAsString().equals(user)) {
                lines.add(line);
            }
        }
        for (JsonObject line : lines) {
            JsonObject goods = ShopsRoutes.goodsOfSpec(store, string(line, "specId"));
            if (goods != null && !types.contains(string(goods, "type"))) {
                types.add(string(goods, "type"));
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : sorted(store.all("goods"), "sales", true)) {
            if ("1".equals(string(goods, "isShelve")) && (types.isEmpty() || types.contains(string(goods, "type")))) {
                found.add(likeItem(store, goods));
            }
        }
        return ok(page(found, request));
    }

    // A goods as the mall's lists read it (BusinessHomeLikeBean, BusinessHotSpeciallyBean,
    // Goods_ILike_Data): typeCode its type, salesVolume its sales, goodPercent its good comments.
    private static JsonObject likeItem(Store store, JsonObject goods) {
        JsonObject scored = ShopsRoutes.withScores(store, goods);
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "goodsThumb", "goodsName", "shopPrice", "marketPrice", "address", "tags"}) {
            item.addProperty(field, string(goods, field));
        }
        item.addProperty("typeCode", string(goods, "type"));
        item.addProperty("salesVolume", (long) StandInServer.number(goods, "sales"));
        item.addProperty("isGroup", string(goods, "isGroup"));
        item.addProperty("goodPercent", scored.has("goodPercent") ? scored.get("goodPercent").getAsString() : "");
        return item;
    }

    /**
     * Comments on the lines of a done order (comends: [{subId, evaluatecontent, evaluatenum 1-5,
     * isAnonymous, evaluateimages joined by commas}]): each becomes a comment on its goods (a
     * ticket's on its scenic area) in the comment records, and the order is commented.
     */
    private static JsonElement comment(Store store, Request request) {
        JsonObject order = owned(store, request);
        if (order == null) {
            return fail("订单不存在");
        }
        if (order.get("orderStatus").getAsInt() != DONE) {
            return fail("订单未完成或已评价");
        }
        List<JsonObject> comments = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(request.param("comends")).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject line = line(order, string(sent, "subId"));
                double score = money(sent, "evaluatenum").doubleValue();
                if (line == null || string(sent, "evaluatecontent").trim().isEmpty()) {
                    return fail("请填写评价后再提交");
                }
                if (score < 1 || score > 5) {
                    return fail("请选择星级评论");
                }
                sent.add("line", line);
                comments.add(sent);
            }
        } catch (RuntimeException e) {
            return fail("评价信息有误");
        }
        if (comments.isEmpty()) {
            return fail("请填写评价后再提交");
        }
        JsonObject user = store.find("users", order.get("userId").getAsString());
        for (JsonObject sent : comments) {
            JsonObject line = sent.getAsJsonObject("line");
            String goodsId = string(line, "goodsId").isEmpty() ? string(order, "businessId") : string(line, "goodsId");
            String images = string(sent, "evaluateimages").replaceAll("^,+|,+$", "");
            JsonObject comment = ShopsRoutes.comment(store, goodsId, order.get("userId").getAsString(),
                    user == null ? "" : string(user, "nickname"), user == null ? "" : string(user, "portrait"),
                    string(sent, "evaluatecontent").trim(), images, string(sent, "evaluatenum"), string(sent, "isAnonymous"));
            comment.addProperty("orderSn", order.get("orderSn").getAsString());
            comment.addProperty("subId", line.get("id").getAsString());
        }
        order.addProperty("orderStatus", COMMENTED);
        order.addProperty("tradingStatus", 2);
        return ok("评价成功");
    }

    // The user's comments on order lines, newest first, with the line's goods, spec, count and price.
    private static JsonElement myComments(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store.all("comments")) {
            JsonObject order = comment.has("orderSn") ? find(store, comment.get("orderSn").getAsString()) : null;
            JsonObject line = order == null ? null : line(order, comment.get("subId").getAsString());
            if (line != null && comment.get("userId").getAsString().equals(MyRoutes.userId(store, request))) {
                JsonObject mine = comment.deepCopy();
                for (String field : new String[]{"goodsName", "specName", "specImage", "goodsNum"}) {
                    mine.addProperty(field, string(line, field));
                }
                mine.addProperty("payPrice", text(money(line, "subPrice").multiply(BigDecimal.valueOf(line.get("goodsNum").getAsInt()))));
                found.add(mine);
            }
        }
        return ok(page(sorted(found, "createTime", true), request));
    }

    private static JsonElement reasons(Store store, Request request) {
        JsonArray reasons = new JsonArray();
        for (JsonObject reason : StandInServer.matching(store.all("refundReasons"), request, "type")) {
            reasons.add(reason.get("reason").getAsString());
        }
        return ok(reasons);
    }

    /**
     * A refund of one line of a paid order: type "0" the money only (subStatus 1, the merchant
     * to answer), "1" the goods and the money (subStatus 2, the merchant to confirm); the amount is
     * the line's price x count. The line carries the after-sale's state while it lasts.
     */
    private static JsonElement applyRefund(Store store, Request request) {
        JsonObject order = owned(store, request);
        JsonObject line = order == null ? null : line(order, request.param("subId"));
        if (line == null) {
            return fail("订单不存在");
        }
        int status = order.get("orderStatus").getAsInt();
        if (status == UNPAID || status == CLOSED || status == REFUNDED) {
            return fail("订单未支付或已关闭，不能退款");
        }
        int subStatus = line.get("subStatus").getAsInt();
        if (subStatus != 0 && subStatus != 7) {
            return fail("该商品已在售后中");
        }
        String type = request.param("type");
        boolean known = false;
        for (JsonObject reason : store.all("refundReasons")) {
            known |= reason.get("type").getAsString().equals(type) && reason.get("reason").getAsString().equals(request.param("reason"));
        }
        if (!known) {
            return fail("请选择退款原因");
        }
        long now = System.currentTimeMillis();
        JsonObject shop = store.find("stores", string(order, "businessId"));
        JsonObject sale = new JsonObject();
        sale.addProperty("userId", order.get("userId").getAsString());
        sale.addProperty("orderSn", order.get("orderSn").getAsString());
        sale.addProperty("subId", line.get("id").getAsString());
        sale.addProperty("type", type);
        sale.addProperty("asTypeName", type.equals("1") ? "退货退款" : "仅退款");
        sale.addProperty("reason", request.param("reason"));
        sale.addProperty("explain", request.param("explain"));
        sale.addProperty("payPrice", text(money(line, "subPrice").multiply(BigDecimal.valueOf(line.get("goodsNum").getAsInt()))));
        sale.addProperty("subStatus", type.equals("1") ? 2 : 1);
        sale.addProperty("createTime", now);
        sale.addProperty("oprtime", now);
        sale.addProperty("handleUntil", now + HANDLE_MILLIS);
        sale.addProperty("businessId", string(order, "businessId"));
        sale.addProperty("shopName", string(order, "shopName"));
        sale.addProperty("businessName", shop == null ? string(order, "shopName") : string(shop, "contactsName"));
        sale.addProperty("shopLogo", shop == null ? "" : string(shop, "shopLogo"));
        sale.addProperty("phone", shop == null ? "" : string(shop, "tel"));
        sale.addProperty("returnAddress", shop == null ? "" : string(shop, "address"));
        for (String field : new String[]{"goodsName", "specName", "specImage", "subPrice", "goodsNum"}) {
            sale.addProperty(field, string(line, field));
        }
        store.add("afterSales", sale);
        sale.addProperty("aftersaleNum", "TK" + order.get("orderSn").getAsString() + sale.get("id").getAsString());
        sale.addProperty("aftersaleId", sale.get("id").getAsString());
        line.addProperty("subStatus", sale.get("subStatus").getAsInt());
        return ok("申请已提交");
    }

    // The user's after-sales, newest first.
    private static JsonElement afterSales(Store store, Request request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sale : store.all("afterSales")) {
            if (sale.get("userId").getAsString().equals(MyRoutes.userId(store, request))) {
                found.add(sale);
            }
        }
        return ok(page(sorted(found, "createTime", true), request));
    }

    // The user's newest after-sale whose field has that value; timeLimit the milliseconds left
    // to the merchant (or to the buyer, to send the goods back).
    private static JsonElement afterSaleDetail(Store store, Request request, String field, String value) {
        JsonObject sale = afterSale(store, request, field, value);
        if (sale == null) {
            return fail("售后单不存在");
        }
        JsonObject copy = sale.deepCopy();
        copy.addProperty("timeLimit", Math.max(0, sale.get("handleUntil").getAsLong() - System.currentTimeMillis()));
        return ok(copy);
    }

    private static JsonObject afterSale(Store store, Request request, String field, String value) {
        JsonObject found = null;
        for (JsonObject sale : store.all("afterSales")) {
            if (sale.get(field).getAsString().equals(value) && sale.get("userId").getAsString().equals(MyRoutes.userId(store, request))) {
                found = sale;
            }
        }
        return found;
    }

    // Withdraws an after-sale that the merchant has not finished: the line is free again.
    private static JsonElement cancelAfterSale(Store store, Request request) {
        JsonObject sale = afterSale(store, request, "id", request.param("id"));
        if (sale == null) {
            return fail("售后单不存在");
        }
        if (sale.get("subStatus").getAsInt() > 3) {
            return fail("售后已在处理，不能撤销");
        }
        store.remove("afterSales", sale.get("id").getAsString());
        JsonObject order = find(store, sale.get("orderSn").getAsString());
        JsonObject line = order == null ? null : line(order, sale.get("subId").getAsString());
        if (line != null) {
            line.addProperty("subStatus", 0);
        }
        return ok("已撤销申请");
    }

    // The buyer sends the goods back (subStatus 3, the merchant agreed): the courier's record of
    // the parcel starts, and the merchant is to receive it (4).
    private static JsonElement sendReturn(Store store, Request request) {
        JsonObject sale = afterSale(store, request, "id", request.param("id"));
        if (sale == null) {
            return fail("售后单不存在");
        }
        if (sale.get("subStatus").getAsInt() != 3) {
            return fail("商家未同意退货");
        }
        JsonObject company = null;
        for (JsonObject candidate : store.all("logisticCompanies")) {
            if (candidate.get("code").getAsString().equals(request.param("logisticsCompany"))) {
                company = candidate;
            }
        }
        if (company == null || request.param("logisticsId").isEmpty()) {
            return fail("请填写物流信息");
        }
        long now = System.currentTimeMillis();
        sale.addProperty("logisticsCompany", request.param("logisticsCompany"));
        sale.addProperty("logisticsId", request.param("logisticsId"));
        sale.addProperty("subStatus", 4);
        sale.addProperty("oprtime", now);
        sale.addProperty("handleUntil", now + HANDLE_MILLIS);
        JsonObject order = find(store, sale.get("orderSn").getAsString());
        JsonObject line = order == null ? null : line(order, sale.get("subId").getAsString());
        if (line != null) {
            line.addProperty("subStatus", 4);
        }
        JsonObject trace = new JsonObject();
        trace.addProperty("context", "买家已寄出，寄往 " + sale.get("returnAddress").getAsString());
        trace.addProperty("ftime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(now)));
        JsonArray traces = new JsonArray();
        traces.add(trace);
        JsonObject shipment = new JsonObject();
        shipment.addProperty("com", request.param("logisticsCompany"));
        shipment.addProperty("nu", request.param("logisticsId"));
        shipment.add("traces", traces);
        store.add("shipments", shipment);
        return ok("提交成功");
    }

    /**
     * The courier's tracking service (which can't be had) stood in for by the "shipments"
     * records: {status "200", gs the company's name, nu, data the traces newest first}, or
     * status "0" for a parcel it does not know.
     */
    private static JsonElement tracking(Store store, Request request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("nu", request.param("postid"));
        for (JsonObject company : store.all("logisticCompanies")) {
            if (company.get("code").getAsString().equals(request.param("com"))) {
                answer.addProperty("gs", company.get("name").getAsString());
            }
        }
        for (JsonObject shipment : store.all("shipments")) {
            if (shipment.get("com").getAsString().equals(request.param("com")) && shipment.get("nu").getAsString().equals(request.param("postid"))) {
                List<JsonObject> traces = new ArrayList<>();
                for (JsonElement trace : shipment.getAsJsonArray("traces")) {
                    traces.add(trace.getAsJsonObject());
                }
                JsonArray data = new JsonArray();
                for (int i = traces.size() - 1; i >= 0; i--) {
                    data.add(traces.get(i).deepCopy());
                }
                answer.addProperty("status", "200");
                answer.add("data", data);
                return answer;
            }
        }
        answer.addProperty("status", "0");
        return answer;
    }

    private static JsonObject line(JsonObject order, String subId) {
        for (JsonElement line : order.getAsJsonArray("orderSub")) {
            if (line.getAsJsonObject().get("id").getAsString().equals(subId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A payment of the orders at the pay service's stand-in (WeChat's or Alipay's, billing
     * services that can't be had): unpaid, unless a test has set {@link #paid}.
     */
    private static JsonObject payment(Store store, String user, List<JsonObject> orders, String channel) {
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray sns = new JsonArray();
        for (JsonObject order : orders) {
            amount = amount.add(money(order, "orderAmount"));
            sns.add(order.get("orderSn").getAsString());
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("prepayId", channel + UUID.randomUUID().toString().replace("-", ""));
        payment.addProperty("channel", channel);
        payment.addProperty("userId", user);
        payment.add("orderSns", sns);
        payment.addProperty("amount", text(amount));
        payment.addProperty("paid", paid);
        return store.add("payments", payment);
    }

    // The WeChat prepay of the orders and the parameters the app hands to the WeChat SDK,
    // signed with the merchant key.
    private static JsonObject prepay(Store store, String user, List<JsonObject> orders) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", store.setting("wechatAppId"));
        fields.put("partnerid", store.setting("wechatPartnerId"));
        fields.put("prepayid", payment(store, user, orders, "wx").get("prepayId").getAsString());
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

    /**
     * The answer of the tims-api's pay paths: {payParams, order: {orderId, bOrderId, orderAmount}}.
     * For Alipay, payParams is the order the app signs (with the merchant key the server hands it)
     * and gives to the Alipay SDK's PayTask; for WeChat ("wxpay_app") a prepay.
     */
    private static JsonElement payParams(Store store, Request request, JsonObject order) {
        List<JsonObject> orders = new ArrayList<>();
        orders.add(order);
        JsonObject answer = ok("");
        answer.remove("data");
        if (request.param("payType").equals("alipay")) {
            JsonObject params = new JsonObject();
            params.addProperty("partner", store.setting("alipayPartner"));
            params.addProperty("seller_id", store.setting("alipaySeller"));
            params.addProperty("input_charset", "utf-8");
            params.addProperty("sign_type", "RSA");
            params.addProperty("subject", string(order, "shopName"));
            params.addProperty("body", string(order.getAsJsonArray("orderSub").get(0).getAsJsonObject(), "goodsName"));
            params.addProperty("notify_url", request.base + StandInServer.TIMS + "alipay/notify");
            params.addProperty("private_key", MERCHANT_KEY);
            params.addProperty("out_trade_no", payment(store, order.get("userId").getAsString(), orders, "ali").get("prepayId").getAsString());
            params.addProperty("payment_type", "1");
            params.addProperty("total_fee", money(order, "orderAmount"));
            params.addProperty("it_b_pay", "30m");
            params.addProperty("service", "mobile.securitypay.pay");
            answer.add("payParams", params);
        } else if (request.param("payType").equals("wxpay_app")) {
            answer.add("payParams", prepay(store, order.get("userId").getAsString(), orders));
        } else {
            return fail("请选择支付方式");
        }
        JsonObject sent = new JsonObject();
        sent.addProperty("orderId", order.get("orderSn").getAsString());
        sent.addProperty("bOrderId", order.get("orderSn").getAsString());
        sent.addProperty("orderAmount", order.get("orderAmount").getAsString());
        answer.add("order", sent);
        return answer;
    }

    /**
     * The tims-api's checkout of one item (a hotel room, an event's ticket …): the area whose
     * {@link Items} knows the item makes the unpaid order, paid with payType.
     */
    private static JsonElement payItem(Store store, Request request) {
        String user = MyRoutes.userId(store, request);
        if (user.isEmpty()) {
            return fail("请先登录");
        }
        for (Items items : ITEMS) {
            JsonObject order = items.order(store, request, user);
            if (order != null) {
                return order.has("ret") ? order : payParams(store, request, order);
            }
        }
        return fail("商品不存在");
    }

    // Pays an unpaid order of the tims-api (bOrderId its code) again.
    private static JsonElement payOrder(Store store, Request request) {
        JsonObject order = find(store, request.param("bOrderId"));
        if (order == null || !order.get("userId").getAsString().equals(MyRoutes.userId(store, request))) {
            return fail("订单不存在");
        }
        refresh(store, order);
        if (order.get("orderStatus").getAsInt() != UNPAID) {
            return fail("订单已支付或已关闭");
        }
        return payParams(store, request, order);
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

    private static String merchantKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
