// Backend replacement (stands in for the app's PHP server, which cannot be had): the home page, service types, shop search and shop pages, favourites and browse history scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scripts of the home page, service types, shop search and shop pages, favourites and browse history.
 * Service types, home tabs, banners, featured rows, ticker notices, hot words and the first shops come
 * from seed.json; shops live in the "shops" table (Db header), favourites in "shop_sc" (user_id,
 * shop_id, created), the browse history in "shop_brow" (user_id, shop_id, time) and search counts in
 * "hot_words" (word, count). Lists show approved shops (status 1), 10 to a page.
 */
final class ShopScripts {

    /** Upper price bounds of the search screen's price buttons 1..8 (500以下 ... 5万以上). */
    private static final long[] PRICE_BANDS = {0, 500, 1000, 2000, 5000, 10000, 20000, 50000, Long.MAX_VALUE};

    private ShopScripts() {
    }

    static void register(final BackendServer s) {
        s.db.keep("shops", "id", s.db.seed.optJSONArray("shops"));
        JSONArray words = s.db.seed.optJSONArray("hot_words");
        for (int i = 0; i < words.length(); i++) {
            s.db.insert("hot_words", null, Db.copy(words.optJSONObject(i)));
        }

        s.on("get_main_fwlx.php", r -> {
            JSONArray main = new JSONArray();
            JSONArray seed = r.db.seed.getJSONArray("fw_main");
            for (int i = 0; i < seed.length(); i++) {
                JSONObject type = Db.copy(seed.getJSONObject(i));
                type.put("id", i + 1);   // a main type is named by its 1-based position
                main.put(type);
            }
            return BackendServer.ok("获取成功", main);
        });
        s.on("get_sub_fwlx.php", r -> {
            List<JSONObject> sub = rows(r.db.seed.getJSONArray("fw_sub"));
            sub.sort(Comparator.comparingInt(t -> t.optInt("parent_id")));   // the app groups runs of parent_id
            return BackendServer.ok("获取成功", Db.array(sub));
        });
        s.on("get_ustar_type.php", r -> BackendServer.ok("获取成功", r.db.seed.getJSONArray("home_tabs")));
        s.on("get_ad_sy.php", r -> BackendServer.ok("获取成功",
                content(r, "banners", "image", "color", "link", "title")));
        s.on("get_ad_fl.php", r -> {
            JSONArray row = content(r, "featured_ads", "image", "title", "link");
            return row.length() == 0 ? BackendServer.reply(2, "暂无推荐", "") : BackendServer.ok("获取成功", row);
        });
        s.on("get_ykxun", r -> BackendServer.ok("获取成功", content(r, "ticker_notices", "title", "url")));
        s.on("pt_home_huodong.php", r -> BackendServer.ok("获取成功", content(r, "home_huodong", "img_home", "link", "title")));

        s.on("serach_dangqi_fw.php", r -> {
            r.actor();
            // type is always "1" (the home page's recommended list): the most viewed shops of the city
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject shop : approved(r.db)) {
                if (inCity(r.db, shop, r.get("area"))) {
                    found.add(shop);
                }
            }
            found.sort(byViews());
            return BackendServer.ok("获取成功", page(found, r.num("page", 0)));
        });
        s.on("serach_fl_fw.php", r -> {
            r.actor();
            List<JSONObject> found = new ArrayList<>();
            if (!r.has("page")) {
                // the older service-type page: shops featured under a sub type of this main type
                for (JSONObject shop : approved(r.db)) {
                    if (!shop.optString("xswz").isEmpty() && mainType(r.db, shop.optString("xswz")).equals(r.get("type"))) {
                        JSONObject row = listRow(shop);
                        row.put("xswz", shop.optString("xswz"));
                        found.add(row);
                    }
                }
                found.sort(byViews());
                return BackendServer.ok("获取成功", Db.array(found));
            }
            for (JSONObject shop : approved(r.db)) {
                if (hasSubType(shop, r.get("type")) && inCity(r.db, shop, r.get("area"))) {
                    found.add(shop);
                }
            }
            return BackendServer.ok("获取成功", page(found, r.num("page", 0)));
        });
        s.on("serach_zfl_fw.php", r -> subTypeList(r, 0));
        s.on("serach_zfl_fw_order.php", r -> subTypeList(r, (int) r.num("stype", 0)));
        s.on("serach_shop", r -> {
            r.actor();
            String word = r.get("find_word").trim();
            if (word.isEmpty()) {
                throw Req.refuse(0, "请输入搜索内容");
            }
            if (r.num("page", 0) == 0) {
                countWord(r.db, word);
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject shop : filtered(r)) {
                if (matches(r.db, shop, word)) {
                    found.add(shop);
                }
            }
            if (found.isEmpty()) {
                return BackendServer.reply(2, "没有找到相关店铺", "");
            }
            return BackendServer.ok("获取成功", page(found, r.num("page", 0)));
        });
        s.on("serach_tj_shop", r -> {
            r.actor();
            // recommended: the most viewed shops that pass the filters, whatever the word
            List<JSONObject> found = filtered(r);
            found.sort(byViews());
            return BackendServer.ok("获取成功", page(found, r.num("page", 0)));
        });
        s.on("get_hot_word", r -> {
            r.actor();
            List<JSONObject> counted = new ArrayList<>(r.db.table("hot_words"));
            counted.sort((a, b) -> Long.compare(b.optLong("count"), a.optLong("count")));
            JSONArray hot = new JSONArray();
            for (int i = 0; i < counted.size() && i < 10; i++) {
                hot.put(Db.row("word", counted.get(i).optString("word"), "xh", i + 1));
            }
            return BackendServer.ok("获取成功", hot);
        });

