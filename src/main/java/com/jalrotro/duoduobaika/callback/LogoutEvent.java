package com.jalrotro.duoduobaika.callback;

/**
 * 退出登录
 */
public class LogoutEvent {
}
