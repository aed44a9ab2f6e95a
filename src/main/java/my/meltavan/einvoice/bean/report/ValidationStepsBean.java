/*
 * Gson target for one entry of the validationSteps array, pairing a step name and status with the
 * error object parsed into InquiryErrorbean.
 */
package my.meltavan.einvoice.bean.report;

import com.google.gson.annotations.SerializedName;

public class ValidationStepsBean {

    @SerializedName("status")
    private String status;

    /**
     * Left null when the step's JSON carries no error object, so read it only after a null check.
     */
    @SerializedName("error")
    private InquiryErrorbean errorBean;

    @SerializedName("name")
    private String name;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public InquiryErrorbean getErrorBean() {
        return errorBean;
    }

    public void setErrorBean(InquiryErrorbean errorBean) {
        this.errorBean = errorBean;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