        s.on("disp_dangqi_fw.php", r -> {
            r.actor();
            JSONObject shop = r.db.find("shops", "id", r.get("id"));
            if (shop == null) {
                throw Req.refuse(0, "该店铺不存在");
            }
            return BackendServer.ok("获取成功", shopPage(r.db, shop));
        });
        s.on("disp_dangqi_efw.php", r -> {
            r.actor();
            JSONObject shop = r.get("entertainers_id").isEmpty() || r.get("entertainers_id").equals("0") ? null
                    : r.db.find("shops", "entertainers_id", r.get("entertainers_id"));
            if (shop == null) {
                throw Req.refuse(0, "该档期还没有店铺");
            }
            return BackendServer.ok("获取成功", shopPage(r.db, shop));
        });
        s.on("get_isqyrz.php", r -> {
            r.actor();
            for (JSONObject shop : r.db.where("shops", "entertainers_id", r.get("entertainers_id"))) {
                if (shop.optInt("sfqy") == 1) {
                    return BackendServer.ok("已认证", "");
                }
            }
            return BackendServer.reply(2, "未认证", "");
        });
        s.on("getEntertainers_pic.php", r -> {
            r.actor();
            JSONObject g = Model.group(r.db, r.get("entertainers_id"));
            return BackendServer.ok("获取成功", Db.row("avatar", g == null ? "" : g.optString("avatar")));
        });
        s.on("getOneKf", r -> {
            r.actor();
            JSONArray kf = new JSONArray();
            for (JSONObject m : r.db.where("members", "entertainers_id", r.get("entertainers_id"), "sfkf", "1")) {
                kf.put(Db.row("user_id", m.optString("user_id"), "rname", Model.userName(r.db, m.optString("user_id"))));
            }
            if (kf.length() == 0) {
                // no one is set as online service: the owner answers
                for (JSONObject m : r.db.where("members", "entertainers_id", r.get("entertainers_id"), "level", "2")) {
                    kf.put(Db.row("user_id", m.optString("user_id"), "rname", Model.userName(r.db, m.optString("user_id"))));
                }
            }
            return BackendServer.ok("获取成功", kf.length() == 0 ? "" : kf);
        });
        s.on("getentertainers_zxkf.php", r -> {
            String me = r.actor().optString("user_id");
            JSONArray shown = new JSONArray();
            for (JSONObject m : r.db.where("members", "entertainers_id", r.get("entertainers_id"), "sfzs", "1")) {
                String userId = m.optString("user_id");
                JSONObject u = r.db.find("users", "user_id", userId);
                shown.put(Db.row("user_id", userId, "rname", Model.userName(r.db, userId),
                        "avatar", u == null ? "" : u.optString("avatar"), "jianj", u == null ? "" : u.optString("jianj"),
                        "flag", r.db.find("gz", "user_id", me, "gz_user_id", userId) == null ? 0 : 1));
            }
            return BackendServer.ok("获取成功", shown.length() == 0 ? "" : shown);
        });

