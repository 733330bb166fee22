/*
 * Models a charging station and its nested data with xUtils @Table and @Column annotations: the
 * station maps to table powerstation, and four of the six nested classes have tables of their own.
 * A station holds price periods (PriceList), photos (Photo) and two terminal groups, each a count
 * plus a list of Teriminalist entries; a terminal may in turn hold ChargeProgress readings. All
 * fields are public and no class here has logic. Field names largely follow the sample JSON keys,
 * and every class keeps a local int id marked isId apart from server ids such as psId or TId.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 充电桩实体类
 */
@Table(name = "powerstation")
public class PowerStation implements BaseEntity {


    /**
     * result : null
     * eventIDs : null
     * errorMessages : null
     * validMessages : null
     * psId : 2
     * cId : 2
     * stationName : 110
     * stationNumber : 126
     * status : 2
     * stationType : 1
     * distance : 0.0
     * psStatus : 4
     * stopcarPrice : 6.0
     * priceList : [{"pcId":1,"psId":1,"status":1,"price":"0.72","servicePrice":"0.48","totlePrice":"1.20","calculateStartTimeS":"2017-09-18T21:42:02","calculateEndTimeS":"2017-10-18T21:42:03","createTimeS":"2017-09-18T21:42:07"}]
     * isAllDayOpen : 1
     * isAppointment : 1
     * province : 四川省
     * city : 成都市
     * interfaceType : 少量国标
     * interfaceCriterion : 0.2
     * rechargeType : 1
     * payType : 1
     * openStartTimeS : 1990-01-01T00:00:00
     * openEndTimeS : 1990-01-01T00:00:00
     * createTimeS : 2017-09-18T17:49:18
     * buildTimeS : 2017-09-18T16:31:14
     * placeConstruction : 公共停车位
     * instruction : 充电桩通过商户和会员刷卡、APP扫描二维码进行支付。终端用户可以使用自己的手机APP、APP的支付模块在线进行支付。会员凭手机APP、APP会员卡在充电桩PC机上进行刷卡支付，或者使用APP扫描充电桩二维码，在线进行支付。商户和非会员可以使用APP、APP支付功能使用所有充电服务，也可在充电桩PC机使用任何支付卡或手机NFC进行刷卡支付。
     * parkingGuide : 引导线路
     * parkingInfo : 运营商联系方式
     * terminalTempJDTO : {"account":null,"nums":20,"teriminalist":[{"TId":1,"psId":2,"terminalNumber":"12","interfaceType":2,"voltageHighest":"161.2","voltageMinimum":"261.2","electricity":"361.2","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":null,"status":1,"terminalPower":2,"carportNumber":"212","deviceName":"1452455","deviceModel":"12789","productionDateS":"1990-01-01T00:00:00","buildDateS":"1990-01-01T00:00:00","deviceOrgcode":"125454","createTimeS":"2017-09-18T16:32:25","isNewInternational":0,"rechargeType":1,"interfaceCriterion":"2"},{"TId":2,"psId":2,"terminalNumber":"9","interfaceType":2,"voltageHighest":"5","voltageMinimum":"5","electricity":"5","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":null,"status":1,"terminalPower":1,"carportNumber":"1","deviceName":"1","deviceModel":"1","productionDateS":"1990-01-01T00:00:00","buildDateS":"1990-01-01T00:00:00","deviceOrgcode":"1111","createTimeS":"2017-09-18T16:48:57","isNewInternational":0,"rechargeType":1,"interfaceCriterion":"1"}]}
     * terminalTempZDTO : {"account":null,"nums":10,"teriminalist":[{"TId":3,"psId":2,"terminalNumber":"12","interfaceType":2,"voltageHighest":"354","voltageMinimum":"344.2","electricity":"334.2","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":[{"tmId":4,"psId":2,"TId":3,"serialNum":"47","electricity":"26","surplusElectric":"26.6","tension":"46","wordtimes":765,"costTime":465,"soc":446,"cost":10834653,"remaindertime":54656,"carportStatus":0,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:29","aTension":"66","aElectricity":"55","bTension":"64","bElectricity":"65","cTension":"62","cElectricity":"64"},{"tmId":3,"psId":2,"TId":3,"serialNum":"4","electricity":"32","surplusElectric":"22.3","tension":"32.3","wordtimes":743,"costTime":6655,"soc":665,"cost":64363,"remaindertime":36445,"carportStatus":0,"operationStatus":1,"interfaceStatus":10,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:25","aTension":"62,6","aElectricity":"54","bTension":"76","bElectricity":"87","cTension":"66","cElectricity":"66"},{"tmId":2,"psId":2,"TId":3,"serialNum":"743","electricity":"432","surplusElectric":"22.6","tension":"22.6","wordtimes":765,"costTime":6543,"soc":675,"cost":65646,"remaindertime":43654,"carportStatus":1,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:20","aTension":"66","aElectricity":"54","bTension":"64","bElectricity":"64","cTension":"66","cElectricity":"64"},{"tmId":1,"psId":2,"TId":3,"serialNum":"765","electricity":"36","surplusElectric":"43.4","tension":"66.3","wordtimes":0,"costTime":353,"soc":78,"cost":57376,"remaindertime":52456,"carportStatus":0,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":0,"createTimeS":"2017-09-18T18:00:17","aTension":"45","aElectricity":"45","bTension":"44","bElectricity":"44","cTension":"44","cElectricity":"44"}],"status":1,"terminalPower":2,"carportNumber":"342","deviceName":"42343","deviceModel":"67574","productionDateS":"2017-09-18T18:37:33","buildDateS":"2017-09-18T18:34:57","deviceOrgcode":"5323646","createTimeS":"2017-09-18T17:54:00","isNewInternational":0,"rechargeType":12,"interfaceCriterion":"131"},{"TId":4,"psId":2,"terminalNumber":"2","interfaceType":1,"voltageHighest":"45","voltageMinimum":"5","electricity":"5","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":null,"status":1,"terminalPower":1,"carportNumber":"1","deviceName":"1","deviceModel":"1","productionDateS":"1990-01-01T00:00:00","buildDateS":"1990-01-01T00:00:00","deviceOrgcode":"1","createTimeS":"2017-09-18T17:54:18","isNewInternational":1,"rechargeType":1,"interfaceCriterion":"1"}]}
     */

