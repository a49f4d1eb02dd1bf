package com.jalrotro.duoduobaika.event;

/**
 * 支付成功
 */
public class PaySuccessEvent {
}
