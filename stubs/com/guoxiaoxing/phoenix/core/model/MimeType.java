// Stands in for Phoenix's MimeType (com.guoxiaoxing.phoenix; the picker library is not served): the
// media kinds a pick asks for, the same numbers as a MediaEntity's file type.
package com.guoxiaoxing.phoenix.core.model;

public final class MimeType {

    private MimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
