/*
 * Gson mapping of an inquiry reply page. Any part missing from the JSON is left null.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An inquiry reply: the page figures and the records of that page.
 */
public class InvoiceInquiryResponseBean {

    @SerializedName("page")
    private PageBean page;

    /**
     * The example reads get(0) here, so it needs at least one record in the list.
     */
    @SerializedName("recordList")
    private List<RecordBean> recordList;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<RecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordBean> recordList) {
        this.recordList = recordList;
    }
}
