package com.jalrotro.duoduobaika.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 描述：文字变化监听，只需重写关心的回调
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Passes the current text as a String; override onTextChanged(String) instead of the
        // TextWatcher methods.
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 文字变化后的内容
     */
    public void onTextChanged(String text) {
    }
}
