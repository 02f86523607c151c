/*
 * Tests for date and number handling plus a monthly interest sum. testCal moves a cursor calendar
 * from the start date one month at a time and charges rate/360 per day, taking the rate from
 * getRate by period number. When a full month would pass the end date, it charges only the days
 * left.
 */
package com.quadano.test;

import android.test.AndroidTestCase;

import com.quadano.util.DateUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeTest extends AndroidTestCase {
	public void testTime() {
		String dateStr = "2014-01-03 12:34";
		// The string is parsed as yyyy-MM-dd HH:mm, the day of month drops by one, and seconds and
		// milliseconds are zeroed, so the millis are for 2014-01-02 12:34:00 local time.
		Calendar cal = DateUtil.getCalendarBeforeOneDay(dateStr);
		System.out.println(cal.getTimeInMillis());
	}
	
	public void testEnum() {    
		float ff = 1.009f;
		// Two decimals are kept: 1.009f prints 1.01.
		NumberFormat formatter = new DecimalFormat("#0.00");
		 System.out.println(formatter.format(ff));
	}
	
	/**
	 * Rounds to num decimals, e.g. ("3.14159", 2) gives 3.14; a null or unparsable value prints
	 * the message and returns "".
	 */
	public String convertFloat(String value, int num) {
		String result = "";
		try {
			result = String.valueOf((float)Math.round(Float.parseFloat(value)
					* Math.pow(10D, num)) / Math.pow(10D, num));
		} catch (Exception e) {    
			System.out.print(e.getMessage());
		}
		return result;
	}
	
	public void testCal() {
		float totalMoney = 1000;
		String startDateStr = "2014-03-23";
		String endDateStr = "2014-07-30";
		Calendar startCalendar = getCalendar(startDateStr);
		Calendar endCalendar = getCalendar(endDateStr);
		
		Calendar tmp1 = Calendar.getInstance();
		// tmp1 is a copy, so advancing it leaves startCalendar unchanged.
		tmp1.setTime(startCalendar.getTime());
		int i = 1;
		float totalLoan = 0;
		while(true) {
			if (tmp1.getTimeInMillis() > endCalendar.getTimeInMillis())
				break;
		
			Calendar tmp2 = Calendar.getInstance();
			tmp2.setTime(tmp1.getTime());
			tmp2.add(Calendar.MONTH, 1);
			
			int days = 0;
			float rate = getRate(i);
			if(tmp2.getTimeInMillis() <= endCalendar.getTimeInMillis()) {				
				days = tmp2.get(Calendar.DAY_OF_YEAR) - tmp1.get(Calendar.DAY_OF_YEAR);
				// Days are DAY_OF_YEAR differences; here the periods give 31, 30, 31 and 30 days,
				// then 7 in the else branch, 129 days at 5.60 on 1000, about 2006.7.
				float loan = (rate / 360) * days * totalMoney; // 本月利息
				totalLoan += loan;
			}else {
				// 开始时间的下个月大于结束时间（没整个月）
				days = endCalendar.get(Calendar.DAY_OF_YEAR) - tmp1.get(Calendar.DAY_OF_YEAR);
				float loan = (rate / 360) * days * totalMoney; // 本月利息
				totalLoan += loan;
			}
			
			// 下一个月
			tmp1.add(Calendar.MONTH, 1);
			i++;
		}
		System.out.println(totalLoan);
	}
	
	/**
	 * Periods 1 to 6 get 5.60; later periods get 0 and add nothing.
	 */
	private float getRate(int num) {
		float f = 0.0f;
		if(1 <= num && num <= 6) {
			f = 5.60f;
		}
		return f;
	}

	private Calendar getCalendar(String dataStr) {
		String[] arrays = dataStr.split("-");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, Integer.parseInt(arrays[0]));
		// Calendar.MONTH 从0开始
		cal.set(Calendar.MONTH, Integer.parseInt(arrays[1]) - 1);
		cal.set(Calendar.DATE, Integer.parseInt(arrays[2]));
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}
	
	public void tt() {
	}
	
	/**
	 * Counts whole days between the parsed times, truncated. Under a day gives 当天, a later start
	 * gives 前N天, else 后N天; 2014-01-01 to 2014-01-03 gives 后2天. A parse failure returns "".
	 */
	public String dateDiff(String startTime, String endTime, String format){
		//按照传入的格式生成一个simpledateformate对象
		SimpleDateFormat sd =new SimpleDateFormat(format);
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		try {
			long t1 = sd.parse(startTime).getTime();
			long t2 = sd.parse(endTime).getTime();
			if(t1 > t2) {
				long diff = t1 - t2;
				long day = diff / nd;// 计算差多少天
				if(day == 0) {
					return "当天";
				}else {
					return "前" + day + "天";
				}
			} else {
				long diff = t2 - t1;
				long day = diff / nd;// 计算差多少天
				if(day == 0) {
					return "当天";
				}else {
					return "后" + day + "天";
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}
}
