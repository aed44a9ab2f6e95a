package my.meltavan.einvoice.util;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import my.meltavan.einvoice.bean.MeltavanBean;
import my.meltavan.einvoice.bean.PropBean;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtil 
{
	public HttpUtil()
	{
		
	}
	
	/**
	 * Posts JSON through Apache HttpClient. Exceptions are printed and swallowed, so the caller
	 * gets a bean that may be partly filled or empty.
	 */
	public MeltavanBean httpPost(String apiUrl, String data, String token, String cookies) throws Exception {
		MeltavanBean responseBean = new MeltavanBean();
		
		Gson gson = new Gson();
		HttpPost post = null;
		CloseableHttpClient httpClient = null;
		HttpResponse response = null;
		
		try
		{
			// The token is masked only when it is non-empty. An empty or null token is printed as
			// is. The request payload is not printed.
			System.out.println("apiUrl[" + apiUrl + "]. token[" + (MyUtil.isEmpty(token) ? token : "***") + "]"); 
					
			//create our httpEntity from our json      
			StringEntity entity = new StringEntity(data, Charset.forName("UTF-8"));    
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json");
			
			//create our httpPost
			post = new HttpPost(apiUrl);
			post.setEntity(entity);
			
			post.setHeader("Content-Type", "application/json");
			post.setHeader("Authorization", "Bearer " + token);
			// When cookies is null, the Cookie header is set with a null value.
			post.setHeader("Cookie", cookies);
			
			//use HTTPClients class from the httpclient jar to execute our post request                                                                                     
			httpClient = HttpClients.createDefault();     
			response = httpClient.execute(post);	
			
			//get the status code of the response
			int statusCode = response.getStatusLine().getStatusCode();
			
			// Session cookies are captured only on a call made without cookies, normally the first
			// one. Later calls pass them back in.
			if(cookies == null){
				StringBuilder cookieSb = new StringBuilder();
				//collect cookies from the Set-Cookie headers
				Header[] headers = response.getAllHeaders();
				for (Header header : headers) {
					if("Set-Cookie".equalsIgnoreCase(header.getName())){
						// Keeps only the name=value part of each Set-Cookie header and drops
						// attributes such as Path. With two headers the result is "a=1; b=2".
						cookieSb.append(header.getValue().split(";")[0]);
						cookieSb.append("; ");
						System.out.println("Name[" + header.getName() + "]");
						System.out.println("Value[" + header.getValue() + "]");
					}
				}
				if(cookieSb.length() > 0){
					// Removes the trailing "; " added after the last cookie.
					responseBean.setCookies(cookieSb.substring(0, cookieSb.length() - 2));
				}
			}
			
			responseBean.setContent(EntityUtils.toString(response.getEntity()));
			responseBean.setHttpResponseCode(statusCode);
			
			System.out.println("HttpResponse[" + response + "]");			
			System.out.println("responseBean[" + gson.toJson(responseBean) + "]");
			
		}catch (Exception e)
		{		
			e.printStackTrace();
		}finally{
			if(httpClient != null){
				httpClient.close();
			}
		}
		
		return responseBean;		
	}

	/**
	 * Same contract as httpPost, but uses HttpURLConnection with configured timeouts and parses
	 * the response body as an MeltavanBean.
	 */
	public MeltavanBean post(String apiUrl, String data, String token, String cookies) throws Exception {
		MeltavanBean responseBean = new MeltavanBean();
			
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		String inputLine = null;
		StringBuilder sb = new StringBuilder();
		Gson gson = new Gson();
		
		try {
			// The payload, which carries the login credentials, is not printed, and the session
			// cookies are masked like the token.
			System.out.println("apiUrl[" + apiUrl + "]. token[" + (MyUtil.isEmpty(token) ? token : "***") + "]. cookies[" + (cookies == null ? null : "***") + "]"); 
			
			// setting the request URL
			URL url = new URL(apiUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");  // 這邊也可以改成 PUT/DELETE
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setConnectTimeout(PropBean.getConnectionTimeout());
			conn.setReadTimeout(PropBean.getReadTimeout());
			
			// Authorization and Cookie are sent only when a token is present.
			if(MyUtil.isEmpty(token) == false){
				conn.setRequestProperty("Authorization", "Bearer " + token);
				conn.setRequestProperty("Cookie", cookies);
			}
			
			// Send post request
			OutputStream output = conn.getOutputStream();
			output.write(data.getBytes("UTF-8"));
			output.close();
			
			System.out.println("conn.getErrorStream()[" + conn.getErrorStream() + "]");
			// An error status (4xx/5xx) returns only the status code, with no parsed content or
			// cookies.
			if(conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST){
				is = conn.getInputStream();
				isr = new InputStreamReader(is);
				br = new BufferedReader(isr);
		
				System.out.println("Http ResponseCode[" + conn.getResponseCode() + "]");
		
				while ((inputLine = br.readLine()) != null) {
					sb.append(inputLine);
				}
				System.out.println("response String[" + sb.toString() + "]");
		
				// Gson returns null for an empty body. The next line would then throw, and the
				// catch block swallows it, so the caller gets the empty bean created at the top.
				responseBean = gson.fromJson(sb.toString(), MeltavanBean.class);
				
				responseBean.setHttpResponseCode(conn.getResponseCode());
		
				if(cookies == null){
					StringBuilder cookieSb = null;
	
					//collect cookies from the Set-Cookie headers
					Map<String, List<String>> headerMap = conn.getHeaderFields();
					for (Map.Entry<String, List<String>> entry : headerMap.entrySet()) {
						if("Set-Cookie".equalsIgnoreCase(entry.getKey())){
							// A new builder is created for each matching header entry, so the last
							// Set-Cookie entry sets the cookies.
							cookieSb = new StringBuilder();
							for (String headerValue : entry.getValue()) {
								if(headerValue != null){
									cookieSb.append(headerValue.split(";")[0]);
									cookieSb.append("; ");
								}
							}
							responseBean.setCookies(cookieSb.substring(0, cookieSb.length() - 2));
						}
					}
				}
			}else{
				responseBean = new MeltavanBean();
				responseBean.setHttpResponseCode(conn.getResponseCode());
			}
		} catch (Exception e) {			
			e.printStackTrace();
		} finally{
			if(br != null){
				br.close();
			}if(isr != null){
				isr.close();
			}if(is != null){
				is.close();
			}
		}

		return responseBean;
	}
	
}
