/*
 * Adapts Glide to Matisse's ImageEngine, so the picker loads each image Uri into its ImageView
 * through Glide.
 */
package com.obnolia.ja26tl.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

public class Glide4Engine implements ImageEngine {
    @Override
    public void loadImage(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }
}
