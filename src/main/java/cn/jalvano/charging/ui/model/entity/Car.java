package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

/**
 * 爱车实体类
 * */
public class Car implements BaseEntity {
    public String attribution;  //车牌分类
    public String createTimeS;  //创建时间
    public int ctBrands;    //汽车分类:货车大众
    public int ctId;    //车类型id
    public String ctNum; //汽车品牌车系
    public String ctVersion;    //车类型版本
    /**
     * String fields start as null and int fields as 0 until set; no field here is checked.
     */
    public int cuId;
    public String imgUrl;   //汽车图片路径
    public String num;  //车牌号码
    public int status;  //状态
    public int uctId;       //数据库id
}
