package localserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static localserver.Db.map;
import static localserver.Db.num;
import static localserver.Db.str;
import static localserver.Server.fail;

/**
 * Part of the local server stand-in: the generic collection operations and the routes of
 * accounts, profile, enterprises, staff, contacts, chat, goods and vehicles.
 */
class Api {
    final Server s;
    final Db db;
    private final Random random = new Random();
    private final Map<String, String> codes = new LinkedHashMap<>();

    Api(Server s) {
        this.s = s;
        this.db = s.db;
    }

    static Map<String, Object> ok() {
        return map("result", true);
    }

    static Server.Fail missing(String what) {
        return fail(404, 40400, what + "不存在");
    }

    // ---- 通用集合操作：记录归属 scope（企业或个人） ----

    Map<String, Object> find(Req r, String col, long id) {
        Map<String, Object> rec = db.get(col, id);
        if (rec == null || !r.scope().equals(rec.get("scope"))) throw missing("记录");
        return rec;
    }

    List<Map<String, Object>> mine(Req r, String col) {
        String scope = r.scope();
        return db.all(col, m -> scope.equals(m.get("scope")));
    }

    Server.H create(String col, Object... defaults) {
        return r -> {
            Map<String, Object> rec = map(defaults);
            rec.putAll(r.fields());
            rec.remove("id");
            rec.put("scope", r.scope());
            rec.put("created_at", Db.now());
            rec.put("updated_at", Db.now());
            return db.add(col, rec);
        };
    }

    Server.H update(String col, String idKey) {
        return r -> {
            Map<String, Object> rec = find(r, col, r.l(idKey));
            Map<String, Object> f = r.fields();
            f.remove(idKey);
            rec.putAll(f);
            rec.put("updated_at", Db.now());
            return rec;
        };
    }

    Server.H delete(String col, String... idKeys) {
        return r -> {
            for (long id : r.ids(idKeys)) db.remove(col, num(find(r, col, id).get("id")));
            return ok();
        };
    }

    Server.H set(String col, String idKey, String field, Object value) {
        return r -> {
            for (long id : r.ids(idKey)) find(r, col, id).put(field, value);
            return ok();
        };
    }

    // ---- 用户 ----

    Map<String, Object> userBy(String mobile) {
        return mobile.isEmpty() ? null : db.one("users", "mobile", mobile);
    }

