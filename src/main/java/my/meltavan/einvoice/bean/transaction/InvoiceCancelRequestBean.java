/*
 * Gson mapping of a cancel request. Only the uuid, status and reason are written to the JSON.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Cancel request. entity is transient: it chooses the login and is not sent.
 */
public class InvoiceCancelRequestBean {

    @SerializedName("invoiceUuid")
    private String invoiceUuid;

    /**
     * The example sets this to CommonConstant.INVOICE_CANCEL_STATUS.
     */
    @SerializedName("status")
    private String status;

    /**
     * The example sets this to CommonConstant.CANCEL_CODE_WRONG_INVOICE.
     */
    @SerializedName("reason")
    private String reason;

    /**
     * Transient, so Gson neither writes nor reads it. It stays null unless set in code.
     */
    private transient String entity;

    public String getInvoiceUuid() {
        return invoiceUuid;
    }

    public void setInvoiceUuid(String invoiceUuid) {
        this.invoiceUuid = invoiceUuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
