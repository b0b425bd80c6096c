// Stand-in for the cloud SDK's class AVObject, written from the app's calls.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A record of the in-process store. The store keeps the saved instances themselves (class name ->
 * objectId -> object), so what one screen saves another finds with its current fields. objectId,
 * createdAt and updatedAt are kept among the fields, so queries can filter and sort on them.
 */
public class AVObject implements Parcelable {
    static final Map<String, Map<String, AVObject>> store = new HashMap<>();
    private static final Map<String, Class<? extends AVObject>> subclasses = new HashMap<>();
    private static long lastTime;

    final String className;
    Map<String, Object> data = new HashMap<>();

    public AVObject() {
        AVClassName name = getClass().getAnnotation(AVClassName.class);
        className = name != null ? name.value() : getClass().getSimpleName();
    }

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject create(String className) {
        Class<? extends AVObject> c = subclasses.get(className);
        try {
            return c != null ? c.newInstance() : new AVObject(className);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends AVObject> void registerSubclass(Class<T> clazz) {
        subclasses.put(clazz.getAnnotation(AVClassName.class).value(), clazz);
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        return AVQuery.getQuery(clazz);
    }

    public String getObjectId() {
        return (String) data.get("objectId");
    }

    public Date getCreatedAt() {
        return (Date) data.get("createdAt");
    }

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public String getString(String key) {
        Object v = data.get(key);
        return v instanceof String ? (String) v : null;
    }

    public int getInt(String key) {
        Object v = data.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(data.get(key));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        return (List<T>) data.get(key);
    }

    /** A stored List comes back as a JSONArray too. */
    public JSONArray getJSONArray(String key) {
        Object v = data.get(key);
        return v instanceof Collection ? new JSONArray((Collection<?>) v) : (JSONArray) v;
    }

    public AVUser getAVUser(String key) {
        return (AVUser) data.get(key);
    }

    public AVFile getAVFile(String key) {
        return (AVFile) data.get(key);
    }

    public AVGeoPoint getAVGeoPoint(String key) {
        return (AVGeoPoint) data.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T extends AVObject> AVRelation<T> getRelation(String key) {
        if (!(data.get(key) instanceof AVRelation)) {
            data.put(key, new AVRelation<T>());
        }
        return (AVRelation<T>) data.get(key);
    }

    public void increment(String key) {
        // The stored value changes at once, while the SDK sends an increment operation that the
        // server applies when the object is saved.
        data.put(key, getInt(key) + 1);
    }

    /** The store shares its records with every holder, so saved fields are always the fetched ones. */
    public void setFetchWhenSave(boolean fetchWhenSave) {
    }

    public void saveInBackground() {
        // The store work is done at once on the calling thread, unlike the SDK, which saves over
        // the network in the background.
        save();
    }

    public void saveInBackground(final SaveCallback callback) {
        save();
        post(() -> callback.done(null));
    }

    public void deleteInBackground(final DeleteCallback callback) {
        table(className).remove(getObjectId());
        post(() -> callback.done(null));
    }

    public void fetchInBackground(final GetCallback<AVObject> callback) {
        AVObject stored = table(className).get(getObjectId());
        if (stored != null) {
            // This object now shares the stored field map, so later puts on either one show in
            // both, unlike the SDK, which copies the server's fields into this object.
            data = stored.data;
        }
        final AVException e = stored == null
                ? new AVException(AVException.OBJECT_NOT_FOUND, "Object is not found.") : null;
        post(() -> callback.done(e == null ? this : null, e));
    }

    /** A new object gets an id and createdAt, strictly later than the previous save's. */
    void save() {
        Date time = new Date(lastTime = Math.max(System.currentTimeMillis(), lastTime + 1));
        if (getObjectId() == null) {
            data.put("objectId", newId());
            data.put("createdAt", time);
            AVObject stored = this;
            Class<? extends AVObject> c = subclasses.get(className);
            if (c != null && !c.isInstance(this)) {
                // Kept as the registered subclass, sharing this object's fields.
                stored = create(className);
                stored.data = data;
            }
            // The instance itself is stored, not a copy, so later unsaved puts on it show in
            // queries at once, unlike the SDK, where only saved fields reach the server.
            table(className).put(getObjectId(), stored);
        }
        data.put("updatedAt", time);
    }

    static Map<String, AVObject> table(String className) {
        Map<String, AVObject> t = store.get(className);
        if (t == null) {
            store.put(className, t = new LinkedHashMap<>());
        }
        return t;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    /** Callbacks come on the main thread, after the store work is done. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Parcelled as class name and objectId; read back from the store. */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(className);
        out.writeString(getObjectId());
    }

    public static class AVObjectCreator implements Parcelable.Creator<AVObject> {
        public static final AVObjectCreator instance = new AVObjectCreator();

        @Override
        public AVObject createFromParcel(Parcel in) {
            // This gives null when the object was never saved or has been deleted, unlike the SDK,
            // which rebuilds the object from the parcelled fields.
            return table(in.readString()).get(in.readString());
        }

        @Override
        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    }
}
