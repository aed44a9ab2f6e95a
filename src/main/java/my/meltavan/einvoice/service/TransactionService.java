/*
 * Sends e-invoice submissions, inquiries and cancellations to a remote invoicing API and, for
 * submissions, records the invoices and their outcome through TaxDocDao. Each remote operation
 * first logs in through the inherited login with the entity's client id and secret. It then posts
 * a MeltavanBean whose interface code selects the operation and whose content is the request,
 * serialized by Gson and encoded with MyUtil; replies are decoded and parsed back with Gson.
 * Submission fills defaults into buyer fields before the optional inserts, so stored rows and sent
 * JSON agree. Transaction inquiries are either one call that also parses each record's invalid
 * reasons, or a paged walk over a date query.
 */
package my.meltavan.einvoice.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import my.meltavan.einvoice.bean.MeltavanBean;
import my.meltavan.einvoice.bean.PropBean;
import my.meltavan.einvoice.bean.report.InvalidReasonBean;
import my.meltavan.einvoice.bean.transaction.InvoiceCancelRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceCancelResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceInquiryRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceInquiryResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionDetailResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionResponseBean;
import my.meltavan.einvoice.bean.transaction.ProductBean;
import my.meltavan.einvoice.bean.transaction.RecordBean;
import my.meltavan.einvoice.bean.transaction.TransactionInquiryRequestBean;
import my.meltavan.einvoice.constant.CommonConstant;
import my.meltavan.einvoice.dao.TaxDocDao;
import my.meltavan.einvoice.util.HttpUtil;
import my.meltavan.einvoice.util.MyUtil;

public class TransactionService extends LoginService{
	/**
	 * Appended to PropBean.getSystemApiURL(); every operation posts to this one endpoint and is
	 * told apart only by the interface code inside the request bean.
	 */
	private static final String URL_INVOICE = "myInvoice";
	/**
	 * Caps the attempts in each post loop; at 1 every loop posts exactly once, so a failed call is
	 * not repeated.
	 */
	private static final int HTTP_RETRY_MAX = 1;
		/**
	 * Submit a top level bean for processing
	 * @param conn
	 * @param bean
	 * @return
	 * @throws Exception
	 */	
	public InvoiceSubmissionResponseBean submitEInvoice(Connection conn, InvoiceSubmissionRequestBean bean) throws Exception{
		// Delegates with insertTable false, so no tax document rows are inserted first, but the
		// summary status updates after the reply still run.
		return submitEInvoice(conn, bean, false);
	}

	public InvoiceSubmissionResponseBean submitEInvoice(Connection conn, List<InvoiceSubmissionRequestBean> beanList) throws Exception{
		return submitEInvoice(conn, beanList, false);
	}
	
	public InvoiceSubmissionResponseBean submitEInvoice(Connection conn, InvoiceSubmissionRequestBean bean, boolean insertTable) throws Exception{
		// Wraps the single invoice in a one-element list so one code path serves both cases; the
		// JSON sent is then an array holding one invoice.
		List<InvoiceSubmissionRequestBean> beanList = new ArrayList<InvoiceSubmissionRequestBean>();
		beanList.add(bean);
		return submitEInvoice(conn, beanList, insertTable);
	}
	
	/**
	 * Runs only the local half of a submission without contacting the API: defaults are filled,
	 * rows are optionally inserted, and 202 is reported as if accepted, with return code, message
	 * and detail list left unset.
	 */
	public InvoiceSubmissionResponseBean submitEInvoice_PRE(Connection conn, List<InvoiceSubmissionRequestBean> beanList, boolean insertTable) throws Exception{
		InvoiceSubmissionResponseBean responseBean = new InvoiceSubmissionResponseBean();
		Gson gson = new Gson();
		TaxDocDao dao = null;
		 
		try{
			System.out.println("!!! PRE eInvoice submission !!!");
			System.out.println("submitEInvoice beanList["+gson.toJson(beanList)+"]");
			System.out.println("insertTable["+insertTable+"]");
			
			 dao = new TaxDocDao();
			 dao.initiateObjects();
			 
			 // Must come before insertTable so the stored rows carry the defaulted buyer values.
			 setDefaultValue(beanList);
			insertTable(conn,dao,insertTable, beanList);
			responseBean.setHttpResponseCode(202);

			System.out.println("!!! PRE responseBean["+gson.toJson(responseBean)+"]");
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			dao.closeObjects();
			 
		}
  return responseBean;
}

