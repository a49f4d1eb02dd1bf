package com.jalrotro.duoduobaika.event;

/**
 * 登录成功（发给 callback.OrderModel 的订阅者）
 */
public class OrderModel extends com.jalrotro.duoduobaika.callback.OrderModel {
}
