/*
 * Turns a bundle result code into a server update through CloudService.updateGender. Code 20 sends
 * true with FemaleSelectCallback, and code 21 sends false with MaleSelectCallback. The Bundle is
 * not read, and other codes are ignored.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;

import com.melratro.mofang.callback.BundleResultCallback;
import com.melratro.mofang.cloud.CloudService;

class GenderSelectCallback implements BundleResultCallback{

    final MyDataActivity host;

    GenderSelectCallback(MyDataActivity myDataActivity) {
        host = myDataActivity;
    }

    @Override
    public void onBundleResult(int code, Bundle data) {
        switch (code) {
            case 20:
                CloudService.updateGender(host.context, true, new FemaleSelectCallback(this));
                break;
            case 21:
                CloudService.updateGender(host.context, false, new MaleSelectCallback(this));
                break;
        }
    }
}
