package com.jalrotro.duoduobaika.vo;

/**
 * 选项：显示名称和对应的值
 */
public class RadioVo {
    private String name;
    private int value;

    /**
     * A null name is kept; getName and toString then give an empty string.
     */
    public RadioVo(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getValue() {
        return value;
    }

    /**
     * 选择器显示的文字
     */
    @Override
    public String toString() {
        return getName();
    }
}
