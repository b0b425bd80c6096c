package com.melratro.mofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.view.CircleImageView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;

import java.util.List;

/**
 * 评论适配器类
 * 
 * 用于显示评论信息
 * 
 * 显示内容：
 * - 评论者头像
 * - 评论者昵称
 * - 评论内容
 * - 评论时间
 */
public class CommentAdapter extends BaseAdapter{

    /**
     * Package-visible so CommentAvatarClickListener can read it at click time.
     */
    Context context;
    
    // 评论列表数据
    private List<Comment> comments;

    /**
     * 构造函数
     * 
     * @param context Context - 上下文
     * @param comments List<Comment> - 评论列表
     */
    public CommentAdapter(Context context, List<Comment> comments){
        this.context = context;
        this.comments = comments;
    }

    /**
     * 获取列表项数量
     * 
     * @return int - 评论列表的大小，如果为null返回0
     */
    @Override
    public int getCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * 获取指定位置的列表项
     * 
     * @param position int - 位置索引
     * @return Object - 始终返回null
     */
    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read rows from the list they supplied.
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
     * 设置评论列表并刷新显示
     * 
     * @param comments List<Comment> - 评论列表
     */
    public void setComments(List<Comment> comments){
        // Keeps the caller's list by reference. Later changes to that list need another
        // notifyDataSetChanged.
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    /**
     * 获取列表项视图
     * 
     * 实现了ViewHolder模式，缓存以提高性能
     * 
     * 显示内容：
     * - 评论者头像（带点击事件）
     * - 用户昵称和"回复你"
     * - 评论内容
     * - 评论时间
     * 
     * @param posation int - 位置索引
     * @param convertView View - 复用的列表项视图
     * @param parent ViewGroup - 父容器
     * @return View - 列表项视图
     */
    @Override
    public View getView(int posation, View convertView, ViewGroup parent) {
        CommentViewHolder holder;

        // The tag check ensures a recycled view was inflated by this adapter before its holder is
        // reused.
        if (convertView != null && convertView.getTag() instanceof CommentViewHolder) {
            holder = (CommentViewHolder) convertView.getTag();
        } else {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_message, parent, false);
            holder = new CommentViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_comment_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.item_comment_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.item_comment_content);
            holder.date = (TextView) convertView.findViewById(R.id.item_comment_date);
            convertView.setTag(holder);
        }

        // Each comment and its creator must be non-null; both are dereferenced without a check.
        // The listener below is set on every bind, so a recycled avatar always opens the current
        // creator.
        Comment comment = comments.get(posation);
        CommUser user = comment.creator;

        // The suffix " 回复你" is appended to the creator's name.
        holder.nickname.setText(user.name+" 回复你");
        holder.content.setText(comment.text);
        holder.date.setText(comment.createTime);
        
        // 加载用户头像
        ImageLoader.getInstance().displayAvatar(holder.avatar, user.iconUrl);
        
        // 根据性别设置头像边框颜色
        CommUser.Gender gender = user.gender;
        // Any gender other than FEMALE, including null, gets the blue border.
        if (gender == CommUser.Gender.FEMALE) {
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.red_bg));
        } else {
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.blue_bg));
        }
        
        // 设置头像的点击事件（跳转到用户资料）
        holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, user));

        return convertView;
    }

    /**
     * 评论列表项视图持有者（ViewHolder模式）
     * 
     * 用于缓存列表项中的视图引用，避免重复查找
     * 
     * 缓存的视图：
     * - avatar: 评论者头像
     * - nickname: 评论者昵称
     * - content: 评论内容
     * - date: 评论时间
     */
    static class CommentViewHolder {
        /**
         * Holds the row's views so findViewById runs only when a row is inflated.
         */
        CircleImageView avatar;          // 评论者头像
        TextView content;                // 评论内容
        TextView nickname;               // 评论者昵称
        TextView date;                   // 评论时间
    }
}
