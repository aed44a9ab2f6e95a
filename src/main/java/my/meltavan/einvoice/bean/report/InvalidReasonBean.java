/*
 * Gson target for why a document was judged invalid: an overall status plus one
 * ValidationStepsBean for each entry of the validationSteps array.
 */
package my.meltavan.einvoice.bean.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvalidReasonBean {

    @SerializedName("status")
    private String status;

    /**
     * Null rather than empty when the JSON has no validationSteps key.
     */
    @SerializedName("validationSteps")
    private List<ValidationStepsBean> validationStepsList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ValidationStepsBean> getValidationStepsList() {
        return validationStepsList;
    }

    public void setValidationStepsList(List<ValidationStepsBean> validationStepsList) {
        this.validationStepsList = validationStepsList;
    }
}