        s.on("check_shopsc.php", r -> {
            String me = r.actor().optString("user_id");
            return r.db.find("shop_sc", "user_id", me, "shop_id", r.get("id")) != null
                    ? BackendServer.ok("已收藏", "") : BackendServer.reply(2, "未收藏", "");
        });
        s.on("add_shopsc.php", r -> {
            String me = r.actor().optString("user_id");
            if (r.db.find("shops", "id", r.get("id")) == null) {
                throw Req.refuse(2, "该店铺不存在");
            }
            if (r.db.find("shop_sc", "user_id", me, "shop_id", r.get("id")) != null) {
                throw Req.refuse(2, "您已收藏过该店铺");
            }
            r.db.insert("shop_sc", null, Db.row("user_id", me, "shop_id", r.get("id"), "created", Db.now()));
            return BackendServer.ok("收藏成功", "");
        });
        s.on("del_shopsc.php", r -> {
            String me = r.actor().optString("user_id");
            JSONObject sc = r.db.find("shop_sc", "user_id", me, "shop_id", r.get("id"));
            if (sc == null) {
                throw Req.refuse(2, "您未收藏该店铺");
            }
            r.db.delete("shop_sc", sc);
            return BackendServer.ok("已取消收藏", "");
        });
        s.on("get_shopsc.php", r -> {
            String me = r.actor().optString("user_id");
            return BackendServer.ok("获取成功", page(newestShops(r.db, "shop_sc", me), r.num("page", 0)));
        });
        s.on("add_shopbrow.php", r -> {
            String me = r.actor().optString("user_id");
            JSONObject shop = r.db.find("shops", "id", r.get("id"));
            if (shop == null) {
                throw Req.refuse(2, "该店铺不存在");
            }
            JSONObject seen = r.db.find("shop_brow", "user_id", me, "shop_id", r.get("id"));
            if (seen == null) {
                seen = r.db.insert("shop_brow", null, Db.row("user_id", me, "shop_id", r.get("id")));
            }
            seen.put("time", Db.now());
            // the newest visit goes last, so that equal seconds still keep the order of visits
            r.db.delete("shop_brow", seen);
            r.db.table("shop_brow").add(seen);
            shop.put("views", shop.optLong("views") + 1);
            return BackendServer.ok("浏览已记录", "");
        });
        s.on("get_shopbrow.php", r -> {
            String me = r.actor().optString("user_id");
            return BackendServer.ok("获取成功", Db.array(newestShops(r.db, "shop_brow", me)));
        });
        s.on("del_shopbrow.php", r -> {
            String me = r.actor().optString("user_id");
            JSONObject seen = r.db.find("shop_brow", "user_id", me, "shop_id", r.get("id"));
            if (seen == null) {
                throw Req.refuse(2, "该浏览记录不存在");
            }
            r.db.delete("shop_brow", seen);
            return BackendServer.ok("删除成功", "");
        });
        s.on("del_shopallbrow.php", r -> {
            String me = r.actor().optString("user_id");
            List<JSONObject> seen = r.db.where("shop_brow", "user_id", me);
            if (seen.isEmpty()) {
                throw Req.refuse(2, "暂无浏览记录");
            }
            r.db.table("shop_brow").removeAll(seen);
            return BackendServer.ok("已清空浏览记录", "");
        });

