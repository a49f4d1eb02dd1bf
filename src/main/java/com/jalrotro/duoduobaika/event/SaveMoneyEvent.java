package com.jalrotro.duoduobaika.event;

/**
 * 账本金额已更新
 */
public class SaveMoneyEvent {
}
