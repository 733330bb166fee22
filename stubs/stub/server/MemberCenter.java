/*
 * Answers member-server calls on the shared in-memory Data: call picks a handler by call name, and
 * each handler reads or changes Data, adds its records and returns the result text, or throws
 * Refusal with the message to show. A balance is never stored; each time, ledger rebuilds it from
 * the member's paid top-ups and settled charges, sorted by time. A top-up only counts once credit
 * has marked it paid. A charge counts as running while its result is null: meter works out its
 * energy from elapsed time scaled by timeScale, capped by the car's free pack room and the money
 * set aside, and stopCharge stores the final Meter as result, which settles it.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import stub.StubSettings;

/**
 * Stand-in support, not app code: the calls of the member server (the app's NetAddress.getUrl()),
 * done for real on the in-memory Data. Each call fills the envelope's records and returns its
 * "result" text, or refuses with a message the screen shows (code 1). The piles are plain
 * stand-ins: a pile delivers its rated power over simulated time (real time × stub.pile.timeScale)
 * into a car whose pack the stand-in takes as PACK_KWH.
 */
final class MemberCenter {
    /** The pile cannot know the car's pack; the stand-in takes 60 kWh. */
    static final double PACK_KWH = 60;
    /** The screening's 停车便宜 (cheap parking): at most this many yuan an hour. */
    static final float CHEAP_PARKING = 5f;
    /** How long an SMS code is good for. */
    static final long CODE_MS = 10 * 60 * 1000;

    static final class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** What a pile delivered for a charge. */
    static final class Meter {
        long simMs;         // pile time since the start
        long endMs;         // pile time at the reading (the end once settled)
        double unitPrice;   // totlePrice per kWh
        double servicePrice;
        double energy;      // kWh
        double cost;
        int soc;
        long chargingMs;    // pile time spent delivering
        int endType;        // 1 stopped by the user, 2 the amount used up, 3 the pack full
    }

    private final Data d;
    private final Random random = new Random();

    MemberCenter(Data d) {
        this.d = d;
    }

    static double timeScale() {
        String s = StubSettings.get("stub.pile.timeScale");
        return s.isEmpty() ? 1 : Double.parseDouble(s);
    }

    static String orderNum(String prefix, long ms, int id) {
        return prefix + Data.format(ms).replaceAll("[^0-9]", "").substring(0, 12) + String.format(Locale.ROOT, "%04d", id);
    }

    /** Answers the call `name`; null when the server has no such call. */
    String call(String name, MiniHttp.Request r, JsonArray records) {
        long now = System.currentTimeMillis();
        switch (name) {
            case "sendMobileVerifyCode.htm": return sendCode(r.param("mobile"), r.param("type"), now);
            case "reisterChargingUser.htm": return register(r, records, now);
            case "loginChargingUser.htm": return login(r, records);
            case "getUserInfo.htm":
                records.add(user(member(r.param("cuId")), r.base));
                return "";
            case "updateChargingUserInfo.htm": return updateUser(r, records);
            case "listPowerStationInter.htm": return stations(r, records, now);
            case "scanTerminalCodeInter.htm": return scan(r, records, now);
            case "addRechargeRecordInter.htm": return startCharge(r, records, now);
            case "endRechargeRecordInter.htm": return stopCharge(r, records, now);
            case "usedCarType.htm": return usedCarTypes(r, records);
            case "chooseCarType.htm": return carTypes(r, records);
            case "myUserCarType.htm": return myCars(r, records);
            case "increaseMyCarInter.htm": return addCar(r, now);
            case "removeMyCarInter.htm": return removeCar(r);
            case "listOfOrderInter.htm": return orders(r, records, now);
            case "detailOfOrderInter.htm": return orderDetail(r, records, now);
            case "userChargingOrder.htm": return newTopUp(r, records, now);
            case "detailSOfRechargeOrder.htm": return history(r, records);
            case "listOfUserMessage.htm": return messages(r, records);
            case "myInvoiceAccount.htm":
                JsonObject money = new JsonObject();
                money.addProperty("money", money(invoiceable(member(r.param("cuId")).cuId)));
                records.add(money);
                return "";
            case "aplForInvoic.htm": return applyInvoice(r, now);
            case "listOfInvoiceInter.htm": return invoices(r, records);
            default: return null;
        }
    }

    // ---- accounts

