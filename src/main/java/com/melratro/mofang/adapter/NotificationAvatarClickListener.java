/*
 * Per-user click listener for NotificationAdapter. It opens the CommUser fixed at construction
 * with the adapter's context through CommunityHelper.openUserProfile, matching the comment-list
 * avatar listener.
 */
package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommUser;

/**
 * 通知头像点击监听器类
 * 
 * 用于处理通知列表中用户的点击事件
 * 
 * 功能：
 * - 点击用户
 * - 跳转到用户详情页面
 * 
 * 实现原理：
 * - 实现OnClickListener接口
 * - 在构造函数中传入NotificationAdapter实例和CommUser实例
 * - 点击事件触发时，调用CommunityHelper.openUserProfile()打开用户详情页面
 */
class NotificationAvatarClickListener implements View.OnClickListener{
    
    // 通知列表适配器实例，用于获取Context
    final NotificationAdapter adapter;
    
    // 用户实例，用于传递给用户详情页面
    final CommUser user;

    /**
     * 构造函数
     * 
     * @param adapter NotificationAdapter - 通知列表适配器实例
     * @param user CommUser - 用户实例
     */
    NotificationAvatarClickListener(NotificationAdapter adapter, CommUser user){
        // Keeps the adapter rather than its context. adapter.context is read when the click
        // happens.
        this.adapter = adapter;
        // The user is fixed once set, so each user needs its own listener instance.
        this.user = user;
    }

    /**
     * 点击事件处理
     * 
     * 调用CommunityHelper.openUserProfile()打开用户详情页面
     * 
     * @param view View - 点击的视图
     */
    @Override
    public void onClick(View view) {
        // 打开用户详情页面
        CommunityHelper.openUserProfile(adapter.context, user);
    }
}
