/*
 * A settings screen with three actions: clear the cached AVQuery results, open the theme picker
 * dialog, and log out after confirmation. All three buttons route to this activity's onClick, and
 * the logout button is shown only when a user was logged in at setup.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.dialog.DialogHelper;
import com.melratro.mofang.dialog.ThemeDialog;
import com.melratro.mofang.util.ToastUtil;

/**
 * 设置页面
 * ============================================================================
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        setToolbarTitle("设置");
        initSwipeBack();
        findViewById(R.id.setting_clearcache_button).setOnClickListener(this);
        findViewById(R.id.setting_theme_button).setOnClickListener(this);
        findViewById(R.id.setting_unregister_button).setOnClickListener(this);
        // Visibility is decided once during setup. That is why the logout case in onClick checks
        // the current user again before offering the dialog.
        if (CloudService.isLoggedIn()) {
            findViewById(R.id.setting_unregister_button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.setting_unregister_button).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * 清理本地缓存
             */
            case R.id.setting_clearcache_button:
                // Only the cached query results are cleared; preferences and the login state stay
                // as they are.
                AVQuery.clearAllCachedResults();
                ToastUtil.showToast("清理成功");
                break;
            /**
             * 换肤功能
             */
            case R.id.setting_theme_button:
                new ThemeDialog().show(getSupportFragmentManager(), "theme");
                break;
            /**
             * 退出登录
             */
            case R.id.setting_unregister_button:
                if (AVUser.getCurrentUser()!=null){
                    // The confirm dialog does not log out by itself; LogoutDialogListener handles
                    // the chosen button.
                    DialogHelper.getInstance().showDialog(context, "提示", "确定要退出当前账号？", "取消", "确定", new LogoutDialogListener(this));
                }else {
                    ToastUtil.showToast("您还没有登录哦~");
                }
                break;
            default:
                break;
        }
    }
}