    private String sendCode(String mobile, String type, long now) {
        checkMobile(mobile);
        Data.Member m = d.memberByMobile(mobile);
        if ("2".equals(type)) {
            if (m != null) throw new Refusal("该手机号已注册，请直接登录");
        } else if ("1".equals(type)) {
            if (m == null) throw new Refusal("该手机号尚未注册");
        } else {
            throw new Refusal("验证码类型不正确");
        }
        Data.Sms sms = new Data.Sms();
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        sms.type = Integer.parseInt(type);
        sms.sentMs = now;
        d.sms.put(mobile, sms);
        // The SMS gateway is a plain stand-in: the text goes to the log.
        System.out.println("[ChargingServer] SMS to " + mobile + ": 您的验证码是" + sms.code + "，10分钟内有效。");
        return "验证码已发送";
    }

    private String register(MiniHttp.Request r, JsonArray records, long now) {
        String mobile = r.param("mobile");
        String type = r.param("type");
        checkMobile(mobile);
        Data.Sms sms = d.sms.get(mobile);
        if (sms == null || !String.valueOf(sms.type).equals(type) || !sms.code.equals(r.param("verifycode"))) {
            throw new Refusal("验证码错误");
        }
        if (now - sms.sentMs > CODE_MS) throw new Refusal("验证码已过期，请重新获取");
        if (r.param("pwd").isEmpty()) throw new Refusal("请输入密码");
        Data.Member m = d.memberByMobile(mobile);
        String done;
        if ("2".equals(type)) {
            if (m != null) throw new Refusal("该手机号已注册，请直接登录");
            m = new Data.Member();
            m.cuId = 1001;
            for (Data.Member other : d.members) m.cuId = Math.max(m.cuId, other.cuId + 1);
            m.mobile = mobile;
            m.userName = mobile.substring(0, 3) + "****" + mobile.substring(7);
            m.face = "";
            m.createTimeS = Data.format(now);
            d.members.add(m);
            done = "注册成功";
        } else {
            if (m == null) throw new Refusal("该手机号尚未注册");
            done = "密码重置成功";
        }
        m.pwd = r.param("pwd");
        d.sms.remove(mobile);
        records.add(user(m, r.base));
        return done;
    }

    private String login(MiniHttp.Request r, JsonArray records) {
        String mobile = r.param("mobile");
        checkMobile(mobile);
        Data.Member m = d.memberByMobile(mobile);
        if (m == null) throw new Refusal("该手机号尚未注册");
        if (!m.pwd.equals(r.param("pwd"))) throw new Refusal("密码错误");
        records.add(user(m, r.base));
        return "登录成功";
    }

    private String updateUser(MiniHttp.Request r, JsonArray records) {
        Data.Member m = member(r.param("cuId"));
        if (!r.param("name").isEmpty()) m.userName = r.param("name");
        MiniHttp.Part face = r.files.get("face");
        if (face != null) {
            String name = face.filename.toLowerCase(Locale.ROOT);
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
            String file = "face_" + m.cuId + "_" + (d.files.size() + 1) + "." + ext;
            d.files.put(file, face.bytes);
            m.face = "file/" + file;
        }
        records.add(user(m, r.base));
        return "修改成功";
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1[0-9]{10}")) throw new Refusal("请输入正确的手机号");
    }

    private Data.Member member(String cuId) {
        Data.Member m = null;
        try {
            m = d.member(Integer.parseInt(cuId));
        } catch (NumberFormatException e) {
            // not a member id
        }
        if (m == null) throw new Refusal("用户不存在，请重新登录");
        return m;
    }

    private JsonObject user(Data.Member m, String base) {
        return obj("cuId", String.valueOf(m.cuId), "userId", m.mobile, "userName", m.userName,
                "face", m.face.isEmpty() ? "" : base + m.face, "balance", money(balance(m.cuId)));
    }

    // ---- stations and piles

    private String stations(MiniHttp.Request r, JsonArray records, long now) {
        String city = r.param("city").replaceAll("市$", "");
        double lon = number(r.param("longitude"));
        double lat = number(r.param("latitude"));
        List<Data.Station> found = new ArrayList<>();
        for (Data.Station s : d.stations) {
            if (!city.isEmpty() && s.city.replaceAll("市$", "").equals(city) && screened(s, r, now)) found.add(s);
        }
        found.sort(Comparator.comparingDouble(s -> distance(lat, lon, s.latitude, s.longitude)));
        for (Data.Station s : found) {
            records.add(station(s, r.base, (float) Math.round(distance(lat, lon, s.latitude, s.longitude)), now));
        }
        return "";
    }

