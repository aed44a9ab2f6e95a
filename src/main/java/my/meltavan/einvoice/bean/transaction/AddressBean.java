/*
 * Gson mapping of a postal address. Every field is an optional string, and Gson leaves null fields
 * out of the JSON it writes.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * An address of a supplier or buyer.
 */
public class AddressBean {

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("address3")
    private String address3;

    @SerializedName("postal")
    private String postal;

    @SerializedName("city")
    private String city;

    /**
     * Holds the code returned by AddressUtil.geteInvoiceStateCodeByState, not the state name.
     */
    @SerializedName("state")
    private String state;

    /**
     * The example fills this from AddressUtil.getCountryByCountryCode, not from a literal.
     */
    @SerializedName("country")
    private String country;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
