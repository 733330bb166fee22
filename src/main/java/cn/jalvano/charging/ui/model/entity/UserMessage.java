/*
 * Notification message: content, name, link and share text, validity window, read state, type and
 * ids.
 */
package cn.jalvano.charging.ui.model.entity;

import cn.jalvano.charging.ui.model.BaseEntity;

/**
 * 用户消息通知
 */

public class UserMessage implements BaseEntity {

    public String content;
    public String messageName;
    public String messageUrl;
    public String shareContent;
    public String shareLinkUrl;

    /**
     * Each date-time comes twice, as an Object and as a String ending in S; only the S fields have
     * a fixed type.
     */
    public Object createDatetime;
    public String createDatetimeS;
    public Object validEndDatetime;
    public String validEndDatetimeS;
    public Object validStartDatetime;
    public String validStartDatetimeS;
    public int cuId;
    public int isRead;
    public int messageReceivedUserId;
    public int messageType;
    public int state;
    public int umId;
}
