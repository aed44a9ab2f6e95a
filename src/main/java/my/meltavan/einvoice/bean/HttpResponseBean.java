/*
 * Plain holder for one HTTP call's outcome. Setters fill the status code, correlation id and
 * request-quota figures, and the body is stored either as the authorization string or as a parsed
 * MeltavanBean. Nothing here validates or converts a value, so the int fields read 0 and the other
 * fields read null until they are set.
 */
package my.meltavan.einvoice.bean;

/**
 * Holds one HTTP exchange's result; the rate-limit fields and correlation id are kept separately
 * from the parsed body in meltavanBean and authorization.
 */
public class HttpResponseBean {

    private int statusCode;
    private String correlationId;
    /**
     * The quota counters read 0 until set, so a 0 here looks the same as a response that never
     * supplied them.
     */
    private int totalRequest;
    private int balanceRequest;
    /**
     * Kept as a raw string and never parsed here, so any caller that compares or orders it must
     * parse it first.
     */
    private String limitResetDatetime;
    //response content
    private String authorization;
    private MeltavanBean meltavanBean;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public int getTotalRequest() {
        return totalRequest;
    }

    public void setTotalRequest(int totalRequest) {
        this.totalRequest = totalRequest;
    }

    public int getBalanceRequest() {
        return balanceRequest;
    }

    public void setBalanceRequest(int balanceRequest) {
        this.balanceRequest = balanceRequest;
    }

    public String getLimitResetDatetime() {
        return limitResetDatetime;
    }

    public void setLimitResetDatetime(String limitResetDatetime) {
        this.limitResetDatetime = limitResetDatetime;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public MeltavanBean getMeltavanBean() {
        return meltavanBean;
    }

    public void setMeltavanBean(MeltavanBean meltavanBean) {
        this.meltavanBean = meltavanBean;
    }
}
