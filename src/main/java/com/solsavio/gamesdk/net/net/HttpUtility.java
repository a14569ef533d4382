/*
 * Sends one HTTP request over HttpURLConnection and returns the status and body text in an
 * HttpCallResult instead of throwing. The same charset encodes a POST body and decodes the reply.
 * params are sent exactly as given, so callers must URL-encode the values first.
 */
package com.solsavio.gamesdk.net.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * HTTP 请求工具，各个服务类的基类
 */
public class HttpUtility {

    /**
     * Both limits are in milliseconds; reaching either one raises SocketTimeoutException, which is
     * reported as 408.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;

    /**
     * 请求方式
     */
    public enum HttpMethod {
        GET, POST
    }

    /**
     * 发送请求并读取应答。GET 时参数接在地址后面，POST 时参数作为表单内容发送。
     * 不抛出异常：超时的状态为 408，其它网络错误的状态为 -1。
     *
     * @param url     地址，可以已带查询参数
     * @param charset 参数和应答的字符集
     * @param params  a=1&b=2 形式的参数，可以为 null 或 ""
     * @param method  请求方式
     * @return HttpCallResult
     */
    public HttpCallResult callHttpRequestAndResponse(String url, String charset, String params,
            HttpMethod method) {
        HttpCallResult callResult = new HttpCallResult();
        HttpURLConnection connection = null;
        try {
            String address = url;
            if (method == HttpMethod.GET && params != null && params.length() > 0) {
                // Appends with & when the URL already has a query: "api.php?do=login" plus "a=1"
                // gives "api.php?do=login&a=1".
                address = url + (url.indexOf('?') < 0 ? "?" : "&") + params;
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                // The length is counted in encoded bytes, not characters, because
                // setFixedLengthStreamingMode needs the exact byte count; in UTF-8 one Chinese
                // character takes three bytes.
                byte[] body = (params == null ? "" : params).getBytes(charset);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            callResult.state = connection.getResponseCode();
            // For statuses of 400 and above the body comes from the error stream, which may be
            // null; in that case result stays null while state keeps the code.
            InputStream in = callResult.state < HttpURLConnection.HTTP_BAD_REQUEST
                    ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                callResult.result = read(in, charset);
            }
        } catch (SocketTimeoutException e) {
            callResult.state = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
        } catch (IOException e) {
            // Covers unknown hosts, refused connections, malformed URLs and unsupported charset
            // names, since all of these exceptions are IOExceptions.
            callResult.state = -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return callResult;
    }

    private static String read(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            // Decodes once after all bytes are collected, so a multi-byte character split across
            // two 4096-byte reads still decodes correctly.
            return bytes.toString(charset);
        } finally {
            in.close();
        }
    }

}
