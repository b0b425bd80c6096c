// Stand-in for the hosted community SDK's class CommunitySDK, written from the app's calls: an
// in-process community held in memory, empty when created (CommunityFactory.getCommSDK, also a new
// session). Users come from login by source uid; feeds, likes, comments, follows, reports and
// notifications are kept here. Answers are copies carrying the counts; a listener hears onStart
// at once and onComplete on the main thread, after the store has changed. errCode -1 = refused.
package com.umeng.comm.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.beans.BaseBean;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.Notification;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FansResponse;
import com.umeng.comm.core.nets.responses.FeedCommentResponse;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.NotificationResponse;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;
import com.umeng.comm.core.nets.responses.ProfileResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class CommunitySDK {
    private static final String PAGE_URL = "umcomm://page/";
    private final CommConfig config = CommConfig.reset();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, CommUser> users = new LinkedHashMap<>();
    private final Map<String, String> sourceUids = new HashMap<>(); // community id -> source uid
    private final List<String[]> follows = new ArrayList<>(); // {follower id, followed id}
    private final List<FeedItem> feeds = new ArrayList<>(); // stored lists are oldest first
    private final Map<String, Set<String>> likes = new HashMap<>(); // feed id -> liker ids
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, List<Notification>> inbox = new HashMap<>(); // by target user id
    private final Set<String> reports = new HashSet<>();
    private final List<Supplier<List<?>>> listings = new ArrayList<>(); // the pages' queries

    public CommConfig getConfig() {
        return config;
    }

    // ---- users ----

    /** Finds or creates the community user of the source uid given as user.id (or of its own id). */
    public void loginToUmengServer(Context context, CommUser given, final LoginListener listener) {
        CommUser u = users.get(given.id);
        for (Map.Entry<String, String> e : sourceUids.entrySet()) {
            if (u == null && e.getValue().equals(given.id)) u = users.get(e.getKey());
        }
        if (u == null) {
            u = new CommUser();
            u.id = newId();
            users.put(u.id, u);
            sourceUids.put(u.id, given.id);
        }
        if (given.name != null) u.name = given.name;
        if (given.gender != null) u.gender = given.gender;
        if (given.iconUrl != null) u.iconUrl = given.iconUrl;
        final CommUser out = outUser(u);
        config.loginedUser = out;
        listener.onStart();
        main.post(() -> listener.onComplete(0, out));
    }

    public void fetchUserProfile(String userId, Listeners.FetchListener<ProfileResponse> listener) {
        CommUser u = users.get(userId);
        ProfileResponse r = code(new ProfileResponse(), u != null);
        r.result = u == null ? null : outUser(u);
        r.sourceUid = sourceUids.get(userId);
        deliver(listener, r);
    }

    /** Saves the logged-in user's profile fields. */
    public void updateUserProfile(CommUser user, Listeners.CommListener listener) {
        CommUser me = me();
        boolean ok = me != null && me.id.equals(user.id);
        if (ok) {
            me.name = user.name;
            me.gender = user.gender;
            me.age = user.age;
            me.customField = user.customField;
            me.extraData = user.extraData == null ? null : new Bundle(user.extraData);
        }
        deliver(listener, code(new Response(), ok));
    }

    /** The picture at url becomes the logged-in user's portrait. */
    public void updateUserProtrait(String url, Listeners.FetchListener<PortraitUploadResponse> listener) {
        CommUser me = me();
        if (me != null) me.iconUrl = config.loginedUser.iconUrl = url;
        deliver(listener, code(new PortraitUploadResponse(), me != null));
    }

    /** Valid when no other community user has the name. */
    public void verifyUserNameValid(String name, Listeners.FetchListener<SimpleResponse> listener) {
        CommUser me = me();
        boolean ok = name != null && !name.isEmpty();
        for (CommUser u : users.values()) {
            if (name != null && name.equals(u.name) && u != me) ok = false;
        }
        deliver(listener, code(new SimpleResponse(), ok));
    }

    public void followUser(CommUser user, Listeners.FetchListener<Response> listener) {
        CommUser me = me(), target = users.get(user.id);
        boolean ok = me != null && target != null && target != me;
        if (ok && !follows(me.id, target.id)) {
            follows.add(new String[]{me.id, target.id});
            notify(target, me, "关注了你");
        }
        deliver(listener, code(new Response(), ok));
    }

    public void cancelFollowUser(CommUser user, Listeners.FetchListener<Response> listener) {
        CommUser me = me();
        if (me != null) follows.removeIf(f -> f[0].equals(me.id) && f[1].equals(user.id));
        deliver(listener, code(new Response(), me != null));
    }

    /** The users userId follows, latest follow first. */
    public void fetchFollowedUser(String userId, Listeners.FetchListener<FansResponse> listener) {
        deliver(listener, page(new FansResponse(), () -> related(userId, 0), 0));
    }

    /** The users following userId, latest first. */
    public void fetchFans(String userId, Listeners.FetchListener<FansResponse> listener) {
        deliver(listener, page(new FansResponse(), () -> related(userId, 1), 0));
    }

    public void spamUser(String userId, Listeners.FetchListener<SimpleResponse> listener) {
        deliver(listener, report(users.get(userId) != null, "user " + userId));
    }

    // ---- feeds ----

    public void postFeed(FeedItem item, Listeners.FetchListener<FeedItemResponse> listener) {
        FeedItemResponse r = new FeedItemResponse();
        CommUser me = me();
        if (me != null) {
            FeedItem f = item.copy();
            f.id = newId();
            f.creator = me;
            f.publishTime = now();
            feeds.add(f);
            r.result = outFeed(f);
        }
        deliver(listener, code(r, me != null));
    }

    /** Every feed, newest first. */
    public void fetchRealTimeFeed(Listeners.FetchListener<FeedsResponse> listener) {
        deliver(listener, page(new FeedsResponse(), () -> newest(feeds, f -> true), 0));
    }

    /** Every feed, most liked first (newest first among equals). */
    public void fetchRecommendedFeeds(Listeners.FetchListener<FeedsResponse> listener) {
        deliver(listener, page(new FeedsResponse(), () -> {
            List<FeedItem> list = newest(feeds, f -> true);
            Collections.sort(list, (a, b) -> likers(b.id).size() - likers(a.id).size());
            return list;
        }, 0));
    }

    /** The logged-in user's feeds and those of the users they follow, newest first. */
    public void fetchMyFollowedFeeds(Listeners.FetchListener<FeedsResponse> listener) {
        CommUser me = me();
        String myId = me == null ? null : me.id;
        deliver(listener, page(new FeedsResponse(),
                () -> newest(feeds, f -> f.creator.id.equals(myId) || follows(myId, f.creator.id)), 0));
    }

    /** One user's feeds, newest first (no forwards here, so ORIGIN and MULT list the same). */
    public void fetchUserTimeLine(String userId, FeedItem.FEED_TYPE type, Listeners.FetchListener<FeedsResponse> listener) {
        deliver(listener, page(new FeedsResponse(), () -> newest(feeds, f -> f.creator.id.equals(userId)), 0));
    }

    /** The feeds of the ids still there, in the order asked. */
    public void fetchFeedsWithIds(List<String> ids, Listeners.FetchListener<FeedsResponse> listener) {
        FeedsResponse r = new FeedsResponse();
        r.result = new ArrayList<>();
        for (String id : ids) {
            if (feed(id) != null) r.result.add(outFeed(feed(id)));
        }
        r.nextPageUrl = "";
        deliver(listener, r);
    }

    public void fetchFeedWithId(String feedId, Listeners.FetchListener<FeedItemResponse> listener) {
        FeedItemResponse r = new FeedItemResponse();
        FeedItem f = feed(feedId);
        r.result = f == null ? null : outFeed(f);
        deliver(listener, code(r, f != null));
    }

    /** Only the creator deletes a feed; its comments and likes go with it. */
    public void deleteFeed(String feedId, Listeners.CommListener listener) {
        CommUser me = me();
        FeedItem f = feed(feedId);
        boolean ok = me != null && f != null && f.creator == me;
        if (ok) {
            feeds.remove(f);
            likes.remove(feedId);
            comments.removeIf(c -> c.feedId.equals(feedId));
        }
        deliver(listener, code(new Response(), ok));
    }

    /** Reports a feed; a second report by the same user answers 40002. */
    public void spammerFeed(String feedId, Listeners.FetchListener<SimpleResponse> listener) {
        deliver(listener, report(feed(feedId) != null, "feed " + feedId));
    }

    public void postLike(String feedId, Listeners.FetchListener<SimpleResponse> listener) {
        CommUser me = me();
        FeedItem f = feed(feedId);
        if (me != null && f != null && likers(feedId).add(me.id)) notify(f.creator, me, "赞了你的动态");
        deliver(listener, code(new SimpleResponse(), me != null && f != null));
    }

    public void postUnLike(String feedId, Listeners.FetchListener<SimpleResponse> listener) {
        CommUser me = me();
        if (me != null) likers(feedId).remove(me.id);
        deliver(listener, code(new SimpleResponse(), me != null && feed(feedId) != null));
    }

    // ---- comments and notifications ----

    /** Posts as the logged-in user; the feed's creator and the replied user are notified. */
    public void postComment(Comment comment, Listeners.FetchListener<SimpleResponse> listener) {
        CommUser me = me();
        FeedItem f = feed(comment.feedId);
        if (me != null && f != null) {
            Comment c = new Comment();
            c.id = newId();
            c.feedId = f.id;
            c.text = comment.text;
            c.creator = me;
            c.replyUser = comment.replyUser == null ? null : users.get(comment.replyUser.id);
            c.createTime = now();
            comments.add(c);
            notify(f.creator, me, "评论了你的动态：" + c.text);
            if (c.replyUser != f.creator) notify(c.replyUser, me, c.text);
        }
        deliver(listener, code(new SimpleResponse(), me != null && f != null));
    }

    /** A feed's comments, newest first. */
    public void fetchFeedComments(String feedId, Comment.CommentOrder order, Listeners.FetchListener<CommentResponse> listener) {
        deliver(listener, page(new CommentResponse(), () -> newest(comments, c -> c.feedId.equals(feedId)), 0));
    }

    /** Only the comment's creator deletes it. */
    public void deleteComment(String feedId, String commentId, Listeners.CommListener listener) {
        CommUser me = me();
        boolean ok = me != null && comments.removeIf(
                c -> c.id.equals(commentId) && c.feedId.equals(feedId) && c.creator == me);
        deliver(listener, code(new Response(), ok));
    }

    /** Comments on the logged-in user's feeds or replying to them, newest first, from start. */
    public void fetchReceivedComments(int start, Listeners.FetchListener<FeedCommentResponse> listener) {
        CommUser me = me();
        deliver(listener, page(new FeedCommentResponse(), () -> newest(comments, c -> me != null
                && (feed(c.feedId).creator == me || c.replyUser == me)), start));
    }

    /** The logged-in user's notifications, newest first. */
    public void fetchNotifications(Listeners.FetchListener<NotificationResponse> listener) {
        CommUser me = me();
        List<Notification> mine = me == null ? new ArrayList<Notification>() : inbox(me.id);
        deliver(listener, page(new NotificationResponse(), () -> newest(mine, n -> true), 0));
    }

    /** The page at a nextPageUrl, answered as cls. */
    public <T extends Response> void fetchNextPageData(String url, Class<T> cls, Listeners.FetchListener<T> listener) {
        // Only urls made by page() are understood here: PAGE_URL, then an index into listings,
        // then the start offset. The query runs again when the next page is fetched. Feeds,
        // comments or users added or removed since the first page therefore shift what the later
        // page holds.
        String[] at = url.substring(PAGE_URL.length()).split("/");
        T r;
        try {
            r = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        deliver(listener, page(r, listings.get(Integer.parseInt(at[0])), Integer.parseInt(at[1])));
    }

    // ---- the store ----

    private CommUser me() {
        return config.loginedUser == null ? null : users.get(config.loginedUser.id);
    }

    private FeedItem feed(String id) {
        for (FeedItem f : feeds) {
            if (f.id.equals(id)) return f;
        }
        return null;
    }

    private Set<String> likers(String feedId) {
        return likes.computeIfAbsent(feedId, k -> new LinkedHashSet<>());
    }

    private List<Notification> inbox(String userId) {
        return inbox.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    private boolean follows(String follower, String followed) {
        for (String[] f : follows) {
            if (f[0].equals(follower) && f[1].equals(followed)) return true;
        }
        return false;
    }

    /** side 0: whom userId follows; side 1: who follows userId; latest first. */
    private List<CommUser> related(String userId, int side) {
        List<CommUser> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i)[side].equals(userId)) list.add(users.get(follows.get(i)[1 - side]));
        }
        return list;
    }

    private void notify(CommUser to, CommUser from, String msg) {
        if (to == null || to == from) return;
        Notification n = new Notification();
        n.id = newId();
        n.from = from;
        n.msg = msg;
        n.timeStamp = now();
        inbox(to.id).add(n);
    }

    private SimpleResponse report(boolean exists, String what) {
        CommUser me = me();
        SimpleResponse r = code(new SimpleResponse(), me != null && exists);
        if (r.errCode == 0 && !reports.add(me.id + " " + what)) r.errCode = 40002;
        return r;
    }

    private static <T> List<T> newest(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (keep.test(list.get(i))) out.add(list.get(i));
        }
        return out;
    }

    /** Fills r with the fetchCount items of the listing from start, and the next page's url. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private <R extends Response> R page(R r, Supplier<List<?>> listing, int start) {
        List<?> all = listing.get();
        int end = Math.min(all.size(), start + config.fetchCount);
        List part = new ArrayList();
        for (Object o : all.subList(Math.min(start, end), end)) part.add(out(o));
        r.nextPageUrl = "";
        if (end < all.size()) {
            listings.add(listing);
            r.nextPageUrl = PAGE_URL + (listings.size() - 1) + "/" + end;
        }
        if (r instanceof FeedsResponse) ((FeedsResponse) r).result = part;
        else if (r instanceof FansResponse) ((FansResponse) r).result = part;
        else if (r instanceof CommentResponse) ((CommentResponse) r).result = part;
        else if (r instanceof FeedCommentResponse) ((FeedCommentResponse) r).commentArrayList = part;
        else ((NotificationResponse) r).result = part;
        return r;
    }

    // answers are copies, with the counts and the logged-in user's view filled in
    private Object out(Object o) {
        if (o instanceof FeedItem) return outFeed((FeedItem) o);
        if (o instanceof CommUser) return outUser((CommUser) o);
        if (o instanceof Comment) return outComment((Comment) o);
        return ((BaseBean) o).copy();
    }

    private CommUser outUser(CommUser u) {
        CommUser c = u.copy();
        CommUser me = me();
        c.isFollowed = me != null && follows(me.id, u.id);
        c.followCount = related(u.id, 0).size();
        c.fansCount = related(u.id, 1).size();
        c.likedCount = 0;
        for (FeedItem f : feeds) {
            if (f.creator == u) c.likedCount += likers(f.id).size();
        }
        return c;
    }

    private FeedItem outFeed(FeedItem f) {
        FeedItem c = f.copy();
        CommUser me = me();
        c.creator = outUser(f.creator);
        c.likeCount = likers(f.id).size();
        c.isLiked = me != null && likers(f.id).contains(me.id);
        c.commentCount = 0;
        for (Comment m : comments) {
            if (m.feedId.equals(f.id)) c.commentCount++;
        }
        return c;
    }

    private Comment outComment(Comment m) {
        Comment c = m.copy();
        c.creator = outUser(m.creator);
        c.replyUser = m.replyUser == null ? null : outUser(m.replyUser);
        c.feedItem = outFeed(feed(m.feedId));
        return c;
    }

    private <T extends Response> T code(T r, boolean ok) {
        r.errCode = ok ? 0 : -1;
        return r;
    }

    private <T> void deliver(final Listeners.FetchListener<T> listener, final T response) {
        listener.onStart();
        main.post(() -> listener.onComplete(response));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
