/*
 * Gson mapping of the reply to a cancel: the uuid sent and the status the gateway now reports.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Cancel reply: the invoice and its new status.
 */
public class InvoiceCancelResponseBean {

    @SerializedName("invoiceUuid")
    private String invoiceUuid;

    @SerializedName("status")
    private String status;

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
}
