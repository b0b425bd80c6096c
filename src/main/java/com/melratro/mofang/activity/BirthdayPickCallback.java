package com.melratro.mofang.activity;

import com.bigkoo.pickerview.TimePickerView;
import com.melratro.mofang.util.DateFormatter;
import com.melratro.mofang.util.ToastUtil;

import java.util.Date;

class BirthdayPickCallback implements TimePickerView.OnTimeSelectListener {

    final MyDataActivity host;

    BirthdayPickCallback(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void onTimeSelect(Date birthday) {
        // The formatted date is toasted first, then the same Date is passed to updateAge.
        ToastUtil.showToast(DateFormatter.format(birthday));
        host.updateAge(birthday);
    }
}
