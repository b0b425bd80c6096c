/*
 * Avatar click listener for feed rows; it holds its CommunityAdapter, and its onClick body is
 * empty.
 */
package com.melratro.mofang.adapter;

import android.view.View;

class CommunityAvatarClickListener implements View.OnClickListener{

    final CommunityAdapter adapter;

    CommunityAvatarClickListener(CommunityAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
