/*
 * Small static helpers for trimming strings and applying defaults, blank checks, Base64 encoding,
 * and shifting date-times between the system default zone and UTC.
 */
package my.meltavan.einvoice.util;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Base64;

import my.meltavan.einvoice.constant.CommonConstant;

public class MyUtil {
	
	public static String getTrimStr(String str){
		return (str != null ? str.trim() : null);
	}
	
	public static String getString(String str, String defaultVal) throws Exception
	{		
		// Blank or whitespace-only input yields defaultVal, and anything else is returned trimmed.
		str = (str != null && str.trim().length() > 0 ? str.trim() : defaultVal);
		return str;
	}
	
	public static boolean isEmpty(Object obj)
	{
		boolean isEmpty = true;
		if (obj != null)
		{
			if (obj.toString().trim().length() > 0)
			{
				isEmpty = false;
			}
		}
		return isEmpty;
	}
	
	public static String getEncodedString(String toEncode){
		// getBytes here and new String in getDecodedString both use the platform default charset,
		// so encoding and then decoding round-trips on the same platform.
		return Base64.getEncoder().encodeToString(toEncode.getBytes());
	}
	
	public static String getDecodedString(String toDecode){
		return new String(Base64.getDecoder().decode(toDecode.getBytes()));
	}
	
	/**
	 * Treats the parsed text as system-default local time and returns the same instant as a UTC
	 * wall-clock time.
	 */
	public static LocalDateTime getUTCDateTimeString(String oriDateTime){
		// LocalDateTime.parse throws DateTimeParseException when the text does not fit the
		// formatter.
		return getUTCDateTime(LocalDateTime.parse(oriDateTime, CommonConstant.FORMATTER_DATETIME_DATE_TIME));
	}
	
	public static LocalDateTime getUTCDateTime(LocalDateTime oriDateTime){
		return oriDateTime.atZone(ZoneId.systemDefault()).withZoneSameInstant(CommonConstant.ZONE_ID_UTC).toLocalDateTime();
	}
	
	public static LocalDateTime getMYZoneDateTimeString(String oriDateTime){
		return getMYZoneDateTime(LocalDateTime.parse(oriDateTime, CommonConstant.FORMATTER_DATETIME_DATE_TIME));
	}
	
	public static LocalDateTime getMYZoneDateTime(LocalDateTime oriDateTime){
		// This is the inverse of getUTCDateTime: with a default zone of UTC+8, 00:00 becomes
		// 08:00.
		return oriDateTime.atZone(CommonConstant.ZONE_ID_UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
	}

}
