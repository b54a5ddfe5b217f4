/*
 * Stand-in for the support library's ExifInterface (com.android.support:exifinterface), which
 * Picasso needs for every file:// load and no registry here serves. It hands on to the
 * platform's android.media.ExifInterface; only the members Picasso calls.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
