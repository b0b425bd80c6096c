// Stand-in for the cloud SDK's class AVQuery, written from the app's calls.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Runs over the in-process store when a find/get/delete is asked for. */
public class AVQuery<T extends AVObject> {
    public enum CachePolicy { CACHE_THEN_NETWORK }

    private final String className;
    private final List<Predicate<AVObject>> conditions = new ArrayList<>();
    private Comparator<AVObject> order;
    private int limit = 100; // the server's default page
    private int skip;

    public AVQuery(String className) {
        this.className = className;
    }

    public static <T extends AVObject> AVQuery<T> getQuery(String className) {
        return new AVQuery<>(className);
    }

    public static <T extends AVObject> AVQuery<T> getQuery(Class<T> clazz) {
        return new AVQuery<>(clazz.getAnnotation(AVClassName.class).value());
    }

    /** One store, nothing cached: there is nothing to clear. */
    public static void clearAllCachedResults() {
    }

    /**
     * The policy is ignored, so each find calls back once, while the SDK with CACHE_THEN_NETWORK
     * may call back twice, first from cache and then from the network.
     */
    public void setCachePolicy(CachePolicy policy) {
    }

    /** Pointers are held as the live objects, so they always come included. */
    public AVQuery<T> include(String key) {
        return this;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        return where(o -> same(o.data.get(key), value));
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        return where(o -> !same(o.data.get(key), value));
    }

    public AVQuery<T> whereExists(String key) {
        return where(o -> o.data.get(key) != null);
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        return where(o -> o.data.get(key) != null && compare(o.data.get(key), value) >= 0);
    }

    /** Keeps the objects that have a point under key, nearest first. */
    public AVQuery<T> whereNear(String key, AVGeoPoint point) {
        addOrder(Comparator.comparingDouble(o -> o.getAVGeoPoint(key).distanceInKilometersTo(point)));
        return where(o -> o.data.get(key) instanceof AVGeoPoint);
    }

    public AVQuery<T> addDescendingOrder(String key) {
        addOrder((a, b) -> compare(b.data.get(key), a.data.get(key)));
        return this;
    }

    public AVQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public AVQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public void findInBackground(final FindCallback<T> callback) {
        // The query runs on the calling thread before returning, and only the callback is posted.
        final List<T> list = find();
        AVObject.post(() -> callback.done(list, null));
    }

    public void getInBackground(String objectId, final GetCallback<T> callback) {
        whereEqualTo("objectId", objectId);
        final List<T> list = find();
        final AVException e = list.isEmpty()
                ? new AVException(AVException.OBJECT_NOT_FOUND, "Object is not found.") : null;
        AVObject.post(() -> callback.done(e == null ? list.get(0) : null, e));
    }

    /** No match gives a null object and no error. */
    public void getFirstInBackground(final GetCallback<T> callback) {
        limit = 1;
        final List<T> list = find();
        AVObject.post(() -> callback.done(list.isEmpty() ? null : list.get(0), null));
    }

    public void deleteAllInBackground(final DeleteCallback callback) {
        for (T o : find()) {
            AVObject.table(className).remove(o.getObjectId());
        }
        AVObject.post(() -> callback.done(null));
    }

    AVQuery<T> where(Predicate<AVObject> condition) {
        conditions.add(condition);
        return this;
    }

    @SuppressWarnings("unchecked")
    List<T> find() {
        List<T> list = new ArrayList<>();
        for (AVObject o : AVObject.table(className).values()) {
            if (conditions.stream().allMatch(c -> c.test(o))) {
                // Results are the stored instances themselves, so a change made to a result shows
                // in the store and in other queries before any save.
                list.add((T) o);
            }
        }
        if (order != null) {
            list.sort(order);
        }
        int from = Math.min(skip, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + limit, list.size())));
    }

    private void addOrder(Comparator<AVObject> c) {
        order = order == null ? c : order.thenComparing(c);
    }

    private static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0 : Objects.equals(a, b);
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : ((Comparable<Object>) a).compareTo(b);
    }
}
