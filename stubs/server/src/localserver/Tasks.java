package localserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static localserver.Db.dbl;
import static localserver.Db.map;
import static localserver.Db.num;
import static localserver.Db.str;
import static localserver.Server.fail;

/**
 * Part of the local server stand-in: tasks (create, send, accept, retract, handover, rating, event
 * log), schedules, shares, pictures, tracks and the statistics computed from the stored tasks.
 * Status: 10 pending, 13 received (not accepted), 15 sent, 20 scheduled, 30 in transit, 40 done;
 * active_state: 0 not accepted, 1 accepted, 2 passed on (the receiver accepted it); rate_status: 10 unrated, 40 rated.
 */
class Tasks {
    private static final String[] SEARCH_FIELDS = {"", "orderno", "name", "seller", "buyer", "start_city", "end_city"};
    private static final String[][] RANGES = {{"plan_receive_start", "plan_receive_end", "pickup_time"},
            {"plan_arrival_start", "plan_arrival_end", "delivery_time"},
            {"real_receive_start", "real_receive_end", "real_pickup_time"},
            {"real_arrival_start", "real_arrival_end", "real_delivery_time"},
            {"sent_start", "sent_end", "dispatched_at"}, {"create_start", "create_end", "created_at"},
            {"start_date", "end_date", "pickup_time"}, {"date_start", "date_end", "pickup_time"},
            {"time_start", "time_end", "created_at"}};

    private final Server s;
    private final Db db;
    private final Api api;
    private final Random random = new Random();

    Tasks(Server s, Api api) {
        this.s = s;
        this.db = s.db;
        this.api = api;
    }

    // ---- 任务记录 ----

    private Map<String, Object> task(long id) {
        Map<String, Object> t = db.get("tasks", id);
        if (t == null) throw Api.missing("任务");
        return t;
    }

    /** 本人持有的任务 */
    private Map<String, Object> own(Req r, long id) {
        Map<String, Object> t = task(id);
        if (num(t.get("owner")) != r.uid()) throw Api.missing("任务");
        return t;
    }

    private static Server.Fail state(String msg) {
        return fail(400, 40001, msg);
    }

    /** 同一源任务经发送产生的全部任务 */
    private List<Map<String, Object>> chain(Map<String, Object> t) {
        return db.all("tasks", x -> num(x.get("root_id")) == num(t.get("root_id")));
    }

    private void fill(Req r, Map<String, Object> t) {
        for (String k : new String[]{"quantity", "goods_id", "type", "receipts"}) if (t.containsKey(k)) t.put(k, num(t.get(k)));
        for (String k : new String[]{"weight", "volume"}) if (t.containsKey(k)) t.put(k, dbl(t.get(k)));
        for (String k : new String[]{"pickup_time", "delivery_time"}) if (t.containsKey(k)) t.put(k, Db.time(str(t.get(k)), false));
        Map<String, Object> shipper = api.userBy(str(t.get("shphone"))), consignee = api.userBy(str(t.get("cophone")));
        t.put("shipper_id", shipper == null ? 0 : shipper.get("id"));
        t.put("consignee_id", consignee == null ? 0 : consignee.get("id"));
        t.put("updated_at", Db.now());
        // 表单不带货物类别：取货物档案的类别，没有档案为 0
        if (!t.containsKey("type")) {
            Map<String, Object> g = db.get("goods", num(t.get("goods_id")));
            t.put("type", g == null ? 0 : num(g.get("type")));
        }
    }

    @SuppressWarnings("unchecked")
    private List<Object> favs(Req r) {
        return (List<Object>) r.user.computeIfAbsent("favs", k -> new ArrayList<>());
    }

    Map<String, Object> view(Req r, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        long id = num(t.get("id")), status = num(t.get("status"));
        boolean mine = num(t.get("owner")) == r.uid(), accepted = num(t.get("active_state")) == 1;
        v.remove("chcode");
        v.put("taskid", id);
        v.put("detail_id", id);
        v.put("goods_share_id", id);
        v.put("goods_name", t.get("name"));
        // 已发送列表（MyTaskSend）的发送时间
        v.put("dispatched_time", t.get("dispatched_at"));
        v.put("is_fav", favs(r).contains(id) ? 1 : 0);
        v.put("r_edit", mine && status == 10 ? 1 : 0);
        v.put("r_delete", mine && (status == 10 || status == 40) ? 1 : 0);
        v.put("r_send", mine && accepted && status == 10 ? 1 : 0);
        v.put("r_rollin", mine && num(t.get("enterprise_id")) == 0 ? 1 : 0);
        v.put("r_retract", num(t.get("puser_id")) == r.uid() && !accepted ? 1 : 0);
        v.put("r_cooperate", mine ? 1 : 0);
        v.put("shipper_photo", api.avatar(db.get("users", num(t.get("shipper_id")))));
        v.put("consignee_photo", api.avatar(db.get("users", num(t.get("consignee_id")))));
        Map<String, Object> sc = db.get("schedules", num(t.get("schedule_id")));
        v.put("plate_number", sc == null ? "" : sc.get("plate_number"));
        v.put("driver", sc == null ? "" : sc.get("driver"));
        Map<String, Object> target = db.get("users", num(t.get("ruser_id"))), e = db.get("enterprises", num(t.get("r_enterprise_id")));
        v.put("target_name", e != null ? e.get("name") : api.name(target));
        v.put("target_type", e != null ? 2 : 1);
        v.put("target_logo", e != null ? str(e.get("logo")) : api.avatar(target));
        v.put("from_name", api.name(db.get("users", num(t.get("puser_id")))));
        return v;
    }

    private Map<String, Object> detail(Req r, Map<String, Object> t) {
        Map<String, Object> v = view(r, t);
        Map<String, Object> e = db.get("enterprises", num(t.get("enterprise_id")));
        v.put("enterprise_name", e == null ? "" : e.get("name"));
        v.put("enterprise_logo", e == null ? "" : str(e.get("logo")));
        v.put("shipperInfo", map("id", t.get("shipper_id"), "seller", str(t.get("seller")), "shphone", str(t.get("shphone")),
                "photo_id", v.get("shipper_photo"), "nickname", str(t.get("seller")), "name", str(t.get("seller"))));
        v.put("consigneeInfo", map("id", t.get("consignee_id"), "buyer", str(t.get("buyer")), "cophone", str(t.get("cophone")),
                "photo_id", v.get("consignee_photo"), "nickname", str(t.get("buyer")), "name", str(t.get("buyer"))));
        v.put("visibleTasks", chain(t).stream().filter(x -> x != t).map(x -> {
            Map<String, Object> c = view(r, x);
            c.put("consigneeInfo", v.get("consigneeInfo"));
            return c;
        }).collect(Collectors.toList()));
        return v;
    }

    /** 事件日志；类型见 TaskEventAdapter（0 创建 2 发送 3 调度 5 接受 6 取消调度 8 撤回 9 提货 10 到货 15 照片 ...） */
    private void log(Req r, Map<String, Object> t, int type, Object... meta) {
        Map<String, Object> m = map("pickup_time", t.get("pickup_time"), "delivery_time", t.get("delivery_time"),
                "op_role", 3, "source", 2, "memo", str(t.get("memo")), "address", "", "location", "");
        m.putAll(map(meta));
        Map<String, Object> sc = db.get("schedules", num(t.get("schedule_id")));
        db.add("logs", map("task_id", t.get("id"), "type", type, "created_at", Db.now(),
                "plan_at", type == 10 || type == 20 ? t.get("delivery_time") : t.get("pickup_time"),
                "cuser_name", api.name(r.user), "address", m.get("address"), "location", m.get("location"),
                "schedule", map("driver", sc == null ? "" : sc.get("driver"), "plate_number", sc == null ? "" : sc.get("plate_number")),
                "task_meta", m, "total", num(m.get("total"))));
    }

    private void chainSet(Map<String, Object> t, Object... kv) {
        for (Map<String, Object> x : chain(t)) {
            x.putAll(map(kv));
            x.put("updated_at", Db.now());
        }
    }

    /** 提货（1）/ 到货（2）交接：整条任务链一起变更状态并记日志 */
    private void handover(Req r, Map<String, Object> t, long type) {
        long status = num(t.get("status")), now = Db.now();
        String at = r.has("latitude") ? r.s("latitude") + "," + r.s("longitude") : "";
        if (type == 1) {
            if (status >= 30 || num(t.get("active_state")) != 1) throw state("当前状态不能提货交接");
            chainSet(t, "status", 30, "real_pickup_time", now, "started_at", now);
        } else {
            if (status != 30) throw state("当前状态不能到货交接");
            chainSet(t, "status", 40, "real_delivery_time", now, "finished_at", now);
        }
        for (Map<String, Object> x : chain(t)) log(r, x, type == 1 ? 9 : 10, "location", at, "source", 2);
    }

