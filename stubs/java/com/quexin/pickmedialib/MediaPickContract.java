// Stand-in for the media picking library (not served by any registry): picks one file through the system picker and turns its Uri into a path.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class MediaPickContract extends ActivityResultContract<MediaPickParameter, MediaPickResult> {
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, MediaPickParameter input) {
        this.context = context.getApplicationContext();
        requestCode = input.getRequestCode();
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public MediaPickResult parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        String path = resultCode == Activity.RESULT_OK && uri != null ? toPath(uri) : null;
        if (path == null) {
            return new MediaPickResult(requestCode, null);
        }
        MediaItem item = new MediaItem(path, new File(path).getName());
        return new MediaPickResult(requestCode, Collections.singletonList(item));
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
            // no _data column: copy the stream below
        }
        String name = uri.getLastPathSegment();
        File out = new File(context.getCacheDir(), FileUtils.createFileName() + "_"
                + (name == null ? "media" : name.replaceAll("[^\\w.-]", "_")));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