    /**
     * The screening of ScreeningActivity: rechargeType 1 快充 (a DC pile) or 2 慢充 (an AC pile);
     * operator 1 自营站 only; others, each of 1 免费充电 (charging costs nothing now), 2 停车便宜
     * and 3 车位充电 (piles at parking spaces); area, part of the address.
     */
    private boolean screened(Data.Station s, MiniHttp.Request r, long now) {
        String type = r.param("rechargeType");
        if (type.equals("1") && !has(s, true) || type.equals("2") && !has(s, false)) return false;
        if (r.param("operator").equals("1") && !d.operator(s.cId).self) return false;
        for (String other : r.param("others").split(",")) {
            if (other.equals("1") && totle(Data.priceAt(s, Data.format(now))) > 0) return false;
            if (other.equals("2") && s.stopcarPrice > CHEAP_PARKING) return false;
            if (other.equals("3") && !s.placeConstruction.contains("车位")) return false;
        }
        return s.address.contains(r.param("area"));
    }

    private boolean has(Data.Station s, boolean dc) {
        for (Data.Pile p : s.piles) {
            if (d.model(p).dc == dc) return true;
        }
        return false;
    }

    private JsonObject station(Data.Station s, String base, float distance, long now) {
        JsonObject o = MiniHttp.GSON.toJsonTree(s).getAsJsonObject();
        o.remove("prices");
        o.remove("photos");
        o.remove("piles");
        o.addProperty("distance", distance);
        o.addProperty("rechargeType", has(s, true) ? (has(s, false) ? 3 : 1) : 2);
        JsonArray prices = new JsonArray();
        for (Data.Price p : s.prices) {
            prices.add(obj("pcId", p.pcId, "psId", s.psId, "status", 1, "price", p.price, "servicePrice", p.servicePrice,
                    "totlePrice", money(totle(p)), "calculateStartTimeS", p.calculateStartTimeS,
                    "calculateEndTimeS", p.calculateEndTimeS, "createTimeS", p.createTimeS));
        }
        o.add("priceList", prices);
        JsonArray photos = new JsonArray();
        for (int i = 0; i < s.photos.size(); i++) {
            photos.add(obj("PId", s.psId * 10 + i + 1, "psId", s.psId, "name", s.photos.get(i), "description", s.stationName,
                    "status", 1, "createTimeS", s.createTimeS, "length", "100%", "width", "100%",
                    "url", base + "file/" + s.photos.get(i)));
        }
        o.add("photo", photos);
        o.add("terminalTempJDTO", piles(s, false, now));
        o.add("terminalTempZDTO", piles(s, true, now));
        return o;
    }

    /** The station's AC (dc false) or DC piles: nums in all, account of them free. */
    private JsonObject piles(Data.Station s, boolean dc, long now) {
        JsonArray list = new JsonArray();
        int free = 0;
        for (Data.Pile p : s.piles) {
            if (d.model(p).dc != dc) continue;
            JsonObject pile = pile(s, p, now);
            if (pile.get("useStatus").getAsInt() == 2) free++;
            list.add(pile);
        }
        return obj("account", free, "nums", list.size(), "teriminalist", list);
    }

    /** A pile as the app reads it: useStatus 1 charging, 2 free, 3 fault (operationStatus not 1). */
    private JsonObject pile(Data.Station s, Data.Pile p, long now) {
        Data.PileModel m = d.model(p);
        Data.Charge c = d.running(p.terminalNumber);
        JsonElement readings = JsonNull.INSTANCE;
        if (c != null) {
            Meter me = meter(d, c, now);
            double room = (100 - c.startSoc) * PACK_KWH / 100 - me.energy;
            readings = new JsonArray();
            readings.getAsJsonArray().add(obj("tmId", c.rrId, "psId", s.psId, "tId", p.TId, "serialNum", c.orderNum,
                    "electricity", kwh(me.energy), "surplusElectric", kwh(room), "wordtimes", me.chargingMs / 60000,
                    "soc", me.soc, "cost", (int) Math.round(me.cost),
                    "remaindertime", (int) Math.ceil(room / m.terminalPower * 60), "carportStatus", 1, "operationStatus", 1,
                    "interfaceStatus", 1, "useStatus", 1, "parkingStatus", 1, "createTimeS", Data.format(now)));
        }
        return obj("TId", p.TId, "psId", s.psId, "terminalNumber", p.terminalNumber, "interfaceType", m.interfaceType,
                "voltageHighest", m.voltageHighest, "voltageMinimum", m.voltageMinimum, "electricity", m.electricity,
                "operationStatus", p.fault ? 2 : 1, "onlineStatus", 1, "useStatus", p.fault ? 3 : c != null ? 1 : 2,
                "list", readings, "status", 1, "terminalPower", m.terminalPower, "carportNumber", p.carportNumber,
                "deviceName", m.deviceName, "deviceModel", m.deviceModel, "productionDateS", m.productionDateS,
                "buildDateS", p.buildDateS, "deviceOrgcode", p.deviceOrgcode, "createTimeS", p.createTimeS,
                "isNewInternational", m.isNewInternational, "rechargeType", m.dc ? 1 : 2,
                "interfaceCriterion", m.interfaceCriterion);
    }