    @Column(name = "id", autoGen = true, isId = true)
    public int id;

    /**
     * Server-side station id, separate from the local id column above, which is the only id in
     * this file that sets autoGen = true explicitly. PriceList, Photo, Teriminalist and
     * ChargeProgress each carry a psId naming their station; in the sample the terminals and
     * readings all carry psId 2, matching the station.
     */
    @Column(name = "psId")
    public int psId;
    @Column(name = "cId")
    public int cId;  ///电站运营商id
    /**
     * Kept as a String although the sample value, like stationNumber's, is all digits, so leading
     * zeros or letters survive unchanged.
     */
    @Column(name = "stationName")
    public String stationName;
    @Column(name = "stationNumber")
    public String stationNumber;
    /**
     * status, stationType and psStatus are bare int codes; this class defines no constants for
     * them, so their values pass through unchanged.
     */
    @Column(name = "status")
    public int status;
    @Column(name = "stationType")
    public int stationType;
    @Column(name = "stationPhone")
    public String stationPhone;
    /**
     * A float that is 0.0 in the sample; nothing in this class computes it from longitude and
     * latitude.
     */
    @Column(name = "distance")
    public float distance;

    /**
     * Coordinates are doubles here, while ChargeModel and ChargeStopOrder keep latitude and
     * longitude as strings, so copying a station position into those needs a conversion such as
     * String.valueOf(latitude).
     */
    @Column(name = "longitude")
    public double longitude;

    @Column(name = "latitude")
    public double latitude;
    @Column(name = "psStatus")
    public int psStatus;
    /**
     * Parking price as a float (6.0 in the sample), whereas the charge prices in PriceList are
     * strings, so arithmetic that combines them needs a parse first.
     */
    @Column(name = "stopcarPrice")
    public float stopcarPrice;

