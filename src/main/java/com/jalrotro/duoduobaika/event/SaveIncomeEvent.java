package com.jalrotro.duoduobaika.event;

/**
 * 保存收入
 */
public class SaveIncomeEvent {
}
