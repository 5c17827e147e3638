/*
 * Sends form-style GET and POST requests over HttpURLConnection and returns the response body as a
 * string. GET appends the parameter string plus a sign parameter, which SignUtil computes over the
 * decoded key-value pairs. POST writes its parameter string unchanged as a url-encoded form body,
 * without signing. Both read the normal stream on HTTP 200 and the error stream otherwise, return
 * an empty string when there is no stream, and disconnect in a finally block.
 */
package com.eldebex.imfanliao.util;

import android.util.Log;

import com.eldebex.imfanliao.util2.SignUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络访问工具类
 */
public final class HttpUtil {

    /**
     * 字符集
     * */
    private final String charset = "UTF-8";

    /**
     * 缓冲区大小
     * */
    private final int bufferSize = 8192;

    /**
     * 默认构造函数
     * */
    public HttpUtil() {
    }

    /**
     * 读取流
     * 
     * @param in
     *            输入流
     * @return 字符串
     * @throws IOException
     */
    private static String readStream(final InputStream in) throws IOException {
        // Reads until end of stream into memory, then decodes with the platform default charset;
        // the stream is not closed here.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i = -1;
        byte[] buf = new byte[8192];
        while ((i = in.read(buf)) != -1) {
            bo.write(buf, 0, i);
        }
        buf = bo.toByteArray();
        return new String(buf);
    }

    /**
     * 签名
     * 
     * @param params
     *            参数
     * @return 签名后的参数
     */
    private static String appendSign(final String params) {
        // Splits on '&' and each pair at its first '='. For example, "a=1&b=x%20y&c=" gives
        // {a:"1", b:"x y", c:""}. Every pair must contain '=', or substring is called with -1 and
        // throws.
        String[] temparr = params.split("&");

        Map<String, String> paramsMap = new HashMap<String, String>();

        for (int i = 0; i < temparr.length; i++) {
            String tempstr = temparr[i];

            // A value that ends right after '=' maps to the empty string; duplicate keys keep the
            // last value because HashMap.put replaces.
            if (tempstr.indexOf("=") == tempstr.length() - 1) {
                paramsMap.put(tempstr.substring(0, tempstr.indexOf("=")), "");
            } else {
                paramsMap.put(tempstr.substring(0, tempstr.indexOf("=")), URLDecoder.decode(tempstr.substring(tempstr.indexOf("=") + 1)));
            }
        }

        // The sign is computed over the decoded map but appended to the original, still-encoded
        // string.
        return params + "&sign=" + SignUtil.sign(paramsMap);
    }

    /**
     * HTTP GET请求方式
     * 
     * @param urlStr
     *            网址
     * @param paramsStr
     *            参数字符串，应该为键值对a={?}&b={?}...... 的格式
     * @return 服务器返回的字符串
     * @throws URISyntaxException
     * @throws IOException
     */
    public static String get(final String urlStr, final String paramsStr) throws IOException, URISyntaxException {
        Log.e("http", "http get");
        Log.e("url str", urlStr);
        Log.e("params str", String.valueOf(paramsStr));
        StringBuilder sb = new StringBuilder();
        sb.append(urlStr);
        // Null or empty parameters send the bare URL with no sign; otherwise '?' and the signed
        // parameters follow urlStr.
        if (paramsStr == null || paramsStr.equals("")) {
        } else {
            sb.append("?");
            sb.append(appendSign(paramsStr));
        }
        HttpURLConnection urlConn = null;
        try {
            // Parsing through URI first makes an illegal string, such as one with an unencoded
            // space, fail with URISyntaxException before any connection opens.
            URI uri = new URI(sb.toString());

            URL url = new URL(uri.toString());
            urlConn = (HttpURLConnection) url.openConnection();
            // 是否从HttpUrlConnection读入，默认为true
            urlConn.setDoInput(true);
            // 连接超时时间(毫秒)
            urlConn.setConnectTimeout(20 * 1000);
            // HTTP请求为GET
            urlConn.setRequestMethod("GET");

            urlConn.setRequestProperty("accept", "*/*");
            // Only a connect timeout is set; no read timeout is set here.
            urlConn.connect();

            // 获取服务器的返回值
            final InputStream in;
            // A non-200 response is not thrown; its error body is returned the same way as a
            // success body. getErrorStream can be null when there is no body, which yields an
            // empty string.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConn.getInputStream();
            } else {
                in = urlConn.getErrorStream();
            }
            return in == null ? "" : readStream(in);
        } finally {
            // The return value is computed before this finally runs, so the body is fully read
            // before disconnect.
            if (urlConn != null) {
                // 释放
                urlConn.disconnect();
            }
        }
    }

    /**
     * HTTP POST请求方式
     * 
     * @param url
     *            网址
     * @param params
     *            参数字符串，应该为键值对a={?}&b={?}...... 的格式
     * @return 服务器返回的字符串
     * @throws URISyntaxException
     * @throws IOException
     */
    public static String post(final String url, final String params) throws IOException,
            URISyntaxException {
        Log.e("http", "http post");
        Log.e("url str", url);
        Log.e("params str", params);
        HttpURLConnection urlConn = null;
        // params must be non-null here, unlike in get; it is sent unsigned, encoded with the
        // platform default charset, and its byte count fills Content-Length.
        byte[] param = params.getBytes();
        try {
            URI uri = new URI(url);

            URL requestUrl = new URL(uri.toString());
            urlConn = (HttpURLConnection) requestUrl.openConnection();

            // /**设置网络超时*/
            final int HTTP_URL_CONNECTION_CONNECT_TIMEOUT = 20 * 1000;
            urlConn.setConnectTimeout(HTTP_URL_CONNECTION_CONNECT_TIMEOUT);

            // /**设置Output*/
            urlConn.setDoOutput(true);

            // /**设置Read*/
            urlConn.setDoInput(true);

            // /**是否使用缓存*/
            urlConn.setUseCaches(false);

            // /**设置POST请求*/
            urlConn.setRequestMethod("POST");

            // /**设置请求属性*/
            urlConn.setRequestProperty("Connection", "Keep-Alive");
            urlConn.setRequestProperty("Charset", "UTF-8");

            // /**设置请求头信息*/
            urlConn.setRequestProperty("Content-Length", String.valueOf(param.length));

            // /**设置请求的头类型*/
            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            urlConn.connect();
            // The body is written and its stream closed before getResponseCode, which then waits
            // for the server's reply.
            final DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());

            dos.write(param);
            dos.flush();
            dos.close();

            // 获取服务器的返回值
            final InputStream in;
            // Same response handling as get: the error body on non-200, and an empty string when
            // there is no stream.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = urlConn.getInputStream();
            } else {
                in = urlConn.getErrorStream();
            }
            return in == null ? "" : readStream(in);
        } finally {
            if (urlConn != null) {
                // 释放
                urlConn.disconnect();
            }
        }
    }
}
