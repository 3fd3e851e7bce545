// Stand-in for Matisse's image picker: hands the pick to the system picker and reads back its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

public final class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(MimeType mimeType) {
        return new SelectionCreator(this, mimeType);
    }

    public static List<String> obtainPathResult(Intent data) {
        Uri uri = data.getData();
        return Collections.singletonList("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
    }
}
