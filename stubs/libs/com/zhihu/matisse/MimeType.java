// Stand-in for Matisse's media types: the MIME type the system picker is asked for.
package com.zhihu.matisse;

public final class MimeType {
    final String type;

    private MimeType(String type) {
        this.type = type;
    }

    public static MimeType ofImage() {
        return new MimeType("image/*");
    }
}
