// Backend replacement (stands in for the app's PHP server, which cannot be had): my shops, shop editing and claims, picture packages, personal pages, certifications, sign-ups, reports scripts.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Scripts of my shops, shop editing and claims, picture packages, personal pages, certifications, sign-ups, reports.
 *
 * Its tables (besides the shared "shops", "shop_sc", "pic_quota" and "gz"; the shop agreement is the
 * users row's read_dpxy = 1):
 * - grsh (personal certification, one per user): user_id, name, mobil, sfzh, qymc, gszw, openqy,
 *   sfz_img1, sfz_img2, sfz_img3, yyzz, grmp, status, fkyj
 * - qysh (enterprise certification, one per group): entertainers_id, user_id, qymc, mobil, frxm, jyfw,
 *   sfz_img1, sfz_img2, yyzz, gongh, status, fkyj
 * - rlsh (claim of an unclaimed shop, one per shop and user): shop_id, user_id and the qysh fields
 * - shop_draft (pictures of a group's shop sent before its first submission): entertainers_id, pic1, pic2, pics
 * - user_fw (personal homepages): user_id, jianj, about, pics {img0..img9}, zsdq
 * - baoming (city partner sign-ups): id, user_id, dqmc, sshy, city, sjh, code, created
 * - reports: id, user_id, dest_id, type, about, pics [paths], created
 * A certification status is 0 under review, 1 approved, 2 rejected; a record that has pictures but was
 * never submitted is -1. Submitting records the request as under review: nothing here approves it.
 */
final class MyShopScripts {

    private static final String[] GRSH_PICS = {"sfz_img1", "sfz_img2", "sfz_img3", "yyzz", "grmp"};
    private static final String[] QYSH_PICS = {"sfz_img1", "sfz_img2", "yyzz", "gongh"};
    private static final String UNDER_REVIEW = "认证信息审核中，不能修改";

    private MyShopScripts() {
    }

    static void register(final BackendServer s) {
        myShops(s);
        shopEditing(s);
        claims(s);
        certifications(s);
        picturePackages(s);
        homepages(s);
        s.on("CreateNewBaoM.php", r -> {
            JSONObject u = r.actor();
            for (String field : new String[]{"dqmc", "sshy", "city", "sjh"}) {
                if (r.get(field).trim().isEmpty()) {
                    throw Req.refuse(0, "请填写完整的报名信息");
                }
            }
            JSONObject row = r.db.insert("baoming", "id", Db.row("user_id", u.optString("user_id"), "dqmc", r.get("dqmc"),
                    "sshy", r.get("sshy"), "city", r.get("city"), "sjh", r.get("sjh"), "created", Db.now()));
            String code = (char) ('A' + (row.optInt("id") - 1) % 26) + new SimpleDateFormat("yyyyMMdd").format(new Date())
                    + String.format("%06d", u.optInt("user_id"));
            row.put("code", code);
            return BackendServer.ok("报名成功", Db.row("code", code));
        });
        s.on("pt_add_report", r -> {
            JSONObject u = r.actor();
            if (r.get("about").trim().isEmpty() || r.num("type", -1) < 0) {
                throw Req.refuse(0, "请填写举报内容");
            }
            if (r.db.find("users", "user_id", r.get("dest_id")) == null) {
                throw Req.refuse(0, "被举报的用户不存在");
            }
            JSONArray pics = new JSONArray();
            for (int i = 0; r.files.containsKey("feeds" + i); i++) {
                pics.put(s.saveUpload(r.files.get("feeds" + i), "report" + i));
            }
            r.db.insert("reports", "id", Db.row("user_id", u.optString("user_id"), "dest_id", r.get("dest_id"),
                    "type", r.num("type", 0), "about", r.get("about"), "pics", pics, "created", Db.now()));
            return BackendServer.ok("举报成功", "");
        });
    }

    /** The shop list of my groups and the shop agreement flag. */
    private static void myShops(final BackendServer s) {
        s.on("getDqfwList.php", r -> {
            JSONObject u = r.actor();
            String owner = r.get("suser_id").isEmpty() ? u.optString("user_id") : r.get("suser_id");
            JSONArray list = new JSONArray();
            for (JSONObject m : Model.memberships(r.db, owner)) {
                JSONObject shop = shopOf(r.db, m.optString("entertainers_id"));
                if (shop == null) {
                    continue;
                }
                JSONObject row = Db.pick(shop, "id", "entertainers_id", "fwmc", "pic1", "status");
                row.put("fwl", shop.optInt("views"));
                row.put("scl", r.db.where("shop_sc", "shop_id", shop.optString("id")).size());
                row.put("flag", manager(r.db, shop.optString("entertainers_id"), u.optString("user_id")) != null
                        && shop.optInt("status") != 1 ? 1 : 0);
                list.put(row);
            }
            return BackendServer.ok("获取成功", list);
        });
        // set_read_dpxy.php (the agreement screen, MessageScripts) sets it
        s.on("get_read_dpxy.php", r -> r.actor().optInt("read_dpxy") == 1
                ? BackendServer.ok("已同意店铺入驻协议", "") : BackendServer.reply(2, "您还未同意店铺入驻协议", ""));
    }

    /** A group's shop page, its pictures, tags and calendar visibility (ShopScripts reads it back). */
    private static void shopEditing(final BackendServer s) {
        s.on("edit_dangqi_fw.php", r -> {
            String groupId = editableGroup(r);
            if (r.get("fwmc").trim().isEmpty()) {
                throw Req.refuse(0, "请输入服务名称");
            }
            JSONObject shop = shopOf(r.db, groupId);
            if (shop != null && shop.optInt("status") == 0) {
                throw Req.refuse(0, "店铺信息审核中，请耐心等待");
            }
            if (shop == null) {
                JSONObject draft = r.db.find("shop_draft", "entertainers_id", groupId);
                shop = r.db.insert("shops", "id", Db.row("entertainers_id", groupId, "pic1", "", "pic2", "",
                        "pics", new JSONObject(), "sfqy", 0, "rl_visible", 1, "views", 0, "xswz", ""));
                if (draft != null) {
                    for (String key : new String[]{"pic1", "pic2", "pics"}) {
                        shop.put(key, draft.get(key));
                    }
                    r.db.delete("shop_draft", draft);
                }
            }
            for (String field : new String[]{"fwmc", "jianj", "about", "price", "type_ids", "mobil", "xxdz"}) {
                shop.put(field, r.get(field));
            }
            for (String field : new String[]{"yyrz", "yylx", "city1", "city2"}) {
                shop.put(field, (int) r.num(field, 0));
            }
            List<String> tags = Model.csv(r.get("type_ids"));
            shop.put("mtype", tags.isEmpty() ? 0 : mainType(r.db, tags.get(0)));
            JSONObject qysh = r.db.find("qysh", "entertainers_id", groupId);
            shop.put("sfqy", qysh != null && qysh.optInt("status") == 1 ? 1 : 0);
            shop.put("status", 0);
            shop.put("fkyj", "");
            return BackendServer.ok("提交成功，请等待审核", "");
        });
        s.on("set_dangqi_pic.php", r -> {
            String groupId = editableGroup(r);
            JSONObject target = pictureTarget(r.db, groupId);
            String path = s.saveUpload(upload(r), "shop_image");
            setShopPicture(target, (int) r.num("xh", -1), path);
            return BackendServer.ok("上传成功", "");
        });
        s.on("del_dangqi_pic.php", r -> {
            JSONObject target = pictureTarget(r.db, editableGroup(r));
            setShopPicture(target, (int) r.num("xh", -1), null);
            return BackendServer.ok("删除成功", "");
        });
        s.on("add_shop_tag.php", r -> {
            JSONObject shop = shopOf(r.db, editableGroup(r));
            if (shop == null) {
                throw Req.refuse(0, "请先提交店铺信息");
            }
            List<String> tags = Model.csv(shop.optString("type_ids"));
            String tag = r.get("$type_id").trim();
            if (tag.isEmpty() || tags.contains(tag)) {
                throw Req.refuse(2, "您选择的行业已存在");
            }
            if (tags.size() >= 5) {
                throw Req.refuse(2, "最多添加5个行业标签");
            }
            tags.add(tag);
            shop.put("type_ids", String.join(",", tags));
            return BackendServer.ok("添加成功", "");
        });
        s.on("set_dangqi_rl", r -> {
            JSONObject u = r.actor();
            JSONObject shop = r.db.find("shops", "id", r.get("id"));
            if (shop == null || manager(r.db, shop.optString("entertainers_id"), u.optString("user_id")) == null) {
                throw Req.refuse(2, "您没有设置该店铺的权限");
            }
            boolean visible = r.get("rl_visible").equals("1");
            shop.put("rl_visible", visible ? 1 : 0);
            return BackendServer.ok(visible ? "已对所有人开启档期可见" : "已关闭个人主页的档期日历", "");
        });
    }

    /** Unclaimed shops and the claim record of one shop by one user. */
    private static void claims(final BackendServer s) {
        s.on("serach_wrl_shop", r -> {
            r.actor();
            String word = r.get("find_word").trim();
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject shop : r.db.where("shops", "entertainers_id", "0", "status", 1)) {
                if (!word.isEmpty() && shop.optString("fwmc").contains(word)) {
                    found.add(shop);
                }
            }
            JSONArray page = new JSONArray();
            long first = Math.max(0, r.num("page", 0)) * 10;
            for (int i = (int) first; i < found.size() && i < first + 10; i++) {
                JSONObject row = Db.pick(found.get(i), "id", "fwmc", "pic1", "price");
                row.put("ciyt1", found.get(i).optString("city1", "0"));
                row.put("ciyt2", found.get(i).optString("city2", "0"));
                page.put(row);
            }
            return found.isEmpty() ? BackendServer.reply(2, "没有找到相关店铺", new JSONArray()) : BackendServer.ok("获取成功", page);
        });
        s.on("get_rlsh_info.php", r -> {
            JSONObject claim = r.db.find("rlsh", "shop_id", r.get("shop_id"), "user_id", r.actor().optString("user_id"));
            if (claim == null) {
                throw Req.refuse(3, "暂无认领信息");
            }
            return BackendServer.ok("获取成功", companyData(claim));
        });
        s.on("set_rlsh_info.php", r -> {
            JSONObject claim = claim(r);
            if (r.get("name").trim().isEmpty()) {
                throw Req.refuse(0, "请输入姓名");
            }
            submitCompany(r, claim);
            return BackendServer.ok("提交成功，请等待审核", "");
        });
        pictures(s, "rlsh", QYSH_PICS, MyShopScripts::claim);
    }

    /** Personal and enterprise certification records. */
    private static void certifications(final BackendServer s) {
        s.on("get_grsh_info.php", r -> {
            JSONObject record = r.db.find("grsh", "user_id", r.actor().optString("user_id"));
            if (record == null) {
                throw Req.refuse(3, "您还未提交实名认证信息");
            }
            JSONObject data = Db.pick(record, "name", "mobil", "sfzh", "qymc", "gszw", "openqy",
                    "sfz_img1", "sfz_img2", "sfz_img3", "yyzz", "grmp", "status", "fkyj");
            return BackendServer.ok("获取成功", data);
        });
        s.on("set_grsh_info.php", r -> {
            JSONObject record = personal(r);
            if (r.get("name").trim().isEmpty()) {
                throw Req.refuse(0, "请输入姓名");
            }
            for (String[] field : new String[][]{{"name", "name"}, {"mobil", "tel"}, {"sfzh", "sfzh"}, {"qymc", "qymc"}, {"gszw", "gszw"}}) {
                record.put(field[0], r.get(field[1]));
            }
            record.put("openqy", r.get("openqy").equals("1") ? 1 : 0);
            record.put("status", 0);
            record.put("fkyj", "");
            return BackendServer.ok("提交成功，请等待审核", "");
        });
        pictures(s, "grsh", GRSH_PICS, MyShopScripts::personal);
        s.on("get_qysh_info.php", r -> {
            JSONObject record = r.db.find("qysh", "entertainers_id", editableGroup(r));
            if (record == null) {
                throw Req.refuse(3, "该档期还未提交企业认证信息");
            }
            return BackendServer.ok("获取成功", companyData(record));
        });
        s.on("set_qysh_info.php", r -> {
            JSONObject record = company(r);
            if (r.get("name").trim().isEmpty()) {
                throw Req.refuse(0, "请输入姓名");
            }
            submitCompany(r, record);
            return BackendServer.ok("提交成功，请等待审核", "");
        });
        pictures(s, "qysh", QYSH_PICS, MyShopScripts::company);
    }

    /** The record whose picture slots a request names. */
    private interface Record {
        JSONObject of(Req r) throws Exception;
    }

    /** set_<kind>_pic.php and del_<kind>_pic.php: the picture in slot xh of the record. */
    private static void pictures(final BackendServer s, final String kind, final String[] slots, final Record record) {
        s.on("set_" + kind + "_pic.php", r -> {
            record.of(r).put(slot(slots, r), s.saveUpload(upload(r), kind + "_image"));
            return BackendServer.ok("上传成功", "");
        });
        s.on("del_" + kind + "_pic.php", r -> {
            record.of(r).put(slot(slots, r), "");
            return BackendServer.ok("删除成功", "");
        });
    }

    /** The packages on sale (seed) and the free claim of ten pictures per group. */
    private static void picturePackages(final BackendServer s) {
        s.on("get_tupianbao_list.php", r -> {
            r.actor();
            return BackendServer.ok("获取成功", s.db.seed.optJSONArray("pic_packages"));
        });
        s.on("get_tupian_lingq", r -> {
            String groupId = r.get("entertainers_id");
            if (Model.group(r.db, groupId) == null) {
                throw Req.refuse(0, "该档期不存在");
            }
            JSONObject quota = r.db.find("pic_quota", "entertainers_id", groupId);
            if (quota == null) {
                quota = r.db.insert("pic_quota", null, Db.row("entertainers_id", groupId, "pic_num", 0, "is_lingq", 0));
            }
            if (quota.optInt("is_lingq") == 1) {
                throw Req.refuse(2, "您已领取");
            }
            quota.put("pic_num", quota.optInt("pic_num") + 10);
            quota.put("is_lingq", 1);
            return BackendServer.ok("领取成功", "");
        });
    }

    /** Personal homepages and whether I follow their owner. */
    private static void homepages(final BackendServer s) {
        s.on("disp_user_fw.php", r -> {
            JSONObject viewer = r.actor();
            String userId = r.get("suser_id").isEmpty() ? viewer.optString("user_id") : r.get("suser_id");
            JSONObject u = r.db.find("users", "user_id", userId);
            if (u == null) {
                throw Req.refuse(0, "该用户不存在");
            }
            JSONObject page = homepage(r.db, userId);
            JSONObject data = Db.row("rname", Model.userName(r.db, userId), "avatar", u.optString("avatar"),
                    "jianj", page.optString("jianj"), "pics", page.getJSONObject("pics").toString(), "zsdq", page.optString("zsdq"));
            if (!page.optString("about").isEmpty()) {
                data.put("about", page.optString("about"));
            }
            JSONObject grsh = r.db.find("grsh", "user_id", userId);
            data.put("sfrz", grsh != null && grsh.optInt("status") == 1 ? 1 : 0);
            return BackendServer.ok("获取成功", data);
        });
        s.on("edit_user_fw.php", r -> {
            JSONObject page = ownHomepage(r);
            for (String field : new String[]{"jianj", "about", "zsdq"}) {
                page.put(field, r.get(field));
            }
            return BackendServer.ok("保存成功", "");
        });
        s.on("set_user_pic.php", r -> {
            JSONObject page = ownHomepage(r);
            int xh = (int) r.num("xh", -1);
            if (xh < 0 || xh > 9) {
                throw Req.refuse(0, "图片位置不正确");
            }
            page.getJSONObject("pics").put("img" + xh, s.saveUpload(upload(r), "user_image"));
            return BackendServer.ok("上传成功", "");
        });
        s.on("del_user_pic.php", r -> {
            JSONObject page = ownHomepage(r);
            page.getJSONObject("pics").remove("img" + r.num("xh", -1));
            return BackendServer.ok("删除成功", "");
        });
        s.on("check_usergz.php", r -> r.db.find("gz", "user_id", r.actor().optString("user_id"), "gz_user_id", r.get("gz_user_id")) != null
                ? BackendServer.ok("已关注", "") : BackendServer.reply(2, "未关注", ""));
    }

    /** The group's shop (one per group), or null. */
    static JSONObject shopOf(Db db, String groupId) {
        return groupId.isEmpty() || groupId.equals("0") ? null : db.find("shops", "entertainers_id", groupId);
    }

    /** The user's membership of the group when it is its owner ("2") or an administrator ("3"), else null. */
    private static JSONObject manager(Db db, String groupId, String userId) {
        JSONObject m = Model.member(db, groupId, userId);
        return m != null && (m.optString("level").equals("2") || m.optString("level").equals("3")) ? m : null;
    }

    /** The group of the request ("" = the acting user's own), which the acting user must manage. */
    private static String editableGroup(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        String groupId = Model.groupId(r.db, r.get("entertainers_id"), userId);
        if (groupId.isEmpty()) {
            throw Req.refuse(0, "请先创建档期");
        }
        if (manager(r.db, groupId, userId) == null) {
            throw Req.refuse(0, "只有档期的创建者或管理员可以操作");
        }
        return groupId;
    }

    /** The uploaded picture (form field BackImg). */
    private static byte[] upload(Req r) throws Req.Refusal {
        byte[] file = r.files.get("BackImg");
        if (file == null || file.length == 0) {
            throw Req.refuse(0, "请选择图片");
        }
        return file;
    }

    /** The picture field named by the request's slot number xh. */
    private static String slot(String[] fields, Req r) throws Req.Refusal {
        long xh = r.num("xh", -1);
        if (xh < 0 || xh >= fields.length) {
            throw Req.refuse(0, "图片位置不正确");
        }
        return fields[(int) xh];
    }

    /** Where a shop picture goes: the group's shop, or its draft before the shop's first submission. */
    private static JSONObject pictureTarget(Db db, String groupId) throws Exception {
        JSONObject shop = shopOf(db, groupId);
        if (shop != null) {
            if (shop.optInt("status") == 0) {
                throw Req.refuse(0, "店铺信息审核中，不能修改");
            }
            return shop;
        }
        JSONObject draft = db.find("shop_draft", "entertainers_id", groupId);
        return draft != null ? draft : db.insert("shop_draft", null,
                Db.row("entertainers_id", groupId, "pic1", "", "pic2", "", "pics", new JSONObject()));
    }

    /** Slots 0..9 are the detail pictures imgN, 10 and 11 the covers pic1 and pic2; a null path clears the slot. */
    private static void setShopPicture(JSONObject shop, int xh, String path) throws Exception {
        if (xh == 10 || xh == 11) {
            shop.put(xh == 10 ? "pic1" : "pic2", path == null ? "" : path);
        } else if (xh >= 0 && xh <= 9) {
            JSONObject pics = shop.optJSONObject("pics");
            if (pics == null) {
                pics = new JSONObject();
                shop.put("pics", pics);
            }
            if (path == null) {
                pics.remove("img" + xh);
            } else {
                pics.put("img" + xh, path);
            }
        } else {
            throw Req.refuse(0, "图片位置不正确");
        }
    }

    /** The main service type of a sub type: its parent_id in the seed's sub type list (fw_sub), else 0. */
    private static int mainType(Db db, String subType) {
        JSONArray rows = db.seed.optJSONArray("fw_sub");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && row.optString("id").equals(subType)) {
                return row.optInt("parent_id");
            }
        }
        return 0;
    }

    /** The acting user's personal certification record (new ones unsubmitted); refused while under review. */
    private static JSONObject personal(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        JSONObject record = r.db.find("grsh", "user_id", userId);
        if (record == null) {
            record = r.db.insert("grsh", null, Db.row("user_id", userId, "name", "", "mobil", "", "sfzh", "", "qymc", "",
                    "gszw", "", "openqy", 0, "sfz_img1", "", "sfz_img2", "", "sfz_img3", "", "yyzz", "", "grmp", "",
                    "status", -1, "fkyj", ""));
        }
        if (record.optInt("status") == 0) {
            throw Req.refuse(0, UNDER_REVIEW);
        }
        return record;
    }

    /** The group's enterprise certification record, as personal() does. */
    private static JSONObject company(Req r) throws Exception {
        String groupId = editableGroup(r);
        JSONObject record = r.db.find("qysh", "entertainers_id", groupId);
        if (record == null) {
            record = r.db.insert("qysh", null, newCompanyRecord().put("entertainers_id", groupId));
        }
        if (record.optInt("status") == 0) {
            throw Req.refuse(0, UNDER_REVIEW);
        }
        record.put("user_id", r.actor().optString("user_id"));
        return record;
    }

    /** The acting user's claim of the unclaimed shop, as personal() does. */
    private static JSONObject claim(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        JSONObject shop = r.db.find("shops", "id", r.get("shop_id"));
        if (shop == null || !shop.optString("entertainers_id").equals("0")) {
            throw Req.refuse(0, "该店铺不能认领");
        }
        JSONObject claim = r.db.find("rlsh", "shop_id", r.get("shop_id"), "user_id", userId);
        if (claim == null) {
            claim = r.db.insert("rlsh", null, newCompanyRecord().put("shop_id", r.get("shop_id")).put("user_id", userId));
        }
        if (claim.optInt("status") == 0) {
            throw Req.refuse(0, UNDER_REVIEW);
        }
        return claim;
    }

    private static JSONObject newCompanyRecord() {
        return Db.row("qymc", "", "mobil", "", "frxm", "", "jyfw", "", "sfz_img1", "", "sfz_img2", "", "yyzz", "",
                "gongh", "", "status", -1, "fkyj", "");
    }

    /** Records the submitted enterprise fields (name, tel, frxm, jyfw) as under review. */
    private static void submitCompany(Req r, JSONObject record) throws Exception {
        record.put("qymc", r.get("name"));
        record.put("mobil", r.get("tel"));
        record.put("frxm", r.get("frxm"));
        record.put("jyfw", r.get("jyfw"));
        record.put("status", 0);
        record.put("fkyj", "");
    }

    private static JSONObject companyData(JSONObject record) {
        return Db.pick(record, "qymc", "mobil", "frxm", "jyfw", "sfz_img1", "sfz_img2", "yyzz", "gongh", "status", "fkyj");
    }

    /** The user's homepage row, made empty on first use. */
    private static JSONObject homepage(Db db, String userId) {
        JSONObject page = db.find("user_fw", "user_id", userId);
        return page != null ? page : db.insert("user_fw", null, Db.row("user_id", userId, "jianj", "", "about", "",
                "pics", new JSONObject(), "zsdq", ""));
    }

    /** The acting user's own homepage (suser_id, when sent, must be the acting user). */
    private static JSONObject ownHomepage(Req r) throws Exception {
        String userId = r.actor().optString("user_id");
        if (!r.get("suser_id").isEmpty() && !r.get("suser_id").equals(userId)) {
            throw Req.refuse(0, "只能编辑自己的主页");
        }
        return homepage(r.db, userId);
    }
}
