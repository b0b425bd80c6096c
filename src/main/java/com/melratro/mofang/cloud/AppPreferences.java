/*
 * Stores app-wide settings as key-value pairs through PrefsHelper, with one static setter and
 * getter per key, so callers need only a Context. Reads that pass a default fall back to it: type
 * 1 (UserProfile.OPTION_ONE), both text sizes 0, theme "Green" and unread count 0. The location is
 * kept as two decimal strings and rebuilt into an AVGeoPoint on read.
 */
package com.melratro.mofang.cloud;

import android.content.Context;

import com.avos.avoscloud.AVGeoPoint;
import com.melratro.mofang.util.PrefsHelper;

// 保存APP全局属性
public class AppPreferences {

	/**
	 * Each key is only the lookup name in storage, so changing a key's string leaves values saved
	 * under the old string unreachable.
	 */
	public static final String KEY_FIRST_OPEN = "KEY_IS_FIRST_OPEN_STRING";
	public static final String KEY_LOCATION_LAT = "KEY_LOCATION_LAT_STRING";
	public static final String KEY_LOCATION_LON = "KEY_LOCATION_LON_STRING";
	public static final String KEY_TYPE = "KEY_TYPE_STRING";
	public static final String KEY_COUNTER_TEXTSIZE = "KEY_COUNTER_TEXTSIZE_STRING";
	public static final String KEY_DISRUPTION_TEXTSIZE = "KEY_DISRUPTION_TEXTSIZE_STRING";

	public static final String KEY_UNREAD_MESSAGE_COUNT = "KEY_UNREAD_MESSAGE_COUNT_STRING";
	public static final String KEY_HIDE_DISRUPTION = "KEY_SETTING_HIDE_DISRUPTION_STRING";
	public static final String KEY_THEME = "KEY_THEME_STRING";
	public static final String KEY_SENDFEED_WARNING="KEY_SENDFEED_WARNING_STRING";
	
	public static void setFirstOpen(Context context, boolean value) {
		PrefsHelper.putBoolean(context, KEY_FIRST_OPEN, value);
	}

	public static boolean isFirstOpen(Context context) {
		return PrefsHelper.getBoolean(context, KEY_FIRST_OPEN);
	}

	/**
	 * Latitude and longitude are written as separate strings; for example 31.25 becomes "31.25",
	 * which Double.parseDouble in getLocation turns back into the same double.
	 */
	public static void setLocation(Context context, double lat, double lon) {
		PrefsHelper.putString(context, KEY_LOCATION_LAT, String.valueOf(lat));
		PrefsHelper.putString(context, KEY_LOCATION_LON, String.valueOf(lon));
	}

	public static AVGeoPoint getLocation(Context context) {
		AVGeoPoint result = new AVGeoPoint();
		// If a stored string cannot be parsed, the exception is swallowed and whatever was set so
		// far is returned: a bad longitude still leaves the parsed latitude in place, while a bad
		// latitude skips both setters.
		try {
			double lat = Double.parseDouble(PrefsHelper.getString(context, KEY_LOCATION_LAT));
			result.setLatitude(lat);
			double lon = Double.parseDouble(PrefsHelper.getString(context, KEY_LOCATION_LON));
			result.setLongitude(lon);
		} catch (Exception e) {
		}
		return result;
	}

	public static void setType(Context context, int value) {
		PrefsHelper.putInt(context, KEY_TYPE, value);
	}

	public static int getType(Context context) {
		return PrefsHelper.getInt(context, KEY_TYPE, UserProfile.OPTION_ONE);
	}

	public static void setCounterTextSize(Context context, int value) {
		PrefsHelper.putInt(context, KEY_COUNTER_TEXTSIZE, value);
	}

	public static int getCounterTextSize(Context context) {
		return PrefsHelper.getInt(context, KEY_COUNTER_TEXTSIZE, 0);
	}

	public static void setDisruptionTextSize(Context context, int value) {
		PrefsHelper.putInt(context, KEY_DISRUPTION_TEXTSIZE, value);
	}

	public static int getDisruptionTextSize(Context context) {
		return PrefsHelper.getInt(context, KEY_DISRUPTION_TEXTSIZE, 0);
	}

	/**
	 * Read-modify-write: a stored 2 becomes 3, and with nothing stored the default 0 makes the
	 * first call store 1.
	 */
	public static void incrementUnreadMessageCount(Context context) {
		int currentValue = PrefsHelper.getInt(context, KEY_UNREAD_MESSAGE_COUNT, 0);
		++currentValue;
		PrefsHelper.putInt(context, KEY_UNREAD_MESSAGE_COUNT, currentValue);
	}

	public static int getUnreadMessageCount(Context context) {
		return PrefsHelper.getInt(context, KEY_UNREAD_MESSAGE_COUNT, 0);
	}

	/**
	 * Writes 0 instead of removing the key, so getUnreadMessageCount returns 0 in both cases.
	 */
	public static void clearUnreadMessageCount(Context context) {
		PrefsHelper.putInt(context, KEY_UNREAD_MESSAGE_COUNT, 0);
	}
	
	public static void setHideDisruption(Context context, boolean value) {
		PrefsHelper.putBoolean(context, KEY_HIDE_DISRUPTION, value);
	}

	public static boolean isHideDisruption(Context context) {
		return PrefsHelper.getBoolean(context, KEY_HIDE_DISRUPTION);
	}
	
	public static void setSendFeedWarning(Context context, boolean value) {
		PrefsHelper.putBoolean(context, KEY_SENDFEED_WARNING, value);
	}

	public static boolean isSendFeedWarning(Context context) {
		return PrefsHelper.getBoolean(context, KEY_SENDFEED_WARNING);
	}

	public static void setTheme(Context context, String value) {
		PrefsHelper.putString(context, KEY_THEME, value);
	}

	public static String getTheme(Context context) {
		return PrefsHelper.getString(context, KEY_THEME, "Green");
	}

}
