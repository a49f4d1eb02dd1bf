package com.jalrotro.duoduobaika.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * 寄回信息：快递公司（编号 → 名称）和收件地址、收件人、电话
 */
public class ExpressVo {
    private Map<Integer, String> logisticsCompany;
    private String addr;
    private String resInfo;
    private String addressee;
    private String phone;

    public Map<Integer, String> getLogisticsCompany() {
        if (logisticsCompany == null) {
            return new HashMap<>();
        }
        return logisticsCompany;
    }

    public String getAddr() {
        return addr == null ? "" : addr;
    }

    public String getResInfo() {
        return resInfo == null ? "" : resInfo;
    }

    public String getAddressee() {
        return addressee == null ? "" : addressee;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }
}
