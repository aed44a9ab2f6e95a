/*
 * Invoice submission payload that Gson turns into JSON, built on CommonOrderIdBean. Several fields
 * are stored under order-style names but written under invoice-style keys, so the Java name and
 * the JSON key differ for the original id, original uuid, date, time, type code and currency. The
 * payload nests the supplier, buyer, tax total and line item list. It also keeps five transient
 * fields that travel with the object in memory but never reach the JSON.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceSubmissionRequestBean extends CommonOrderIdBean {

    @SerializedName("issueMode")
    private String issueMode;

    /**
     * Written as originalInvoiceCodeNumber. Like the other String fields, default Gson leaves it
     * out of the JSON when it is null.
     */
    @SerializedName("originalInvoiceCodeNumber")
    private String originalOrderId;

    @SerializedName("originalInvoiceUuid")
    private String originalOrderUuid;

    /**
     * Date and time are kept as separate Strings and sent unchanged, so the caller alone sets
     * their format.
     */
    @SerializedName("invoiceDate")
    private String orderDate;

    @SerializedName("invoiceTime")
    private String orderTime;

    /**
     * Written as invoiceTypeCode, which is the same key CommonInquiryRequestBean uses for its type
     * filter.
     */
    @SerializedName("invoiceTypeCode")
    private String orderTypeCode;

    @SerializedName("invoiceCurrencyCode")
    private String currencyCode;

    /**
     * Held as a String rather than a number, so the JSON carries it in quotes exactly as it was
     * set.
     */
    @SerializedName("exchangeRate")
    private String exchangeRate;

    @SerializedName("k1")
    private String k1;

    @SerializedName("incoterms")
    private String incoterms;

    @SerializedName("ftaInformation")
    private String ftaInformation;

    @SerializedName("k2")
    private String k2;

    /**
     * The three totals are primitive doubles, so they are always written, as 0.0 if never set.
     * Nothing here checks that they agree with each other or with the line items.
     */
    @SerializedName("totalExcludingTax")
    private double totalExcludingTax;

    @SerializedName("totalIncludingTax")
    private double totalIncludingTax;

    @SerializedName("totalPayableAmount")
    private double totalPayableAmount;

    /**
     * Nested beans are serialized recursively, and default Gson leaves out a null one rather than
     * sending an empty object.
     */
    @SerializedName("supplier")
    private SupplierBean supplierBean;

    @SerializedName("buyer")
    private BuyerBean buyerBean;

    /**
     * Each ProductBean becomes one element of invoiceLineItemList, in list order.
     */
    @SerializedName("invoiceLineItemList")
    private List<ProductBean> productList;

    @SerializedName("taxTotal")
    private TaxTotalBean taxTotalBean;

    /**
     * The last field that is still sent; every field below it is transient.
     */
    @SerializedName("storeCode")
    private String storeCode;

    /**
     * This field and the next four are transient, so Gson skips them in both directions. They
     * survive only in the Java object, and a bean rebuilt from JSON has them null or 0.
     */
    private transient String docCode;

    private transient String entity;

    private transient String status;

    private transient int dataMonth;

    private transient String businessSystem;

    public String getIssueMode() {
        return issueMode;
    }

    public void setIssueMode(String issueMode) {
        this.issueMode = issueMode;
    }

    public String getOriginalOrderId() {
        return originalOrderId;
    }

    public void setOriginalOrderId(String originalOrderId) {
        this.originalOrderId = originalOrderId;
    }

    public String getOriginalOrderUuid() {
        return originalOrderUuid;
    }

    public void setOriginalOrderUuid(String originalOrderUuid) {
        this.originalOrderUuid = originalOrderUuid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getK1() {
        return k1;
    }

    public void setK1(String k1) {
        this.k1 = k1;
    }

    public String getIncoterms() {
        return incoterms;
    }

    public void setIncoterms(String incoterms) {
        this.incoterms = incoterms;
    }

    public String getFtaInformation() {
        return ftaInformation;
    }

    public void setFtaInformation(String ftaInformation) {
        this.ftaInformation = ftaInformation;
    }

    public String getK2() {
        return k2;
    }

    public void setK2(String k2) {
        this.k2 = k2;
    }

    public double getTotalExcludingTax() {
        return totalExcludingTax;
    }

    public void setTotalExcludingTax(double totalExcludingTax) {
        this.totalExcludingTax = totalExcludingTax;
    }

    public double getTotalIncludingTax() {
        return totalIncludingTax;
    }

    public void setTotalIncludingTax(double totalIncludingTax) {
        this.totalIncludingTax = totalIncludingTax;
    }

    public double getTotalPayableAmount() {
        return totalPayableAmount;
    }

    public void setTotalPayableAmount(double totalPayableAmount) {
        this.totalPayableAmount = totalPayableAmount;
    }

    public SupplierBean getSupplierBean() {
        return supplierBean;
    }

    public void setSupplierBean(SupplierBean supplierBean) {
        this.supplierBean = supplierBean;
    }

    public BuyerBean getBuyerBean() {
        return buyerBean;
    }

    public void setBuyerBean(BuyerBean buyerBean) {
        this.buyerBean = buyerBean;
    }

    public List<ProductBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductBean> productList) {
        this.productList = productList;
    }

    public TaxTotalBean getTaxTotalBean() {
        return taxTotalBean;
    }

    public void setTaxTotalBean(TaxTotalBean taxTotalBean) {
        this.taxTotalBean = taxTotalBean;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDataMonth() {
        return dataMonth;
    }

    public void setDataMonth(int dataMonth) {
        this.dataMonth = dataMonth;
    }

    public String getBusinessSystem() {
        return businessSystem;
    }

    public void setBusinessSystem(String businessSystem) {
        this.businessSystem = businessSystem;
    }
}