    String name(Map<String, Object> u) {
        if (u == null) return "";
        String n = str(u.get("real_name"));
        return n.isEmpty() ? (str(u.get("nickname")).isEmpty() ? str(u.get("mobile")) : str(u.get("nickname"))) : n;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> photo(Map<String, Object> u) {
        Object p = u == null ? null : u.get("photo");
        if (p instanceof Map) return (Map<String, Object>) p;
        String url = "{www}img/avatar.png";
        return map("image_id", "", "urls", map("thumb", url, "middle", url, "large", url));
    }

    String avatar(Map<String, Object> u) {
        return str(((Map<?, ?>) photo(u).get("urls")).get("thumb"));
    }

    /** 用户所在（已接受邀请）的企业 */
    List<Map<String, Object>> memberships(long uid) {
        return db.all("employees", m -> num(m.get("user_id")) == uid && num(m.get("status")) == 1);
    }

    Map<String, Object> enterpriseOf(Map<String, Object> u) {
        return db.get("enterprises", num(u.get("enterprise_id")));
    }

    Map<String, Object> contact(long owner, long other) {
        for (Map<String, Object> c : db.col("contacts").values()) {
            if (num(c.get("owner")) == owner && num(c.get("contact_id")) == other) return c;
        }
        return null;
    }

    Map<String, Object> profile(Req r, Map<String, Object> u) {
        long uid = num(u.get("id"));
        Map<String, Object> e = enterpriseOf(u);
        List<Map<String, Object>> list = new ArrayList<>();
        int role = 0;
        for (Map<String, Object> m : memberships(uid)) {
            Map<String, Object> x = db.get("enterprises", num(m.get("enterprise_id")));
            if (x == null) continue;
            if (x == e) role = (int) num(m.get("role_id"));
            list.add(map("enterprise_id", x.get("id"), "enterprise_name", x.get("name"), "enterprise_logo", x.get("logo"),
                    "enterprise_etype", x.get("etype"), "enterprise_eno", x.get("eno"), "enterprise_role_id", m.get("role_id"),
                    "type", 1, "created_at", x.get("created_at")));
        }
        Map<String, Object> c = uid == r.uid() ? null : contact(r.uid(), uid);
        return map("id", uid, "nickname", str(u.get("nickname")), "real_name", str(u.get("real_name")),
                "remark_name", c == null ? "" : str(c.get("remark_name")), "mobile", str(u.get("mobile")),
                "status", num(u.get("status")), "enterprise_id", e == null ? 0 : e.get("id"),
                "enterprise_type", e == null ? 0 : e.get("etype"), "enterprise_name", e == null ? "" : e.get("name"),
                "role_id", role, "enterprise_logo", e == null ? "" : str(e.get("logo")), "enterprise_list", list,
                "activated_at", Db.date("yyyy-MM-dd HH:mm:ss", num(u.get("created_at"))),
                "default_enterprise", e == null ? 0 : e.get("id"), "b_contact", c != null,
                "photo", photo(u), "is_two_way", c == null ? 0 : num(c.get("is_two_way")));
    }

    Map<String, Object> token(Map<String, Object> u) {
        Map<String, Object> t = map("access_token", UUID.randomUUID().toString().replace("-", ""),
                "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "expires", Db.now() + s.tokenSeconds, "uid", u.get("id"), "refresh_expires", Db.now() + 30 * 86400);
        db.add("tokens", t);
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.remove("id");
        out.remove("refresh_expires");
        return out;
    }

    private void checkCode(Req r) {
        if (!r.has("activate_code") || !r.s("activate_code").equals(codes.get(r.s("mobile")))) {
            throw fail(400, 21343, "验证码错误");
        }
        if (!r.has("pass")) throw fail(400, 21340, "密码不能为空");
    }

    /** 消息（聊天、好友请求、邀请、业务消息） */
    Map<String, Object> message(long from, long to, int type, Map<String, Object> meta) {
        return db.add("messages", map("from", from, "to", to, "message_type", type, "business_id", 0,
                "process_status", 0, "status", 0, "timestamp", Db.now(), "message_meta", meta));
    }

    /** 发给用户的系统通知（存于 system_messages，to 为收件人，status 0 未读） */
    void notice(long to, String title, String summary) {
        db.add("system_messages", map("to", to, "status", 0, "blank", 0, "type", "text", "title", title, "summary", summary,
                "linktitle", "", "image_url", "", "target", "", "published_time", Db.now(), "closed_time", Db.now()));
    }

    /** 好友请求：对方已注册则发请求消息；自己先有一条单向联系人 */
    private Object invite(Req r, Map<String, Object> other, String mobile) {
        long uid = r.uid();
        if (other != null && num(other.get("id")) == uid) throw fail(400, 40001, "不能添加自己");
        Map<String, Object> c = other != null ? contact(uid, num(other.get("id"))) : db.all("contacts", x -> num(x.get("owner")) == uid
                && mobile.equals(str(x.get("mobile")))).stream().findFirst().orElse(null);
        if (c == null) {
            db.add("contacts", map("owner", uid, "contact_id", other == null ? 0 : other.get("id"), "mobile", mobile,
                    "remark_name", "", "is_two_way", 0, "updated", Db.now()));
        }
        if (other != null) message(uid, num(other.get("id")), 200, map("attach_comment", r.s("attach_comment")));
        return ok();
    }

    private Map<String, Object> contactView(Map<String, Object> c) {
        Map<String, Object> u = db.get("users", num(c.get("contact_id")));
        return map("contact_id", c.get("contact_id"), "real_name", u == null ? "" : str(u.get("real_name")),
                "remark_name", str(c.get("remark_name")), "nickname", u == null ? "" : str(u.get("nickname")),
                "mobile", u == null ? str(c.get("mobile")) : str(u.get("mobile")), "b_contact", u != null ? 1 : 0,
                "is_two_way", c.get("is_two_way"), "avatar_url", avatar(u), "updated", c.get("updated"), "type", 1);
    }

    private Map<String, Object> group(Req r) {
        Map<String, Object> g = db.get("groups", r.l("id"));
        if (g == null || num(g.get("owner")) != r.uid()) throw missing("分组");
        return g;
    }

    @SuppressWarnings("unchecked")
    private List<Object> members(Map<String, Object> g) {
        return (List<Object>) g.computeIfAbsent("members", k -> new ArrayList<>());
    }

    private boolean between(Map<String, Object> m, long a, long b) {
        long f = num(m.get("from")), t = num(m.get("to"));
        return f == a && t == b || f == b && t == a;
    }

    private Map<String, Object> messageView(Map<String, Object> m, long uid) {
        Map<String, Object> v = new LinkedHashMap<>(m);
        v.put("direction", num(m.get("from")) == uid ? 1 : 0);
        Map<String, Object> o = db.get("users", num(m.get("from")) == uid ? num(m.get("to")) : num(m.get("from")));
        v.put("opponent", map("id", o == null ? 0 : o.get("id"), "nickname", o == null ? "" : str(o.get("nickname")),
                "real_name", o == null ? "" : str(o.get("real_name")), "mobile", o == null ? "" : str(o.get("mobile")),
                "avatar_url", avatar(o)));
        return v;
    }

    private boolean business(Map<String, Object> m) {
        // 聊天与请求类消息的类型都小于 300（100 文字，200/202 好友，210/250 邀请）；其余是业务消息
        return num(m.get("message_type")) >= 300;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> hidden(Req r) {
        return (Map<String, Object>) r.user.computeIfAbsent("hidden", k -> new LinkedHashMap<>());
    }

    private Map<String, Object> conversation(long uid, long peer, List<Map<String, Object>> msgs, int type, String name, String avatar) {
        Map<String, Object> last = msgs.get(msgs.size() - 1);
        long unread = msgs.stream().filter(m -> num(m.get("to")) == uid && num(m.get("status")) == 0).count();
        Object meta = last.get("message_meta");
        String content = meta instanceof Map ? str(((Map<?, ?>) meta).get(type == 1 ? "content" : "goods_name")) : "";
        return map("user_id", uid, "sender_id", peer, "type", type, "unread_count", unread, "status", 1,
                "last_message_id", last.get("id"), "last_content", content, "avatar", avatar, "name", name,
                "unread_at", last.get("timestamp"));
    }

    private List<Map<String, Object>> vehicleDrivers(Object vehicleId) {
        return db.all("drivers", d -> num(d.get("vehicle_id")) == num(vehicleId)).stream()
                .map(d -> map("id", d.get("id"), "driver_id", d.get("driver_id"), "driver", d.get("driver"),
                        "mobile", d.get("mobile"), "photo", avatar(db.get("users", num(d.get("driver_id")))), "status", d.get("status")))
                .collect(Collectors.toList());
    }

    private Map<String, Object> vehicleView(Map<String, Object> v) {
        Map<String, Object> out = new LinkedHashMap<>(v);
        out.put("drivers", vehicleDrivers(v.get("id")));
        return out;
    }

    private Object vehicles(Req r) {
        String q = r.s("q"), plate = r.s("plate_number");
        List<Map<String, Object>> list = Db.sort(r, mine(r, "vehicles"), "updated_at").stream()
                .filter(v -> Db.contains(v.get("plate_number"), plate))
                .map(this::vehicleView)
                .filter(v -> q.isEmpty() || Db.contains(v.get("plate_number"), q) || Db.contains(v.get("drivers"), q))
                .collect(Collectors.toList());
        return Db.page(r, list);
    }

    /** 货物档案：创建时间按文字答（列表取空格前的日期） */
    private Map<String, Object> goodsView(Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>(g);
        v.put("created_at", Db.date("yyyy-MM-dd HH:mm:ss", num(g.get("created_at"))));
        return v;
    }

    /** 上传文件保存到 files，返回 {image_id, urls} */
    Map<String, Object> upload(Req r) {
        if (r.files.isEmpty()) throw fail(400, 40002, "没有上传文件");
        return saveFile(r.files.get(0));
    }

    Map<String, Object> saveFile(Map<String, Object> f) {
        Map<String, Object> rec = db.add("files", map("type", f.get("type"), "data", f.get("data")));
        String url = "{www}files/" + rec.get("id");
        return map("image_id", str(rec.get("id")), "urls", map("thumb", url, "middle", url, "large", url));
    }

    void install() {
        // ---- 账号 ----
        s.on("/auth/signin", r -> {
            Map<String, Object> u = userBy(r.s("username"));
            if (u == null) throw fail(400, 21341, "用户不存在");
            if (!r.s("password").equals(str(u.get("password")))) throw fail(400, 21340, "密码错误");
            // 账号已在别处登录（有未过期的 token）：通知账号安全
            if (!db.all("tokens", t -> num(t.get("uid")) == num(u.get("id")) && num(t.get("expires")) >= Db.now()).isEmpty()) {
                notice(num(u.get("id")), "账号在其它设备登录", "您的账号“" + u.get("mobile") + "”已于" + Db.date("yyyy-MM-dd HH:mm", Db.now())
                        + "通过其它设备登录，登录的设备是" + r.s("device_brand") + "，请注意账号安全！");
            }
            return token(u);
        });
        s.on("/auth/refresh-token", r -> {
            Map<String, Object> t = r.has("refresh_token") ? db.one("tokens", "refresh_token", r.s("refresh_token")) : null;
            if (t == null || num(t.get("refresh_expires")) < Db.now()) throw fail(401, 21301, "refresh_token 无效，请重新登录");
            // 旧的 access_token 作废；refresh_token 到它自己的期限前都可用（同时过期的几个请求各自刷新）。
            // 已过期的仍答过期：同时过期的请求在第一次刷新之后才到的，也去刷新，而不是当作无效退出登录
            if (num(t.get("expires")) >= Db.now()) t.putAll(map("access_token", "", "expires", 0));
            return token(db.get("users", num(t.get("uid"))));
        });
        s.on("/auth/reg-code", r -> {
            if (!r.has("mobile")) throw fail(400, 21341, "手机号不能为空");
            boolean known = userBy(r.s("mobile")) != null;
            if ("reg".equals(r.s("type")) && known) throw fail(400, 21341, "该手机号已注册");
            if ("reset".equals(r.s("type")) && !known) throw fail(400, 21341, "用户不存在");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(r.s("mobile"), code);
            System.out.println("验证码 " + r.s("mobile") + ": " + code);
            return map("result", true, "code", code);
        });
        s.on("/auth/reg", r -> {
            if (userBy(r.s("mobile")) != null) throw fail(400, 21341, "该手机号已注册");
            checkCode(r);
            Map<String, Object> u = db.add("users", map("mobile", r.s("mobile"), "password", r.s("pass"),
                    "nickname", "", "real_name", "", "status", 1, "enterprise_id", 0, "created_at", Db.now()));
            codes.remove(r.s("mobile"));
            return map("result", true, "uid", u.get("id"));
        });
        s.on("/auth/reset-password", r -> {
            Map<String, Object> u = userBy(r.s("mobile"));
            if (u == null) throw fail(400, 21341, "用户不存在");
            checkCode(r);
            u.put("password", r.s("pass"));
            codes.remove(r.s("mobile"));
            return ok();
        });
        s.on("/auth/logout", r -> {
            db.remove("tokens", num(db.one("tokens", "access_token", r.s("access_token")).get("id")));
            return ok();
        });
        s.on("/auth/check-token", r -> ok());

        // ---- 个人资料与设置 ----
        s.on("/user/profile", r -> {
            Map<String, Object> u = r.has("id") ? db.get("users", r.l("id")) : r.user;
            if (u == null) throw missing("用户");
            return profile(r, u);
        });
        s.on("/user/modify", r -> {
            for (String k : new String[]{"nickname", "real_name"}) if (r.p.containsKey(k)) r.user.put(k, r.s(k));
            return ok();
        });
        s.on("/user/nickname", r -> {
            r.user.put("nickname", r.s("nickname"));
            return ok();
        });
        s.on("/user/update-password", r -> {
            // 21300-21399 是 token 错误（修改密码页按它注销登录），表单错误用别的码
            if (!r.s("oldpwd").equals(str(r.user.get("password")))) throw fail(400, 40004, "原密码错误");
            if (!r.has("newpwd")) throw fail(400, 40004, "新密码不能为空");
            r.user.put("password", r.s("newpwd"));
            return ok();
        });
        s.on("/user/photo", r -> {
            Map<String, Object> p = upload(r);
            r.user.put("photo", p);
            return p;
        });
        s.on("/user/set-login-enterprise", r -> {
            long eid = r.l("id");
            if (eid != 0 && memberships(r.uid()).stream().noneMatch(m -> num(m.get("enterprise_id")) == eid)) {
                throw missing("企业");
            }
            r.user.put("enterprise_id", eid);
            return map("result", true, "enterprise_id", eid);
        });
        s.on("/user/grouped-notify-settings", this::notifySettings);
        s.on("/user/wealth", r -> map("accumulated_income", Db.dbl(r.user.get("accumulated_income")),
                "yesterday_income", Db.dbl(r.user.get("yesterday_income"))));

        // ---- 企业、员工、企业好友 ----
        s.on("/enterprise/list", r -> memberships(r.uid()).stream().map(m -> {
            Map<String, Object> e = db.get("enterprises", num(m.get("enterprise_id")));
            return map("id", e.get("id"), "name", e.get("name"), "logo", e.get("logo"), "etype", e.get("etype"),
                    "eno", e.get("eno"), "role_id", m.get("role_id"), "type", 1, "created_at", e.get("created_at"));
        }).collect(Collectors.toList()));
        s.on("/enterprise/apply", r -> {
            Map<String, Object> e = db.add("enterprises", map("name", r.s("name"), "etype", r.l("etype"), "logo", "",
                    "created_at", Db.now()));
            e.put("eno", str(100000 + num(e.get("id"))));
            db.add("employees", map("enterprise_id", e.get("id"), "user_id", r.uid(), "mobile", r.user.get("mobile"),
                    "role_id", 1, "status", 1, "scope", "e" + e.get("id")));
            r.user.put("enterprise_id", e.get("id"));
            return e;
        });
        s.on("/enterprise/logo", r -> {
            Map<String, Object> p = upload(r);
            Map<String, Object> e = enterpriseOf(r.user);
            if (e == null) throw missing("企业");
            e.put("logo", ((Map<?, ?>) p.get("urls")).get("thumb"));
            return p;
        });
        s.on("/enterprise/switching", r -> s.routes.get("/user/set-login-enterprise").on(r));
        s.on("/enterprise/search", r -> {
            Map<String, Object> mine = enterpriseOf(r.user);
            List<Map<String, Object>> list = db.all("enterprises", e -> Db.contains(e.get("eno"), r.s("eno"))
                    && !(r.has("noself") && e == mine)).stream()
                    .map(e -> map("id", e.get("id"), "eno", e.get("eno"), "name", e.get("name"), "etype", e.get("etype"),
                            "logo", e.get("logo"))).collect(Collectors.toList());
            return map("total", list.size(), "data", list);
        });
        s.on("/contact/add-enterprise-contact", r -> {
            Map<String, Object> mine = enterpriseOf(r.user), other = db.one("enterprises", "eno", r.s("eno"));
            if (mine == null || other == null || mine == other) throw missing("企业");
            Map<String, Object> a = db.add("econtacts", map("scope", "e" + mine.get("id"), "type", 1, "vtype", 0,
                    "contact_id", other.get("id"), "updated_at", Db.now()));
            Map<String, Object> b = db.add("econtacts", map("scope", "e" + other.get("id"), "type", 2, "vtype", 0,
                    "contact_id", mine.get("id"), "peer", a.get("id"), "updated_at", Db.now()));
            a.put("peer", b.get("id"));
            for (Map<String, Object> m : db.all("employees", m -> num(m.get("enterprise_id")) == num(other.get("id"))
                    && num(m.get("role_id")) == 1 && num(m.get("status")) == 1)) {
                message(r.uid(), num(m.get("user_id")), 210, map("econtact_id", b.get("id"), "enterprise", mine.get("name")));
            }
            return ok();
        });
        s.on("/contact/enterprise-contact-list", r -> mine(r, "econtacts").stream().map(c -> {
            Map<String, Object> e = db.get("enterprises", num(c.get("contact_id")));
            return map("econtact_id", c.get("id"), "type", c.get("type"), "contact_id", c.get("contact_id"),
                    "vtype", c.get("vtype"), "eno", e.get("eno"), "etype", e.get("etype"), "logo", str(e.get("logo")),
                    "remark_name", e.get("name"), "updated_at", c.get("updated_at"));
        }).collect(Collectors.toList()));
        s.on("/contact/confirm-enterprise-contact", r -> {
            Map<String, Object> c = find(r, "econtacts", r.l("econtact_id"));
            c.put("vtype", 1);
            Map<String, Object> peer = db.get("econtacts", num(c.get("peer")));
            if (peer != null) peer.put("vtype", 1);
            return ok();
        });
        s.on("/contact/delete-enterprise-contact", r -> {
            Map<String, Object> c = find(r, "econtacts", r.l("econtact_id"));
            db.remove("econtacts", num(c.get("id")));
            db.remove("econtacts", num(c.get("peer")));
            return ok();
        });
        s.on("/employee/list", r -> Db.page(r, mine(r, "employees").stream().map(m -> {
            Map<String, Object> u = db.get("users", num(m.get("user_id")));
            return map("id", m.get("id"), "user_id", m.get("user_id"), "mobile", m.get("mobile"), "name", name(u),
                    "nickname", u == null ? "" : u.get("nickname"), "real_name", u == null ? "" : u.get("real_name"),
                    "photo", avatar(u), "role_id", num(m.get("role_id")), "status", num(m.get("status")));
        }).collect(Collectors.toList())));
        Server.H addEmployee = create("employees", "status", 0);
        s.on("/employee/add", r -> {
            if (enterpriseOf(r.user) == null) throw missing("企业");
            Map<String, Object> u = userBy(r.s("mobile"));
            Map<String, Object> m = (Map<String, Object>) addEmployee.on(r);
            m.put("enterprise_id", r.user.get("enterprise_id"));
            m.put("user_id", u == null ? 0 : u.get("id"));
            if (u != null) message(r.uid(), num(u.get("id")), 250, map("id", m.get("id"), "enterprise", enterpriseOf(r.user).get("name")));
            return m;
        });
        s.on("/employee/modify", update("employees", "id"));
        s.on("/employee/delete", delete("employees", "id"));
        s.on("/employee/invite", r -> {
            Map<String, Object> m = find(r, "employees", r.l("id"));
            Map<String, Object> u = userBy(str(m.get("mobile")));
            if (u != null) message(r.uid(), num(u.get("id")), 250, map("id", m.get("id"), "enterprise", enterpriseOf(r.user).get("name")));
            return ok();
        });
        s.on("/employee/accept-invitation", r -> {
            Map<String, Object> m = db.get("employees", r.l("id"));
            if (m == null || !str(m.get("mobile")).equals(str(r.user.get("mobile")))) throw missing("邀请");
            m.put("user_id", r.uid());
            m.put("status", 1);
            if (num(r.user.get("enterprise_id")) == 0) r.user.put("enterprise_id", m.get("enterprise_id"));
            return ok();
        });

        // ---- 联系人与分组 ----
        s.on("/contact/increment-list", r -> db.all("contacts", c -> num(c.get("owner")) == r.uid()
                && num(c.get("updated")) > r.l("updated")).stream().map(this::contactView).collect(Collectors.toList()));
        // mobile 可为一个号码，或通讯录导入的 "号码|姓名," 列表
        s.on("/contact/invite", r -> {
            for (String e : r.s("mobile").split(",")) {
                String m = e.split("\\|")[0].trim();
                if (!m.isEmpty()) invite(r, userBy(m), m);
            }
            return ok();
        });
        s.on("/contact/add", r -> {
            Map<String, Object> u = db.get("users", r.l("contact_id"));
            if (u == null) throw missing("用户");
            return invite(r, u, str(u.get("mobile")));
        });
        s.on("/contact/add-confirm", r -> {
            Map<String, Object> m = db.get("messages", r.l("message_id"));
            if (m == null || num(m.get("to")) != r.uid() || num(m.get("message_type")) != 200) throw missing("好友请求");
            long other = num(m.get("from"));
            m.put("process_status", 20);
            for (long[] pair : new long[][]{{r.uid(), other}, {other, r.uid()}}) {
                Map<String, Object> c = contact(pair[0], pair[1]);
                if (c == null) c = db.add("contacts", map("owner", pair[0], "contact_id", pair[1], "remark_name", ""));
                c.put("is_two_way", 1);
                c.put("updated", Db.now());
            }
            message(r.uid(), other, 202, map("content", ""));
            return ok();
        });
        s.on("/contact/delete", r -> {
            Map<String, Object> c = contact(r.uid(), r.l("contact_id"));
            if (c == null) throw missing("联系人");
            db.remove("contacts", num(c.get("id")));
            Map<String, Object> back = contact(r.l("contact_id"), r.uid());
            if (back != null) back.put("is_two_way", 0);
            return ok();
        });
        s.on("/contact/remark-name", r -> {
            Map<String, Object> c = contact(r.uid(), r.l("contact_id"));
            if (c == null) throw missing("联系人");
            c.put("remark_name", r.s("remark_name"));
            c.put("updated", Db.now());
            return ok();
        });
        s.on("/contact/statistics", r -> {
            List<Map<String, Object>> cs = db.all("contacts", c -> num(c.get("owner")) == r.uid());
            return map("contacts", cs.size(), "friends", cs.stream().filter(c -> num(c.get("is_two_way")) == 1).count(),
                    "groups", db.all("groups", g -> num(g.get("owner")) == r.uid()).size(),
                    "invites", db.all("messages", m -> num(m.get("from")) == r.uid() && num(m.get("message_type")) == 200
                            && num(m.get("process_status")) == 0).size());
        });
        s.on("/contact/group-tag", r -> db.all("groups", g -> num(g.get("owner")) == r.uid()).stream()
                .map(g -> map("id", g.get("id"), "name", g.get("name"), "members_count", members(g).size(),
                        "members_avatar", members(g).isEmpty() ? "" : avatar(db.get("users", num(members(g).get(0))))))
                .collect(Collectors.toList()));
        s.on("/contact/add-group-tag", r -> map("id", db.add("groups", map("owner", r.uid(), "name", r.s("name"),
                "members", new ArrayList<>())).get("id")));
        s.on("/contact/update-group-tag", r -> {
            group(r).put("name", r.s("name"));
            return ok();
        });
        s.on("/contact/delete-group-tag", r -> {
            db.remove("groups", num(group(r).get("id")));
            return ok();
        });
        s.on("/contact/add-tag-to-contacts", r -> {
            List<Object> ms = members(group(r));
            for (long u : r.ids("user_ids", "user_id")) if (!ms.contains(u)) ms.add(u);
            return ok();
        });
        s.on("/contact/delete-contact-tag", r -> {
            members(group(r)).remove((Object) r.l("user_id"));
            return ok();
        });
        s.on("/contact/group-members", r -> members(group(r)).stream().map(id -> {
            Map<String, Object> u = db.get("users", num(id));
            return map("user_id", id, "mobile", u == null ? "" : u.get("mobile"), "photo", avatar(u), "name", name(u));
        }).collect(Collectors.toList()));

        // ---- 消息与会话 ----
        s.on("/contact/send-message", r -> {
            Map<String, Object> c = contact(r.uid(), r.l("contact_id"));
            if (c == null || num(c.get("is_two_way")) != 1) throw fail(400, 500505, "请先邀请对方成为好友");
            Map<String, Object> m = message(r.uid(), r.l("contact_id"), 100, map("content", r.s("content")));
            if (r.has("reply_to_message_id")) m.put("business_id", r.l("reply_to_message_id"));
            return map("message_id", m.get("id"));
        });
        s.on("/conversation/list", r -> {
            long uid = r.uid();
            Map<Long, List<Map<String, Object>>> byPeer = new LinkedHashMap<>();
            List<Map<String, Object>> biz = new ArrayList<>();
            for (Map<String, Object> m : db.col("messages").values()) {
                if (num(m.get("to")) != uid && num(m.get("from")) != uid) continue;
                if (business(m)) {
                    if (num(m.get("to")) == uid) biz.add(m);
                    continue;
                }
                long peer = num(m.get("from")) == uid ? num(m.get("to")) : num(m.get("from"));
                byPeer.computeIfAbsent(peer, k -> new ArrayList<>()).add(m);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Long, List<Map<String, Object>>> e : byPeer.entrySet()) {
                List<Map<String, Object>> ms = e.getValue();
                if (num(ms.get(ms.size() - 1).get("timestamp")) <= num(hidden(r).get(str(e.getKey())))) continue;
                Map<String, Object> u = db.get("users", e.getKey());
                list.add(conversation(uid, e.getKey(), ms, 1, name(u), avatar(u)));
            }
            list.sort((a, b) -> Long.compare(num(b.get("last_message_id")), num(a.get("last_message_id"))));
            // 系统会话的发送者为 0（标为已读时不带 sender_id），业务会话为 -10（应用按此 id 标为已读）
            List<Map<String, Object>> sys = db.all("system_messages", m -> num(m.get("to")) == uid);
            Map<String, Object> last = sys.isEmpty() ? null : sys.get(sys.size() - 1);
            long unread = sys.stream().filter(m -> num(m.get("status")) == 0).count();
            return map("timestamp", Db.now(), "conversation", list, "system", last == null ? null : map("user_id", uid, "sender_id", 0,
                    "type", 3, "unread_count", unread, "status", 1, "last_message_id", last.get("id"), "last_content", last.get("title"),
                    "avatar", "", "name", "系统消息", "unread_at", last.get("published_time")),
                    "business", biz.isEmpty() ? null : conversation(uid, -10, biz, 2, "业务消息", ""));
        });
        s.on("/conversation/detail", r -> {
            long uid = r.uid(), peer = r.l("sender_id");
            Predicate<Map<String, Object>> f = r.has("sender_id") ? m -> !business(m) && between(m, uid, peer)
                    : m -> business(m) && num(m.get("to")) == uid;
            List<Map<String, Object>> all = db.all("messages", f);
            all.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
            long first = r.l("first_message_id");
            int size = r.has("pagesize") ? (int) r.l("pagesize") : 10;
            List<Map<String, Object>> data = all.stream().filter(m -> first == 0 || num(m.get("id")) < first).limit(size)
                    .map(m -> messageView(m, uid)).collect(Collectors.toList());
            return map("total", all.size(), "min_message_id", data.isEmpty() ? 0 : data.get(data.size() - 1).get("id"), "data", data);
        });
        // 发给本人的系统通知，新的在前
        s.on("/conversation/system-detail", r -> {
            List<Map<String, Object>> all = Db.sort(r, db.all("system_messages", m -> num(m.get("to")) == r.uid()), "published_time");
            return map("total", all.size(), "data", all);
        });
        s.on("/conversation/mark-as-read", r -> {
            long uid = r.uid(), peer = r.l("sender_id");
            // 不带 sender_id 为系统会话，-10 为业务会话，其余为与该用户的聊天
            for (Map<String, Object> m : r.has("sender_id") ? db.all("messages", m -> num(m.get("to")) == uid
                    && (peer == -10 ? business(m) : !business(m) && num(m.get("from")) == peer))
                    : db.all("system_messages", m -> num(m.get("to")) == uid)) {
                m.put("status", 1);
            }
            return ok();
        });
        s.on("/conversation/hide", r -> {
            hidden(r).put(r.s("sender_id"), Db.now());
            return ok();
        });
        s.on("/message/unread-count", r -> {
            long uid = r.uid();
            return map("result", db.all("messages", m -> num(m.get("to")) == uid && num(m.get("status")) == 0).size(),
                    "contacts", db.all("contacts", c -> num(c.get("owner")) == uid).size(),
                    "contacts_two_way", db.all("contacts", c -> num(c.get("owner")) == uid && num(c.get("is_two_way")) == 1).size());
        });

        // ---- 货物档案 ----
        s.on("/goods/list", r -> {
            String q = r.has("q") ? r.s("q") : r.s("keyword");
            return Db.page(r, Db.sort(r, mine(r, "goods"), "id").stream()
                    .filter(g -> Db.contains(g.get("name"), q) && (!r.has("type") || r.s("type").equals(str(g.get("type"))))
                            && (r.l("status") == 0 || r.l("status") == num(g.get("status"))))
                    .map(this::goodsView).collect(Collectors.toList()));
        });
        s.on("/goods/goods-info", r -> {
            // 表单为空时不提交的文字项答空串
            Map<String, Object> g = goodsView(find(r, "goods", r.l("id")));
            for (String k : new String[]{"specification", "batch", "manufacturer", "manufacturer_address", "memo"}) g.putIfAbsent(k, "");
            return g;
        });
        s.on("/goods/add-goods", create("goods", "status", 10, "r_delete", 1));
        s.on("/goods/edit-goods", update("goods", "id"));
        s.on("/goods/delete-goods", delete("goods", "id"));
        s.on("/goods/verify", set("goods", "id", "status", 20));
        s.on("/goods/repeal-verify", set("goods", "id", "status", 10));

        // ---- 车辆与司机 ----
        s.on("/vehicle/list", this::vehicles);
        s.on("/user/driver-group-suggest", this::vehicles);
        // 调度选车：车辆的司机和调度单用过的司机（车牌、司机、手机）
        s.on("/user/driver-suggest", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : mine(r, "vehicles")) {
                for (Map<String, Object> d : vehicleDrivers(v.get("id"))) out.add(map("plate_number", v.get("plate_number"), "driver", d.get("driver"), "mobile", d.get("mobile")));
            }
            for (Map<String, Object> sc : mine(r, "schedules")) out.add(map("plate_number", sc.get("plate_number"), "driver", sc.get("driver"), "mobile", sc.get("driver_mobile")));
            return out.stream().distinct().collect(Collectors.toList());
        });
        s.on("/vehicle/info", r -> vehicleView(find(r, "vehicles", r.l("id"))));
        s.on("/vehicle/add", create("vehicles"));
        s.on("/vehicle/modify", update("vehicles", "id"));
        s.on("/vehicle/delete", r -> {
            find(r, "vehicles", r.l("id"));
            for (Map<String, Object> d : db.all("drivers", d -> num(d.get("vehicle_id")) == r.l("id"))) db.remove("drivers", num(d.get("id")));
            return delete("vehicles", "id").on(r);
        });
        s.on("/vehicle/license", this::upload);
        s.on("/vehicle/add-driver", r -> {
            Map<String, Object> v = find(r, "vehicles", r.l("enterprise_vehicle_id"));
            Map<String, Object> u = userBy(r.s("mobile"));
            Map<String, Object> d = db.add("drivers", map("scope", r.scope(), "vehicle_id", v.get("id"), "driver", r.s("driver"),
                    "mobile", r.s("mobile"), "driver_id", u == null ? 0 : u.get("id"), "status", 0));
            v.put("updated_at", Db.now());
            return vehicleDrivers(v.get("id")).stream().filter(x -> x.get("id").equals(d.get("id"))).collect(Collectors.toList());
        });
        s.on("/vehicle/modify-driver", r -> {
            Map<String, Object> d = find(r, "drivers", r.id("enterprise_driver_id", "id"));
            for (String k : new String[]{"driver", "mobile"}) if (r.has(k)) d.put(k, r.s(k));
            return ok();
        });
        s.on("/vehicle/delete-driver", delete("drivers", "enterprise_driver_id", "id"));
        s.on("/vehicle/verify-driver", set("drivers", "enterprise_driver_id", "status", 1));
        s.on("/vehicle/repeal-verify-driver", set("drivers", "enterprise_driver_id", "status", 0));

        // ---- 城市 ----
        s.on("/location/city-suggest", r -> ((List<?>) s.dicts.get("cities")).stream()
                .filter(c -> Db.contains(((Map<?, ?>) c).get("city"), r.s("q"))).collect(Collectors.toList()));
    }

    /** 通知设置：GET 取当前设置；POST notify[n] / setting[x] / frequency[k] 改对应项 */
    @SuppressWarnings("unchecked")
    private Object notifySettings(Req r) {
        Map<String, Object> n = (Map<String, Object>) r.user.get("notify");
        if (n == null) {
            n = Server.GSON.fromJson(Server.GSON.toJson(s.dicts.get("notify")), LinkedHashMap.class);
            r.user.put("notify", n);
        }
        for (String group : new String[]{"notify", "setting", "frequency"}) {
            if (!(r.p.get(group) instanceof Map)) continue;
            Map<String, Object> target = (Map<String, Object>) n.get(group);
            for (Map.Entry<String, Object> e : ((Map<String, Object>) r.p.get(group)).entrySet()) {
                String v = str(e.getValue());
                if (group.equals("frequency")) target.put(e.getKey(), num(v));
                else if (group.equals("notify")) target.put(e.getKey(), Boolean.parseBoolean(v));
                else target.put(e.getKey(), map("state", Boolean.parseBoolean(v)));
            }
        }
        return n;
    }
}
