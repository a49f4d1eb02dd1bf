/*
 * Keeps an amount typed into the given EditText in a valid form. It truncates extra decimal
 * places, turns a lone "." into "0.", and drops anything after a leading 0 that is not a decimal
 * point. The constructor does not register the watcher, so the caller must add it to the same
 * EditText. Each fix calls setText, which fires onTextChanged again with the corrected text.
 */
package com.jalrotro.duoduobaika.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 描述：金额输入限制，小数点后限制两位
 */
public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    private int digits=2;//可输入的小数位数
    public DecimalInputWatcher(EditText editText) {
        this.editText=editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.toString().contains(".")) {
            // Counts characters after the point: for "12.345" that is 6-1-2=3, which exceeds 2, so
            // the text is cut to subSequence(0, 5), giving "12.34".
            if(s.length()-1-s.toString().indexOf(".")>digits) {
                s = s.toString().subSequence(0, s.toString().indexOf(".")+digits+1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // A lone "." becomes "0.", and the cursor goes to index 2, after the point.
        if(s.toString().trim().substring(0).equals(".")) {
            s = "0"+s;
            editText.setText(s);
            editText.setSelection(2);
        }
        //以0开头时，后面只能接小数点
        if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
            // "05" and "00" collapse to "0", while "0.5" passes untouched.
            if(!s.toString().substring(1,2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }

    }
    @Override
    public void afterTextChanged(Editable s) {

    }
}
