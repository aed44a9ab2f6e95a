/*
 * Runs one e-invoice through its whole life against an in-memory H2 database in DB2 mode. It loads
 * the schema, seeds the key counter and one sale row, then builds a one-line invoice and submits
 * it through TransactionService. It stamps the sale row with the document code, then reads back
 * the uuid that submission recorded. That uuid drives the later query and cancel, so those steps
 * only work after the submission and uuid lookup succeed. Inquiry by invoice number and by issue
 * date run in between, and each result is printed as Gson JSON.
 */
import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import my.meltavan.einvoice.bean.PropBean;
import my.meltavan.einvoice.bean.transaction.AddressBean;
import my.meltavan.einvoice.bean.transaction.BuyerBean;
import my.meltavan.einvoice.bean.transaction.InvoiceCancelRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceInquiryRequestBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.ProductBean;
import my.meltavan.einvoice.bean.transaction.RegistrationBean;
import my.meltavan.einvoice.bean.transaction.SupplierBean;
import my.meltavan.einvoice.bean.transaction.TaxSubTotalBean;
import my.meltavan.einvoice.bean.transaction.TaxTotalBean;
import my.meltavan.einvoice.bean.transaction.TransactionInquiryRequestBean;
import my.meltavan.einvoice.constant.CommonConstant;
import my.meltavan.einvoice.dao.TaxDocDao;
import my.meltavan.einvoice.dao.TransactionDao;
import my.meltavan.einvoice.service.TransactionService;
import my.meltavan.einvoice.util.AddressUtil;
import my.meltavan.einvoice.util.KeyUtil;
import my.meltavan.einvoice.util.MyUtil;

/**
 * The caller's side: store and submit one invoice of entity C, stamp the sale with it, then
 * query, inquire and cancel it. Run it with: bash example/run.sh
 */
public class InvoiceExample {

