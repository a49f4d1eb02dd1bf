package com.jalrotro.duoduobaika.vo;

/**
 * 首页轮播图：图片地址、点击跳转地址和标题
 */
public class BannerVo {
    private String url;
    private String reurl;
    private String title;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getReurl() {
        return reurl == null ? "" : reurl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
