/*
 * Buyer block of an invoice, which Gson writes and reads under the buyer-prefixed keys in the
 * annotations, with nested address and registration objects.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

public class BuyerBean {

    /**
     * The JSON key buyerCode is read into and written from shopperId, not from the buyerCode field
     * below.
     */
    @SerializedName("buyerCode")
    private String shopperId;

    @SerializedName("buyerAddress")
    private AddressBean addressBean;

    @SerializedName("buyerContactNumber")
    private String contactNumber;

    @SerializedName("buyerEmail")
    private String email;

    @SerializedName("buyerName")
    private String name;

    /**
     * Transient, so Gson neither writes nor reads it. It lives only in memory and shares its name,
     * but not its value, with the buyerCode JSON key.
     */
    private transient String buyerCode;

    /**
     * A nested RegistrationBean, whose alternate names also accept capitalized keys when the JSON
     * is read.
     */
    @SerializedName("buyerRegistration")
    private RegistrationBean registrationBean;

    public String getShopperId() {
        return shopperId;
    }

    public void setShopperId(String shopperId) {
        this.shopperId = shopperId;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RegistrationBean getRegistrationBean() {
        return registrationBean;
    }

    public void setRegistrationBean(RegistrationBean registrationBean) {
        this.registrationBean = registrationBean;
    }

    public String getBuyerCode() {
        return buyerCode;
    }

    public void setBuyerCode(String buyerCode) {
        this.buyerCode = buyerCode;
    }
}
