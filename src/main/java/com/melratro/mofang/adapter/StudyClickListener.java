package com.melratro.mofang.adapter;

import android.view.View;

import com.melratro.mofang.launcher.Navigator;
import com.melratro.mofang.model.Study;

/**
 * Click handler for a study card: through Navigator, it opens a web view with the adapter's
 * context, the study's type name and its URL.
 */
class StudyClickListener implements View.OnClickListener {
    final StudyListAdapter adapter;
    final Study study;

    StudyClickListener(StudyListAdapter adapter, Study study) {
        this.adapter = adapter;
        this.study = study;
    }

    public void onClick(View v) {
        Navigator.openWebView(this.adapter.context, this.study.getTypeName(), this.study.getUrl());
    }
}