    @Column(name = "servicePhone")
    public String servicePhone;
    /**
     * Price periods for this station, each bounded by calculateStartTimeS and calculateEndTimeS;
     * nothing here orders the list or checks that periods do not overlap. Like every List field in
     * this file it has no initializer and stays null until assigned.
     */
    @Column(name = "priceList")
    public List<PriceList> priceList;
    /**
     * isAllDayOpen and isAppointment are int flags (1 in the sample) rather than booleans, so any
     * other value set is kept as is.
     */
    @Column(name = "isAllDayOpen")
    public int isAllDayOpen;
    @Column(name = "isAppointment")
    public int isAppointment;
    @Column(name = "address")
    public String address;
    @Column(name = "province")
    public String province;
    @Column(name = "city")
    public String city;
    /**
     * Free text at station level (the sample holds a descriptive phrase), while
     * Teriminalist.interfaceType is an int code, so the two cannot be assigned to each other
     * directly.
     */
    @Column(name = "interfaceType")
    public String interfaceType;
    @Column(name = "interfaceCriterion")
    public String interfaceCriterion;
    /**
     * rechargeType and payType are int codes; a terminal's own rechargeType may differ from the
     * station's, as in the sample where one terminal has 12 and the station has 1.
     */
    @Column(name = "rechargeType")
    public int rechargeType;
    @Column(name = "payType")
    public int payType;
    /**
     * Opening hours as unparsed local date-time strings in the sample's yyyy-MM-dd'T'HH:mm:ss
     * shape with no zone; any comparison against the clock needs a parse first.
     */
    @Column(name = "openStartTimeS")
    public String openStartTimeS;
    @Column(name = "openEndTimeS")
    public String openEndTimeS;
    @Column(name = "createTimeS")
    public String createTimeS;
    @Column(name = "buildTimeS")
    public String buildTimeS;
    @Column(name = "placeConstruction")
    public String placeConstruction;
    @Column(name = "instruction")
    public String instruction;
    @Column(name = "parkingGuide")
    public String parkingGuide;
    @Column(name = "parkingInfo")
    public String parkingInfo;
    /**
     * Station images in the order given; each Photo names its station again through psId.
     */
    @Column(name = "photo")
    public List<Photo> photo;
    /**
     * Two terminal groups of identical shape; in the class comment's sample, terminals TId 1 and 2
     * sit under terminalTempJDTO and TId 3 and 4 under terminalTempZDTO, and only TId 3 carries
     * ChargeProgress readings.
     */
    @Column(name = "terminalTempJDTO")
    public TerminalTempJDTOBean terminalTempJDTO;
    @Column(name = "terminalTempZDTO")
    public TerminalTempZDTOBean terminalTempZDTO;


    /**
     * One price period for a station. In the sample, totlePrice equals price plus servicePrice
     * (0.72 + 0.48 = 1.20), but nothing here computes or checks that sum; all three are strings,
     * so arithmetic needs a parse, for example new BigDecimal(price) to keep the two decimals
     * exact.
     */
    @Table(name = "pricelist")
    public static class PriceList implements BaseEntity {
        /**
         * pcId : 1
         * psId : 1
         * status : 1
         * price : 0.72
         * servicePrice : 0.48
         * totlePrice : 1.20
         * calculateStartTimeS : 2017-09-18T21:42:02
         * calculateEndTimeS : 2017-10-18T21:42:03
         * createTimeS : 2017-09-18T21:42:07
         */
        @Column(isId = true, name = "id")
        public int id;
        /**
         * Server id of the price entry, separate from the local id column above.
         */
        @Column(name = "pcId")
        public int pcId;
        /**
         * Station this period belongs to, matching PowerStation.psId.
         */
        @Column(name = "psId")
        public int psId;
        @Column(name = "status")
        public int status;
        @Column(name = "price")
        public String price;
        @Column(name = "servicePrice")
        public String servicePrice;
        @Column(name = "totlePrice")
        public String totlePrice;
        /**
         * Start and end of the period the price applies to, kept as unparsed strings; nothing
         * checks that the start comes before the end.
         */
        @Column(name = "calculateStartTimeS")
        public String calculateStartTimeS;
        @Column(name = "calculateEndTimeS")
        public String calculateEndTimeS;
        @Column(name = "createTimeS")
        public String createTimeS;
    }

    /**
     * One station image. width and length are strings because the sample sends percentages such as
     * "100%", which a numeric field could not hold.
     */
    @Table(name = "photo")
    public static class Photo implements BaseEntity {
        /**
         * PId : 3
         * psId : 2
         * name : image657407756.jpg
         * description : 充电站
         * status : 1
         * createTimeS : 2017-09-18T16:31:30
         * bigUrl : image657407756443596473.jpg
         * middleUrl : image657407756699243991.jpg
         * smallUrl : image6574077561773673336.jpg
         * width : 100%
         * length : 100%
         */
        @Column(isId = true, name = "id")
        public int id;
        /**
         * Server photo id, capitalised PId as in the sample key, distinct from the local id
         * column.
         */
        @Column(name = "PId")
        public int PId;
        @Column(name = "psId")
        public int psId;
        @Column(name = "name")
        public String name;
        @Column(name = "description")
        public String description;
        @Column(name = "status")
        public int status;
        @Column(name = "createTimeS")
        public String createTimeS;
        @Column(name = "length")
        public String length;
        @Column(name = "width")
        public String width;
        @Column(name = "url")
        public String url;
    }


