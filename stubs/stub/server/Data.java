package stub.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in support, not app code: the in-memory state of the member and payment servers (see
 * ChargingServer). It starts from stub/server/data.json on the class path, which holds what the
 * servers would already hold; the calls change it from there. Field names follow the data file.
 */
final class Data {
    /** The servers' clock and text form of times, as in the app's sample data (2017-09-18T21:42:02). */
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");

    static final class Brand {
        int code;   // the brand code the app's FixerValue names
        String name;
    }

    static final class CarType {
        int ctId;
        int ctBrands;
        String ctVersion;
        String createTimeS;
    }

    static final class Operator {
        int cId;
        String name;
        String phone;
        boolean self;   // the app's own (自营) stations
    }

    static final class PileModel {
        String deviceModel;
        String deviceName;
        boolean dc;
        int terminalPower;  // kW
        String voltageMinimum;
        String voltageHighest;
        String electricity;
        int interfaceType;
        String interfaceCriterion;
        int isNewInternational;
        String productionDateS;
    }

    static final class Pile {
        int TId;
        String terminalNumber;
        String deviceModel;
        String carportNumber;
        String deviceOrgcode;
        String buildDateS;
        String createTimeS;
        boolean fault;
    }

    static final class Price {
        int pcId;
        String price;           // 电费 per kWh
        String servicePrice;    // 服务费 per kWh
        String calculateStartTimeS;
        String calculateEndTimeS;
        String createTimeS;
    }

    static final class Station {
        int psId;
        int cId;
        String stationName;
        String stationNumber;
        int status;
        int stationType;
        String stationPhone;
        double longitude;
        double latitude;
        int psStatus;
        float stopcarPrice;
        String servicePhone;
        int isAllDayOpen;
        int isAppointment;
        String address;
        String province;
        String city;
        String interfaceType;
        String interfaceCriterion;
        int payType;
        String openStartTimeS;
        String openEndTimeS;
        String createTimeS;
        String buildTimeS;
        String placeConstruction;
        String instruction;
        String parkingGuide;
        String parkingInfo;
        List<Price> prices;
        List<String> photos;    // file names served under file/
        List<Pile> piles;
    }

    static final class Member {
        int cuId;
        String mobile;
        String pwd;     // what the app sends: MD5 hex of the password and its key
        String userName;
        String face;    // a path under the member server ("file/...") or ""
        String createTimeS;
    }

    static final class Car {
        int uctId;
        int cuId;
        int ctId;
        String attribution;
        String num;
        String createTimeS;
    }

    /** A top-up order; paid only when the payment service has notified. */
    static final class TopUp {
        int uroId;
        String tradeNo;
        int cuId;
        String phone;
        int price;
        String createTimeS;
        boolean paid;
        int paymentMethod;      // the pay channel: 1 Alipay, 6 WeChat, 9 UnionPay
        String paymentTradeNo;  // the payment server's trade number
        String channelTradeNo;  // the payment service's own trade number
        String paidTimeS;
        transient long paidMs;
    }

    /** A payment trade the payment server made for a top-up order. */
    static final class Trade {
        String paymentTradeNo;
        String orderTradeNo;
        int channel;
    }

    /**
     * A charge. Ended ones carry the pile clock's end and the minutes it ran; running ones
     * started at realStartMs (the data file gives startedMinutesAgo in pile minutes).
     */
    static final class Charge {
        int rrId;
        String orderNum;
        int cuId;
        String pile;
        int ctId;           // 0: a car not in the list (其他车辆)
        int chargeModel;    // 0 whole balance, 2 an amount
        double amount;      // what may be spent
        int startSoc;
        String end;
        double minutes;
        Double startedMinutesAgo;
        transient long realStartMs;
        transient MemberCenter.Meter result;  // the settlement, once ended
    }

    static final class Message {
        int umId;
        int cuId;
        int messageType;    // 1 notice, 2 top-up, 3 charge
        String messageName;
        String content;
        String createDatetimeS;
        int isRead;         // 1 shows the app's unread badge, 2 read
    }

