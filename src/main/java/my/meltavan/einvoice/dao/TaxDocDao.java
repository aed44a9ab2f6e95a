package my.meltavan.einvoice.dao;

import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import my.meltavan.einvoice.bean.MeltavanBean;
import my.meltavan.einvoice.bean.PropBean;
import my.meltavan.einvoice.bean.transaction.AcceptedDocumentBean;
import my.meltavan.einvoice.bean.transaction.AddressBean;
import my.meltavan.einvoice.bean.transaction.BuyerBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionDetailResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.ProductBean;
import my.meltavan.einvoice.bean.transaction.RegistrationBean;
import my.meltavan.einvoice.bean.transaction.RejectedDocumentBean;
import my.meltavan.einvoice.bean.transaction.SupplierBean;
import my.meltavan.einvoice.bean.transaction.TaxSubTotalBean;
import my.meltavan.einvoice.constant.CommonConstant;
import my.meltavan.einvoice.util.MyUtil;

/**
 * Data access for the TAX_DOC tables. Each SQL statement is prepared on first use and cached in
 * preparedStmtHash under a short key such as "U1" or "I4". initiateObjects must run before any
 * other method, because the cache starts null. A cached statement stays bound to the connection
 * that was passed on its first use. Later calls reuse it whatever Connection they pass in.
 */
public class TaxDocDao {
	private final String PROGRAM_NAME = "TaxDocDao.class";

	private static final String UPDATE_TAX_DOC_SUMMARY = "U1";
	private static final String UPDATE_TAX_DOC_SUMMARY_HTTP_ERROR_CODE = "U2";
	private static final String UPDATE_TAX_DOC_SUMMARY_RETURN_CODE = "U3";

	private static final String INSERT_TAX_DOC_SUMMARY = "I1";
	private static final String INSERT_TAX_DOC_SUPPLIER = "I2";
	private static final String INSERT_TAX_DOC_BUYER = "I3";
	private static final String INSERT_TAX_DOC_DETAIL = "I4";
	private static final String INSERT_TAX_DOC_DETAIL_TAX_TYPE_GROUP = "I5";
	private static final String INSERT_TAX_DOC_SUMMARY_TAX_TYPE_GROUP = "I6";
	private static final String INSERT_TAX_DOC_SUMMARY_NON_POSTING = "I7";
	private static final String INSERT_TAX_DOC_DETAIL_NON_POSTING = "I8";
	
	private static final String SEPERATOR_ERROR = " | ";

	/**
	 * Keyed by the UPDATE_/INSERT_ constants. Each key maps to one SQL text, so a key must never
	 * be reused for different SQL.
	 */
	private Hashtable<String, PreparedStatement> preparedStmtHash;

	/**
	 * Method for is performable to UPDATE TaxDocSummary based on uid, error list
	 * and status
	 *
	 * @param conn                  : arguments to pass into method for database
	 *                              connection
	 * @param submissionResponseList:
	 *                              InvoiceSubmissionDetailResponseBean list from the
	 *                              method response to extract the uid, error list
	 *                              and status of all documents
	 * @param meltavanBean            : MeltavanBean to extract the return code and return message
	 * @param httpStatusCode        : HTTP status code of the response
	 * @param beanList              : submitted invoices; each document updates the row of the
	 *                              invoice whose order id is its invoice code number
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public void updateTaxDocSummary( Connection conn, 
											  List<InvoiceSubmissionDetailResponseBean> submissionResponseList, 
											  MeltavanBean meltavanBean, 
											  String httpStatusCode, 
											  List<InvoiceSubmissionRequestBean> beanList ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;
		int totalSize = 0;
		String errorCode = null;
		String errorMsg = null;

		try {
			// The first call prepares and caches the statement. Every later call reuses it with
			// new parameters, and the conn argument is then not consulted.
			if (getPreparedStmtHash().containsKey( UPDATE_TAX_DOC_SUMMARY )) {
				ps = getPreparedStmtHash().get( UPDATE_TAX_DOC_SUMMARY );
			} else {
				sb = new StringBuilder( "UPDATE TAX_DOC_SUMMARY " );
				sb.append( "SET API_SUBMISSION_ID = ?, API_UNIQUE_ID = ?, " );
				sb.append( "API_ERROR_CODE = ?, API_ERROR_DESC = ?, " );
				sb.append( "API_HTTP_ERROR_CODE = ?, STATUS = ?, " );
				// The timestamp is taken on the database side, not from the JVM clock.
				sb.append( "MODIFY_DATETIME = CURRENT TIMESTAMP " );
				sb.append( "WHERE DOC_CODE = ? " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( UPDATE_TAX_DOC_SUMMARY, ps );
			}
			
			/*
			 * Add Meltavan Return Code message to DB
			 */
			errorCode = ( new StringBuilder( meltavanBean.getReturnCode() ) ).append( SEPERATOR_ERROR ).toString();
			errorMsg = ( new StringBuilder( meltavanBean.getReturnMsg() ) ).append( SEPERATOR_ERROR ).toString();

