/*
 * Binds FeedItem posts into recycled item_feed rows. Each row shows the creator's avatar, gender,
 * name, time and text, the first image, like and comment counts, and up to three profile tags.
 * Each bind attaches fresh listener objects for the avatar, like button, card and menu, and each
 * keeps a reference back to this adapter for its context and actionListener. updateData replaces
 * the list and triggers a rebind. A row slides in only the first time it reaches a new highest
 * position, tracked in lastAnimatedPosition.
 */
package com.melratro.mofang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.util.ThemeHelper;
import com.melratro.mofang.view.CircleImageView;
import com.melratro.mofang.view.TagView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends BaseAdapter {
    Context context;
    private List<FeedItem> items;
    /**
     * Receives results forwarded by FeedMenuCallback, such as a delete request carrying the row
     * index.
     */
    BundleResultCallback actionListener;

    /**
     * Highest position that has played the entry animation; -1 means none yet, so position 0
     * animates on its first bind.
     */
    private int lastAnimatedPosition = -1;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param _items  需要绑定的数据对象
     * @param listener
     */
    public FeedListAdapter(Context context, List<FeedItem> _items, BundleResultCallback listener) {
        this.context = context;
        items = _items;
        this.actionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * lastAnimatedPosition is not reset here, so positions already animated do not animate again
     * after new data arrives.
     */
    public void updateData(List<FeedItem> _items) {
        items = _items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup viewGroup) {
        FeedViewHolder holder;
        // 如果为空的话新建ViewHolder对象
        if (convertView == null || !(convertView.getTag() instanceof FeedViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feed, viewGroup, false);
            holder = new FeedViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FeedViewHolder) convertView.getTag();
        }
        // get current FeedItem object
        final FeedItem feed = items.get(position);
        final CommUser user = feed.creator;
        // 载入头像
        ImageLoader.getInstance().loadImage(holder.avatar, user.iconUrl);

        holder.avatar.setOnClickListener(new FeedAvatarClickListener(this, user));

        // Any gender other than FEMALE falls through to the male styling, for both the border and
        // the icon.
        if (user.gender == CommUser.Gender.FEMALE) {
            // 女，红色
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.red_bg));
            holder.genderIcon.setImageResource(R.mipmap.female_icon);
        } else {
            // 男，蓝色
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.blue_bg));
            holder.genderIcon.setImageResource(R.mipmap.male_icon);
        }
        holder.nickname.setText(user.name);
        holder.time.setText(DateFormatter.formatDate(String.valueOf(feed.publishTime)));
        holder.content.setText(feed.text);

        List<ImageItem> imageItemList = feed.getImages();
        // Only the first image is shown; a null or empty image list hides the image view so a
        // recycled row does not keep a stale picture.
        if (imageItemList != null && imageItemList.size() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            // 载入动态中的第一张图片
            ImageLoader.getInstance().displayImage(holder.image, imageItemList.get(0).originImageUrl);
        } else {
            // 如果当前Item中的feed没有配图，则图片部分不显示
            holder.image.setVisibility(View.GONE);
        }

        holder.commentButton.setText(String.valueOf(feed.commentCount));
        holder.likeButton.setText(String.valueOf(feed.likeCount));
        // The drawable is set in both branches because the row may be recycled from a feed in the
        // opposite state.
        if (feed.isLiked) {
            holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_like, 0, 0, 0);
        } else {
            holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dislike, 0, 0, 0);
        }
        holder.likeButton.setOnClickListener(new FeedLikeClickListener(this, feed));

        // 点击条目进入动态详情
        holder.card.setOnClickListener(new FeedDetailClickListener(this, feed));
        // Tags come from the creator's customField, split on '&'. For "a&b&c&d" four tags are
        // built, but only three are added because the loop stops once tagLayout has three
        // children.
        List<String> tags = new ArrayList<String>();
        String tagString = user.customField;
        if (StringUtils.isNotBlank(tagString)) {
            if (tagString.contains("&")) {
                tags.addAll(CommonUtil.toList(tagString.split("&")));
            } else {
                tags.add(tagString);
            }

            // A value made only of separators, such as "&&", splits into zero parts, so tags stay
            // empty and the tag row is hidden.
            if (!CommonUtil.isEmptyList(tags)) {
                // Old tags from a recycled row are cleared first, so the three-tag limit counts
                // only this feed's tags.
                holder.tagLayout.removeAllViews();
                holder.tagLayout.setVisibility(View.VISIBLE);
                for (String tag : tags) {
                    if (holder.tagLayout.getChildCount() < 3) {
                        holder.tagLayout.addView(TagView.create(context, tag));
                    } else {
                        break;
                    }
                }
            } else {
                holder.tagLayout.setVisibility(View.GONE);
            }
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        // Animation runs only for positions beyond any seen before, so scrolling back up plays
        // nothing.
        playEntryAnimation(holder.itemLayout, position);

        // 设置管理员信息为主题色
        if (user.permisson == CommUser.Permisson.SUPPER_ADMIN) {
            try {
                int colorId = CommonUtil.getResourceId(context, "color",
                        ThemeHelper.getPrimaryColorKey(context));
                int color = context.getResources().getColor(colorId);
                holder.nickname.setTextColor(color);
            } catch (Exception e) {
                holder.nickname.setTextColor(context.getResources().getColor(R.color.content_text));
            }
        } else {
            // Set explicitly because a recycled row may still carry the admin color.
            holder.nickname.setTextColor(context.getResources().getColor(R.color.content_text));
        }

        // The menu listener captures position so that a delete request can report which row to
        // remove.
        holder.menuLayout.setOnClickListener(new FeedMenuClickListener(this, feed, user, position));

        return convertView;
    }

    /**
     * 动态列表适配器的ViewHolder
     *
     */
    public static class FeedViewHolder {
        private CircleImageView avatar;
        private ImageView genderIcon;
        private TextView nickname;
        private TextView time;
        private TextView content;
        private ImageView image;
        private TextView likeButton;
        private TextView commentButton;
        private CardView card;
        private LinearLayout itemLayout;
        private LinearLayout tagLayout;
        private TextView topLabel;
        private RelativeLayout menuLayout;

        /**
         * Looks up every child view once when the row is inflated; getView then only rebinds data.
         */
        public FeedViewHolder(View convertView) {
            avatar = (CircleImageView) convertView.findViewById(R.id.item_communitylist_avatar);
            genderIcon = (ImageView) convertView.findViewById(R.id.item_communitylist_gender);
            nickname = (TextView) convertView.findViewById(R.id.item_communitylist_nickname);
            time = (TextView) convertView.findViewById(R.id.item_communitylist_time);
            content = (TextView) convertView.findViewById(R.id.item_communitylist_content);
            topLabel = (TextView) convertView.findViewById(R.id.item_communitylist_top);
            image = (ImageView) convertView.findViewById(R.id.item_communitylist_image);
            likeButton = (TextView) convertView.findViewById(R.id.item_communitylist_like);
            commentButton = (TextView) convertView.findViewById(R.id.item_communitylist_comment);
            card = (CardView) convertView.findViewById(R.id.card);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            tagLayout = (LinearLayout) convertView.findViewById(R.id.item_communitylist_tagview_layout);
            menuLayout = (RelativeLayout) convertView.findViewById(R.id.item_communitylist_menu_layout);
        }

    }

    /**
     * Loads item_bottom_in, forces its duration to 500 ms and records the position, so equal or
     * lower positions skip the animation later.
     */
    protected void playEntryAnimation(View targetView, int position) {
        if (position > lastAnimatedPosition) {
            Animation slideInAnim = AnimationUtils.loadAnimation(targetView.getContext(), R.anim.item_bottom_in);
            slideInAnim.setDuration(500);
            targetView.startAnimation(slideInAnim);
            lastAnimatedPosition = position;
        }
    }

}
