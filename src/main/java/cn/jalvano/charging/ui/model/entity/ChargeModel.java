/*
 * Charging record stored locally by xUtils in table chargemodel, one column per field, with id
 * marked isId as the primary key. It holds car, station location, order and charge numbers, soc,
 * price and afterChargeLevel.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 充电模式
 */
@Table(name = "chargemodel")
public class ChargeModel implements BaseEntity{
    @Column(name="carBrand")
    public  String carBrand;
    @Column(name="stationName")
    public String stationName;
    @Column(name="adress")
    public String adress;
    @Column(name="carVersion")
    public String carVersion;
    @Column(name="latitude")
    public String latitude;
    @Column(name="longitude")
    public String longitude;
    @Column(name="orderNo")
    public String orderNo;
    @Column(name="chargeNo")
    public String  chargeNo;
    @Column(isId = true, name = "id")
    public int id;
    @Column(name="soc")
    public int soc;
    @Column(name="price")
    public String price;
    @Column(name="afterChargeLevel")
    public int  afterChargeLevel;
    /**
     * A String here, while ChargeRecond and ChargeStopOrder.StopOrder hold rrId as an int, so
     * copying between them needs a conversion.
     */
    @Column(name="rrId")
    public String rrId;

}
