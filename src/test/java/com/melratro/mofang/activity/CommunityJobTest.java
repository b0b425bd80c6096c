/*
 * Robolectric tests for the community screen: its three tabs, pull-to-refresh and paging, posting
 * with a picture, the posting rules, likes, and each feed's menu for reporting and deleting. Data
 * is prepared through CommunityHelper.getSdk() while another user is logged in. Alice signs up
 * last, so she is the current user when the community opens from Main's card. The static helpers
 * are package-visible for reuse. tab selects a tab and returns its page's view, and row builds a
 * row through the adapter exactly as the list would show it.
 */
package com.melratro.mofang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.TabFragmentAdapter;
import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.open;
import static com.melratro.mofang.TestSupport.pull;
import static com.melratro.mofang.TestSupport.scrollToEnd;
import static com.melratro.mofang.TestSupport.signUp;
import static com.melratro.mofang.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community's tabs and pages, posting, likes and the feed menu. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {
    /** A listener for the SDK calls a test makes as another user would. */
    @SuppressWarnings("rawtypes")
    static final Listeners.SimpleFetchListener ANY = new Listeners.SimpleFetchListener() {
        // Ignores every result. It is a raw type so it fits SDK calls with any response type.
        @Override
        public void onComplete(Object response) {
        }
    };
    /**
     * Set by bobPostsThenAliceOpens; the instance helper tab(int) reads it.
     */
    private CommunityActivity community;

    /** Bob posts n feeds ("Bob 1" .. "Bob n"), then Alice signs up and opens the community from Main. */
    private void bobPostsThenAliceOpens(int n) throws Exception {
        // Bob signs up first, so he is logged in while posting. Alice's signUp then replaces him
        // as the current user.
        signUp("13800000002", "secret2", "Bob", false);
        for (int i = 1; i <= n; i++) post("Bob " + i);
        community = aliceOpensCommunity();
    }

    /** Alice signs up and opens the community from Main. */
    static CommunityActivity aliceOpensCommunity() throws Exception {
        signUp("13800000001", "secret1", "Alice", true);
        return openCommunity();
    }

    /** Opens the community from Main's card. */
    static CommunityActivity openCommunity() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_entrance2).performClick();
        CommunityActivity community = open(nextStarted());
        // Moves the clock 600 ms so work posted while the screen starts has run before a page is
        // read.
        idle(600);
        return community;
    }

    /** The logged-in user posts a feed (with pictures at the given urls) through the SDK; returns its id. */
    static String post(String text, String... pictureUrls) {
        FeedItem feed = new FeedItem();
        feed.text = text;
        // The same URL fills all three fields of each ImageItem.
        for (String url : pictureUrls) feed.imageUrls.add(new ImageItem(url, url, url));
        // A one-element array lets the anonymous listener write the id. The method returns null if
        // onComplete has not run by the time idle() returns.
        final String[] id = new String[1];
        CommunityHelper.getSdk().postFeed(feed, new Listeners.SimpleFetchListener<FeedItemResponse>() {
            @Override
            public void onComplete(FeedItemResponse response) {
                id[0] = response.result.id;
            }
        });
        idle();
        return id[0];
    }

    /** The logged-in user comments on a feed through the SDK. */
    @SuppressWarnings("unchecked")
    static void comment(String feedId, String text) {
        Comment comment = new Comment();
        comment.feedId = feedId;
        comment.text = text;
        CommunityHelper.getSdk().postComment(comment, ANY);
        idle();
    }

    private View tab(int i) {
        return tab(community, i);
    }

    /** Selects tab i and returns its page. */
    static View tab(CommunityActivity community, int i) {
        ((TabLayout) community.findViewById(R.id.tabs)).getTabAt(i).select();
        idle();
        // The page's view is read through the pager's adapter for index i.
        return ((TabFragmentAdapter) ((ViewPager) community.findViewById(R.id.viewpager)).getAdapter())
                .getItem(i).getView();
    }

    /** A picture file, as a camera would leave one. */
    static File picture() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cube.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 30 PNG written to the app's cache directory.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    static ListView list(View page) {
        return (ListView) page.findViewById(R.id.listview);
    }

    static void pullPage(View page) {
        pull((SwipeRefreshLayout) page.findViewById(R.id.refresh_layout));
    }

    /** Row i of a list, as the list shows it. */
    static View row(ListView list, int i) {
        // Passing a null convertView builds a fresh row bound to item i, whatever is on screen.
        // Clicks on it therefore reach the adapter's own listeners.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the menu of feed row i. */
    private static AlertDialog menu(ListView list, int i) {
        row(list, i).findViewById(R.id.item_communitylist_menu_layout).performClick();
        return dialog();
    }

    private static void choose(AlertDialog menu, int which) {
        // The click goes to position which in the dialog's list, and idle() then runs the action
        // it started.
        menu.getListView().performItemClick(null, which, 0);
        idle();
    }

    @Test
    public void tabsRefreshAndPaging() throws Exception {
        bobPostsThenAliceOpens(25);
        assertEquals("最新", ((TabLayout) community.findViewById(R.id.tabs)).getTabAt(2).getText());
        ListView latest = list(tab(2));
        // Of the 25 feeds, the first load shows 20. Scrolling to the end loads the other 5, and a
        // second scroll to the end brings only the no-more-data toast.
        assertEquals(20, latest.getCount());
        // Newest first: "Bob 25" is row 0 and "Bob 1" is row 24.
        assertEquals("Bob 25", text(row(latest, 0), R.id.item_communitylist_content));
        scrollToEnd(latest);
        assertEquals(25, latest.getCount());
        assertEquals("Bob 1", text(row(latest, 24), R.id.item_communitylist_content));
        scrollToEnd(latest);
        assertEquals("已经没有更多数据了~", toast());

        // Row 2 is "Bob 23" (25, 24, 23). After this like, the refreshed recommended tab shows it
        // first.
        row(latest, 2).findViewById(R.id.item_communitylist_like).performClick();
        idle();
        View recommended = tab(1);
        pullPage(recommended);
        assertEquals("Bob 23", text(row(list(recommended), 0), R.id.item_communitylist_content));

        View followed = tab(0);
        // Alice has no feeds in tab 0 yet. Her own post appears there once the page is refreshed.
        assertEquals(0, list(followed).getCount());
        post("Alice 1");
        pullPage(followed);
        assertEquals("Alice 1", text(row(list(followed), 0), R.id.item_communitylist_content));
    }

    @Test
    public void noMorePagesMessageShowsOnceUntilRefresh() throws Exception {
        bobPostsThenAliceOpens(1);
        View latest = tab(2);
        scrollToEnd(list(latest));
        assertEquals("已经没有更多数据了~", toast());
        // Clearing the toasts makes the null check below show that the second scroll showed
        // nothing.
        ShadowToast.reset();
        scrollToEnd(list(latest));
        assertNull(toast());
        // Refreshing clears the end-of-data state, so the message shows again on the next scroll
        // to the end.
        pullPage(latest);
        scrollToEnd(list(latest));
        assertEquals("已经没有更多数据了~", toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postFeedWithPicture() throws Exception {
        bobPostsThenAliceOpens(0);
        community.findViewById(R.id.fab).performClick();
        SendFeedActivity send = open(nextStarted());
        ((CheckBox) send.findViewById(R.id.sendfeed_warning_checkbox)).setChecked(true);
        send.findViewById(R.id.sendfeed_image).performClick();
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(picture().getPath())));
        // The result answers the intent that the send screen started for a result, with the
        // picture path in "select_result".
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        idle();
        ((EditText) send.findViewById(R.id.sendfeed_content_edittext)).setText("Sub-10 today!");
        // The submit runs with the logged-in community user's permission set to ADMIN. The feed
        // read back at the end is expected to have type 1.
        CommConfig.getConfig().loginedUser.permisson = CommUser.Permisson.ADMIN;
        send.findViewById(R.id.sendfeed_submit_button).performClick();
        idle();
        assertTrue(send.isFinishing());

        View latest = tab(2);
        pullPage(latest);
        View feed = row(list(latest), 0);
        assertEquals("Sub-10 today!", text(feed, R.id.item_communitylist_content));
        assertEquals(View.VISIBLE, feed.findViewById(R.id.item_communitylist_image).getVisibility());
        feed.findViewById(R.id.card).performClick();
        // The detail screen's intent carries the feed as the parcelable extra "feedItem".
        FeedItem posted = nextStarted().getParcelableExtra("feedItem");
        assertEquals(1, posted.type);
    }

    @Test
    public void sendNeedsTheTermsAndFiveCharacters() throws Exception {
        bobPostsThenAliceOpens(0);
        community.findViewById(R.id.fab).performClick();
        SendFeedActivity send = open(nextStarted());
        EditText content = (EditText) send.findViewById(R.id.sendfeed_content_edittext);
        content.setText("Sub-10 today!");
        // The content is long enough, so the only thing refused here is the unticked terms box.
        send.findViewById(R.id.sendfeed_submit_button).performClick();
        assertEquals("请先阅读并勾选【社区文明条款】~", toast());
        ((CheckBox) send.findViewById(R.id.sendfeed_warning_checkbox)).setChecked(true);
        content.setText("");
        send.findViewById(R.id.sendfeed_submit_button).performClick();
        assertEquals("请输入内容~", toast());
        // Four characters, one short of the five required.
        content.setText("加油加油");
        send.findViewById(R.id.sendfeed_submit_button).performClick();
        idle();
        assertEquals("请输入至少5个字，不然太水了~", toast());
        assertFalse(send.isFinishing());
        View latest = tab(2);
        pullPage(latest);
        // None of the refused sends reached the feed.
        assertEquals(0, list(latest).getCount());
    }

    @Test
    public void likeAndUnlikeInListAndDetail() throws Exception {
        bobPostsThenAliceOpens(1);
        View latest = tab(2);
        View feed = row(list(latest), 0);
        feed.findViewById(R.id.item_communitylist_like).performClick();
        idle();
        pullPage(latest);
        feed = row(list(latest), 0);
        // After the refresh, the like count comes from the server: 1.
        assertEquals("1", text(feed, R.id.item_communitylist_like));

        feed.findViewById(R.id.card).performClick();
        FeedDetailActivity detail = open(nextStarted());
        assertEquals("1", detail.likeView.getText().toString());
        detail.likeView.performClick();
        idle();
        assertEquals("0", detail.likeView.getText().toString());
        // The detail view shows the unlike at once. Three seconds of clock let any delayed work
        // run before the list is refreshed and shows 0.
        idle(3000);
        pullPage(latest);
        assertEquals("0", text(row(list(latest), 0), R.id.item_communitylist_like));
    }

    @Test
    public void ownFeedCannotBeLiked() throws Exception {
        bobPostsThenAliceOpens(0);
        post("Alice 1");
        View latest = tab(2);
        pullPage(latest);
        row(list(latest), 0).findViewById(R.id.item_communitylist_like).performClick();
        idle();
        // Liking your own feed is refused with a toast, and the count stays 0 after refresh.
        assertEquals("亲，不许给自己点赞哦！", toast());
        idle(3000);
        pullPage(latest);
        assertEquals("0", text(row(list(latest), 0), R.id.item_communitylist_like));
    }

    @Test
    public void reportOthersFeedAndDeleteOnlyOwn() throws Exception {
        bobPostsThenAliceOpens(1);
        post("Alice 1");
        post("Alice 2");
        View latest = tab(2);
        // After refresh the order is Alice 2, Alice 1, Bob 1, so row 2 is Bob's and row 0 is
        // Alice's.
        pullPage(latest);
        ListView list = list(latest);
        AlertDialog menu = menu(list, 2);
        // Another user's feed offers two entries; entry 1 reports it.
        assertEquals(2, menu.getListView().getCount());
        choose(menu, 1);
        assertEquals("举报成功！\n感谢您为正义事业又贡献了一份力量！", toast());
        choose(menu(list, 2), 1);
        // A second report of the same feed gets the already-reported toast.
        assertEquals("该资源已举报！", toast());

        menu = menu(list, 0);
        // Her own feed offers three entries; entry 2 deletes it.
        assertEquals(3, menu.getListView().getCount());
        // Two quick deletes: each removes its own feed.
        menu.getListView().performItemClick(null, 2, 0);
        // No idle ran after the first click, so row 1 is still "Alice 1" when its menu opens.
        // choose then idles, and both deletes finish.
        choose(menu(list, 1), 2);
        assertEquals("删除成功", toast());
        assertEquals(1, list.getCount());
        assertEquals("Bob 1", text(row(list, 0), R.id.item_communitylist_content));
        idle(3000);
        // A refresh from the server still shows only "Bob 1", so both deletes were saved and not
        // just removed from the list.
        pullPage(latest);
        assertEquals("Bob 1", text(row(list, 0), R.id.item_communitylist_content));
    }
}
