/*
 * Exercises the people screens: a user's homepage with its follow button and counters, the fans
 * and follows lists with paging, a user's own feed list with delete, the nearby list filtered by
 * cloud user fields, and the message screen's tabs. Each test builds its users by signing up one
 * after another, so the last signUp or logIn decides who is current when a screen opens. The field
 * bob is set by bob() and read later for its object id. Screens are reached by clicking through
 * from Main's drawer or from another screen, then picked up with nextStarted and open.
 */
package com.melratro.mofang.activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.adapter.TabFragmentAdapter;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.melratro.mofang.TestSupport.dialog;
import static com.melratro.mofang.TestSupport.idle;
import static com.melratro.mofang.TestSupport.logIn;
import static com.melratro.mofang.TestSupport.nextStarted;
import static com.melratro.mofang.TestSupport.open;
import static com.melratro.mofang.TestSupport.pull;
import static com.melratro.mofang.TestSupport.scrollToEnd;
import static com.melratro.mofang.TestSupport.signUp;
import static com.melratro.mofang.TestSupport.toast;
import static com.melratro.mofang.activity.CommunityJobTest.ANY;
import static com.melratro.mofang.activity.CommunityJobTest.aliceOpensCommunity;
import static com.melratro.mofang.activity.CommunityJobTest.comment;
import static com.melratro.mofang.activity.CommunityJobTest.list;
import static com.melratro.mofang.activity.CommunityJobTest.post;
import static com.melratro.mofang.activity.CommunityJobTest.row;
import static com.melratro.mofang.activity.CommunityJobTest.tab;
import static com.melratro.mofang.activity.CommunityJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Homepages, follows and fans, one user's feeds, nearby users and messages. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class PeopleJobTest {
    /**
     * The cloud user made in bob(). Tests read its object id to check follow state.
     */
    private AVUser bob;

    /** Bob signs up, fills his cloud profile and posts a feed; returns his community user. */
    private CommUser bob() {
        // Bob stays logged in after this, so post and getLoginUser below act for him.
        bob = signUp("13800000002", "secret2", "Bob", false);
        bob.put("city", "Hangzhou");
        bob.put("sign", "sub-10");
        // city and sign are saved in the background. The homepage shows them back as cityView and
        // signView.
        bob.saveInBackground();
        post("Bob 1");
        // Read while Bob is still the community user; later signUps change what getLoginUser
        // returns.
        return CommunityHelper.getLoginUser();
    }

    /** Alice signs up, opens the community and taps Bob's avatar on his feed. */
    private static HomepageActivity aliceOpensBobsHomepage() throws Exception {
        // Row 0 of tab 2 is Bob's newest feed. Tapping its avatar, not its card, opens his
        // homepage.
        row(list(tab(aliceOpensCommunity(), 2)), 0).findViewById(R.id.item_communitylist_avatar).performClick();
        HomepageActivity home = open(nextStarted());
        idle();
        return home;
    }

    private static String opened(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    /** Picks an item of Main's drawer. */
    private static void drawer(int item) {
        // Builds a fresh Main on each call and fires the drawer item straight through the menu, so
        // no drawer has to open.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void homepageFollowUnfollowAndCards() throws Exception {
        bob();
        HomepageActivity home = aliceOpensBobsHomepage();
        assertEquals("Bob", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        // 1 comes from the single post made in bob().
        assertEquals("1", home.feedCountView.getText().toString());
        assertEquals("Hangzhou", home.cityView.getText().toString());
        assertEquals("sub-10", home.signView.getText().toString());
        assertFalse(home.regDateView.getText().toString().isEmpty());

        // The first click follows and the second unfollows. The fans count goes 1 then 0, and
        // CloudService.isFollowee tracks each step.
        home.followFab.performClick();
        idle();
        assertEquals("关注成功", toast());
        assertEquals("1", home.fansCountView.getText().toString());
        assertTrue(CloudService.isFollowee(bob.getObjectId()));
        home.followFab.performClick();
        idle();
        assertEquals("已取消关注", toast());
        assertEquals("0", home.fansCountView.getText().toString());
        assertFalse(CloudService.isFollowee(bob.getObjectId()));

        home.findViewById(R.id.homepage_follow_layout).performClick();
        // The follows and fans layouts open the user list with "type" 1 and 2; the feed layout
        // opens FeedListActivity instead.
        assertEquals(1, nextStarted().getIntExtra("type", 0));
        home.findViewById(R.id.homepage_fans_layout).performClick();
        assertEquals(2, nextStarted().getIntExtra("type", 0));
        home.findViewById(R.id.homepage_feed_layout).performClick();
        assertEquals(".activity.FeedListActivity", opened(nextStarted()));
    }

    @Test
    public void fansAndFollowsLists() throws Exception {
        // Built with no extras, the user list finishes at once.
        assertTrue(Robolectric.buildActivity(UMUserListActivity.class).setup().get().isFinishing());
        CommUser bobInCommunity = bob();
        // i runs from 0 to 20, making 21 fans, Fan0 to Fan20, each following Bob while logged in
        // as itself. The phone suffix 10+i keeps each login apart.
        for (int i = 0; i <= 20; i++) {
            signUp("139000000" + (10 + i), "secret3", "Fan" + i, false);
            CommunityHelper.getSdk().followUser(bobInCommunity, ANY);
            idle();
        }
        aliceOpensBobsHomepage().findViewById(R.id.homepage_fans_layout).performClick();
        UMUserListActivity fans = open(nextStarted());
        idle();
        ListView users = (ListView) fans.findViewById(R.id.listview);
        // The first page holds 20, newest first, so Fan20 is on top and Fan0 waits for the next
        // page.
        assertEquals(20, users.getCount());
        assertEquals("Fan20", text(row(users, 0), R.id.item_friends_list_nickname));
        // Alice, current since aliceOpensBobsHomepage, follows too, and the pull-to-refresh puts
        // her first.
        CommunityHelper.getSdk().followUser(bobInCommunity, ANY);
        pull(fans.refreshLayout);
        assertEquals("Alice", text(row(users, 0), R.id.item_friends_list_nickname));
        // Scrolling loads the last fan: 22 is 21 fans plus Alice. A second scroll at the end finds
        // nothing and shows the no-more-data toast.
        scrollToEnd(users);
        assertEquals(22, users.getCount());
        scrollToEnd(users);
        assertEquals("已经没有更多数据了~", toast());

        // Row 1 is Fan20. Its follows list holds only Bob, and the title joins the nickname with
        // "的关注".
        row(users, 1).findViewById(R.id.card).performClick();
        HomepageActivity fan = open(nextStarted());
        idle();
        fan.findViewById(R.id.homepage_follow_layout).performClick();
        UMUserListActivity follows = open(nextStarted());
        idle();
        assertEquals("Fan20的关注", ((Toolbar) follows.findViewById(R.id.toolbar)).getTitle());
        ListView followed = (ListView) follows.findViewById(R.id.listview);
        assertEquals(1, followed.getCount());
        assertEquals("Bob", text(row(followed, 0), R.id.item_friends_list_nickname));
    }

    @Test
    public void ownFeedsPagedAndDeleted() throws Exception {
        // Built with no extras, the feed list finishes at once.
        assertTrue(Robolectric.buildActivity(FeedListActivity.class).setup().get().isFinishing());
        signUp("13800000001", "secret1", "Alice", true);
        // 21 posts fill a first page of 20, with one more after scrolling.
        for (int i = 1; i <= 21; i++) post("Alice " + i);
        drawer(R.id.nav_homepage);
        HomepageActivity home = open(nextStarted());
        idle();
        home.findViewById(R.id.homepage_feed_layout).performClick();
        FeedListActivity feeds = open(nextStarted());
        idle();
        ListView list = (ListView) feeds.findViewById(R.id.listview);
        assertEquals(20, list.getCount());
        scrollToEnd(list);
        assertEquals(21, list.getCount());
        // Item 2 of each row's menu deletes it. The list is only idled after both picks, so the
        // second pick hits the row that was second before any removal. That deletes Alice 21 and
        // Alice 20, leaving 19 rows headed by Alice 19.
        for (int i = 0; i < 2; i++) {
            row(list, i).findViewById(R.id.item_communitylist_menu_layout).performClick();
            dialog().getListView().performItemClick(null, 2, 0);
        }
        idle();
        assertEquals("删除成功", toast());
        assertEquals(19, list.getCount());
        assertEquals("Alice 19", text(row(list, 0), R.id.item_communitylist_content));
        // After a reload from the cloud, Alice 19 is still first, so both deletes reached the
        // cloud and not just the list.
        pull(feeds.refreshLayout);
        assertEquals("Alice 19", text(row(list, 0), R.id.item_communitylist_content));
    }

    /** A user who signed up, with what the app saves on them: umId, showNearby and a location fix. */
    private static AVUser located(String phone, String name, boolean umId, boolean showNearby, double lat) {
        // Longitude is fixed at 120.0, so only the latitude sets the distance. umId, when asked
        // for, is the id of the community user just signed up.
        AVUser user = signUp(phone, "secret4", name, false);
        if (umId) user.put("umId", CommunityHelper.getLoginUser().id);
        user.put("showNearby", showNearby);
        user.put("location", new AVGeoPoint(lat, 120.0));
        user.saveInBackground();
        // The idle lets the save land before the next signUp switches the current user.
        idle();
        return user;
    }

    @Test
    public void nearbyShowsOthersWhoChoseTo() throws Exception {
        // Only Bob qualifies: Carol has showNearby false, Dave has no umId, and Alice is the
        // viewer herself. So one row is expected.
        AVUser near = located("13800000002", "Bob", true, true, 30.001);
        located("13800000003", "Carol", true, false, 30.002);
        located("13800000004", "Dave", false, true, 30.003);
        // Alice is located last and stays logged in, and setLocation puts her own fix at the same
        // point.
        located("13800000001", "Alice", true, true, 30.0);
        AppPreferences.setLocation(RuntimeEnvironment.getApplication(), 30.0, 120.0);
        drawer(R.id.nav_nearby);
        NearbyListActivity nearby = open(nextStarted());
        idle();
        ListView list = (ListView) nearby.findViewById(R.id.listview);
        assertEquals(1, list.getCount());
        assertEquals("Bob", text(row(list, 0), R.id.item_friends_list_nickname));
        // Bob is 0.001 degree of latitude away, about 111.2 km × 0.001 ≈ 111 m, shown as
        // "距离：111m".
        assertEquals("距离：111m", text(row(list, 0), R.id.item_friends_list_distance));

        // Eve is 0.01 degree away, about 1.1 km. Signing her up switches the login, so Alice logs
        // back in before the refresh.
        located("13800000005", "Eve", true, true, 30.01);
        logIn("13800000001", "secret4");
        pull(nearby.refreshLayout);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        // Tapping a nearby row passes that user's umId as "userId".
        assertEquals(near.getString("umId"), nextStarted().getStringExtra("userId"));

        // Calling the callback directly with an error makes it toast the network message and
        // leaves loadMoreEnabled true.
        new NearbyQueryCallback(nearby, true).done(null, new AVException(0, "timeout"));
        assertEquals("网络出现异常~", toast());
        assertTrue(nearby.loadMoreEnabled);
    }

    /**
     * Returns the view of the fragment behind tab i of the message pager, fetched through the
     * adapter's getItem.
     */
    private static View page(MessageActivity messages, int i) {
        return ((TabFragmentAdapter) ((ViewPager) messages.findViewById(R.id.viewpager)).getAdapter())
                .getItem(i).getView();
    }

    @Test
    public void receivedCommentsAndNotifications() throws Exception {
        signUp("13800000001", "secret1", "Alice", true);
        String feed = post("Alice 1");
        CommUser alice = CommunityHelper.getLoginUser();
        signUp("13800000002", "secret2", "Bob", false);
        // Bob follows Alice and comments on her feed. Alice's own comment, made after she logs
        // back in, must not appear among the received comments.
        CommunityHelper.getSdk().followUser(alice, ANY);
        comment(feed, "Nice cube");
        logIn("13800000001", "secret1");
        comment(feed, "my own note");
        // One unread message is counted before Main's fab opens the message screen, and opening it
        // resets the count to 0.
        AppPreferences.incrementUnreadMessageCount(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.fab).performClick();
        MessageActivity messages = open(nextStarted());
        // Allows 3000 ms for both tabs' queries to finish.
        idle(3000);
        assertEquals(0, AppPreferences.getUnreadMessageCount(messages));

        ListView comments = list(page(messages, 0));
        assertEquals(1, comments.getCount());
        assertEquals("Bob 回复你", text(row(comments, 0), R.id.item_comment_nickname));
        assertEquals("Nice cube", text(row(comments, 0), R.id.item_comment_content));
        ListView notices = list(page(messages, 1));
        // Two notices are expected. Tapping item 1 opens a dialog whose message reads "关注了你".
        assertEquals(2, notices.getCount());
        notices.performItemClick(null, 1, 0);
        assertEquals("关注了你", text(dialog().getWindow().getDecorView(), android.R.id.message));
        // A received comment opens the detail of the feed it was made on.
        comments.performItemClick(null, 0, 0);
        FeedDetailActivity detail = open(nextStarted());
        assertEquals("Alice 1", detail.feedItem.text);
    }
}
