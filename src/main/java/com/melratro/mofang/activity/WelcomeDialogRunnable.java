/*
 * Shows the welcome confirm dialog on the main activity, with an empty first button label and a
 * confirm label. The answer goes to WelcomeDialogCallback, which saves the first-open flag on code
 * -2.
 */
package com.melratro.mofang.activity;

import com.melratro.mofang.dialog.DialogHelper;

class WelcomeDialogRunnable implements Runnable{

    final MainActivity host;

    WelcomeDialogRunnable(MainActivity mainActivity) {
        host = mainActivity;
    }

    @Override
    public void run() {
        DialogHelper.getInstance().showConfirmDialog(host.context,
                "欢迎使用",
                "        爱玩魔方APP正式和大家见面啦! 目前是第一个上线版本,后面还有很多" +
                        "新功能正在开发哦,希望大家能喜欢!。\n\n我们的宗旨是：\n" +
                        "        促进魔友交流, 发扬魔方文化！",
                "",
                "确定",
                new WelcomeDialogCallback(this));
    }
}