    /** 任务的交接码（交接二维码的内容）：交接时用掉，下次另发 */
    private String chcode(Map<String, Object> t) {
        return (String) t.computeIfAbsent("chcode", k -> String.format("%06d", random.nextInt(1000000)));
    }

    private void schedule(Req r, Map<String, Object> t, Map<String, Object> sc) {
        long status = num(t.get("status"));
        if (status != 10 && status != 20 || num(t.get("active_state")) != 1) throw state("当前状态不能调度");
        t.put("schedule_id", sc.get("id"));
        chainSet(t, "status", 20);
        log(r, t, 3);
    }

    private void unschedule(Req r, Map<String, Object> t) {
        if (num(t.get("status")) != 20) throw state("当前状态不能取消调度");
        Map<String, Object> sc = db.get("schedules", num(t.get("schedule_id")));
        log(r, t, 6, "driver", sc.get("driver"), "plate_number", sc.get("plate_number"));
        t.put("schedule_id", 0);
        chainSet(t, "status", 10);
    }

    // ---- 列表 ----

    private boolean inRanges(Req r, Map<String, Object> t) {
        for (String[] g : RANGES) {
            long v = num(t.get(g[2]));
            if (r.has(g[0]) && v < Db.time(r.s(g[0]), false) || r.has(g[1]) && v > Db.time(r.s(g[1]), true)) return false;
        }
        return true;
    }

    private boolean matches(Req r, Map<String, Object> t) {
        long st = r.l("status"), ts = num(t.get("status"));
        if (st > 0 && st != ts && !(st == 15 && ts == 13)) return false;
        if (r.l("source") > 0 && r.l("source") != (num(t.get("parent_id")) == 0 ? 1 : 2)) return false;
        for (String k : new String[]{"active_state", "rate_status"}) if (r.has(k) && r.l(k) != num(t.get(k))) return false;
        if (r.has("is_receipts") && (r.l("is_receipts") > 0) != (num(t.get("receipts")) > 0)) return false;
        for (String k : new String[]{"start_city", "end_city", "seller"}) if (!Db.contains(t.get(k), r.s(k))) return false;
        // 收货方：填的公司名，或联系人选择填入的手机号
        if (!Db.contains(t.get("buyer"), r.s("buyer")) && !Db.contains(t.get("cophone"), r.s("buyer"))) return false;
        if (r.has("q") && !search(t, r.s("q"), 0)) return false;
        return inRanges(r, t);
    }

    private static boolean search(Map<String, Object> t, String q, int field) {
        for (int i = 1; i < SEARCH_FIELDS.length; i++) {
            if ((field == 0 || field == i) && Db.contains(t.get(SEARCH_FIELDS[i]), q)) return true;
        }
        return false;
    }

    private List<Map<String, Object>> tasks(Req r, Predicate<Map<String, Object>> base) {
        List<Map<String, Object>> list = db.all("tasks", t -> base.test(t) && matches(r, t));
        return Db.sort(r, list, "created_at").stream().map(t -> view(r, t)).collect(Collectors.toList());
    }

    private Server.H paged(Function<Req, Predicate<Map<String, Object>>> base) {
        return r -> Db.page(r, tasks(r, base.apply(r)));
    }

    /** active 1：已接受的（含已转给下家、对方已接受的 2） */
    private Predicate<Map<String, Object>> mine(Req r, int active) {
        return t -> num(t.get("owner")) == r.uid() && (active == 1 ? num(t.get("active_state")) >= 1 : num(t.get("active_state")) == active);
    }

    // ---- 调度单 ----

    private List<Map<String, Object>> scheduleTasks(Map<String, Object> sc) {
        return db.all("tasks", t -> num(t.get("schedule_id")) == num(sc.get("id")));
    }

    private Map<String, Object> scheduleView(Req r, Map<String, Object> sc) {
        List<Map<String, Object>> ts = scheduleTasks(sc);
        Map<String, Object> v = new LinkedHashMap<>(sc);
        // 列表去掉末 3 个字符（秒）显示到分
        v.put("created_at", Db.date("yyyy-MM-dd HH:mm:ss", num(sc.get("created_at"))));
        v.put("updated_at", Db.date("yyyy-MM-dd HH:mm", num(sc.get("updated_at"))));
        for (String k : new String[]{"quantity", "weight", "volume"}) {
            String sum = str(ts.stream().mapToDouble(t -> dbl(t.get(k))).sum());
            v.put(k, sum);
            v.put("total_" + k, sum);
        }
        Map<String, Object> driver = api.userBy(str(sc.get("driver_mobile")));
        v.put("driver_id", driver == null ? 0 : driver.get("id"));
        v.put("driver_photo", api.avatar(driver));
        v.put("driver_name", sc.get("driver"));
        v.put("r_edit", 1);
        v.put("r_delete", 1);
        v.put("r_edit_driver", 1);
        v.put("total_driver_task", ts.size());
        v.put("driver_tasks", ts.stream().map(t -> map("orderno", t.get("orderno"), "goods_name", t.get("name"),
                "quantity", t.get("quantity"), "weight", t.get("weight"), "volume", t.get("volume"))).collect(Collectors.toList()));
        // 调度详情的行：type 为行的种类（TaskInfo.TYPE_TASK），不是货物类别
        v.put("taskInfos", ts.stream().map(t -> view(r, t)).peek(x -> x.put("type", 1)).collect(Collectors.toList()));
        Map<String, Object> c = db.get("users", num(sc.get("cuser")));
        v.put("cuser_name", api.name(c));
        v.put("cuser_mobile", c == null ? "" : c.get("mobile"));
        v.put("cuser_photo", api.avatar(c));
        return v;
    }

    // ---- 分享 ----

    private Map<String, Object> share(Req r, long taskId) {
        for (Map<String, Object> sh : db.col("shares").values()) {
            if (num(sh.get("owner")) == r.uid() && num(sh.get("task_id")) == taskId) return sh;
        }
        return null;
    }

    private List<Map<String, Object>> members(Map<String, Object> sh) {
        return db.all("members", m -> num(m.get("share_id")) == num(sh.get("id")));
    }

    private void addMember(Req r, Map<String, Object> sh, Map<String, Object> t, int type, long id, String name, String mobile, String photo) {
        db.add("members", map("share_id", sh.get("id"), "receiver_type", type, "receiver_id", id, "receiver_name", name,
                "receiver_mobile", mobile, "receiver_photo", photo, "updated_at", Db.date("yyyy-MM-dd HH:mm:ss", Db.now())));
        Map<String, Object> meta = map("taskid", t.get("id"), "goods_name", t.get("name"), "start_city", t.get("start_city"),
                "end_city", t.get("end_city"), "quantity", t.get("quantity"), "weight", t.get("weight"), "volume", t.get("volume"),
                "pickup_time", t.get("pickup_time"), "delivery_time", t.get("delivery_time"), "items", new ArrayList<>(),
                "from_enterprise", map("name", str(api.enterpriseOf(r.user) == null ? "" : api.enterpriseOf(r.user).get("name"))));
        List<Long> to = new ArrayList<>();
        if (type == 2 && id > 0) to.add(id);
        if (type == 1) for (Map<String, Object> e : db.all("employees", e -> num(e.get("enterprise_id")) == id
                && num(e.get("status")) == 1)) to.add(num(e.get("user_id")));
        for (long u : to) if (u != r.uid()) api.message(r.uid(), u, 501, meta).put("business_id", t.get("id"));
    }

    /** 分享给企业（enterprise_id[i]）、手机号（mobile / mobile[i]）或分组（tag_id[i]）；receiver_type 1 企业、2 个人 */
    private Object addShares(Req r, List<Long> taskIds) {
        for (long id : taskIds) {
            Map<String, Object> t = own(r, id);
            Map<String, Object> sh = share(r, id);
            if (sh == null) sh = db.add("shares", map("owner", r.uid(), "task_id", id, "enterprise_id", r.user.get("enterprise_id"),
                    "created_at", Db.now()));
            for (long eid : r.ids("enterprise_id")) {
                Map<String, Object> e = db.get("enterprises", eid);
                if (e == null) throw Api.missing("企业");
                addMember(r, sh, t, 1, eid, str(e.get("name")), "", str(e.get("logo")));
            }
            List<String> mobiles = r.list("mobile").stream().map(Db::str).collect(Collectors.toList());
            for (long g : r.ids("tag_id")) {
                Map<String, Object> grp = db.get("groups", g);
                if (grp != null) for (Object u : (List<?>) grp.get("members")) mobiles.add(str(db.get("users", num(u)).get("mobile")));
            }
            for (String mobile : mobiles) {
                Map<String, Object> u = api.userBy(mobile);
                addMember(r, sh, t, 2, u == null ? 0 : num(u.get("id")), u == null ? mobile : api.name(u), mobile, api.avatar(u));
            }
        }
        return Api.ok();
    }

