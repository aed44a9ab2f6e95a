package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Transaction inquiry request: the invoice inquiry fields and the document numbers to inquire.
 */
public class TransactionInquiryRequestBean extends InvoiceInquiryRequestBean {

    /**
     * This holds several numbers. The single documentNum and the issued-date range come from
     * InvoiceInquiryRequestBean.
     */
    @SerializedName("documentNumList")
    private List<String> documentNumList;

    public List<String> getDocumentNumList() {
        return documentNumList;
    }

    public void setDocumentNumList(List<String> documentNumList) {
        this.documentNumList = documentNumList;
    }
}