			// Add parameter into update list
			for (InvoiceSubmissionDetailResponseBean resBean : submissionResponseList) {
				ps.setString( 1, resBean.getSubmissionUid() );

				if (resBean.getAcceptedDocumentList() != null) {
					for (AcceptedDocumentBean bean : resBean.getAcceptedDocumentList()) {
						// Parameters 2 to 7 are reset for each document. index restarts at 2 so
						// that the submission uid in parameter 1 is kept.
						index = 2;
						ps.setString( index++, bean.getUuid() );
						// An accepted document stores the return-code prefix plus "00", and the
						// message prefix plus "Success".
						ps.setString( index++, (new StringBuilder( errorCode )).append( CommonConstant.RETURN_CODE_SUCCESS ).toString() );
						ps.setString( index++, (new StringBuilder( errorMsg )).append( CommonConstant.RETURN_MESSAGE_SUCCESS ).toString() );
						ps.setString( index++, httpStatusCode );
						ps.setString( index++, CommonConstant.TAX_DOC_STATUS_SUCCESS );
						ps.setString( index++, getDocCode( beanList, bean.getInvoiceCodeNumber() ) );
						ps.addBatch();
					}
				}

				if (resBean.getRejectedDocumentList() != null) {
					for (RejectedDocumentBean bean : resBean.getRejectedDocumentList()) {
						index = 2;
						// A rejected document has no unique id, so API_UNIQUE_ID is explicitly set
						// to SQL NULL.
						ps.setNull( index++, Types.VARCHAR );
						// All error codes of the document are joined after the prefix. For
						// example, return code "0" with errors E1 and E2 gives "0 | E1 | E2". An
						// empty error list leaves just "0 | ". A null error list throws here.
						ps.setString( index++, (new StringBuilder( errorCode )).append(bean.getErrorList().stream().map( e1 -> e1.getCode() ).collect( Collectors.joining( SEPERATOR_ERROR ) ) ).toString() );
						ps.setString( index++, (new StringBuilder( errorMsg ) ).append(bean.getErrorList().stream().map( e1 -> e1.getMessage() ).collect( Collectors.joining( SEPERATOR_ERROR ) ) ).toString() );
						ps.setString( index++, httpStatusCode );
						// Rejected documents get status "P" and accepted ones get "A". Other code
						// may test for these exact literals.
						ps.setString( index++, CommonConstant.TAX_DOC_STATUS_PENDING );
						ps.setString( index++, getDocCode( beanList, bean.getInvoiceCodeNumber() ) );
						ps.addBatch();
					}
				}
				// The expected batch size is the accepted count plus the rejected count, summed
				// over all response beans. A null list counts as zero.
				totalSize += (resBean.getAcceptedDocumentList() != null ? resBean.getAcceptedDocumentList().size() : 0)
						+ (resBean.getRejectedDocumentList() != null ? resBean.getRejectedDocumentList().size() : 0);
			}

