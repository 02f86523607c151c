package com.quadano.util;

import android.widget.Button;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtil {

	/**
	 * 日期格式：yyyy-MM-dd HH:mm:ss
	 */
	public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 日期格式：yyyy-MM-dd HH:mm:ss:SS
	 */
	public static final String DEFAULT_LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss:SS";

	/**
	 * 日期格式：yyyy-MM-dd
	 */
	public static final String DEFAULT_SHORT_DATE_FORMAT = "yyyy-MM-dd";

	/**
	 * 日期格式：yyyyMMdd
	 */
	public static final String DATE_ONLY_FORMAT = "yyyyMMdd";

	/**
	 * 时间格式：HH:mm:ss:SS
	 */
	public static final String TIME_FORMAT = "HH:mm:ss:SS";

	/**
	 * 时间格式：12:23
	 */
	public final static String ONLY_HOUR_MINUTE = "HH:mm";

	/**
	 * java.sql.Timestamp的最小时间值：1970-01-01 00:00:00:00
	 */
	public static final String JAVA_MIN_LONG_DATE_STR = "1970-01-01 00:00:00:00";

	/**
	 * java.sql.Timestamp的最小时间值：1970-01-01
	 */
	public static final String JAVA_MIN_SHORT_DATE_STR = "1970-01-01";

	/**
	 * 日期格式：yyyy年M月d日 HH时mm分ss秒
	 */
	public static final String LONG_DATE_FORMAT_ZH = "yyyy年M月d日 HH时mm分ss秒";

	/**
	 * 日期格式：yyyy年M月d日 HH:mm
	 */
	public static final String DATE_FORMAT_WITHOUT_SECOND_ZH = "yyyy年M月d日 HH:mm";

	/**
	 * 日期格式：yyyy年M月d日
	 */
	public static final String DATE_FORMAT_SHORT_ZH = "yyyy年M月d日";

	/**
	 * The string already has a time part, so no current time is appended. It is parsed in the
	 * default time zone and equals epoch 0 only where the offset is zero.
	 */
	public static final Timestamp JAVA_MIN_TIMESTAMP = DateUtil
			.convertStrToTimestamp(JAVA_MIN_LONG_DATE_STR);

	/***
	 * 上周一日期
	 * 
	 * @return
	 */
	public static String getMondayDateForLastWeek() {
		Calendar cal = Calendar.getInstance();
		// 上一个周一
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		// The step back of 7 days comes before setting DAY_OF_WEEK, so the result is the Monday of
		// the previous Monday-first week.
		cal.add(Calendar.DATE, -7);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = dateFormat.format(cal.getTime());
		return dateStr;
	}

	/***
	 * 上周日日期
	 * 
	 * @return
	 */
	public static String getSundayDateForLastWeek() {
		Calendar cal = Calendar.getInstance();

		cal.setFirstDayOfWeek(Calendar.MONDAY);
		// 上一个周日
		cal.add(Calendar.DATE, -7);
		// With Monday as the first day, SUNDAY is the end of that week, giving the Sunday that
		// closed last week.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // 指示一个星期中的某天

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = dateFormat.format(cal.getTime());
		return dateStr;
	}
	
	/**
	 * 未实现，始终返回null
	 * 
	 * @param date
	 * @return
	 */
	public static String getNameByDate(String date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		return null;
	}

	/**
	 * 日期格式变更
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param formatStyle
	 *            DateUtil.DEFAULT_DATE_TIME_FORMAT、DateUtil.DEFAULT_SHORT_DATE_FORMAT
	 * @return
	 */
	public static String formatDefaultDate(String dateStr, String formatStyle) {
		return formatDate(dateStr, DEFAULT_DATE_TIME_FORMAT, formatStyle);
	}

	/**
	 * 日期格式变更
	 * 
	 * @param dateStr
	 *            日期字符串
	 * @param oldFormatter
	 *            DateUtil.DEFAULT_DATE_TIME_FORMAT、DateUtil.DEFAULT_SHORT_DATE_FORMAT
	 * @return
	 */
	public static String formatDate(String dateStr, String oldFormatter,
			String formatStyle) {
		// A null or empty dateStr passes through as null and comes back as "".
		Date date = convertStrToDate(dateStr, oldFormatter);
		String tempStr = convertDateToStr(date, formatStyle);
		return tempStr;
	}

	/**
	 * 当前日期所在的一周第一天
	 * 
	 * @return
	 */
	public static Date getFirstDayOfWeek(Date date) {
		Calendar c = new GregorianCalendar();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		// The first day is set before the time, so a Sunday input maps to the Monday six days
		// earlier, not the following one.
		c.setTime(date);
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek()); // Monday
		return c.getTime();
	}

	/**
	 * 当前日期所在的一周最后一天
	 * 
	 * @return
	 */
	public static Date getLastDayOfWeek(Date date) {
		Calendar c = new GregorianCalendar();
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.setTime(date);
		// MONDAY + 6 is 8, outside the 1 to 7 range, so this relies on the calendar being lenient.
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6); // Sunday
		return c.getTime();

	}

	// 获取日期在一年中的周数
	public static int getWeekOfYearByDate(String okTime) {
		Calendar calendar = Calendar.getInstance();
		// The input must match yyyy-MM-dd HH:mm:ss. Null or empty input yields a null Date, which
		// setTime rejects. WEEK_OF_YEAR follows the default locale's week rules.
		Date date = convertStrToDate(okTime, DEFAULT_DATE_TIME_FORMAT);
		calendar.setTime(date);
		int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
		return weekOfYear;
	}

	/**
	 * 字符串格式化成时间類型
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd / yyyy-MM-dd HH:mm:ss:SS
	 * @return
	 */
	public static Timestamp convertStrToTimestamp(String dateStr) {
		return convertStrToTimestamp(dateStr, false);
	}

	/**
	 * 字符串格式化成時間類型
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd -> yyyy-MM-dd 00:00:00:00 / yyyy-MM-dd HH:mm:ss:SS
	 * @return
	 */
	public static Timestamp convertStrToTimestampZero(String dateStr) {
		return convertStrToTimestamp(dateStr, true);
	}

	/**
	 * 字符串格式化成時間類型
	 * 
	 * @param dateStr
	 *            yyyy-MM-dd / yyyy-MM-dd HH:mm:ss:SS
	 * @param addZeroTime
	 *            是否添加[00:00:00:00] / [当前时间]
	 * @return
	 */
	private static Timestamp convertStrToTimestamp(String dateStr,
			boolean addZeroTime) {
		// Trimming comes before the space check, so trailing blanks are not mistaken for a time
		// part.
		dateStr = (dateStr == null ? null : dateStr.trim());
		Timestamp timestamp = null; // 定义变量

		if (dateStr == null) {
			timestamp = null;
		} else {
			// A string with no space is date-only. "2014-01-03" becomes "2014-01-03 00:00:00:00"
			// with addZeroTime, or otherwise gets the current time appended.
			if (dateStr.indexOf(" ") == -1) {
				if (addZeroTime) {
					dateStr += " 00:00:00:00";
				} else {
					// TIME_FORMAT supplies exactly the HH:mm:ss:SS suffix that
					// DEFAULT_LONG_DATE_FORMAT expects.
					String strCurrDate = DateUtil.getCurrDateStr(TIME_FORMAT);
					dateStr += " " + strCurrDate;
				}
			}
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					DEFAULT_LONG_DATE_FORMAT); // 创建SimpleDateFormat格式化时间的对象
			Date dateTemp = null; // 定义临时Date对象

			try {
				dateTemp = simpleDateFormat.parse(dateStr); // 格式化日期字符串
			} catch (Exception ex) { // 有异常出现
				throw new RuntimeException("DateUtil.convertStrToTimestamp(): "
						+ ex.getMessage());
			}
			timestamp = new Timestamp(dateTemp.getTime());
		}
		return timestamp; // 返回结果
	}

	/**
	 * 获取当前系统Timestamp对象
	 * 
	 * @return
	 */
	public static Timestamp getCurrTimestamp() {
		return new Timestamp(System.currentTimeMillis()); // 返回结果
	}

	/**
	 * 获取当前系统时间(默认格式:yyyy-MM-dd HH:mm:ss)
	 * 
	 * @return
	 */
	public static String getCurrDateStr() {
		return getCurrDateStr(DEFAULT_DATE_TIME_FORMAT);
	}

	public static String getCurrDateStr(String dateFormat) {
		return convertDateToStr(new Date(), dateFormat); // 返回结果
	}

	/**
	 * 根据指定格式返回日期字符串
	 * 
	 * @param date
	 * @param dateFormat
	 *            "yyyy-MM-dd"
	 * @return
	 */
	public static String convertDateToStr(Date date, String dateFormat) {
		String s;
		if (date == null)
			s = "";
		else {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat); // 指定格式

			s = sdf.format(date); // 格式化日期字符串
		}
		return s; // 返回结果
	}

	/**
	 * 根据指定格式字符串返回日期对象
	 * 
	 * @param dateStr
	 * @param dateFormat
	 *            "yyyy-MM-dd"
	 * @return
	 */
	public static Date convertStrToDate(String dateStr, String dateFormat) {
		Date date = null;
		// An empty string is treated like null and returns null without parsing. Unparsable text
		// throws RuntimeException instead.
		if (dateStr == null || dateStr.equals(""))
			date = null;
		else {
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat); // 指定格式
			try {
				date = sdf.parse(dateStr); // 格式化日期字符串
			} catch (Exception e) { // 有异常出现
				throw new RuntimeException("DateUtil.convertStrToDate():"
						+ e.getMessage());
			}
		}
		return date; // 返回结果
	}

	/**
	 * 返回表示时间差的值
	 * 
	 * @param datepart
	 *            "yy","MM"或"dd"
	 * @param startdate
	 *            Date类型
	 * @param enddate
	 *            Date类型
	 * @return
	 */
	public static double dateDiff(String datepart, Date startdate, Date enddate) {
		double rtnDiff = 0; // 定义变量

		// The part is checked first, so a blank part is rejected before the dates are touched.
		if (datepart == null || datepart.equals("")) // 判断是否有时间格式
			throw new IllegalArgumentException("DateUtil.dateDiff()方法非法参数值："
					+ datepart);

		// Fractional days: 36 hours gives 1.5. yy divides by 365 and MM by 30, so those results
		// are approximate, and they are negative when enddate precedes startdate.
		rtnDiff = (enddate.getTime() - startdate.getTime()) / (1000.0 * 60 * 60 * 24); // 获取时间间隔
		if (datepart.equals("yy")) { // 按年计算
			rtnDiff = rtnDiff / 365.0; // 获得相差年对象
		} else if (datepart.equals("MM")) { // 按月计算
			rtnDiff = rtnDiff / 30.0; // 获得相差月对象
		} else if (datepart.equals("dd")) { // 按日计算
			;
		} else { // 参数错误
			throw new IllegalArgumentException("DateUtil.dateDiff()方法非法参数值："
					+ datepart);
		}
		return rtnDiff; // 返回结果
	}

	/**
	 * 加减时间
	 * 
	 * @param datepart
	 *            "yy","MM"或"dd"
	 * @param number
	 *            int
	 * @param date
	 *            日期
	 * @return
	 */
	public static Date addDate(String datepart, int number, Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (datepart.equals("yy")) {
			cal.add(Calendar.YEAR, number);
		} else if (datepart.equals("MM")) {
			cal.add(Calendar.MONTH, number);
		} else if (datepart.equals("dd")) {
			cal.add(Calendar.DAY_OF_MONTH, number);
		} else { // 参数错误
			throw new IllegalArgumentException("DateUtil.addDate()方法非法参数值："
					+ datepart);
		}

		return cal.getTime();
	}

	/**
	 * 字符串时间类型转换为Unix时间戳
	 * 
	 * @param dateStr
	 *            带时间格式的字符串
	 * @return
	 */
	public static long convertDateStrToUnixTimeStamp(String dateStr,
			String dateFormat) {
		long unixTimeStamp = 0;
		if (StringUtil.isNullOrBlank(dateStr)) {
			return unixTimeStamp;
		}
		// Whole seconds, truncated. Blank input returns 0, and text not matching dateFormat
		// throws.
		unixTimeStamp = (convertStrToDate(dateStr, dateFormat).getTime() / 1000);
		return unixTimeStamp;
	}

	/**
	 * Unix时间戳转换为字符串日期类型
	 * 
	 * @param timeStamp
	 * @param dateFormat
	 * @return
	 */
	public static String convertUnixTimeStampToDateStr(long timeStamp,
			String dateFormat) {
		String dateStr = "";
		// Zero means "no time" and gives "", so the epoch itself is never formatted.
		if (timeStamp == 0) {
			return dateStr;
		}
		// Seconds to milliseconds: 1388716440 becomes 1388716440000.
		Long timestamp = Long.parseLong(timeStamp + "") * 1000;
		dateStr = DateUtil.convertDateToStr(new Date(timestamp), dateFormat);
		return dateStr;
	}

	/**
	 * 获取当前的unix时间戳
	 * 
	 * @return
	 */
	public static long getCurrentUnixTimeSecond() {
		long unixTimeStamp = 0;
		unixTimeStamp = (DateUtil.getCurrTimestamp().getTime() / 1000);
		return unixTimeStamp;
	}

	/**
	 * 前一天
	 * 
	 * @param dateStr
	 * @return
	 */
	public static Calendar getCalendarBeforeOneDay(String dateStr) {
		return getCalendarBeforeNday(1, dateStr);
	}

	/**
	 * 计算指定日期前before天的时间（秒和毫秒清零），日期格式yyyy-MM-dd HH:mm
	 * 
	 * @param before
	 * @param dateStr
	 * @return
	 */
	public static Calendar getCalendarBeforeNday(int before, String dateStr) {
		return getCalendarBeforeNday(before, dateStr, "yyyy-MM-dd HH:mm");
	}

	/**
	 * 计算指定日期前before天的时间（秒和毫秒清零）
	 * 
	 * @param before
	 * @param dateStr
	 * @param dateFormat
	 * @return
	 */
	public static Calendar getCalendarBeforeNday(int before, String dateStr, String dateFormat) {
		Date date = convertStrToDate(dateStr, dateFormat);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// The day of month is lowered in place, relying on leniency to roll back across months.
		// From 2014-01-03 12:34, before 1 gives 2014-01-02 12:34:00.000, and day 1 minus 1 becomes
		// the previous month's last day.
		int dateOfYear = cal.get(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, dateOfYear - before);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		return cal;
	}

	/**
	 * 2013-01-01 00:01:00 2013-01-02 10:20:10
	 * 
	 * @param newDate
	 * @param oldDate
	 * @return
	 * @throws ParseException
	 */
	public static int compareDate(String newDate, String oldDate)
			throws ParseException {
		int resultInt = 0;
		DateFormat df = new SimpleDateFormat(DEFAULT_DATE_TIME_FORMAT);
		Date date1 = df.parse(newDate);// 开始时间 2013-01-02 10:20:10
		Date date2 = df.parse(oldDate);// 结束时间 2013-01-11
		// The result is 1 if newDate is later, 2 if earlier, and 0 if equal. It is never negative.
		if (date1.getTime() > date2.getTime()) {
			resultInt = 1;
		} else if (date1.getTime() < date2.getTime()) {
			resultInt = 2;
		}
		return resultInt;
	}

	public static void main(String[] args) {
	}

	private static Calendar getCalendarForNow() {
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTime(new Date());
		return calendar;

	}

	private static void setTimeToBeginningOfDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

	}

	private static void setTimeToEndofDay(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);

	}

	public static List<String> getThisMonthBeginAndEndBetween() {
		Calendar calendar = getCalendarForNow();
		// The actual minimum and maximum follow the current month, so the range runs from day 1 to
		// day 28 through 31.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		setTimeToBeginningOfDay(calendar); // 本月第一天 00:00:00
		Date begining = calendar.getTime();
		calendar = getCalendarForNow();
		calendar.set(Calendar.DAY_OF_MONTH, calendar .getActualMaximum(Calendar.DAY_OF_MONTH));
		setTimeToEndofDay(calendar); // 本月最后一天 23:59:59
		Date end = calendar.getTime();
		ArrayList<Date> theDatesList = new ArrayList<Date>();
		theDatesList.add(begining);
		theDatesList.add(end);

		// java.sql.Date prints as yyyy-MM-dd, so both strings drop the time of day.
		java.sql.Date dBegin = new java.sql.Date(begining.getTime());
		java.sql.Date dEnd = new java.sql.Date(end.getTime());
		List<String> betweens = new ArrayList<String>();
		betweens.add(String.valueOf(dBegin)); // 起始时间
		betweens.add(String.valueOf(dEnd)); // 结束时间
		return betweens;
	}
	

	/**
	 * 获取时间和日期
	 * 
	 * @param dateTime
	 */
	public static void setDateTime(String dateTime, Button date, Button time) {
		if (!StringUtil.isNullOrBlank(dateTime)) {
			time.setEnabled(true);
			if (dateTime.trim().contains(" ")) {
				// Splits on whitespace runs and shows only exactly two parts. Without a space,
				// more than 5 characters is a date and up to 5, such as "09:30", is a time.
				String[] array = dateTime.split("\\s+");
				if (array.length == 2) {
					date.setText(array[0]);
					time.setText(array[1]);
				}
			} else if (dateTime.trim().length() > 5) {
				date.setText(dateTime);
			} else if (dateTime.trim().length() <= 5) {
				time.setText(dateTime);
			}
		} else {
			time.setEnabled(false);
		}
	}
	
	/**
	 * 
	 * @param handleAffairDateStr 办事时间
	 * @param alarmDateStr 闹钟时间
	 * @return
	 */
	public static String getDateStatus(String handleAffairDateStr, String alarmDateStr) throws Exception {
		String returnValue = "";
		String format = "yyyy-MM-dd HH:mm";
		SimpleDateFormat sd = new SimpleDateFormat(format);
		// A blank alarm gives "" even when the affair time is blank. Only a set alarm requires an
		// affair time.
		if(StringUtil.isNullOrBlank(alarmDateStr)) { // 闹钟时间为空，设置为空
			returnValue = "";
		} else {
			if(StringUtil.isNullOrBlank(handleAffairDateStr)) {
				throw new IllegalArgumentException("办事时间不能为空。");
			}
			long alarmTime = sd.parse(alarmDateStr).getTime();
			long curTime = System.currentTimeMillis();
			
			// An alarm not in the future reports 已响 whatever the affair date.
			if(alarmTime <= curTime) { // 闹钟时间已发生
				returnValue = "已响";
			} else {
				Date alarmDate = sd.parse(alarmDateStr);
				Date handleAffairDate = sd.parse(handleAffairDateStr);
				// The sign follows alarm minus affair: an alarm two days after the affair gives
				// 后2天, and two days before gives 前2天.
				int days = daysBetween(handleAffairDate, alarmDate);
				if(days == 0) {
					returnValue = "当天";
				} else if(days > 0) {
					returnValue = "后" + days + "天";
				} else {
					String temp = String.valueOf(Math.abs(days));
					returnValue = "前" + temp + "天"; 
				}
			}
		}
		return returnValue;
	}
	
	/**
     * 两个日期之间相差几天
     * @param early
     * @param late
     * @return
     */
    public final static int daysBetween(Date early, Date late) {
        Calendar calst = Calendar.getInstance();
        Calendar caled = Calendar.getInstance();
        calst.setTime(early);
        caled.setTime(late);
        // 设置时间为0时
        calst.set(Calendar.HOUR_OF_DAY, 0);
        calst.set(Calendar.MINUTE, 0);
        calst.set(Calendar.SECOND, 0);
        caled.set(Calendar.HOUR_OF_DAY, 0);
        caled.set(Calendar.MINUTE, 0);
        caled.set(Calendar.SECOND, 0);
        // 得到两个日期相差的天数
        int days = (int) Math.round((caled.getTime().getTime() / 1000 - calst
                .getTime().getTime() / 1000) / 3600.0 / 24);
        return days;
    }
	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String now() {
		return getCurrDateStr();
	}

	/**
	 * 当前时间 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowDateTime() {
		return getCurrDateStr();
	}

	/**
	 * 当前时间，按指定格式
	 */
	public static String format(String dateFormat) {
		return getCurrDateStr(dateFormat);
	}

	/**
	 * 当前时间，按指定格式
	 */
	public static String formatNow(String dateFormat) {
		return getCurrDateStr(dateFormat);
	}

	/**
	 * As convertStrToDate: null for an empty string, RuntimeException for text not in dateFormat.
	 */
	public static Date parseDate(String dateStr, String dateFormat) {
		return convertStrToDate(dateStr, dateFormat);
	}

	/**
	 * A stored date (yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm or yyyy-MM-dd) shown in formatStyle.
	 * "" for a blank date; text in none of those forms is returned as it is.
	 */
	public static String formatDate(String dateStr, String formatStyle) {
		if (StringUtil.isNullOrBlank(dateStr)) {
			return "";
		}
		Date date = parseStored(dateStr);
		return date == null ? dateStr : convertDateToStr(date, formatStyle);
	}

	/**
	 * Days from today to the date (negative when it has passed, 0 for today); 0 for a blank or
	 * unreadable date.
	 */
	public static int getDaysLeft(String dateStr) {
		Date date = parseStored(dateStr);
		if (date == null) {
			return 0;
		}
		return daysBetween(new Date(), date);
	}

	/**
	 * -1, 0 or 1 as the date's day is before, equal to or after today; 0 for a blank or
	 * unreadable date.
	 */
	public static int compareWithToday(String dateStr) {
		return Integer.signum(getDaysLeft(dateStr));
	}

	/**
	 * -1, 0 or 1 as the time is before, equal to (to the minute) or after now; 0 for a blank or
	 * unreadable time.
	 */
	public static int compareToNow(String dateStr) {
		Date date = parseStored(dateStr);
		if (date == null) {
			return 0;
		}
		long minutes = date.getTime() / 60000 - System.currentTimeMillis() / 60000;
		return Long.signum(minutes);
	}

	/**
	 * The first of yyyy-MM-dd HH:mm:ss, yyyy-MM-dd HH:mm, yyyy-MM-dd that reads the text, or null.
	 */
	private static Date parseStored(String dateStr) {
		if (StringUtil.isNullOrBlank(dateStr)) {
			return null;
		}
		String[] formats = { DEFAULT_DATE_TIME_FORMAT, "yyyy-MM-dd HH:mm", DEFAULT_SHORT_DATE_FORMAT };
		for (String format : formats) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				sdf.setLenient(false);
				return sdf.parse(dateStr.trim());
			} catch (ParseException e) {
				// next format
			}
		}
		return null;
	}
}
