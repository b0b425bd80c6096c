/*
 * Card click listener for feed rows; it holds its CommunityAdapter, and its onClick body is empty.
 */
package com.melratro.mofang.adapter;

import android.view.View;

class CommunityCardClickListener implements View.OnClickListener {

    final CommunityAdapter adapter;

    CommunityCardClickListener(CommunityAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