    /**
     * A terminal group: a count plus its terminals. nums is stored as given and not derived from
     * teriminalist; in the sample nums is 20 while the list holds two terminals, so use
     * teriminalist.size() when the listed count is needed.
     */
    @Table(name = "TerminalTempJDTOBean")
    public static class TerminalTempJDTOBean implements BaseEntity {
        /**
         * account : null
         * nums : 20
         * teriminalist : [{"TId":1,"psId":2,"terminalNumber":"12","interfaceType":2,"voltageHighest":"161.2","voltageMinimum":"261.2","electricity":"361.2","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":null,"status":1,"terminalPower":2,"carportNumber":"212","deviceName":"1452455","deviceModel":"12789","productionDateS":"1990-01-01T00:00:00","buildDateS":"1990-01-01T00:00:00","deviceOrgcode":"125454","createTimeS":"2017-09-18T16:32:25","isNewInternational":0,"rechargeType":1,"interfaceCriterion":"2"},{"TId":2,"psId":2,"terminalNumber":"9","interfaceType":2,"voltageHighest":"5","voltageMinimum":"5","electricity":"5","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":null,"status":1,"terminalPower":1,"carportNumber":"1","deviceName":"1","deviceModel":"1","productionDateS":"1990-01-01T00:00:00","buildDateS":"1990-01-01T00:00:00","deviceOrgcode":"1111","createTimeS":"2017-09-18T16:48:57","isNewInternational":0,"rechargeType":1,"interfaceCriterion":"1"}]
         */
        @Column(isId = true, name = "id")
        public int id;
        /**
         * Primitive int, so it reads 0 when never set; the sample sends account as null.
         */
        @Column(name = "account")
        public int account;
        @Column(name = "nums")
        public int nums;
        /**
         * Terminals of this group; each may carry its own ChargeProgress list.
         */
        @Column(name = "teriminalist")
        public List<Teriminalist> teriminalist;

    }

    /**
     * Same fields as TerminalTempJDTOBean but a separate class mapped to its own table, so a field
     * added to one has to be added to the other to keep both groups alike. Its sample has nums 10
     * with two listed terminals.
     */
    @Table(name = "TerminalTempZDTOBean")
    public static class TerminalTempZDTOBean implements BaseEntity {
        /**
         * account : null
         * nums : 10
         * teriminalist : [{"TId":3,"psId":2,"terminalNumber":"12","interfaceType":2,"voltageHighest":"354","voltageMinimum":"344.2","electricity":"334.2","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":[{"tmId":4,"psId":2,"TId":3,"serialNum":"47","electricity":"26","surplusElectric":"26.6","tension":"46","wordtimes":765,"costTime":465,"soc":446,"cost":10834653,"remaindertime":54656,"carportStatus":0,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:29","aTension":"66","aElectricity":"55","bTension":"64","bElectricity":"65","cTension":"62","cElectricity":"64"},{"tmId":3,"psId":2,"TId":3,"serialNum":"4","electricity":"32","surplusElectric":"22.3","tension":"32.3","wordtimes":743,"costTime":6655,"soc":665,"cost":64363,"remaindertime":36445,"carportStatus":0,"operationStatus":1,"interfaceStatus":10,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:25","aTension":"62,6","aElectricity":"54","bTension":"76","bElectricity":"87","cTension":"66","cElectricity":"66"},{"tmId":2,"psId":2,"TId":3,"serialNum":"743","electricity":"432","surplusElectric":"22.6","tension":"22.6","wordtimes":765,"costTime":6543,"soc":675,"cost":65646,"remaindertime":43654,"carportStatus":1,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:20","aTension":"66","aElectricity":"54","bTension":"64","bElectricity":"64","cTension":"66","cElectricity":"64"},{"tmId":1,"psId":2,"TId":3,"serialNum":"765","electricity":"36","surplusElectric":"43.4","tension":"66.3","wordtimes":0,"costTime":353,"soc":78,"cost":57376,"remaindertime":52456,"carportStatus":0,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":0,"createTimeS":"2017-09-18T18:00:17","aTension":"45","aElectricity":"45","bTension":"44","bElectricity":"44","cTension":"44","cElectricity":"44"}],"status":1,"terminalPower":2,"carportNumber":"342","deviceName":"42343","deviceModel":"67574","productionDateS":"2017-09-18T18:37:33","buildDateS":"2017-09-18T18:34:57","deviceOrgcode":"5323646","createTimeS":"2017-09-18T17:54:00","isNewInternational":0,"rechargeType":12,"interfaceCriterion":"131"},{"TId":4,"psId":2,"terminalNumber":"2","interfaceType":1,"voltageHighest":"45","voltageMinimum":"5","electricity":"5","operationStatus":1,"onlineStatus":1,"useStatus":1,"list":null,"status":1,"terminalPower":1,"carportNumber":"1","deviceName":"1","deviceModel":"1","productionDateS":"1990-01-01T00:00:00","buildDateS":"1990-01-01T00:00:00","deviceOrgcode":"1","createTimeS":"2017-09-18T17:54:18","isNewInternational":1,"rechargeType":1,"interfaceCriterion":"1"}]
         */
        @Column(isId = true, name = "id")
        public int id;
        @Column(name = "account")
        public int account;
        @Column(name = "nums")
        public int nums;
        @Column(name = "teriminalist")
        public List<Teriminalist> teriminalist;
    }

