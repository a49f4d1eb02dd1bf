package com.jalrotro.duoduobaika.vo;

import java.util.List;

/**
 * 省市区树的一个节点（省 → 市 → 区），childer 为下级列表，最末一级为 null。
 */
public class AddressVo {
    private int id;
    private String areaName;
    private List<AddressVo> childer;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public List<AddressVo> getChilder() {
        return childer;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        return getAreaName();
    }
}