    static final class Invoice {
        int id;
        int cuId;
        double invoiceCost;
        int invoiceContent;
        int invoiceTitle;
        String name;
        String tel;
        String email;
        String uname;
        String address;
        int status;         // 0 pending, 1 issued
        int invocieType;    // the invoice's type: 1 paper (posted)
        String number;
        int deliveryType;
        String deliveryNum;
        String createTimeS;
    }

    static final class Sms {
        String code;
        int type;
        long sentMs;
    }

    List<Brand> brands;
    List<CarType> carTypes;
    List<Operator> operators;
    List<PileModel> pileModels;
    List<Station> stations;
    List<Member> members;
    List<Car> cars;
    List<TopUp> topUps;
    List<Charge> charges;
    List<Message> messages;
    List<Invoice> invoices;
    transient List<Trade> trades = new ArrayList<>();
    transient Map<String, Sms> sms = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();  // uploaded faces by name

    static Data load() {
        try (InputStream in = Data.class.getResourceAsStream("data.json")) {
            Data d = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            d.trades = new ArrayList<>();
            d.sms = new HashMap<>();
            d.files = new HashMap<>();
            long now = System.currentTimeMillis();
            for (Charge c : d.charges) {
                if (c.end == null) {
                    c.realStartMs = now - (long) (c.startedMinutesAgo * 60000 / MemberCenter.timeScale());
                    if (c.orderNum == null) {
                        c.orderNum = MemberCenter.orderNum("E", now - (long) (c.startedMinutesAgo * 60000), c.rrId);
                    }
                }
            }
            for (Charge c : d.charges) {
                if (c.end != null) {
                    c.result = MemberCenter.meter(d, c, parse(c.end));
                }
            }
            return d;
        } catch (Exception e) {
            throw new IllegalStateException("stub/server/data.json", e);
        }
    }

    static String format(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(ZONE);
        return f.format(new Date(ms));
    }

    static long parse(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(ZONE);
        try {
            return f.parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    Member member(int cuId) {
        for (Member m : members) {
            if (m.cuId == cuId) return m;
        }
        return null;
    }

    Member memberByMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile)) return m;
        }
        return null;
    }

    Station station(int psId) {
        for (Station s : stations) {
            if (s.psId == psId) return s;
        }
        return null;
    }

    /** A pile by its number, or by the code its QR label holds (its 8-character deviceOrgcode). */
    Pile pile(String number) {
        for (Station s : stations) {
            for (Pile p : s.piles) {
                if (p.terminalNumber.equals(number) || p.deviceOrgcode.equals(number)) return p;
            }
        }
        return null;
    }

    Station stationOf(Pile pile) {
        for (Station s : stations) {
            if (s.piles.contains(pile)) return s;
        }
        return null;
    }

    PileModel model(Pile pile) {
        for (PileModel m : pileModels) {
            if (m.deviceModel.equals(pile.deviceModel)) return m;
        }
        throw new IllegalStateException("no pile model " + pile.deviceModel);
    }

    Operator operator(int cId) {
        for (Operator o : operators) {
            if (o.cId == cId) return o;
        }
        return null;
    }

    CarType carType(int ctId) {
        for (CarType t : carTypes) {
            if (t.ctId == ctId) return t;
        }
        return null;
    }

    String brandName(int code) {
        for (Brand b : brands) {
            if (b.code == code) return b.name;
        }
        return "";
    }

    /** The running charge on a pile, or null when it is free. */
    Charge running(String pileNumber) {
        for (Charge c : charges) {
            if (c.result == null && c.pile.equals(pileNumber)) return c;
        }
        return null;
    }

    /** The price entry in force at a time, else the first one. */
    static Price priceAt(Station s, String time) {
        for (Price p : s.prices) {
            if (p.calculateStartTimeS.compareTo(time) <= 0 && time.compareTo(p.calculateEndTimeS) <= 0) return p;
        }
        return s.prices.get(0);
    }
}
