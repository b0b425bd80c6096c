/*
 * Binds a list of Post objects to feed rows in a ListView. getView reuses or inflates a row,
 * caches its child views in a CommunityViewHolder kept as the row tag, then fills avatar, gender,
 * nickname, time, text, an optional cover image, the comment count and the owner's first tag from
 * the post and its owning AVUser. Each row gets fresh listener objects holding this adapter; the
 * report menu listener also gets the user and the post. Rows slide in only the first time a
 * position beyond every earlier one is shown, tracked in lastAnimatedPosition.
 */
package com.melratro.mofang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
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

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.model.Post;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.view.CircleImageView;
import com.melratro.mofang.view.TagView;

import java.util.List;

import org.json.JSONArray;

/**
 * 社区帖子列表适配器类
 * 
 * 用于显示社区帖子列表
 * 
 * 功能特性：
 * - 显示帖子列表
 * - 显示帖子作者信息（头像、昵称、性别）
 * - 显示帖子内容（文字、图片）
 * - 显示帖子时间、评论数
 * - 显示作者标签
 * - 支持头像边框颜色（红色=女，蓝色=男）
 * - 支持图片预览（自动调整高度）
 * - 支持动画效果
 * - 支持举报菜单
 */
public class CommunityAdapter extends BaseAdapter {
    // 最后动画位置，用于控制动画显示
    private int lastAnimatedPosition = -1;
    
    // 回调接口
    BundleResultCallback listener;

    // 上下文
    Context context;
    
    // 帖子列表数据
    private List<Post> posts;

    /**
     * 构造函数
     * 
     * @param context Context - 上下文
     * @param posts List<Post> - 帖子列表
     * @param listener BundleResultCallback - 回调接口
     */
    public CommunityAdapter(Context context, List<Post> posts, BundleResultCallback listener) {
        // The list is stored by reference, so getView always reads whatever that list holds at
        // bind time.
        this.context = context;
        this.posts = posts;
        this.listener = listener;
    }

    /**
     * 获取列表项数量
     * 
     * @return int - 帖子列表的大小，如果为null返回0
     */
    @Override
    public int getCount() {
        // A null list shows an empty feed instead of throwing.
        return posts == null ? 0 : posts.size();
    }
    
    /**
     * 获取指定位置的列表项
     * 
     * @param position int - 位置索引
     * @return Object - 始终返回null
     */
    @Override
    public Object getItem(int position) {
        // Posts are not exposed through the adapter; rows read them straight from the posts field
        // by position.
        return null;
    }

    /**
     * 获取指定位置列表项的ID
     * 
     * @param position int - 位置索引
     * @return long - 始终返回0
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 设置帖子列表并刷新列表
     * 
     * @param posts List<Post> - 帖子列表
     */
    public void setPosts(List<Post> posts) {
        // lastAnimatedPosition is not reset here, so after a swap only positions beyond the
        // furthest already animated slide in.
        this.posts = posts;
        this.notifyDataSetChanged();
    }