        s.on("getDayAreaTypeOtherMd.php", r -> {
            r.actor();
            // the busy days of the group behind a shop page, cut to the month asked for
            long start = r.num("start_time", 0);
            long end = r.num("end_time", 0);
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
            JSONArray busy = new JSONArray();
            for (JSONObject trip : r.db.where("trips", "entertainers_id", r.get("entertainers_id"))) {
                if (Model.overlaps(trip, start, end)) {
                    busy.put(Db.row("entertainers_id", trip.optString("entertainers_id"),
                            "start_time", day.format(new Date(Math.max(trip.optLong("start_time"), start) * 1000)),
                            "end_time", day.format(new Date(Math.min(trip.optLong("end_time"), end) * 1000))));
                }
            }
            return BackendServer.ok("获取成功", busy.length() == 0 ? "" : Db.row("list2", busy));
        });
    }

    /** Seed rows of a content list whose type is the one asked for and whose city is any ("0") or the one asked for. */
    private static JSONArray content(Req r, String list, String... fields) throws Exception {
        JSONArray picked = new JSONArray();
        for (JSONObject item : rows(r.db.seed.getJSONArray(list))) {
            if (item.optString("type").equals(r.get("type")) && (item.optString("city1", "0").equals("0")
                    || item.optString("city1").equals(r.get("city1")))) {
                picked.put(Db.pick(item, fields));
            }
        }
        return picked;
    }

    /** PtYRFind's list of one sub type in a province/city; stype 1/2 views up/down, 3/4 price up/down. */
    private static JSONObject subTypeList(Req r, int stype) throws Exception {
        r.actor();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject shop : approved(r.db)) {
            if (hasSubType(shop, r.get("type")) && inArea(r.db, shop, r.get("area1"), r.get("area2"))) {
                found.add(shop);
            }
        }
        Comparator<JSONObject> views = Comparator.comparingLong(shop -> shop.optLong("views"));
        Comparator<JSONObject> price = Comparator.comparingLong(ShopScripts::price);
        if (stype == 1) {
            found.sort(views);
        } else if (stype == 2) {
            found.sort(views.reversed());
        } else if (stype == 3) {
            found.sort(price);
        } else if (stype == 4) {
            found.sort(price.reversed());
        }
        return BackendServer.ok("获取成功", page(found, r.num("page", 0)));
    }

    /** Approved shops passing the search screen's filters: main type, province/city, booking day, price band. */
    private static List<JSONObject> filtered(Req r) {
        List<JSONObject> found = new ArrayList<>();
        long day = r.num("ydsj", -1);
        int band = (int) r.num("price_xh", 0);
        for (JSONObject shop : approved(r.db)) {
            boolean ofType = r.get("type").isEmpty();
            for (String sub : Model.csv(shop.optString("type_ids"))) {
                ofType |= mainType(r.db, sub).equals(r.get("type"));
            }
            if (ofType && inArea(r.db, shop, r.get("area1"), r.get("area2")) && (day < 0 || freeOn(r.db, shop, day))
                    && (band <= 0 || band >= PRICE_BANDS.length
                    || price(shop) > 0 && price(shop) >= PRICE_BANDS[band - 1] && price(shop) < PRICE_BANDS[band])) {
                found.add(shop);
            }
        }
        return found;
    }

    /** The word in the shop's name, brief or one of its service type names. */
    private static boolean matches(Db db, JSONObject shop, String word) {
        if (shop.optString("fwmc").contains(word) || shop.optString("jianj").contains(word)) {
            return true;
        }
        for (String sub : Model.csv(shop.optString("type_ids"))) {
            JSONObject type = subType(db, sub);
            if (type != null && type.optString("type_name").contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static void countWord(Db db, String word) {
        JSONObject hot = db.find("hot_words", "word", word);
        if (hot == null) {
            hot = db.insert("hot_words", null, Db.row("word", word, "count", 0));
        }
        try {
            hot.put("count", hot.optLong("count") + 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** No trip of the shop's group touches that day (a shop without a group is always free). */
    private static boolean freeOn(Db db, JSONObject shop, long day) {
        String group = shop.optString("entertainers_id");
        if (group.isEmpty() || group.equals("0")) {
            return true;
        }
        for (JSONObject trip : db.where("trips", "entertainers_id", group)) {
            if (Model.overlaps(trip, day, day + 86399)) {
                return false;
            }
        }
        return true;
    }

    /** The shop page's fields (DISP_DangQi_FW / DISP_DangQi_EFW); pics as JSON text. */
    private static JSONObject shopPage(Db db, JSONObject shop) throws Exception {
        JSONObject page = Db.pick(shop, "id", "entertainers_id", "fwmc", "jianj", "pic1", "pic2", "about", "price",
                "mobil", "type_ids", "xxdz", "fkyj");
        for (String number : new String[]{"yyrz", "yylx", "status", "sfqy", "city1", "city2", "rl_visible"}) {
            page.put(number, shop.optInt(number));
        }
        List<String> types = Model.csv(shop.optString("type_ids"));
        JSONObject first = types.isEmpty() ? null : subType(db, types.get(0));
        page.put("mtype", first == null ? shop.optInt("mtype") : first.optInt("parent_id"));
        Object pics = shop.opt("pics");
        page.put("pics", pics == null ? "" : pics.toString());
        return page;
    }

    /** The user's favourites or visits (kept oldest first), newest first, as list rows; deleted shops are left out. */
    private static List<JSONObject> newestShops(Db db, String table, String userId) {
        List<JSONObject> marks = new ArrayList<>(db.where(table, "user_id", userId));
        List<JSONObject> shops = new ArrayList<>();
        for (int i = marks.size() - 1; i >= 0; i--) {
            JSONObject shop = db.find("shops", "id", marks.get(i).optString("shop_id"));
            if (shop != null) {
                shops.add(listRow(shop));
            }
        }
        return shops;
    }

    private static List<JSONObject> approved(Db db) {
        List<JSONObject> shops = new ArrayList<>();
        for (JSONObject shop : db.table("shops")) {
            if (shop.optInt("status") == 1) {
                shops.add(shop);
            }
        }
        return shops;
    }

    /** One page (10 rows, page counted from 0) of list rows. */
    private static JSONArray page(List<JSONObject> shops, long page) {
        JSONArray rows = new JSONArray();
        for (int i = (int) Math.max(0, page) * 10; i < shops.size() && rows.length() < 10; i++) {
            rows.put(listRow(shops.get(i)));
        }
        return rows;
    }

    /** A shop as the lists show it. */
    private static JSONObject listRow(JSONObject shop) {
        JSONObject row = Db.pick(shop, "id", "fwmc", "pic1", "pic2", "jianj", "price");
        try {
            for (String number : new String[]{"sfqy", "city1", "city2"}) {
                row.put(number, shop.optInt(number));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    private static Comparator<JSONObject> byViews() {
        return (a, b) -> Long.compare(b.optLong("views"), a.optLong("views"));
    }

    /** The price in yuan; 0 is "议价" (negotiable). */
    private static long price(JSONObject shop) {
        try {
            return Math.round(Double.parseDouble(shop.optString("price", "0")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the shop serves the city (or province) asked for, "" for any. */
    private static boolean inCity(Db db, JSONObject shop, String city) {
        return city.isEmpty() || inArea(db, shop, "", city);
    }

    /**
     * Whether the shop serves the province (area1) and city (area2) asked for, either of them ""
     * for any: a shop of the whole country (city1 0) serves all, one of a whole province (city2 0)
     * the province's cities (found in seed.json's city table).
     */
    private static boolean inArea(Db db, JSONObject shop, String area1, String area2) {
        if (shop.optInt("city1") == 0) {
            return true;
        }
        JSONObject city = null;
        JSONObject cities = db.seed.optJSONObject("cities");
        for (JSONObject c : rows(cities == null ? null : cities.optJSONArray("list"))) {
            if (c.optString("id").equals(area2)) {
                city = c;
            }
        }
        if (city != null && city.optInt("parentid") == 0) {     // a province asked for as the city
            area1 = area2;
            area2 = "";
        }
        String province = !area1.isEmpty() || city == null ? area1 : city.optString("parentid");
        if (!province.isEmpty() && !shop.optString("city1").equals(province)) {
            return false;
        }
        return area2.isEmpty() || shop.optString("city2").equals(area2) || shop.optInt("city2") == 0 && !province.isEmpty();
    }

    private static boolean hasSubType(JSONObject shop, String sub) {
        return Model.csv(shop.optString("type_ids")).contains(sub);
    }

    private static JSONObject subType(Db db, String id) {
        for (JSONObject type : rows(db.seed.optJSONArray("fw_sub"))) {
            if (type.optString("id").equals(id)) {
                return type;
            }
        }
        return null;
    }

    /** The main type (its 1-based id as text) of a sub type, "" for an unknown one. */
    private static String mainType(Db db, String sub) {
        JSONObject type = subType(db, sub);
        return type == null ? "" : type.optString("parent_id");
    }

    private static List<JSONObject> rows(JSONArray array) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(array.optJSONObject(i));
        }
        return rows;
    }
}
