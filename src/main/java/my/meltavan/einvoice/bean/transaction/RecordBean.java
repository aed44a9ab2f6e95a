/*
 * Gson mapping of one invoice in an inquiry reply. The validation result arrives as escaped JSON
 * text in invalidReasons. The parsed form is kept in a transient field that Gson does not touch.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import my.meltavan.einvoice.bean.report.InvalidReasonBean;

/**
 * One invoice of an inquiry reply. invalidReasons is the validation result as escaped JSON text;
 * invalidReasonsBean is transient and holds it once parsed.
 */
public class RecordBean {

    @SerializedName("documentNum")
    private String documentNum;

    @SerializedName("invoiceUuid")
    private String invoiceUuid;

    @SerializedName("invoiceStatus")
    private String invoiceStatus;

    /**
     * Raw JSON text, still escaped. It must be parsed before its fields can be read.
     */
    @SerializedName("invalidReasons")
    private String invalidReasons;

    /**
     * Null after Gson parsing until code sets it. The example prints this value from the
     * queryTransaction result.
     */
    private transient InvalidReasonBean invalidReasonsBean;

    public String getDocumentNum() {
        return documentNum;
    }

    public void setDocumentNum(String documentNum) {
        this.documentNum = documentNum;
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

    public String getInvalidReasons() {
        return invalidReasons;
    }

    public void setInvalidReasons(String invalidReasons) {
        this.invalidReasons = invalidReasons;
    }

    public InvalidReasonBean getInvalidReasonsBean() {
        return invalidReasonsBean;
    }

    public void setInvalidReasonsBean(InvalidReasonBean invalidReasonsBean) {
        this.invalidReasonsBean = invalidReasonsBean;
    }
}
