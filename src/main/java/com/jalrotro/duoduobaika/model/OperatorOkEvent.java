package com.jalrotro.duoduobaika.model;

/**
 * 运营商认证完成
 */
public class OperatorOkEvent {
}
