package com.jalrotro.duoduobaika.callback;

/**
 * 登录成功
 */
public class LoginEvent {
}
