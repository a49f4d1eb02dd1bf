package com.jalrotro.duoduobaika.event;

/**
 * 与 callback.ConfirmListener 相同，可传给接收它的方法
 */
public interface ConfirmListener extends com.jalrotro.duoduobaika.callback.ConfirmListener {
}