			// executeBatch returns one entry per batched statement, not rows affected, so this
			// compares the number of statements only. With an empty response list, both sides are
			// 0 and nothing is executed.
			if (ps.executeBatch().length != totalSize) {
				throw new Exception(
						( new StringBuilder( "Error:SubmissionUid[" ) ).append( submissionResponseList.get( 0 ).getSubmissionUid() ).append( "]" ).toString() );
			}
		} catch (Exception e) {
			// Every failure, including the size mismatch above, is logged and rethrown with the
			// method name prefixed. The caller decides about commit or rollback. The cached
			// statement's batch is cleared so that a later call does not run these updates.
			e.printStackTrace();
			if (ps != null) {
				ps.clearBatch();
			}
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( ":updateTaxDocSummary" ).append( " - ERROR[" ).append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * Finds the docCode of the submitted invoice whose order id is the given invoice code number.
	 *
	 * @param beanList          : submitted invoices
	 * @param invoiceCodeNumber : invoice code number of an accepted or rejected document
	 * @return the docCode, or null when no invoice has that order id
	 */
	private String getDocCode( List<InvoiceSubmissionRequestBean> beanList, String invoiceCodeNumber ) {
		for (InvoiceSubmissionRequestBean bean : beanList) {
			if (Objects.equals( bean.getOrderId(), invoiceCodeNumber )) return bean.getDocCode();
		}
		return null;
	}

	/**
	 * <p> Method for is performable to UPDATE TaxDocSummary with MeltavanBean raw response, based
	 * on return code, return code message and HTTP status code
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param beanList        : InvoiceSubmissionRequestBean list to extract the document codes to update
	 * @param meltavanBean      : MeltavanBean data class from the method response to extract the return code and return message
	 * @param httpStatusCode  : HTTP status code of the response
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public void updateTaxDocSummaryReturnCode( Connection conn, 
													  List<InvoiceSubmissionRequestBean> beanList, 
													  MeltavanBean meltavanBean, 
													  String httpStatusCode ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;

		try {
			if (getPreparedStmtHash().containsKey( UPDATE_TAX_DOC_SUMMARY_RETURN_CODE )) {
				ps = getPreparedStmtHash().get( UPDATE_TAX_DOC_SUMMARY_RETURN_CODE );
			} else {
				sb = new StringBuilder( "UPDATE TAX_DOC_SUMMARY " );
				sb.append( "SET API_HTTP_ERROR_CODE = ?, " );
				sb.append( "API_ERROR_CODE = ?, API_ERROR_DESC = ?, " );
				sb.append( "MODIFY_DATETIME = CURRENT TIMESTAMP " );
				sb.append( "WHERE DOC_CODE = ? " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( UPDATE_TAX_DOC_SUMMARY_RETURN_CODE, ps );
			}
			// Add parameter into update list
			for (InvoiceSubmissionRequestBean submissionBean : beanList) {
				// Every row gets the same HTTP code, return code and message. Only DOC_CODE
				// differs between rows.
				index = 1;
				ps.setString( index++, httpStatusCode );
				ps.setString( index++, meltavanBean.getReturnCode() );
				ps.setString( index++, meltavanBean.getReturnMsg() );
				ps.setString( index++, submissionBean.getDocCode() );
				// Prints each bound value to stdout for every document in the list.
				System.out.println( ( new StringBuilder( "httpStatusCode[" ) ).append( httpStatusCode ).append( "]" ).toString() );
				System.out.println( ( new StringBuilder( "getReturnCode[" ) ).append(meltavanBean.getReturnCode() ).append( "]" ).toString() );
				System.out.println( ( new StringBuilder( "getReturnMsg[" ) ).append( meltavanBean.getReturnMsg() ).append( "]" ).toString() );
				System.out.println( ( new StringBuilder( "getDocCode[" ) ).append( submissionBean.getDocCode() ).append( "]" ).toString() );
				ps.addBatch();
			}
			// An empty beanList batches nothing and passes this check. get(0) is reached only when
			// the sizes differ.
			if (ps.executeBatch().length != beanList.size()) {
				throw new Exception(
						( new StringBuilder( "Error:orderId[" ) ).append( beanList.get( 0 ).getOrderId() ).append( "]" ).toString()
												  );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( ":updateTaxDocSummaryReturnCode" ).append( " - ERROR[" )
														 .append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to UPDATE TaxDocSummary with the HTTP error code, based
	 * on status code
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param beanList        : InvoiceSubmissionRequestBean list to extract the document codes to update
	 * @param httpStatusCode  : HTTP status code of the response
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public void updateTaxDocSummaryHttpErrorCode( Connection conn, List<InvoiceSubmissionRequestBean> beanList, String httpStatusCode ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;

		try {
			if (getPreparedStmtHash().containsKey( UPDATE_TAX_DOC_SUMMARY_HTTP_ERROR_CODE )) {
				ps = getPreparedStmtHash().get( UPDATE_TAX_DOC_SUMMARY_HTTP_ERROR_CODE );
			} else {
				sb = new StringBuilder( "UPDATE TAX_DOC_SUMMARY " );
				sb.append( "SET API_HTTP_ERROR_CODE = ?, " );
				sb.append( "MODIFY_DATETIME = CURRENT TIMESTAMP " );
				sb.append( "WHERE DOC_CODE = ? " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( UPDATE_TAX_DOC_SUMMARY_HTTP_ERROR_CODE, ps );
			}

			// Add parameter into update list
			for (InvoiceSubmissionRequestBean submissionBean : beanList) {
				// Parameters are set by fixed position because this statement has just two
				// markers.
				ps.setString( 1, httpStatusCode );
				ps.setString( 2, submissionBean.getDocCode() );
				ps.addBatch();
			}

			if (ps.executeBatch().length != beanList.size()) {
				throw new Exception(
						( new StringBuilder( "Error:orderId[" ) ).append( beanList.get( 0 ).getOrderId() ).append( "]" )
																 .toString() );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( ":updateTaxDocSummaryHttpErrorCode" ).append( " - ERROR[" )
														 .append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocSummaryNonPosting with basic information, based
	 * on doc code, store code, business system and shopper id of the non posting Tax Document Summary
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param bean : InvoiceSubmissionRequestBean data class from the method response to extract the doc code, 
	 * 					store code, business system and shopper id for Tax Document Summary Non Posting
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocSummaryNonPosting( Connection conn, InvoiceSubmissionRequestBean bean ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;

		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_SUMMARY_NON_POSTING )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_SUMMARY_NON_POSTING );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_SUMMARY_NON_POSTING " );
				sb.append( "(DOC_CODE, STORE_CODE, BUSINESS_SYSTEM, SHOPPER_ID) " );
				sb.append( "VALUES (?,?,?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_SUMMARY_NON_POSTING, ps );
			}
			ps.setString( index++, bean.getDocCode() );
			ps.setString( index++, bean.getStoreCode() );
			ps.setString( index++, bean.getBusinessSystem() );
			ps.setString( index++, bean.getBuyerBean().getShopperId() );

			// The failure message labels the order id as "OrderId" even though the row is keyed by
			// DOC_CODE.
			if (ps.executeUpdate() < 1) {
				throw new Exception(
						( new StringBuilder( "Error:OrderId[" ) ).append( bean.getOrderId() ).append( "]" ).toString() );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( ":insertTaxDocSummaryNonPosting" ).append( "- ERROR[" )
														 .append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocSummary with basic information, based
	 * on order id, currency code, the total amount excluding tax, the total tax amount, the total
	 * amount including tax, the docCode and others information about the Tax Document Summary
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param bean : InvoiceSubmissionRequestBean data class from the method response to extract the docCode, 
	 * 					supplier code, buyer code, order id, currency code, the total amount excluding tax, the total tax amount, the total
	 * 				 	amount including tax and others information about Tax Document Summary
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocSummary( Connection conn, InvoiceSubmissionRequestBean bean ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;

		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_SUMMARY )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_SUMMARY );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_SUMMARY " );
				sb.append( "( DOC_CODE, SUPPLIER_CODE, BUYER_CODE, ENTITY, STATUS, " );
				sb.append( "DATA_MONTH, ISSUE_MODE, INV_NO, INV_DATE_STR, INV_TIME_STR, " );
				sb.append( "ORIGINAL_INV_NO, ORIGINAL_INV_NO_UUID, CURRENCY_CODE, TOTAL_TAX_AMT, TOTAL_AMT_EXCLUDE_TAX, " );
				sb.append( "TOTAL_AMT_INCLUDE_TAX, TOTAL_PAYABLE_AMT, DOC_TYPE, API_DOC_VERSION, API_DIGITAL_SIGN ) " );
				sb.append( "VALUES " );
				sb.append( "(?,?,?,?,?, " );
				sb.append( "?,?,?,?,?, " );
				sb.append( "?,?,?,?,?, " );
				sb.append( "?,?,?,?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_SUMMARY, ps );
			}
			ps.setString( index++, bean.getDocCode() );
			ps.setString( index++, bean.getSupplierBean().getSuppierCode() );
			ps.setString( index++, bean.getBuyerBean().getBuyerCode() );
			ps.setString( index++, bean.getEntity() );
			ps.setString( index++, bean.getStatus() );
			// DATA_MONTH is bound as an int. The other columns of the header are strings or
			// doubles.
			ps.setInt( index++, bean.getDataMonth() );
			ps.setString( index++, bean.getIssueMode() );
			ps.setString( index++, bean.getOrderId() );
			// Order date and time are stored as strings in the INV_DATE_STR and INV_TIME_STR
			// columns.
			ps.setString( index++, bean.getOrderDate() );
			ps.setString( index++, bean.getOrderTime() );
			ps.setString( index++, bean.getOriginalOrderId() );
			ps.setString( index++, bean.getOriginalOrderUuid() );
			ps.setString( index++, bean.getCurrencyCode() );
			// Amounts are bound as doubles. The column types decide any rounding.
			ps.setDouble( index++, bean.getTaxTotalBean().getTotalTaxAmount() );
			ps.setDouble( index++, bean.getTotalExcludingTax() );
			ps.setDouble( index++, bean.getTotalIncludingTax() );
			ps.setDouble( index++, bean.getTotalPayableAmount() );
			ps.setString( index++, bean.getOrderTypeCode() );
			ps.setString( index++, PropBean.getApiDocVersion() );
			ps.setString( index++, PropBean.getApiDigitalSign() );

			if (ps.executeUpdate() < 1) {
				throw new Exception(
						( new StringBuilder( "Error:OrderId[" ) ).append( bean.getOrderId() ).append( "]" ).toString() );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( ":insertTaxDocSummary" ).append( " - ERROR[" )
														 .append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocSupplier with basic information, based
	 * on supplier code, supplier name, address 1, address 2, address 3, postal code, city, state, country, contact number,
	 * email, TIN, reg no, reg scheme id, SST, MSIC and business description
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param bean : SupplierBean data class from the method response to extract the supplier code, supplier name, 
	 * 					supplier's address 1, address 2, address 3, postal code, city, state, country, contact number,
	 *                  email, TIN, reg no, reg scheme id, SST, MSIC and business description
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocSupplier( Connection conn, SupplierBean bean ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;

		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_SUPPLIER )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_SUPPLIER );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_SUPPLIER " );
				sb.append( "( SUPPLIER_CODE, NAME, ADDRESS1, ADDRESS2, ADDRESS3, " );
				sb.append( "POSTCODE, CITY, STATE_CODE, COUNTRY_CODE, CONTACT_NO, " );
				sb.append( "EMAIL, TIN_NO, REG_NO, REG_SCHEME_ID, SST_NO, " );
				sb.append( "MSIC_CODE, BUSINESS_DESC) VALUES " );
				sb.append( "(?,?,?,?,?, " );
				sb.append( "?,?,?,?,?, " );
				sb.append( "?,?,?,?,?, " );
				sb.append( "?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_SUPPLIER, ps );
			}
			ps.setString( index++, bean.getSuppierCode() );
			ps.setString( index++, bean.getName() );
			ps.setString( index++, bean.getAddressBean().getAddress1() );
			ps.setString( index++, bean.getAddressBean().getAddress2() );
			ps.setString( index++, bean.getAddressBean().getAddress3() );
			ps.setString( index++, bean.getAddressBean().getPostal() );
			ps.setString( index++, bean.getAddressBean().getCity() );
			ps.setString( index++, bean.getAddressBean().getState() );
			ps.setString( index++, bean.getAddressBean().getCountry() );
			ps.setString( index++, bean.getContactNumber() );
			ps.setString( index++, bean.getEmail() );
			ps.setString( index++, bean.getRegistrationBean().getTin() );
			ps.setString( index++, bean.getRegistrationBean().getRegNo() );
			ps.setString( index++, bean.getRegistrationBean().getRegSchemeId() );
			ps.setString( index++, bean.getRegistrationBean().getSst() );
			ps.setString( index++, bean.getMsic() );
			ps.setString( index++, bean.getBusinessActivityDescription() );

			if (ps.executeUpdate() < 1) {
				// The message labels the supplier name as "OrderId".
				throw new Exception(
						( new StringBuilder( "Error:OrderId[" ) ).append( bean.getName() ).append( "]" ).toString() );
			}
		} catch (Exception e) {
			// 23505 is the standard SQLSTATE for a unique-constraint violation. It is matched as
			// text inside the driver message, so it depends on the driver putting the SQLSTATE
			// there. Any other error is rethrown.
			if (e.getMessage() != null && e.getMessage().contains( CommonConstant.SQLSTATE_DUPLICATE )) {
				System.out.println(
						( new StringBuilder( "Duplicated Supplier[" ) ).append( bean.getSuppierCode() ).append( "]" )
																	   .toString() );
			} else {
				e.printStackTrace();
				throw new Exception(
						( new StringBuilder( "TaxDocDao.class:insertTaxDocSupplier" ) ).append( " - ERROR[" )
																					   .append( e.getMessage() ).append( "]" )
																					   .toString() );
			}
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocBuyer with Buyer basic information, based
	 * on buyer code, buyer name, address 1, address 2, address 3, postal code, city, state, country, contact number,
	 * email, TIN, reg no, reg scheme id and SST
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param bean         : BuyerBean data class from the method response to extract the buyer code, buyer name, 
	 * 					buyer's address 1, address 2, address 3, postal code, city, state, country, contact number,
	 *                  email, TIN, reg no, reg scheme id and SST
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocBuyer( Connection conn, BuyerBean bean ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 1;
		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_BUYER )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_BUYER );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_BUYER " );
				sb.append( "( BUYER_CODE, NAME, ADDRESS1, ADDRESS2, ADDRESS3, " );
				sb.append( "POSTCODE, CITY, STATE_CODE, COUNTRY_CODE, CONTACT_NO, " );
				sb.append( "EMAIL, TIN_NO, REG_NO, REG_SCHEME_ID, SST_NO) VALUES " );
				sb.append( "(?,?,?,?,?, " );
				sb.append( "?,?,?,?,?, " );
				sb.append( "?,?,?,?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_BUYER, ps );
			}
			ps.setString( index++, bean.getBuyerCode() );
			ps.setString( index++, bean.getName() );
			ps.setString( index++, bean.getAddressBean().getAddress1() );
			ps.setString( index++, bean.getAddressBean().getAddress2() );
			ps.setString( index++, bean.getAddressBean().getAddress3() );
			ps.setString( index++, bean.getAddressBean().getPostal() );
			ps.setString( index++, bean.getAddressBean().getCity() );
			ps.setString( index++, bean.getAddressBean().getState() );
			ps.setString( index++, bean.getAddressBean().getCountry() );
			ps.setString( index++, bean.getContactNumber() );
			ps.setString( index++, bean.getEmail() );
			ps.setString( index++, bean.getRegistrationBean().getTin() );
			ps.setString( index++, bean.getRegistrationBean().getRegNo() );
			ps.setString( index++, bean.getRegistrationBean().getRegSchemeId() );
			ps.setString( index++, bean.getRegistrationBean().getSst() );

			if (ps.executeUpdate() < 1) {
				throw new Exception(
						( new StringBuilder( "Error:OrderId[" ) ).append( bean.getName() ).append( "]" ).toString() );
			}
		} catch (Exception e) {
			// This matches the SQLSTATE 23505 text for a duplicate key, as in
			// insertTaxDocSupplier.
			if (e.getMessage() != null && e.getMessage().contains( CommonConstant.SQLSTATE_DUPLICATE )) {
				System.out.println(
						( new StringBuilder( "Duplicated Buyer[" ) ).append( bean.getBuyerCode() ).append( "]" ).toString() );
			} else {
				e.printStackTrace();
				throw new Exception(
						( new StringBuilder( "TaxDocDao.class:insertTaxDocBuyer" ) ).append( " - ERROR[" )
																					   .append( e.getMessage() ).append( "]" )
																					   .toString() );
			}
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocDetailNonPosting with basic information, based
	 * on document line code and product Id of Tax Document Non Posting
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param docCode              : docCode order Id to reference the Tax Document posting
	 * @param productList : ProductBean data list from the method response to extract the document line code 
	 * 												and product Id for Tax Document Non Posting
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocDetailNonPosting( Connection conn, List<ProductBean> productList, String docCode ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_DETAIL_NON_POSTING )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_DETAIL_NON_POSTING );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_DETAIL_NON_POSTING " );
				sb.append( "(DOC_LINE_CODE, PROD_ID) " );
				sb.append( "VALUES (?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_DETAIL_NON_POSTING, ps );
			}

			for (ProductBean bean : productList) {
				ps.setString( 1, bean.getDocLineCode() );
				ps.setString( 2, bean.getProductCode() );
				// The method stops at the first line that does not insert exactly one row. Rows
				// already inserted stay in place unless the caller rolls back.
				if (ps.executeUpdate() != 1) {
					throw new Exception(
							( new StringBuilder( "Error:OrderId[" ) ).append( docCode ).append( "]" ).toString() );
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( ":insertTaxDocDetailNonPosting" ).append( "- ERROR[" )
														 .append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocDetail, based
	 * on document line code, product description and others information about Product of Tax Document
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param docCode              : docCode order Id to reference the Tax Document posting
	 * @param productList : ProductBean data list from the method response to extract the document line code, 
	 * 						classification reference number, product description, product unit price,
	 * 							product quantity, total discount amount, tax amount, subtotal of Tax Document Detail
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocDetail( Connection conn, List<ProductBean> productList, String docCode ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 2;

		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_DETAIL )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_DETAIL );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_DETAIL " );
				sb.append( "(DOC_CODE, DOC_LINE_CODE, CLASS_REF_NO, PROD_DESC, UNIT_PRICE, " );
				sb.append( "QTY, TOTAL_DISCOUNT_AMT, TAX_AMT, SUBTOTAL_AMT, TOTAL_AMT_EXCLUDE_TAX) " );
				sb.append( "VALUES " );
				sb.append( "(?,?,?,?,?, " );
				sb.append( "?,?,?,?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_DETAIL, ps );
			}
			// DOC_CODE is bound once before the loop. It stays set for every product because only
			// parameters 2 to 10 are rebound.
			ps.setString( 1, docCode );

			for (ProductBean productBean : productList) {
				index = 2;
				ps.setString( index++, productBean.getDocLineCode() );
				// The classification reference is bound as an int, unlike the other codes.
				ps.setInt( index++, productBean.getClassificationRefNo() );
				ps.setString( index++, productBean.getProductName() );
				ps.setDouble( index++, productBean.getUnitPrice() );
				ps.setDouble( index++, productBean.getQuantity() );
				ps.setDouble( index++, productBean.getTotalDiscountAmount() );
				ps.setDouble( index++, productBean.getTaxTotalBean().getTotalTaxAmount() );
				ps.setDouble( index++, productBean.getSubtotal() );
				ps.setDouble( index++, productBean.getTotalExcludingTax() );

				if (ps.executeUpdate() != 1) {
					// On failure, the whole product bean is serialised to JSON for the message,
					// under the "OrderId" label.
					throw new Exception( ( new StringBuilder( "Error:OrderId[" ) ).append( ( new Gson() ).toJson( productBean ) ).append( "]" ).toString() );
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception( ( new StringBuilder( PROGRAM_NAME ) ).append( ":insertTaxDocDetail" ).append( " - ERROR[" ).append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocDetailTaxTypeGroup, based
	 * on tax subtotal of document line code, tax type and others information about Tax Type of Tax Document
	 *
	 * @param conn : arguments to pass into method for database connection
	 * @param docLineCode           : document line code to reference the code on Tax Document
	 * @param taxSubTotalList: TaxSubTotalBean data list from the method response to extract the tax type, percentage, net amount and tax amount
	 * @throws Exception: if any exceptions occurs to this method
	 */
	public void insertTaxDocDetailTaxTypeGroup( Connection conn, List<TaxSubTotalBean> taxSubTotalList, String docLineCode ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 2;

		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_DETAIL_TAX_TYPE_GROUP )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_DETAIL_TAX_TYPE_GROUP );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_DETAIL_TAX_TYPE_GROUP " );
				sb.append( "(DOC_LINE_CODE, TAX_TYPE, TAX_RATE, TAXABLE_AMT, TAX_AMT) " );
				sb.append( "VALUES " );
				sb.append( "(?,?,?,?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_DETAIL_TAX_TYPE_GROUP, ps );
			}
			ps.setString( 1, docLineCode );

			for (TaxSubTotalBean bean : taxSubTotalList) {
				index = 2;
				ps.setString( index++, bean.getTaxType() );
				ps.setDouble( index++, bean.getPercent() );
				ps.setDouble( index++, bean.getNetAmount() );
				ps.setDouble( index++, bean.getTax() );

				if (ps.executeUpdate() != 1) {
					// The message appends the list itself (its toString), not its size, despite
					// the label.
					throw new Exception( ( new StringBuilder( "Error:taxSubTotalListSize[" ) ).append( taxSubTotalList ).append( "]" ).toString() );
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception( ( new StringBuilder( PROGRAM_NAME ) ).append( ":insertTaxDocDetailTaxTypeGroup" ).append( " - ERROR[" ).append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for is performable to INSERT TaxDocSummaryTaxTypeGroup, based
	 * on tax subtotal of document code, tax type and others information about Tax Type of Tax Document
	 *
	 * @param conn               : arguments to pass into method for database connection
	 * @param docCode            : docCode order Id to reference the Tax Document posting
	 * @param taxSubTotalList    : TaxSubTotalBean data list from the method response to extract the tax type,
	 *                           percentage, net amount and tax amount
	 * @throws Exception         : if any exceptions occurs to this method
	 */
	public void insertTaxDocSummaryTaxTypeGroup( Connection conn, 
			List<TaxSubTotalBean> taxSubTotalList, 
			String docCode ) throws Exception {
		PreparedStatement ps = null;
		StringBuilder sb = null;
		int index = 2;

		try {
			if (getPreparedStmtHash().containsKey( INSERT_TAX_DOC_SUMMARY_TAX_TYPE_GROUP )) {
				ps = getPreparedStmtHash().get( INSERT_TAX_DOC_SUMMARY_TAX_TYPE_GROUP );
			} else {
				sb = new StringBuilder( "INSERT INTO TAX_DOC_SUMMARY_TAX_TYPE_GROUP " );
				sb.append( "(DOC_CODE, TAX_TYPE, TAX_RATE, TAXABLE_AMT, TAX_AMT) " );
				sb.append( "VALUES " );
				sb.append( "(?,?,?,?,?) " );
				ps = conn.prepareStatement( sb.toString() );
				getPreparedStmtHash().put( INSERT_TAX_DOC_SUMMARY_TAX_TYPE_GROUP, ps );
			}
			// DOC_CODE stays bound for every batched row, because only parameters 2 to 5 are set
			// in the loop.
			ps.setString( 1, docCode );

			for (TaxSubTotalBean bean : taxSubTotalList) {
				index = 2;
				ps.setString( index++, bean.getTaxType() );
				ps.setDouble( index++, bean.getPercent() );
				ps.setDouble( index++, bean.getNetAmount() );
				ps.setDouble( index++, bean.getTax() );
				ps.addBatch();
			}

			if (ps.executeBatch().length != taxSubTotalList.size()) {
				throw new Exception( ( new StringBuilder( "Error:OrderId[" ) ).append( docCode ).append( "]" ).toString() );
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception( ( new StringBuilder( PROGRAM_NAME ) ).append( ":insertTaxDocSummaryTaxTypeGroup" ).append( " - ERROR[" ).append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	/**
	 * <p> Method for placed the original UUID, based
	 * on original order Id created
	 * 
	 * @param conn            : arguments to pass into method for database connection
	 * @param originalOrderId : original order Id created
	 * @return the original UUID, or null if not found
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public String getOriginalUuid( Connection conn, String originalOrderId ) throws Exception {
		String originalUuid = null;
		PreparedStatement queryStmt = null;
		ResultSet rs = null;
		StringBuilder mySQL = null;

		try {
			mySQL = new StringBuilder( "SELECT API_UNIQUE_ID " );
			mySQL.append( "FROM TAX_DOC_SUMMARY " );
			mySQL.append( "WHERE INV_NO = ? " );
			queryStmt = conn.prepareStatement( mySQL.toString() );
			queryStmt.setString( 1, originalOrderId );
			rs = queryStmt.executeQuery();
			if (rs.next()) {
				// The value is passed through MyUtil.getTrimStr before it is returned.
				originalUuid = MyUtil.getTrimStr( rs.getString( "API_UNIQUE_ID"  ));
			}
			return originalUuid;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception( ( new StringBuilder( PROGRAM_NAME ) ).append( ":getOriginalUuid" ).append( "- ERROR[" ).append( e.getMessage() ).append( "]" ).toString() );
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (queryStmt != null) {
				queryStmt.close();
			}
		}
	}
	
	/**
	 * <p> Method for the supplier information based on supplier code
	 * 
	 * @param conn		 : arguments to pass into method for database connection
	 * @param supplierCode : supplier code
	 * @return supplierBean : the supplier information based on supplier code
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public SupplierBean getSupplierBySupplierCode( Connection conn, String supplierCode ) throws Exception {
		SupplierBean supplierBean = null;
		AddressBean supplierAddressBean = null;
		RegistrationBean registrationBean = null;
		PreparedStatement queryStmt = null;
		ResultSet rs = null;
		StringBuilder mySQL = null;
		
		try {
			mySQL = new StringBuilder( "SELECT ");
			mySQL.append( "NAME, ADDRESS1, ADDRESS2, ADDRESS3, POSTCODE, CITY, STATE_CODE, COUNTRY_CODE, ");
			mySQL.append( "CONTACT_NO, EMAIL, TIN_NO, REG_NO, REG_SCHEME_ID, SST_NO, MSIC_CODE, BUSINESS_DESC " );
			mySQL.append( "FROM TAX_DOC_SUPPLIER " );
			mySQL.append( "WHERE SUPPLIER_CODE = ? " );
			queryStmt = conn.prepareStatement( mySQL.toString() );
			queryStmt.setString( 1, supplierCode );
			rs = queryStmt.executeQuery();
			if (rs.next()) {
				supplierBean = new SupplierBean();
				supplierBean.setName( MyUtil.getTrimStr( rs.getString( "NAME" ) ));
				
				supplierAddressBean = new AddressBean();
				supplierAddressBean.setAddress1( MyUtil.getTrimStr( rs.getString( "ADDRESS1" ) ));
				supplierAddressBean.setAddress2( MyUtil.getTrimStr( rs.getString( "ADDRESS2" ) ));
				supplierAddressBean.setAddress3( MyUtil.getTrimStr( rs.getString( "ADDRESS3" ) ));
				supplierAddressBean.setPostal( MyUtil.getTrimStr( rs.getString( "POSTCODE" ) ));
				supplierAddressBean.setCity(MyUtil.getTrimStr(  rs.getString( "CITY" ) ));
				supplierAddressBean.setState( MyUtil.getTrimStr( rs.getString( "STATE_CODE" ) ));
				supplierAddressBean.setCountry( MyUtil.getTrimStr( rs.getString( "COUNTRY_CODE" ) ));
				supplierBean.setAddressBean( supplierAddressBean );
				
				supplierBean.setContactNumber( MyUtil.getTrimStr( rs.getString( "CONTACT_NO" ) ));
				supplierBean.setEmail( MyUtil.getTrimStr( rs.getString( "EMAIL" ) ));
				
				registrationBean = new RegistrationBean();
				registrationBean.setTin( MyUtil.getTrimStr( rs.getString( "TIN_NO" ) ));
				registrationBean.setRegSchemeId( MyUtil.getTrimStr( rs.getString( "REG_SCHEME_ID" ) ));
				registrationBean.setRegNo( MyUtil.getTrimStr( rs.getString( "REG_NO" ) ));
				registrationBean.setSst( MyUtil.getTrimStr( rs.getString( "SST_NO" ) ));
				supplierBean.setMsic( MyUtil.getTrimStr( rs.getString( "MSIC_CODE" ) ));
				supplierBean.setBusinessActivityDescription( MyUtil.getTrimStr( rs.getString( "BUSINESS_DESC" ) ));
				supplierBean.setRegistrationBean( registrationBean );
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This message has no ":" between the program name and the method name, unlike the
			// other methods.
			throw new Exception(
					( new StringBuilder( PROGRAM_NAME ) ).append( "getSupplierBySupplierCode" ).append ( "- ERROR[" )
														 .append( e.getMessage() ).append( "]" ).toString()
												  );
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (queryStmt != null) {
				queryStmt.close();
			}
		}
		return supplierBean;
	}
	
	/**
	 * <p> Method for initiateObjects
	 * 
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public void initiateObjects() throws Exception {
		try {
			setPreparedStmtHash( new Hashtable<String, PreparedStatement>() );
		} catch (Exception e) {
			// The message text names getSupplierBySupplierCode even though it is raised from
			// initiateObjects.
			throw new Exception( ( new StringBuilder( PROGRAM_NAME ) ).append( ":getSupplierBySupplierCode:initiateObjects() - Error[" ).append( e.getMessage() ).append( "]" ).toString() );
		}
	}
	
	/**
	 * <p> Method for close Objects
	 * 
	 * @throws Exception : if any exceptions occurs to this method
	 */
	public void closeObjects() throws Exception {
		try {
			// This guard allows closeObjects to be called even when initiateObjects never ran.
			if (getPreparedStmtHash() != null) {
				for (Enumeration<PreparedStatement> en = getPreparedStmtHash().elements(); en.hasMoreElements();) {
					PreparedStatement ps = en.nextElement();
					ps.close();
				}
			}
		} catch (Exception e) {
			throw new Exception( ( new StringBuilder( PROGRAM_NAME ) ).append( ":closeObjects() - Error[" ).append( e.getMessage() ).append( "]" ).toString() );
		}
	}

	public Hashtable<String, PreparedStatement> getPreparedStmtHash() {
		return preparedStmtHash;
	}

	public void setPreparedStmtHash( Hashtable<String, PreparedStatement> preparedStmtHash ) {
		this.preparedStmtHash = preparedStmtHash;
	}
	
}
