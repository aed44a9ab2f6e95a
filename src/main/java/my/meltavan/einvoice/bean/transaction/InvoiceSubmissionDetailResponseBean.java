/*
 * Gson target for a submission's outcome, with its documents split into an accepted list and a
 * rejected list.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceSubmissionDetailResponseBean {

    /**
     * The key is submissionUID with a capital UID, while the inquiry request uses submissionUid.
     * Gson matches keys case-sensitively, so the two spellings cannot be swapped.
     */
    @SerializedName("submissionUID")
    private String submissionUid;

    /**
     * Each list is null when its key is absent from the JSON, so check it before iterating.
     */
    @SerializedName("acceptedDocuments")
    private List<AcceptedDocumentBean> acceptedDocumentList;

    @SerializedName("rejectedDocuments")
    private List<RejectedDocumentBean> rejectedDocumentList;

    public String getSubmissionUid() {
        return submissionUid;
    }

    public void setSubmissionUid(String submissionUid) {
        this.submissionUid = submissionUid;
    }

    public List<AcceptedDocumentBean> getAcceptedDocumentList() {
        return acceptedDocumentList;
    }

    public void setAcceptedDocumentList(List<AcceptedDocumentBean> acceptedDocumentList) {
        this.acceptedDocumentList = acceptedDocumentList;
    }

    public List<RejectedDocumentBean> getRejectedDocumentList() {
        return rejectedDocumentList;
    }

    public void setRejectedDocumentList(List<RejectedDocumentBean> rejectedDocumentList) {
        this.rejectedDocumentList = rejectedDocumentList;
    }
}
