/*
 * Holds fixed groups of news feed URLs, three per group for six groups, plus an empty seventh.
 * Most entries are category listings using the cmd=1 path with a class parameter; the rest are
 * keyword searches on the ns path whose terms are percent-encoded.
 */
package com.samsung.srctj.config;

public class Urls {
	public static final String[] FirstItemURLS = new String[] {
			"http://news.baidu.com/n?cmd=1&class=civilnews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=internews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=socianews&pn=1&tn=newsbrofcu"
	};

	/**
	 * The third entry uses the ns search path with an encoded word parameter, unlike the two class
	 * listings before it.
	 */
	public static final String[] SecondItemURLS = new String[] {
			"http://news.baidu.com/n?cmd=1&class=finannews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=mil&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/ns?word=%B9%C9%CA%D0%D2%AA%CE%C5&tn=newsfcu&from=news&cl=2&rn=10&ct=0"
	};
	public static final String[] ThirdItemURLS = new String[] {
			"http://news.baidu.com/n?cmd=1&class=internet&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=gamenews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=technnews&pn=1&tn=newsbrofcu" };
	public static final String[] FourItemURLS = new String[] {
			"http://news.baidu.com/n?cmd=1&class=housenews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=autonews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=edunews&pn=1&tn=newsbrofcu" };
	public static final String[] FiveItemURLS = new String[] {
			"http://news.baidu.com/n?cmd=1&class=enternews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=healthnews&pn=1&tn=newsbrofcu",
			"http://news.baidu.com/n?cmd=1&class=sportnews&pn=1&tn=newsbrofcu" };
	/**
	 * All three entries here are keyword searches with percent-encoded terms rather than class
	 * listings.
	 */
	public static final String[] SixItemURLS = new String[] {
			"http://news.baidu.com/ns?word=%C5%B7%D6%DE+%CD%B7%CC%F5&tn=newsfcu&from=news&cl=2&rn=10&ct=0",
			"http://news.baidu.com/ns?word=title%3A%C3%C0%B9%FA+%D0%C2%CE%C5&tn=newsfcu&from=news&cl=2&rn=10&ct=0",
			"http://news.baidu.com/ns?word=title%3A%B7%A8%B9%FA+%CD%B7%CC%F5&tn=newsfcu&from=news&cl=2&rn=10&ct=0" };
	/**
	 * Empty array: its length is 0, so any indexed read throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] SevenItemURLS = new String[] {};
}
