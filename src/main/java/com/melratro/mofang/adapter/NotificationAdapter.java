/*
 * Shows notifications as list rows, one per Notification from the Umeng community SDK. Each row
 * shows the sender's name inside a fixed Chinese template, the message, the timestamp and the
 * sender's avatar. The avatar has a red border for female senders and a blue one otherwise.
 * Tapping the avatar goes to NotificationAvatarClickListener with this adapter and the sender.
 * setNotifications replaces the list and redraws.
 */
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
import com.umeng.comm.core.beans.Notification;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    Context context;
    private List<Notification> notifications;

    static class CommentViewHolder {
        CircleImageView avatar;
        TextView content;
        TextView date;
        TextView nickname;
    }

    public NotificationAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    public int getCount() {
        // A null list counts as empty, so no rows appear until data is set.
        return this.notifications == null ? 0 : this.notifications.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A row is reused only if it is tagged with a CommentViewHolder, so a view tagged by other
        // code is never cast to the wrong type.
        if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder)) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_comment_message, parent, false);
            holder = new CommentViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_comment_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.item_comment_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.item_comment_content);
            holder.date = (TextView) convertView.findViewById(R.id.item_comment_date);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        Notification notification = this.notifications.get(position);
        CommUser sender = notification.from;
        holder.nickname.setText("来自【" + sender.name + "】的通知");
        holder.content.setText(notification.msg);
        holder.date.setText(notification.timeStamp);
        ImageLoader.getInstance().displayAvatar(holder.avatar, sender.iconUrl);
        // Only FEMALE gets the red border; male and any other gender value use blue.
        if (sender.gender == CommUser.Gender.FEMALE) {
            holder.avatar.setBorderColor(this.context.getResources().getColor(R.color.red_bg));
        } else {
            holder.avatar.setBorderColor(this.context.getResources().getColor(R.color.blue_bg));
        }
        // A new listener is built on every bind, so a recycled row's avatar opens the current
        // sender rather than the one the row showed before.
        holder.avatar.setOnClickListener(new NotificationAvatarClickListener(this, sender));
        return convertView;
    }
}
