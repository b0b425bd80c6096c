/*
 * Opens the homepage of the tapped nearby user, passing that user's "umId" field; position indexes
 * host.users directly, so the list and the adapter must stay in the same order.
 */
package com.melratro.mofang.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melratro.mofang.launcher.Navigator;

class NearbyItemClickListener implements AdapterView.OnItemClickListener  {

    final NearbyListActivity host;

    NearbyItemClickListener(NearbyListActivity nearbyListActivity) {
        host = nearbyListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Navigator.openHomepage(host.context, host.users.get(position).getString("umId"));
    }
}
