/*
 * Static fields give every class in the process one shared copy; strings start null and count
 * starts at 0.
 */
package com.ci123.babytools.fetalweight.tools;

public class IntentData {
	// 上一个intent得到的数据
	public static  String gestation;
	public static  String bpd;
	public static  String circumference;
	public static  String fl;
	public static  String weight;
	public static  int count;
}
