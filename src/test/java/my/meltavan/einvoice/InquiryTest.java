package my.meltavan.einvoice;

import static my.meltavan.einvoice.GatewayFixture.invoice;
import static my.meltavan.einvoice.GatewayFixture.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.meltavan.einvoice.bean.report.InvalidReasonBean;
import my.meltavan.einvoice.bean.transaction.InvoiceCancelRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceCancelResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceInquiryRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceInquiryResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.RecordBean;
import my.meltavan.einvoice.bean.transaction.TransactionInquiryRequestBean;
import my.meltavan.einvoice.constant.CommonConstant;
import my.meltavan.einvoice.service.TransactionService;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InquiryTest {

    private static final String DATE = "2026-12-02";

    private static Connection conn;
    private final TransactionService service = new TransactionService();

    @BeforeAll
    static void openDatabase() throws Exception {
        conn = GatewayFixture.openDatabase();
    }

    @AfterAll
    static void closeDatabase() throws Exception {
        conn.close();
    }

    /** Submits the invoices and returns the uuids the gateway gave them. */
    private List<String> submit(InvoiceSubmissionRequestBean... beans) throws Exception {
        List<String> uuids = new ArrayList<String>();
        service.submitEInvoice(conn, Arrays.asList(beans), true).getResponseBeanList().get(0).getAcceptedDocumentList()
                .forEach(accepted -> uuids.add(accepted.getUuid()));
        return uuids;
    }

    private static InvoiceSubmissionRequestBean invalidInvoice(String invoiceNo) {
        InvoiceSubmissionRequestBean bean = invoice(invoiceNo, DATE);
        bean.setTotalIncludingTax(109);
        return bean;
    }

    private InvoiceInquiryResponseBean queryByUuid(String uuid) throws Exception {
        InvoiceInquiryRequestBean request = new InvoiceInquiryRequestBean();
        request.setInvoiceUuid(uuid);
        return service.queryEInvoice(request);
    }

    @Test
    void queryEInvoiceFindsTheInvoiceByUuidWithItsStatus() throws Exception {
        List<String> uuids = submit(invoice(unique("Q"), DATE), invalidInvoice(unique("Q")));

        InvoiceInquiryResponseBean valid = queryByUuid(uuids.get(0));
        InvoiceInquiryResponseBean invalid = queryByUuid(uuids.get(1));

        assertEquals(1, valid.getPage().getTotalSize());
        assertEquals(uuids.get(0), valid.getRecordList().get(0).getInvoiceUuid());
        assertEquals(CommonConstant.INVOICE_STATUS_VALID, valid.getRecordList().get(0).getInvoiceStatus());
        assertEquals(CommonConstant.INVOICE_STATUS_INVALID, invalid.getRecordList().get(0).getInvoiceStatus());
    }

    @Test
    void cancelledInvoiceShowsCancelledAndAnUnknownOneGivesNull() throws Exception {
        String uuid = submit(invoice(unique("X"), DATE)).get(0);
        InvoiceCancelRequestBean request = new InvoiceCancelRequestBean();
        request.setInvoiceUuid(uuid);
        request.setStatus(CommonConstant.INVOICE_CANCEL_STATUS);
        request.setReason(CommonConstant.CANCEL_CODE_WRONG_BUYER);

        InvoiceCancelResponseBean response = service.cancelEInvoice(request);

        assertEquals(uuid, response.getInvoiceUuid());
        assertEquals(CommonConstant.INVOICE_STATUS_CANCELLED, response.getStatus());
        assertEquals(CommonConstant.INVOICE_STATUS_CANCELLED, queryByUuid(uuid).getRecordList().get(0).getInvoiceStatus());
        request.setInvoiceUuid("no-such-uuid");
        assertNull(service.cancelEInvoice(request));
    }

    @Test
    void queryTransactionGivesEachNumberWithItsParsedInvalidReasons() throws Exception {
        String valid = unique("T");
        String invalid = unique("T");
        submit(invoice(valid, DATE), invalidInvoice(invalid), invoice(unique("T"), DATE));
        TransactionInquiryRequestBean request = new TransactionInquiryRequestBean();
        request.setDocumentNum(valid + "," + invalid);

        InvoiceInquiryResponseBean response = service.queryTransaction(request);

        assertEquals(2, response.getRecordList().size());
        RecordBean first = response.getRecordList().get(0);
        RecordBean second = response.getRecordList().get(1);
        assertEquals(valid, first.getDocumentNum());
        assertEquals("Valid", first.getInvalidReasonsBean().getStatus());
        assertEquals(invalid, second.getDocumentNum());
        InvalidReasonBean reasons = second.getInvalidReasonsBean();
        assertEquals("Invalid", reasons.getStatus());
        assertEquals("Invalid", reasons.getValidationStepsList().get(0).getStatus());
        assertEquals("TOT01", reasons.getValidationStepsList().get(0).getErrorBean().getCode());
        assertTrue(reasons.getValidationStepsList().get(0).getErrorBean().getMessage().startsWith("totalIncludingTax 109.0"));
        request.setEntity("E");
        assertNull(service.queryTransaction(request));
    }

    @Test
    void queryAllTransactionByDateRequestsEveryPageAndPrintsTheSortedNumbers() throws Exception {
        String date = "2030-07-15";
        List<String> numbers = new ArrayList<String>();
        List<InvoiceSubmissionRequestBean> beans = new ArrayList<InvoiceSubmissionRequestBean>();
        for (int i = 0; i < 5; i++) {
            numbers.add(unique("P"));
            beans.add(invoice(numbers.get(i), date));
        }
        submit(beans.toArray(new InvoiceSubmissionRequestBean[0]));
        numbers.sort(null);
        TransactionInquiryRequestBean request = new TransactionInquiryRequestBean();
        request.setIssuedDateFrom(date);
        request.setIssuedDateTo(date);
        request.setPageSize(2);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        InvoiceInquiryResponseBean last;
        try {
            System.setOut(new PrintStream(printed, true));
            last = service.queryAllTransactionByDate(request);
        } finally {
            System.setOut(out);
        }

        // 5 records of 2 a page: pages 1 to 3 are requested, the last one holding the fifth
        assertEquals(3, last.getPage().getPageNo());
        assertEquals(1, last.getRecordList().size());
        assertTrue(printed.toString().lines().anyMatch(new Gson().toJson(numbers)::equals), printed.toString());
        request.setEntity("E");
        assertNull(service.queryAllTransactionByDate(request));
    }
}
