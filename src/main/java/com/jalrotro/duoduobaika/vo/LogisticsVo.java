package com.jalrotro.duoduobaika.vo;

/**
 * 订单进度的一步：状态文字和时间
 */
public class LogisticsVo {
    private String statusStr;
    private String dateTime;

    public String getStatusStr() {
        // Null fields read as empty strings, so views can show them without null checks.
        return statusStr == null ? "" : statusStr;
    }

    public String getDateTime() {
        return dateTime == null ? "" : dateTime;
    }
}
