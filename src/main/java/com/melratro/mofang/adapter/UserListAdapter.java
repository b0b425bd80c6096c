/*
 * Binds a list of community users (CommUser) to ListView rows showing avatar, name, gender icon
 * and border colour, tags parsed from the user's custom field, and a fixed notice for super
 * admins. getView reuses rows through a UserViewHolder kept as the row tag, and each card click
 * goes to a new UserListClickListener carrying this adapter and the row's user. startItemAnimation
 * slides a row in once, the first time a position beyond every earlier animated one is passed to
 * it.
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
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.util.StringUtils;
import com.melratro.mofang.view.CircleImageView;
import com.melratro.mofang.view.TagView;
import com.umeng.comm.core.beans.CommUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表适配器类
 *
 * 用于显示用户列表
 *
 * 功能特性：
 * - 显示用户列表
 * - 显示用户头像、昵称、性别、标签
 * - 支持点击用户资料
 * - 支持性别标识（红色=女，蓝色=男）
 * - 支持个人标签显示
 * - 支持超级管理员标识
 */
public class UserListAdapter extends BaseAdapter {
    // 最后动画的位置，用于控制动画显示
    private int lastAnimatedPosition = -1;

    /**
     * Package-visible so UserListClickListener can read adapter.context when it opens a profile.
     */
    Context context;

    // 用户列表数据
    private List<CommUser> users;

    /**
     * 构造函数
     *
     * @param context Context - 上下文
     * @param users List<CommUser> - 用户列表
     */
    public UserListAdapter(Context context, List<CommUser> users) {
        // The list is stored by reference, so later binds read its current contents.
        this.context = context;
        this.users = users;
    }

    /**
     * 获取列表项数量
     *
     * @return int - 用户列表的大小，如果为null返回0
     */
    @Override
    public int getCount() {
        // A null list shows an empty list instead of throwing.
        return users == null ? 0 : users.size();
    }