    private String scan(MiniHttp.Request r, JsonArray records, long now) {
        Data.Pile p = d.pile(r.param("chargeNo"));
        if (p == null) throw new Refusal("未找到该充电桩，请核对桩编号");
        records.add(pile(d.stationOf(p), p, now));
        return "";
    }

    // ---- charging

    private String startCharge(MiniHttp.Request r, JsonArray records, long now) {
        Data.Member m = member(r.param("cuId"));
        Data.Pile p = d.pile(r.param("chargeNo"));
        if (p == null) throw new Refusal("未找到该充电桩，请核对桩编号");
        if (p.fault) throw new Refusal("该充电桩故障，暂不可用");
        if (d.running(p.terminalNumber) != null) throw new Refusal("该充电桩正在充电，请选择其他充电桩");
        for (Data.Charge c : d.charges) {
            if (c.cuId == m.cuId && c.result == null) throw new Refusal("您有正在进行的充电，请先结束充电");
        }
        double balance = balance(m.cuId);
        if (balance <= 0) throw new Refusal("余额不足，请先充值");
        double amount;
        if (r.param("chargeModel").equals("0")) {
            amount = balance;
        } else if (r.param("chargeModel").equals("2")) {
            amount = number(r.param("price"));
            if (!(amount > 0)) throw new Refusal("请输入正确的充电金额");
            if (amount > balance) throw new Refusal("余额不足，请先充值");
        } else {
            throw new Refusal("不支持的充电方式");
        }
        Data.Charge c = new Data.Charge();
        c.rrId = 1;
        for (Data.Charge other : d.charges) c.rrId = Math.max(c.rrId, other.rrId + 1);
        c.orderNum = orderNum("E", now, c.rrId);
        c.cuId = m.cuId;
        c.pile = p.terminalNumber;
        Data.CarType t = d.carType((int) number(r.param("ctId")));    // "" for a car not in the list
        c.ctId = t == null ? 0 : t.ctId;
        c.chargeModel = (int) number(r.param("chargeModel"));
        c.amount = round2(amount);
        c.startSoc = 20 + random.nextInt(41);
        c.realStartMs = now;
        d.charges.add(c);
        Data.Station s = d.stationOf(p);
        double unit = totle(Data.priceAt(s, Data.format(now)));
        double expected = Math.min(unit > 0 ? c.amount / unit : PACK_KWH, (100 - c.startSoc) * PACK_KWH / 100);
        records.add(obj("rrId", String.valueOf(c.rrId), "orderNo", c.orderNum, "chargeNo", p.terminalNumber,
                "stationName", s.stationName, "adress", s.address, "latitude", String.valueOf(s.latitude),
                "longitude", String.valueOf(s.longitude), "carBrand", t == null ? "" : String.valueOf(t.ctBrands),
                "carVersion", t == null ? "" : t.ctVersion, "price", money(c.amount), "soc", c.startSoc,
                "afterChargeLevel", Math.min(100, c.startSoc + (int) Math.round(expected / PACK_KWH * 100))));
        return "开始充电";
    }

    /** What the pile has delivered for a charge by `now` (pile time scaled from real time). */
    static Meter meter(Data d, Data.Charge c, long now) {
        Data.Pile p = d.pile(c.pile);
        Data.PileModel pm = d.model(p);
        Data.Price price = Data.priceAt(d.stationOf(p), Data.format(now));
        Meter m = new Meter();
        m.simMs = c.end != null ? (long) (c.minutes * 60000) : (long) ((now - c.realStartMs) * timeScale());
        m.endMs = now;
        m.unitPrice = totle(price);
        m.servicePrice = number(price.servicePrice);
        double byTime = pm.terminalPower * m.simMs / 3600000.0;
        double byPack = (100 - c.startSoc) * PACK_KWH / 100;
        double byMoney = m.unitPrice > 0 ? c.amount / m.unitPrice : Double.MAX_VALUE;
        double energy = Math.min(byTime, Math.min(byPack, byMoney));
        m.endType = energy == byTime ? 1 : energy == byMoney ? 2 : 3;
        m.energy = round2(energy);
        m.cost = Math.min(round2(energy * m.unitPrice), c.amount);
        m.chargingMs = (long) (energy / pm.terminalPower * 3600000);
        m.soc = Math.min(100, c.startSoc + (int) Math.round(energy / PACK_KWH * 100));
        return m;
    }

