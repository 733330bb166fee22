/*
 * Groups car series under one brand string: crand is the grouping key and list holds its CarBean
 * entries, whose fields are a subset of Car's fields.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

import java.util.List;

/**
 * 汽车品牌车系实体类
 * */

public class CarType implements BaseEntity {


    public String crand;
    public List<CarBean> list;

    public static class CarBean implements BaseEntity {
        public String createTimeS;
        public int ctBrands;
        public int ctId;
        public String ctNum;
        public String ctVersion;
        public String imgUrl;   //车系图片
        public int status;
    }
}
