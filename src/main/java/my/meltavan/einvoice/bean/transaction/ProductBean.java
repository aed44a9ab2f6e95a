/*
 * Gson mapping of one invoice line, sent under the field names in the annotations. The line code
 * is kept only for the TAX_DOC tables. The tax figures are set by the caller; nothing here
 * computes or checks them.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * One invoice line. docLineCode is transient: it keys the line in the TAX_DOC tables only.
 */
public class ProductBean {

    private transient String docLineCode;

    @SerializedName("productCode")
    private String productCode;

    /**
     * Serialized as a JSON number. The example uses CommonConstant.CLASSIFICATION_REF_NO_OTHERS.
     */
    @SerializedName("classificationRefNo")
    private int classificationRefNo;

    @SerializedName("productName")
    private String productName;

    @SerializedName("unitPrice")
    private double unitPrice;

    /**
     * A double, so fractional quantities are accepted. The example sends 2.
     */
    @SerializedName("quantity")
    private double quantity;

    /**
     * A primitive, so it defaults to 0.0 and is still written to the JSON when never set.
     */
    @SerializedName("totalDiscountAmount")
    private double totalDiscountAmount;

    /**
     * In the example it equals unitPrice x quantity: 25 x 2 = 50.
     */
    @SerializedName("subtotal")
    private double subtotal;

    /**
     * In the example it equals subtotal, 50, because no discount is applied.
     */
    @SerializedName("totalExcludingTax")
    private double totalExcludingTax;

    /**
     * Sent as "taxTotal" even though the field is named taxTotalBean. The example shares this
     * object with the document-level total.
     */
    @SerializedName("taxTotal")
    private TaxTotalBean taxTotalBean;

    public String getDocLineCode() {
        return docLineCode;
    }

    public void setDocLineCode(String docLineCode) {
        this.docLineCode = docLineCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getClassificationRefNo() {
        return classificationRefNo;
    }

    public void setClassificationRefNo(int classificationRefNo) {
        this.classificationRefNo = classificationRefNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public void setTotalDiscountAmount(double totalDiscountAmount) {
        this.totalDiscountAmount = totalDiscountAmount;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getTotalExcludingTax() {
        return totalExcludingTax;
    }

    public void setTotalExcludingTax(double totalExcludingTax) {
        this.totalExcludingTax = totalExcludingTax;
    }

    public TaxTotalBean getTaxTotalBean() {
        return taxTotalBean;
    }

    public void setTaxTotalBean(TaxTotalBean taxTotalBean) {
        this.taxTotalBean = taxTotalBean;
    }
}
