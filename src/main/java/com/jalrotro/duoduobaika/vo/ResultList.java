package com.jalrotro.duoduobaika.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表结果：首页额度读 data，订单列表读 list；未设置时返回空列表
 */
public class ResultList<T> {
    private List<T> data;
    private List<T> list;

    public List<T> getData() {
        if (data == null) {
            // A fresh list on each call, so items added to it are not kept by this object.
            return new ArrayList<>();
        }
        return data;
    }

    public List<T> getList() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }
}
