/*
 * Pairs one WeatherInfo with one PMvalue; BasePageAdapter builds a WeatherFragment page from each
 * such entry.
 */
package com.samsung.srctj.bean;

public class WeatherCategoryListEntity {
	private WeatherInfo weainfo;
	private PMvalue pm;

	public WeatherInfo getWeainfo() {
		return weainfo;
	}

	public void setWeainfo(WeatherInfo weainfo) {
		this.weainfo = weainfo;
	}

	public PMvalue getPm() {
		return pm;
	}

	public void setPm(PMvalue pm) {
		this.pm = pm;
	}

}
