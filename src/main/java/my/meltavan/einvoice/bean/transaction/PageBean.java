/*
 * Gson mapping of the paging figures in an inquiry reply. Being ints, they read as 0 when the JSON
 * omits them.
 */
package my.meltavan.einvoice.bean.transaction;

import com.google.gson.annotations.SerializedName;

/**
 * Page figures of an inquiry reply.
 */
public class PageBean {

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    /**
     * The record count across all pages, as opposed to pageSize, the count per page.
     */
    @SerializedName("totalSize")
    private int totalSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