    /**
     * 获取列表项视图
     * 
     * 实现了ViewHolder模式，提高性能
     * 
     * 显示内容：
     * - 作者头像（带边框颜色）
     * - 作者昵称
     * - 作者性别（带图标）
     * - 帖子时间
     * - 帖子文字内容
     * - 帖子图片（自动调整高度）
     * - 帖子评论数
     * - 作者标签
     * - 举报菜单
     * 
     * 图片处理：
     * - 根据屏幕宽度和图片比例调整高度
     * - 使用FIT_CENTER缩放类型
     * - 设置底部边距
     * 
     * @param position int - 位置索引
     * @param convertView View - 复用的列表项视图
     * @param parent ViewGroup - 父容器
     * @return View - 列表项视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CommunityViewHolder holder;

        // Reuse only when the recycled view carries this holder type in its tag; otherwise a new
        // row is inflated and tagged.
        if (convertView != null && convertView.getTag() instanceof CommunityViewHolder) {
            holder = (CommunityViewHolder) convertView.getTag();
        } else {
            // Inflated against the parent with attachToRoot false, so the row gets the parent's
            // layout params while the ListView adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community, parent, false);
            holder = new CommunityViewHolder(convertView);
            convertView.setTag(holder);
        }

        // position is below getCount, so it is in range of the current list.
        final Post post = posts.get(position);
        // Owner fields are read by key: "avatar", "gender", "nickname" and "tags".
        AVUser user = post.getOwner();
        
        // 加载用户头像
        ImageLoader.getInstance().displayAvatar(holder.avatar, user.getString("avatar"));
        
        // 设置头像点击事件（当前无操作）
        holder.avatar.setOnClickListener(new CommunityAvatarClickListener(this));
        
        // 根据性别设置性别图标和头像边框颜色
        boolean gender = user.getBoolean("gender");
        // true selects the red border and female icon; any other value gives blue and the male
        // icon, and both branches set both views so a recycled row is fully overwritten.
        if (gender) {
            // 红色=女
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.red_bg));
            holder.gender.setImageResource(R.mipmap.female_icon);
        } else {
            // 蓝色=男
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.blue_bg));
            holder.gender.setImageResource(R.mipmap.male_icon);
        }
        
        // 设置用户昵称
        holder.nickname.setText(user.getString("nickname"));
        
        // 设置帖子时间
        holder.time.setText(DateFormatter.formatTime(String.valueOf(post.getCreatedAt().getTime())));
        
        // 设置帖子内容
        holder.content.setText(post.getContent());

        // 处理帖子图片
        List<AVFile> images = post.getImages();
        // The image shows only when the post has at least one file and a non-empty cover URL; the
        // cover URL is what is loaded, while the height ratio comes from the first file's "h2w"
        // metadata.
        if (images != null && images.size()>0 && !TextUtils.isEmpty(post.getCoverImage())) {
            holder.image.setVisibility(View.VISIBLE);
            String url = post.getCoverImage();
            // 设置图片高度为屏幕宽度（默认）
            int height = DeviceUtils.getScreenWidth(context);
            // Height is content width times the height-to-width ratio, content width being the
            // screen minus 9dp on each side. Example: screen 1080px, density 3 gives 1080-54 =
            // 1026; ratio 0.75 gives 769 after the int cast.
            try {
                // 根据图片比例调整高度
                // 内容宽度 = 屏幕宽度 - 内边距 * 密度
                float contentWidth = DeviceUtils.getScreenWidth(context) - 9 * 2 * DeviceUtils.getDensity(context);
                // 高度 = 内容宽度 * 图片比例
                height = (int) (contentWidth * Float.parseFloat(images.get(0).getMetaData("h2w").toString()));
            } catch (Exception e) {
                // Missing or unparsable "h2w" metadata lands here and leaves the height at the
                // full screen width.
                e.printStackTrace();
            }
            // 设置图片布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            // 6dp converted to pixels by the screen density.
            params.bottomMargin = (int) (6 * DeviceUtils.getDensity(context));
            // 设置图片缩放类型为适应中心
            holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // New params are set on every bind because a recycled row may still carry the previous
            // post's image height.
            holder.image.setLayoutParams(params);
            // 加载图片
            ImageLoader.getInstance().displayImage(holder.image, url);
        } else {
            // 没有图片，隐藏图片视图
            holder.image.setVisibility(View.GONE);
        }

        // 设置评论数
        holder.comment.setText(String.valueOf(post.getCommentCount()));
        
        // 点赞位置同样显示评论数
        holder.favorite.setText(String.valueOf(post.getCommentCount()));
        
        // 设置卡片点击事件（当前无操作）
        holder.card.setOnClickListener(new CommunityCardClickListener(this));
        
        // 设置用户标签
        JSONArray tags = user.getJSONArray("tags");
        // Cleared on every bind so a recycled row never shows the previous owner's tag next to
        // this one.
        holder.tagLayout.removeAllViews();
        // Only the first tag is shown, read with optString so a non-string entry gives an empty
        // string instead of throwing.
        if (tags!=null && tags.length()>0) {
            holder.tagLayout.setVisibility(View.VISIBLE);
            // 添加第一个标签视图
            holder.tagLayout.addView(TagView.create(context, tags.optString(0)));
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }

        // 启动动画效果（底部滑入动画）
        startItemAnimation(holder.itemLayout, position);

        // 设置举报菜单点击事件
        holder.menuLayout.setOnClickListener(new ReportClickListener(this, user, post));

        // Returns the reused or newly inflated row.
        return convertView;
    }

    /**
     * 启动列表项的动画效果
     * 
     * 只有当位置大于最后动画位置时，才启动动画
     * 避免重复动画
     * 
     * @param view View - 列表项视图
     * @param position int - 位置索引
     */
    protected void startItemAnimation(View view, int position) {
        // Scrolling back up shows no animation, because only positions past the furthest animated
        // one pass this check.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                    R.anim.item_bottom_in);
            // 500 ms replaces whatever duration the animation resource declares.
            animation.setDuration(500);
            view.startAnimation(animation);
            // Recorded so this position and all before it do not animate again.
            lastAnimatedPosition = position;
        }
    }

    /**
     * 社区帖子列表项视图持有者（ViewHolder模式）
     * 
     * 用于缓存列表项中的视图引用，避免重复查找
     * 
     * 缓存的视图：
     * - avatar: 作者头像
     * - nickname: 作者昵称
     * - gender: 作者性别图标
     * - time: 帖子时间
     * - content: 帖子文字内容
     * - comment: 评论数
     * - favorite: 点赞数位置
     * - menuLayout: 菜单布局（用于举报）
     * - card: 帖子卡片
     * - image: 帖子图片
     * - itemLayout: 列表项布局（用于动画）
     * - tagLayout: 标签布局
     */
    public static class CommunityViewHolder {
        /**
         * Private, yet read directly by getView, since a nested class's private members are open
         * to its enclosing class.
         */
        private CircleImageView avatar;                      // 作者头像
        private TextView comment;                            // 评论数
        private ImageView gender;                           // 作者性别图标
        private TextView nickname;                           // 作者昵称
        private TextView favorite;                           // 点赞数位置
        private TextView time;                               // 帖子时间
        private TextView content;                            // 帖子文字内容
        private RelativeLayout menuLayout;                  // 菜单布局（用于举报）
        private CardView card;                               // 帖子卡片
        private ImageView image;                              // 帖子图片
        private LinearLayout itemLayout;                     // 列表项布局（用于动画）
        private LinearLayout tagLayout;                       // 标签布局

        /**
         * 构造函数
         * 
         * 初始化所有视图引用
         * 
         * @param view View - 列表项根视图
         */
        public CommunityViewHolder(View view) {
            // These lookups run once per inflated row; recycled rows reuse the stored references.
            avatar = (CircleImageView) view.findViewById(R.id.item_communitylist_avatar);
            gender = (ImageView) view.findViewById(R.id.item_communitylist_gender);
            nickname = (TextView) view.findViewById(R.id.item_communitylist_nickname);
            time = (TextView) view.findViewById(R.id.item_communitylist_time);
            content = (TextView) view.findViewById(R.id.item_communitylist_content);
            image = (ImageView) view.findViewById(R.id.item_communitylist_image);
            favorite = (TextView) view.findViewById(R.id.item_communitylist_favorite);
            comment = (TextView) view.findViewById(R.id.item_communitylist_comment);
            card = (CardView) view.findViewById(R.id.card);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            tagLayout = (LinearLayout) view.findViewById(R.id.item_communitylist_tagview_layout);
            menuLayout = (RelativeLayout) view.findViewById(R.id.item_communitylist_menu_layout);
        }
    }
}
