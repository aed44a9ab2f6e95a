package my.meltavan.einvoice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import my.meltavan.einvoice.bean.LoginBean;
import my.meltavan.einvoice.bean.MeltavanBean;
import my.meltavan.einvoice.bean.PropBean;
import my.meltavan.einvoice.service.LoginService;
import my.meltavan.einvoice.util.HttpUtil;
import my.meltavan.einvoice.util.MyUtil;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HttpUtilTest {

    @BeforeAll
    static void startGateway() throws Exception {
        GatewayFixture.start();
    }

    @Test
    void loginGivesTokenAndCookieOnlyForTheRightSecret() throws Exception {
        LoginService service = new LoginService();

        MeltavanBean ok = service.login(PropBean.getClientId("C"), PropBean.getClientSecret("C"));
        MeltavanBean wrong = service.login(PropBean.getClientId("C"), "not-the-secret");

        assertEquals("00", ok.getReturnCode());
        assertEquals(200, ok.getHttpResponseCode());
        assertEquals(36, ok.getContent().length());
        assertTrue(ok.getCookies().startsWith("SESSIONID="), ok.getCookies());
        assertEquals("99", wrong.getReturnCode());
        assertNull(wrong.getContent());
    }

    @Test
    void httpPostReturnsBodyStatusAndSetCookies() throws Exception {
        LoginBean login = new LoginBean();
        login.setUsername(PropBean.getClientId("C"));
        login.setPwd(PropBean.getClientSecret("C"));
        MeltavanBean envelope = new MeltavanBean();
        envelope.setInterfaceCode("LOGIN");
        envelope.setContent(MyUtil.getEncodedString(new Gson().toJson(login)));

        MeltavanBean response = new HttpUtil().httpPost(PropBean.getSystemApiURL() + "getToken", new Gson().toJson(envelope), null, null);

        assertEquals(200, response.getHttpResponseCode());
        assertEquals("00", new Gson().fromJson(response.getContent(), MeltavanBean.class).getReturnCode());
        assertTrue(response.getCookies().matches("SESSIONID=[^;]+"), response.getCookies());
    }

    @Test
    void postReturnsTheErrorStatusCodeAndLogsNeitherPayloadNorCookies() throws Exception {
        MeltavanBean envelope = new MeltavanBean();
        envelope.setInterfaceCode("MY102");
        envelope.setContent(MyUtil.getEncodedString("{\"pwd\":\"payload-secret\"}"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        MeltavanBean response;
        try {
            System.setOut(new PrintStream(printed, true));
            response = new HttpUtil().post(PropBean.getSystemApiURL() + "myInvoice", new Gson().toJson(envelope), "unknown-token", "SESSIONID=x");
        } finally {
            System.setOut(out);
        }

        assertEquals(401, response.getHttpResponseCode());
        assertNull(response.getReturnCode());
        assertFalse(printed.toString().contains("SESSIONID=x"), printed.toString());
        assertFalse(printed.toString().contains(envelope.getContent()), printed.toString());
    }
}
