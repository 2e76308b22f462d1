/*
 * Blocking HTTP helpers: GETs through a new OkHttpClient on each call, and POSTs through
 * HttpURLConnection that return the response body or an error string. Both submitPostData variants
 * check their input, delegate to postWrite and log the result. Their failures come back as a
 * string starting with -1 instead of as an exception, while the GET methods throw IOException.
 * Every method does network I/O synchronously, so on Android it must run off the main thread.
 */
package com.welrolor.sdk.common;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
    /**
     * 获取Get请求
     */
    public static String httpGet(String url) throws IOException {
        // The body is read in full and returned as a string whatever the status code, so an error
        // page comes back like a normal result.
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        return client.newCall(requestBuilder.build()).execute().body().string();
    }

    public static String httpGet(String url, Map<String, String> headers) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                // addHeader appends instead of replacing, and a null value throws.
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
        return client.newCall(requestBuilder.build()).execute().body().string();
    }

    /**
     * 发送post请求
     *
     * @param strUrlPath        请求地址
     * @param params            请求参数数集
     */
    public static String submitPostData(String strUrlPath, Map<String, String> headers, Map<String, String> params, String encode) {
        // An empty URL or null params returns the literal -1 and makes no request.
        if (TextUtils.isEmpty(strUrlPath) || params == null) {
            return "-1";
        }

        // Every call logs the URL at info level.
        Log.i("HttpUtil", "request http params*******\n"
                + "url=" + strUrlPath);

        // Params go out as key=value&key=value, each value encoded with the given charset, under the
        // form content type unless the caller's headers name another.
        Map<String, String> formHeaders = new HashMap<>();
        formHeaders.put("Content-Type", "application/x-www-form-urlencoded");
        // Caller headers go in after the form type, so their Content-Type wins. postWrite applies
        // this map last, so the form type here overrides the application/json it sets first.
        if (headers != null) formHeaders.putAll(headers);
        // Example: params {a=1, b=x y} with encode UTF-8 give the body a=1&b=x+y.
        String result = postWrite(strUrlPath, getRequestData(params, encode).toString(), formHeaders);
        Log.i("HttpUtil", "request result=" + result);
        return result;
    }

    public static String submitPostData(String strUrlPath, Map<String, String> headers, String jsonBody) {
        if (TextUtils.isEmpty(strUrlPath) || TextUtils.isEmpty(jsonBody)) {
            // The error text embeds both inputs, so a missing body shows as jsonBody= or
            // jsonBody=null.
            return "-1, strUrlPath=" + strUrlPath + ",jsonBody=" + jsonBody;
        }
        // headers may be null; postWrite then sends only its own content type and charset.
        String result = postWrite(strUrlPath, jsonBody, headers);
        Log.i("HttpUtil", "request result=" + result);
        return result;
    }

    private static String postWrite(String strPath, String jsonBody, Map<String, String> headers) {
        URL url = null;
        HttpURLConnection connection = null;
        String respRes = null;//响应
        try {
            url = new URL(strPath);
            new OkHttpClient();
            // openConnection only prepares the connection; it connects when the output stream is
            // requested below.
            connection = (HttpURLConnection) url.openConnection();
            //设置超时
            connection.setConnectTimeout(5000);
            // The connect step waits up to 5 s and each read up to 10 s; a timeout raises an
            // IOException subclass, which the catch below handles.
            connection.setReadTimeout(10000);

            //打开读写属性，默认均为false
            connection.setDoInput(true);
            connection.setDoOutput(true);
            //设置请求方式，默认为GET
            connection.setRequestMethod("POST");
            //Post 请求不能使用缓存
            connection.setUseCaches(false);

            // The length counts bytes in the platform default charset, which is UTF-8 on Android
            // and matches the writer below.
            connection.setRequestProperty("Content-Length", String.valueOf(jsonBody.getBytes().length));

            //设置发送的消息类型
            connection.setRequestProperty("Content-Type", "application/json");
            //设置字符集
            connection.setRequestProperty("Charset", "UTF-8");

            // These are applied after the defaults, and setRequestProperty overwrites per key, so
            // a caller's Content-Type replaces application/json.
            if (headers != null) {
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            OutputStream os = connection.getOutputStream();
            OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
            osw.write(jsonBody);
            osw.flush();
            osw.close();
            // getResponseCode sends the request and reads the status; only 200 counts as success,
            // so even 201 or 204 returns the -1 error text.
            int statusCode = connection.getResponseCode();//得到服务后响应的类型
            if (statusCode == 200) {
                InputStream is = connection.getInputStream();//取得服务器响应的参数流
                respRes = dealResponseResult(is);
                is.close();
            } else {
                respRes = "-1. Http Response error. code=" + statusCode + ",msg=" + connection.getResponseMessage();
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            // Any IOException, including a timeout or a failed body read, becomes a -1 string that
            // carries the exception message.
            respRes = "-1. err: Network error。Msg:" + e.getMessage() + "-->";
        }
        return respRes;
    }

    // Reads the whole stream into a string.
    private static String dealResponseResult(InputStream inputStream) {
        String resultData = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();//内存流
        byte[] data = new byte[1024];
        int len = 0;
        try {
            // Copies in 1 KB chunks until read returns -1; a read error stops the copy, and the
            // bytes read so far are still returned.
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset (UTF-8 on Android), whatever charset the
        // server declared.
        resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }

    // Builds a URL-encoded key=value&key=value body.
    private static StringBuffer getRequestData(Map<String, String> params, String encode) {
        StringBuffer stringBuffer = new StringBuffer(); //存储封装好的请求体信息
        try {
            // Keys are appended unencoded; only values go through URLEncoder with the given
            // charset name.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encode))
                        .append("&");
            }
            // Drops the trailing ampersand. An empty map leaves the buffer empty, so this throws,
            // and the catch leaves an empty body. An unknown charset or a null value also lands in
            // the catch and leaves the text appended so far.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }
}
