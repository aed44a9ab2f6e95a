/*
 * Gathers the fixed codes, labels and date formats shared across the app. Most values are strings,
 * even numeric-looking ones, so they must be compared with equals and their leading zeros survive.
 * The class holds no state beyond these static finals, and the formatters are built once when the
 * class loads. Some values repeat across groups, so a bare value does not show which group it
 * belongs to.
 */
package my.meltavan.einvoice.constant;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Common constant variables of this App.
 *
 */
public class CommonConstant {
    /**
     * LHDN interface Id
     */
    public static final String INTERFACE_LOGIN = "LOGIN";
    /**
     * Every interface id except LOGIN follows the MY plus three digits form.
     */
    public static final String INTERFACE_INVOICE_ISSUANCE = "MY101";
    public static final String INTERFACE_INVOICE_INQUIRY = "MY102";
    public static final String INTERFACE_INVOICE_CANCEL = "MY103";
    public static final String INTERFACE_INVOICE_PURCHASE_INQUIRY =  "MY104";
    public static final String INTERFACE_INVOICE_PURCHASE_REJECT =  "MY105";
    public static final String INTERFACE_TRANSACTION_INQUIRY =  "MY108";

    /**
     * LHDN response code
     */
    public static final String RETURN_CODE_SUCCESS = "00";
    /**
     * These are strings, so "00" and "0" are different values; parsing them to int would make them
     * equal.
     */
    public static final String RETURN_CODE_ABNORMAL = "99";

    /**
     * LHDN response message
     */
    public static final String RETURN_MESSAGE_SUCCESS = "Success";

    /**
     * LHDN invoice status
     */
    public static final String INVOICE_STATUS_VALID = "101";
    /**
     * Status codes are three-digit strings from 101 to 104, distinct from the single-letter tax
     * doc statuses below.
     */
    public static final String INVOICE_STATUS_INVALID = "102";
    public static final String INVOICE_STATUS_CANCELLED = "103";
    public static final String INVOICE_STATUS_SUBMITTED = "104";

    /**
     * LHDN purchase confirm status
     */
    public static final String CONFIRM_STATUS_CODE_AWAITING = "0";
    /**
     * Single-character strings; "0" means awaiting, so a null or empty value is not the same as
     * awaiting.
     */
    public static final String CONFIRM_STATUS_CODE_ACCEPTED = "1";
    public static final String CONFIRM_STATUS_CODE_REJECTED = "2";

    /**
     * LHDN invoice cancel status
     */
    public static final String INVOICE_CANCEL_STATUS = "cancelled";
    /**
     * The reason codes "1" to "3" are separate from INVOICE_CANCEL_STATUS, a lowercase word that
     * only matches with exact case.
     */
    public static final String CANCEL_CODE_WRONG_BUYER = "1";
    public static final String CANCEL_CODE_WRONG_INVOICE = "2";
    public static final String CANCEL_CODE_OTHERS = "3";

    /**
     * LHDN tax document type code
     */
    public static final String INVOICE_TYPE_CODE_INVOICE = "01";
    /**
     * Each self-billed code is its base code plus ten, so credit note "02" becomes "12" and refund
     * note "04" becomes "14".
     */
    public static final String INVOICE_TYPE_CODE_CREDIT_NOTE = "02";
    public static final String INVOICE_TYPE_CODE_DEBIT_NOTE = "03";
    public static final String INVOICE_TYPE_CODE_REFUND_NOTE = "04";
    public static final String INVOICE_TYPE_CODE_SELF_BILLED_INVOICE = "11";
    public static final String INVOICE_TYPE_CODE_SELF_BILLED_CREDIT_NOTE = "12";
    public static final String INVOICE_TYPE_CODE_SELF_BILLED_DEBIT_NOTE = "13";
    public static final String INVOICE_TYPE_CODE_SELF_BILLED_REFUND_NOTE = "14";

    /**
     * Tax doc status
     */
    public static final String TAX_DOC_STATUS_PENDING = "P";
    /**
     * Success is "A", not "S"; "V" is also ENTITY_VITAL_DEGREE's value and "E" also appears in
     * other groups.
     */
    public static final String TAX_DOC_STATUS_VERIFIED = "V";
    public static final String TAX_DOC_STATUS_SUCCESS = "A";
    public static final String TAX_DOC_STATUS_FAIL = "F";
    public static final String TAX_DOC_STATUS_REJECT = "R";
    public static final String TAX_DOC_STATUS_DELETED = "D";

    /**
     * LHDN currency code (ISO 4217).
     */
    public static final String CURRENCY_CODE_MALAYSIA_RINGGIT = "MYR";

