package com.melratro.mofang.callback;

import android.os.Bundle;
import android.util.Log;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.baidu.location.b_2;
import com.baidu.location.c_2;
import com.melratro.mofang.cloud.BroadcastManager;

/**
 * Logs each location result. Only results whose m() is 61 or 161 update the current user and
 * broadcast the position.
 */
public class LocationListener implements c_2 {
	@Override
	public void a(b_2 location) {
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.c());
		sb.append("\nerror code : ");
		sb.append(location.m());
		sb.append("\nlatitude : ");
		sb.append(location.d());
		sb.append("\nlontitude : ");
		sb.append(location.e());
		sb.append("\nradius : ");
		sb.append(location.h());
		if (location.m() == 61) {
			sb.append("\nspeed : ");
			sb.append(location.g());
			sb.append("\nsatellite : ");
			sb.append(location.n());
			sb.append("\ndirection : ");
			sb.append("\naddr : ");
			sb.append(location.t());
			sb.append(location.v());
			sb.append(location.u());
			sb.append(location.z());
			sb.append(location.p());
		} else if (location.m() == 161) {
			sb.append("\naddr : ");
			sb.append(location.t());
			sb.append(location.v());
			sb.append(location.u());
			sb.append(location.z());
			// 运营商信息
			sb.append("\noperationers : ");
			sb.append(location.L());
		}
		Log.i("TTTBaiduLocationApiDem", sb.toString());
		
		// Save location to LeanCloud
		if (location.m() == 161 || location.m() == 61) {
			// The broadcast below is sent even when nobody is logged in; only the cloud save needs
			// a user.
			if (AVUser.getCurrentUser() != null) {
				AVGeoPoint point = new AVGeoPoint(location.d(), location.e());
				AVUser user = AVUser.getCurrentUser();
				user.put("location", point);
				user.put("gps_province", location.u());
				user.put("gps_city", location.v());
				user.put("gps_district", location.z());
				user.put("gps_address", location.t());
				// The outcome is only logged; nothing here retries or reports a failed save.
				user.saveInBackground(new LocationSaveCallback(this));
			} else {
				Log.i("TTT LeanCloud", "未登录");
			}
			
			// Receivers read this Bundle from the "data" extra; it holds the same two values put
			// into the geo point.
			Bundle data = new Bundle();
			data.putDouble("latitude", location.d());
			data.putDouble("longitude", location.e());
			
			BroadcastManager.getInstance().sendBroadcastWithData(BroadcastManager.ACTION_LOCATION_UPDATED, data);
		} else {
			Log.i("TTT LeanCloud", "定位无效" + location.m());
		}
		
	}

}
