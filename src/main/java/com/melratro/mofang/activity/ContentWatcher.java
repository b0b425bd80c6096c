/*
 * TextWatcher for an EditDataActivity field; only afterTextChanged acts, reading host.maxCount
 * each time.
 */
package com.melratro.mofang.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Cuts the text of contentEdit back to maxCount characters.
 */
class ContentWatcher implements TextWatcher {

    final EditDataActivity host;

    ContentWatcher(EditDataActivity editDataActivity) {
        host = editDataActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with maxCount 20, pasting up to 25 characters deletes indexes 20 to 24. The
        // delete fires this watcher again, but the length is then 20 and nothing more happens.
        if (s.length() > host.maxCount) {
            s.delete(host.maxCount, s.length());
        }
    }
}
