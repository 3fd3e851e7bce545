// Stand-in for Matisse's image-loading hook: loads a picked image into an ImageView.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, ImageView imageView, Uri uri);
}
