package com.jalrotro.duoduobaika.model;

/**
 * 资料已更新，刷新认证状态
 */
public class InfoUpdatedEvent {
}