    private String stopCharge(MiniHttp.Request r, JsonArray records, long now) {
        Data.Member m = member(r.param("cuId"));
        Data.Charge c = charge(m, r.param("rrId"));
        if (c.result != null) throw new Refusal("该充电已结束");
        Meter me = meter(d, c, now);
        me.cost = Math.min(me.cost, round2(Math.max(0, balance(m.cuId))));
        c.end = Data.format(now);
        c.minutes = me.simMs / 60000.0;
        c.result = me;
        Data.Pile p = d.pile(c.pile);
        Data.Station s = d.stationOf(p);
        addMessage(m.cuId, 3, "充电结算", "您在" + s.stationName + "的充电已结束，充电" + kwh(me.energy) + "度，扣费"
                + money(me.cost) + "元，余额" + money(balance(m.cuId)) + "元。", now);
        JsonObject order = record(c, now);
        int count = 0;
        for (Data.Charge other : d.charges) {
            if (other.cuId == m.cuId && other.result != null) count++;
        }
        order.addProperty("allRecordNum", count);
        order.addProperty("TId", p.TId);
        order.addProperty("gunNo", p.terminalNumber);
        order.addProperty("startSoc", c.startSoc);
        order.addProperty("endSoc", me.soc);
        order.addProperty("deductPrice", (int) Math.round(me.cost));
        order.addProperty("price", (int) Math.round(me.energy * (me.unitPrice - me.servicePrice)));
        order.addProperty("serviceCost", (int) Math.round(me.energy * me.servicePrice));
        order.addProperty("userId", m.mobile);
        order.addProperty("returnCode", "0");
        order.addProperty("vin", "");
        records.add(obj("order", order, "stationName", s.stationName, "adress", s.address,
                "latitude", String.valueOf(s.latitude), "longitude", String.valueOf(s.longitude)));
        return "充电已结束";
    }

    private Data.Charge charge(Data.Member m, String rrId) {
        for (Data.Charge c : d.charges) {
            if (c.cuId == m.cuId && String.valueOf(c.rrId).equals(rrId)) return c;
        }
        throw new Refusal("订单不存在");
    }

    /** A charge as the app's ChargeRecond: settled, or read off the pile while it runs. */
    private JsonObject record(Data.Charge c, long now) {
        Meter m = c.result != null ? c.result : meter(d, c, now);
        Data.Pile p = d.pile(c.pile);
        Data.Station s = d.stationOf(p);
        Data.CarType t = d.carType(c.ctId);
        boolean ended = c.result != null;
        String start = Data.format(m.endMs - m.simMs);
        String end = ended ? Data.format(m.endMs) : "";
        double before = balance(c.cuId);
        double after = before - m.cost;
        for (JsonObject e : ledger(c.cuId)) {
            if (e.get("businessSystemTradeNo").getAsString().equals(c.orderNum)) {
                before = number(e.get("tradeBalance").getAsString());
                after = number(e.get("balance").getAsString());
            }
        }
        double expected = Math.min(m.unitPrice > 0 ? c.amount / m.unitPrice : PACK_KWH, (100 - c.startSoc) * PACK_KWH / 100);
        long minutes = Math.round(m.chargingMs / 60000.0);
        return obj("rrId", c.rrId, "orderNum", c.orderNum, "cuId", c.cuId, "userId", c.cuId, "psId", s.psId,
                "stationName", s.stationName, "latitude", s.latitude, "longitude", s.longitude, "tId", p.TId,
                "terminalNumber", p.terminalNumber, "ctId", c.ctId, "ctBrands", t == null ? 0 : t.ctBrands,
                "ctVersion", t == null ? "" : t.ctVersion, "createTimeS", start, "rechargeStartTimeS", start,
                "rechargeEndtTimeS", end, "deductTimeS", end,
                "realityChargeTime", minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟",
                "realityChargeLevel", kwh(m.energy), "estimateChargeLevel", kwh(expected),
                "estimateChargePrice", (int) Math.round(c.amount), "price", money(m.unitPrice), "deductPrice", money(m.cost),
                "rechargeBeforeBalance", (int) Math.round(before), "rechargeAfterBalance", (int) Math.round(after),
                "rechargeBeforeChargeLevel", c.startSoc + "%", "rechargeAfterChargeLevel", m.soc + "%",
                "rechargeTactics", c.chargeModel, "rechargeEndType", ended ? m.endType : 0, "orderStatus", ended ? 2 : 1,
                "linkStatus", 1, "remark", !ended ? "充电中" : m.endType == 1 ? "用户结束充电"
                        : m.endType == 2 ? "充电金额已用完" : "电池已充满");
    }

