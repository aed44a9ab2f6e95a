package my.meltavan.einvoice;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import gateway.GatewayStub;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import my.meltavan.einvoice.bean.transaction.AddressBean;
import my.meltavan.einvoice.bean.transaction.BuyerBean;
import my.meltavan.einvoice.bean.transaction.InvoiceSubmissionRequestBean;
import my.meltavan.einvoice.bean.transaction.ProductBean;
import my.meltavan.einvoice.bean.transaction.RegistrationBean;
import my.meltavan.einvoice.bean.transaction.SupplierBean;
import my.meltavan.einvoice.bean.transaction.TaxSubTotalBean;
import my.meltavan.einvoice.bean.transaction.TaxTotalBean;
import my.meltavan.einvoice.constant.CommonConstant;

/**
 * Test fixture: installs the sample settings at PropBean's fixed path, starts the gateway
 * replacement of stubs/ once per JVM, opens H2 databases in DB2 mode with the shipped schema, and
 * builds invoices. The replacement accepts the sample's clients, but E's secret has been rotated
 * on its side, so every login of entity E fails.
 */
public final class GatewayFixture {

    private static boolean started;

    private GatewayFixture() {
    }

    /** Installs the settings and starts the replacement, once. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        Path sample = Path.of("conf/service.properties");
        Path installed = Path.of("/data/meltavan/service.properties");
        Files.createDirectories(installed.getParent());
        Files.copy(sample, installed, REPLACE_EXISTING);
        Properties accepted = new Properties();
        try (Reader reader = Files.newBufferedReader(sample)) {
            accepted.load(reader);
        }
        accepted.setProperty("client.secret.E", "rotated-secret");
        GatewayStub.start(accepted);
        started = true;
    }

    /** A new, empty database with the schema of src/main/resources/schema.sql. */
    public static Connection openDatabase() throws IOException, SQLException {
        start();
        Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + UUID.randomUUID() + ";MODE=DB2");
        conn.createStatement().execute("RUNSCRIPT FROM 'classpath:schema.sql'");
        return conn;
    }

    /** A number no other test uses, so that invoices kept by the replacement never clash. */
    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A valid invoice of entity C: one line of 2 x 50.00 with 8% sales tax, issued on issueDate. */
    public static InvoiceSubmissionRequestBean invoice(String docCode, String invoiceNo, String supplierCode, String buyerCode, String issueDate) {
        ProductBean line = new ProductBean();
        line.setDocLineCode(docCode + "-1");
        line.setProductCode("P1001");
        line.setClassificationRefNo(CommonConstant.CLASSIFICATION_REF_NO_OTHERS);
        line.setProductName("Vitamin C 500mg");
        line.setUnitPrice(50);
        line.setQuantity(2);
        line.setSubtotal(100);
        line.setTotalExcludingTax(100);
        line.setTaxTotalBean(salesTax());
        List<ProductBean> lines = new ArrayList<ProductBean>();
        lines.add(line);

        SupplierBean supplier = new SupplierBean();
        supplier.setSuppierCode(supplierCode);
        supplier.setName("Meltavan Trading Sdn Bhd");
        supplier.setAddressBean(address("1 Jalan Ampang", "50450", "Kuala Lumpur", "14"));
        supplier.setContactNumber("+60321234567");
        supplier.setEmail("accounts@example.com");
        supplier.setMsic("46391");
        supplier.setBusinessActivityDescription("Wholesale of health products");
        supplier.setRegistrationBean(registration("C2584563200", CommonConstant.ID_TYPE_BRN, "201901234567", "W10-1808-32000001"));

        BuyerBean buyer = new BuyerBean();
        buyer.setBuyerCode(buyerCode);
        buyer.setShopperId("SH" + buyerCode);
        buyer.setName(CommonConstant.BUYER_NAME_DEFAULT);
        buyer.setAddressBean(address(" ", null, "George Town", "07"));
        buyer.setRegistrationBean(registration(CommonConstant.TIN_GENERAL_PUBLIC, null, "", null));

        InvoiceSubmissionRequestBean bean = new InvoiceSubmissionRequestBean();
        bean.setOrderId(invoiceNo);
        bean.setDocCode(docCode);
        bean.setEntity(CommonConstant.ENTITY_COSWAY);
        bean.setStatus(CommonConstant.TAX_DOC_STATUS_PENDING);
        bean.setDataMonth(Integer.parseInt(issueDate.substring(0, 7).replace("-", "")));
        bean.setIssueMode(CommonConstant.ISSUE_MODE_EINVOICE_YES);
        bean.setOrderDate(issueDate);
        bean.setOrderTime("02:30:00Z");
        bean.setOrderTypeCode(CommonConstant.INVOICE_TYPE_CODE_INVOICE);
        bean.setCurrencyCode(CommonConstant.CURRENCY_CODE_MALAYSIA_RINGGIT);
        bean.setTotalExcludingTax(100);
        bean.setTotalIncludingTax(108);
        bean.setTotalPayableAmount(108);
        bean.setSupplierBean(supplier);
        bean.setBuyerBean(buyer);
        bean.setProductList(lines);
        bean.setTaxTotalBean(salesTax());
        bean.setStoreCode("KL01");
        bean.setBusinessSystem(CommonConstant.BUSINESS_SYSTEM_SALES);
        return bean;
    }

    public static InvoiceSubmissionRequestBean invoice(String invoiceNo, String issueDate) {
        return invoice("D" + invoiceNo, invoiceNo, "S" + invoiceNo, "B" + invoiceNo, issueDate);
    }

    /** The first column of the first row, or null when there is none. */
    public static String query(Connection conn, String sql, String param) throws SQLException {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            ps.setString(1, param);
            try (ResultSet rs = ps.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /** Wraps conn so that every statement prepared through it is added to prepared. */
    public static Connection tracking(Connection conn, List<Statement> prepared) {
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
                (proxy, method, args) -> {
                    Object result = method.invoke(conn, args);
                    if (result instanceof Statement) {
                        prepared.add((Statement) result);
                    }
                    return result;
                });
    }

    private static TaxTotalBean salesTax() {
        TaxSubTotalBean subTotal = new TaxSubTotalBean();
        subTotal.setTaxType(CommonConstant.TAX_TYPE_SALES);
        subTotal.setPercent(8);
        subTotal.setNetAmount(100);
        subTotal.setTax(8);
        List<TaxSubTotalBean> subTotals = new ArrayList<TaxSubTotalBean>();
        subTotals.add(subTotal);
        TaxTotalBean taxTotal = new TaxTotalBean();
        taxTotal.setTotalTaxAmount(8);
        taxTotal.setTaxSubTotalList(subTotals);
        return taxTotal;
    }

    private static AddressBean address(String address1, String postal, String city, String state) {
        AddressBean address = new AddressBean();
        address.setAddress1(address1);
        address.setPostal(postal);
        address.setCity(city);
        address.setState(state);
        address.setCountry(CommonConstant.COUNTRY_MALAYSIA);
        return address;
    }

    private static RegistrationBean registration(String tin, String regSchemeId, String regNo, String sst) {
        RegistrationBean registration = new RegistrationBean();
        registration.setTin(tin);
        registration.setRegSchemeId(regSchemeId);
        registration.setRegNo(regNo);
        registration.setSst(sst);
        return registration;
    }
}
