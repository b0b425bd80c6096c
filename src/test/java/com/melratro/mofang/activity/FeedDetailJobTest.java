/*
 * Drives the feed detail screen end to end under Robolectric. A second user posts a picture feed
 * with n comments through the CommunityJobTest helpers, then the signed-in user opens it from the
 * community's latest tab. From there the tests page, send, reply to and delete comments, check
 * that a guest is sent to login, and drive the single-photo viewer and the paged gallery. The
 * fields detail, comments and pictureUrl are filled by bobPosts and openFeed, so each test runs
 * those before reading them. The shown helper assumes row 0 of the comment list is the feed
 * header.
 */
package com.melratro.mofang.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.launcher.Navigator;
import com.umeng.comm.core.imageloader.utils.Md5Helper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.open;
import static com.melratro.mofang.TestSupport.pull;
import static com.melratro.mofang.TestSupport.scrollToEnd;
import static com.melratro.mofang.TestSupport.signUp;
import static com.melratro.mofang.TestSupport.toast;
import static com.melratro.mofang.activity.CommunityJobTest.aliceOpensCommunity;
import static com.melratro.mofang.activity.CommunityJobTest.comment;
import static com.melratro.mofang.activity.CommunityJobTest.list;
import static com.melratro.mofang.activity.CommunityJobTest.openCommunity;
import static com.melratro.mofang.activity.CommunityJobTest.picture;
import static com.melratro.mofang.activity.CommunityJobTest.post;
import static com.melratro.mofang.activity.CommunityJobTest.row;
import static com.melratro.mofang.activity.CommunityJobTest.tab;
import static com.melratro.mofang.activity.CommunityJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A feed's detail with its comments, the photo viewer and the photo gallery. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailJobTest {
    /**
     * Set by openFeed and null until a test has opened a feed.
     */
    private FeedDetailActivity detail;
    private ListView comments;
    private String pictureUrl;

    /** Bob posts a feed with a picture and comments on it n times; Alice opens it from the community. */
    private void aliceOpensBobsFeed(int n) throws Exception {
        // Bob's post and comments are made before the community is opened, so the feed is already
        // there when the latest tab loads.
        bobPosts(n);
        openFeed(aliceOpensCommunity());
    }

    private void bobPosts(int comments) throws Exception {
        signUp("13800000002", "secret2", "Bob", false);
        pictureUrl = "file://" + picture().getPath();
        // post returns the feed id that comment needs. Comments go in as c1..cn, so cn is the
        // newest.
        String id = post("Bob's cube", pictureUrl);
        for (int i = 1; i <= comments; i++) comment(id, "c" + i);
    }

    /** Taps the feed in the community's latest tab. */
    private void openFeed(CommunityActivity community) throws Exception {
        // Row 0 of tab 2 is the newest feed, which is the one just posted.
        row(list(tab(community, 2)), 0).findViewById(R.id.card).performClick();
        // open builds the activity from the intent the click started. The idle lets the comment
        // query finish before the list is read.
        detail = open(nextStarted());
        idle();
        comments = (ListView) detail.findViewById(R.id.commentlist_listview);
    }

    /** Alice writes a comment in the detail and sends it. */
    private void send(String text) {
        ((EditText) detail.findViewById(R.id.input_text_send_edittext)).setText(text);
        detail.findViewById(R.id.input_text_send).performClick();
        idle();
    }

    /** The text of comment i (row 0 is the feed's header). */
    private String shown(int i) {
        // Adds one to skip the header row, so shown(0) is the comment just under the header.
        return text(row(comments, i + 1), R.id.item_comment_content);
    }

    private static void waitForPicture(ImageView view) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, because the image loader hands over
        // the drawable from a worker thread. On timeout it returns quietly and the caller's
        // assertions fail instead.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** A finger's tap; the zoom attacher takes it once the picture shows. */
    private static void tap(ImageView view) throws InterruptedException {
        waitForPicture(view);
        // A down and an up at the same point 50 ms apart read as one tap, not a drag or a long
        // press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Waits past the gesture detector's double-tap window so a single tap can be confirmed
        // before the caller checks isFinishing.
        idle(400);
    }

    @Test
    public void commentsPagingCommentAndReply() throws Exception {
        // Started without an intent that names a feed, the detail screen finishes itself at once.
        assertTrue(Robolectric.buildActivity(FeedDetailActivity.class).setup().get().isFinishing());
        // With 21 comments the count is expected to be 21: the header plus a first page of 20.
        // Scrolling to the end then loads c1, making 22.
        aliceOpensBobsFeed(21);
        View header = row(comments, 0);
        assertEquals("Bob", text(header, R.id.layout_postdetail_nickname));
        assertEquals("Bob's cube", text(header, R.id.layout_postdetail_content));
        assertEquals(21, comments.getCount());
        assertEquals("c21", shown(0));
        // Floor numbers follow comment order, so the newest comment, c21, is floor 21.
        assertEquals("21楼:Bob", text(row(comments, 1), R.id.item_comment_nickname));
        scrollToEnd(comments);
        assertEquals(22, comments.getCount());
        assertEquals("c1", shown(20));

        send("Nice!");
        assertEquals("评论发布成功", toast());
        assertEquals("Nice!", shown(0));
        // Row 2 is now Bob's c21, just under the comment sent. Tapping another user's comment arms
        // a reply, shown as "回复@ Bob", and the next send is prefixed with "回复@Bob：".
        row(comments, 2).findViewById(R.id.card).performClick();
        assertEquals("回复@ Bob", ((TextView) detail.findViewById(R.id.commentlist_at)).getText().toString());
        send("thanks");
        assertEquals("回复@Bob：thanks", shown(0));
        // The header's count reads 23: Bob's 21 comments plus the two sent here.
        assertEquals("23", text(row(comments, 0), R.id.layout_postdetail_comment));

        // A comment made directly through the helper, not through the screen, shows only after
        // pull-to-refresh reloads the list.
        comment(detail.feedItem.id, "from my phone");
        pull(detail.refreshLayout);
        assertEquals("from my phone", shown(0));
    }

    @Test
    public void onlyOwnCommentsAreDeleted() throws Exception {
        aliceOpensBobsFeed(1);
        // Tapping someone else's comment only shows the reply bar, with no dialog.
        row(comments, 1).findViewById(R.id.card).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.commentlist_at).getVisibility());
        detail.findViewById(R.id.commentlist_at).performClick();
        send("mine");
        // Row 1 is now the comment "mine". Tapping one's own comment opens a confirm dialog, and
        // its positive button removes the comment, leaving the header plus c1.
        row(comments, 1).findViewById(R.id.card).performClick();
        dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, comments.getCount());
        assertEquals("c1", shown(0));
    }

    @Test
    public void guestRepliesOnlyAfterLogin() throws Exception {
        bobPosts(1);
        // Logging out after posting leaves the feed in the cloud but opens the community as a
        // guest.
        UserProfile.logout(RuntimeEnvironment.getApplication());
        openFeed(openCommunity());
        row(comments, 1).findViewById(R.id.card).performClick();
        assertEquals("回复@ Bob", ((TextView) detail.findViewById(R.id.commentlist_at)).getText().toString());
        send("hi");
        assertEquals("请先登录", toast());
        // The guest's send is refused with a toast, and LoginActivity is the next screen started.
        assertEquals(".activity.LoginActivity", nextStarted().getComponent().getShortClassName());
    }

    @Test
    public void photoViewerZoomsSavesAndCloses() throws Exception {
        aliceOpensBobsFeed(0);
        // The picture inside the header row opens PhotoViewActivity.
        row(comments, 0).findViewById(R.id.layout_postdetail_image).performClick();
        Intent viewer = nextStarted();
        // The intent is kept so the viewer can be opened a second time after the first instance
        // finishes.
        PhotoViewActivity photo = open(viewer);
        waitForPicture(photo.imageView);
        // MATRIX scale type shows the zoom attacher has taken over the view.
        assertEquals(ImageView.ScaleType.MATRIX, photo.imageView.getScaleType());
        ArrayList<View> save = new ArrayList<>();
        photo.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        // Gives the save time to write the file and report back before the toast and file are
        // checked.
        idle(1000);
        assertEquals("图片已成功保存", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The saved file is the MD5 of the picture url plus ".png" in external storage, and it
        // must not be empty.
        assertTrue(new File(Environment.getExternalStorageDirectory(), Md5Helper.toMD5(pictureUrl) + ".png").length() > 0);
        assertTrue(photo.isFinishing());

        // A fresh viewer from the same intent; a single tap on its picture closes it.
        photo = open(viewer);
        tap(photo.imageView);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void photoGalleryPages() throws Exception {
        aliceOpensBobsFeed(0);
        List<Map<String, String>> photos = new ArrayList<>();
        // Three entries share one url. The gallery reads each map's "imageUrl" key.
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> photo = new HashMap<>();
            photo.put("imageUrl", pictureUrl);
            photos.add(photo);
        }
        // The start index is zero-based, but the indicator is one-based: index 1 of 3 shows "2/3".
        Navigator.openPhotoGallery(detail, photos, 1);
        PhotoActivity gallery = open(nextStarted());
        assertEquals("2/3", gallery.indicatorView.getText().toString());
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.photo_viewpager);
        pager.setCurrentItem(2);
        assertEquals("3/3", gallery.indicatorView.getText().toString());
        // Child 0 is one of the pages the pager keeps attached, and a tap on its picture closes
        // the whole gallery.
        tap((ImageView) pager.getChildAt(0).findViewById(R.id.photo_viewpager_item_image));
        assertTrue(gallery.isFinishing());
    }
}
