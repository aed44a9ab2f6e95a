/*
 * Carries the supplier party of a transaction between Java objects and JSON through Gson, which
 * reads and writes the fields by reflection rather than through the accessors. Address and
 * registration are nested beans written as JSON objects, and the two transient fields live only in
 * memory. No accessor validates, so any field may be null.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

public class SupplierBean {
    /**
     * Written as a nested object under "supplierAddress"; if that key is absent on input the field
     * stays null.
     */
    @SerializedName("supplierAddress")
    private AddressBean addressBean;
    @SerializedName("supplierBusinessActivityDescription")
    private String businessActivityDescription;
    @SerializedName("supplierContactNumber")
    private String contactNumber;
    @SerializedName("supplierEmail")
    private String email;
    /**
     * Gson accepts either "supplierIndustryCode" or "Msic" when reading but always writes
     * "supplierIndustryCode", so input keyed "Msic" is re-emitted under the other name.
     */
    @SerializedName(value = "supplierIndustryCode",alternate = "Msic")
    private String msic;
    @SerializedName("supplierName")
    private String name;
    @SerializedName("supplierRegistration")
    private RegistrationBean registrationBean;
    /**
     * The JSON key comes from the annotation, so renaming the field leaves the wire format
     * unchanged.
     */
    @SerializedName("authorisationNumberforCertifiedExporter")
    private String authorisationNumberforCertifiedExporter;

    /**
     * Gson skips transient fields, so this and entity below are never read from or written to JSON
     * and must be set through their setters.
     */
    private transient String suppierCode;
    private transient String entity;

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public String getBusinessActivityDescription() {
        return businessActivityDescription;
    }

    public void setBusinessActivityDescription(String businessActivityDescription) {
        this.businessActivityDescription = businessActivityDescription;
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

    public String getMsic() {
        return msic;
    }

    public void setMsic(String msic) {
        this.msic = msic;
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

    public String getAuthorisationNumberforCertifiedExporter() {
        return authorisationNumberforCertifiedExporter;
    }

    public void setAuthorisationNumberforCertifiedExporter(String authorisationNumberforCertifiedExporter) {
        this.authorisationNumberforCertifiedExporter = authorisationNumberforCertifiedExporter;
    }

    public String getSuppierCode() {
        return suppierCode;
    }

    public void setSuppierCode(String suppierCode) {
        this.suppierCode = suppierCode;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
