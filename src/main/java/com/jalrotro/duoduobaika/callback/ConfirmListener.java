package com.jalrotro.duoduobaika.callback;

/**
 * 确认回调
 */
public interface ConfirmListener {
    /**
     * Called on confirmation only; this interface has no cancel callback.
     */
    void onConfirm();
}
