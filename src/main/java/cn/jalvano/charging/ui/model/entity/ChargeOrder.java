/*
 * Holds one trade record as public fields: trade numbers from the user, business and payment
 * sides, amounts, status and the trading user.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

public class ChargeOrder implements BaseEntity {
    //{"result":"订单创建成功!","eventIDs":null,
    // "errorMessages":null,"validMessages":null,
    // "total":1,"pages":1,"records":[],"code":0}

    public String balance;
    public int businessSystem;
    public String businessSystemTradeNo;
    public String content;
    public String createDatetimeS;
    public String cuId;
    public int paymentMethod;
    public String paymentSystemTradeNo;
    public String tradeBalance;
    public String tradeNo;
    public String tradeNotifyDatetimeS;
    /**
     * An int, while balance and tradeBalance are strings, so combining them needs a parse first.
     */
    public int tradePrice;
    public String tradeStatus;
    public int tradeUserId;
    public String tradeUserName;
    public int type;
    public String uroId;
    public String userTradeNo;
    public int userType;
    public int utdiId;

}
