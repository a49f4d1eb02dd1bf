package com.jalrotro.duoduobaika.widgets;

import android.view.animation.Animation;

/**
 * 描述：动画监听，只需重写关心的回调
 */
public class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        // Subclasses override handleAnimationStart and onAnimationFinished instead of the listener
        // methods; repeats are ignored.
        handleAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onAnimationFinished(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 动画开始
     */
    public void handleAnimationStart(Animation animation) {
    }

    /**
     * 动画结束
     */
    public void onAnimationFinished(Animation animation) {
    }
}
