/*
 * Sends one HTTP GET or one form-encoded POST with Apache HttpClient and returns the response body
 * as a string. Each call creates its own client and closes it in a finally block, so no connection
 * state is shared between calls. Errors are printed and swallowed, and both methods return null on
 * a protocol or I/O error as well as when the response has no entity, so callers cannot tell these
 * cases apart.
 */
package com.galnovex.message.center.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 *
 * @ClassName MessageHttpClient
 * @Description HttpClient实现类（可用于get和post方式的请求）
 *
 */
@SuppressWarnings("deprecation")
public class MessageHttpClient {
	/**
	 *
	 * @param url
	 * @return
	 * 				获取网络资源内容
	 */
    public static String get(String url) {
        // create httpclient object
        CloseableHttpClient httpclient = HttpClients.createDefault();
        try {
            // create httpget
            HttpGet httpget = new HttpGet(url);
            // execute get request and return an effect
            CloseableHttpResponse response = httpclient.execute(httpget);
            try {
                // get the returned content
                HttpEntity entity = response.getEntity();
                // The status line is only printed, never checked, so an error page body is
                // returned just like a success body.
                System.out.println(response.getStatusLine());
                if (entity != null) {
                    return EntityUtils.toString(entity);
                }
            } finally {
                // Closing the response in this inner finally releases it even when reading the
                // body throws; the outer finally then closes the client.
                response.close();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
        	// close and release connection pool
            try {
                httpclient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after any caught exception or when the response carried no entity.
        return null;
    }

	/**
	 *
	 * @param url
	 * @param params
	 * @return
	 * 				发送post请求，传输参数params
	 */
    public static String post(String url, Map<String, String> params) {
        // create httpclient object
        CloseableHttpClient httpclient = HttpClients.createDefault();
        // create httppost
        HttpPost httppost = new HttpPost(url);
        List<NameValuePair> urlparams = new ArrayList<NameValuePair>();
        // A null or empty map gives an empty form body rather than an error.
        if(params != null && !params.isEmpty()){
        	Set<Entry<String, String>> emset = params.entrySet();
        	for(Entry<String, String> entry:emset){
        		String value = entry.getValue();
        		// Entries with null values are dropped, so a map holding a=1 and b=null posts only
        		// a=1.
        		if (value!=null) {
        			urlparams.add(new BasicNameValuePair(entry.getKey(),value));
				}
        	}
        }
        try {
            UrlEncodedFormEntity uefEntity;
			try {
				// Form encoding in UTF-8 percent-encodes the pairs; for example a space becomes +
				// and a Chinese character becomes three %XX bytes.
				uefEntity = new UrlEncodedFormEntity(urlparams, "UTF-8");
				httppost.setEntity(uefEntity);
				System.out.println("executing request " + httppost.getURI());
	            CloseableHttpResponse response = httpclient.execute(httppost);
	            try {
	                HttpEntity entity = response.getEntity();
	                if (entity != null) {
	                    return EntityUtils.toString(entity);
	                }
	            } finally {
	                response.close();
	            }
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The client is closed on every path, including when the body was already
                // returned.
                httpclient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
