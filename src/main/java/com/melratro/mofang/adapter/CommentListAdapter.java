/*
 * Binds a list of Comment objects into recycled item_comment rows for a ListView. The list and the
 * total count are set at construction and replaced together by updateData, which triggers a
 * rebind. getView reads both to number each row as a floor counted down from the total. Taps on an
 * avatar or card go to small listener objects that hold a reference back to this adapter, so the
 * card listener reaches actionListener through it.
 */
package com.melratro.mofang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.view.CircleImageView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.utils.TimeUtils;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    private List<Comment> comments;
    Context context;
    /**
     * Total number of comments, kept apart from comments.size() and used only to number floors
     * from the top down.
     */
    private int commentTotal;
    /**
     * Package-visible so CommentItemClickListener can read it directly when a card is tapped.
     */
    BundleResultCallback actionListener;


    /**
     * 评论列表页面的适配器构造函数
     *
     * @param context
     * @param comments    需要绑定数据的对象
     * @param commentTotal 评论总数
     */
    public CommentListAdapter(Context context, List<Comment> comments, int commentTotal, BundleResultCallback listener) {
        this.context = context;
        this.comments = comments;
        this.commentTotal = commentTotal;
        this.actionListener=listener;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows rather than failing.
        return comments == null ? 0 : comments.size();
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
     * List and total are swapped together so floor numbers match the new list, then the ListView
     * is asked to redraw.
     */
    public void updateData(List<Comment> _comments, int _commentTotal) {
        comments = _comments;
        commentTotal = _commentTotal;
        notifyDataSetChanged();
    }

    static class CommentViewHolder {
        CircleImageView avatar;
        TextView nickname;
        TextView content;
        TextView date;
        CardView card;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        CommentViewHolder holder;
        // 如果为空的话新建ViewHolder对象
        if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, viewGroup, false);
            holder = new CommentViewHolder();
            holder.card = (CardView) convertView.findViewById(R.id.card);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_comment_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.item_comment_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.item_comment_content);
            holder.date = (TextView) convertView.findViewById(R.id.item_comment_date);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        Comment cmt = comments.get(position);
        CommUser user = cmt.creator;
        // The floor counts down from the total: with commentTotal 12, position 0 shows "12楼:" and
        // position 2 shows "10楼:".
        holder.nickname.setText(commentTotal - position + "楼:" + user.name);
        holder.content.setText(cmt.text);
        holder.date.setText(TimeUtils.format(cmt.createTime));
        // 载入头像
        ImageLoader.getInstance().loadImage(holder.avatar, user.iconUrl);
        // Any gender other than FEMALE, including an unset one, gets the blue border.
        if (user.gender == CommUser.Gender.FEMALE) {
            // 女，红色
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.red_bg));
        } else {
            // 男，蓝色
            holder.avatar.setBorderColor(context.getResources().getColor(R.color.blue_bg));
        }
        // Listeners are built anew on each bind so a recycled row points at the current user and
        // position.
        holder.avatar.setOnClickListener(new CommentListAvatarClickListener(this, user));

        holder.card.setOnClickListener(new CommentItemClickListener(this, position));

        return convertView;
    }

}
