/*
 * Gathers unrelated static helpers that share no state: time and distance formatting, keyboard
 * hiding, array and list checks, resource lookup by name, and rendering a view to a saved PNG.
 */
package com.melratro.mofang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.activeandroid.util.Log;
import com.umeng.comm.core.imageloader.utils.Md5Helper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

	/**
	 * Treats time as hundredths, 6000 to a minute and 100 to a second. For 12345, 12345/6000 gives
	 * 2 minutes and the remainder 345 gives 03 seconds and 45 hundredths, so the result is
	 * "2:03.45"; seconds and hundredths are padded to two digits.
	 */
	public static String formatTime(long time) {
		String formatTime = "";
		if (time >= 6000) {
			StringBuilder sb = new StringBuilder(String.valueOf(time / 6000))
					.append(":");
			if ((time % 6000) >= 100) {
				if ((time % 6000 / 100) <= 9) {
					sb.append("0")
							.append(String.valueOf(time % 6000 / 100))
							.append(".");
				} else {
					sb.append(String.valueOf(time % 6000 / 100)).append(".");
				}
				if ((time % 6000 % 100) <= 9) {
					sb.append("0").append(String.valueOf(time % 6000 % 100));
				} else {
					sb.append(String.valueOf(time % 6000 % 100));
				}
			} else {
				sb.append("00.");
				if ((time % 6000) <= 9) {
					sb.append("0").append(String.valueOf((time % 6000)));
				} else {
					sb.append(String.valueOf((time % 6000)));
				}
			}
			formatTime = sb.toString();
		} else {
			if (time >= 100) {
				StringBuilder sb = new StringBuilder("0:");
				if ((time / 100) <= 9) {
					sb.append("0").append(String.valueOf((time / 100)))
							.append(".");
				} else {
					sb.append(String.valueOf((time / 100))).append(".");
				}
				if ((time % 100) <= 9) {
					sb.append("0").append(String.valueOf(time % 100));
				} else {
					sb.append(String.valueOf(time % 100));
				}
				formatTime = sb.toString();
			} else {
				StringBuilder sb = new StringBuilder("0:");
				sb.append("00.");
				if ((time) <= 9) {
					sb.append("0").append(String.valueOf((time)));
				} else {
					sb.append(String.valueOf((time)));
				}
				formatTime = sb.toString();
			}
		}
		return formatTime;
	}

	private static final double EARTH_RADIUS = 6378137.0;

	private static double toRadians(double d) {
		return d * Math.PI / 180.0D;
	}

	/**
	 * Applies the haversine formula on a sphere of radius EARTH_RADIUS, taking longitude before
	 * latitude in each pair; the result in meters is rounded to four decimal places.
	 */
	public static double distanceMeters(final double lon1, final double lat1,
			final double lon2, final double lat2) {
		double radLat1 = toRadians(lat1);
		double radLat2 = toRadians(lat2);
		double latDiff = radLat1 - radLat2;
		double lonDiff = toRadians(lon1) - toRadians(lon2);
		double distance = 2.0D * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2.0D), 2.0D)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lonDiff / 2.0D), 2.0D)));

		distance *= EARTH_RADIUS;
		distance = Math.round(distance * 10000.0D) / 10000.0D;
		return distance;
	}

	/**
	 * Under 1000 m the distance is truncated to whole meters, so 999.9 gives "999m"; otherwise it
	 * is shown in kilometers with one decimal, so 1234.5 gives "1.2km".
	 */
	public static String formatDistance(double lon1, double lat1, double lon2,
			double lat2) {
		double distance = distanceMeters(lon1, lat1, lon2, lat2);
		if (distance < 1000) {
			return (int) distance + "m";
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("######0.0");
			return decimalFormat.format(distance / 1000) + "km";
		}
	}

	public static void hideKeyboard(Context context, View view) {
		if (context != null && view != null) {
			InputMethodManager manager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Returns a new modifiable list in every case; a null or empty array yields an empty list, not
	 * null.
	 */
	public static List<String> toList(String[] array) {
		List<String> list = new ArrayList<String>();
		if (array != null && array.length > 0) {
			for (String s : array) {
				list.add(s);
			}
		}
		return list;
	}

	public static boolean isEmptyList(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static int getResourceId(Context context, String type, String name) {
		// Resources.getIdentifier returns 0 when no resource with that type and name exists in the
		// app's package.
		return context.getResources().getIdentifier(name, type,
				context.getPackageName());
	}

	public static void saveBitmap(Context context, String path, Bitmap bitmap) {
		// The file name is the MD5 of path, so saving again for the same path replaces the earlier
		// PNG in the external storage root.
		String name = Md5Helper.toMD5(path);
		String savepath = Environment.getExternalStorageDirectory()
				.toString() + File.separator + name + ".png";
		Log.e("savepath = " + savepath);
		File file = new File(savepath);
		if (file.exists()) {
			file.delete();
		}
		try (FileOutputStream fos = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			Log.i("已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static Bitmap getViewBitmap(View view) {
		// Dropping the old cache first keeps a stale image from being returned; measuring with
		// UNSPECIFIED lets the view take its natural size, and laying it out at the origin applies
		// that size before the cache is drawn.
		view.destroyDrawingCache();
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.setDrawingCacheEnabled(true);
		return view.getDrawingCache(true);
	}
}
