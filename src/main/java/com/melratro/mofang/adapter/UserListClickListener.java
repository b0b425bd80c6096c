package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.cloud.CommunityHelper;
import com.umeng.comm.core.beans.CommUser;

/**
 * 用户列表点击监听器类
 * 
 * 用于处理用户列表中用户卡片的点击事件
 *
 * 功能：
 * - 处理用户列表中用户卡片的点击事件
 * - 跳转到用户详情页面
 * 
 * 实现原理：
 * - 实现OnClickListener接口
 * - 在构造函数中传入UserListAdapter实例和CommUser实例
 * - 点击事件触发时，调用CommunityHelper.openUserProfile()打开用户详情页面
 */
class UserListClickListener implements View.OnClickListener{

    // 用户列表适配器实例，用于获取Context
    final UserListAdapter adapter;

    // 用户实例，用于传递给用户详情页面
    final CommUser user;

    /**
     * 构造函数
     * 
     * @param adapter UserListAdapter - 用户列表适配器实例
     * @param user CommUser - 用户实例
     */
    UserListClickListener(UserListAdapter adapter, CommUser user){
        // Keeps the adapter rather than its context. adapter.context is read when the card is
        // clicked.
        this.adapter = adapter;
        this.user = user;
    }

    /**
     * 点击事件处理
     * 
     * 点击用户卡片时，调用CommunityHelper.openUserProfile()打开用户详情页面
     * 
     * @param view View - 点击的视图（用户卡片）
     */
    @Override
    public void onClick(View view) {
        // 打开用户详情页面
        CommunityHelper.openUserProfile(adapter.context, user);
    }
}
