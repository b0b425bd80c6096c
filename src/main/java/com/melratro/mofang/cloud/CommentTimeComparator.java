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
		// Returns 1 when lhs is older, so a sort puts the newest comments first.
		return d1.before(d2) ? 1 : -1;
	}
};
