package com.jalrotro.duoduobaika.event;

/**
 * 保存支出
 */
public class SaveExpensesEvent {
}
