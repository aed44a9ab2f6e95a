/*
 * Reads service settings from a fixed properties file and hands them out through static getters,
 * each of which calls getProp and then checks its key. All getters share one static Properties
 * object, so once the file yields at least one key it is not read again in that JVM. The getters
 * differ in how strict they are. The URL, client, document-version and signature getters reject a
 * missing or empty value. The ten prefix and supplier-code getters reject only a missing one. The
 * two timeout getters also parse the value as an int.
 */
package my.meltavan.einvoice.bean;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PropBean {

    /**
     * An absolute directory, so the file is found in the same place whatever working directory the
     * JVM was started from.
     */
    private static final String FILE_PATH = "/data/meltavan/";
    private static final String PROPERTIES_FILE = FILE_PATH + "service.properties";

    /**
     * Shared by every getter and every caller in the JVM; getProp fills this object in place
     * rather than replacing it.
     */
    private static Properties prop = new Properties();

    /**
     * Loads lazily only while the Properties object is empty, so a missing or empty file is
     * retried on every call. The load errors are printed and swallowed, so the getters below
     * report a missing key rather than the load failure. The stream is closed after each load.
     */
    private static Properties getProp() {
        if (prop.isEmpty()) {
            try (FileInputStream fis = new FileInputStream(PROPERTIES_FILE)) {
                prop.load(fis);
            } catch (FileNotFoundException e) {
                System.err.println(e);
            } catch (IOException e) {
                System.err.println(e);
            }
        }
        return prop;
    }

    public static String getSystemApiURL() throws Exception {
        String systemApiUrl = getProp().getProperty("system.api.url");
        // equalsIgnoreCase("") is true only for the empty string, so a line written as
        // "system.api.url=" with nothing after it is rejected just like an absent key.
        if (systemApiUrl == null || systemApiUrl.equalsIgnoreCase("")) throw new Exception("System API URL cannot be empty!");
        return systemApiUrl;
    }

    public static String getClientId(String entity) throws Exception {
        // The key is built by concatenation, so entity "X" looks up client.id.X, and a null entity
        // looks up client.id.null instead of failing.
        String clientId = getProp().getProperty("client.id." + entity);
        if (clientId == null || clientId.equalsIgnoreCase("")) throw new Exception("Client Id " + entity + " cannot be empty!");
        return clientId;
    }

    public static String getClientSecret(String entity) throws Exception {
        // Uses the same key scheme as getClientId, so an entity's id and secret are both found
        // only if both keys use the identical suffix, case included.
        String clientSecret = getProp().getProperty("client.secret." + entity);
        if (clientSecret == null || clientSecret.equalsIgnoreCase("")) throw new Exception("Client Secret " + entity + " cannot be empty!");
        return clientSecret;
    }

    public static String getApiDocVersion() throws Exception {
        String apiDocVersion = getProp().getProperty("api.doc.version");
        if (apiDocVersion == null || apiDocVersion.equalsIgnoreCase("")) throw new Exception("Api Doc Version cannot be empty!");
        return apiDocVersion;
    }

    public static String getApiDigitalSign() throws Exception {
        String apiDigitalSign = getProp().getProperty("api.digital.sign");
        if (apiDigitalSign == null || apiDigitalSign.equalsIgnoreCase("")) throw new Exception("Api Digital Sign cannot be empty!");
        return apiDigitalSign;
    }

    public static String getCoswayPrefixDocCode() throws Exception {
        String prefixDocCode = getProp().getProperty("prefix.doc.code.cosway");
        // Unlike the getters above, this rejects only null. A key that is present with an empty
        // value returns "", so an empty prefix is accepted, and all ten prefix and supplier-code
        // getters behave this way.
        if (prefixDocCode == null) throw new Exception("contoso Prefix Doc Code cannot be empty!");
        return prefixDocCode;
    }

    public static String getCoswayPrefixDocLineCode() throws Exception {
        String prefixDocLineCode = getProp().getProperty("prefix.doc.line.code.cosway");
        if (prefixDocLineCode == null) throw new Exception("contoso Prefix Doc Line Code cannot be empty!");
        return prefixDocLineCode;
    }

    public static String getCoswaySupplierCode() throws Exception {
        String supplierCode = getProp().getProperty("supplier.code.cosway");
        if (supplierCode == null) throw new Exception("contoso Supplier Code cannot be empty!");
        return supplierCode;
    }

    public static String getCoswayPrefixSupplierCode() throws Exception {
        String prefixSupplierCode = getProp().getProperty("prefix.supplier.code.cosway");
        if (prefixSupplierCode == null) throw new Exception("contoso Prefix Supplier Code cannot be empty!");
        return prefixSupplierCode;
    }

    public static String getCoswayPrefixBuyerCode() throws Exception {
        String prefixBuyerCode = getProp().getProperty("prefix.buyer.code.cosway");
        if (prefixBuyerCode == null) throw new Exception("contoso Prefix Buyer Code cannot be empty!");
        return prefixBuyerCode;
    }

    /**
     * This getter and the next four mirror the five above but read the second set of keys; only
     * the key suffix and the message text differ.
     */
    public static String geteCoswayPrefixDocCode() throws Exception {
        String prefixDocCode = getProp().getProperty("prefix.doc.code.ecosway");
        if (prefixDocCode == null) throw new Exception("eContoso Prefix Doc Code cannot be empty!");
        return prefixDocCode;
    }

    public static String geteCoswayPrefixDocLineCode() throws Exception {
        String prefixDocLineCode = getProp().getProperty("prefix.doc.line.code.ecosway");
        if (prefixDocLineCode == null) throw new Exception("eContoso Prefix Doc Line Code cannot be empty!");
        return prefixDocLineCode;
    }

    public static String geteCoswaySupplierCode() throws Exception {
        String supplierCode = getProp().getProperty("supplier.code.ecosway");
        if (supplierCode == null) throw new Exception("eContoso Supplier Code cannot be empty!");
        return supplierCode;
    }

    public static String geteCoswayPrefixSupplierCode() throws Exception {
        String prefixSupplierCode = getProp().getProperty("prefix.supplier.code.ecosway");
        if (prefixSupplierCode == null) throw new Exception("eContoso Prefix Supplier Code cannot be empty!");
        return prefixSupplierCode;
    }

    public static String geteCoswayPrefixBuyerCode() throws Exception {
        String prefixBuyerCode = getProp().getProperty("prefix.buyer.code.ecosway");
        if (prefixBuyerCode == null) throw new Exception("eContoso Prefix Buyer Code cannot be empty!");
        return prefixBuyerCode;
    }

    public static int getConnectionTimeout() throws Exception {
        String connectionTimeout = getProp().getProperty("connection.timeout");
        // An empty value passes the null check and then fails in Integer.parseInt with
        // NumberFormatException, and so does any non-numeric text. For example, "5" gives 5, but
        // "5 " fails, because Properties.load keeps trailing spaces.
        if (connectionTimeout == null) throw new Exception("connection timeout cannot be empty!");
        return Integer.parseInt(connectionTimeout);
    }

    public static int getReadTimeout() throws Exception {
        String readTimeout = getProp().getProperty("connection.read.timeout");
        // Reads the key connection.read.timeout, and its parsing and failure rules match
        // getConnectionTimeout.
        if (readTimeout == null) throw new Exception("connection read timeout cannot be empty!");
        return Integer.parseInt(readTimeout);
    }
}
