package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The shop server replacement: a small HTTP server on 127.0.0.1 that stands in for the shop
 * backend. It answers every functionId the module sends (POST {@code /client.action?functionId=},
 * JSON body, user in cookie {@code pin}) from the shops in {@code stubs/data/shops.json}: it picks
 * the shop by shopId or venderId, pages, sorts, searches wares, and keeps each user's follows,
 * coupons taken, flash-sale reminders, gifts, cart, likes and favourites. Each answer is in the
 * envelope that the module's code checks for that function (isSuccess, code, optCode, flag...).
 * It serves its videos' clips too: a video's address is an http address on this server, and a GET
 * of it answers an MP4 header (ftyp, and moov holding mvhd) of the video's duration in the data.
 * {@link #start()} starts it on a free port and points the {@code jshop.server} setting at it,
 * unless that setting was given.
 */
public final class ShopServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HOURS = DateTimeFormatter.ofPattern("HH:mm");
    private static ShopServer running;

    private final List<Shop> shops = new ArrayList<>();
    private final JSONArray floorSpecs;
    /** The shop's tabs, the menu home's tabs and the shop menu of a shop without its own menus. */
    private final JSONArray tabs, homeTabs, menus;
    private final Map<String, User> users = new HashMap<>();
    private final String address;

    /** Starts the server once (later calls return the same address) and returns its "127.0.0.1:port". */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new ShopServer();
            // A setting given by hand stays; one that a server of another class loader (another
            // Robolectric sandbox) set is taken over, so requests reach the state reset() clears.
            String given = System.getProperty("jshop.server");
            if (given == null || given.equals(System.getProperty("jshop.server.started"))) {
                System.setProperty("jshop.server", running.address);
                System.setProperty("jshop.server.started", running.address);
            }
        }
        return running.address;
    }

    /** Forgets every user's state: follows, coupons, reminders, gifts, cart, likes, favourites. */
    public static synchronized void reset() {
        if (running != null) {
            synchronized (running) {
                running.users.clear();
            }
        }
    }

    private ShopServer() throws IOException {
        JSONObject data;
        try (InputStream in = ShopServer.class.getResourceAsStream("shops.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object shop : data.getJSONArray("shops")) {
            shops.add(new Shop((JSONObject) shop));
        }
        floorSpecs = data.getJSONArray("floors");
        tabs = data.getJSONArray("tabs");
        homeTabs = data.getJSONArray("homeTabs");
        menus = data.getJSONArray("menus");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/client.action", this::handle);
        http.createContext("/", this::clip);
        http.start();
        address = "127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String functionId = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("functionId=")) {
                functionId = URLDecoder.decode(pair.substring(11), StandardCharsets.UTF_8);
            }
        }
        String user = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";\\s*")) {
            if (cookie.startsWith("pin=")) {
                user = URLDecoder.decode(cookie.substring(4), StandardCharsets.UTF_8);
            }
        }
        JSONObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            synchronized (this) {
                answer = answer(functionId, body == null ? new JSONObject() : body, user);
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        reply(exchange, "application/json; charset=utf-8",
                answer == null ? null : answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** A GET of a video's address: the clip's MP4 header; 404 for an address of no video. */
    private void clip(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] clip = null;
        for (Object spec : floorSpecs) {
            JSONObject video = ((JSONObject) spec).getJSONObject("video");
            if (video != null && path.equals(video.getString("videoAddress"))) {
                long seconds = 0; // "mm:ss" or "hh:mm:ss"
                for (String part : video.getString("videoDuration").split(":")) {
                    seconds = seconds * 60 + Integer.parseInt(part.trim());
                }
                clip = mp4Header(seconds);
            }
        }
        reply(exchange, "video/mp4", clip);
    }

    /** 200 with the bytes, or 404 for none. */
    private static void reply(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes == null ? new byte[0] : bytes);
        }
    }

    /**
     * An MP4 made of its header alone: an ftyp box, and a moov box holding an mvhd box (version 0)
     * whose duration is that many seconds (timescale 1000 units a second).
     */
    private static byte[] mp4Header(long seconds) {
        // The buffer is 140 bytes: a 24-byte ftyp box, then the 8-byte moov header and a 108-byte
        // version-0 mvhd box. A playable MP4 also carries track boxes inside moov and the media
        // samples they point to, but this one has neither. A reader can take the movie duration
        // from it but finds nothing to decode. For example, a videoDuration of "1:30" gives 90
        // seconds, written as a duration of 90000 at timescale 1000.
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 8 + 108);
        mp4.putInt(24).put(ascii("ftypisom")).putInt(0x200).put(ascii("isommp41"));
        mp4.putInt(8 + 108).put(ascii("moov"));
        mp4.putInt(108).put(ascii("mvhd")).putInt(0) // version 0, no flags
                .putInt(0).putInt(0) // creation and modification times
                .putInt(1000).putInt((int) (seconds * 1000))
                .putInt(0x10000).putShort((short) 0x100).put(new byte[10]) // rate 1.0, volume 1.0, reserved
                .putInt(0x10000).put(new byte[12]).putInt(0x10000).put(new byte[12]).putInt(0x40000000) // unit matrix
                .put(new byte[24]).putInt(1); // pre-defined, next track id
        return mp4.array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** The answer to one request; null for a functionId this server does not know. */
    JSONObject answer(String functionId, JSONObject body, String user) {
        Shop shop = shop(body);
        User me = user == null || user.isEmpty() ? null : users.computeIfAbsent(user, name -> new User());
        switch (functionId) {
            case "getShopHomeBaseInfo":
                return shop == null ? unknownShop() : success(baseInfo(shop));
            case "getShopHomeFloorInfo":
                return shop == null ? unknownShop() : success(floorInfo(shop, me));
            case "getShopHomeActivityInfo":
                return shop == null ? unknownShop() : success(activityInfo(shop, me));
            case "getShopHomeExtendInfo":
                return shop == null ? unknownShop() : success(extendInfo(shop, me, user));
            case "getNativeVendorInfo":
                return shop == null ? unknownShopCodeOnly() : vendorInfo(shop, me);
            case "getShopMenu":
                return shopMenu(shop);
            case "getShopPageSkin":
                return shop == null ? unknownShopCodeOnly() : obj("result", obj("lvl2skin", shop.json.getString("skin")));
            case "getHotWords":
                return shop == null ? unknownShop() : success(hotWords(shop));
            case "guessWords":
                return shop == null ? unknownShop() : success(obj("words", obj("dataVersion", "1", "wordList", guessWords(shop, body.getString("key")))));
            case "tip":
                return tip(body.getString("keyword"));
            case "searchWare":
            case "search":
                return shop == null ? unknownShopCodeOnly() : obj("result", searchWare(shop, body));
            case "getShopHomeActivityPage":
                return shop == null ? obj("code", 1, "msg", "unknown shop") : obj("code", 0, "result", activityPage(shop, body));
            case "getShopHomePromotionWebPage":
                return shop == null ? obj("code", 1, "msg", "unknown shop") : obj("code", 0, "result", promotionWebPage(shop, body));
            case "drawShopGift":
                return drawGift(shop, body, me);
            case "getRecProduct":
            case "getPromotionDetail":
                return shop == null ? unknownShopCodeOnly() : topic(shop, functionId, body.getString("id"));
            case "newWareList":
                return shop == null ? unknownShopCodeOnly() : newWares(shop, body);
            case "getShopPromotionWares":
            case "getShopHotWares":
                return shop == null ? unknownShopCodeOnly() : topicPage(shop, functionId, body);
            case "getShopCampaignPage":
                return shop == null ? unknownShopCodeOnly() : obj("result", campaign(shop, me));
            case "getPromotionWares":
                return shop == null ? unknownShopCodeOnly() : obj("result", activityWares(shop, body));
            case "getShopPromotionTypes":
                return shop == null ? unknownShopCodeOnly() : obj("result", promotionTypes(shop));
            case "getShopPromotionWareList":
                return shop == null ? unknownShopCodeOnly() : promotionWareList(shop, body);
            case "getJshopActivityPage":
                return shop == null ? unknownShopCodeOnly() : bigPromotions(shop, body);
            case "getShopActivityPage":
                return shop == null ? unknownShopCodeOnly() : dynamics(shop, body, me);
            case "subscribeShopSeckill":
                return subscribe(shop, body, me);
            case "getShopRule":
                return shop == null ? unknownShopCodeOnly() : obj("result", shopRule(shop, user, me));
            case "addFavorite":
                return addFavorite(body, me);
            case "guideInfo":
                return shop == null ? unknownShop() : success(guide(shop, body));
            case "getShopDetail":
                return shop == null ? unknownShop() : success(detail(shop, me));
            case "followShop":
                return follow(shop, body, me);
            case "takeShopCoupon":
                return takeCoupon(shop, body, me);
            case "likeDynamic":
                return like(shop, body, me);
            case "favoriteDynamic":
                return favoriteDynamic(shop, body, me);
            case "addToCart":
                return addToCart(body, user);
            default:
                return null;
        }
    }

    // ---- envelopes ----

    static JSONObject obj(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    static JSONArray arr(Object... values) {
        return new JSONArray(new ArrayList<>(List.of(values)));
    }

    private static JSONObject success(Object result) {
        return obj("isSuccess", true, "code", "0", "result", result);
    }

    private static JSONObject unknownShop() {
        return obj("isSuccess", false, "code", "1", "msg", "unknown shop");
    }

    private static JSONObject unknownShopCodeOnly() {
        return obj("code", "1", "msg", "unknown shop");
    }

    private static JSONObject refuse(String code, String msg) {
        return obj("isSuccess", true, "code", code, "msg", msg);
    }

    // ---- request values ----

    private Shop shop(JSONObject body) {
        for (String key : new String[]{"shopId", "venderId", "vendorId"}) {
            String value = body.getString(key);
            if (value != null && !value.isEmpty()) {
                for (Shop shop : shops) {
                    if (value.equals(key.equals("shopId") ? shop.id : shop.venderId)) {
                        return shop;
                    }
                }
                return null;
            }
        }
        return null;
    }

    private static int number(JSONObject body, String key, int otherwise) {
        String value = body.getString(key);
        try {
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static <T> List<T> page(List<T> all, int pageIdx, int pageSize) {
        int from = Math.max(0, (pageIdx - 1) * pageSize);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int pages(int count, int pageSize) {
        return Math.max(1, (count + pageSize - 1) / pageSize);
    }

    /** Sort keys: 0 comprehensive (data order), 1 sales, 2 price down, 3 price up, 5 newest. */
    private static List<Ware> sorted(List<Ware> wares, String sort) {
        List<Ware> list = new ArrayList<>(wares);
        switch (sort == null ? "0" : sort) {
            case "1":
                list.sort(Comparator.comparingInt((Ware w) -> w.sales).reversed());
                break;
            case "2":
                list.sort(Comparator.comparingDouble((Ware w) -> w.price).reversed());
                break;
            case "3":
                list.sort(Comparator.comparingDouble(w -> w.price));
                break;
            case "5":
                list.sort(Comparator.comparingInt(w -> w.days));
                break;
            default:
                break;
        }
        return list;
    }

    private static String price(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String image(Shop shop, Ware w) {
        return "img/" + shop.id + "/" + w.id + ".png";
    }

    /** One ware, under the names each of the module's ware parsers reads. */
    static JSONObject ware(Shop shop, Ware w) {
        String image = image(shop, w);
        boolean promo = w.tags.contains("promo");
        JSONObject flags = new JSONObject(true);
        if (promo) {
            flags.put("1", "Sale");
        }
        JSONObject marks = new JSONObject(true);
        if (w.tags.contains("new")) {
            marks.put("isNew", obj("text", "New"));
        }
        if (w.tags.contains("hot")) {
            marks.put("isHot", obj("text", "Hot"));
        }
        return obj("wareId", w.id, "skuId", w.id, "productId", w.id,
                "wname", w.name, "wareName", w.name, "skuName", w.name, "title", w.name,
                "imageurl", image, "imgPath", image, "wareImage", image, "skuImage", image, "imageUrl", image,
                "jdPrice", price(w.price), "skuPrice", price(w.price), "price", price(w.price), "pcPrice", price(w.price),
                "martPrice", price(w.market), "mPrice", price(w.market), "marketPrice", price(w.market),
                "originalPrice", price(w.market), "stock", w.stock, "isUnderCarriage", 0, "addCart", w.stock > 0,
                "jdDeliver", w.tags.contains("jdDeliver"), "promotion", promo, "promFlag", promo ? 1 : 0,
                "promName", promo ? "Sale" : "", "promotionFlag", flags, "markTag", marks, "catid", w.cate,
                "averageScore", Math.round(shop.json.getJSONObject("scores").getDoubleValue("wareScore") / 2), "totalCount", w.sales / 10, "shopName", shop.json.getString("shopName"));
    }

    private static JSONArray wares(Shop shop, List<Ware> list) {
        return list.stream().map(w -> ware(shop, w)).collect(Collectors.toCollection(JSONArray::new));
    }

    private static List<Ware> byIds(Shop shop, JSONArray ids) {
        List<Ware> list = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            Ware ware = shop.ware(ids.getLongValue(i));
            if (ware != null) {
                list.add(ware);
            }
        }
        return list;
    }

    // ---- shop home ----

    private int followers(Shop shop) {
        int count = shop.json.getIntValue("followCount");
        for (User user : users.values()) {
            count += user.follows.contains(shop.id) ? 1 : 0;
        }
        return count;
    }

    private static boolean followed(Shop shop, User me) {
        return me != null && me.follows.contains(shop.id);
    }

    private static JSONArray categories(Shop shop) {
        JSONArray list = new JSONArray();
        for (Object top : shop.json.getJSONArray("categories")) {
            JSONObject category = (JSONObject) top;
            JSONArray subs = new JSONArray();
            for (Object sub : category.getJSONArray("sub")) {
                JSONObject s = (JSONObject) sub;
                subs.add(obj("id", s.getString("id"), "open", false, "title", s.getString("title"), "shopId", shop.id, "subCategories", new JSONArray()));
            }
            list.add(obj("id", category.getString("id"), "open", true, "title", category.getString("title"), "shopId", shop.id, "subCategories", subs));
        }
        return list;
    }

    private JSONObject shopInfo(Shop shop) {
        JSONObject s = shop.json;
        return obj("venderId", Long.parseLong(shop.venderId), "shopId", Long.parseLong(shop.id), "shopName", s.getString("shopName"),
                "signUrl", s.getString("signUrl"), "logoUrl", s.getString("logoUrl"), "isLogoSquare", true,
                "venderType", s.getIntValue("venderType"), "closed", false, "shareLink", s.getString("shareLink"),
                "shareText", s.getString("shareText"), "shareTitle", s.getString("shopName"), "shareIcon", s.getString("logoUrl"),
                "scores", s.getJSONObject("scores"), "grade", obj("scoreRankRateGrade", String.valueOf(s.getJSONObject("scores").getDoubleValue("aggregateScore") / 2)),
                "shopCategories", categories(shop), "addCart", true, "popVenderType", -1,
                "tabInfos", tabs);
    }

    private JSONObject baseInfo(Shop shop) {
        JSONObject config = obj("promotionTab", "1", "promSwitch", "1", "popVenderType", -1, "activityPageType", 1,
                "campaignText", shop.json.getJSONObject("project").getString("projectName"), "tabs", homeTabs(shop));
        return obj("config", config, "shopInfo", shopInfo(shop), "extend", obj("shopNameTestId", "", "murl", ""));
    }

    /** The menu home's tabs; the big-promotion tab (type 6) opens the shop's project page. */
    private JSONArray homeTabs(Shop shop) {
        JSONObject project = shop.json.getJSONObject("project");
        JSONArray list = new JSONArray();
        for (Object t : homeTabs) {
            JSONObject tab = (JSONObject) ((JSONObject) t).clone();
            if ("6".equals(tab.getString("tabType"))) {
                tab.putAll(obj("activityPageId", project.getString("pageId"), "projectId", project.getString("projectId")));
            }
            list.add(tab);
        }
        return list;
    }

    /** The shop's floors: every floor of the data, or those of the templates its homeFloors names. */
    private JSONArray floors(Shop shop, User me) {
        JSONArray floors = new JSONArray();
        JSONArray chosen = shop.json.getJSONArray("homeFloors");
        for (int i = 0; i < floorSpecs.size(); i++) {
            JSONObject spec = floorSpecs.getJSONObject(i);
            int template = spec.getIntValue("templateId");
            if (chosen != null && !chosen.contains(template)) {
                continue;
            }
            JSONObject config = obj("venderId", shop.venderId, "shopId", shop.id);
            JSONObject floor = obj("templateId", template, "moduleType", spec.getString("moduleType"), "moduleId", 9000 + i,
                    "uid", shop.id + "-" + i, "floor", i, "points", obj("floorPointsType", template), "dsConfig", config);
            if (spec.containsKey("count")) {
                List<Ware> list = page(sorted(shop.wares, spec.getString("sort")), 1, spec.getIntValue("count"));
                config.putAll(obj("title", spec.getString("title"), "isUseTitle", 1, "products", wares(shop, list), "isMore", true));
            } else if (spec.containsKey("configs")) {
                JSONArray configs = new JSONArray();
                for (Object action : spec.getJSONArray("configs")) {
                    configs.add(action(shop, (JSONObject) action));
                }
                config.put("configs", configs);
            } else if (template == 131) {
                config.put("configs", seckill(shop, me));
            } else if (spec.containsKey("areas")) {
                JSONArray areas = new JSONArray();
                for (Object area : spec.getJSONArray("areas")) {
                    JSONArray a = (JSONArray) area;
                    areas.add(obj("coordinate", obj("x", a.get(0), "y", a.get(1), "w", a.get(2), "h", a.get(3)),
                            "configs", action(shop, a.getJSONObject(4))));
                }
                config.putAll(obj("imageUrl", spec.getString("imageUrl"), "width", spec.get("width"), "height", spec.get("height"), "configs", areas));
            } else if (spec.containsKey("video")) {
                // the products the video shows: the shop's first wareCount wares
                JSONObject video = (JSONObject) spec.getJSONObject("video").clone();
                if (video.containsKey("videoAddress")) { // the clip is served here
                    video.put("videoAddress", "http://" + address + "/" + video.getString("videoAddress"));
                }
                if (spec.getIntValue("wareCount") > 0) {
                    video.put("wareList", wares(shop, page(shop.wares, 1, spec.getIntValue("wareCount"))));
                }
                config.put("configs", video);
            } else if (spec.containsKey("menus")) {
                JSONArray menus = new JSONArray();
                for (Object menu : spec.getJSONArray("menus")) {
                    JSONObject m = (JSONObject) menu;
                    JSONObject item = obj("menuName", m.getString("menuName"), "configs", action(shop, m));
                    if (m.containsKey("subMenu")) {
                        JSONArray subs = new JSONArray();
                        for (Object sub : m.getJSONArray("subMenu")) {
                            subs.add(obj("menuName", ((JSONObject) sub).getString("menuName"), "configs", action(shop, (JSONObject) sub)));
                        }
                        item.put("subMenu", subs);
                    }
                    menus.add(item);
                }
                config.putAll(obj("configs", menus, "hasShopMember", true));
                floor.put("floorExtInfo", obj("defaultMenuFlag", 1));
            } else if (template == 8964) {
                floor.putAll(shopInfo(shop));
                floor.putAll(counts(shop));
                floor.putAll(obj("followed", followed(shop, me), "followCount", followers(shop)));
            } else if ("PD_TEMPLATE".equals(spec.getString("moduleType"))) {
                floor.putAll(obj("moduleName", spec.getString("moduleName"), "height", spec.get("height"),
                        "moduleParams", obj("shopId", shop.id, "venderId", shop.venderId)));
            }
            floors.add(floor);
        }
        return floors;
    }

    /** A decoration action: the target of each configType filled from the shop's data. */
    private static JSONObject action(Shop shop, JSONObject spec) {
        JSONObject action = new JSONObject(true);
        action.putAll(spec);
        int type = spec.getIntValue("configType");
        JSONObject category = shop.json.getJSONArray("categories").getJSONObject(0);
        switch (type) {
            case 1:
            case 5:
                action.put("key", shop.json.getJSONArray("promotions").getJSONObject(0).getString("promoId"));
                break;
            case 2:
                action.put("couponIds", shop.json.getJSONArray("coupons").stream()
                        .map(c -> ((JSONObject) c).getString("couponId")).collect(Collectors.joining(",")));
                break;
            case 3:
                action.putAll(obj("cid", category.getString("id"), "categoryId", category.getString("id")));
                break;
            case 4:
            case 7:
                action.put("redirectUrl", shop.json.getString("shareLink"));
                break;
            case 6:
                action.put("toShopDetail", true);
                break;
            case 8:
                action.put("productId", String.valueOf(shop.wares.get(0).id));
                break;
            default:
                break;
        }
        return action;
    }

    private JSONObject seckill(Shop shop, User me) {
        LocalDateTime now = LocalDateTime.now();
        JSONArray promotions = new JSONArray();
        for (Object p : shop.json.getJSONArray("seckill")) {
            JSONObject spec = (JSONObject) p;
            LocalDateTime begin = now.plusHours(spec.getIntValue("startHours"));
            JSONArray skus = new JSONArray();
            for (Ware w : byIds(shop, spec.getJSONArray("wares"))) {
                boolean reminded = me != null && me.reminders.contains(spec.getString("promotionId") + ":" + w.id);
                skus.add(obj("wareId", w.id, "wareName", w.name, "imgPath", image(shop, w),
                        "pcPrice", price(w.price), "promoPrice", price(w.price * 0.7), "status", w.stock > 0 ? 0 : 1, "subStatus", reminded ? 1 : 0));
            }
            LocalDateTime end = begin.plusHours(spec.getIntValue("hours"));
            // the day tab: its start above ("21:00", "Tomorrow 21:00" or "12-24 21:00"), running or coming below
            String day = begin.toLocalDate().equals(now.toLocalDate()) ? ""
                    : begin.toLocalDate().equals(now.toLocalDate().plusDays(1)) ? "Tomorrow " : DateTimeFormatter.ofPattern("MM-dd ").format(begin);
            String hours = HOURS.format(begin) + "-" + HOURS.format(end);
            promotions.add(obj("promotionId", spec.getIntValue("promotionId"), "promoTag", spec.getString("promoTag"),
                    "validatyTime", hours, "proTabAbove", day + HOURS.format(begin), "proTabBellow", begin.isAfter(now) ? "Coming up" : "On now",
                    "beginTime", TIME.format(begin), "endTime", TIME.format(end), "skuList", skus));
        }
        return obj("serverTime", TIME.format(now), "promotions", promotions);
    }

    private JSONObject floorInfo(Shop shop, User me) {
        JSONArray floors = floors(shop, me);
        // the home shows the shop's head in its header, not as a floor
        floors.removeIf(floor -> ((JSONObject) floor).getIntValue("templateId") == 8964);
        JSONArray bottomBar = new JSONArray();
        for (Object floor : floors) {
            if (((JSONObject) floor).getIntValue("templateId") == 92) {
                bottomBar.add(floor);
            }
        }
        return obj("shopId", Long.parseLong(shop.id), "templateId", "1", "floors", floors, "floorCount", floors.size(),
                "templateJson", bottomBar, "promotionType", 1);
    }

    private JSONObject activityInfo(Shop shop, User me) {
        JSONObject gifts = shop.json.getJSONObject("gifts");
        boolean drawn = me != null && me.gifts.contains(shop.id);
        long activityId = drawn ? 0 : gifts.getLongValue("activityId");
        // a shop with a sign-in (activityRuleType 1 sign, 0 lottery) shows it not done (isSign 0); others hide it (3)
        JSONObject sign = shop.json.getJSONObject("sign");
        int signState = sign == null ? 3 : 0;
        return obj("activityId", activityId, "activityRuleType", sign == null ? 1 : sign.getIntValue("activityRuleType"),
                "isSign", signState, "signStatus", signState, "signActionUrl", "", "signImageUrl", "", "followAward", gifts.getIntValue("followAward"),
                "shopGifts", drawn ? new JSONArray() : gifts.getJSONArray("shopGifts"), "popType", 0, "followed", followed(shop, me),
                "giftsToast", gifts.getString("giftsToast"));
    }

    private JSONObject counts(Shop shop) {
        long promoted = shop.wares.stream().filter(w -> w.tags.contains("promo")).count();
        long hot = shop.wares.stream().filter(w -> w.tags.contains("hot")).count();
        long fresh = shop.wares.stream().filter(w -> w.days <= 30).count();
        return obj("totalNum", shop.wares.size(), "newNum", fresh, "promotionNum", promoted, "hotNum", hot,
                "shopActivityTotalNum", shop.json.getJSONArray("dynamics").size());
    }

    private JSONObject extendInfo(Shop shop, User me, String user) {
        // the hot category: that of the best-selling ware
        Ware best = sorted(shop.wares, "1").get(0);
        String cname = "";
        for (Object top : categories(shop)) {
            for (Object sub : ((JSONObject) top).getJSONArray("subCategories")) {
                if (((JSONObject) sub).getString("id").equals(best.cate)) {
                    cname = ((JSONObject) sub).getString("title");
                }
            }
        }
        JSONObject result = obj("coupons", coupons(shop, me, false), "crmCoupons", coupons(shop, me, true),
                "followCount", followers(shop), "followed", followed(shop, me), "isFollowed", followed(shop, me),
                "activityRed", false, "levelAtShop", me == null ? 0 : 1, "pinId", me == null ? "" : user,
                "uniqueid", "u-" + shop.id, "guid", obj("shopId", shop.id, "cname", cname, "skuImg", image(shop, best), "advert", "Best of " + cname));
        result.putAll(counts(shop));
        return result;
    }

    /** The shop's coupons as this user sees them: taken ones have couponStatus 1 and can't be taken again. */
    private JSONArray coupons(Shop shop, User me, boolean crm) {
        JSONArray list = new JSONArray();
        for (Object c : shop.json.getJSONArray("coupons")) {
            JSONObject spec = (JSONObject) c;
            if (spec.getBooleanValue("crm") != crm) {
                continue;
            }
            list.add(coupon(shop, spec, me));
        }
        return list;
    }

    /** The shop's coupon of that id as the data gives it, or null. */
    private static JSONObject couponSpec(Shop shop, long id) {
        for (Object c : shop.json.getJSONArray("coupons")) {
            if (((JSONObject) c).getLongValue("couponId") == id) {
                return (JSONObject) c;
            }
        }
        return null;
    }

    private static JSONObject coupon(Shop shop, JSONObject spec, User me) {
        long id = spec.getLongValue("couponId");
        int status = me != null && me.coupons.contains(id) ? 1 : spec.getIntValue("status");
        return obj("couponId", id, "batchId", spec.getLongValue("batchId"), "crmCoupon", spec.getBooleanValue("crm"),
                "crmCouponId", spec.getBooleanValue("crm") ? "crm" + id : "", "type", spec.getIntValue("type"),
                "quota", spec.getIntValue("quota"), "discount", spec.getIntValue("discount"), "applicability", status == 0,
                "couponStatus", status, "act", "shop-" + shop.id, "style", 0, "platformType", 0, "imageUrl", "");
    }

    private JSONObject vendorInfo(Shop shop, User me) {
        JSONObject info = shopInfo(shop);
        info.putAll(counts(shop));
        info.putAll(obj("vendorId", shop.venderId, "openShopMember", true, "followCount", followers(shop), "promotionTab", "1"));
        JSONArray floors = floors(shop, me);
        JSONObject bottomBar = floors.stream().map(f -> (JSONObject) f).filter(f -> f.getIntValue("templateId") == 92)
                .findFirst().orElseThrow().getJSONObject("dsConfig");
        return obj("shopInfo", info, "promSwitch", "1", "isSign", 3, "scores", shop.json.getJSONObject("scores"),
                "coupons", coupons(shop, me, false), "floors", floors, "dsConfig", bottomBar);
    }

    private JSONObject shopMenu(Shop shop) {
        if (shop == null) {
            return obj("success", false, "code", "1", "message", "unknown shop", "busiCode", "1");
        }
        return obj("success", true, "code", "0", "message", "", "busiCode", "0",
                "result", obj("venderId", Long.parseLong(shop.venderId), "shopId", Long.parseLong(shop.id),
                        "menuList", shop.json.containsKey("menus") ? shop.json.getJSONArray("menus") : menus));
    }

    // ---- search ----

    private static JSONObject hotWords(Shop shop) {
        JSONArray categories = new JSONArray();
        for (Object c : shop.json.getJSONArray("categories")) {
            categories.add(obj("categoryId", ((JSONObject) c).getString("id"), "title", ((JSONObject) c).getString("title")));
        }
        return obj("abver", "1", "title", "Hot searches", "searchType", "4", "items", shop.json.getJSONArray("hotWords"), "categoryList", categories);
    }

    /** Words that contain the typed text: hot words, then ware names, then category titles. */
    private static JSONArray guessWords(Shop shop, String key) {
        Set<String> words = new LinkedHashSet<>();
        if (key != null && !key.trim().isEmpty()) {
            String typed = key.trim().toLowerCase(Locale.ROOT);
            List<String> candidates = new ArrayList<>(shop.json.getJSONArray("hotWords").toJavaList(String.class));
            shop.wares.forEach(w -> candidates.add(w.name));
            for (Object top : categories(shop)) {
                candidates.add(((JSONObject) top).getString("title"));
                ((JSONObject) top).getJSONArray("subCategories").forEach(sub -> candidates.add(((JSONObject) sub).getString("title")));
            }
            for (String candidate : candidates) {
                if (candidate.toLowerCase(Locale.ROOT).contains(typed) && words.size() < 10) {
                    words.add(candidate);
                }
            }
        }
        return words.stream().map(w -> obj("keyword", w)).collect(Collectors.toCollection(JSONArray::new));
    }

    private JSONObject tip(String keyword) {
        JSONArray hints = new JSONArray();
        for (Shop shop : shops) {
            for (Object word : guessWords(shop, keyword)) {
                String text = ((JSONObject) word).getString("keyword");
                long count = matching(shop, text, null).size();
                hints.add(obj("wname", text, "tipNumber", count, "functionId", "searchWare", "hotquery", text, "tag", new JSONArray()));
            }
        }
        return obj("wareList", hints, "shopList", new JSONArray());
    }

    /** Wares whose name holds the keyword (any, if empty) and whose category is cateId or under it (any, if empty). */
    private static List<Ware> matching(Shop shop, String keyword, String cateId) {
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        return shop.wares.stream()
                .filter(w -> word.isEmpty() || w.name.toLowerCase(Locale.ROOT).contains(word))
                .filter(w -> cateId == null || cateId.isEmpty() || w.cate.startsWith(cateId))
                .collect(Collectors.toList());
    }

    private JSONObject searchWare(Shop shop, JSONObject body) {
        String type = body.getString("searchType");
        // searchType 4 searches by keyword, 5 by category, others by whichever is given
        String keyword = "5".equals(type) ? null : body.getString("keyWord");
        String cateId = "4".equals(type) ? null : body.getString("cateId");
        List<Ware> found = matching(shop, keyword, cateId);
        if ("1".equals(body.getString("jdDeliver"))) {
            found.removeIf(w -> !w.tags.contains("jdDeliver"));
        }
        if ("1".equals(body.getString("inStock"))) {
            found.removeIf(w -> w.stock <= 0);
        }
        int pageIdx = number(body, "pageIdx", 1);
        int pageSize = number(body, "pageSize", 20);
        List<Ware> list = sorted(found, body.getString("sort"));
        JSONArray top = new JSONArray();
        String click = body.getString("clickSku");
        if (pageIdx == 1 && click != null && !click.isEmpty()) {
            Ware clicked = shop.ware(Long.parseLong(click));
            if (clicked != null) {
                top.add(ware(shop, clicked));
                list.remove(clicked);
            }
        }
        boolean hasNext = pageIdx * pageSize < list.size();
        String pvid = body.getString("pvid");
        return obj("wareInfo", wares(shop, page(list, pageIdx, pageSize)), "topWare", top, "hasNext", hasNext,
                "pageCount", pages(list.size(), pageSize), "viewType", "1", "isLonger", false, "totalCount", list.size(),
                "pageIdx", pageIdx, "searchMidPoint", obj("pvid", pvid == null || pvid.isEmpty() ? "pv-" + shop.id : pvid, "mtest", "", "logid", ""),
                "showJdDeliver", true, "showJdDeliverText", "Shipped by us", "inStock", true, "inStockText", "In stock only",
                "standbyText", list.isEmpty() ? "No wares found" : "", "category", categories(shop));
    }

    // ---- campaign, activity and promotion pages ----

    private static JSONObject templateFloor(Shop shop, String name, int index) {
        JSONObject params = obj("shopId", shop.id, "venderId", shop.venderId);
        return obj("templateId", 101, "moduleType", "PD_TEMPLATE", "moduleId", 9500 + index, "uid", shop.id + "-a" + index,
                "moduleName", name, "moduleParams", params.toJSONString(), "parentId", "", "tabKey", "", "dsConfig", params);
    }

    private static JSONObject activityPage(Shop shop, JSONObject body) {
        JSONObject project = shop.json.getJSONObject("project");
        String projectId = body.getString("projectId");
        if (projectId != null && !projectId.isEmpty() && !projectId.equals(project.getString("projectId"))) {
            // a project the shop does not run (any more): the page is over, with no floors
            return obj("projectName", "", "shopName", shop.json.getString("shopName"), "pageId", "", "bizCode", "2",
                    "activityFloors", new JSONArray(), "shopId", shop.id, "venderId", shop.venderId);
        }
        JSONArray floors = new JSONArray();
        floors.add(templateFloor(shop, "JDReactShopBanner", 0));
        floors.add(templateFloor(shop, "JDReactShopWares", 1));
        JSONObject floating = templateFloor(shop, "JDReactShopFloat", 2);
        // the project's layer: 1 a popup over the page, 2 a floating button
        floating.putAll(obj("floatType", project.getIntValue("floatType"), "radiusFlag", 1));
        return obj("projectName", project.getString("projectName"), "shopName", shop.json.getString("shopName"),
                "pageId", project.getString("pageId"), "bizCode", "0", "isH5", false, "h5Url", "", "activityFloors", floors,
                "floatingLayer", floating, "shareInfo", obj("shareSwitch", "1", "shareTitle", project.getString("projectName"),
                        "shareText", shop.json.getString("shareText"), "shareIcon", shop.json.getString("logoUrl"), "shareLink", shop.json.getString("shareLink")),
                "shopId", shop.id, "venderId", shop.venderId, "projectId", project.getLongValue("projectId"), "templateId", "1");
    }

    /** The home's big-promotion page: the project's native floors, or its H5 page when the project has one. */
    private static JSONObject promotionWebPage(Shop shop, JSONObject body) {
        JSONObject page = activityPage(shop, body);
        String h5Url = shop.json.getJSONObject("project").getString("h5Url");
        if (h5Url != null && !h5Url.isEmpty() && "0".equals(page.getString("bizCode"))) {
            page.putAll(obj("isH5", true, "h5Url", h5Url));
        }
        return page;
    }

    private JSONObject topic(Shop shop, String functionId, String id) {
        List<Ware> list;
        String name;
        String rule = "";
        JSONObject promotion = promotion(shop, id);
        if ("getRecProduct".equals(functionId)) {
            list = page(sorted(shop.wares, "1"), 1, 10);
            name = "Recommended";
        } else if (promotion != null) {
            list = promotionWares(shop, promotion);
            name = promotion.getString("name");
            rule = promotion.getString("promRule");
        } else {
            list = new ArrayList<>();
            name = "";
        }
        return obj("wareList", wares(shop, list), "name", name, "hasRules", !rule.isEmpty(), "ruleDetail", rule);
    }

    private static JSONObject promotion(Shop shop, String id) {
        for (Object p : shop.json.getJSONArray("promotions")) {
            if (((JSONObject) p).getString("promoId").equals(id)) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    private static List<Ware> promotionWares(Shop shop, JSONObject promotion) {
        if (promotion.containsKey("wares")) {
            return byIds(shop, promotion.getJSONArray("wares"));
        }
        Set<Ware> all = new LinkedHashSet<>();
        for (Object suit : promotion.getJSONArray("suits")) {
            all.addAll(byIds(shop, ((JSONObject) suit).getJSONArray("wares")));
        }
        return new ArrayList<>(all);
    }

    /** New arrivals, newest first, a page of them in sections by week ("This week", "2 weeks ago"...). */
    private JSONObject newWares(Shop shop, JSONObject body) {
        int pageIdx = number(body, "pageIdx", 1);
        int pageSize = number(body, "pageSize", 20);
        List<Ware> fresh = sorted(shop.wares, "5").stream().filter(w -> w.days <= 30).collect(Collectors.toList());
        List<Ware> list = page(fresh, pageIdx, pageSize);
        JSONArray sections = new JSONArray();
        JSONObject section = null;
        for (Ware w : list) {
            String title = w.days < 7 ? "This week" : (w.days / 7 + 1) + " weeks ago";
            if (section == null || !title.equals(section.getString("title"))) {
                section = obj("title", title, "groupKey", title, "wareList", new JSONArray());
                sections.add(section);
            }
            section.getJSONArray("wareList").add(ware(shop, w));
        }
        int total = pages(fresh.size(), pageSize);
        String standby = fresh.isEmpty() ? "No new arrivals" : "";
        return obj("totalPage", total, "standbyText", standby, "pageIdx", pageIdx,
                "result", obj("result", sections, "maxPage", total, "totalPage", total, "standbyText", standby));
    }

    /** Promoted wares in one section, or hot wares (by sales) as a flat list. */
    private JSONObject topicPage(Shop shop, String functionId, JSONObject body) {
        boolean hot = "getShopHotWares".equals(functionId);
        int pageIdx = number(body, "pageIdx", 1);
        int pageSize = number(body, "pageSize", 10);
        List<Ware> all = hot ? sorted(shop.wares, "1").stream().filter(w -> w.tags.contains("hot")).collect(Collectors.toList())
                : shop.wares.stream().filter(w -> w.tags.contains("promo")).collect(Collectors.toList());
        JSONArray list = wares(shop, page(all, pageIdx, pageSize));
        Object result = hot ? list : obj("result", list.isEmpty() ? new JSONArray() : arr(obj("title", "", "wareList", list)));
        return obj("totalPage", pages(all.size(), pageSize), "pageIdx", pageIdx, "standbyText", all.isEmpty() ? "No wares" : "", "result", result);
    }

    private JSONObject campaign(Shop shop, User me) {
        JSONArray titles = new JSONArray();
        LocalDateTime now = LocalDateTime.now();
        for (Object p : shop.json.getJSONArray("promotions")) {
            JSONObject promotion = (JSONObject) p;
            titles.add(obj("id", promotion.getLongValue("promoId"), "name", promotion.getString("name"), "type", promotion.getIntValue("type"),
                    "promotionTitle", promotion.getString("name"), "erpPromotionId", promotion.getLongValue("promoId"),
                    "rules", arr(promotion.getString("promRule")), "startTime", TIME.format(now.minusDays(1)),
                    "endTime", TIME.format(now.plusDays(6)), "time", "Ends in 6 days"));
        }
        JSONObject first = shop.json.getJSONArray("promotions").getJSONObject(0);
        List<Ware> hot = page(sorted(shop.wares, "1"), 1, 6);
        JSONArray couponList = coupons(shop, me, false);
        return obj("standbyText", "", "isShowRN", shop.json.getBooleanValue("campaignRN"), "secKillPage", obj("data", seckill(shop, me).getJSONArray("promotions")),
                "gwredPage", obj("data", new JSONArray()), "couponInfos", couponList, "signInfo", obj("isSign", 3),
                "promotionFloorInfo", obj("type", 1, "promotionTitles", titles, "currentPromotionTitleId", first.getLongValue("promoId"),
                        "firstTabFirstPageSkuList", wares(shop, page(promotionWares(shop, first), 1, 20)),
                        "hotWareInfoList", obj("hotWares", wares(shop, hot))));
    }

    private JSONObject activityWares(Shop shop, JSONObject body) {
        JSONObject promotion = promotion(shop, body.getString("promotionTitleId"));
        List<Ware> all = promotion == null ? sorted(shop.wares, "1") : promotionWares(shop, promotion);
        int pageIdx = number(body, "pageIdx", 1);
        int pageSize = number(body, "pageSize", 20);
        boolean hasNext = pageIdx * pageSize < all.size();
        // The activity tab keeps paging only while pagingDisabled is true (see its loader).
        return obj("skuList", wares(shop, page(all, pageIdx, pageSize)), "hasNext", hasNext, "pagingDisabled", hasNext,
                "totalSize", all.size(), "defaultText", all.isEmpty() ? "No wares in this activity" : "");
    }

    private static JSONObject promotionTypes(Shop shop) {
        JSONArray list = new JSONArray();
        for (Object p : shop.json.getJSONArray("promotions")) {
            JSONObject promotion = (JSONObject) p;
            list.add(obj("promoId", promotion.getLongValue("promoId"), "favorMode", promotion.getIntValue("favorMode"),
                    "name", promotion.getString("name"), "type", promotion.getIntValue("type"), "promRule", promotion.getString("promRule"),
                    "favorTitle", promotion.getString("favorTitle")));
        }
        return obj("showTabAll", "1", "promList", list);
    }

    /** Wares of one promotion, paged by page/pageSize; a suit promotion (type 6) lists its suits, a favour one (10) its offers. */
    private JSONObject promotionWareList(Shop shop, JSONObject body) {
        JSONObject promotion = promotion(shop, body.getString("promoId"));
        int page = number(body, "page", 1);
        int pageSize = number(body, "pageSize", 10);
        JSONObject answer = obj("page", page);
        if (promotion == null) {
            return obj("page", page, "totalCount", 0, "wareList", new JSONArray(), "suitList", new JSONArray(), "standbyText", "No such promotion");
        }
        if (promotion.containsKey("suits")) {
            JSONArray suits = new JSONArray();
            for (Object s : page(promotion.getJSONArray("suits"), page, pageSize)) {
                JSONObject suit = (JSONObject) s;
                List<Ware> parts = byIds(shop, suit.getJSONArray("wares"));
                double original = parts.stream().mapToDouble(w -> w.price).sum();
                double suitPrice = suit.getDoubleValue("suitPrice");
                suits.add(obj("rfId", suit.getLongValue("rfId"), "combList", wares(shop, parts), "origPrice", price(original),
                        "suitPrice", price(suitPrice), "savePrice", price(original - suitPrice)));
            }
            answer.putAll(obj("suitList", suits, "totalCount", promotion.getJSONArray("suits").size()));
        } else {
            List<Ware> all = promotionWares(shop, promotion);
            answer.putAll(obj("wareList", wares(shop, page(all, page, pageSize)), "totalCount", all.size()));
            if (promotion.getIntValue("type") == 10) {
                // a favour promotion's page reads its wares from otherMap.promList, under its title and rule
                answer.put("otherMap", obj("promTitle", promotion.getString("favorTitle"), "promRule", promotion.getString("promRule"),
                        "promList", answer.getJSONArray("wareList")));
            }
        }
        // a page past the last one comes empty with pageIdx > totalPage (no error on the list)
        int count = answer.getIntValue("totalCount");
        answer.putAll(obj("pageIdx", page, "totalPage", pages(count, pageSize)));
        answer.put("standbyText", "");
        return answer;
    }

    private JSONObject bigPromotions(Shop shop, JSONObject body) {
        JSONArray all = shop.json.getJSONArray("bigPromotions");
        int pageIdx = number(body, "page", 1);
        int pageSize = number(body, "pageSize", 10);
        JSONArray list = new JSONArray();
        for (Object item : page(all, pageIdx, pageSize)) {
            JSONObject promotion = (JSONObject) item;
            list.add(obj("title", promotion.getString("title"), "status", promotion.getIntValue("status"),
                    "imageUrl", promotion.getString("imageUrl"), "jumpUrl", shop.json.getString("shareLink")));
        }
        return obj("pageIdx", pageIdx, "totalPage", pages(all.size(), pageSize), "result", list);
    }

    /** The dynamics feed, newest first, paged by page/pagesize, with this user's follow and likes. */
    private JSONObject dynamics(Shop shop, JSONObject body, User me) {
        JSONArray all = shop.json.getJSONArray("dynamics");
        int pageIdx = number(body, "page", 1);
        int pageSize = number(body, "pagesize", number(body, "pageSize", 10));
        JSONArray items = new JSONArray();
        for (Object d : page(all, pageIdx, pageSize)) {
            JSONObject spec = (JSONObject) d;
            long id = spec.getLongValue("id");
            JSONArray products = wares(shop, byIds(shop, spec.getJSONArray("wares")));
            for (Object p : products) {
                ((JSONObject) p).put("originPrice", ((JSONObject) p).getString("marketPrice"));
            }
            JSONObject item = obj("id", id, "type", spec.getIntValue("type"), "subType", spec.getIntValue("subType"), "title", spec.getString("title"),
                    "imageUrl", spec.getString("imageUrl"), "imageStyle", 1, "timeText", spec.getIntValue("days") + " days ago",
                    "interactHidden", false, "browseCount", spec.getIntValue("browseCount"), "browseCountText", spec.getString("browseCount"),
                    "liked", me != null && me.likes.contains(id), "likeCount", likes(id), "products", products,
                    "favorited", me != null && me.favouriteDynamics.contains(id), "aliveStatus", spec.getIntValue("aliveStatus"),
                    "foreshowTime", spec.getLongValue("foreshowTime"), "signUpActivityId", spec.getString("signUpActivityId"));
            JSONArray images = new JSONArray();
            for (int i = 0; i < spec.getIntValue("images"); i++) {
                images.add("img/" + shop.id + "/show" + id + "-" + i + ".png");
            }
            item.put("expInfo", obj("imageUrls", images));
            JSONObject couponSpec = spec.containsKey("coupon") ? couponSpec(shop, spec.getLongValue("coupon")) : null;
            if (couponSpec != null) {
                item.put("couponData", coupon(shop, couponSpec, me));
            }
            items.add(item);
        }
        JSONObject info = obj("logoUrl", shop.json.getString("logoUrl"), "followCount", followers(shop),
                "score", shop.json.getJSONObject("scores").getDoubleValue("aggregateScore"), "shopName", shop.json.getString("shopName"),
                "venderId", shop.venderId, "shopId", shop.id, "isFollowed", followed(shop, me));
        return obj("shopInfo", info, "totalRecord", all.size(), "totalPage", pages(all.size(), pageSize), "page", pageIdx,
                "interactDown", false, "commentSwitch", "1", "result", items);
    }

    private int likes(long id) {
        int count = 0;
        for (User user : users.values()) {
            count += user.likes.contains(id) ? 1 : 0;
        }
        return count;
    }

    private static JSONObject shopRule(Shop shop, String user, User me) {
        // Each level as the member page's rule list reads it: its stars, discount, name and condition.
        JSONArray rules = new JSONArray();
        for (Object rule : shop.json.getJSONArray("memberRules")) {
            JSONObject r = (JSONObject) rule;
            rules.add(obj("starText", r.getString("level"), "discount", r.getString("discount"),
                    "instructionStart", r.getString("name"), "instructionEnd", r.getString("condition")));
        }
        JSONObject result = obj("shopRule", rules);
        if (me != null) {
            result.put("userinfo", obj("nicknameShow", user, "yunMidImageUrl", "", "yunBigImageUrl", "", "yunSmaImageUrl", ""));
        }
        // Following the shop makes a member (the first level); a user who does not is a guest.
        if (me != null && me.follows.contains(shop.id)) {
            int orders = me.cart.values().stream().mapToInt(Integer::intValue).sum();
            result.put("member", obj("venderId", Long.parseLong(shop.venderId), "customerPin", user, "levelAtShop", 1,
                    "tradeCount", "0", "tradeAmount", "0.00", "orderCount", String.valueOf(orders), "orderPrice", "0.00", "discount", "", "lastOrderDate", ""));
        }
        return result;
    }

    /** Wares of the same category as the sku (or cate3Id), the sku itself left out, best-selling first. */
    private JSONObject guide(Shop shop, JSONObject body) {
        String sku = body.getString("skuId");
        Ware ware = sku == null || sku.isEmpty() ? null : shop.ware(Long.parseLong(sku));
        String cate = ware != null ? ware.cate : body.getString("cate3Id");
        List<Ware> all = sorted(matching(shop, null, cate), "1");
        all.remove(ware);
        int pageIdx = number(body, "pageIdx", 1);
        int pageSize = number(body, "pageSize", 10);
        return obj("guideText", "More like this", "testId", "1", "wareList", wares(shop, page(all, pageIdx, pageSize)),
                "hasNext", pageIdx * pageSize < all.size());
    }

    private JSONObject detail(Shop shop, User me) {
        JSONObject s = shop.json;
        JSONObject scores = s.getJSONObject("scores");
        JSONArray score = new JSONArray();
        for (String[] row : new String[][]{{"wareScore", "Wares"}, {"serviceScore", "Service"}, {"efficiencyScore", "Delivery"}}) {
            score.add(obj("scoreTitle", row[1], "scoreNumber", scores.getString(row[0]), "scorePercent", "", "scoreColor", "#e4393c"));
        }
        JSONArray contacts = arr(
                obj("infoType", "1", "infoTitle", "Business licence", "typeCShop", 1, "typeCShopUrl", s.getJSONObject("licence").toJSONString()),
                obj("infoType", "2", "infoTitle", "Shop QR code", "qrCode", "img/" + shop.id + "/qrcode.png"),
                obj("infoType", "3", "infoTitle", "Phone", "infoTelephone", s.getString("phone"), "infoDetail", s.getString("phone")));
        JSONObject base = obj("shopName", s.getString("shopName"), "logoUrl", s.getString("logoUrl"), "isLongLogo", false,
                "isFollowed", followed(shop, me), "followNum", followers(shop), "aggregateScore", scores.getString("aggregateScore"),
                "shareLink", s.getString("shareLink"), "shopSignImgUrl", s.getString("signUrl"), "tabInfos", new JSONArray());
        return obj("shopBaseInfo", base, "score", score, "fxbInfo", obj("title", "Shop rating", "scoreRankRateGrade", String.valueOf(scores.getDoubleValue("aggregateScore") / 2), "tip", "The shop's rating comes from its ware, service and delivery scores"),
                "shopContactInfo", contacts, "shopBriefInfo", s.getJSONArray("brief"), "licence", s.getJSONObject("licence"),
                "brand", obj("brandTitle", "Brands", "brands", s.getJSONArray("brands")));
    }

    // ---- per-user actions ----

    private static final String SIGN_IN = "Please sign in first";

    private JSONObject follow(Shop shop, JSONObject body, User me) {
        if (shop == null) {
            return unknownShop();
        }
        if (me == null) {
            return refuse("3", SIGN_IN);
        }
        boolean follow = !Boolean.FALSE.equals(body.getBoolean("follow"));
        boolean changed = follow ? me.follows.add(shop.id) : me.follows.remove(shop.id);
        return success(obj("followed", follow, "changed", changed, "followCount", followers(shop), "state", follow ? 1 : 0,
                "activityFlag", "", "activityInfo", ""));
    }

    private JSONObject drawGift(Shop shop, JSONObject body, User me) {
        if (shop == null) {
            return unknownShop();
        }
        if (me == null) {
            return refuse("3", SIGN_IN);
        }
        JSONObject gifts = shop.json.getJSONObject("gifts");
        boolean open = gifts.getLongValue("activityId") != 0 && gifts.getLongValue("activityId") == body.getLongValue("activityId");
        me.follows.add(shop.id);
        boolean drawn = open && me.gifts.add(shop.id);
        return success(obj("followResult", true, "followDesc", "Followed", "giftResult", drawn,
                "giftDesc", drawn ? "Gift received" : open ? "Gift already received" : "No gift for this activity",
                "giftsToast", drawn ? gifts.getString("giftsToast") : ""));
    }

    private JSONObject takeCoupon(Shop shop, JSONObject body, User me) {
        if (shop == null) {
            return unknownShop();
        }
        if (me == null) {
            return refuse("3", SIGN_IN);
        }
        long id = body.getLongValue("couponId");
        JSONObject spec = couponSpec(shop, id);
        if (spec == null) {
            return refuse("2", "No such coupon");
        }
        int status = spec.getIntValue("status");
        if (me.coupons.contains(id)) {
            return obj("isSuccess", true, "code", "1", "msg", "Coupon already taken", "result", coupon(shop, spec, me));
        }
        if (status != 0) {
            return obj("isSuccess", true, "code", String.valueOf(status), "msg", status == 2 ? "Not started yet" : "All taken",
                    "result", coupon(shop, spec, me));
        }
        me.coupons.add(id);
        return success(coupon(shop, spec, me));
    }

    private JSONObject subscribe(Shop shop, JSONObject body, User me) {
        if (shop == null) {
            return obj("optCode", "20001", "optMsg", "unknown shop");
        }
        if (me == null) {
            return obj("optCode", "20003", "optMsg", SIGN_IN);
        }
        String key = body.getString("promotionId") + ":" + body.getString("sku");
        boolean known = shop.json.getJSONArray("seckill").stream().map(p -> (JSONObject) p)
                .anyMatch(p -> p.getString("promotionId").equals(body.getString("promotionId"))
                        && p.getJSONArray("wares").stream().anyMatch(w -> ((Number) w).longValue() == body.getLongValue("sku")));
        if (!known) {
            return obj("optCode", "20002", "optMsg", "No such flash sale");
        }
        boolean subscribe = !Boolean.FALSE.equals(body.getBoolean("subscribe"));
        boolean changed = subscribe ? me.reminders.add(key) : me.reminders.remove(key);
        JSONArray result = changed ? arr(obj("sku", body.getLong("sku"), "promotionId", body.getString("promotionId"))) : new JSONArray();
        return obj("optCode", "10000", "optMsg", subscribe ? "Reminder set" : "Reminder cancelled", "result", result);
    }

    private JSONObject like(Shop shop, JSONObject body, User me) {
        if (shop == null) {
            return unknownShop();
        }
        if (me == null) {
            return refuse("3", SIGN_IN);
        }
        long id = body.getLongValue("id");
        boolean like = !Boolean.FALSE.equals(body.getBoolean("like"));
        if (like) {
            me.likes.add(id);
        } else {
            me.likes.remove(id);
        }
        return success(obj("liked", like, "likeCount", likes(id)));
    }

    private JSONObject favoriteDynamic(Shop shop, JSONObject body, User me) {
        if (shop == null) {
            return unknownShop();
        }
        if (me == null) {
            return refuse("3", SIGN_IN);
        }
        long id = body.getLongValue("id");
        boolean favorite = !Boolean.FALSE.equals(body.getBoolean("favorite"));
        if (favorite) {
            me.favouriteDynamics.add(id);
        } else {
            me.favouriteDynamics.remove(id);
        }
        JSONObject answer = success(obj("favorited", favorite));
        answer.put("msg", favorite ? "Added to favourites" : "Removed from favourites");
        return answer;
    }

    private JSONObject addFavorite(JSONObject body, User me) {
        if (me == null) {
            return obj("flag", false, "msg", SIGN_IN);
        }
        long id = body.getLongValue("wareId");
        if (anyWare(id) == null) {
            return obj("flag", false, "msg", "No such ware");
        }
        me.favourites.add(id);
        return obj("flag", true, "msg", "Added to favourites");
    }

    /** The ware of that id in any shop, or null. */
    private Ware anyWare(long id) {
        return shops.stream().map(s -> s.ware(id)).filter(w -> w != null).findFirst().orElse(null);
    }

    /** Adds skus and packs ("suitId_sku_sku") to the user's cart (a guest cart without sign-in); refuses unknown or sold-out skus. */
    private JSONObject addToCart(JSONObject body, String user) {
        User cartOwner = users.computeIfAbsent(user == null ? "" : user, name -> new User());
        Map<Long, Integer> adding = new HashMap<>();
        JSONArray skus = body.getJSONArray("skus");
        for (int i = 0; skus != null && i < skus.size(); i++) {
            adding.merge(skus.getJSONObject(i).getLongValue("id"), Math.max(1, skus.getJSONObject(i).getIntValue("num")), Integer::sum);
        }
        JSONArray packs = body.getJSONArray("packs");
        for (int i = 0; packs != null && i < packs.size(); i++) {
            String[] parts = packs.getJSONObject(i).getString("id").split("_");
            for (int p = 1; p < parts.length; p++) {
                adding.merge(Long.parseLong(parts[p]), Math.max(1, packs.getJSONObject(i).getIntValue("num")), Integer::sum);
            }
        }
        if (adding.isEmpty()) {
            return refuse("2", "Nothing to add");
        }
        for (long id : adding.keySet()) {
            Ware ware = anyWare(id);
            if (ware == null) {
                return refuse("2", "No such ware: " + id);
            }
            if (ware.stock < cartOwner.cart.getOrDefault(id, 0) + adding.get(id)) {
                return refuse("4", "Out of stock: " + ware.name);
            }
        }
        adding.forEach((id, num) -> cartOwner.cart.merge(id, num, Integer::sum));
        int count = cartOwner.cart.values().stream().mapToInt(Integer::intValue).sum();
        return success(obj("shopCartNums", count));
    }

    // ---- data ----

    static final class Shop {
        final JSONObject json;
        final String id;
        final String venderId;
        final List<Ware> wares = new ArrayList<>();

        Shop(JSONObject json) {
            this.json = json;
            this.id = json.getString("shopId");
            this.venderId = json.getString("venderId");
            for (Object row : json.getJSONArray("wares")) {
                wares.add(new Ware((JSONArray) row));
            }
        }

        Ware ware(long id) {
            for (Ware ware : wares) {
                if (ware.id == id) {
                    return ware;
                }
            }
            return null;
        }
    }

    /** A row of wareColumns: wareId, name, cateId, price, marketPrice, stock, tags, sales, daysOnSale. */
    static final class Ware {
        final long id;
        final String name;
        final String cate;
        final double price;
        final double market;
        final int stock;
        final Set<String> tags;
        final int sales;
        final int days;

        Ware(JSONArray row) {
            id = row.getLongValue(0);
            name = row.getString(1);
            cate = row.getString(2);
            price = row.getDoubleValue(3);
            market = row.getDoubleValue(4);
            stock = row.getIntValue(5);
            tags = new HashSet<>(List.of(row.getString(6).split(" ")));
            sales = row.getIntValue(7);
            days = row.getIntValue(8);
        }
    }

    /** One user's state. */
    static final class User {
        final Set<String> follows = new HashSet<>();
        final Set<Long> coupons = new HashSet<>();
        final Set<String> reminders = new HashSet<>();
        final Set<String> gifts = new HashSet<>();
        final Map<Long, Integer> cart = new HashMap<>();
        final Set<Long> likes = new HashSet<>();
        final Set<Long> favourites = new HashSet<>();
        final Set<Long> favouriteDynamics = new HashSet<>();
    }
}