  /**
   * Logs in for the given entity (default "C"); returns null when the login fails
   */
  private MeltavanBean getTokenBean(String entity) {
 	  MeltavanBean httpResponseBean=null;
 	  try
 	  {
 	  //Get Token
 	  if (MyUtil.isEmpty(entity)) entity=CommonConstant.ENTITY_COSWAY;
 	  // Client id and secret are looked up per entity in PropBean; an empty entity has already
 	  // been replaced by the CommonConstant default entity.
 	  httpResponseBean = login(PropBean.getClientId(entity), PropBean.getClientSecret(entity));
 	  }
 	  catch (Exception ex)
 	  {
 		  // The error is printed and swallowed, so the caller receives null instead of an
 		  // exception.
 		  ex.printStackTrace();
 	  }
 	  return httpResponseBean;
  }
  
	/**
	 * Full submission: fills defaults, optionally inserts and commits rows, logs in under the
	 * first invoice's entity, posts the whole batch as one issuance request and records the
	 * outcome in the summary tables. The returned bean carries the HTTP code, return code and
	 * message of whichever response was last assigned, plus the parsed detail list when there is
	 * one.
	 */
	public InvoiceSubmissionResponseBean submitEInvoice(Connection conn, List<InvoiceSubmissionRequestBean> beanList, boolean insertTable) throws Exception{
		InvoiceSubmissionResponseBean responseBean = new InvoiceSubmissionResponseBean();
		List<InvoiceSubmissionDetailResponseBean> submissionResponseList = null;
		
		MeltavanBean httpResponseBean = null;
		MeltavanBean meltavanRequestBean = null;
		Gson gson = new Gson();
		TaxDocDao dao = null;
		String token = null, cookies = null;
		
		try{
			System.out.println("submitEInvoice beanList["+gson.toJson(beanList)+"]");
			System.out.println("insertTable["+insertTable+"]");
			 
			dao = new TaxDocDao();
			dao.initiateObjects();
			 
			// Defaults go in before both the insert and the serialization of the request content,
			// so the database and the API see the same values.
			setDefaultValue(beanList);
			// Rows are committed here, before the login and the post, so a later failure does not
			// roll them back.
			insertTable(conn,dao,insertTable, beanList);
  
			  //Get Token
			httpResponseBean = getTokenBean(beanList.get(0).getEntity());
			  
			  // The whole batch logs in under the first invoice's entity; an empty list reaches
			  // get(0) above and throws IndexOutOfBoundsException. The login reply's content
			  // serves as the token, and its cookies are sent with the post.
			  token = httpResponseBean.getContent();
			  cookies = httpResponseBean.getCookies();
			  // Only whether each value is present is logged; the values themselves are masked.
			  System.out.println("token["+(token == null ? null : "****")+"]");
			  System.out.println("cookies["+(cookies == null ? null : "****")+"]");
			  
			  //prepare invoice
			  meltavanRequestBean = new MeltavanBean();
			  meltavanRequestBean.setInterfaceCode(CommonConstant.INTERFACE_INVOICE_ISSUANCE);
			  // The entire list is serialized as one JSON array and encoded, so all invoices
			  // travel in a single request.
			  meltavanRequestBean.setContent(MyUtil.getEncodedString(gson.toJson(beanList)));
			  meltavanRequestBean.setBusinessSystem(CommonConstant.BUSINESS_SYSTEM_SALES);
			  
			  // A missing token yields a synthetic 500 so the HTTP-error update below records it.
			  // When a token exists but the login was not 200/202 with a success return code,
			  // nothing is posted and the login reply itself feeds the status update and the
			  // returned codes.
			  if (token == null) {
			   httpResponseBean = new MeltavanBean();
			   httpResponseBean.setHttpResponseCode(500);
			  } else if ((httpResponseBean.getHttpResponseCode() == 200 || httpResponseBean.getHttpResponseCode() == 202)  && httpResponseBean.getReturnCode().equalsIgnoreCase(CommonConstant.RETURN_CODE_SUCCESS)) {
			   //Submit the invoice with the token
				   
				  httpResponseBean = new HttpUtil().post(PropBean.getSystemApiURL() + URL_INVOICE, gson.toJson(meltavanRequestBean),token,cookies) ;
				  
				  // A null reply from HttpUtil is treated as a 500 as well.
				  if (httpResponseBean == null) {
				   httpResponseBean = new MeltavanBean();
				   httpResponseBean.setHttpResponseCode(500);
				  } else if (!MyUtil.isEmpty(httpResponseBean.getContent())) {
				   // The reply decodes to a JSON array of per-document results; the TypeToken
				   // keeps the element type for Gson. Empty content leaves the list null, which
				   // selects the return-code update below.
				   Type listType = new TypeToken<ArrayList<InvoiceSubmissionDetailResponseBean>>(){}.getType();
				   submissionResponseList = gson.fromJson(MyUtil.getDecodedString(httpResponseBean.getContent()), listType);
				   System.out.println("submissionResponseBean["+gson.toJson(submissionResponseList)+"]");
				  }
			  }
			  
			  
			  System.out.println("httpResponseBean["+gson.toJson(httpResponseBean)+"]");
			  if (httpResponseBean.getContent() != null)
				  System.out.println("Decoded["+MyUtil.getDecodedString(httpResponseBean.getContent())+"]");
			 
			// Database status updates are chosen by outcome. A non-200/202 status writes the HTTP
			// error code, a reply without details writes the return code, and parsed details
			// update the summary row of the invoice each document belongs to.
			if (httpResponseBean.getHttpResponseCode() != 200 && httpResponseBean.getHttpResponseCode() != 202) {
				   dao.updateTaxDocSummaryHttpErrorCode(conn, beanList, String.valueOf(httpResponseBean.getHttpResponseCode()));
			} else {
				   if (submissionResponseList == null) {
				    dao.updateTaxDocSummaryReturnCode(conn, beanList, httpResponseBean, String.valueOf(httpResponseBean.getHttpResponseCode()));
				   } else {
				    dao.updateTaxDocSummary(conn, submissionResponseList, httpResponseBean, String.valueOf(httpResponseBean.getHttpResponseCode()),beanList);
				    // Only this case fills the returned detail list; every other outcome returns
				    // it unset.
				    responseBean.setResponseBeanList(submissionResponseList);
				   }
				  }
			 responseBean.setHttpResponseCode(httpResponseBean.getHttpResponseCode());
			 responseBean.setReturnCode(httpResponseBean.getReturnCode());
			 responseBean.setReturnMsg(httpResponseBean.getReturnMsg());

			 System.out.println("submitEInvoice httpResponseBean["+gson.toJson(httpResponseBean)+"]");
			  System.out.println("submitEInvoice response["+gson.toJson(submissionResponseList)+"]");
			  
			 } catch (Exception e) {
			  e.printStackTrace();
			  throw e;
			 } finally {
			  dao.closeObjects();
			  
			 }
			  return responseBean;
		
	}
	
