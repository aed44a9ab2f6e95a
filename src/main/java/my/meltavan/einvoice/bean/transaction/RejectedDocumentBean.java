/*
 * Gson mapping of one rejected document and its errors.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import my.meltavan.einvoice.bean.report.InquiryErrorbean;

/**
 * A document the gateway rejected, with its errors.
 */
public class RejectedDocumentBean {

    @SerializedName("invoiceCodeNumber")
    private String invoiceCodeNumber;

    /**
     * May be null when the JSON has no errors. The tests show updateTaxDocSummary throws when a
     * rejected document has no error list.
     */
    @SerializedName("errorList")
    private List<InquiryErrorbean> errorList;

    public String getInvoiceCodeNumber() {
        return invoiceCodeNumber;
    }

    public void setInvoiceCodeNumber(String invoiceCodeNumber) {
        this.invoiceCodeNumber = invoiceCodeNumber;
    }

    public List<InquiryErrorbean> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<InquiryErrorbean> errorList) {
        this.errorList = errorList;
    }
}
