/*
 * Plain holder for a PM reading and its warning text, both stored as strings, plus a long lasttime
 * value; WeatherCategoryListEntity holds one.
 */
package com.samsung.srctj.bean;

public class PMvalue {
	private String pm;
	private String warning;
	private long lasttime;

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}

	public String getPm() {
		return pm;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public String getWarning() {
		return warning;
	}

	public void setWarning(String warning) {
		this.warning = warning;
	}

}