	/**
	 * When the flag is set, writes every invoice of the batch in one transaction: per invoice the
	 * summary, the non-posting summary, supplier, buyer, detail lines, non-posting detail lines,
	 * each line's tax-type groups and the invoice's tax-type groups. Any failure rolls back the
	 * whole batch and is rethrown, and auto-commit is restored in every case.
	 */
	private void insertTable(Connection conn, TaxDocDao dao, boolean insertTable,  List<InvoiceSubmissionRequestBean> beanList) throws Exception{
		try{
			if (insertTable)
			{
 
			// Turning auto-commit off groups the inserts of all invoices into one transaction,
			// committed only after the last invoice succeeds.
			conn.setAutoCommit(false);
	
 
			for (InvoiceSubmissionRequestBean submissionBean:beanList){	
				
				dao.insertTaxDocSummary(conn, submissionBean);
				dao.insertTaxDocSummaryNonPosting(conn, submissionBean);
				dao.insertTaxDocSupplier(conn, submissionBean.getSupplierBean());
				dao.insertTaxDocBuyer(conn, submissionBean.getBuyerBean());
				dao.insertTaxDocDetail(conn, submissionBean.getProductList(), submissionBean.getDocCode());	
				dao.insertTaxDocDetailNonPosting(conn, submissionBean.getProductList(), submissionBean.getDocCode());	
			
				// Each product's tax subtotals are keyed by its own line code, while the
				// invoice-level subtotals below are keyed by the document code.
				for (ProductBean productBean:submissionBean.getProductList()){
					dao.insertTaxDocDetailTaxTypeGroup(conn, productBean.getTaxTotalBean().getTaxSubTotalList(), productBean.getDocLineCode());
				}
				dao.insertTaxDocSummaryTaxTypeGroup(conn, submissionBean.getTaxTotalBean().getTaxSubTotalList(), submissionBean.getDocCode());
			
				
			}
			
			conn.commit();
			
			conn.setAutoCommit(true);
			}
		}catch (Exception e){
			// Undoes the rows of every invoice inserted so far in this batch, not only the failing
			// one.
			conn.rollback();
			e.printStackTrace();
			throw e;
		}finally{
			// Also runs when the flag is false, so the connection is always left in auto-commit
			// mode on return.
			conn.setAutoCommit(true);
			
		}
		
	}
	
