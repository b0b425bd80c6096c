package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.R;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 照片ViewPager点击监听器类
 * 
 * 用于处理照片点击事件，点击后退出照片查看页面
 * 
 * 功能：
 * - 点击照片退出查看页面
 * - 设置退出动画
 * 
 * 实现原理：
 * - 实现OnClickListener接口
 * - 在构造函数中传入PhotoPagerAdapter实例
 * - 点击事件触发时，关闭Activity并设置退出动画
 */
class PhotoPagerClickListener implements View.OnClickListener, PhotoViewAttacher.OnViewTapListener{

    // 照片ViewPager适配器实例，用于获取Activity
    final PhotoPagerAdapter adapter;

    /**
     * 构造函数
     * 
     * @param adapter PhotoPagerAdapter - 照片ViewPager适配器实例
     */
    PhotoPagerClickListener(PhotoPagerAdapter adapter){
        // Keeps the adapter, whose activity is closed on click.
        this.adapter = adapter;
    }

    /**
     * 点击事件处理
     * 
     * 点击照片时，关闭Activity并设置退出动画
     * 
     * 动画效果：
     * - no_animation: 进入动画
     * - slide_out_bottom: 退出动画
     * 
     * @param view View - 点击的视图（PhotoView）
     */
    @Override
    public void onClick(View view) {
        // 关闭Activity
        adapter.activity.finish();
        // 设置退出动画
        adapter.activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_bottom);
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        onClick(view);
    }
}
