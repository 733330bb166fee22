/*
 * Plain record of one charging order: car type, station and position, start, end and deduction
 * times, balances, charge levels before and after, and prices.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

public class ChargeRecond implements BaseEntity {
    public String createTimeS;
    public int ctBrands;
    public int ctId;
    public String ctVersion;
    public int cuId;
    public String deductPrice; //扣费费用
    public String deductTimeS; //扣费时间
    public String estimateChargeLevel;//预计充电多少度电
    public int estimateChargePrice;
    /**
     * Coordinates are doubles here, as in PowerStation, while ChargeModel keeps them as strings.
     */
    public double latitude;
    public int linkStatus;
    public double longitude;
    public String orderNum; //订单号
    public int orderStatus;
    public String price;    //金额
    public int psId;
    public String realityChargeLevel;
    public String realityChargeTime; //充电时间
    /**
     * Balances before and after are ints, but the charge levels stored beside them are strings, so
     * only the levels need parsing before arithmetic.
     */
    public int rechargeAfterBalance;
    public String rechargeAfterChargeLevel;
    public int rechargeBeforeBalance;
    public String rechargeBeforeChargeLevel;
    public int rechargeEndType;
    public String rechargeEndtTimeS; //结束时间
    public String rechargeStartTimeS;
    public String rechargeTactics;  //充值策略
    public String remark;
    public int rrId;
    public String stationName;
    public int tId;
    public String terminalNumber;   //终端编号
    public int userId;
}
