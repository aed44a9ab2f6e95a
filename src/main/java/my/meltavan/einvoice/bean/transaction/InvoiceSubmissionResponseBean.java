/*
 * Gson mapping of a submission outcome, as handed back to the caller and printed as JSON.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The outcome of a submission, as returned to the caller.
 */
public class InvoiceSubmissionResponseBean {

    /**
     * Unlike the transient field in MeltavanBean, this one is serialized, so the HTTP code shows
     * up in the printed JSON.
     */
    @SerializedName("httpResponseCode")
    private int httpResponseCode;

    @SerializedName("returnCode")
    private String returnCode;

    @SerializedName("returnMsg")
    private String returnMsg;

    /**
     * Each detail carries accepted and rejected document lists. The tests take the uuid from the
     * first accepted document of the first detail.
     */
    @SerializedName("responseBeanList")
    private List<InvoiceSubmissionDetailResponseBean> responseBeanList;

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<InvoiceSubmissionDetailResponseBean> getResponseBeanList() {
        return responseBeanList;
    }

    public void setResponseBeanList(List<InvoiceSubmissionDetailResponseBean> responseBeanList) {
        this.responseBeanList = responseBeanList;
    }
}
