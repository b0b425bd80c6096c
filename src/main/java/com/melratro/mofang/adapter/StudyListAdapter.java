package com.melratro.mofang.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.format.DateUtils;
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
import com.melratro.mofang.model.Study;
import com.melratro.mofang.util.ImageLoader;

import java.util.List;

/**
 * Binds Study items to card rows that show the name, the creation date and an icon chosen by media
 * type, and attaches a StudyClickListener to each card. A row slides in from the bottom the first
 * time a position beyond all earlier ones is shown. setItems swaps the list and refreshes the
 * view.
 */
public class StudyListAdapter extends BaseAdapter {
    Context context;
    /**
     * The highest position animated so far; starting at -1 lets position 0 animate on the first
     * pass.
     */
    private int lastAnimatedPosition = -1;
    private List<Study> items;

    static class StudyViewHolder {
        CardView card;
        TextView date;
        LinearLayout layout;
        ImageView image;
        TextView title;
        TextView summary;
    }

    public StudyListAdapter(Context context, List<Study> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public void setItems(List<Study> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StudyViewHolder holder;
        // Only views tagged with a StudyViewHolder are reused, so views from other layouts are not
        // cast to the wrong type.
        if (convertView == null || !(convertView.getTag() instanceof StudyViewHolder)) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_study, parent, false);
            holder = new StudyViewHolder();
            holder.layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.image = (ImageView) convertView.findViewById(R.id.item_study_image);
            holder.title = (TextView) convertView.findViewById(R.id.item_study_title);
            holder.date = (TextView) convertView.findViewById(R.id.item_study_date);
            holder.card = (CardView) convertView.findViewById(R.id.card);
            convertView.setTag(holder);
        } else {
            holder = (StudyViewHolder) convertView.getTag();
        }
        Study study = this.items.get(position);
        holder.title.setText(study.getStudyName());
        // The creation time in milliseconds is formatted for the device locale, with the
        // abbreviated-weekday flag.
        holder.date.setText(DateUtils.formatDateTime(this.context, study.getCreatedAt().getTime(), DateUtils.FORMAT_ABBREV_WEEKDAY));
        // The known media types are image, video, text and data; any other value falls back to the
        // data icon, the same as data itself.
        if (study.getMediaType().equals("image")) {
            ImageLoader.getInstance().displayResource(holder.image, R.mipmap.ic_image128);
        } else if (study.getMediaType().equals("video")) {
            ImageLoader.getInstance().displayResource(holder.image, R.mipmap.ic_video128);
        } else if (study.getMediaType().equals("text")) {
            ImageLoader.getInstance().displayResource(holder.image, R.mipmap.ic_text128);
        } else if (study.getMediaType().equals("data")) {
            ImageLoader.getInstance().displayResource(holder.image, R.mipmap.ic_data128);
        } else {
            ImageLoader.getInstance().displayResource(holder.image, R.mipmap.ic_data128);
        }
        // The listener is rebuilt on each bind, so a recycled card opens the study now shown in
        // its row.
        holder.card.setOnClickListener(new StudyClickListener(this, study));
        animateItemEntrance(holder.layout, position);
        return convertView;
    }

    protected void animateItemEntrance(View view, int position) {
        // Only positions above the high-water mark animate: after rows 0 to 5 appear, scrolling
        // back to row 3 plays nothing, while row 6 does. setItems does not reset the mark, so
        // after a reload only rows past the old highest position animate.
        if (position > this.lastAnimatedPosition) {
            Animation bottomUp = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_bottom_in);
            // The 500 ms duration overrides whatever duration the item_bottom_in resource sets.
            bottomUp.setDuration(500);
            view.startAnimation(bottomUp);
            this.lastAnimatedPosition = position;
        }
    }
}