    /**
     * 获取指定位置的列表项
     *
     * @param position int - 位置索引
     * @return Object - 始终返回null
     */
    @Override
    public Object getItem(int position) {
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
     * 设置用户列表并刷新列表
     *
     * @param users List<CommUser> - 用户列表
     */
    public void setUsers(List<CommUser> users){
        // Replaces the list reference and asks the ListView to rebind every visible row.
        this.users = users;
        this.notifyDataSetChanged();
    }

    /**
     * 获取列表项视图
     *
     * 实现了ViewHolder模式，提高性能
     *
     * 显示内容：
     * - 用户头像（带边框）
     * - 用户昵称
     * - 用户性别（带图标）
     * - 用户个人标签（带标签视图）
     * - 超级管理员标识
     *
     * @param posation int - 位置索引
     * @param convertView View - 复用的列表项视图
     * @param parent ViewGroup - 父容器
     * @return View - 列表项视图
     */
    @Override
    public View getView(int posation, View convertView, ViewGroup parent) {
        final UserViewHolder holder;
        // Reuse only when the recycled view carries this holder type in its tag; otherwise inflate
        // a new row and tag it.
        if (convertView != null && convertView.getTag() instanceof UserViewHolder) {
            holder = (UserViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_umuser_list, parent, false);
            holder = new UserViewHolder(convertView);
            convertView.setTag(holder);
        }

        // A null entry skips all binding, so the row keeps whatever a recycled view last showed,
        // or the layout defaults for a fresh one.
        final CommUser user = users.get(posation);

        if (user != null) {
            // 加载用户头像
            ImageLoader.getInstance().displayAvatar(holder.avatar, user.iconUrl);
            holder.nickname.setText(user.name);
            holder.content.setVisibility(View.GONE);

            // 根据性别设置性别图标和头像边框颜色
            CommUser.Gender gender = user.gender;
            if (gender == CommUser.Gender.FEMALE) {
                // Both gender branches set icon and border, so a recycled row never keeps the
                // previous user's colour.
                ImageLoader.getInstance().displayResource(holder.gender, R.mipmap.female_icon);
                holder.avatar.setBorderColor(context.getResources().getColor(R.color.red_bg));
            } else {
                ImageLoader.getInstance().displayResource(holder.gender, R.mipmap.male_icon);
                holder.avatar.setBorderColor(context.getResources().getColor(R.color.blue_bg));
            }

            // 设置用户个人标签
            String customField = user.customField;
            // Cleared on every bind so tags from a recycled row's previous user do not pile up.
            holder.tagsLayout.removeAllViews();
            // Multiple tags are joined by "&": "music&travel" becomes two tags, and a value
            // without "&" is one tag.
            if (StringUtils.isNotEmpty(customField)) {
                // 解析标签字符串（多个标签用&分隔）
                List<String> list = new ArrayList<String>();
                if (customField.contains("&")) {
                    list.addAll(CommonUtil.toList(customField.split("&")));
                } else {
                    list.add(customField);
                }
                // The split can yield no pieces, for example "&&", since String.split drops
                // trailing empty strings; then the tag row is hidden.
                if (!CommonUtil.isEmptyList(list)) {
                    holder.tagsLayout.setVisibility(View.VISIBLE);
                    // 添加所有标签
                    for (int i = 0; i < list.size(); i++) {
                        holder.tagsLayout.addView(TagView.create(context, list.get(i)));
                    }
                } else {
                    holder.tagsLayout.setVisibility(View.GONE);
                }
            } else {
                holder.tagsLayout.setVisibility(View.GONE);
            }

            // 如果是超级管理员，显示特殊提示
            if (user.permisson == CommUser.Permisson.SUPPER_ADMIN) {
                // Only SUPPER_ADMIN users get the fixed notice; every other user has it hidden, so
                // a recycled row never keeps an earlier admin's text.
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText("你必须关注我，因为我是社区管理员~\uD83D\uDE1C");
            } else {
                holder.content.setVisibility(View.GONE);
            }

            // 设置点击事件（跳转到用户资料）
            holder.card.setOnClickListener(new UserListClickListener(this, user));
        }

        // Returns the reused or newly inflated row, bound or not.
        return convertView;
    }

    /**
     * 启动列表项的动画效果
     * 
     * 只有当位置大于最后动画位置时，才启动动画
     * 避免重复动画
     * 
     * 动画效果：
     * - 使用item_bottom_in动画
     * - 动画时长为500毫秒
     * - 更新最后动画位置
     * 
     * @param view View - 列表项视图
     * @param position int - 位置索引
     */
    protected void startItemAnimation(View view, int position) {
        // 只有当位置大于最后动画位置时，才启动动画
        if (position > lastAnimatedPosition) {
            // 创建动画
            Animation animation = AnimationUtils.loadAnimation(view.getContext(),
                    R.anim.item_bottom_in);
            // 设置动画时长为500毫秒
            animation.setDuration(500);
            // 启动动画
            view.startAnimation(animation);
            // 更新最后动画位置
            lastAnimatedPosition = position;
        }
    }

    /**
     * 用户列表项视图持有者（ViewHolder模式）
     *
     * 用于缓存列表项中的视图引用，避免重复查找
     *
     * 缓存的视图：
     * - avatar: 用户头像（CircleImageView）
     * - nickname: 用户昵称（TextView）
     * - content: 超级管理员提示（TextView）
     * - distance: 距离（TextView，当前未使用）
     * - gender: 性别图标（ImageView）
     * - card: 卡片视图（CardView）
     * - tagsLayout: 标签布局（LinearLayout）
     */
    public static class UserViewHolder {
        /**
         * Package-visible fields read directly by getView.
         */
        CardView card;
        CircleImageView avatar;          // 用户头像
        TextView content;                // 内容（超级管理员提示）
        TextView nickname;               // 用户昵称
        TextView distance;               // 距离（当前未使用）
        ImageView gender;                // 性别图标
        LinearLayout tagsLayout;         // 标签布局

        /**
         * 构造函数
         *
         * 初始化所有视图引用
         *
         * @param view View - 列表项根视图
         */
        public UserViewHolder(View view) {
            // These lookups run once per inflated row; ids come from the item_umuser_list layout.
            card = (CardView) view.findViewById(R.id.card);
            avatar = (CircleImageView) view.findViewById(R.id.item_friends_list_avatar);
            nickname = (TextView) view.findViewById(R.id.item_friends_list_nickname);
            content = (TextView) view.findViewById(R.id.item_friends_list_content);
            distance = (TextView) view.findViewById(R.id.item_friends_list_distance);
            gender = (ImageView) view.findViewById(R.id.item_friends_list_gender);
            tagsLayout = (LinearLayout) view.findViewById(R.id.item_umuser_tagslayout);
        }
    }
}
