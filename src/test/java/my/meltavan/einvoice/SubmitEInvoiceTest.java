package my.meltavan.einvoice;

import static my.meltavan.einvoice.GatewayFixture.invoice;
import static my.meltavan.einvoice.GatewayFixture.query;
import static my.meltavan.einvoice.GatewayFixture.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import my.meltavan.einvoice.bean.transaction.AcceptedDocumentBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionResponseBean;
import my.meltavan.einvoice.constant.CommonConstant;
import my.meltavan.einvoice.service.TransactionService;

import org.junit.jupiter.api.Test;

class SubmitEInvoiceTest {

    private static final String DATE = "2026-12-01";
    private static final String SUMMARY_COLUMN = "SELECT %s FROM TAX_DOC_SUMMARY WHERE DOC_CODE = ?";

    private final TransactionService service = new TransactionService();

    private static String summary(Connection conn, String column, String docCode) throws Exception {
        return query(conn, String.format(SUMMARY_COLUMN, column), docCode);
    }

    @Test
    void acceptedInvoicesAreStoredInAllTablesAndEachRecordsItsOwnUuid() throws Exception {
        try (Connection conn = GatewayFixture.openDatabase()) {
            InvoiceSubmissionRequestBean bean = invoice(unique("INV"), DATE);
            InvoiceSubmissionRequestBean second = invoice(unique("INV"), DATE);

            InvoiceSubmissionResponseBean response = service.submitEInvoice(conn, List.of(bean, second), true);

            assertEquals(200, response.getHttpResponseCode());
            List<AcceptedDocumentBean> accepted = response.getResponseBeanList().get(0).getAcceptedDocumentList();
            assertEquals(accepted.get(0).getUuid(), summary(conn, "API_UNIQUE_ID", bean.getDocCode()));
            assertEquals(accepted.get(1).getUuid(), summary(conn, "API_UNIQUE_ID", second.getDocCode()));
            assertEquals("A", summary(conn, "STATUS", bean.getDocCode()));
            assertEquals("A", summary(conn, "STATUS", second.getDocCode()));
            assertEquals("00 | 00", summary(conn, "API_ERROR_CODE", bean.getDocCode()));
            assertEquals("200", summary(conn, "API_HTTP_ERROR_CODE", bean.getDocCode()));
            String line = bean.getProductList().get(0).getDocLineCode();
            assertEquals(bean.getDocCode(), query(conn, "SELECT DOC_CODE FROM TAX_DOC_SUMMARY_NON_POSTING WHERE DOC_CODE = ?", bean.getDocCode()));
            assertEquals("Meltavan Trading Sdn Bhd", query(conn, "SELECT NAME FROM TAX_DOC_SUPPLIER WHERE SUPPLIER_CODE = ?", bean.getSupplierBean().getSuppierCode()));
            assertEquals("General Public", query(conn, "SELECT NAME FROM TAX_DOC_BUYER WHERE BUYER_CODE = ?", bean.getBuyerBean().getBuyerCode()));
            assertEquals(line, query(conn, "SELECT DOC_LINE_CODE FROM TAX_DOC_DETAIL WHERE DOC_CODE = ?", bean.getDocCode()));
            assertEquals("P1001", query(conn, "SELECT PROD_ID FROM TAX_DOC_DETAIL_NON_POSTING WHERE DOC_LINE_CODE = ?", line));
            assertEquals("8.00", query(conn, "SELECT TAX_AMT FROM TAX_DOC_DETAIL_TAX_TYPE_GROUP WHERE DOC_LINE_CODE = ?", line));
            assertEquals("8.00", query(conn, "SELECT TAX_AMT FROM TAX_DOC_SUMMARY_TAX_TYPE_GROUP WHERE DOC_CODE = ?", bean.getDocCode()));
        }
    }

