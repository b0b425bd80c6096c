/*
 * Receives one page of Study items for StudyActivity. On success it merges them into feedList,
 * pushes the list to the adapter, updates hasMore and the scroll position, and schedules the
 * spinner stop. A null list only logs, and an error shows a toast.
 */
package com.melratro.mofang.activity;

import android.os.Handler;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.melratro.mofang.R;
import com.melratro.mofang.model.Study;
import com.melratro.mofang.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class StudyListCallback extends FindCallback<Study>
{
  final StudyActivity activity;
  final boolean loadMore;

  StudyListCallback(StudyActivity activity, boolean loadMore)
  {
    this.activity = activity;
    this.loadMore = loadMore;
  }
  @Override
  public void done(List<Study> list, AVException e)
  {
    if (e == null)
    {
      if (list != null)
      {
        // With loadMore true, existing items are kept and the page is appended; with false they are
        // cleared first.
        if (activity.feedList == null)
          activity.feedList = new ArrayList<>();
        else if (!loadMore)
          activity.feedList.clear();

        activity.feedList.addAll(list);
        activity.adapter.setItems(activity.feedList);

        // hasMore records whether a full page came back: with pageSize 20, a page of 20 items
        // keeps it true and a page of 12 sets it false.
        if (list.size() < activity.pageSize)
          activity.hasMore = false;
        else
          activity.hasMore = true;

        // refreshPending is set by StudyTypeListener on a filter change, so the list jumps to the
        // top for the new category.
        if (activity.refreshPending)
        {
          if (activity.feedList.size() > 0)
            activity.listView.setSelection(0);
        }

        // The spinner is stopped 500 ms later only while refreshing is set.
        if (activity.refreshing)
        {
          new Handler().postDelayed(new StopStudyRefreshRunnable(this), 500);
        }
      }
      else
      {
        Log.e("TTTT", "getDataRefresh no result");
      }
    }
    else
    {
      Log.e("TTTT", "getDataRefresh  fail");
      ToastUtil.showCustomToast("网络出现异常~", R.color.red);
    }
  }
}