    public static class Teriminalist implements BaseEntity {
        /**
         * TId : 3
         * psId : 2
         * terminalNumber : 12
         * interfaceType : 2
         * voltageHighest : 354
         * voltageMinimum : 344.2
         * electricity : 334.2
         * operationStatus : 1
         * onlineStatus : 1
         * useStatus : 1
         * list : [{"tmId":4,"psId":2,"TId":3,"serialNum":"47","electricity":"26","surplusElectric":"26.6","tension":"46","wordtimes":765,"costTime":465,"soc":446,"cost":10834653,"remaindertime":54656,"carportStatus":0,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:29","aTension":"66","aElectricity":"55","bTension":"64","bElectricity":"65","cTension":"62","cElectricity":"64"},{"tmId":3,"psId":2,"TId":3,"serialNum":"4","electricity":"32","surplusElectric":"22.3","tension":"32.3","wordtimes":743,"costTime":6655,"soc":665,"cost":64363,"remaindertime":36445,"carportStatus":0,"operationStatus":1,"interfaceStatus":10,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:25","aTension":"62,6","aElectricity":"54","bTension":"76","bElectricity":"87","cTension":"66","cElectricity":"66"},{"tmId":2,"psId":2,"TId":3,"serialNum":"743","electricity":"432","surplusElectric":"22.6","tension":"22.6","wordtimes":765,"costTime":6543,"soc":675,"cost":65646,"remaindertime":43654,"carportStatus":1,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":1,"createTimeS":"2017-09-18T18:00:20","aTension":"66","aElectricity":"54","bTension":"64","bElectricity":"64","cTension":"66","cElectricity":"64"},{"tmId":1,"psId":2,"TId":3,"serialNum":"765","electricity":"36","surplusElectric":"43.4","tension":"66.3","wordtimes":0,"costTime":353,"soc":78,"cost":57376,"remaindertime":52456,"carportStatus":0,"operationStatus":1,"interfaceStatus":1,"useStatus":1,"parkingStatus":0,"createTimeS":"2017-09-18T18:00:17","aTension":"45","aElectricity":"45","bTension":"44","bElectricity":"44","cTension":"44","cElectricity":"44"}]
         * status : 1
         * terminalPower : 2
         * carportNumber : 342
         * deviceName : 42343
         * deviceModel : 67574
         * productionDateS : 2017-09-18T18:37:33
         * buildDateS : 2017-09-18T18:34:57
         * deviceOrgcode : 5323646
         * createTimeS : 2017-09-18T17:54:00
         * isNewInternational : 0
         * rechargeType : 12
         * interfaceCriterion : 131
         */
        @Column(isId = true, name = "id")
        public int id;
        /**
         * Server terminal id; ChargeProgress.tId refers to it, and it is 3 in every sample
         * reading.
         */
        @Column(name = "TId")
        public int TId;
        @Column(name = "psId")
        public int psId;
        /**
         * Terminal number as a string; in the sample two terminals in different groups both have
         * "12", so TId, not terminalNumber, tells terminals apart.
         */
        @Column(name = "terminalNumber")
        public String terminalNumber;
        /**
         * An int code here, unlike the station's free-text interfaceType.
         */
        @Column(name = "interfaceType")
        public int interfaceType;
        /**
         * Voltage limits and current are kept as strings, and nothing checks that voltageHighest
         * is at least voltageMinimum: the first sample terminal has 161.2 and 261.2.
         */
        @Column(name = "voltageHighest")
        public String voltageHighest;
        @Column(name = "voltageMinimum")
        public String voltageMinimum;
        @Column(name = "electricity")
        public String electricity;
        /**
         * operationStatus, onlineStatus and useStatus are bare int codes, all 1 in the sample; no
         * constants for them are defined here.
         */
        @Column(name = "operationStatus")
        public int operationStatus;
        @Column(name = "onlineStatus")
        public int onlineStatus;
        @Column(name = "useStatus")
        public int useStatus;
        /**
         * Readings for this terminal; the sample sends null for terminals without readings, so
         * readers must handle null as well as an empty list. In the sample, TId 3 has four
         * readings.
         */
        @Column(name = "list")
        public List<ChargeProgress> list;
        @Column(name = "status")
        public int status;
        @Column(name = "terminalPower")
        public int terminalPower;
        @Column(name = "carportNumber")
        public String carportNumber;
        @Column(name = "deviceName")
        public String deviceName;
        @Column(name = "deviceModel")
        public String deviceModel;
        @Column(name = "productionDateS")
        public String productionDateS;
        @Column(name = "buildDateS")
        public String buildDateS;
        @Column(name = "deviceOrgcode")
        public String deviceOrgcode;
        @Column(name = "createTimeS")
        public String createTimeS;
        /**
         * An int flag, 0 or 1 in the sample, not a boolean.
         */
        @Column(name = "isNewInternational")
        public int isNewInternational;
        @Column(name = "rechargeType")
        public int rechargeType;
        /**
         * A String like the station's interfaceCriterion; the sample values are digit strings, yet
         * nothing here parses them.
         */
        @Column(name = "interfaceCriterion")
        public String interfaceCriterion;


    }