    @Test
    void rejectedInvoiceRecordsJoinedErrorsAndStoredPartiesCountAsDuplicates() throws Exception {
        try (Connection conn = GatewayFixture.openDatabase()) {
            String invoiceNo = unique("INV");
            InvoiceSubmissionRequestBean first = invoice("D1" + invoiceNo, invoiceNo, "S" + invoiceNo, "B" + invoiceNo, DATE);
            service.submitEInvoice(conn, first, true);
            // the same number again, with no lines, for the supplier and buyer stored above
            InvoiceSubmissionRequestBean again = invoice("D2" + invoiceNo, invoiceNo, "S" + invoiceNo, "B" + invoiceNo, DATE);
            again.setProductList(new ArrayList<>());

            InvoiceSubmissionResponseBean response = service.submitEInvoice(conn, again, true);

            assertEquals(1, response.getResponseBeanList().get(0).getRejectedDocumentList().size());
            assertEquals("P", summary(conn, "STATUS", again.getDocCode()));
            assertNull(summary(conn, "API_UNIQUE_ID", again.getDocCode()));
            assertEquals("00 | DOC02 | DOC03", summary(conn, "API_ERROR_CODE", again.getDocCode()));
            assertEquals("Success | Invoice " + invoiceNo + " was already submitted | Invoice has no line items",
                    summary(conn, "API_ERROR_DESC", again.getDocCode()));
            assertEquals("1", query(conn, "SELECT COUNT(*) FROM TAX_DOC_SUPPLIER WHERE SUPPLIER_CODE = ?", "S" + invoiceNo));
        }
    }

    @Test
    void failedLoginRecordsHttpError500() throws Exception {
        try (Connection conn = GatewayFixture.openDatabase()) {
            InvoiceSubmissionRequestBean bean = invoice(unique("INV"), DATE);
            bean.setEntity(CommonConstant.ENTITY_ECOSWAY);

            InvoiceSubmissionResponseBean response = service.submitEInvoice(conn, bean, true);

            assertEquals(500, response.getHttpResponseCode());
            assertEquals("500", summary(conn, "API_HTTP_ERROR_CODE", bean.getDocCode()));
            assertEquals("P", summary(conn, "STATUS", bean.getDocCode()));
        }
    }

    @Test
    void failedInsertRollsBackTheWholeBatch() throws Exception {
        try (Connection conn = GatewayFixture.openDatabase()) {
            InvoiceSubmissionRequestBean good = invoice(unique("INV"), DATE);
            InvoiceSubmissionRequestBean broken = invoice(unique("INV"), DATE);
            broken.getProductList().get(0).setTaxTotalBean(null);
            List<InvoiceSubmissionRequestBean> batch = List.of(good, broken);

            assertThrows(Exception.class, () -> service.submitEInvoice(conn, batch, true));

            assertEquals("0", query(conn, "SELECT COUNT(*) FROM TAX_DOC_SUMMARY WHERE STATUS = ?", "P"));
            assertEquals("0", query(conn, "SELECT COUNT(*) FROM TAX_DOC_SUPPLIER WHERE SUPPLIER_CODE = ?", good.getSupplierBean().getSuppierCode()));
            assertTrue(conn.getAutoCommit());
        }
    }

    @Test
    void preSubmissionStoresDefaultsWithoutPostingAndALaterSubmitRecordsTheOutcome() throws Exception {
        try (Connection conn = GatewayFixture.openDatabase()) {
            InvoiceSubmissionRequestBean bean = invoice(unique("INV"), DATE);
            List<InvoiceSubmissionRequestBean> list = List.of(bean);

            InvoiceSubmissionResponseBean pre = service.submitEInvoice_PRE(conn, list, true);

            assertEquals(202, pre.getHttpResponseCode());
            String buyer = bean.getBuyerBean().getBuyerCode();
            assertEquals("NA", query(conn, "SELECT ADDRESS1 FROM TAX_DOC_BUYER WHERE BUYER_CODE = ?", buyer));
            assertEquals("NA", query(conn, "SELECT POSTCODE FROM TAX_DOC_BUYER WHERE BUYER_CODE = ?", buyer));
            assertEquals("NA", query(conn, "SELECT REG_NO FROM TAX_DOC_BUYER WHERE BUYER_CODE = ?", buyer));
            assertNull(summary(conn, "API_HTTP_ERROR_CODE", bean.getDocCode()));

            // not posted before, so the gateway accepts it now; only the outcome is written
            InvoiceSubmissionResponseBean response = service.submitEInvoice(conn, list);

            assertEquals(1, response.getResponseBeanList().get(0).getAcceptedDocumentList().size());
            assertEquals("A", summary(conn, "STATUS", bean.getDocCode()));
        }
    }
}
