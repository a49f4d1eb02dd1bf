/*
 * Holds two strings that start as empty rather than null. The getters return the fields directly,
 * so they yield null only if a caller explicitly sets null.
 */
package com.jalrotro.duoduobaika.vo;

public class ZhimaVo {
    private String isAuth="";
    private String authUrl="";

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }
}
