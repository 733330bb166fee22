/*
 * Invoice request data: delivery details, contact fields, invoice type, content and title codes,
 * and the amount invoiceCost as a double.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

/**
 * 发票费用
 */

public class InvoiceCost implements BaseEntity {
    public String address;
    /**
     * Declared as Object, so nothing here fixes its type; createTimeS holds the string form.
     */
    public Object createTime;
    public String createTimeS;
    public int cuId;
    public String deliveryNum;  //收货单号
    public int deliveryType;        // 收货类型
    public String email;
    public int id;
    public int invocieType;     //发票类型
    public int invoiceContent;  //发票内容
    public double invoiceCost;
    public int invoiceTitle;    //发票抬头
    public String name;
    public String number;   //电动车号牌
    public int status;
    public String tel;
    public String uname;    //手机号
}
