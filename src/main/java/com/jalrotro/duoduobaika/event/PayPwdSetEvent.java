package com.jalrotro.duoduobaika.event;

/**
 * 支付密码设置成功
 */
public class PayPwdSetEvent {
}
