package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 登录用户, as the member server answers it and as the app stores it (one row per user, keyed by
 * cuId).
 */
@Table(name = "user")
public class User implements BaseEntity {
    @Column(name = "cuId", isId = true, autoGen = false)
    public String cuId;     //用户id, the token the requests send
    @Column(name = "userId")
    public String userId;   //手机号
    @Column(name = "userName")
    public String userName;
    @Column(name = "face")
    public String face;     //头像地址
    @Column(name = "balance")
    public String balance;  //余额(元)
}
