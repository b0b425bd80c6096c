package com.melratro.mofang.cloud;

import com.melratro.mofang.util.DateFormatter;
import com.umeng.comm.core.beans.Comment;

import java.util.Comparator;
import java.util.Date;

final class CommentTimeComparator implements Comparator<Comment> {
	@Override
	public int compare(Comment lhs, Comment rhs) {
		return compareByCreateTime(lhs, rhs);
	}
	
	// 按创建时间倒序
	public int compareByCreateTime(Comment lhs, Comment rhs) {
		Date d1 = DateFormatter.parse(lhs.createTime);
		Date d2 = DateFormatter.parse(rhs.createTime);
		// Positive when lhs is older and 0 for the same time, so a sort puts the newest comments
		// first.
		return d2.compareTo(d1);
	}
}
