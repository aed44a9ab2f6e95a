package my.meltavan.einvoice.service;

import com.google.gson.Gson;

import my.meltavan.einvoice.bean.MeltavanBean;
import my.meltavan.einvoice.bean.LoginBean;
import my.meltavan.einvoice.bean.PropBean;
import my.meltavan.einvoice.constant.CommonConstant;
import my.meltavan.einvoice.util.HttpUtil;
import my.meltavan.einvoice.util.MyUtil;

/**
 * Get Meltavan Token.
 *
 */
public class LoginService {
	private static final String URL_LOGIN = "getToken";

	public LoginService() {
	}

	/**
	 * Login to obtain a token from Meltavan.
	 * 
	 * @param clientId - String
	 * @param clientSecret - String
	 * @return responseBean - MeltavanBean (response from Meltavan)
	 * @throws Exception
	 */
	public MeltavanBean login(String clientId, String clientSecret)
			throws Exception {
		MeltavanBean responseBean = null;
		LoginBean loginBean = null;
		MeltavanBean interfaceBean = null;
		Gson gson = new Gson();
		try {
			loginBean = new LoginBean();
			loginBean.setUsername(clientId);
			loginBean.setPwd(clientSecret);
			interfaceBean = new MeltavanBean();
			interfaceBean.setInterfaceCode(CommonConstant.INTERFACE_LOGIN);
			// The credentials are sent as the login bean serialized to JSON and then passed
			// through the encoding helper, wrapped in an envelope tagged "LOGIN".
			interfaceBean.setContent(MyUtil.getEncodedString(gson
					.toJson(loginBean)));
			// The endpoint is the configured API base URL with "getToken" appended directly, so
			// the base URL must end with its own separator.
			responseBean = new HttpUtil().post(PropBean.getSystemApiURL() + URL_LOGIN,
					gson.toJson(interfaceBean), null, null);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a serialization or HTTP error, is rethrown as a plain
			// Exception carrying only the original message, so the cause is not chained.
			throw new Exception(new StringBuilder("ERROR : login[").append(e.getMessage()).append("]").toString());
		}
		return responseBean;
	}
}
