/*
 * Maps the gateway's request and reply envelope to JSON through Gson field names. Gson skips
 * transient fields, so only the five annotated fields cross the wire.
 */
package my.meltavan.einvoice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The gateway's JSON envelope. content holds base64 JSON, or the token in the login reply.
 * httpResponseCode and cookies are transient: HttpUtil fills them from the HTTP reply.
 */
public class MeltavanBean {

    @SerializedName("interfaceCode")
    private String interfaceCode;

    @SerializedName("content")
    private String content;

    @SerializedName("businessSystem")
    private String businessSystem;

    /**
     * Paired with returnMsg. The tests build a successful reply as code "00" with message
     * "Success".
     */
    @SerializedName("returnCode")
    private String returnCode;

    @SerializedName("returnMsg")
    private String returnMsg;

    /**
     * Not read from the JSON, so it stays 0 after parsing until the HTTP code is set on it.
     */
    private transient int httpResponseCode;

    /**
     * Null after parsing, just like the HTTP code above.
     */
    private transient String cookies;

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBusinessSystem() {
        return businessSystem;
    }

    public void setBusinessSystem(String businessSystem) {
        this.businessSystem = businessSystem;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        this.httpResponseCode = httpResponseCode;
    }

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }
}
