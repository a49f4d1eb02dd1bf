package com.jalrotro.duoduobaika.event;

/**
 * 找回登录密码成功（发给 LoanModel 的订阅者）
 */
public class GetPwdOkEvent extends LoanModel {
}
