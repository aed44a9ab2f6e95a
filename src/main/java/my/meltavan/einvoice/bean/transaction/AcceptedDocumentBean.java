/*
 * Gson mapping of one accepted document. Its uuid is what the later queries and the cancel use,
 * and invoiceCodeNumber ties it back to the order id.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * A document the gateway accepted, with the uuid it gave the invoice.
 */
public class AcceptedDocumentBean {

    /**
     * The uuid the tests take from the first accepted document after submission.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("invoiceCodeNumber")
    private String invoiceCodeNumber;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getInvoiceCodeNumber() {
        return invoiceCodeNumber;
    }

    public void setInvoiceCodeNumber(String invoiceCodeNumber) {
        this.invoiceCodeNumber = invoiceCodeNumber;
    }
}
