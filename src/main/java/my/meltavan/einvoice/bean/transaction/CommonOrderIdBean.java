package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * The order id, sent as the invoice number "invoiceCodeNumber".
 */
public class CommonOrderIdBean {

    /**
     * The order id goes out as "invoiceCodeNumber"; the Java name and the wire name differ.
     */
    @SerializedName("invoiceCodeNumber")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
