/*
 * Holds a tax total and its per-category breakdown for Gson mapping; if "totalTaxAmount" is
 * missing, the primitive double stays 0.0, while a missing "taxSubTotalList" leaves the list null.
 * Nothing here checks that the total equals the sum of the subtotals.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaxTotalBean {
    @SerializedName("totalTaxAmount")
    private double totalTaxAmount;
    @SerializedName("taxSubTotalList")
    private List<TaxSubTotalBean> taxSubTotalList;

    public double getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(double totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public List<TaxSubTotalBean> getTaxSubTotalList() {
        return taxSubTotalList;
    }

    public void setTaxSubTotalList(List<TaxSubTotalBean> taxSubTotalList) {
        this.taxSubTotalList = taxSubTotalList;
    }
}
