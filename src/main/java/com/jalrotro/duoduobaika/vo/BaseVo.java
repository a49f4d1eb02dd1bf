package com.jalrotro.duoduobaika.vo;

/**
 * 业务结果：是否成功和提示信息
 */
public class BaseVo {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
