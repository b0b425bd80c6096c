package com.melratro.mofang.activity;

import com.bigkoo.pickerview.d_2;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.ToastUtil;

import java.util.Date;

class BirthdayPickCallback implements d_2.a_2 {

    final MyDataActivity host;

    BirthdayPickCallback(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void a(Date birthday) {
        // The formatted date is toasted first, then the same Date is passed to updateBirthday.
        ToastUtil.showToast(DateFormatter.format(birthday));
        host.updateBirthday(birthday);
    }
}
