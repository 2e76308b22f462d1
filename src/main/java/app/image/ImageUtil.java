/*
 * Turns a Bitmap into an in-memory PNG byte array that can be stored or sent as raw bytes.
 */
package app.image;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtil {

    public static byte[] compressToBytes(Bitmap bitmap, int quality){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument here and every call gives the
        // same bytes whatever quality is passed.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        // The bytes are copied out before flush and close, so a failure in either step is only
        // logged and the result is still returned.
        byte[] bytes = baos.toByteArray();
        try {
            baos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("ImageUtil", "bitmap 2 byte array out put flush error");
        }finally{
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ImageUtil", "bitmap 2 byte array out put close error");
            }
        }
        return bytes;
    }
}
