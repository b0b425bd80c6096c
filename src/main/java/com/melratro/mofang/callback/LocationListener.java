/*
 * Receives location fixes from the Baidu location SDK and builds a readable log summary of each
 * one. For an accepted fix it writes the coordinates and address parts onto the current LeanCloud
 * user and sends them in-app through BroadcastManager. The user save finishes asynchronously in
 * LocationSaveCallback. The broadcast goes out right away, whether or not anyone is logged in.
 */
package com.melratro.mofang.callback;

import android.os.Bundle;
import android.util.Log;

import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVUser;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melratro.mofang.cloud.BroadcastManager;

/**
 * Logs each location result. Only results whose getLocType() is 61 or 161 update the current user and
 * broadcast the position.
 */
public class LocationListener implements BDLocationListener {
	@Override
	public void onReceiveLocation(BDLocation location) {
		// 256 is only the starting capacity; the buffer grows if the address parts run longer.
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// Type 61 adds speed, satellite count and street, and 161 adds operator info instead; any
		// other type logs only the common fields.
		if (location.getLocType() == 61) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\ndirection : ");
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			// City, province, district and street are appended straight after the address string,
			// with no separators between them.
			sb.append(location.getCity());
			sb.append(location.getProvince());
			sb.append(location.getDistrict());
			sb.append(location.getStreet());
		} else if (location.getLocType() == 161) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append(location.getCity());
			sb.append(location.getProvince());
			sb.append(location.getDistrict());
			// 运营商信息
			sb.append("\noperationers : ");
			sb.append(location.getOperators());
		}
		Log.i("TTTBaiduLocationApiDem", sb.toString());
		
		// Save location to LeanCloud
		if (location.getLocType() == 161 || location.getLocType() == 61) {
			// With no logged-in user nothing is saved, but the broadcast below is still sent.
			if (AVUser.getCurrentUser() != null) {
				// AVGeoPoint takes latitude first, then longitude.
				AVGeoPoint point = new AVGeoPoint(location.getLatitude(), location.getLongitude());
				AVUser user = AVUser.getCurrentUser();
				user.put("location", point);
				user.put("gps_province", location.getProvince());
				user.put("gps_city", location.getCity());
				user.put("gps_district", location.getDistrict());
				user.put("gps_address", location.getAddrStr());
				// The save runs in the background and its outcome is only logged, so this method
				// returns before the user is stored.
				user.saveInBackground(new LocationSaveCallback(this));
			} else {
				Log.i("TTT LeanCloud", "未登录");
			}
			
			// Receivers read the coordinates from this Bundle under the "latitude" and "longitude"
			// keys.
			Bundle data = new Bundle();
			data.putDouble("latitude", location.getLatitude());
			data.putDouble("longitude", location.getLongitude());
			
			// Nothing is delivered if BroadcastManager has not been given a context yet.
			BroadcastManager.getInstance().sendBroadcastWithData(BroadcastManager.ACTION_LOCATION_UPDATED, data);
		} else {
			Log.i("TTT LeanCloud", "定位无效" + location.getLocType());
		}
		
	}

}