    private Map<String, Object> shareView(Req r, Map<String, Object> sh) {
        Map<String, Object> v = view(r, task(num(sh.get("task_id"))));
        List<Map<String, Object>> ms = members(sh);
        v.put("created_at", sh.get("created_at"));
        v.put("members", ms.stream().map(m -> map("id", m.get("receiver_id"), "member_type", m.get("receiver_type"),
                "photo", m.get("receiver_photo"))).collect(Collectors.toList()));
        v.put("members_avatar", ms.stream().map(m -> m.get("receiver_photo")).collect(Collectors.toList()));
        v.put("total_members", ms.size());
        return v;
    }

    // ---- 照片、轨迹 ----

    private Map<String, Object> picture(Map<String, Object> p, Map<String, Object> t) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.put("picture_id", p.get("id"));
        v.put("picture_url", ((Map<?, ?>) p.get("file")).get("urls"));
        v.put("real_delivery_time", t.get("real_delivery_time"));
        // 上传者（照片查看页的头像、只能删自己的）；count 由轨迹页按位置分组时填
        v.put("user_id_detail", map("id", p.get("owner"), "photo_id", api.avatar(db.get("users", num(p.get("owner"))))));
        // 拍摄时间按文字显示；上传不带城市和地址
        v.put("took_at", Db.date("yyyy-MM-dd HH:mm:ss", num(p.get("took_at"))));
        v.put("city", "");
        v.put("address", "");
        return v;
    }

    private List<Map<String, Object>> pictures(Map<String, Object> t, String type) {
        return db.all("pictures", p -> num(p.get("task_id")) == num(t.get("id")) && (type.isEmpty() || type.equals(str(p.get("type")))))
                .stream().map(p -> picture(p, t)).collect(Collectors.toList());
    }

    /** 轨迹：任务记录的 points，没有时取调度司机在提货后（至送达）上传的定位点 */
    private Map<String, Object> track(Map<String, Object> t) {
        Map<String, Object> sc = db.get("schedules", num(t.get("schedule_id")));
        Map<String, Object> d = sc == null ? null : api.userBy(str(sc.get("driver_mobile")));
        long from = num(t.get("real_pickup_time")), to = num(t.get("real_delivery_time")) > 0 ? num(t.get("real_delivery_time")) : Long.MAX_VALUE;
        List<?> points = t.get("points") instanceof List ? (List<?>) t.get("points") : d == null || from == 0 ? new ArrayList<>()
                : db.all("locations", l -> num(l.get("uid")) == num(d.get("id")) && num(l.get("time")) >= from && num(l.get("time")) <= to)
                .stream().sorted(Comparator.comparingLong(l -> num(l.get("time")))).map(l -> l.get("point")).collect(Collectors.toList());
        List<?> gps = points.stream().filter(p -> num(((List<?>) p).get(4)) < 2).collect(Collectors.toList());
        double[] start = handoverAt(t, 9), end = handoverAt(t, 10);
        // 不分段：点连成一条线，polyJumpList 给这一条线的颜色
        return map("locList", points, "segSeperateList", new ArrayList<>(),
                "polyJumpList", points.isEmpty() ? new ArrayList<>() : List.of(map("strokeColor", "#1E8CF0")),
                "firstLocTime", t.get("real_pickup_time"), "lastLocTime", t.get("real_delivery_time"),
                "startAddress", str(t.get("pickup_address")), "endAddress", str(t.get("delivery_address")), "logs", new ArrayList<>(),
                "markList", marks(t, points), "markListGPS", marks(t, gps),
                "transportInfo", map("taskid", t.get("id"), "plate_number", sc == null ? "" : sc.get("plate_number"),
                        "driver_name", sc == null ? "" : sc.get("driver"), "driver_mobile", sc == null ? "" : sc.get("driver_mobile"),
                        "driver_photo", "", "pickup_time", t.get("pickup_time"), "delivery_time", t.get("delivery_time"),
                        "real_pickup_time", t.get("real_pickup_time"), "real_delivery_time", t.get("real_delivery_time"),
                        "fromaddress", str(t.get("pickup_address")), "toaddress", str(t.get("delivery_address")),
                        "start_city_name", str(t.get("start_city")), "terminal_city_name", str(t.get("end_city")),
                        "status", t.get("status"), "transit_station", stations(t), "start_lat_baidu", start[0],
                        "start_lng_baidu", start[1], "end_lat_baidu", end[0], "end_lng_baidu", end[1]));
    }

    /**
     * 轨迹上的定位标记（TracingActivity、OverlayView）：第一点为定位起点（type 0），最后一点在到货后为定位终点（type 1）、
     * 之前为最新位置（type 2）；键 "0" 为最新一点，带速度 spe。markListGPS 只用 GPS 定位（来源小于 2）的点
     */
    private static Map<String, Object> marks(Map<String, Object> t, List<?> points) {
        if (points.isEmpty()) return map();
        List<?> first = (List<?>) points.get(0), last = (List<?>) points.get(points.size() - 1);
        return map("0", mark(last, 2), "1", mark(first, 0), "2", mark(last, num(t.get("real_delivery_time")) > 0 ? 1 : 2));
    }

    /** 轨迹点 [纬度, 经度, 地址, 时间, 来源, 速度]（百度坐标）的标记 */
    private static Map<String, Object> mark(List<?> p, int type) {
        return map("t", num(p.get(3)), "addr", str(p.get(2)), "lat_baidu", dbl(p.get(0)), "lng_baidu", dbl(p.get(1)),
                "spe", p.size() > 5 ? str(p.get(5)) : "0", "type", type);
    }

    /** 提货（日志 9）或到货（10）交接的位置：应用传 GPS 坐标，答百度坐标；没有为 0 */
    private double[] handoverAt(Map<String, Object> t, int type) {
        String[] at = db.all("logs", l -> num(l.get("task_id")) == num(t.get("id")) && num(l.get("type")) == type
                && !str(l.get("location")).isEmpty()).stream().reduce((a, b) -> b).map(l -> str(l.get("location")).split(",")).orElse(null);
        return at == null ? new double[2] : baidu(dbl(at[0]), dbl(at[1]));
    }

    /** GPS（WGS-84）→ GCJ-02 → 百度 BD-09，公开的换算公式 */
    private static double[] baidu(double lat, double lng) {
        double x = lng - 105, y = lat - 35, rad = Math.toRadians(lat), a = 6378245.0, ee = 0.00669342162296594323;
        double magic = 1 - ee * Math.sin(rad) * Math.sin(rad), pi = Math.PI;
        double dLat = -100 + 2 * x + 3 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
                + (20 * Math.sin(y * pi) + 40 * Math.sin(y / 3 * pi)) * 2 / 3 + (160 * Math.sin(y / 12 * pi) + 320 * Math.sin(y * pi / 30)) * 2 / 3;
        double dLng = 300 + x + 2 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + (20 * Math.sin(6 * x * pi) + 20 * Math.sin(2 * x * pi)) * 2 / 3
                + (20 * Math.sin(x * pi) + 40 * Math.sin(x / 3 * pi)) * 2 / 3 + (150 * Math.sin(x / 12 * pi) + 300 * Math.sin(x / 30 * pi)) * 2 / 3;
        double gLat = lat + dLat * 180 / ((a * (1 - ee)) / (magic * Math.sqrt(magic)) * pi);
        double gLng = lng + dLng * 180 / (a / Math.sqrt(magic) * Math.cos(rad) * pi);
        double z = Math.sqrt(gLng * gLng + gLat * gLat) + 0.00002 * Math.sin(gLat * pi * 3000 / 180);
        double theta = Math.atan2(gLat, gLng) + 0.000003 * Math.cos(gLng * pi * 3000 / 180);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> stations(Map<String, Object> t) {
        return (List<Map<String, Object>>) t.computeIfAbsent("stations", k -> new ArrayList<>());
    }

    /** 中转点：时间存为秒，并带 TransitStation 的字段名 */
    private static Map<String, Object> station(Map<String, Object> st) {
        for (String k : new String[]{"arrival_time", "delivery_time"}) st.put(k, Db.time(str(st.get(k)), false));
        st.put("city_name", st.get("city"));
        st.put("send_time", st.get("delivery_time"));
        return st;
    }

    private Map<String, Object> station(Req r, long id) {
        for (Map<String, Object> t : db.all("tasks", t -> num(t.get("owner")) == r.uid())) {
            for (Map<String, Object> st : stations(t)) if (num(st.get("id")) == id) return st;
        }
        throw Api.missing("中转点");
    }

    /** 监控的一行：调度单的司机和他最新上传的定位；t 为运输中的任务（status 1 正常、2 延迟到货），没有时 status 0 */
    private Map<String, Object> monitored(Map<String, Object> sc, Map<String, Object> t) {
        Map<String, Object> d = api.userBy(str(sc.get("driver_mobile")));
        List<?> at = d == null ? null : db.all("locations", l -> num(l.get("uid")) == num(d.get("id"))).stream()
                .max(Comparator.comparingLong(l -> num(l.get("time")))).map(l -> (List<?>) l.get("point")).orElse(null);
        // 上传的定位不带地址（这里不做逆地理编码），地址答坐标
        String address = at == null ? "" : str(at.get(2)).isEmpty() ? at.get(0) + "," + at.get(1) : str(at.get(2));
        return map("driver_id", d == null ? 0 : d.get("id"), "name", sc.get("driver"), "mobile", sc.get("driver_mobile"),
                "carrier", sc.get("plate_number"), "status", t == null ? 0 : num(t.get("delivery_time")) < Db.now() ? 2 : 1,
                "type", t == null ? 3 : 1, "specimen_task_id", t == null ? 0 : t.get("id"), "carrier_id", sc.get("id"),
                "located_at", at == null ? 0 : num(at.get(3)), "address", address, "lat_baidu", at == null ? 0 : dbl(at.get(0)),
                "lng_baidu", at == null ? 0 : dbl(at.get(1)), "carrier_photo", api.avatar(d));
    }

    // ---- 统计 ----

    private List<Map<String, Object>> active(Req r) {
        return db.all("tasks", mine(r, 1));
    }

    private static String day(Object seconds) {
        return Db.date("yyyy-MM-dd", num(seconds));
    }

    private static List<String> days(Req r) {
        List<String> out = new ArrayList<>();
        for (long t = Db.time(r.s("start_date"), false); t > 0 && t <= Db.time(r.s("end_date"), true) && out.size() < 4000; t += 86400) {
            out.add(day(t));
        }
        return out;
    }

    /** 每天一项：按 dayOf 取日期，满足 f 的任务由 value 累加 */
    private Map<String, Object> perDay(List<String> days, List<Map<String, Object>> ts, String dayOf,
                                       Predicate<Map<String, Object>> f, Function<Map<String, Object>, Double> value) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String d : days) {
            double sum = ts.stream().filter(t -> d.equals(day(t.get(dayOf))) && f.test(t)).mapToDouble(value::apply).sum();
            out.put(d, sum == Math.rint(sum) ? (Object) (long) sum : sum);
        }
        return out;
    }

    private static double one(Map<String, Object> t) {
        return 1;
    }

    private static boolean late(Map<String, Object> t, String real, String plan) {
        return num(t.get(real)) > 0 && num(t.get(real)) > num(t.get(plan));
    }

    @SuppressWarnings("unchecked")
    private static boolean badRate(Map<String, Object> t) {
        Object ri = t.get("rate_info");
        return ri instanceof Map && ((Map<String, Object>) ri).values().stream().anyMatch(v -> v instanceof Number && num(v) > 0 && num(v) < 3);
    }

    /** 个人统计：{sum, avg, max, min, level, rank}，在全部用户中比较 */
    private Map<String, Object> stat(Req r, Function<Long, Integer> count) {
        List<Integer> all = db.col("users").keySet().stream().map(count).collect(Collectors.toList());
        int sum = count.apply(r.uid()), max = all.stream().mapToInt(i -> i).max().orElse(0);
        return map("sum", sum, "avg", all.stream().mapToInt(i -> i).average().orElse(0),
                "max", max, "min", all.stream().mapToInt(i -> i).min().orElse(0),
                "level", max == 0 ? 0 : (double) sum / max, "rank", 1 + all.stream().filter(i -> i > sum).count());
    }

    void install() {
        // ---- 任务 ----
        s.on("/task/create-task", r -> {
            Map<String, Object> t = r.fields();
            t.remove("id");
            fill(r, t);
            t.putAll(map("owner", r.uid(), "cuser", r.uid(), "enterprise_id", num(r.user.get("enterprise_id")), "parent_id", 0,
                    "prev_taskid", 0, "puser_id", 0, "ruser_id", 0, "status", 10, "active_state", 1, "create_type", 1, "source", 1,
                    "rate_status", 10, "schedule_id", 0, "created_at", Db.now(), "dispatched_at", 0, "real_pickup_time", 0,
                    "real_delivery_time", 0, "startmode", 0, "endmode", 0));
            db.add("tasks", t);
            t.put("root_id", t.get("id"));
            log(r, t, 0);
            return map("id", t.get("id"));
        });
        s.on("/task/alter", r -> {
            Map<String, Object> t = own(r, r.l("id"));
            if (num(t.get("status")) != 10) throw state("任务已发送或已调度，不能修改");
            Map<String, Object> f = r.fields();
            f.remove("id");
            t.putAll(f);
            fill(r, t);
            return Api.ok();
        });
        s.on("/task/info", r -> {
            Map<String, Object> v = detail(r, task(r.id("id", "taskid")));
            // need_real_time=0：计划时间按文字答（编辑表单拆成日期和时刻）
            if ("0".equals(r.s("need_real_time"))) {
                for (String k : new String[]{"pickup_time", "delivery_time"}) v.put(k, Db.date("yyyy-MM-dd HH:mm", num(v.get(k))));
            }
            return v;
        });
        s.on("/task/task-status", r -> {
            Map<String, Object> t = task(r.id("id", "taskid"));
            return map("id", t.get("id"), "taskid", t.get("id"), "status", t.get("status"), "active_state", t.get("active_state"));
        });
        s.on("/task/delete-task", r -> {
            for (long id : r.ids("id")) {
                Map<String, Object> t = own(r, id);
                if (num(t.get("status")) != 10 && num(t.get("status")) != 40) throw state("任务进行中，不能删除");
                db.remove("tasks", id);
            }
            return Api.ok();
        });
        s.on("/task/send", r -> {
            Map<String, Object> to;
            Map<String, Object> e = null;
            if (r.has("enterprise_id")) {
                e = db.get("enterprises", r.l("enterprise_id"));
                long eid = r.l("enterprise_id");
                Map<String, Object> admin = db.all("employees", m -> num(m.get("enterprise_id")) == eid && num(m.get("role_id")) == 1
                        && num(m.get("status")) == 1).stream().findFirst().orElse(null);
                if (e == null || admin == null) throw Api.missing("企业");
                to = db.get("users", num(admin.get("user_id")));
            } else {
                to = api.userBy(r.s("mobile"));
                if (to == null) throw Api.missing("接收用户");
            }
            if (num(to.get("id")) == r.uid()) throw state("不能发送给自己");
            for (long id : r.ids("id", "taskids")) {
                Map<String, Object> t = own(r, id);
                if (num(t.get("status")) != 10 || num(t.get("active_state")) != 1) throw state("只有待处理的任务可以发送");
                Map<String, Object> c = new LinkedHashMap<>(t);
                c.remove("id");
                c.remove("stations");
                c.putAll(map("owner", to.get("id"), "enterprise_id", e != null ? e.get("id") : to.get("enterprise_id"),
                        "parent_id", id, "prev_taskid", id, "puser_id", r.uid(), "ruser_id", to.get("id"),
                        "r_enterprise_id", e == null ? 0 : e.get("id"), "status", 13, "active_state", 0, "create_type", 2,
                        "source", 2, "memo", r.has("memo") ? r.s("memo") : str(t.get("memo")), "dispatched_at", Db.now(),
                        "created_at", Db.now(), "updated_at", Db.now(), "schedule_id", 0));
                db.add("tasks", c);
                t.putAll(map("status", 15, "dispatched_at", Db.now(), "ruser_id", to.get("id"), "updated_at", Db.now()));
                Object receiver = e != null ? map("name", e.get("name")) : null;
                log(r, t, 2, "receiver", api.name(to), "receiver_enterprise", receiver);
                Map<String, Object> mine = api.enterpriseOf(r.user);
                log(r, c, 201, "sender_enterprise", mine == null ? null : map("name", mine.get("name")));
                // 业务消息 300（收到发送）给接收人
                api.message(r.uid(), num(to.get("id")), 300, map("taskid", c.get("id"), "goods_name", t.get("name"),
                        "start_city", t.get("start_city"), "end_city", t.get("end_city"), "quantity", t.get("quantity"),
                        "weight", t.get("weight"), "volume", t.get("volume"), "pickup_time", day(t.get("pickup_time")),
                        "delivery_time", day(t.get("delivery_time")), "items", new ArrayList<>(),
                        "from_enterprise", mine == null ? null : map("name", mine.get("name")))).put("business_id", c.get("id"));
            }
            return Api.ok();
        });
        s.on("/task/accept", r -> {
            for (long id : r.ids("id")) {
                Map<String, Object> t = own(r, id);
                if (num(t.get("active_state")) != 0) throw state("任务已接受");
                t.putAll(map("active_state", 1, "status", 10, "received_time", Db.now(), "updated_at", Db.now()));
                if (r.has("enterprise_id")) t.put("enterprise_id", r.l("enterprise_id"));
                Map<String, Object> e = api.enterpriseOf(r.user);
                Object[] meta = {"receiver", api.name(r.user), "receiver_enterprise", e == null ? null : map("name", e.get("name"))};
                log(r, t, 5, meta);
                Map<String, Object> parent = db.get("tasks", num(t.get("parent_id")));
                if (parent != null) {
                    parent.put("active_state", 2);
                    log(r, parent, 5, meta);
                }
            }
            return Api.ok();
        });
        s.on("/task/retract", r -> {
            Map<String, Object> c = task(r.l("id"));
            if (num(c.get("puser_id")) != r.uid()) throw Api.missing("任务");
            if (num(c.get("active_state")) != 0) throw state("对方已接受，不能撤回");
            db.remove("tasks", num(c.get("id")));
            Map<String, Object> t = task(num(c.get("parent_id")));
            t.putAll(map("status", 10, "ruser_id", 0, "dispatched_at", 0, "updated_at", Db.now()));
            log(r, t, 8);
            return Api.ok();
        });
        s.on("/task/roll-in", r -> {
            Map<String, Object> t = own(r, r.l("id"));
            long eid = r.has("enterprise_id") ? r.l("enterprise_id") : num(r.user.get("enterprise_id"));
            if (api.memberships(r.uid()).stream().noneMatch(m -> num(m.get("enterprise_id")) == eid)) throw Api.missing("企业");
            t.put("enterprise_id", eid);
            log(r, t, 18);
            return Api.ok();
        });
        s.on("/task/received", paged(r -> mine(r, 1)));
        s.on("/task/track-list", paged(r -> mine(r, 1)));
        s.on("/task/transfer-task", paged(r -> mine(r, 1)));
        s.on("/task/wait-accepted", paged(r -> mine(r, 0)));
        s.on("/task/un-accept-tasks", paged(r -> mine(r, 0)));
        // 已发送的任务；ruser 按接收人手机号筛选
        s.on("/task/sent", paged(r -> t -> num(t.get("puser_id")) == r.uid()
                && (!r.has("ruser") || Db.contains(db.get("users", num(t.get("ruser_id"))).get("mobile"), r.s("ruser")))));
        s.on("/task/fav-list", paged(r -> t -> favs(r).contains(num(t.get("id")))));
        s.on("/task/un-handle-tasks", paged(r -> mine(r, 1).and(t -> {
            long st = num(t.get("status"));
            switch ((int) r.l("type")) {
                case 20: return st < 30;
                case 30: return st == 30;
                case 40: return st == 40 && num(t.get("rate_status")) == 10;
                default: return true;
            }
        })));
        s.on("/task/wait-deal-list", r -> Db.page(r, tasks(r, mine(r, 1).and(t -> num(t.get("status")) == 10)).stream().peek(v -> {
            v.put("left_quantity", v.get("quantity"));
            v.put("left_weight", v.get("weight"));
            v.put("left_volume", v.get("volume"));
        }).collect(Collectors.toList())));
        s.on("/task/search", r -> {
            int field = (int) r.l("t");
            Map<Long, List<Map<String, Object>>> groups = new TreeMap<>();
            for (Map<String, Object> t : active(r)) {
                if (search(t, r.s("q"), field)) groups.computeIfAbsent(num(t.get("enterprise_id")), k -> new ArrayList<>()).add(view(r, t));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<Long, List<Map<String, Object>>> g : groups.entrySet()) {
                Map<String, Object> e = db.get("enterprises", g.getKey());
                data.add(map("enterprise_id", g.getKey(), "name", e == null ? "个人" : e.get("name"), "tasks", g.getValue()));
            }
            return map("data", data);
        });
        s.on("/user/search-suggest", r -> {
            Map<String, Map<String, Object>> tips = new LinkedHashMap<>();
            for (Map<String, Object> t : active(r)) {
                for (int i = 1; i < SEARCH_FIELDS.length; i++) {
                    String v = str(t.get(SEARCH_FIELDS[i]));
                    if (r.has("wd") && v.contains(r.s("wd"))) {
                        Map<String, Object> tip = tips.computeIfAbsent(i + v, k -> map("q", v, "c", 0L));
                        tip.put("t", i);
                        tip.put("c", num(tip.get("c")) + 1);
                    }
                }
            }
            return tips.values().stream().limit(10).collect(Collectors.toList());
        });
        s.on("/user/address-suggest", r -> {
            // 收货方选择为 type 4（BusinessSelectActivity.RECEIVER），其余为发货方
            boolean shipper = r.l("type") != 4;
            Map<String, Map<String, Object>> seen = new LinkedHashMap<>();
            for (Map<String, Object> t : Db.sort(r, active(r), "created_at")) {
                String company = str(t.get(shipper ? "seller" : "buyer"));
                if (!company.isEmpty() && company.contains(r.s("company"))) seen.putIfAbsent(company, map("company", company,
                        "contacts", company, "phone", t.get(shipper ? "shphone" : "cophone"), "city", t.get(shipper ? "start_city" : "end_city"),
                        "address", t.get(shipper ? "pickup_address" : "delivery_address"), "photo_id", "", "status", 1));
            }
            return Db.page(r, new ArrayList<>(seen.values())).get("data");
        });

        // ---- 收藏、日志、评价 ----
        s.on("/task/add-fav", r -> {
            for (long id : r.ids("id")) if (!favs(r).contains(num(task(id).get("id")))) favs(r).add(id);
            return Api.ok();
        });
        s.on("/task/del-fav", r -> {
            for (long id : r.ids("id")) favs(r).remove((Object) id);
            return Api.ok();
        });
        s.on("/task/logs", r -> {
            Object id = task(r.l("id")).get("id");
            List<Map<String, Object>> logs = db.all("logs", l -> num(l.get("task_id")) == num(id));
            logs.sort((a, b) -> Long.compare(num(b.get("id")), num(a.get("id"))));
            return logs;
        });
        s.on("/task/custom-events", r -> task(r.l("id")).getOrDefault("custom_events", new ArrayList<>()));
        s.on("/task/add-task-rate", r -> {
            Map<String, Object> scores = map();
            for (String k : new String[]{"timely_delivery_score", "goods_status_score", "goods_quantity_score",
                    "transporation_requirement_score", "service_quality_score"}) scores.put(k, Math.max(1, Math.min(5, r.l(k))));
            scores.put("rated_at", Db.now());
            for (long id : r.ids("taskid")) {
                Map<String, Object> t = task(id);
                if (num(t.get("status")) != 40) throw state("任务完成后才能评价");
                if (num(t.get("rate_status")) != 10) throw state("任务已评价");
                t.put("rate_info", scores);
                t.put("rate_status", 40);
                log(r, t, 17);
            }
            return Api.ok();
        });
        s.on("/task/task-rate", r -> {
            Object ri = task(r.l("taskid")).get("rate_info");
            return ri != null ? ri : map("result", false);
        });
        s.on("/task/rate", r -> map("visible_tasks", chain(task(r.l("id"))).stream().map(t -> {
            Map<String, Object> sc = db.get("schedules", num(t.get("schedule_id")));
            return map("task_id", t.get("id"), "seller", t.get("seller"), "buyer", t.get("buyer"),
                    "plate_number", sc == null ? "" : sc.get("plate_number"), "start_city", t.get("start_city"),
                    "start_address", t.get("pickup_address"), "end_city", t.get("end_city"), "end_address", t.get("delivery_address"),
                    "status", t.get("status"), "op_rate", num(t.get("rate_status")) == 40 ? 2 : num(t.get("status")) == 40 ? 1 : 0,
                    "rate_task_id", t.get("id"), "rate_info", t.get("rate_info"));
        }).collect(Collectors.toList())));
        s.on("/task/travel-info", r -> {
            Map<String, Object> t = task(r.id("taskid", "id"));
            long start = num(t.get("real_pickup_time")), end = num(t.get("real_delivery_time"));
            return map(str(t.get("id")), map("expected_km", 0, "expected_minutes",
                    Math.max(0, (num(t.get("delivery_time")) - num(t.get("pickup_time"))) / 60), "real_km", 0,
                    "real_minutes", start == 0 ? 0 : ((end > 0 ? end : Db.now()) - start) / 60, "track_health", 0, "status", t.get("status")));
        });

        // ---- 交接 ----
        s.on("/task/handover", r -> {
            Map<String, Object> t = own(r, r.l("id"));
            // 到货交接：交货方式为强制扫码（endmode 1）时扫码交接
            return map("root_id", t.get("root_id"), "chcode", chcode(t), "direct_handover", map("real_task_id", t.get("id"),
                    "task_id", t.get("id"), "handover_type", 2, "use_qrcode", num(t.get("endmode")) == 1 ? 1 : 0, "user_role", 3));
        });
        s.on("/handover/add-handover", r -> {
            Map<String, Object> t = task(r.l("taskid"));
            if (!r.has("chcode") || !r.s("chcode").equals(t.get("chcode"))) throw fail(400, 40003, "交接码错误");
            handover(r, t, r.l("type"));
            t.remove("chcode");
            return Api.ok();
        });
        s.on("/handover/add-handover-batch", r -> {
            List<Long> ids = r.ids("taskids"), types = r.ids("types");
            for (int i = 0; i < ids.size(); i++) handover(r, own(r, ids.get(i)), i < types.size() ? types.get(i) : 2);
            return Api.ok();
        });
        s.on("/handover/handover-qrcode", r -> Server.qrcode(chcode(own(r, r.l("taskid")))));
        s.on("/task/edit-handover-mode", r -> {
            own(r, r.l("taskid")).put(r.l("type") == 1 ? "startmode" : "endmode", r.l("mode"));
            return Api.ok();
        });

        // ---- 中转 ----
        // 中转：n 个中转点把任务分成 n+1 段（EditTransferActivity 把相邻两段配成一个中转点）；
        // 第 0 段的 id 是任务 id，其后每段的 id 是它出发的中转点 id（编辑、删除的 transit_task）
        s.on("/task/transit-station", r -> {
            Map<String, Object> t = task(r.l("id"));
            Map<String, Object> v = view(r, t);
            List<Map<String, Object>> points = new ArrayList<>(), legs = new ArrayList<>();
            points.add(map("id", t.get("id"), "city", t.get("start_city"), "address", t.get("pickup_address"),
                    "delivery_time", t.get("pickup_time"), "carrier", t.get("seller"), "mobile", t.get("shphone")));
            points.addAll(stations(t));
            points.add(map("city", t.get("end_city"), "address", t.get("delivery_address"), "arrival_time", t.get("delivery_time")));
            for (int k = 0; k + 1 < points.size(); k++) {
                Map<String, Object> from = points.get(k), to = points.get(k + 1), u = api.userBy(str(from.get("mobile")));
                legs.add(map("id", from.get("id"), "status", t.get("status"), "start_city", from.get("city"),
                        "pickup_address", from.get("address"), "pickup_time", from.get("delivery_time"), "seller", from.get("carrier"),
                        "shipperInfo", map("id", u == null ? 0 : u.get("id"), "name", from.get("carrier"), "seller", from.get("carrier"),
                                "shphone", from.get("mobile"), "photo_id", api.avatar(u)),
                        "end_city", to.get("city"), "delivery_address", to.get("address"), "delivery_time", to.get("arrival_time")));
            }
            v.put("subtask", legs);
            return v;
        });
        // id 为加中转的那一段：中转点插在这段的终点之前
        s.on("/task/add-transit-station", r -> {
            Map<String, Object> t = db.get("tasks", r.l("id")) != null ? own(r, r.l("id")) : null;
            int at = 0;
            if (t == null) {
                Map<String, Object> from = station(r, r.l("id"));
                t = db.all("tasks", x -> stations(x).contains(from)).get(0);
                at = stations(t).indexOf(from) + 1;
            }
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Object o : r.list("station")) {
                @SuppressWarnings("unchecked") Map<String, Object> st = new LinkedHashMap<>((Map<String, Object>) o);
                st.put("id", db.add("station_ids", map()).get("id"));
                stations(t).add(at++, station(st));
                cities.add(map("city", st.get("city")));
            }
            log(r, t, 21, "stations", cities);
            return Api.ok();
        });
        s.on("/task/alter-transit-station", r -> {
            Map<String, Object> st = station(r, r.l("transit_task"));
            Map<String, Object> f = r.fields();
            f.remove("transit_task");
            st.putAll(f);
            station(st);
            return Api.ok();
        });
        s.on("/task/del-transit-station", r -> {
            Map<String, Object> st = station(r, r.l("transit_task"));
            for (Map<String, Object> t : db.all("tasks", t -> stations(t).contains(st))) {
                stations(t).remove(st);
                log(r, t, 25, "stations", List.of(map("city", st.get("city"))));
            }
            return Api.ok();
        });

        // ---- 调度单 ----
        s.on("/schedule/add-schedule", r -> {
            Map<String, Object> sc = (Map<String, Object>) api.create("schedules", "status", 1, "cuser", r.uid()).on(r);
            for (long id : r.ids("detail_id", "taskids", "taskid")) schedule(r, own(r, id), sc);
            return sc;
        });
        // 极速配货：按表单建任务（货名 goods_name、收货方手机 mobile）并直接调度给所填司机
        s.on("/gps/quick-task", r -> {
            r.put("name", r.s("goods_name"));
            r.put("specification", r.s("spec"));
            r.put("shphone", r.s("seller_mobile"));
            r.put("cophone", r.s("mobile"));
            r.put("driver", r.s("driver_name"));
            long id = num(((Map<?, ?>) s.routes.get("/task/create-task").on(r)).get("id"));
            Map<String, Object> sc = (Map<String, Object>) api.create("schedules", "status", 1, "cuser", r.uid()).on(r);
            schedule(r, task(id), sc);
            return map("id", id, "schedule_id", sc.get("id"));
        });
        s.on("/schedule/edit-schedule", api.update("schedules", "id"));
        s.on("/schedule/my-schedule-list", r -> Db.page(r, Db.sort(r, api.mine(r, "schedules"), "created_at").stream()
                .filter(sc -> Db.contains(sc.get("scno"), r.s("q1")) && Db.contains(sc.get("plate_number"), r.s("plate_number"))
                        && Db.contains(sc.get("driver"), r.s("q2")) && inRanges(r, sc))
                .map(sc -> scheduleView(r, sc)).collect(Collectors.toList())));
        s.on("/schedule/schedule-detail", r -> scheduleView(r, api.find(r, "schedules", r.l("id"))));
        s.on("/schedule/add-task-to-schedule", r -> {
            Map<String, Object> sc = api.find(r, "schedules", r.l("id"));
            for (long id : r.ids("detail_id", "taskid")) schedule(r, own(r, id), sc);
            return Api.ok();
        });
        s.on("/schedule/delete-task-from-schedule", r -> {
            for (long id : r.ids("taskid")) unschedule(r, own(r, id));
            return Api.ok();
        });
        s.on("/schedule/resend-task-to-schedule", r -> {
            Map<String, Object> t = own(r, r.l("taskid"));
            Map<String, Object> sc = db.get("schedules", num(t.get("schedule_id")));
            if (sc == null) throw state("任务未调度");
            log(r, t, 3);
            return Api.ok();
        });
        s.on("/schedule/delete-schedule", r -> {
            Map<String, Object> sc = api.find(r, "schedules", r.l("id"));
            for (Map<String, Object> t : scheduleTasks(sc)) unschedule(r, t);
            db.remove("schedules", r.l("id"));
            return Api.ok();
        });

        // ---- 分享与跟踪 ----
        s.on("/business/add-task-share", r -> addShares(r, r.ids("taskid")));
        s.on("/business/add-batch-task-share", r -> addShares(r, r.ids("taskids")));
        s.on("/business/task-share-list", r -> Db.page(r, db.all("shares", sh -> num(sh.get("owner")) == r.uid()).stream()
                .map(sh -> shareView(r, sh)).filter(v -> (!r.has("q") || search(v, r.s("q"), 0))
                        && (r.l("status") == 0 || r.l("status") == num(v.get("status"))) && inRanges(r, v))
                .sorted((a, b) -> Long.compare(num(b.get("created_at")), num(a.get("created_at")))).collect(Collectors.toList())));
        s.on("/business/task-share-info", r -> {
            Map<String, Object> sh = share(r, r.l("taskid"));
            if (sh == null) throw Api.missing("分享");
            return map("id", sh.get("id"), "user_id", sh.get("owner"), "enterprise_id", sh.get("enterprise_id"),
                    "create_at", sh.get("created_at"), "members", members(sh).stream().map(m -> {
                        Map<String, Object> v = new LinkedHashMap<>(m);
                        v.put("sid", m.get("id"));
                        return v;
                    }).collect(Collectors.toList()));
        });
        s.on("/business/delete-task-share", r -> {
            Map<String, Object> sh = share(r, r.l("taskid"));
            if (sh == null) throw Api.missing("分享");
            for (Map<String, Object> m : members(sh)) db.remove("members", num(m.get("id")));
            db.remove("shares", num(sh.get("id")));
            return Api.ok();
        });
        s.on("/business/delete-member-from-task-share", r -> {
            Map<String, Object> sh = share(r, r.l("taskid"));
            Map<String, Object> m = db.get("members", r.l("sid"));
            if (sh == null || m == null || num(m.get("share_id")) != num(sh.get("id"))) throw Api.missing("分享成员");
            db.remove("members", r.l("sid"));
            return Api.ok();
        });
        s.on("/gps/footprints-to-me", r -> {
            long uid = r.uid(), eid = num(r.user.get("enterprise_id"));
            List<Map<String, Object>> tasks = new ArrayList<>(), data = new ArrayList<>();
            for (Map<String, Object> sh : db.col("shares").values()) {
                boolean me = members(sh).stream().anyMatch(m -> num(m.get("receiver_type")) == 2 ? num(m.get("receiver_id")) == uid
                        : eid > 0 && num(m.get("receiver_id")) == eid);
                Map<String, Object> t = db.get("tasks", num(sh.get("task_id")));
                if (!me || t == null) continue;
                Map<String, Object> from = db.get("users", num(sh.get("owner")));
                Map<String, Object> v = view(r, t);
                v.putAll(map("share_id", sh.get("id"), "share_title", t.get("name"), "share_user", map("id", sh.get("owner"),
                        "show_name", api.name(from), "avatar_url", api.avatar(from)), "location", map("address", "", "track_tp", 0),
                        "stop_tp", 0));
                tasks.add(t);
                data.add(v);
            }
            Map<String, Object> out = Db.page(r, data);
            out.put("un_accept_count", tasks.stream().filter(t -> num(t.get("active_state")) == 0).count());
            out.put("un_pickup", tasks.stream().filter(t -> num(t.get("status")) < 30).count());
            out.put("un_delivery", tasks.stream().filter(t -> num(t.get("status")) == 30).count());
            out.put("un_rate_count", tasks.stream().filter(t -> num(t.get("status")) == 40 && num(t.get("rate_status")) == 10).count());
            return out;
        });
        s.on("/gps/footprint-detail", r -> {
            Map<String, Object> sh = db.get("shares", r.l("share_id")), u = db.get("users", r.l("user_id"));
            if (sh != null) return track(task(num(sh.get("task_id"))));
            if (u == null) throw Api.missing("分享");
            // 只给 user_id（监控中的司机、向我共享的人）：他驾驶或共享的最近一个任务
            Predicate<Map<String, Object>> his = x -> {
                Map<String, Object> sc = db.get("schedules", num(x.get("schedule_id")));
                return sc != null && str(u.get("mobile")).equals(str(sc.get("driver_mobile")))
                        || !db.all("shares", h -> num(h.get("owner")) == r.l("user_id") && num(h.get("task_id")) == num(x.get("id"))).isEmpty();
            };
            return track(db.all("tasks", his).stream().reduce((a, b) -> b).orElseThrow(() -> Api.missing("足迹")));
        });
        s.on("/gps/loc-outline", r -> track(task(r.id("goods_share_id", "id"))));
        // 定位上传 locations：精度|经度|纬度|海拔|方向|速度|时间(秒)|来源, 逐条存为该用户的轨迹点 [纬度, 经度, 地址, 时间, 来源, 速度]
        s.on("/gps/send-location", r -> {
            for (String loc : r.s("locations").split(",")) {
                String[] f = loc.split("\\|");
                if (f.length == 8) db.add("locations", map("uid", r.uid(), "time", num(f[6]), "point", List.of(f[2], f[1], "", f[6], f[7], f[5])));
            }
            return Api.ok();
        });
        s.on("/gps/time", r -> map("result", Db.now()));
        s.on("/task/monitor-profile", r -> map("carriers", api.mine(r, "schedules").stream().map(sc -> sc.get("driver_mobile"))
                .distinct().count(), "vehicles", api.mine(r, "vehicles").size()));
        // 运输中的调度单为任务车辆（type 1）；司机没有运输中的任务、但上传过定位的，每人一行一键足迹（type 3，status 0）
        s.on("/task/monitor", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Map<String, Object>> idle = new LinkedHashMap<>();
            for (Map<String, Object> sc : api.mine(r, "schedules")) {
                Map<String, Object> t = scheduleTasks(sc).stream().filter(x -> num(x.get("status")) == 30).findFirst().orElse(null);
                if (!(Db.contains(sc.get("plate_number"), r.s("q")) || Db.contains(sc.get("driver"), r.s("q")))) continue;
                if (t != null) out.add(monitored(sc, t));
                else idle.put(str(sc.get("driver_mobile")), sc);
            }
            for (Map<String, Object> sc : idle.values()) {
                Map<String, Object> v = monitored(sc, null);
                if (num(v.get("located_at")) > 0 && out.stream().noneMatch(m -> str(m.get("mobile")).equals(str(v.get("mobile"))))) out.add(v);
            }
            return out;
        });
        // 监控中一辆车（调度单 carrier_id）在途的任务，按调度单分组
        s.on("/task/in-transit", r -> map("schedules", api.mine(r, "schedules").stream()
                .filter(sc -> r.l("carrier_id") == 0 || num(sc.get("id")) == r.l("carrier_id"))
                .map(sc -> map("id", sc.get("id"), "scno", sc.get("scno"), "tasks", scheduleTasks(sc).stream()
                        .filter(t -> num(t.get("status")) == 30).map(t -> view(r, t)).collect(Collectors.toList())))
                .collect(Collectors.toList())));

        // ---- 照片 ----
        s.on("/task/upload-task-pictures", r -> {
            Map<String, Object> t = task(r.id("taskid", "id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : r.files) {
                Map<String, Object> p = db.add("pictures", map("task_id", t.get("id"), "type", r.l("type"),
                        "longitude", Db.dbl(r.s("longitude")), "latitude", Db.dbl(r.s("latitude")),
                        "lng_baidu", Db.dbl(r.s("longitude")), "lat_baidu", Db.dbl(r.s("latitude")),
                        "took_at", Db.time(r.s("took_at"), false), "created_at", Db.now(), "owner", r.uid(), "file", api.saveFile(f)));
                out.add(picture(p, t));
            }
            if (out.isEmpty()) throw fail(400, 40002, "没有上传文件");
            log(r, t, 15, "total", out.size());
            return out;
        });
        s.on("/task/task-pictures", r -> pictures(task(r.id("taskid", "id")), r.s("type")));
        s.on("/task/pictures", r -> {
            Map<String, Object> t = task(r.id("id", "taskid"));
            Map<String, Map<String, Object>> byType = new TreeMap<>();
            for (Map<String, Object> p : pictures(t, "")) {
                Map<String, Object> g = byType.computeIfAbsent(str(p.get("type")), k -> map("type", p.get("type"), "count", 0L, "list", new ArrayList<>()));
                g.put("count", num(g.get("count")) + 1);
                ((List<Object>) g.get("list")).add(p);
            }
            return map("task_pictures", new ArrayList<>(byType.values()),
                    "visible_tasks", chain(t).stream().map(x -> {
                        // 分段：车牌为数组，各段照片都可查看
                        Map<String, Object> v = view(r, x);
                        v.put("task_id", x.get("id"));
                        v.put("plate_number", str(v.get("plate_number")).isEmpty() ? new ArrayList<>() : List.of(v.get("plate_number")));
                        v.put("op_picture", true);
                        return v;
                    }).collect(Collectors.toList()));
        });
        s.on("/task/task-picture-count", r -> ((Map<?, ?>) s.routes.get("/task/pictures").on(r)).get("task_pictures"));
        s.on("/task/delete-task-picture", r -> {
            Map<String, Object> p = db.get("pictures", r.l("picture_id"));
            if (p == null || num(p.get("owner")) != r.uid()) throw Api.missing("照片");
            db.remove("pictures", r.l("picture_id"));
            log(r, task(num(p.get("task_id"))), 16, "total", 1);
            return Api.ok();
        });

        // ---- 统计 ----
        s.on("/task/stat-summaries", r -> {
            List<String> days = days(r);
            List<Map<String, Object>> ts = db.all("tasks", t -> num(t.get("owner")) == r.uid());
            return map("un_pickup", perDay(days, ts, "pickup_time", t -> num(t.get("active_state")) == 1 && num(t.get("status")) < 30, Tasks::one),
                    "un_delivery", perDay(days, ts, "delivery_time", t -> num(t.get("active_state")) == 1 && num(t.get("status")) < 40, Tasks::one),
                    "un_accept", perDay(days, ts, "pickup_time", t -> num(t.get("active_state")) == 0, Tasks::one));
        });
        s.on("/task/daily-stat-summary", r -> {
            List<String> d = days(r);
            List<Map<String, Object>> ts = active(r);
            Predicate<Map<String, Object>> all = t -> true, done = t -> num(t.get("real_delivery_time")) > 0;
            return map("normal", map("task", perDay(d, ts, "created_at", all, Tasks::one),
                    "weight", perDay(d, ts, "created_at", all, t -> dbl(t.get("weight"))),
                    "volume", perDay(d, ts, "created_at", all, t -> dbl(t.get("volume"))),
                    "quantity", perDay(d, ts, "created_at", all, t -> dbl(t.get("quantity"))),
                    "kiloes", perDay(d, ts, "real_delivery_time", done, t -> 0.0),
                    "receipt", perDay(d, ts, "real_delivery_time", t -> num(t.get("receipts")) > 0, Tasks::one),
                    "healthy", perDay(d, ts, "real_delivery_time", done, t -> 0.0),
                    "arrival_task", perDay(d, ts, "real_delivery_time", done, Tasks::one)),
                    "anormal", map("pickup_late", perDay(d, ts, "pickup_time", t -> late(t, "real_pickup_time", "pickup_time"), Tasks::one),
                    "delivery_late", perDay(d, ts, "delivery_time", t -> late(t, "real_delivery_time", "delivery_time"), Tasks::one),
                    "rate_abnormal", perDay(d, ts, "real_delivery_time", Tasks::badRate, Tasks::one),
                    "delivery", perDay(d, ts, "delivery_time", all, Tasks::one),
                    "pickup", perDay(d, ts, "pickup_time", all, Tasks::one)));
        });
        s.on("/task/monthly-stat-summary", r -> {
            Map<String, Map<String, Map<String, Object>>> out = new TreeMap<>();
            Calendar c = Calendar.getInstance();
            for (Map<String, Object> t : active(r)) {
                c.setTimeInMillis(num(t.get("created_at")) * 1000);
                Map<String, Object> m = out.computeIfAbsent(str(c.get(Calendar.YEAR)), k -> new TreeMap<>())
                        .computeIfAbsent(str(c.get(Calendar.MONTH) + 1), k -> new LinkedHashMap<>());
                boolean arrived = num(t.get("real_delivery_time")) > 0;
                Object[][] adds = {{"created_tasks", 1}, {"real_arrived_tasks", arrived ? 1 : 0},
                        {"real_arrived_task_quantity", arrived ? dbl(t.get("quantity")) : 0},
                        {"real_arrived_task_volumes", arrived ? dbl(t.get("volume")) : 0},
                        {"real_arrived_task_weights", arrived ? dbl(t.get("weight")) : 0},
                        {"receipt_tasks", num(t.get("receipts")) > 0 ? 1 : 0}, {"abnormal_rate_tasks", badRate(t) ? 1 : 0},
                        {"carried_kiloes", 0}, {"taskdriver_health", 0},
                        {"will_pickup_tasks", num(t.get("status")) < 30 ? 1 : 0}, {"pickup_late_tasks", late(t, "real_pickup_time", "pickup_time") ? 1 : 0},
                        {"will_delivery_tasks", num(t.get("status")) == 30 ? 1 : 0},
                        {"delivery_late_tasks", late(t, "real_delivery_time", "delivery_time") ? 1 : 0}};
                for (Object[] a : adds) m.put((String) a[0], str(dbl(m.get(a[0])) + dbl(a[1])));
            }
            return out;
        });
        s.on("/task/my-fav-stats", r -> {
            List<Map<String, Object>> ts = db.all("tasks", t -> favs(r).contains(num(t.get("id"))));
            // 各数与点开的列表（按 status 筛选的关注列表）一致
            return map("un_schedule", ts.stream().filter(t -> num(t.get("status")) == 10).count(),
                    "scheduled", ts.stream().filter(t -> num(t.get("status")) == 20).count(),
                    "in_transit", ts.stream().filter(t -> num(t.get("status")) == 30).count(),
                    "finished", ts.stream().filter(t -> num(t.get("status")) == 40).count());
        });
        s.on("/task/my-task-count", r -> map("unaccepted", db.all("tasks", mine(r, 0)).size(),
                "accept", db.all("tasks", mine(r, 1)).stream().filter(t -> num(t.get("status")) < 40).count(),
                "finish", db.all("tasks", mine(r, 1)).stream().filter(t -> num(t.get("status")) == 40).count()));
        s.on("/task/current-tasks-profile", r -> {
            List<Map<String, Object>> ts = active(r);
            return map("un_accept_count", db.all("tasks", mine(r, 0)).size(),
                    "un_rate_count", ts.stream().filter(t -> num(t.get("status")) == 40 && num(t.get("rate_status")) == 10).count(),
                    "un_pickup", ts.stream().filter(t -> num(t.get("status")) < 30)
                            .map(t -> map("id", t.get("id"), "pickup_time", t.get("pickup_time"))).collect(Collectors.toList()),
                    "un_delivery", ts.stream().filter(t -> num(t.get("status")) == 30)
                            .map(t -> map("id", t.get("id"), "delivery_time", t.get("delivery_time"))).collect(Collectors.toList()));
        });
        s.on("/enterprise/carrier-report", r -> {
            long type = r.l("stat_type"), from = Db.time(r.s("stat_start"), false), to = r.has("stat_end") ? Db.time(r.s("stat_end"), true) : Long.MAX_VALUE;
            Map<String, double[]> byCarrier = new LinkedHashMap<>();
            for (Map<String, Object> t : db.all("tasks", t -> num(t.get("puser_id")) == r.uid())) {
                if (num(t.get("created_at")) < from || num(t.get("created_at")) > to) continue;
                double[] v = byCarrier.computeIfAbsent(str(view(r, t).get("target_name")), k -> new double[2]);
                v[1]++;
                if (type == 1) v[0] += num(t.get("real_pickup_time")) > 0 && !late(t, "real_pickup_time", "pickup_time") ? 1 : 0;
                else if (type == 2) v[0] += num(t.get("real_delivery_time")) > 0 && !late(t, "real_delivery_time", "delivery_time") ? 1 : 0;
                else if (type == 11) v[0] += num(t.get("receipts")) > 0 ? 1 : 0;
            }
            return byCarrier.entrySet().stream().map(e -> map("name", e.getKey(), "rate_val", e.getValue()[0] / e.getValue()[1]))
                    .sorted((a, b) -> Double.compare(dbl(b.get("rate_val")), dbl(a.get("rate_val"))))
                    .limit(r.has("num") ? r.l("num") : 3).collect(Collectors.toList());
        });
        s.on("/user/stats", r -> map(
                "created_tasks", stat(r, u -> db.all("tasks", t -> num(t.get("cuser")) == u && num(t.get("parent_id")) == 0).size()),
                "dispatched_tasks", stat(r, u -> db.all("tasks", t -> num(t.get("puser_id")) == u).size()),
                "invites", stat(r, u -> db.all("contacts", c -> num(c.get("owner")) == u).size()),
                "qiye_invites", stat(r, u -> db.all("messages", m -> num(m.get("from")) == u && num(m.get("message_type")) == 250).size()),
                "qiye_adv_invites", stat(r, u -> db.all("messages", m -> num(m.get("from")) == u && num(m.get("message_type")) == 210).size())));
    }
}
