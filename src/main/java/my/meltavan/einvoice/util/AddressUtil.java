package my.meltavan.einvoice.util;

public class AddressUtil {
	
	/**
	 * Maps a free-text state name to a two-digit code. Null, blank or unmatched input falls
	 * through to "17", the default assigned before any check.
	 */
	public static String geteInvoiceStateCodeByState(String state){
		String stateCode = "17";
		
		try{
			if(isEmpty(state) == false){
				// Upper-casing and dropping dots lets the contains() checks below match input such
				// as "Pulau Pinang" or "W.P. Labuan".
				state = state.toUpperCase();
				state = state.replace(".", "");
			}
			if(isEmpty(state)){
				stateCode = "17";
			}else if(state.equalsIgnoreCase("JOHOR")){
				stateCode = "01";
			}else if(state.equalsIgnoreCase("KEDAH")){
				stateCode = "02";
			}else if(state.equalsIgnoreCase("KELANTAN")){
				stateCode = "03";
			}else if(state.equalsIgnoreCase("MELAKA")){
				stateCode = "04";
			}else if(state.equalsIgnoreCase("PAHANG")){
				stateCode = "06";
			}else if(state.contains("PENANG") || state.contains("PINANG")){
				stateCode = "07";
			}else if(state.equalsIgnoreCase("PERAK")){
				stateCode = "08";
			}else if(state.equalsIgnoreCase("PERLIS")){
				stateCode = "09";
			}else if(state.equalsIgnoreCase("SELANGOR")){
				stateCode = "10";
			}else if(state.equalsIgnoreCase("TERENGGANU") || state.equalsIgnoreCase("TERRENGANU")){
				stateCode = "11";		
			}else if(state.equalsIgnoreCase("SABAH")){
				stateCode = "12";
			}else if(state.equalsIgnoreCase("SARAWAK")){
				stateCode = "13";		
			}else if(state.contains("SEMBILAN")){
				stateCode = "05";	
			}else if(state.contains("LABUAN")){
				stateCode = "15";	
			}else if(state.contains("PUTRAJAYA")){
				stateCode = "16";					
			}else if(state.contains("LUMPUR") || state.equalsIgnoreCase("PERSEKUTUAN") || state.equalsIgnoreCase("WP")){
				stateCode = "14";	
			}
			
		}catch(Exception ex){
			throw ex;
		}
				
		return stateCode;
	}
	
	/**
	 * Maps a three-digit numeric country code to its three-letter code. Any code not listed
	 * returns null, and a null argument throws NullPointerException.
	 */
	public static String getCountryByCountryCode(String countryCode){
		String country = null; 
		
		if(countryCode.equalsIgnoreCase("458")){
			country = "MYS";		
		}else if(countryCode.equalsIgnoreCase("702")){
			country = "SGP";		
		}else if(countryCode.equalsIgnoreCase("096")){
			country = "BRN";		
		}else if(countryCode.equalsIgnoreCase("764")){
			country = "THA";		
		}else if(countryCode.equalsIgnoreCase("360")){
			country = "IDN";		
		}else if(countryCode.equalsIgnoreCase("158")){
			country = "TWN";		
		}
		
		return country;	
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

}
