/*
 * Charts one puzzle type's timed solves for the current user. reloadData reads the records through
 * a short-lived RecordDao, keeps only positive end times in lineView.times and invalidates.
 * LineView.onDraw then scales those times into its padded area. GraphicTypeListener receives type
 * picks from the dialog.
 */
package com.melratro.mofang.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.db.RecordDao;
import com.melratro.mofang.dialog.ChoiceDialog;
import com.melratro.mofang.model.SolveRecord;
import com.melratro.mofang.scramble.AppConstants;
import com.melratro.mofang.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's timed solves of one type (hundredths of a second), oldest to newest, as a line.
 */
public class RecordGraphicActivity extends BaseActivity {
    /**
     * Set from the "typeIndex" extra in initViews; a missing extra gives 1.
     */
    int typeIndex = 1;
    TextView typeView;
    private LineView lineView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_graphic;
    }

    @Override
    protected void initViews() {
        typeIndex = getIntent().getIntExtra("typeIndex", 1);
    }

    @Override
    protected void initData() {
        setToolbarTitle("成绩曲线");
        initSwipeBack();
        typeView = (TextView) findViewById(R.id.record_graphic_type);
        // Labels come from AppConstants.CUBE_TYPE_NAMES, indexed by the same typeIndex.
        typeView.setText("【" + AppConstants.CUBE_TYPE_NAMES[typeIndex] + "】");
        typeView.setOnClickListener(this);
        lineView = new LineView(context);
        ((FrameLayout) findViewById(R.id.record_graphic_container)).addView(lineView);
        reloadData();
    }

    final void reloadData() {
        // Opened and closed within each reload, so nothing stays open between reloads.
        RecordDao recordDao = new RecordDao(context);
        List<SolveRecord> records = recordDao.queryRecords(CloudService.getCurrentUserId(context), typeIndex);
        recordDao.close();
        // Cleared first so a type change does not mix in the old type's times.
        lineView.times.clear();
        // The query gives newest first; the line runs from the oldest.
        for (int i = records.size() - 1; i >= 0; i--) {
            // Zero end times (DNF) are skipped, as in RecordActivity's header.
            if (records.get(i).getEndTime() > 0) {
                lineView.times.add(records.get(i).getEndTime());
            }
        }
        lineView.invalidate();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.record_graphic_type) {
            // GraphicTypeListener gets the picked index, or -1 when the dialog closes without a
            // pick.
            new ChoiceDialog(context, CommonUtil.toList(AppConstants.CUBE_TYPE_NAMES), "请选择魔方种类", typeIndex,
                    new GraphicTypeListener(this));
        }
    }

    /**
     * Draws times as a polyline scaled between the best (bottom) and the worst (top).
     */
    static class LineView extends View {
        final List<Long> times = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineView(Context context) {
            super(context);
            paint.setStrokeWidth(4);
            paint.setTextSize(32);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(Color.GRAY);
            if (times.isEmpty()) {
                // With no times, only a placeholder line is drawn.
                canvas.drawText("暂无成绩", 40, 80, paint);
                return;
            }
            long min = times.get(0);
            long max = min;
            for (long t : times) {
                min = Math.min(min, t);
                max = Math.max(max, t);
            }
            // A 60 px margin on each side; w and h are the plot area inside it.
            float pad = 60;
            float w = getWidth() - 2 * pad;
            float h = getHeight() - 2 * pad;
            // The worst time is labelled above the plot and the best below it, both in gray before
            // the line colour is set.
            canvas.drawText(CommonUtil.formatTime(max), 8, pad - 12, paint);
            canvas.drawText(CommonUtil.formatTime(min), 8, pad + h + 40, paint);
            paint.setColor(Color.rgb(33, 150, 243));
            float px = 0;
            float py = 0;
            for (int i = 0; i < times.size(); i++) {
                // Example: times 1200, 900, 1500 in a 660 by 460 view give w 540 and h 340, so x
                // is 60, 330, 600 and y is 230, 400, 60. Larger times sit higher. A single point
                // centres x, and equal times centre y, which avoids dividing by zero.
                float x = pad + (times.size() == 1 ? w / 2 : w * i / (times.size() - 1));
                float y = pad + (max == min ? h / 2 : h * (max - times.get(i)) / (max - min));
                // px and py hold the previous point, so the first point gets only a circle.
                if (i > 0) {
                    canvas.drawLine(px, py, x, y, paint);
                }
                canvas.drawCircle(x, y, 6, paint);
                px = x;
                py = y;
            }
        }
    }
}
