/*
 * Holds one solve result in memory as a plain bean: title, subtitle, score, start and end times,
 * note, rank, status and count, each with a getter and setter. Nothing here persists or checks the
 * values, and no duration is derived from the two times.
 */
package com.melratro.mofang.model;

public class SolveRecord {

	/**
	 * Sets note to an empty string so getNote does not return null on a fresh object; every other
	 * field keeps its Java default of null or 0.
	 */
	public SolveRecord() {
		this.note = "";
	}

	public SolveRecord(String title, String subtitle, int score,
			long startTime, long endTime, String note, int rank) {
		this.title = title;
		this.subtitle = subtitle;
		this.score = score;
		this.startTime = startTime;
		this.endTime = endTime;
		this.note = note;
		this.rank = rank;
	}

	/**
	 * Same as the seven-argument form plus count; the shorter form leaves count at 0, and neither
	 * sets status, which only setStatus changes.
	 */
	public SolveRecord(String title, String subtitle, int score,
			long startTime, long endTime, String note, int rank, int count) {
		this.title = title;
		this.subtitle = subtitle;
		this.score = score;
		this.startTime = startTime;
		this.endTime = endTime;
		this.note = note;
		this.rank = rank;
		this.count = count;
	}

	private String title;

	private String subtitle;

	private int score;

	private long startTime;

	private long endTime;

	private String note;

	private int rank;

	private int status;

	private int count;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

}
