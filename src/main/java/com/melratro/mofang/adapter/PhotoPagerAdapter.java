package com.melratro.mofang.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.melratro.mofang.R;
import com.melratro.mofang.util.ImageLoader;

import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 照片ViewPager适配器类
 * 
 * 用于在ViewPager中显示照片列表
 * 
 * 功能特性：
 * - 支持多张照片的ViewPager浏览
 * - 支持点击退出照片查看
 * - 支持动态更新照片列表
 * - 使用PhotoView显示图片
 * 
 * 数据格式：
 * - List<HashMap<String, String>>
 * - HashMap包含：imageUrl（图片URL）
 */
public class PhotoPagerAdapter extends PagerAdapter {
    
    // Activity上下文
    Activity activity;
    
    // 照片列表数据
    private List<HashMap<String, String>> items;

    /**
     * Returns the page view itself. isViewFromObject compares it by identity, and destroyItem
     * casts it back to View.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return buildPage(container, position);
    }

    /**
     * 构造函数
     * 
     * @param activity Activity - Activity上下文
     * @param items List<HashMap<String, String>> - 照片列表数据
     */
    public PhotoPagerAdapter(Activity activity, List<HashMap<String, String>> items){
        this.activity = activity;
        this.items = items;
    }

    /**
     * 获取页面数量
     * 
     * @return int - 照片列表的大小，如果为null返回0
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 获取照片列表数据
     * 
     * @return List<HashMap<String, String>> - 照片列表
     */
    public List<HashMap<String, String>> getItems() {
        // Returns the held list itself, so edits to it change what the pager shows.
        return items;
    }

    /**
     * 设置照片列表数据
     * 
     * @param items List<HashMap<String, String>> - 照片列表
     */
    public void setItems(List<HashMap<String, String>> items) {
        // Does not call notifyDataSetChanged. replaceItems is the variant that does.
        this.items = items;
    }

    /**
     * 构建照片页面
     * 
     * 创建PhotoView并加载图片
     * 
     * 功能：
     * - 创建PhotoView用于图片显示
     * - 设置点击事件，点击退出照片查看
     * - 加载图片
     * - 隐藏进度条
     * 
     * @param container ViewGroup - 父容器
     * @param position int - 位置索引
     * @return View - 页面视图
     */
    public View buildPage(ViewGroup container, int position) {
        // 加载照片ViewPager项布局
        View rootView = LayoutInflater.from(activity).inflate(R.layout.photo_viewpager_item, null);
        
        // 获取照片视图
        PhotoView photoView = (PhotoView) rootView.findViewById(R.id.photo_viewpager_item_image);
        
        // 设置点击监听器，点击退出照片查看
        photoView.setOnClickListener(new PhotoPagerClickListener(this));
        // PhotoView takes its own touches, so a tap reaches the listener as a view tap.
        photoView.setOnViewTapListener(new PhotoPagerClickListener(this));
        
        // 获取进度条
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.photo_viewpager_item_progressbar);
        // 隐藏进度条
        progressBar.setVisibility(View.GONE);
        
        // 获取当前位置的数据项
        HashMap<String, String> item = items.get(position);
        
        // 加载图片
        ImageLoader.getInstance().displayImage(photoView, item.get("imageUrl"));

        // 添加页面到容器
        container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The page is already added to container with MATCH_PARENT, because it was inflated
        // without a root. Returning it makes the view its own key.
        return rootView;
    }

    /**
     * 替换照片列表数据
     * 
     * 用于动态更新照片列表
     * 
     * @param items List<HashMap<String, String>> - 新的照片列表
     */
    public void replaceItems(List<HashMap<String, String>> items) {
        this.items = items;
        // Keeps the new list by reference before notifying the pager.
        this.notifyDataSetChanged();
    }

    /**
     * 获取页面位置
     * 
     * @param object Object - 页面对象
     * @return int - 页面位置
     */
    @Override
    public int getItemPosition (Object object) {
        // POSITION_NONE makes the pager rebuild the pages already built, so they show the new
        // list after replaceItems.
        return POSITION_NONE;
    }

    /**
     * 销毁页面
     * 
     * 从容器中移除页面视图
     * 
     * @param container ViewGroup - 父容器
     * @param position int - 位置索引
     * @param object Object - 页面对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so removing it undoes the addView in
        // buildPage.
        container.removeView((View) object);
    }

    /**
     * 判断视图是否来自对象
     * 
     * @param view View - 视图
     * @param object Object - 对象
     * @return boolean - 如果视图来自对象返回true，否则返回false
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, valid because instantiateItem returns the page view as its key.
        return view == object;
    }
}
