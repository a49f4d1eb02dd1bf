package com.jalrotro.duoduobaika.event;

import com.jalrotro.duoduobaika.callback.LoginEvent;

/**
 * 注册成功，即已登录（LoginEvent 的订阅者也会收到）
 */
public class RegisterSuccessEvent extends LoginEvent {
}
