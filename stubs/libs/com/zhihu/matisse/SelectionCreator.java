// Stand-in for Matisse's selection builder: starts the system picker (one item) for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

public final class SelectionCreator {
    private final Matisse matisse;
    private final MimeType mimeType;

    SelectionCreator(Matisse matisse, MimeType mimeType) {
        this.matisse = matisse;
        this.mimeType = mimeType;
    }

    // The system picker draws its own grid and picks one item, so these options leave it as is.
    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        matisse.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType.type), requestCode);
    }
}
