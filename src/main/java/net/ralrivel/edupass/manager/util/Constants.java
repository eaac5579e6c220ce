/*
 * Shared result codes, messages and keys for the actions and services; as interface fields they
 * are all implicitly public, static and final. Most are strings that go into a JSON returnMsg
 * unchanged, as CustomerAction does, while the ACTION_ values are ints.
 */
package net.ralrivel.edupass.manager.util;

public interface Constants {
	public static String ERROR = "500";
	/**
	 * Shares the value 403 with ERROR_FORMAT_EMPTY, so a receiver cannot tell these two apart by
	 * code alone.
	 */
	public static String ERROR_NO_POLICY = "403";
	public static String ERROR_NO_METHOD = "405";
	public static String ERROR_FORMAT = "415";
	public static String ERROR_FORMAT_EMPTY = "403";
	public static String ERROR_FORMAT_MORE = "404";
	public static String ERROR_FORMAT_DATA = "410";
	public static String ERROR_FORMAT_DATA_MORE = "411";
	public static String ERROR_FORMAT_DATA_EMPTY = "412";
	
	public static String ADD_OK = "1";
	public static String UPDATE_OK = "2";
	public static String DELETE_OK = "3";
	public static String SEARCH_OK = "4";

	
	public static String ERROR_CUSTOMER = "10";
	/**
	 * Same value as ERROR_FORMAT_DATA_EMPTY, which CustomerAction returns when opr or data is
	 * missing.
	 */
	public static String ERROR_EMPTY = "412";
	public static String ERROR_EXISTS = "100";
	public static String ERROR_EXISTS_PART1 = "110";
	public static String ERROR_EXISTS_PART3 = "103";
	public static String ERROR_UPDATE_EXISTS_PART1 = "210";
	public static String ERROR_DELETE_EXISTS_PART1 = "310";
	public static String ERROR_NOT_EXISTS = "104";
	
	
	public static String CAS_CUSTOMER_URL = "http://sso-proxy.example:8080/edupass_proxy/manage_domain.jsp";
	public static String CAS_REFUSED = "cas_refused";
	public static String CAS_CUSTOMER_OK = "cas_customer_ok";
	public static String CAS_CUSTOMER_ERROR = "cas_customer_error";
	public static String ERROR_NOT_CUSTOMER = "error_not_customer";
	
	public static int ACTION_OK = 1;
	public static int ACTION_NO = 0;
	public static int ACTION_DEL = 2;
	
	
	public static String SESSION_USER = "session_user";
	
	public static String DEFAULT_RANDOM="7A12BCDCD7";
}
