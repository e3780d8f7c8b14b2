package cn.zenvanix.util;
// SKELETON: replaced by issue 3
import java.util.List;
import org.apache.http.NameValuePair;
public class CustomerHttpClient {
	public static String get(String url) { return null; }
	public static String post(String url, List<NameValuePair> params) { return null; }
}
