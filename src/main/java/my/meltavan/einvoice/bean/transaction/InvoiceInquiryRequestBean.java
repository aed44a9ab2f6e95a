/*
 * Invoice inquiry filter that adds submission, supplier-name, amount-range and issued-date fields
 * to CommonInquiryRequestBean. Gson writes the inherited keys and the added keys into one JSON
 * object.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

public class InvoiceInquiryRequestBean extends CommonInquiryRequestBean {

    @SerializedName("submissionUid")
    private String submissionUid;

    @SerializedName("supplierName")
    private String supplierName;

    /**
     * Declared transient, so under Gson's default exclusion of transient fields both amount bounds
     * stay out of the JSON despite their annotations and are carried only in memory.
     */
    @SerializedName("totalAmountFrom")
    private transient double totalAmountFrom;

    @SerializedName("totalAmountTo")
    private transient double totalAmountTo;

    /**
     * The dates are plain Strings sent unchanged, so their format is whatever the caller sets.
     */
    @SerializedName("issuedDateFrom")
    private String issuedDateFrom;

    @SerializedName("issuedDateTo")
    private String issuedDateTo;

    /**
     * Transient and never serialized; a value that stays with the Java object and does not reach
     * the JSON.
     */
    private transient String entity;

    public String getSubmissionUid() {
        return submissionUid;
    }

    public void setSubmissionUid(String submissionUid) {
        this.submissionUid = submissionUid;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public double getTotalAmountFrom() {
        return totalAmountFrom;
    }

    public void setTotalAmountFrom(double totalAmountFrom) {
        this.totalAmountFrom = totalAmountFrom;
    }

    public double getTotalAmountTo() {
        return totalAmountTo;
    }

    public void setTotalAmountTo(double totalAmountTo) {
        this.totalAmountTo = totalAmountTo;
    }

    public String getIssuedDateFrom() {
        return issuedDateFrom;
    }

    public void setIssuedDateFrom(String issuedDateFrom) {
        this.issuedDateFrom = issuedDateFrom;
    }

    public String getIssuedDateTo() {
        return issuedDateTo;
    }

    public void setIssuedDateTo(String issuedDateTo) {
        this.issuedDateTo = issuedDateTo;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
