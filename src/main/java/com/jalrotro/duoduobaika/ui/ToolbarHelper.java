package com.jalrotro.duoduobaika.ui;

/**
 * 描述：可设置标题的标题栏
 */
public interface ToolbarHelper {

    void setTitle(String title);
}
