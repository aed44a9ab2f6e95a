/*
 * Registration identifiers for a party. Gson reads them from either the lower-camel keys or the
 * capitalized alternates and always writes them under the lower-camel key.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

public class RegistrationBean {

    @SerializedName(value = "tin", alternate = "Tin")
    private String tin;

    /**
     * Read from idType or RegSchemeId and written as idType, so the field name differs from the
     * key it produces; regNo likewise maps to idValue.
     */
    @SerializedName(value = "idType", alternate = "RegSchemeId")
    private String regSchemeId;

    @SerializedName(value = "idValue", alternate = "RegNo")
    private String regNo;

    @SerializedName(value = "sst", alternate = "Sst")
    private String sst;

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public String getRegSchemeId() {
        return regSchemeId;
    }

    public void setRegSchemeId(String regSchemeId) {
        this.regSchemeId = regSchemeId;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getSst() {
        return sst;
    }

    public void setSst(String sst) {
        this.sst = sst;
    }
}
