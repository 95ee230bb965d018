/*
 * Sends a blocking GET to url plus "?" plus params and returns the whole UTF-8 body, read as one
 * token through the \A delimiter; any IOException gives "".
 */
package jspy.weixin.pay.http;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class HttpUtils {
	public static String startGet(String url, String params) {
		try {
			Scanner in = new Scanner(new URL(url + "?" + params).openStream(), "UTF-8");
			in.useDelimiter("\\A");
			String result = in.hasNext() ? in.next() : "";
			in.close();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
