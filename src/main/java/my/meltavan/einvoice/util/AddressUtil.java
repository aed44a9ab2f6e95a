/*
 * Maps free-text state names and country codes to the fixed values held in CommonConstant, and
 * offers a blank check that the state mapping uses. The state lookup first normalises its input.
 * It then tests a chain of exact and partial matches in a fixed order, so the first match wins.
 * Anything that matches nothing falls back to the not-applicable code.
 */
package my.meltavan.einvoice.util;

import my.meltavan.einvoice.constant.CommonConstant;

public class AddressUtil {
	
	public static String geteInvoiceStateCodeByState(String state){
		String stateCode = CommonConstant.STATE_NOT_APPLICABLE;
		
		try{
			// Upper-casing and removing dots lets the later checks compare against upper-case
			// literals, so "W.P." becomes "WP". The contains checks are case-sensitive, so without
			// this step lower-case input such as "Pulau Pinang" would miss them.
			if(isEmpty(state) == false){
				state = state.toUpperCase();
				state = state.replace(".", "");
			}
			if(isEmpty(state)){
				stateCode = CommonConstant.STATE_NOT_APPLICABLE;
			}else if(state.equalsIgnoreCase("JOHOR")){
				stateCode = CommonConstant.STATE_JOHOR;
			}else if(state.equalsIgnoreCase("KEDAH")){
				stateCode = CommonConstant.STATE_KEDAH;
			}else if(state.equalsIgnoreCase("KELANTAN")){
				stateCode = CommonConstant.STATE_KELANTAN;
			}else if(state.equalsIgnoreCase("MELAKA")){
				stateCode = CommonConstant.STATE_MELAKA;
			}else if(state.equalsIgnoreCase("PAHANG")){
				stateCode = CommonConstant.STATE_PAHANG;
			}else if(state.contains("PENANG") || state.contains("PINANG")){
				stateCode = CommonConstant.STATE_PULAU_PENANG;
			}else if(state.equalsIgnoreCase("PERAK")){
				stateCode = CommonConstant.STATE_PERAK;
			}else if(state.equalsIgnoreCase("PERLIS")){
				stateCode = CommonConstant.STATE_PERLIS;
			}else if(state.equalsIgnoreCase("SELANGOR")){
				stateCode = CommonConstant.STATE_SELANGOR;
			}else if(state.equalsIgnoreCase("TERENGGANU") || state.equalsIgnoreCase("TERRENGANU")){
				stateCode = CommonConstant.STATE_TERRENGANU;		
			}else if(state.equalsIgnoreCase("SABAH")){
				stateCode = CommonConstant.STATE_SABAH;
			}else if(state.equalsIgnoreCase("SARAWAK")){
				stateCode = CommonConstant.STATE_SARAWAK;		
			}else if(state.contains("SEMBILAN")){
				stateCode = CommonConstant.STATE_NEGERI_SEMBILAN;	
			}else if(state.contains("LABUAN")){
				stateCode = CommonConstant.STATE_WILAYAH_PERSEKUTUAN_LABUAN;	
			}else if(state.contains("PUTRAJAYA")){
				stateCode = CommonConstant.STATE_WILAYAH_PERSEKUTUAN_PUTRAJAYA;					
			}else if(state.contains("LUMPUR") || state.equalsIgnoreCase("PERSEKUTUAN") || state.equalsIgnoreCase("WP")){
				stateCode = CommonConstant.STATE_WILAYAH_PERSEKUTUAN_KUALA_LUMPUR;	
			}
			
		}catch(Exception ex){
			throw ex;
		}
				
		return stateCode;
	}
	
	public static String getCountryByCountryCode(String countryCode){
		String country = null; 
		
		// countryCode must not be null, because equalsIgnoreCase is called on it; any code other
		// than these six returns null.
		if(countryCode.equalsIgnoreCase(CommonConstant.COUNTRY_CODE_MALAYSIA)){
			country = CommonConstant.COUNTRY_MALAYSIA;		
		}else if(countryCode.equalsIgnoreCase(CommonConstant.COUNTRY_CODE_SINGAPORE)){
			country = CommonConstant.COUNTRY_SINGAPORE;		
		}else if(countryCode.equalsIgnoreCase(CommonConstant.COUNTRY_CODE_BRUNEI_DARUSSALAM)){
			country = CommonConstant.COUNTRY_BRUNEI_DARUSSALAM;		
		}else if(countryCode.equalsIgnoreCase(CommonConstant.COUNTRY_CODE_THAILAND)){
			country = CommonConstant.COUNTRY_THAILAND;		
		}else if(countryCode.equalsIgnoreCase(CommonConstant.COUNTRY_CODE_INDONESIA)){
			country = CommonConstant.COUNTRY_INDONESIA;		
		}else if(countryCode.equalsIgnoreCase(CommonConstant.COUNTRY_CODE_TAIWAN)){
			country = CommonConstant.COUNTRY_TAIWAN;		
		}
		
		return country;	
	}
	
	public static boolean isEmpty(Object obj)
	{
		boolean isEmpty = true;
		if (obj != null)
		{
			// Whitespace-only values count as empty because of the trim, and any object is tested
			// through its toString.
			if (obj.toString().trim().length() > 0)
			{
				isEmpty = false;
			}
		}
		return isEmpty;
	}

}
