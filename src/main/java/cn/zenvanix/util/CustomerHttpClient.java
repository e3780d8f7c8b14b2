/*
 * HTTP helper over HttpURLConnection: get and post both go through request, which sends either a
 * GET or a UTF-8 form POST and returns the body decoded as UTF-8. A non-200 status or any
 * exception yields null.
 */
package cn.zenvanix.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 访问服务器接口：返回响应内容，请求失败时返回 null。
 */
public class CustomerHttpClient {
	/**
	 * Timeouts in milliseconds: 5 s to connect and 10 s for each read.
	 */
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 10000;

	public static String get(String url) {
		return request(url, null);
	}

	public static String post(String url, List<NameValuePair> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (NameValuePair p : params) {
				// The separator goes only between pairs, e.g. [a=1, b=x y] becomes a=1&b=x+y.
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as an empty string rather than the text null.
				form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
		} catch (Exception e) {
			// An encoding failure, or a null params list, ends the call with null before any
			// connection is opened.
			return null;
		}
		return request(url, form.toString());
	}

	/** form 为 null 时发 GET，否则以表单 POST。 */
	private static String request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			if (form != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = conn.getOutputStream();
				os.write(form.getBytes("UTF-8"));
				os.close();
			}
			// Only 200 counts; any other status, including other 2xx codes, returns null without
			// reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = is.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			is.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// disconnect runs on every path, including the early null returns.
				conn.disconnect();
			}
		}
	}
}
