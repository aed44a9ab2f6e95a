package my.meltavan.einvoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;
import java.util.TimeZone;

import my.meltavan.einvoice.bean.PropBean;
import my.meltavan.einvoice.util.AddressUtil;
import my.meltavan.einvoice.util.MyUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UtilTest {

    @BeforeAll
    static void installSettings() throws Exception {
        GatewayFixture.start();
    }

    @Test
    void stateNamesMapToStateCodes() {
        assertEquals("07", AddressUtil.geteInvoiceStateCodeByState("Pulau Pinang"));
        assertEquals("15", AddressUtil.geteInvoiceStateCodeByState("W.P. Labuan"));
        assertEquals("14", AddressUtil.geteInvoiceStateCodeByState("Kuala Lumpur"));
        assertEquals("05", AddressUtil.geteInvoiceStateCodeByState("negeri sembilan"));
        assertEquals("10", AddressUtil.geteInvoiceStateCodeByState("Selangor"));
        assertEquals("11", AddressUtil.geteInvoiceStateCodeByState("Terengganu"));
        assertEquals("17", AddressUtil.geteInvoiceStateCodeByState(" "));
        assertEquals("17", AddressUtil.geteInvoiceStateCodeByState("Atlantis"));
    }

    @Test
    void numericCountryCodesMapToLetters() {
        assertEquals("MYS", AddressUtil.getCountryByCountryCode("458"));
        assertEquals("BRN", AddressUtil.getCountryByCountryCode("096"));
        assertNull(AddressUtil.getCountryByCountryCode("999"));
    }

    @Test
    void settingsAreReadAndAMissingRequiredOneIsReported() throws Exception {
        assertEquals("http://localhost:18080/", PropBean.getSystemApiURL());
        assertEquals("client-e", PropBean.getClientId("E"));
        assertEquals("CD", PropBean.getCoswayPrefixDocCode());
        assertEquals("ES0001", PropBean.geteCoswaySupplierCode());
        assertEquals(30000, PropBean.getReadTimeout());
        Exception missing = assertThrows(Exception.class, () -> PropBean.getClientSecret("Z"));
        assertEquals("Client Secret Z cannot be empty!", missing.getMessage());
    }

    @Test
    void valuesAreDefaultedEncodedAndConvertedBetweenZones() throws Exception {
        assertEquals("NA", MyUtil.getString("  ", "NA"));
        assertEquals("NA", MyUtil.getString(null, "NA"));
        assertEquals("abc", MyUtil.getString(" abc ", "NA"));
        String json = "{\"username\":\"client-c\"}";
        assertEquals("eyJ1c2VybmFtZSI6ImNsaWVudC1jIn0=", MyUtil.getEncodedString(json));
        assertEquals(json, MyUtil.getDecodedString(MyUtil.getEncodedString(json)));

        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
            assertEquals(LocalDateTime.of(2024, 3, 1, 0, 30), MyUtil.getUTCDateTimeString("2024-03-01 08:30:00Z"));
            assertEquals(LocalDateTime.of(2024, 3, 1, 16, 30), MyUtil.getMYZoneDateTimeString("2024-03-01 08:30:00Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
