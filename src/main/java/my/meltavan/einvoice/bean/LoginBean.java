package my.meltavan.einvoice.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Login credentials, sent as the base64 JSON content of the "LOGIN" envelope.
 */
public class LoginBean {

    @SerializedName("username")
    private String username;

    /**
     * The JSON key is "pwd", so renaming this field leaves the wire name unchanged.
     */
    @SerializedName("pwd")
    private String pwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
