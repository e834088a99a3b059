package com.alberio.hennagelinlik;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	// Sends params as a form body for "POST", as the query string otherwise, and parses the answer.
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpUriRequest istek;
			if ("POST".equals(method)) {
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				istek = httppost;
			} else {
				istek = new HttpGet(url + "?" + URLEncodedUtils.format(params, "UTF-8"));
			}
			return new JSONObject(EntityUtils.toString(httpclient.execute(istek).getEntity(), "UTF-8"));
		} catch (IOException e) {
			Log.e("HATA :", e.toString());
		} catch (JSONException e) {
			Log.e("HATA :", e.toString());
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return new JSONObject();
	}
}
