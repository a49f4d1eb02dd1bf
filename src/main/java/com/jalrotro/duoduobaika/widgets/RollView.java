package com.jalrotro.duoduobaika.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 描述：上下滚动的文字信息
 */
public class RollView extends ViewFlipper {

    public RollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each line stays 3 seconds, and each slide takes 500 ms.
        setFlipInterval(3000);
        // Offsets are fractions of this view's height: the new line comes in from one height
        // below, the old one leaves one height upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /**
     * 设置滚动内容
     */
    public void setContent(List<String> content) {
        // Stops and clears first so old lines do not keep flipping while the new ones are added.
        stopFlipping();
        removeAllViews();
        // A null list leaves the view empty and stopped; an empty list does the same, since play
        // needs at least two lines.
        if (content == null) return;
        for (String text : content) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        play();
    }

    /**
     * 开始滚动，只有一条时不滚动
     */
    public void play() {
        // With zero or one line there is nothing to flip to.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * 停止滚动
     */
    public void stop() {
        stopFlipping();
    }
}