	/**
	 * Set Default Value for Null parameters
	 * @param beanList
	 * @throws Exception
	 */
	private void setDefaultValue(List<InvoiceSubmissionRequestBean> beanList) throws Exception{
		// Each buyer's registration, address, contact number and email fields are passed through
		// MyUtil.getString with CommonConstant.MANDATORY_VALUES_DEFAULT and written back, changing
		// the caller's beans in place. The buyer, its registration bean and its address bean must
		// be non-null or a NullPointerException is thrown; supplier fields are not touched.
		for (InvoiceSubmissionRequestBean submissionBean:beanList){
			submissionBean.getBuyerBean().getRegistrationBean().setRegSchemeId(MyUtil.getString(submissionBean.getBuyerBean().getRegistrationBean().getRegSchemeId(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getRegistrationBean().setRegNo(MyUtil.getString(submissionBean.getBuyerBean().getRegistrationBean().getRegNo(), CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getRegistrationBean().setSst(MyUtil.getString(submissionBean.getBuyerBean().getRegistrationBean().getSst(), CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getAddressBean().setAddress1(MyUtil.getString(submissionBean.getBuyerBean().getAddressBean().getAddress1(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getAddressBean().setCity(MyUtil.getString(submissionBean.getBuyerBean().getAddressBean().getCity(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getAddressBean().setState(MyUtil.getString(submissionBean.getBuyerBean().getAddressBean().getState(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getAddressBean().setCountry(MyUtil.getString(submissionBean.getBuyerBean().getAddressBean().getCountry(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().getAddressBean().setPostal(MyUtil.getString(submissionBean.getBuyerBean().getAddressBean().getPostal(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().setContactNumber(MyUtil.getString(submissionBean.getBuyerBean().getContactNumber(),CommonConstant.MANDATORY_VALUES_DEFAULT));
			submissionBean.getBuyerBean().setEmail(MyUtil.getString(submissionBean.getBuyerBean().getEmail(),CommonConstant.MANDATORY_VALUES_DEFAULT));
		}
	}
	
	
	/**
	 * Query Invoice By document ID
	 * @param bean
	 * @return
	 * @throws Exception
	 */
	public InvoiceInquiryResponseBean queryEInvoice(InvoiceInquiryRequestBean bean) throws Exception {
		InvoiceInquiryResponseBean inquiryResponseBean = null;
		MeltavanBean httpResponseBean = null;		
		MeltavanBean requestBean = null;
		Gson gson = new Gson();
		
		HttpUtil httpUtil = null;	
		boolean successCall = false;
		int counter = 0;
		String token = null, cookies = null;
		
		try{
			System.out.println("queryEInvoice request["+gson.toJson(bean)+"]");
			requestBean = new MeltavanBean();
			requestBean.setInterfaceCode(CommonConstant.INTERFACE_INVOICE_INQUIRY);
			// The inquiry bean is serialized and encoded the same way as a submission; only the
			// interface code differs.
			requestBean.setContent(MyUtil.getEncodedString(gson.toJson(bean)));	
			
			 //Get Token
			httpResponseBean = getTokenBean(bean.getEntity());
			  // The login reply's content is the token and its cookies accompany the post.
			  token = httpResponseBean.getContent();
			  cookies = httpResponseBean.getCookies();
				
			  
			httpUtil = new HttpUtil();
			
			// With HTTP_RETRY_MAX at 1 this posts once; a null reply or a status other than
			// 200/202 ends the loop with successCall false.
			while (successCall == false && counter < HTTP_RETRY_MAX) {		
				httpResponseBean = httpUtil.post(PropBean.getSystemApiURL() + URL_INVOICE, gson.toJson(requestBean),token,cookies);								
				
				if (httpResponseBean == null || (httpResponseBean.getHttpResponseCode() != 200 && httpResponseBean.getHttpResponseCode() != 202)) {
					successCall = false;
				}else{
					successCall = true;
				}
				counter++;
			}
			
			if (httpResponseBean != null) {
				// Parsing depends on the return code, not on successCall, so a non-200/202 reply
				// with a success return code is still parsed; every other case returns null.
				if(httpResponseBean.getReturnCode().equalsIgnoreCase(CommonConstant.RETURN_CODE_SUCCESS)  ) {
					inquiryResponseBean = gson.fromJson(MyUtil.getDecodedString(httpResponseBean.getContent()), InvoiceInquiryResponseBean.class);
				}
			}			
			
			System.out.println("queryEInvoice httpResponseBean["+gson.toJson(httpResponseBean)+"]");
			System.out.println("queryEInvoice response["+gson.toJson(inquiryResponseBean)+"]");
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
		
		return inquiryResponseBean;
	}
		
	/**
	 * Cancel Invoice by Invoice ID
	 * @param bean
	 * @return
	 * @throws Exception
	 */
	public InvoiceCancelResponseBean cancelEInvoice(InvoiceCancelRequestBean bean) throws Exception {
		InvoiceCancelResponseBean cancelResponseBean = null;
		MeltavanBean httpResponseBean = null;		
		MeltavanBean requestBean = null;
		Gson gson = new Gson();
		
		HttpUtil httpUtil = null;	
		boolean successCall = false;
		int counter = 0;
		String token = null, cookies = null;
		try{
			System.out.println("cancelEInvoice request["+gson.toJson(bean)+"]");
			requestBean = new MeltavanBean();
			requestBean.setInterfaceCode(CommonConstant.INTERFACE_INVOICE_CANCEL);
			// Same flow as queryEInvoice with the cancel interface code; the result is null unless
			// the reply carries a success return code.
			requestBean.setContent(MyUtil.getEncodedString(gson.toJson(bean)));							
						
			//Get Token
			httpResponseBean = getTokenBean(bean.getEntity());
			  token = httpResponseBean.getContent();
			  cookies = httpResponseBean.getCookies();
			
			httpUtil = new HttpUtil();
			
			// Posts once at the current HTTP_RETRY_MAX; successCall only decides whether the loop
			// would repeat.
			while (successCall == false && counter < HTTP_RETRY_MAX) {		
				httpResponseBean = httpUtil.post(PropBean.getSystemApiURL() + URL_INVOICE, gson.toJson(requestBean),token,cookies);								
				
				if (httpResponseBean == null || (httpResponseBean.getHttpResponseCode() != 200  && httpResponseBean.getHttpResponseCode() != 202) ) {
					successCall = false;
				}else{
					successCall = true;
				}
				counter++;
			}
			
			if (httpResponseBean != null) {
				if(httpResponseBean.getReturnCode().equalsIgnoreCase(CommonConstant.RETURN_CODE_SUCCESS) ) {
					cancelResponseBean = gson.fromJson(MyUtil.getDecodedString(httpResponseBean.getContent()), InvoiceCancelResponseBean.class);
				}
			}			
			
			System.out.println("cancelEInvoice httpResponseBean["+gson.toJson(httpResponseBean)+"]");
			System.out.println("cancelEInvoice response["+gson.toJson(cancelResponseBean)+"]");
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		return cancelResponseBean;
	}	
	
	
	/**
	 * Runs one transaction inquiry through callMi2U with a fresh login, then turns each record's
	 * escaped invalid-reason text into an InvalidReasonBean. Returns null when the call fails or
	 * its return code is not success.
	 */
	public InvoiceInquiryResponseBean queryTransaction(TransactionInquiryRequestBean bean) throws Exception {
		InvoiceInquiryResponseBean inquiryResponseBean = null;
		List<String> orderIdList = new ArrayList<String>();
		MeltavanBean httpResponseBean = null;
		
		Gson gson = new Gson();
		
		HttpUtil httpUtil = null;	
		
		try{
			System.out.println("queryTransaction request["+gson.toJson(bean)+"]");
			
			httpUtil = new HttpUtil();
		   // Query remain invalid Document ID
		    httpResponseBean = getTokenBean(bean.getEntity());
		
		    if (bean.getDocumentNum() != null){
		     //call MY108 to query all invalid document
		     //comma delimited Document ID in the same request
		     orderIdList = Arrays.asList(bean.getDocumentNum().trim().split(","));
		     // Only the whole string is trimmed, so "A1, B2" yields "A1" and " B2" with a leading
		     // space; the list is serialized in the request alongside the original string.
		     bean.setDocumentNumList(orderIdList);
		     // Both branches pass a null prior result, so callMi2U returns just this call's parsed
		     // reply.
		     inquiryResponseBean = callMi2U(bean,httpResponseBean,inquiryResponseBean,gson,httpUtil);
		    }else{
		     inquiryResponseBean = callMi2U(bean,httpResponseBean,inquiryResponseBean,gson,httpUtil);
		    }
		    
		 //Format InvalidReason json field; a failed query returns null
		 if (inquiryResponseBean != null)
		 for (RecordBean recordBean:inquiryResponseBean.getRecordList()){
          // Backslashes are removed before parsing, because the field holds escaped JSON text
          // inside the record. A record without invalid reasons keeps none.
          if (recordBean.getInvalidReasons() != null)
          recordBean.setInvalidReasonsBean(gson.fromJson(recordBean.getInvalidReasons().replace("\\", ""), InvalidReasonBean.class));
         }
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return inquiryResponseBean;
	}
 	
	/**
	 * Query Transaction MI2U
	 * @param bean
	 * @param httpResponseBean
	 * @param inquiryResponseBean
	 * @param gson
	 * @param httpUtil
	 * @return
	 * @throws Exception
	 */
	private InvoiceInquiryResponseBean callMi2U(TransactionInquiryRequestBean bean, MeltavanBean httpResponseBean,InvoiceInquiryResponseBean inquiryResponseBean,Gson gson, HttpUtil httpUtil) throws Exception{
	
		InvoiceInquiryResponseBean inquirySubResponseBean = null;	
		MeltavanBean requestBean = null;	
		boolean successCall = false;
		int counter = 0;

		try{
			requestBean = new MeltavanBean();
			requestBean.setInterfaceCode(CommonConstant.INTERFACE_TRANSACTION_INQUIRY);
			// The transaction inquiry bean, including any document number list, is sent as encoded
			// JSON.
			requestBean.setContent(MyUtil.getEncodedString(gson.toJson(bean)));					
			
	
			while (successCall == false && counter < HTTP_RETRY_MAX) {	
				// Logs the base URL and the request, whose content is still in encoded form.
				System.out.println(PropBean.getSystemApiURL());
				System.out.println(gson.toJson(requestBean));
				// The passed httpResponseBean is the login reply: its content is the token and its
				// cookies go with the post; the variable is then replaced by the API reply.
				httpResponseBean = httpUtil.post(PropBean.getSystemApiURL() + URL_INVOICE, gson.toJson(requestBean),httpResponseBean.getContent(),httpResponseBean.getCookies());								
				
			    if (httpResponseBean == null || (httpResponseBean.getHttpResponseCode() != 200 && httpResponseBean.getHttpResponseCode() != 202) ) { 
					successCall = false;
				}else{
					successCall = true;
				}
				counter++;
			}
			
			if (httpResponseBean != null) {
				// A failed call has no return code, and the result stays as it was.
				if (CommonConstant.RETURN_CODE_SUCCESS.equalsIgnoreCase(httpResponseBean.getReturnCode()) ) {

					// With no prior result the reply becomes the result; otherwise its records are
					// appended and its totalSize added, so a prior 10 plus 5 new gives 15.
					if (inquiryResponseBean == null) {
						inquiryResponseBean = gson.fromJson(MyUtil.getDecodedString(httpResponseBean.getContent()), InvoiceInquiryResponseBean.class);
					} else {
						inquirySubResponseBean = gson.fromJson(MyUtil.getDecodedString(httpResponseBean.getContent()), InvoiceInquiryResponseBean.class);
						inquiryResponseBean.getRecordList().addAll(inquirySubResponseBean.getRecordList());
						inquiryResponseBean.getPage().setTotalSize(inquiryResponseBean.getPage().getTotalSize() + inquirySubResponseBean.getPage().getTotalSize());
					}
				}
			}	
			
			
		} catch (Exception e) {
			throw e;
		}
		return inquiryResponseBean;
	}
	
	/**
	 * Query all transactions by date, page by page, and print the collected document numbers
	 * @param bean
	 * @return the response of the last page queried
	 * @throws Exception
	 */
	
	public InvoiceInquiryResponseBean queryAllTransactionByDate(TransactionInquiryRequestBean bean) throws Exception {
		InvoiceInquiryResponseBean inquiryResponseBean = null;
		MeltavanBean httpResponseBean = null;
		MeltavanBean requestBean = null;
		
		Gson gson = new Gson();
		
		HttpUtil httpUtil = null;	
		
		boolean successCall = false;
		int counter = 0;
		String token = null, cookies = null;
		int totalPage = 0;
		int currentPage = 1;
		List<String> orderIdList = new ArrayList<String>();
		try{
			
			System.out.println("queryTransaction request["+gson.toJson(bean)+"]");
			   
		    httpUtil = new HttpUtil();
			
			//Get Token
			httpResponseBean = getTokenBean(bean.getEntity());
		    // One login serves every page request of the loop below.
		    token = httpResponseBean.getContent();
			cookies = httpResponseBean.getCookies();
			
			httpResponseBean = null;
			successCall = false;
			 counter = 0;
			 
			 while (totalPage == 0 || currentPage <= totalPage) {	
				// Per-page state is cleared so a failed page does not reuse the previous page's
				// reply or result.
				inquiryResponseBean = null;
				httpResponseBean = null;
				successCall = false;
				counter = 0;	
				
				//Set PageNo
				bean.setPageNo(currentPage++);
				
				//Prepare Message
				requestBean = new MeltavanBean();
				// The page number was set on the bean just before, so each serialized request asks
				// for its own page.
				requestBean.setInterfaceCode(CommonConstant.INTERFACE_TRANSACTION_INQUIRY);
				requestBean.setContent(MyUtil.getEncodedString(gson.toJson(bean)));	

			   while (successCall == false && counter < HTTP_RETRY_MAX) {	
			    httpResponseBean = httpUtil.post(PropBean.getSystemApiURL() + URL_INVOICE, gson.toJson(requestBean),token,cookies);								
			    
			    if(httpResponseBean == null || (httpResponseBean.getHttpResponseCode() != 200 && httpResponseBean.getHttpResponseCode() != 202) ){   
			     successCall = false;
			    }else{
			     successCall = true;
			    }
			    counter++;
			   }
			   
				if (httpResponseBean != null) {
				 // A failed page has no return code and leaves inquiryResponseBean null.
				 if (CommonConstant.RETURN_CODE_SUCCESS.equalsIgnoreCase(httpResponseBean.getReturnCode()) ) {
				  inquiryResponseBean = gson.fromJson(MyUtil.getDecodedString(httpResponseBean.getContent()), InvoiceInquiryResponseBean.class);
				  
				  //Append order id to List
				  for (RecordBean recordBean:inquiryResponseBean.getRecordList()){				 
				   // Document numbers from every successful page are gathered here, while only the
				   // last page's bean is returned.
				   orderIdList.add(recordBean.getDocumentNum());
				  } 
				 }
				}	
			
				// Only the first page sets the page count: totalSize / pageSize rounded up, and at
				// least 1. With totalSize 45 and pageSize 20 that is 3, so pages 1 to 3 are
				// requested. A failed first page counts as the only page; a failed later page is
				// skipped.
				if (totalPage == 0) 
					totalPage = (inquiryResponseBean == null ? 1 : (inquiryResponseBean.getPage().getTotalSize() - 1) / inquiryResponseBean.getPage().getPageSize() + 1);

				// currentPage was advanced when the page number was set, so this prints the next
				// page to request. With totalSize 0 the page count is (0 - 1) / pageSize + 1 = 0 +
				// 1 = 1, because Java integer division truncates toward zero.
				System.out.println("totalPage["+totalPage+"]. currentPage["+currentPage+"]. RecordList["+(inquiryResponseBean == null ? null : inquiryResponseBean.getRecordList().size())+"]");		
			 }
			 
		  
		 // Duplicates across pages are removed and the numbers sorted; the list is only printed,
		 // not returned.
		 orderIdList = orderIdList.stream().distinct().collect(Collectors.toList());
		 Collections.sort(orderIdList);
		    
		 System.out.println(gson.toJson(orderIdList));
		    
		    
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
		// The last page's result, which is null when that page failed.
		return inquiryResponseBean;
	}
}