    /**
     * LHDN country code (ISO 3166-1 alpha-3).
     */
    public static final String COUNTRY_MALAYSIA = "MYS";
    /**
     * Each alpha-3 constant has a numeric partner below with the same suffix, such as
     * COUNTRY_SINGAPORE and COUNTRY_CODE_SINGAPORE.
     */
    public static final String COUNTRY_SINGAPORE = "SGP";
    public static final String COUNTRY_BRUNEI_DARUSSALAM = "BRN";
    public static final String COUNTRY_THAILAND = "THA";
    public static final String COUNTRY_INDONESIA = "IDN";
    public static final String COUNTRY_TAIWAN = "TWN";

    /**
     * LHDN country code (ISO 3166-1).
     */
    public static final String COUNTRY_CODE_MALAYSIA ="458";
    /**
     * Numeric codes are kept as strings so "096" keeps its leading zero; as an int it would become
     * 96.
     */
    public static final String COUNTRY_CODE_SINGAPORE ="702";
    public static final String COUNTRY_CODE_BRUNEI_DARUSSALAM ="096";
    public static final String COUNTRY_CODE_THAILAND ="764";
    public static final String COUNTRY_CODE_INDONESIA ="360";
    public static final String COUNTRY_CODE_TAIWAN ="158";

    /**
     * LHDN state code.
     */
    public static final String STATE_ALL = "00";
    /**
     * Two-digit zero-padded codes, with "00" for all states and "17" for not applicable on either
     * side of the range "01" to "16".
     */
    public static final String STATE_JOHOR = "01";
    public static final String STATE_KEDAH = "02";
    public static final String STATE_KELANTAN = "03";
    public static final String STATE_MELAKA = "04";
    public static final String STATE_NEGERI_SEMBILAN = "05";
    public static final String STATE_PAHANG = "06";
    public static final String STATE_PULAU_PENANG = "07";
    public static final String STATE_PERAK = "08";
    public static final String STATE_PERLIS = "09";
    public static final String STATE_SELANGOR = "10";
    public static final String STATE_TERRENGANU = "11";
    public static final String STATE_SABAH = "12";
    public static final String STATE_SARAWAK = "13";
    public static final String STATE_WILAYAH_PERSEKUTUAN_KUALA_LUMPUR = "14";
    public static final String STATE_WILAYAH_PERSEKUTUAN_LABUAN = "15";
    public static final String STATE_WILAYAH_PERSEKUTUAN_PUTRAJAYA = "16";
    public static final String STATE_NOT_APPLICABLE = "17";

    /**
     * LHDN measurement code.
     */
    public static final String MEASUREMENT_METRE = "MTR";
    public static final String MEASUREMENT_CENTIMETRE = "CMT";
    public static final String MEASUREMENT_KILOMETRE = "KMT";
    public static final String MEASUREMENT_LITRE = "LTR";
    public static final String MEASUREMENT_KILOGRAM = "KGM";
    public static final String MEASUREMENT_GRAM = "GRM";

    /**
     * LHDN classification & classification code.
     */
    public  static final int CLASSIFICATION_REF_NO_CONSOLIDATED = 1;
    /**
     * These reference numbers are ints, unlike the string classification codes below; nothing in
     * this class maps one to the other.
     */
    public  static final int CLASSIFICATION_REF_NO_OTHERS = 2;
    public  static final int CLASSIFICATION_REF_NO_VOUCHER_GIFT_CARD = 3;

    public  static final String CLASSIFICATION_CODE_CONSOLIDATED = "004";
    public  static final String CLASSIFICATION_CODE_ECOMMERCE_TO_BUYER = "008";
    public  static final String CLASSIFICATION_CODE_ECOMMERCE_SELF_BILLED_TO_SELLER = "009";
    public  static final String CLASSIFICATION_CODE_OTHERS = "022";
    public  static final String CLASSIFICATION_CODE_SELF_BILLED_OTHERS = "036";
    public  static final String CLASSIFICATION_CODE_SELF_BILLED_MONETARY_PAYMENT_TO_AGENTS = "037";
    public  static final String CLASSIFICATION_CODE_VOUCHER_GIFT_CARD = "044";
    /**
     * Group keys set apart general classification codes from product tariff codes.
     */
    public static final String CLASSIFICATION_GROUP_CLASS = "CLASS";
    public static final String CLASSIFICATION_GROUP_PRODUCT_TARIFF_CODE = "PTC";

    /**
     * LHDN sales tax type.
     */
    public static final String TAX_TYPE_SALES = "01";
    /**
     * Codes "01" to "06" are zero-padded digits, but the exemption code "E" is a letter, so
     * parsing tax types as integers fails on it.
     */
    public static final String TAX_TYPE_SERVICE = "02";
    public static final String TAX_TYPE_TOURISM = "03";
    public static final String TAX_TYPE_HIGH_VALUE_GOODS = "04";
    public static final String TAX_TYPE_LOW_VALUE_GOODS = "05";
    public static final String TAX_TYPE_NOT_APPLICABLE= "06";
    public static final String TAX_TYPE_TAX_EXEMPTION= "E";

