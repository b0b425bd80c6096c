package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommUser;

/**
 * 评论头像点击监听器类
 * 
 * 用于处理评论列表中评论者头像的点击事件
 * 
 * 功能：
 * - 点击评论者头像
 * - 跳转到用户详情页面
 * 
 * 实现原理：
 * - 实现OnClickListener接口
 * - 在构造函数中传入CommentAdapter实例和CommUser实例
 * - 点击事件触发时，调用CommunityHelper.openUserProfile()打开用户详情页面
 */
class CommentAvatarClickListener implements View.OnClickListener{
    
    // 评论列表适配器实例，用于获取Context
    final CommentAdapter adapter;
    
    // 用户实例，用于传递给用户详情页面
    final CommUser user;

    /**
     * 构造函数
     * 
     * @param adapter CommentAdapter - 评论列表适配器实例
     * @param user CommUser - 用户实例
     */
    CommentAvatarClickListener(CommentAdapter adapter, CommUser user){
        // Keeps the adapter rather than its context. adapter.context is read when the avatar is
        // clicked.
        this.adapter = adapter;
        this.user = user;
    }

    /**
     * 点击事件处理
     * 
     * 点击评论者头像时，调用CommunityHelper.openUserProfile()打开用户详情页面
     * 
     * @param view View - 点击的视图（头像）
     */
    @Override
    public void onClick(View view) {
        // 打开用户详情页面
        CommunityHelper.openUserProfile(adapter.context, user);
    }
}
