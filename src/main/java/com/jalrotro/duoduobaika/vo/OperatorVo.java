package com.jalrotro.duoduobaika.vo;

/**
 * 运营商认证结果：code 为 "001" 需短信验证码，"002" 需查询密码，其他为成功
 */
public class OperatorVo {
    private String code;
    private String jxlToken;
    private String website;

    /**
     * An absent code reads as empty, which matches neither "001" nor "002".
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public String getJxlToken() {
        return jxlToken == null ? "" : jxlToken;
    }

    public String getWebsite() {
        return website == null ? "" : website;
    }
}
