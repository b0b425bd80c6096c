/*
 * Opens the post menu dialog when tapped. It tells DialogHelper whether the post's creator is the
 * current cloud user, comparing object IDs with StringUtils.isSameId. It passes a ReportCallback
 * that reads this listener's owner, user and post.
 */
package com.melratro.mofang.adapter;

import android.view.View;

import com.avos.avoscloud.AVUser;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.model.Post;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.util.StringUtils;

class ReportClickListener implements View.OnClickListener {
    final CommunityAdapter owner;
    final AVUser user;
    final Post target;

    ReportClickListener(CommunityAdapter _owner, AVUser user, Post target) {
        this.owner = _owner;
        this.user = user;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // 通过话题或动态的创建者是否等于当前登录用户，来改变菜单
        String creatorId = user.getObjectId();
        boolean isEqualToCurrentUser =
                StringUtils.isSameId(creatorId, CloudService.getCurrentUserId(owner.context));
        DialogHelper.getInstance().showMenu(owner.context, isEqualToCurrentUser, new ReportCallback(this));
    }
}
