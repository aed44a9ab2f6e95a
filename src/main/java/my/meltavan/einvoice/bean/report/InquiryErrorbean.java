package my.meltavan.einvoice.bean.report;

import com.google.gson.annotations.SerializedName;

/**
 * One error: of a validation step, or of a rejected document.
 */
public class InquiryErrorbean {

    /**
     * Either field is null when the reply leaves it out, since Gson sets only the keys present.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