    /**
     * Everything runs on one connection. The database URL is an H2 in-memory one, so the schema
     * and rows last only while a connection to it stays open; closing the try block discards them.
     */
    public static void main(String[] args) throws Exception {
        Gson gson = new Gson();
        TransactionService service = new TransactionService();
        try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:example;MODE=DB2")) {
            // Builds the tables from schema.sql on the classpath, including KEYS, which the key
            // lookup and the DAOs read and write.
            conn.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");
            // SALES is not part of the schema, so it is made here. TAX_DOC_CODE stays null until
            // the sale is stamped below.
            conn.createStatement().execute("CREATE TABLE SALES (ORDER_ID VARCHAR(30), TAX_DOC_CODE VARCHAR(30))");
            // Seeds the TAX_DOC_SUMMARY counter at 1. KeyUtil returns the stored count and
            // advances it, and the tests show it throws if the table has no row in KEYS.
            try (PreparedStatement ps = conn.prepareStatement("INSERT INTO KEYS (TABLE_NAME, KEY_COUNT) VALUES (?, ?)")) {
                ps.setString(1, "TAX_DOC_SUMMARY");
                ps.setInt(2, 1);
                ps.executeUpdate();
            }
            // The order id plays three parts: it keys the SALES row, it is sent as the invoice
            // number, and it later finds the uuid and the transaction record.
            String invoiceNo = "SO-1001";
            try (PreparedStatement ps = conn.prepareStatement("INSERT INTO SALES (ORDER_ID) VALUES (?)")) {
                ps.setString(1, invoiceNo);
                ps.executeUpdate();
            }

            // The prefix comes from PropBean and the number from the counter. With the seed of 1,
            // the key is 1 and KEYS moves on to 2.
            String docCode = PropBean.getCoswayPrefixDocCode() + new KeyUtil().getKeyByTableName(conn, "TAX_DOC_SUMMARY");
            // The issue time is converted to UTC once. Its date, time and month fields below all
            // come from this one value, so they agree.
            LocalDateTime issued = MyUtil.getUTCDateTime(LocalDateTime.now());
            InvoiceSubmissionRequestBean invoice = invoice(docCode, invoiceNo, issued);

            System.out.println("SUBMITTED " + gson.toJson(service.submitEInvoice(conn, invoice, true)));
            // Prints true when a SALES row with this order id received the doc code, and false
            // when no row matched.
            System.out.println("SALE STAMPED " + new TransactionDao().updateTransactionTable(conn, "SALES", invoiceNo, docCode));
            // Reads the uuid recorded for this invoice number during submission. It is null for a
            // number that was never recorded.
            String uuid = new TaxDocDao().getOriginalUuid(conn, invoiceNo);
            System.out.println("UUID " + uuid);

            InvoiceInquiryRequestBean query = new InvoiceInquiryRequestBean();
            query.setInvoiceUuid(uuid);
            System.out.println("QUERIED " + gson.toJson(service.queryEInvoice(query)));

            TransactionInquiryRequestBean byNumber = new TransactionInquiryRequestBean();
            byNumber.setDocumentNum(invoiceNo);
            // get(0) needs at least one record in the reply; an empty list throws
            // IndexOutOfBoundsException. Only the parsed validation result is printed.
            System.out.println("BY NUMBER " + gson.toJson(service.queryTransaction(byNumber).getRecordList().get(0).getInvalidReasonsBean()));

            TransactionInquiryRequestBean byDate = new TransactionInquiryRequestBean();
            // From and To are the same date, so the range covers just the day the invoice was
            // issued.
            byDate.setIssuedDateFrom(invoice.getOrderDate());
            byDate.setIssuedDateTo(invoice.getOrderDate());
            System.out.println("BY DATE (last page) " + gson.toJson(service.queryAllTransactionByDate(byDate)));

            InvoiceCancelRequestBean cancel = new InvoiceCancelRequestBean();
            cancel.setInvoiceUuid(uuid);
            // The cancel request's entity is never set, so it stays null.
            cancel.setStatus(CommonConstant.INVOICE_CANCEL_STATUS);
            cancel.setReason(CommonConstant.CANCEL_CODE_WRONG_INVOICE);
            System.out.println("CANCELLED " + gson.toJson(service.cancelEInvoice(cancel)));
        }
    }

    /** One line of 2 x 25.00 with 6% service tax, sold to the general public in Penang. */
    private static InvoiceSubmissionRequestBean invoice(String docCode, String invoiceNo, LocalDateTime issued) throws Exception {
        // Worked figures for the line: 2 x 25.00 = 50.00 net, and 6% of 50.00 = 3.00 tax.
        TaxSubTotalBean serviceTax = new TaxSubTotalBean();
        serviceTax.setTaxType(CommonConstant.TAX_TYPE_SERVICE);
        serviceTax.setPercent(6);
        serviceTax.setNetAmount(50);
        serviceTax.setTax(3);
        List<TaxSubTotalBean> taxes = new ArrayList<TaxSubTotalBean>();
        taxes.add(serviceTax);
        // This one TaxTotalBean is attached both to the line and to the whole document. With a
        // single line, the document tax equals the line tax.
        TaxTotalBean taxTotal = new TaxTotalBean();
        taxTotal.setTotalTaxAmount(3);
        taxTotal.setTaxSubTotalList(taxes);

        ProductBean line = new ProductBean();
        // Built from a prefix, the doc code and the line number "-1". It is transient, so it is
        // never sent.
        line.setDocLineCode(PropBean.getCoswayPrefixDocLineCode() + docCode + "-1");
        line.setProductCode("P2001");
        line.setClassificationRefNo(CommonConstant.CLASSIFICATION_REF_NO_OTHERS);
        line.setProductName("Herbal tea 250g");
        line.setUnitPrice(25);
        line.setQuantity(2);
        // No discount is set, so subtotal and total excluding tax are both 50.
        line.setSubtotal(50);
        line.setTotalExcludingTax(50);
        line.setTaxTotalBean(taxTotal);
        List<ProductBean> lines = new ArrayList<ProductBean>();
        lines.add(line);

        AddressBean supplierAddress = new AddressBean();
        supplierAddress.setAddress1("1 Jalan Ampang");
        supplierAddress.setPostal("50450");
        supplierAddress.setCity("Kuala Lumpur");
        // The state is stored as the e-invoice code that AddressUtil maps the state name to, not
        // as the name itself.
        supplierAddress.setState(AddressUtil.geteInvoiceStateCodeByState("W.P. Kuala Lumpur"));
        supplierAddress.setCountry(AddressUtil.getCountryByCountryCode(CommonConstant.COUNTRY_CODE_MALAYSIA));
        RegistrationBean supplierRegistration = new RegistrationBean();
        supplierRegistration.setTin("C2584563200");
        supplierRegistration.setRegSchemeId(CommonConstant.ID_TYPE_BRN);
        supplierRegistration.setRegNo("201901234567");
        SupplierBean supplier = new SupplierBean();
        supplier.setSuppierCode(PropBean.getCoswaySupplierCode());
        supplier.setName("Meltavan Trading Sdn Bhd");
        supplier.setAddressBean(supplierAddress);
        supplier.setMsic("46391");
        supplier.setRegistrationBean(supplierRegistration);

        // Only city and state are set; the buyer's other address fields stay null.
        AddressBean buyerAddress = new AddressBean();
        buyerAddress.setCity("George Town");
        buyerAddress.setState(AddressUtil.geteInvoiceStateCodeByState("Pulau Pinang"));
        RegistrationBean buyerRegistration = new RegistrationBean();
        // The general-public TIN goes with the default buyer name and carries no registration
        // number.
        buyerRegistration.setTin(CommonConstant.TIN_GENERAL_PUBLIC);
        BuyerBean buyer = new BuyerBean();
        buyer.setBuyerCode(PropBean.getCoswayPrefixBuyerCode() + "0001");
        buyer.setName(CommonConstant.BUYER_NAME_DEFAULT);
        buyer.setAddressBean(buyerAddress);
        buyer.setRegistrationBean(buyerRegistration);

        InvoiceSubmissionRequestBean invoice = new InvoiceSubmissionRequestBean();
        invoice.setDocCode(docCode);
        invoice.setOrderId(invoiceNo);
        invoice.setEntity(CommonConstant.ENTITY_COSWAY);
        invoice.setStatus(CommonConstant.TAX_DOC_STATUS_PENDING);
        // The data month is formatted from the issue time and parsed to an int. The formatter must
        // produce digits only, or parseInt throws NumberFormatException.
        invoice.setDataMonth(Integer.parseInt(issued.format(CommonConstant.FORMATTER_DATETIME_DATA_MONTH)));
        invoice.setIssueMode(CommonConstant.ISSUE_MODE_EINVOICE_YES);
        invoice.setOrderDate(issued.format(CommonConstant.FORMATTER_DATETIME_DATE));
        invoice.setOrderTime(issued.format(CommonConstant.FORMATTER_DATETIME_TIME));
        invoice.setOrderTypeCode(CommonConstant.INVOICE_TYPE_CODE_INVOICE);
        invoice.setCurrencyCode(CommonConstant.CURRENCY_CODE_MALAYSIA_RINGGIT);
        invoice.setTotalExcludingTax(50);
        // 50 net + 3 tax = 53. The payable amount equals this because no discount or rounding
        // applies.
        invoice.setTotalIncludingTax(53);
        invoice.setTotalPayableAmount(53);
        invoice.setSupplierBean(supplier);
        invoice.setBuyerBean(buyer);
        invoice.setProductList(lines);
        invoice.setTaxTotalBean(taxTotal);
        invoice.setBusinessSystem(CommonConstant.BUSINESS_SYSTEM_SALES);
        return invoice;
    }
}
