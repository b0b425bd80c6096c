package com.melratro.mofang.cloud;

import com.melratro.mofang.util.DateFormatter;
import com.umeng.comm.core.beans.FeedItem;

import java.util.Comparator;
import java.util.Date;

final class FeedItemTimeComparator implements Comparator<FeedItem> {
	@Override
	public int compare(FeedItem lhs, FeedItem rhs) {
		return compareByPublishTime(lhs, rhs);
	}
	
	// 按发布时间倒序
	public int compareByPublishTime(FeedItem lhs, FeedItem rhs) {
		Date d1 = DateFormatter.parse(lhs.publishTime);
		Date d2 = DateFormatter.parse(rhs.publishTime);
		// Positive when lhs is older and 0 for the same time, so a sort puts the newest feed items
		// first.
		return d2.compareTo(d1);
	}
}
