package com.jalrotro.duoduobaika.vo;

/**
 * 站内消息，isread 为 1 表示已读
 */
public class MessageVo {
    private String id;
    private String title;
    private String content;
    private String createTime;
    private int isread;

    /**
     * String getters never return null; a missing field gives an empty string.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    /**
     * An absent isread stays 0, which is not 1 and so reads as unread.
     */
    public int getIsread() {
        return isread;
    }
}
