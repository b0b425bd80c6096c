/*
 * Binds SolveRecord entries into recycled item_record_listview rows showing the start date and the
 * solve time. updateData swaps the list and triggers a redraw.
 */
package com.melratro.mofang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.util.CommonUtil;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.Logger;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {
    private List<SolveRecord> records;
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param _records  需要绑定的数据对象
     */
    public RecordListAdapter(Context context, List<SolveRecord> _records) {
        this.context = context;
        records = _records;
    }

    @Override
    public int getCount() {
        // A null list means zero rows.
        return records == null ? 0 : records.size();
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
     * Keeps the caller's list by reference and redraws.
     */
    public void updateData(List<SolveRecord> _records) {
        records = _records;
        notifyDataSetChanged();
    }


    /**
     * Holds the two text views, looked up once per inflated row.
     */
    static class RecordViewHolder {
        TextView date;
        TextView record;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        RecordViewHolder holder;
        // 如果为空的话新建ViewHolder对象
        if (convertView == null || !(convertView.getTag() instanceof RecordViewHolder)) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_listview, viewGroup, false);
            holder = new RecordViewHolder();
            holder.date = (TextView)convertView.findViewById(R.id.item_record_date);
            holder.record = (TextView)convertView.findViewById(R.id.item_record_record);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        SolveRecord record = records.get(position);
        // Both raw timestamps are logged at error level on every bind.
        Logger.logError(record.getStartTime()+"  getCreateTime");
        Logger.logError(record.getEndTime()+"  getRecordTime");
        holder.date.setText(DateFormatter.formatDate(record.getStartTime()));
        // An end time of exactly 0 is shown as "DNF"; any other value is formatted by
        // CommonUtil.formatTime.
        if(record.getEndTime()==0){
            holder.record.setText("DNF");
        }else {
            holder.record.setText(CommonUtil.formatTime(record.getEndTime()));
        }

        return convertView;
    }

}
