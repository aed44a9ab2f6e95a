/*
 * Filter fields shared by inquiry requests, which Gson serializes with JSON keys equal to the
 * field names. The annotations fix each key, so renaming a Java field does not change the JSON.
 * InvoiceInquiryRequestBean extends this class, and Gson writes these inherited fields into the
 * same object as the subclass's own.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

public class CommonInquiryRequestBean {

    /**
     * Sent as a String, so any code value passes through with no check on its form.
     */
    @SerializedName("invoiceTypeCode")
    private String invoiceTypeCode;

    @SerializedName("documentNum")
    private String documentNum;

    @SerializedName("supplierTin")
    private String supplierTin;

    @SerializedName("buyerTin")
    private String buyerTin;

    @SerializedName("buyerName")
    private String buyerName;

    @SerializedName("invoiceUuid")
    private String invoiceUuid;

    /**
     * Gson's default settings leave out String fields that are null, so an unset filter is simply
     * absent from the request.
     */
    @SerializedName("invoiceStatus")
    private String invoiceStatus;

    @SerializedName("confirmStatusCode")
    private String confirmStatusCode;

    /**
     * Primitive ints cannot be null, so unlike the String filters they are always written, as 0
     * when never set; a new bean sends pageNo 0 and pageSize 0.
     */
    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public String getInvoiceTypeCode() {
        return invoiceTypeCode;
    }

    public void setInvoiceTypeCode(String invoiceTypeCode) {
        this.invoiceTypeCode = invoiceTypeCode;
    }

    public String getDocumentNum() {
        return documentNum;
    }

    public void setDocumentNum(String documentNum) {
        this.documentNum = documentNum;
    }

    public String getSupplierTin() {
        return supplierTin;
    }

    public void setSupplierTin(String supplierTin) {
        this.supplierTin = supplierTin;
    }

    public String getBuyerTin() {
        return buyerTin;
    }

    public void setBuyerTin(String buyerTin) {
        this.buyerTin = buyerTin;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getInvoiceUuid() {
        return invoiceUuid;
    }

    public void setInvoiceUuid(String invoiceUuid) {
        this.invoiceUuid = invoiceUuid;
    }

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getConfirmStatusCode() {
        return confirmStatusCode;
    }

    public void setConfirmStatusCode(String confirmStatusCode) {
        this.confirmStatusCode = confirmStatusCode;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
