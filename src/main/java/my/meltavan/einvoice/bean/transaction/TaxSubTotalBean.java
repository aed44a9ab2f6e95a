/*
 * Gson mapping of the tax for one tax type. All three amounts are supplied by the caller; nothing
 * here derives them.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * The tax of one tax type, for a line or for the whole document.
 */
public class TaxSubTotalBean {

    @SerializedName("taxType")
    private String taxType;

    /**
     * A plain percentage, so 6 means 6%, not 0.06.
     */
    @SerializedName("percent")
    private double percent;

    @SerializedName("netAmount")
    private double netAmount;

    /**
     * In the example: 50 net x 6 / 100 = 3.
     */
    @SerializedName("tax")
    private double tax;

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }
}
