package com.jalrotro.duoduobaika.event;

/**
 * 注册成功，即已登录（发给 callback.OrderModel 的订阅者）
 */
public class RegisterSuccessEvent extends com.jalrotro.duoduobaika.callback.OrderModel {
}
