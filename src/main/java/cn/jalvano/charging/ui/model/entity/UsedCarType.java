/*
 * Car type summary in which every field, totals included, is a String, unlike Car's int ctBrands.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

/**
 * 用过的爱车类型
 */

public class UsedCarType implements BaseEntity {
    public String ctBrands;
    public String ctVersion;
    public String imgUrl;
    public String totals;
}