    public static class ChargeProgress implements BaseEntity {
        /**
         * tmId : 4
         * psId : 2
         * TId : 3
         * serialNum : 47
         * electricity : 26
         * surplusElectric : 26.6
         * tension : 46
         * wordtimes : 765
         * costTime : 465
         * soc : 446
         * cost : 10834653
         * remaindertime : 54656
         * carportStatus : 0
         * operationStatus : 1
         * interfaceStatus : 1
         * useStatus : 1
         * parkingStatus : 1
         * createTimeS : 2017-09-18T18:00:29
         * aTension : 66
         * aElectricity : 55
         * bTension : 64
         * bElectricity : 65
         * cTension : 62
         * cElectricity : 64
         */
        @Column(isId = true, name = "id")
        public int id;
        /**
         * Server id of the reading; the sample lists tmId 4, 3, 2, 1 in that order, and nothing
         * here sorts the list.
         */
        @Column(name = "tmId")
        public int tmId;
        @Column(name = "psId")
        public int psId;
        /**
         * Lowercase tId here, while Teriminalist names the same value TId.
         */
        @Column(name = "tId")
        public int tId;
        @Column(name = "serialNum")
        public String serialNum;
        @Column(name = "electricity")
        public String electricity;
        @Column(name = "surplusElectric")
        public String surplusElectric;
        @Column(name = "wordtimes")
        public int wordtimes;
        /**
         * An int without a range check; the sample sends values such as 78 and 446, so it is not
         * held to 0–100 here.
         */
        @Column(name = "soc")
        public int soc;
        /**
         * An int, so it holds at most 2147483647; the largest sample cost, 10834653, fits.
         */
        @Column(name = "cost")
        public int cost;
        @Column(name = "remaindertime")
        public int remaindertime;
        @Column(name = "carportStatus")
        public int carportStatus;
        @Column(name = "operationStatus")
        public int operationStatus;
        @Column(name = "interfaceStatus")
        public int interfaceStatus;
        @Column(name = "useStatus")
        public int useStatus;
        @Column(name = "parkingStatus")
        public int parkingStatus;

        /**
         * The a, b and c tension and electricity values are strings; one sample value is "62,6"
         * with a comma, so Double.parseDouble on these can throw NumberFormatException.
         */
        @Column(name = "aTension")
        public String aTension;
        @Column(name = "aElectricity")
        public String aElectricity;
        @Column(name = "bTension")
        public String bTension;
        @Column(name = "bElectricity")
        public String bElectricity;
        @Column(name = "cTension")
        public String cTension;
        @Column(name = "cElectricity")
        public String cElectricity;
    }
}
