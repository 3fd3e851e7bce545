/*
 * Video player view that extends JzvdStd; its constructors and its fullscreen override each pass
 * straight to the parent, so it behaves as JzvdStd does.
 */
package com.obnolia.ja26tl.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/***
 * 自定义视频播放器
 * */
public class JIAOZIVideoPlayer extends JzvdStd {

    public JIAOZIVideoPlayer(Context context) {
        super(context);
    }

    public JIAOZIVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
    }
}