    private String orders(MiniHttp.Request r, JsonArray records, long now) {
        Data.Member m = member(r.param("cuId"));
        List<JsonObject> list = new ArrayList<>();
        for (Data.Charge c : d.charges) {
            if (c.cuId == m.cuId) list.add(record(c, now));
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("rechargeStartTimeS").getAsString())
                .thenComparing(o -> o.get("rrId").getAsInt()).reversed());
        list.forEach(records::add);
        return "";
    }

    private String orderDetail(MiniHttp.Request r, JsonArray records, long now) {
        records.add(record(charge(member(r.param("cuId")), r.param("rrId")), now));
        return "";
    }

    // ---- cars

    private String carTypes(MiniHttp.Request r, JsonArray records) {
        for (Data.Brand b : d.brands) {
            JsonArray list = new JsonArray();
            for (Data.CarType t : d.carTypes) {
                if (t.ctBrands == b.code) {
                    list.add(obj("ctId", t.ctId, "ctBrands", t.ctBrands, "ctVersion", t.ctVersion,
                            "imgUrl", r.base + "file/car_" + t.ctId + ".png", "status", 1, "createTimeS", t.createTimeS));
                }
            }
            if (list.size() > 0) records.add(obj("crand", String.valueOf(b.code), "list", list));
        }
        return "";
    }

    /** The cars that charged at a station, by type, most charges first. */
    private String usedCarTypes(MiniHttp.Request r, JsonArray records) {
        Data.Station s = d.station((int) number(r.param("psId")));
        if (s == null) throw new Refusal("充电站不存在");
        List<int[]> counts = new ArrayList<>();    // {ctId, charges}
        for (Data.Charge c : d.charges) {
            if (c.result == null || d.stationOf(d.pile(c.pile)) != s) continue;
            int[] count = null;
            for (int[] each : counts) {
                if (each[0] == c.ctId) count = each;
            }
            if (count == null) counts.add(count = new int[]{c.ctId, 0});
            count[1]++;
        }
        counts.sort((a, b) -> b[1] - a[1]);
        for (int[] count : counts) {
            Data.CarType t = d.carType(count[0]);
            records.add(obj("ctBrands", t == null ? "其他车辆" : d.brandName(t.ctBrands), "ctVersion", t == null ? "" : t.ctVersion,
                    "imgUrl", t == null ? "" : r.base + "file/car_" + t.ctId + ".png", "totals", String.valueOf(count[1])));
        }
        return "";
    }

    private String myCars(MiniHttp.Request r, JsonArray records) {
        Data.Member m = member(r.param("cuId"));
        for (Data.Car car : d.cars) {
            if (car.cuId != m.cuId) continue;
            Data.CarType t = d.carType(car.ctId);
            records.add(obj("uctId", car.uctId, "cuId", car.cuId, "ctId", car.ctId, "ctBrands", t.ctBrands,
                    "ctVersion", t.ctVersion, "ctNum", d.brandName(t.ctBrands) + t.ctVersion,
                    "imgUrl", r.base + "file/car_" + t.ctId + ".png", "attribution", car.attribution, "num", car.num,
                    "status", 1, "createTimeS", car.createTimeS));
        }
        return "";
    }

    private String addCar(MiniHttp.Request r, long now) {
        Data.Member m = member(r.param("cuId"));
        Data.CarType t = d.carType((int) number(r.param("ctId")));
        if (t == null) throw new Refusal("请先选择车型");
        if (r.param("attribution").isEmpty()) throw new Refusal("请选择车牌归属地");
        if (r.param("num").isEmpty()) throw new Refusal("请输入车牌号");
        Data.Car car = new Data.Car();
        car.uctId = 1;
        for (Data.Car other : d.cars) {
            car.uctId = Math.max(car.uctId, other.uctId + 1);
            if (other.cuId == m.cuId && (other.attribution + other.num).equalsIgnoreCase(r.param("attribution") + r.param("num"))) {
                throw new Refusal("该车辆已添加");
            }
        }
        car.cuId = m.cuId;
        car.ctId = t.ctId;
        car.attribution = r.param("attribution");
        car.num = r.param("num").toUpperCase(Locale.ROOT);
        car.createTimeS = Data.format(now);
        d.cars.add(car);
        return "添加成功";
    }

    private String removeCar(MiniHttp.Request r) {
        Data.Member m = member(r.param("cuId"));
        for (Data.Car car : d.cars) {
            if (car.cuId == m.cuId && String.valueOf(car.uctId).equals(r.param("uctId"))) {
                d.cars.remove(car);
                return "删除成功";
            }
        }
        throw new Refusal("车辆不存在");
    }

    // ---- money: top-ups, the account history, messages, invoices

    private String newTopUp(MiniHttp.Request r, JsonArray records, long now) {
        Data.Member m = member(r.param("cuId"));
        int price;
        try {
            price = Integer.parseInt(r.param("price"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        if (price <= 0) throw new Refusal("请输入正确的充值金额");
        Data.TopUp t = new Data.TopUp();
        t.uroId = 1;
        for (Data.TopUp other : d.topUps) t.uroId = Math.max(t.uroId, other.uroId + 1);
        t.tradeNo = orderNum("R", now, t.uroId);
        t.cuId = m.cuId;
        t.phone = r.param("phone");
        t.price = price;
        t.createTimeS = Data.format(now);
        d.topUps.add(t);
        JsonObject order = topUp(t);
        order.addProperty("balance", money(balance(m.cuId)));
        records.add(order);
        return "订单创建成功!";
    }

    private JsonObject topUp(Data.TopUp t) {
        return obj("uroId", String.valueOf(t.uroId), "tradeNo", t.tradeNo, "userTradeNo", t.tradeNo, "businessSystem", 201,
                "businessSystemTradeNo", t.tradeNo, "cuId", String.valueOf(t.cuId), "tradeUserId", t.cuId,
                "tradeUserName", t.phone, "userType", 1, "type", 1, "tradePrice", t.price, "tradeStatus", t.paid ? "1" : "0",
                "paymentMethod", t.paymentMethod, "paymentSystemTradeNo", t.paid ? t.paymentTradeNo : "",
                "content", "账户充值", "createDatetimeS", t.paid ? t.paidTimeS : t.createTimeS,
                "tradeNotifyDatetimeS", t.paid ? t.paidTimeS : "");
    }

    /** The payment service has paid a top-up: credit it once. */
    void credit(Data.TopUp t, Data.Trade trade, String channelTradeNo, long now) {
        if (t.paid) return;
        t.paid = true;
        t.paymentMethod = trade.channel;
        t.paymentTradeNo = trade.paymentTradeNo;
        t.channelTradeNo = channelTradeNo;
        t.paidMs = now;
        t.paidTimeS = Data.format(now);
        addMessage(t.cuId, 2, "充值成功", "您已成功充值" + t.price + "元，当前余额" + money(balance(t.cuId)) + "元。", now);
    }

    /**
     * The member's paid top-ups (businessSystem 201, type 1) and charge deductions (202, type 2)
     * in time order, each with the balance before (tradeBalance) and after (balance).
     */
    private List<JsonObject> ledger(int cuId) {
        List<JsonObject> list = new ArrayList<>();
        for (Data.TopUp t : d.topUps) {
            if (t.cuId != cuId || !t.paid) continue;
            JsonObject o = topUp(t);
            o.addProperty("ms", t.paidMs != 0 ? t.paidMs : Data.parse(t.paidTimeS));
            list.add(o);
        }
        Data.Member m = d.member(cuId);
        for (Data.Charge c : d.charges) {
            if (c.cuId != cuId || c.result == null) continue;
            list.add(obj("ms", c.result.endMs, "businessSystem", 202, "businessSystemTradeNo", c.orderNum, "tradeNo", c.orderNum,
                    "userTradeNo", c.orderNum, "cuId", String.valueOf(cuId), "tradeUserId", cuId,
                    "tradeUserName", m.mobile, "userType", 1, "type", 2, "tradePrice", (int) Math.round(c.result.cost),
                    "cost", c.result.cost, "tradeStatus", "1", "paymentMethod", 0, "content", "充电扣费",
                    "createDatetimeS", Data.format(c.result.endMs)));
        }
        list.sort(Comparator.comparingLong(o -> o.get("ms").getAsLong()));
        double balance = 0;
        int id = 0;
        for (JsonObject o : list) {
            o.remove("ms");
            o.addProperty("utdiId", ++id);
            o.addProperty("tradeBalance", money(balance));
            balance = round2(balance + (o.has("cost") ? -o.remove("cost").getAsDouble() : o.get("tradePrice").getAsInt()));
            o.addProperty("balance", money(balance));
        }
        return list;
    }

    private double balance(int cuId) {
        List<JsonObject> list = ledger(cuId);
        return list.isEmpty() ? 0 : number(list.get(list.size() - 1).get("balance").getAsString());
    }

    private String history(MiniHttp.Request r, JsonArray records) {
        List<JsonObject> list = ledger(member(r.param("cuId")).cuId);
        for (int i = list.size() - 1; i >= 0; i--) records.add(list.get(i));
        return "";
    }

    private void addMessage(int cuId, int type, String name, String content, long now) {
        Data.Message msg = new Data.Message();
        msg.umId = 1;
        for (Data.Message other : d.messages) msg.umId = Math.max(msg.umId, other.umId + 1);
        msg.cuId = cuId;
        msg.messageType = type;
        msg.messageName = name;
        msg.content = content;
        msg.createDatetimeS = Data.format(now);
        msg.isRead = 1;
        d.messages.add(msg);
    }

    private String messages(MiniHttp.Request r, JsonArray records) {
        Data.Member m = member(r.param("cuId"));
        List<Data.Message> list = new ArrayList<>();
        for (Data.Message msg : d.messages) {
            if (msg.cuId == m.cuId) list.add(msg);
        }
        list.sort(Comparator.comparing((Data.Message msg) -> msg.createDatetimeS).thenComparing(msg -> msg.umId).reversed());
        for (Data.Message msg : list) {
            long time = Data.parse(msg.createDatetimeS);
            long year = 365L * 24 * 3600 * 1000;
            records.add(obj("umId", msg.umId, "cuId", msg.cuId, "messageReceivedUserId", msg.cuId,
                    "messageType", msg.messageType, "messageName", msg.messageName, "content", msg.content,
                    "createDatetime", time, "createDatetimeS", msg.createDatetimeS, "isRead", msg.isRead, "state", 1,
                    "validStartDatetime", time, "validStartDatetimeS", msg.createDatetimeS,
                    "validEndDatetime", time + year, "validEndDatetimeS", Data.format(time + year),
                    "messageUrl", "", "shareContent", "", "shareLinkUrl", ""));
        }
        return "";
    }

    /** What may still be invoiced: the charges paid for less what was invoiced already. */
    private double invoiceable(int cuId) {
        double money = 0;
        for (Data.Charge c : d.charges) {
            if (c.cuId == cuId && c.result != null) money += c.result.cost;
        }
        for (Data.Invoice i : d.invoices) {
            if (i.cuId == cuId) money -= i.invoiceCost;
        }
        return round2(Math.max(0, money));
    }

    private String applyInvoice(MiniHttp.Request r, long now) {
        Data.Member m = member(r.param("cuId"));
        double price = number(r.param("price"));
        if (!(price > 0)) throw new Refusal("开票金额不正确");
        if (price > invoiceable(m.cuId) + 0.001) throw new Refusal("开票金额超过可开票金额");
        for (String key : new String[]{"name", "tel", "email", "uname", "address"}) {
            if (r.param(key).isEmpty()) throw new Refusal("请填写完整的发票信息");
        }
        Data.Invoice i = new Data.Invoice();
        i.id = 1;
        for (Data.Invoice other : d.invoices) i.id = Math.max(i.id, other.id + 1);
        i.cuId = m.cuId;
        i.invoiceCost = round2(price);
        i.invoiceContent = (int) number(r.param("type"));
        i.invoiceTitle = (int) number(r.param("title"));
        i.invocieType = 1;
        i.name = r.param("name");
        i.tel = r.param("tel");
        i.email = r.param("email");
        i.uname = r.param("uname");
        i.address = r.param("address");
        i.number = "";
        i.deliveryNum = "";
        i.createTimeS = Data.format(now);
        d.invoices.add(i);
        return "申请成功";
    }

    private String invoices(MiniHttp.Request r, JsonArray records) {
        Data.Member m = member(r.param("cuId"));
        for (int k = d.invoices.size() - 1; k >= 0; k--) {
            Data.Invoice i = d.invoices.get(k);
            if (i.cuId != m.cuId) continue;
            records.add(obj("id", i.id, "cuId", i.cuId, "invoiceCost", i.invoiceCost, "invoiceContent", i.invoiceContent,
                    "invoiceTitle", i.invoiceTitle, "invocieType", i.invocieType, "status", i.status, "name", i.name,
                    "tel", i.tel, "email", i.email, "uname", i.uname, "address", i.address, "number", i.number,
                    "deliveryType", i.deliveryType, "deliveryNum", i.deliveryNum,
                    "createTime", Data.parse(i.createTimeS), "createTimeS", i.createTimeS));
        }
        return "";
    }

    // ---- helpers

    static double totle(Data.Price p) {
        return round2(number(p.price) + number(p.servicePrice));
    }

    static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String money(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }

    static String kwh(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v == null) o.add(k, JsonNull.INSTANCE);
            else o.addProperty(k, v.toString());
        }
        return o;
    }
}