    /**
     * Supplier & buyer ID (BRN: Business Registration Number)
     */
    public static final String ID_TYPE_BRN = "BRN";
    public static final String ID_TYPE_NRIC = "NRIC";
    public static final String ID_TYPE_PASSPORT = "PASSPORT";
    public static final String ID_TYPE_ARMY = "ARMY";

    /**
     * Tax payer identification no: fixed values for general public, foreign buyer, foreign supplier and buyer.
     */
    public static final String TIN_GENERAL_PUBLIC = "EI00000000010";
    /**
     * Fixed identifiers used in place of a real TIN for the named parties; compare them as whole
     * strings.
     */
    public static final String TIN_FOREIGN_BUYER = "EI00000000020";
    public static final String TIN_FOREIGN_SUPPLIER = "EI00000000030";
    public static final String TIN_BUYER = "EI00000000040";

    /**
     * Common date & date time format.
     */
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * The quoted 'Z' is a literal letter, so formatting prints Z without converting the zone; a
     * time of 08:05:09 becomes "08:05:09Z" whatever its zone, so values must already be in UTC.
     */
    public static final String FORMAT_TIME = "HH:mm:ss'Z'";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss'Z'";
    /**
     * Year and month with no separator or day, so parse it with YearMonth, because LocalDate.parse
     * with this pattern fails for lack of a day.
     */
    public static final String FORMAT_DATA_MONTH = "yyyyMM";

    /**
     * UTC time zone.
     */
    public static final String ZONE_UTC = "UTC";
    /**
     * ZoneId.of("UTC") gives a region-based zone that does not equal ZoneOffset.UTC, even though
     * both have a zero offset.
     */
    public static final ZoneId ZONE_ID_UTC = ZoneId.of(ZONE_UTC);

    /**
     * DateTimeFormatter is immutable, so these shared instances can be used from any thread; the
     * time and date-time patterns throw on a LocalDate, which has no time fields.
     */
    public static final DateTimeFormatter FORMATTER_DATETIME_DATE = DateTimeFormatter.ofPattern(FORMAT_DATE);
    public static final DateTimeFormatter FORMATTER_DATETIME_TIME = DateTimeFormatter.ofPattern(FORMAT_TIME);
    public static final DateTimeFormatter FORMATTER_DATETIME_DATE_TIME = DateTimeFormatter.ofPattern(FORMAT_DATE_TIME);
    public static final DateTimeFormatter FORMATTER_DATETIME_DATA_MONTH = DateTimeFormatter.ofPattern(FORMAT_DATA_MONTH);

    /**
     * eInvoice entity Ind
     */
    public static final String ENTITY_COSWAY = "C";
    /**
     * Single-letter entity indicators; "E" and "V" repeat values from other groups.
     */
    public static final String ENTITY_ECOSWAY = "E";
    public static final String ENTITY_RANK_DISTRIBUTOR = "R";
    public static final String ENTITY_KIMIA_SUCHI = "K";
    public static final String ENTITY_KIMIA_SUCHI_MARKETING = "M";
    public static final String ENTITY_VITAL_DEGREE = "V";

    /**
     * eInvoice Other param
     */
    public static final String EINVOICE_REQUEST_IND = "Y";
    /**
     * Both flags use "Y", so the constant name, not the value, tells the flags apart.
     */
    public static final String EXCLUDING_POSTING = "Y";
    /**
     * Names of source business systems, kept in upper case for exact matching.
     */
    public static final String BUSINESS_SYSTEM_SALES = "SALES";
    public static final String BUSINESS_SYSTEM_BONUS = "BONUS";
    public static final String BUSINESS_SYSTEM_HFEE = "HFEE";

    public static final String BUYER_NAME_DEFAULT = "General Public";
    /**
     * Placeholder put into mandatory fields when there is no real value.
     */
    public static final String MANDATORY_VALUES_DEFAULT = "NA";

    /**
     * SQLSTATE class 23 covers integrity constraint violations, and 23505 is the unique-key
     * violation, in the same string form that SQLException.getSQLState returns.
     */
    public static final String SQLSTATE_DUPLICATE = "23505";

    /**
     * eInvoice response field.
     */
    public static final String ISSUE_MODE_EINVOICE_YES = "1";
    /**
     * Issue mode is "1" for yes and "2" for no, so it cannot be treated as a boolean flag of 0 and
     * 1.
     */
    public static final String ISSUE_MODE_EINVOICE_NO = "2";
}
