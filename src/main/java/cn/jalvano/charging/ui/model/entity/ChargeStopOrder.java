/*
 * Holds the result of stopping a charge: order carries the stop record as a StopOrder, and the
 * outer fields add the station's name, address and coordinates as strings. StopOrder has no
 * no-argument constructor; its one constructor needs a TId.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

/**
 * 停止充电
 */
public class ChargeStopOrder implements BaseEntity{
    public StopOrder order;
    public String stationName;
    public String adress;
    public String latitude;
    public String longitude;
    public static class StopOrder implements BaseEntity{
       public int allRecordNum;
         public String createTimeS;
         public int ctId;
         public int cuId;
         /**
          * deductPrice, price and serviceCost are ints here, while ChargeRecond keeps deductPrice
          * and price as strings.
          */
         public int deductPrice;
         public String deductTimeS;
         public int endSoc;
         public String estimateChargeLevel;
         public int estimateChargePrice;
         public String gunNo;
         public int linkStatus;
         public String orderNum;
         public int orderStatus;
         public int price;
         public int psId;
         public String realityChargeLevel;
         public String realityChargeTime;
         public int rechargeAfterBalance;
         public String rechargeAfterChargeLevel;
         public int rechargeBeforeBalance;
         public String rechargeBeforeChargeLevel;
         public int rechargeEndType;
         public String rechargeEndtTimeS;
         public String rechargeStartTimeS;
         public int rechargeTactics;
         public String remark;
         public String returnCode;
         public int rrId;
         public int serviceCost;
         public int startSoc;
         public int tId;
         public String terminalNumber;
         public String userId;
         public String vin;
         public int TId;
        /**
         * Java treats TId and tId as two separate fields; this constructor sets only TId, so tId
         * stays 0 until assigned.
         */
        public StopOrder(int TId) {
            this.TId = TId;
        }
    }
}
