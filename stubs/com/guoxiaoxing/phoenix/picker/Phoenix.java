// Stands in for Phoenix (com.guoxiaoxing.phoenix.picker.Phoenix; the picker library is not served):
// with() begins a pick's options, and result() turns the system picker's answer (its data Uri or
// clip data) into media entities. A file Uri gives its path; a content Uri gives the media store's
// file path where it has one, else a copy of the content in the app's cache.
package com.guoxiaoxing.phoenix.picker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Phoenix {

    private static Context appContext;

    private Phoenix() {
    }

    public static PhoenixOption with() {
        return new PhoenixOption();
    }

    /** Keeps the application context that result() reads content Uris with. */
    public static void remember(Context context) {
        appContext = context.getApplicationContext();
    }

    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        // Only the system picker's Uri answer is read; the real result reads the serialized entity
        // list its own picker puts in the intent's extras.
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = localPath(uri);
            if (path == null) {
                continue;
            }
            String mimeType = mimeType(uri, path);
            // Duration is always 0 here, unlike the real picker, which gives a video's length.
            list.add(new MediaEntity(path, 0L, fileType(mimeType), mimeType));
        }
        return list;
    }

    private static int fileType(String mimeType) {
        if (mimeType != null && mimeType.startsWith("video/")) {
            return MimeType.ofVideo();
        }
        return MimeType.ofImage();
    }

    private static String mimeType(Uri uri, String path) {
        if (appContext != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String type = appContext.getContentResolver().getType(uri);
            if (type != null) {
                return type;
            }
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "image/jpeg";
    }

    private static String localPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        // With no context kept by start in this process, as after it was recreated, a content Uri
        // yields no entity; the real picker does not depend on that.
        if (appContext == null || !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = appContext.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataColumn >= 0 && !cursor.isNull(dataColumn)) {
                    String data = cursor.getString(dataColumn);
                    if (data != null && new File(data).canRead()) {
                        return data;
                    }
                }
                int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameColumn >= 0 && !cursor.isNull(nameColumn)) {
                    name = cursor.getString(nameColumn);
                }
            }
        } catch (RuntimeException ignored) {
            // A provider that can't be queried is read as a stream below.
        }
        if (name == null || name.isEmpty()) {
            name = "pick_" + System.currentTimeMillis();
        }
        File dir = new File(appContext.getCacheDir(), "phoenix");
        dir.mkdirs();
        File copy = new File(dir, System.nanoTime() + "_" + new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            copy.delete();
            return null;
        }
        return copy.getAbsolutePath();
    }
}
