/*
 * Lists saved solves for the current user and one puzzle type, read through RecordDao. typeIndex
 * is the shared state: the type label, the clear prompt, the DAO query and the chart screen's
 * extra all read it. reloadRecords must run after typeIndex changes so that the list and the
 * header follow it. Type picking, clearing and item clicks go to listener classes that hold this
 * activity.
 */
package com.melratro.mofang.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.adapter.RecordListAdapter;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.db.RecordDao;
import com.melratro.mofang.dialog.ChoiceDialog;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.util.CommonUtil;

import java.util.List;

/**
 * The logged-in user's solves of one puzzle type, newest first, under a header with the count,
 * best and mean of the timed ones (a DNF is stored as 0 and left out).
 */
public class RecordActivity extends BaseActivity {
    /**
     * Same array as CounterActivity's, so the indexes match the type indexes used there.
     */
    static String[] levelNames = CounterActivity.TYPE_NAMES;

    RecordDao recordLoader;
    RecordListAdapter recordAdapter;
    /**
     * Replaced on each reload. It is still null when the adapter is built in initData, until
     * reloadRecords fills it.
     */
    List<SolveRecord> records;
    /**
     * Index into levelNames and the type passed to the DAO; starts at 1.
     */
    int typeIndex = 1;
    TextView typeView;
    private TextView headerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews() {
        recordLoader = new RecordDao(this);
    }

    @Override
    protected void initData() {
        setToolbarTitle("历史成绩");
        initSwipeBack();
        typeView = (TextView) findViewById(R.id.record_type);
        typeView.setText("【" + levelNames[typeIndex] + "】");
        typeView.setOnClickListener(this);
        findViewById(R.id.record_clear).setOnClickListener(this);
        findViewById(R.id.record_graphic).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.record_listview);
        headerView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_record_header, listView, false);
        // Not selectable: list positions run one ahead of records.
        listView.addHeaderView(headerView, null, false);
        recordAdapter = new RecordListAdapter(context, records);
        listView.setAdapter(recordAdapter);
        listView.setOnItemClickListener(new RecordItemClickListener(this));
        listView.setOnItemLongClickListener(new RecordItemLongClickListener(this));
        reloadRecords();
    }

    final void reloadRecords() {
        // Reads the current user's records of typeIndex, hands them to the adapter, then
        // recomputes the header, which walks the new records.
        records = recordLoader.queryRecords(CloudService.getCurrentUserId(context), typeIndex);
        recordAdapter.updateData(records);
        refreshHeader();
    }

    final void refreshHeader() {
        // Example: end times 0, 1250 and 980 give count 2, best 980 and mean (1250 + 980) / 2 =
        // 1115 in long division. The 0 is skipped.
        int count = 0;
        long best = 0;
        long sum = 0;
        for (SolveRecord record : records) {
            long time = record.getEndTime();
            if (time > 0) {
                count++;
                sum += time;
                // best == 0 means none yet, which works because only positive times reach this
                // line.
                if (best == 0 || time < best) {
                    best = time;
                }
            }
        }
        // With count 0, both values show "--" and there is never a division by zero.
        headerView.setText("成绩数：" + count
                + "    最好：" + (count > 0 ? CommonUtil.formatTime(best) : "--")
                + "    平均：" + (count > 0 ? CommonUtil.formatTime(sum / count) : "--"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_type:
                // The dialog opens with typeIndex preselected; ChangeTypeListener gets the picked
                // index, or -1.
                new ChoiceDialog(context, CommonUtil.toList(levelNames), "请选择魔方种类", typeIndex,
                        new ChangeTypeListener(this));
                break;
            case R.id.record_clear:
                // Through DialogHelper.showDialog, 确定 reports -2 and 取消 reports -1 to
                // ClearRecordsListener.
                DialogHelper.getInstance().showConfirmDialog(context, "提示",
                        "确定要清除" + levelNames[typeIndex] + "的全部成绩？", "取消", "确定",
                        new ClearRecordsListener(this));
                break;
            case R.id.record_graphic:
                Intent intent = new Intent(context, RecordGraphicActivity.class);
                // RecordGraphicActivity reads this extra and defaults to 1.
                intent.putExtra("typeIndex", typeIndex);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.static_animation);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Nulled after closing so a second pass does not close it again.
        if (recordLoader != null) {
            recordLoader.close();
            recordLoader = null;
        }
        super.onDestroy();
    }
}
