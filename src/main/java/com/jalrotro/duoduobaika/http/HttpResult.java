package com.jalrotro.duoduobaika.http;

/**
 * 服务器应答：code 为 0 时成功，data 为结果；否则 msg 为给用户的提示
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
