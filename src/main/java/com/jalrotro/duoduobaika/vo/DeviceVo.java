package com.jalrotro.duoduobaika.vo;

/**
 * 可选设备（手机）信息
 */
public class DeviceVo {
    private String piceUrl;
    private String equipmentName;
    private String price;
    private String memory;
    private String degree;

    public String getPiceUrl() {
        return piceUrl == null ? "" : piceUrl;
    }

    public String getEquipmentName() {
        return equipmentName == null ? "" : equipmentName;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public String getMemory() {
        return memory == null ? "" : memory;
    }

    public String getDegree() {
        return degree == null ? "" : degree;
    }
}
