/*
 * Tests the tax document DAOs, the transaction DAO and KeyUtil against one shared database. That
 * database is opened once, and one invoice is submitted before any test runs. The read tests look
 * up that invoice's stored rows and uuid. Most tests wrap the connection with the tracking
 * fixture, which collects every statement prepared through it, and then check the exact count and
 * that each one was closed.
 */
package my.meltavan.einvoice;

import static my.meltavan.einvoice.GatewayFixture.invoice;
import static my.meltavan.einvoice.GatewayFixture.query;
import static my.meltavan.einvoice.GatewayFixture.tracking;
import static my.meltavan.einvoice.GatewayFixture.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import my.meltavan.einvoice.bean.MeltavanBean;
import my.meltavan.einvoice.bean.transaction.AcceptedDocumentBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionDetailResponseBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.RejectedDocumentBean;
import my.meltavan.einvoice.bean.transaction.SupplierBean;
import my.meltavan.einvoice.dao.TaxDocDao;
import my.meltavan.einvoice.dao.TransactionDao;
import my.meltavan.einvoice.service.TransactionService;
import my.meltavan.einvoice.util.KeyUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DaoTest {

    /**
     * Shared by every test and closed only after all of them have run.
     */
    private static Connection conn;
    /**
     * Set once before the tests; the tests read its order id, doc code and supplier code.
     */
    private static InvoiceSubmissionRequestBean submitted;
    private static String uuid;

    @BeforeAll
    static void submitOneInvoice() throws Exception {
        conn = GatewayFixture.openDatabase();
        // The invoice number comes from the fixture's unique helper, and the date is fixed.
        submitted = invoice(unique("INV"), "2026-12-03");
        // Assumes the fixture invoice is accepted. If it is rejected, the first accepted document
        // is missing and setup fails before any test runs.
        uuid = new TransactionService().submitEInvoice(conn, submitted, true).getResponseBeanList().get(0)
                .getAcceptedDocumentList().get(0).getUuid();
    }

    @AfterAll
    static void closeDatabase() throws Exception {
        conn.close();
    }

    /**
     * Checks both the exact number of statements prepared and that each one was closed. A DAO call
     * that prepares an extra statement, or leaves one open, fails here.
     */
    private static void assertAllClosed(List<Statement> prepared, int count) throws Exception {
        assertEquals(count, prepared.size());
        for (Statement statement : prepared) {
            assertTrue(statement.isClosed());
        }
    }

    @Test
    void originalUuidIsTheOneRecordedForTheInvoiceNumber() throws Exception {
        TaxDocDao dao = new TaxDocDao();
        List<Statement> prepared = new ArrayList<Statement>();
        // Statements prepared through the tracked connection are appended to the list, so the test
        // can check them afterwards.
        Connection tracked = tracking(conn, prepared);

        assertEquals(uuid, dao.getOriginalUuid(tracked, submitted.getOrderId()));
        // An unknown invoice number returns null rather than throwing.
        assertNull(dao.getOriginalUuid(tracked, "NO-SUCH-INVOICE"));
        // Two lookups and two statements, so each lookup prepares exactly one.
        assertAllClosed(prepared, 2);
    }

    @Test
    void storedSupplierIsReadBackWithAddressAndRegistration() throws Exception {
        TaxDocDao dao = new TaxDocDao();
        List<Statement> prepared = new ArrayList<Statement>();
        Connection tracked = tracking(conn, prepared);

        // Reads back the supplier that submission stored under the fixture's supplier code.
        SupplierBean supplier = dao.getSupplierBySupplierCode(tracked, submitted.getSupplierBean().getSuppierCode());

        assertEquals("Meltavan Trading Sdn Bhd", supplier.getName());
        assertEquals("1 Jalan Ampang", supplier.getAddressBean().getAddress1());
        // The state is stored and returned as the code "14", not as a name.
        assertEquals("14", supplier.getAddressBean().getState());
        assertEquals("C2584563200", supplier.getRegistrationBean().getTin());
        assertEquals("BRN", supplier.getRegistrationBean().getRegSchemeId());
        assertEquals("46391", supplier.getMsic());
        // An unknown supplier code returns null.
        assertNull(dao.getSupplierBySupplierCode(tracked, "NO-SUCH-SUPPLIER"));
        // Two reads and two statements, so the supplier, its address and its registration come
        // back from a single statement per call.
        assertAllClosed(prepared, 2);
    }

    @Test
    void summaryUpdateAfterAFailedOneRunsOnlyItsOwnDocuments() throws Exception {
        TaxDocDao dao = new TaxDocDao();
        // initiateObjects is called before updateTaxDocSummary, and closeObjects after the last
        // update, on the same DAO.
        dao.initiateObjects();
        MeltavanBean reply = new MeltavanBean();
        reply.setReturnCode("00");
        reply.setReturnMsg("Success");
        AcceptedDocumentBean accepted = new AcceptedDocumentBean();
        accepted.setUuid(uuid);
        accepted.setInvoiceCodeNumber(submitted.getOrderId());
        // Its error list is never set, so it stays null. This is what makes the first update
        // throw.
        RejectedDocumentBean rejectedWithoutErrors = new RejectedDocumentBean();
        rejectedWithoutErrors.setInvoiceCodeNumber(submitted.getOrderId());
        InvoiceSubmissionDetailResponseBean detail = new InvoiceSubmissionDetailResponseBean();
        detail.setAcceptedDocumentList(List.of(accepted));
        detail.setRejectedDocumentList(List.of(rejectedWithoutErrors));

        // The first update throws. The second, on the same DAO with the rejected list cleared,
        // must succeed. Whatever the failed call left behind must not spoil the next one.
        assertThrows(Exception.class, () -> dao.updateTaxDocSummary(conn, List.of(detail), reply, "200", List.of(submitted)));
        detail.setRejectedDocumentList(null);
        dao.updateTaxDocSummary(conn, List.of(detail), reply, "200", List.of(submitted));
        dao.closeObjects();

        // The summary row for the doc code ends with status "A" after the successful update.
        assertEquals("A", query(conn, "SELECT STATUS FROM TAX_DOC_SUMMARY WHERE DOC_CODE = ?", submitted.getDocCode()));
    }

    @Test
    void salesTransactionIsStampedOnlyForAKnownOrder() throws Exception {
        // Plain CREATE TABLE, so this test can run only once per database.
        conn.createStatement().execute("CREATE TABLE SALES_ORDER (ORDER_ID VARCHAR(30), TAX_DOC_CODE VARCHAR(30))");
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO SALES_ORDER (ORDER_ID) VALUES (?)")) {
            ps.setString(1, "SO-1");
            ps.executeUpdate();
        }
        TransactionDao dao = new TransactionDao();
        List<Statement> prepared = new ArrayList<Statement>();
        Connection tracked = tracking(conn, prepared);

        // Returns true when a row with the order id is updated.
        assertTrue(dao.updateTransactionTable(tracked, "SALES_ORDER", "SO-1", submitted.getDocCode()));
        // An order id with no row returns false rather than throwing.
        assertFalse(dao.updateTransactionTable(tracked, "SALES_ORDER", "SO-2", submitted.getDocCode()));
        // One statement per call, and both are closed.
        assertAllClosed(prepared, 2);
        assertEquals(submitted.getDocCode(), query(conn, "SELECT TAX_DOC_CODE FROM SALES_ORDER WHERE ORDER_ID = ?", "SO-1"));
    }

    @Test
    void keysAreReservedFromTheCountBefore() throws Exception {
        // Seeds the TAX_DOC_DETAIL counter at 100.
        try (PreparedStatement ps = conn.prepareStatement("INSERT INTO KEYS (TABLE_NAME, KEY_COUNT) VALUES (?, ?)")) {
            ps.setString(1, "TAX_DOC_DETAIL");
            ps.setInt(2, 100);
            ps.executeUpdate();
        }
        KeyUtil keyUtil = new KeyUtil();

        // Reserving 5 keys returns the count before the reservation, 100, covering 100 to 104. The
        // stored count becomes 105.
        assertEquals(100, keyUtil.getKeyByTableName(conn, "TAX_DOC_DETAIL", 5));
        // A single key then returns 105, and the stored count becomes 106.
        assertEquals(105, keyUtil.getKeyByTableName(conn, "TAX_DOC_DETAIL"));
        assertEquals("106", query(conn, "SELECT KEY_COUNT FROM KEYS WHERE TABLE_NAME = ?", "TAX_DOC_DETAIL"));
        // A fresh database has no TAX_DOC_DETAIL counter row.
        try (Connection withoutKeys = GatewayFixture.openDatabase()) {
            // The lookup must fail with an exception within 10 seconds rather than wait or loop;
            // the preemptive timeout stops it if it hangs.
            assertTimeoutPreemptively(Duration.ofSeconds(10),
                    () -> assertThrows(Exception.class, () -> keyUtil.getKeyByTableName(withoutKeys, "TAX_DOC_DETAIL")));
        }
    }
}
