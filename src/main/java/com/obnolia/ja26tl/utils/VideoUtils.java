/*
 * Turns a file or content Uri into a File, and pulls a preview frame from a video path. uriToFile
 * tries, in order: the path of a file Uri, then the DATA column the content provider reports, then
 * a copy of the stream into a fixed cache file.
 */
package com.obnolia.ja26tl.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoUtils {

    public static File uriToFile(Uri uri, Context context) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return new File(cursor.getString(index));
                }
            }
        }
        // Used when the provider gives no DATA value; the fixed name means each such call
        // overwrites the previous copy.
        File file = new File(context.getCacheDir(), "video.mp4");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream; the loop copies up to 8 KB per pass.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy is only printed, and the file is still returned, possibly incomplete.
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // With no time given, getFrameAtTime returns a representative frame, or null if none
            // can be decoded.
            return retriever.getFrameAtTime();
        } finally {
            try {
                // Runs on every path, including when setDataSource throws.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
