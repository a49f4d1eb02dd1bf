package com.jalrotro.duoduobaika.app;

/**
 * 协议和结果页面地址
 */
public class UrlConstants {
    /**
     * 注册协议
     */
    public static final String REGISTER_PROTOCOL_URL = AppConfig.getBaseUrl() + "page/register_protocol";
    /**
     * 用户服务协议
     */
    public static final String LOAN_PROTOCOL_URL = AppConfig.getBaseUrl() + "page/loan_protocol";
    /**
     * 用户隐私协议
     */
    public static final String PRIVACY_PROTOCOL_URL = AppConfig.getBaseUrl() + "page/privacy_protocol";
    /**
     * 芝麻信用认证成功
     */
    public static final String ZM_SUCCESS_URL = AppConfig.getBaseUrl() + "page/zm_success";
}
