package com.jalrotro.duoduobaika.event;

/**
 * 支付密码设置成功（发给 BankCardModel 的订阅者）
 */
public class PayPwdSetEvent extends BankCardModel {
}
