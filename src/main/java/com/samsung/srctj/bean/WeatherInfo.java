/*
 * Plain holder for one city's forecast, with no checks in any setter. The numbered fields pair by
 * day, so weather2 and temp2 describe the same day. wind, dress, rays and city hold one value
 * each, not one per day. Every String field starts as null and lasttime starts at 0, so a reader
 * cannot tell a missing value from an empty one without checking for null. Nothing here says what
 * unit lasttime is in; it is stored and returned exactly as given.
 */
package com.samsung.srctj.bean;

/**
 * The three-day weather of one city, as NetDataPaser reads it; XmlCacheHelper stores it as XML.
 */
public class WeatherInfo {
	private String weather1;
	private String weather2;
	private String weather3;
	private String temp1;
	private String temp2;
	private String temp3;
	private String wind;
	private String dress;
	private String rays;
	private String city;
	private long lasttime;

	public String getWeather1() {
		return weather1;
	}

	public void setWeather1(String weather1) {
		this.weather1 = weather1;
	}

	public String getWeather2() {
		return weather2;
	}

	public void setWeather2(String weather2) {
		this.weather2 = weather2;
	}

	public String getWeather3() {
		return weather3;
	}

	public void setWeather3(String weather3) {
		this.weather3 = weather3;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getTemp3() {
		return temp3;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public String getWind() {
		return wind;
	}

	public void setWind(String wind) {
		this.wind = wind;
	}

	public String getDress() {
		return dress;
	}

	public void setDress(String dress) {
		this.dress = dress;
	}

	public String getRays() {
		return rays;
	}

	public void setRays(String rays) {
		this.rays = rays;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public long getLasttime() {
		return lasttime;
	}

	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}
}
