package com.jalrotro.duoduobaika.vo;

/**
 * 版本信息：display 为 0 显示记账界面；forceUpdate 为 0 不用升级
 */
public class VersionVo {
    private int display;
    private int forceUpdate;
    private String versionDescription;
    private String downloadUrl;

    /**
     * An absent display reads as 0, which shows the bookkeeping screen.
     */
    public int getDisplay() {
        return display;
    }

    /**
     * An absent forceUpdate reads as 0, meaning no upgrade is needed.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getVersionDescription() {
        return versionDescription == null ? "" : versionDescription;
    }

    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }
}
