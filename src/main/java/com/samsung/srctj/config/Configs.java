package com.samsung.srctj.config;

/**
 * 配置文件类
 * 
 * 
 */
public class Configs {
	/** 一级目录列表的缓存 5 分钟 */
	public static int Content_ListCacheTime = 5;
	/** 一级目录详情的缓存 3 天 */
	public static int Content_ContentCacheTime = 1440 * 3;
	/** 图片缓存时间 15 天 */
	public static int ImageCacheTime = 24 * 60 * 15;
	/** 默认缓存时间 */
	public static int Content_DefaultCacheTime = 24 * 60 * 3;
	/** 讨论区的缓存时间 */
	public static int DiscussCacheTime = 60;

}
