// Stand-in for the cloud SDK's class AVFile, written from the app's calls.
package com.avos.avoscloud;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/** Saving copies the bytes into the app's files/avfiles; the url is that copy's file:// URL. */
public class AVFile {
    private final String name;
    private final File local;
    private final Map<String, Object> metaData = new HashMap<>();
    private File saved;

    private AVFile(String name, File local) {
        this.name = name;
        this.local = local;
        metaData.put("size", getSize());
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        File file = new File(absoluteLocalPath);
        if (!file.isFile()) {
            throw new FileNotFoundException(absoluteLocalPath);
        }
        return new AVFile(name, file);
    }

    public int getSize() {
        return (int) local.length();
    }

    public Object getMetaData(String key) {
        return metaData.get(key);
    }

    public String getUrl() {
        return saved == null ? null : Uri.fromFile(saved).toString();
    }

    public void saveInBackground(final SaveCallback callback) {
        // The copy runs on the calling thread before returning, unlike the SDK, which uploads to
        // cloud storage in the background; only the callback waits for the main looper.
        File dir = new File(AVOSCloud.context.getFilesDir(), "avfiles");
        dir.mkdirs();
        File copy = new File(dir, AVObject.newId() + "_" + name);
        AVException error = null;
        try (InputStream in = new FileInputStream(local); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            saved = copy;
        } catch (IOException e) {
            error = new AVException(-1, "Could not save the file.");
        }
        final AVException e = error;
        AVObject.post(() -> callback.done(e));
    }
}
