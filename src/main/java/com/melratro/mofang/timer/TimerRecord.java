/*
 * Carries one timer entry as five public strings; the four-argument constructor stamps the date
 * with the current local time, while the five-argument one takes a stored date, as
 * TimerDao.loadAll does.
 */
package com.melratro.mofang.timer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimerRecord {
	public String name;
	public String mode;
	public String time;
	public String date;
	public String formula;

	public TimerRecord(String name, String mode, String time, String formula) {
		this.name = name;
		this.mode = mode;
		this.time = time;
		this.date = buildCurrentDate();
		this.formula = formula;
	}

	public TimerRecord(String name, String mode, String time, String date,
			String formula) {
		this.name = name;
		this.mode = mode;
		this.time = time;
		this.date = date;
		this.formula = formula;
	}

	private String buildCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date());
	}
}
