/*
 * Response data carrying a list of weather entries alongside the fields inherited from
 * BaseResponseData; the list stays null until set.
 */
package com.samsung.srctj.bean;

import com.samsung.srctj.beanbase.BaseResponseData;

import java.util.List;

public class WeatherResponseEntity extends BaseResponseData {
	private List<WeatherCategoryListEntity> list;

	public List<WeatherCategoryListEntity> getList() {
		return list;
	}

	public void setList(List<WeatherCategoryListEntity> list) {
		this.list = list;
	}
}
