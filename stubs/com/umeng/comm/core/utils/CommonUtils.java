// Stand-in for the hosted community SDK's class CommonUtils, written from the app's calls.
package com.umeng.comm.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.beans.CommUser;

import java.util.List;

public class CommonUtils {
    public static boolean isLogin(Context context) {
        CommUser user = CommConfig.getConfig().loginedUser;
        return user != null && !TextUtils.isEmpty(user.id);
    }

    public static void logout() {
        CommConfig.getConfig().loginedUser = new CommUser();
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
