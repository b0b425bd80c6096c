/*
 * Shows one community feed item, passed in the intent under "feedItem", together with its
 * comments, and lets a signed-in user like it, comment on it or reply to a chosen user. initViews
 * reads the item and closes the screen when it is absent. initData then builds a list header for
 * the post's author, text, tags, image and counts, attaches the comment adapter, starts the first
 * comment fetch and fills the header through bindFeedData. Comment pages, likes, sends and deletes
 * go through the community SDK, each with a listener object built with this activity. Fields such
 * as comments, nextPageUrl, replyTo and isSending are package-visible, so those listener classes
 * in this package can reach them.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.cloud.UserProfile;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.KeyboardUtils;
import com.melratro.mofang.util.Logger;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.CircleImageView;
import com.melratro.mofang.view.TagView;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.ui.utils.BroadcastUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    private ListView commentListView;
    private View placeholderView;
    private ImageView sendButton;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private ImageView genderView;
    private TextView timeView;
    private TextView contentView;
    private ImageView postImageView;
    private LinearLayout tagLayout;

    /**
     * These views have package visibility rather than private, so other classes in this package
     * can reach them.
     */
    TextView likeView;
    private TextView commentCountView;
    TextView atView;
    EditText commentInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feeddetail;
    }

    /**
     * The feed shown on this screen. Like taps change its isLiked and likeCount fields in place
     * before the server replies.
     */
    FeedItem feedItem;
    com.melratro.mofang.adapter.CommentListAdapter commentAdapter;
    SwipeRefreshLayout refreshLayout;
    boolean isLoading = false;
    /**
     * This same list instance is handed to the comment adapter in initData.
     */
    List<Comment> comments = new ArrayList<Comment>();
    private String commentDraft = "";

    private int pageIndex = 0;
    private String lastReply = "";
    /**
     * Holds the text read from the input by the last sendComment call. It is reset to "" when the
     * input was empty.
     */
    private String pendingComment = "";

    /**
     * Gets the origin URL of the feed's first image in bindFeedData. While it stays "", the post
     * image view is hidden.
     */
    String imageUrl = "";
    /**
     * Link to the next comment page. When it is empty, loadMoreComments only logs and fetches
     * nothing.
     */
    String nextPageUrl = "";
    /**
     * The user a new comment answers. When it is null, sendComment addresses the comment to the
     * feed's creator; tapping the @ label sets it back to null.
     */
    CommUser replyTo = null;
    /**
     * Set true at the start of sendComment. While it is true, taps on the send button are ignored.
     * Within this class it is set back to false only on the empty-input path.
     */
    boolean isSending = false;

    /**
     * Built with this activity, so a pull-to-refresh can act on this screen's state.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new FeedRefreshListener(this);

    private BroadcastUtils.DefalutReceiver receiver = new FeedUpdateReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // getParcelableExtra returns null when the intent has no "feedItem" extra, which leads to
        // the toast and finish below.
        feedItem = getIntent().getParcelableExtra("feedItem");

        if (feedItem == null) {
            ToastUtil.showCustomToast("数据异常", R.color.red);
            finish();
            return;
        }
    }

    @Override
    protected void initData() {
        // finish() in initViews does not stop this setup, which reads feedItem.
        if (feedItem == null) {
            return;
        }

        initSwipeBack();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.green, R.color.red, R.color.yellow, R.color.blue);
        refreshLayout.setOnRefreshListener(refreshListener);


        // Inflated with a null parent because the list attaches it as its header row below.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_feeddetail_header, null);
        avatarView = (CircleImageView) headerView.findViewById(R.id.layout_postdetail_avatar);
        nicknameView = (TextView) headerView.findViewById(R.id.layout_postdetail_nickname);
        genderView = (ImageView) headerView.findViewById(R.id.layout_postdetail_gender);
        timeView = (TextView) headerView.findViewById(R.id.layout_postdetail_time);
        contentView = (TextView) headerView.findViewById(R.id.layout_postdetail_content);
        likeView = (TextView) headerView.findViewById(R.id.layout_postdetail_like);
        commentCountView = (TextView) headerView.findViewById(R.id.layout_postdetail_comment);
        tagLayout = (LinearLayout) headerView.findViewById(R.id.layout_postdetail_tagview_layout);

        likeView.setOnClickListener(this);

        avatarView.setOnClickListener(new CreatorClickListener(this));

        // The avatar border follows the creator's gender: red for FEMALE, blue for any other
        // value, including an unset one.
        if (feedItem.creator.gender == CommUser.Gender.FEMALE) {
            avatarView.setBorderColor(context.getResources().getColor(R.color.red_bg));
            genderView.setImageResource(R.mipmap.female_icon);
        } else {
            avatarView.setBorderColor(context.getResources().getColor(R.color.blue_bg));
            genderView.setImageResource(R.mipmap.male_icon);
        }

        commentListView = (ListView) findViewById(R.id.commentlist_listview);
        // The header goes in before setAdapter, because ListView on Android releases older than
        // 4.4 throws when a header is added afterwards. The false argument makes the header row
        // unselectable.
        commentListView.addHeaderView(headerView, null, false);

        // The adapter gets the shared comments list, the feed's comment count and a listener that
        // receives this activity for taps on comments.
        commentAdapter = new com.melratro.mofang.adapter.CommentListAdapter(this, comments,
                feedItem.commentCount,
                new CommentClickListener(this));
        commentListView.setAdapter(commentAdapter);
        // Scroll events go to onScrollStateChanged, which triggers paging.
        commentListView.setOnScrollListener(this);

        postImageView = (ImageView) headerView.findViewById(R.id.layout_postdetail_image);


        commentInput = (EditText) findViewById(R.id.input_text_send_edittext);

        sendButton = (ImageView) findViewById(R.id.input_text_send);
        sendButton.setOnClickListener(this);

        atView = (TextView) findViewById(R.id.commentlist_at);
        atView.setOnClickListener(this);

        loadComments();

        bindFeedData();
    }

    /**
     * Fills the header from feedItem and can run again without duplicating tags, because the tag
     * layout is cleared first. customField is split on "&", and at most three TagViews are added.
     * For "a&b&c&d", the loop adds a, b and c, then breaks at d. When customField is empty, the
     * tag row is hidden.
     */
    public void bindFeedData() {
        setToolbarTitle(feedItem.creator.name);
        ImageLoader.getInstance().displayImage(avatarView, feedItem.creator.iconUrl);
        nicknameView.setText(feedItem.creator.name);


        if (feedItem.creator.gender == CommUser.Gender.FEMALE) {
            ImageLoader.getInstance().displayImageResource(genderView, R.mipmap.female_icon);
        } else {
            ImageLoader.getInstance().displayImageResource(genderView, R.mipmap.male_icon);
        }

        // publishTime is passed to DateFormatter as its string form.
        timeView.setText(DateFormatter.format(String.valueOf(feedItem.publishTime)));
        contentView.setText(feedItem.text);

        String customField = feedItem.creator.customField;

        if (StringUtils.isNotEmpty(customField)) {
            List<String> tagList = new ArrayList<String>();

            if (customField.contains("&")) {
                tagList.addAll(CommonUtil.toList(customField.split("&")));
            } else {
                tagList.add(customField);
            }

            if (!CommonUtil.isEmptyList(tagList)) {
                // Clearing first keeps a second bindFeedData call from stacking tags on top of the
                // old ones.
                tagLayout.removeAllViews();
                tagLayout.setVisibility(View.VISIBLE);

                for (String tag : tagList) {
                    if (tagLayout.getChildCount() < 3) {
                        tagLayout.addView(TagView.create(context, tag));
                    } else {
                        break;
                    }
                }

            } else {
                tagLayout.setVisibility(View.GONE);
            }
        } else {
            tagLayout.setVisibility(View.GONE);
        }


        List<ImageItem> imageItems = feedItem.getImages();
        // Only the first image is shown, using its original-size URL.
        if (imageItems != null && imageItems.size() > 0) {
            ImageItem imageItem = imageItems.get(0);
            imageUrl = imageItem.originImageUrl;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            postImageView.setVisibility(View.VISIBLE);
            postImageView.setOnClickListener(new FeedDetailClickListener(this));
            ImageLoader.getInstance().loadImage(postImageView, imageUrl);

        } else {
            postImageView.setVisibility(View.GONE);

        }

        commentCountView.setText(String.valueOf(feedItem.commentCount));

        updateLikeState();


    }

    /**
     * Shows likeCount as text and picks the filled or empty like icon from isLiked. It is called
     * after each local like toggle, so the view matches the in-memory feed.
     */
    private void updateLikeState() {
        likeView.setText(String.valueOf(feedItem.likeCount));

        if (feedItem.isLiked) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_like, 0, 0, 0);

        } else {
            likeView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dislike, 0, 0, 0);
        }
    }

    /**
     * Fetches this feed again by id, with the reply handled by a listener that receives this
     * activity.
     */
    final void refreshFeed() {
        CommunityHelper.getSdk().fetchFeedWithId(feedItem.id, new FeedDetailFetchListener(this));
    }

    final void loadComments() {
        // Requests the first page of comments in descending order. The next-page link for
        // loadMoreComments comes from that response.
        CommunityHelper.getSdk().fetchFeedComments(feedItem.id, Comment.CommentOrder.DESC, new FeedDetailFirstPageListener(this));
    }

    private void loadMoreComments() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            Logger.logError("getMoreDataList nextPageUrl is empty");
        } else {
            CommunityHelper.getSdk().fetchNextPageData(nextPageUrl, CommentResponse.class, new FeedDetailNextPageListener(this));
        }
    }

    /**
     * Deletes the given comment from this feed through the SDK. The result goes to a listener
     * built with this activity.
     */
    void deleteComment(Comment comment) {
        CommunityHelper.getSdk().deleteComment(feedItem.id, comment.id, new FeedDetailRefreshListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.input_text_send:

                // Sending needs a login check first. isSending then blocks a second send while one
                // is already under way.
                if (CloudService.checkLoggedIn(context)) {
                    if (isSending) {
                        Logger.logError("sendingRequest");
                        return;
                    } else {
                        sendComment();
                    }

                }

                break;

            case R.id.commentlist_at:
                // Clearing the reply target means the next comment goes to the feed's creator
                // again.
                replyTo = null;
                atView.setText("");
                atView.setVisibility(View.GONE);
                break;

            case R.id.layout_postdetail_like:
                if (UserProfile.requireLogin(context)) {
                    // Liking one's own feed is refused with a toast and a shake, and no request is
                    // sent.
                    if (CommunityHelper.isCurrentUser(feedItem.creator.id)) {
                        ToastUtil.showCustomToast("亲，不许给自己点赞哦！", R.color.blue);
                        KeyboardUtils.shake(context, view);
                        return;
                    }

                    KeyboardUtils.animateView(likeView, null);

                    if (UserProfile.requireLogin(context)) {
                        // The like view is disabled before the request, so repeated taps do not
                        // start more requests.
                        likeView.setEnabled(false);

                        // The change is shown before the server answers. For example, with
                        // likeCount 5 and isLiked false, a tap sets isLiked true and the count to
                        // 6, shows 6 with the filled icon, then calls postLike. A second tap runs
                        // the reverse through postUnLike.
                        if (feedItem.isLiked) {
                            feedItem.isLiked = false;
                            feedItem.likeCount--;
                            updateLikeState();

                            CommunityHelper.getSdk().postUnLike(feedItem.id, new UnlikeListener(this)
                            );

                        } else {
                            feedItem.isLiked = true;
                            feedItem.likeCount++;
                            updateLikeState();
                            CommunityHelper.getSdk().postLike(feedItem.id, new LikeListener(this));
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onToolbarDoubleClick() {
        if (commentListView != null) {
            commentListView.setSelection(0); // 第一行
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // This fires only when scrolling stops with the last row visible. getCount includes
            // the header row, so with 20 comments the count is 21 and paging starts when position
            // 20 is visible.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                loadMoreComments();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Builds a Comment from the input text and the logged-in user, then posts it. A reply to a
     * user named X with input "hi" gets the text "回复@X：hi" and X as replyUser. Without a reply
     * target, the text is sent unchanged and replyUser is the feed's creator.
     */
    private void sendComment() {
        // The flag is raised before the input is checked. The empty-input branch below lowers it
        // again.
        isSending = true;

        if (commentInput != null && StringUtils.isNotEmpty(commentInput.getText().toString())) {
            pendingComment = commentInput.getText().toString();

            Comment comment = new Comment();
            comment.feedId = feedItem.id;
            comment.feedItem = feedItem;
            comment.creator = CommConfig.getConfig().loginedUser;

            if (replyTo != null) {
                comment.replyUser = replyTo;
                comment.text = "回复@" + replyTo.name + "：" + pendingComment;
            } else {
                comment.replyUser = feedItem.creator;
                comment.text = pendingComment;
            }

            CommunityHelper.getSdk().postComment(comment,new SendCommentListener(this));
        } else {
            // On empty input nothing is posted, and the sending state is reset so the button works
            // again.
            ToastUtil.showToast("请输入评论内容");
            pendingComment = "";
            isSending = false;
        }

    }
}
