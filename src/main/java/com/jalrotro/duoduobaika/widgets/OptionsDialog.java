package com.jalrotro.duoduobaika.widgets;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

/**
 * 选项选择对话框：单列（setOptions）或三级联动（setLinkedOptions），选项显示其 toString()
 */
public class OptionsDialog<T> {
    private final Context context;
    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;
    /**
     * Columns not set start at index 0.
     */
    private final int[] selectedIndices = new int[3];

    public OptionsDialog(Context context) {
        this.context = context;
    }

    /**
     * A single column: levels two and three are passed as null.
     */
    public OptionsDialog<T> setOptions(List<? extends T> options) {
        return setLinkedOptions(options, null, null);
    }

    /**
     * options2.get(i) 为 options1 第 i 项的下级，options3.get(i).get(j) 为 options2.get(i) 第 j 项的下级
     */
    public OptionsDialog<T> setLinkedOptions(List<? extends T> options1,
                                             List<? extends List<? extends T>> options2,
                                             List<? extends List<? extends List<? extends T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        return this;
    }

    /**
     * 各列初始选中的位置，依次为第一、二、三列
     */
    public OptionsDialog<T> setSelectedIndices(int... indices) {
        // Indices past the third are ignored; columns not given keep their last value. For
        // example, setSelectedIndices(2) selects row 2 of column one only.
        System.arraycopy(indices, 0, selectedIndices, 0, Math.min(indices.length, selectedIndices.length));
        return this;
    }

    @SuppressWarnings("unchecked")
    public void show(OnOptionsSelectListener listener) {
        // A new picker is built on each show, so options and indices set before the call take
        // effect.
        OptionsPickerView<T> pickerView = new OptionsPickerView<>(context, listener);
        // The casts change only the static type; the same lists are passed on.
        pickerView.setPicker((List<T>) options1, (List<List<T>>) options2, (List<List<List<T>>>) options3);
        pickerView.setSelectOptions(selectedIndices[0], selectedIndices[1], selectedIndices[2]);
        pickerView.show();
    }
}
