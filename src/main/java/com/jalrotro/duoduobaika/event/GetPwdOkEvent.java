package com.jalrotro.duoduobaika.event;

/**
 * 找回登录密码成功
 */
public class GetPwdOkEvent {
}
