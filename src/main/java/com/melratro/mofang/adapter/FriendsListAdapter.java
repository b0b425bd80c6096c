/*
 * Binds AVUser records into recycled item_friends_list rows showing avatar, nickname, signature,
 * gender and distance. Profile fields are read by key from each AVUser. The distance compares the
 * user's "location" point with the location saved in AppPreferences. updateData replaces the list
 * and triggers a rebind.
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
import android.widget.TextView;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.cloud.AppPreferences;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.ImageLoader;
import com.melratro.mofang.view.CircleImageView;

import java.util.List;

public class FriendsListAdapter extends BaseAdapter {
    private List<AVUser> users;
    private Context context;


    /**
     * Starts at -1 so position 0 qualifies for the animation the first time.
     */
    private int lastAnimatedPosition = -1;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param _users  需要绑定的数据对象
     */
    public FriendsListAdapter(Context context, List<AVUser> _users) {
        this.context = context;
        users = _users;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return users == null ? 0 : users.size();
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
     * The list is held by reference, so the caller's list is what getView reads afterwards.
     */
    public void updateData(List<AVUser> _users) {
        users = _users;
        notifyDataSetChanged();
    }


    static public class FriendViewHolder {
        CardView card;
        CircleImageView avatar;
        TextView nickname;
        TextView sign;
        TextView distance;
        ImageView genderIcon;


        /**
         * Finds each child view once per inflated row, so rebinding only sets data.
         */
        public FriendViewHolder(View convertView) {
            card = (CardView) convertView.findViewById(R.id.card);
            avatar = (CircleImageView) convertView.findViewById(R.id.item_friends_list_avatar);
            nickname = (TextView) convertView.findViewById(R.id.item_friends_list_nickname);
            sign = (TextView) convertView.findViewById(R.id.item_friends_list_content);
            distance = (TextView) convertView.findViewById(R.id.item_friends_list_distance);
            genderIcon = (ImageView) convertView.findViewById(R.id.item_friends_list_gender);
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FriendViewHolder holder;
        // 如果为空的话新建ViewHolder对象
        if (convertView == null || !(convertView.getTag() instanceof FriendViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friends_list, viewGroup, false);
            holder = new FriendViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        AVUser user = users.get(position);
        // A null entry leaves the row untouched, so a recycled view keeps whatever the previous
        // user bound into it.
        if(user!=null){
            ImageLoader.getInstance().loadImage(holder.avatar, user.getString("avatar"));
            holder.nickname.setText(user.getString("nickname"));
            holder.sign.setText(user.getString("sign"));

            // A true "gender" flag selects the female icon and red border; anything else gets the
            // male ones.
            if (user.getBoolean("gender")) {
                // 女，红色
                ImageLoader.getInstance().loadImage(holder.genderIcon, R.mipmap.female_icon);
                holder.avatar.setBorderColor(context.getResources().getColor(R.color.red_bg));
            } else {
                // 男，蓝色
                ImageLoader.getInstance().loadImage(holder.genderIcon, R.mipmap.male_icon);
                holder.avatar.setBorderColor(context.getResources().getColor(R.color.blue_bg));
            }
            AVGeoPoint geoPoint= user.getAVGeoPoint("location");
            AVGeoPoint myPoint= AppPreferences.getLocation(context);
            // Distance is shown only when both points exist. Otherwise the text is cleared, so a
            // recycled row does not show another user's distance.
            if(geoPoint!=null&&myPoint!=null){
                // formatDistance takes longitude before latitude for each point, the other user's
                // point first.
                String distance = CommonUtil.formatDistance(geoPoint.getLongitude(),geoPoint.getLatitude(),myPoint.getLongitude(),myPoint.getLatitude());
                holder.distance.setText("距离："+distance);
            }else{
                holder.distance.setText("");
            }

        }

        return convertView;
    }

    /**
     * Plays item_bottom_in for 500 ms only when position exceeds every position animated before,
     * then records that position.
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
