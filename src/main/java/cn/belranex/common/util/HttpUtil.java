/*
 * Blocking HTTP GET and POST over java.net.HttpURLConnection that return the response body as a
 * list of lines. buildQuery turns a parameter map into a URL-encoded name=value string; getText
 * appends it to the URL, while postText sends it as a form body. The two-argument forms use UTF-8,
 * and each response is decoded in the given charset and read to end of stream.
 */
package cn.belranex.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpUtil {

    /**
     * buildQuery compares this to the query's single last character, so it must stay one character
     * long.
     */
    private static final String PARAM_SEPARATOR = "&";
    private static final String ENCODING = "UTF-8";

    /**
     * The private constructor stops instances from being created outside the class.
     */
    private HttpUtil() {
    }

    /**
     * 编码后拼接参数 name1=value1&name2=value2 这样的形式 post 请求使用，get请求使用
     *
     * @param params
     * @param charset
     * @return
     */
    public static String buildQuery(Map params, String charset) {
        // A null or empty map gives "" without touching the encoder.
        if (params == null || params.keySet().size() == 0)
            return "";
        StringBuffer buffer = new StringBuffer();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            // Keys become text through String.valueOf and are appended as they are; only values
            // are URL-encoded.
            String name = (String) String.valueOf(it.next());
            if (params.containsKey(name)) {
                Object valueObj = params.get(name);
                // A null value becomes an empty string, giving "name=" in the query.
                String value = (valueObj == null) ? "" : valueObj.toString();
                try {
                    // URLEncoder encodes a space as "+": {a=1, b="x y"} gives "a=1&b=x+y", in the
                    // map's iteration order. If the charset is unsupported the stack trace is
                    // printed and the raw value kept.
                    value = URLEncoder.encode(value, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                buffer.append(name).append("=").append(value).append(PARAM_SEPARATOR);
            }
        }
        String query = buffer.toString();
        // 删除最后一个URL分隔字符
        if (PARAM_SEPARATOR.equals("" + query.charAt(query.length() - 1))) {
            // Drops the & appended after the last pair.
            query = query.substring(0, query.length() - 1);
        }
        return query;
    }

    /**
     * get请求
     *
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public static List getText(String url, Map params) throws IOException {
        return getText(url, params, ENCODING);
    }

    /**
     * get请求
     *
     * @param url
     * @param params
     * @param charset
     * @return
     * @throws IOException
     */
    public static List getText(String url, Map params, String charset) throws IOException {
        List strList = new ArrayList();

        // With no ? in the URL the query starts one; otherwise it is joined with &. An empty map
        // still appends the ? or & with nothing after it.
        if (url.indexOf("?") == -1) {
            url += "?" + buildQuery(params, charset);
        } else {
            url += PARAM_SEPARATOR + buildQuery(params, charset);
        }

        URL httpUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) httpUrl.openConnection();
        connection.setUseCaches(false);
        // setFollowRedirects is static, so this turns on redirect following for every
        // HttpURLConnection created afterwards in the JVM, not just this one.
        HttpURLConnection.setFollowRedirects(true);
        // getInputStream sends the request; an HTTP error status such as 404 makes it throw
        // IOException instead of returning a stream.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));

        String text = null;
        int i=0;
        while (true) {
            // Prints a counter to standard output before each read, including the final read that
            // returns null.
            System.out.println("common.util.httpUtils while:"+i++);
            text = reader.readLine();
            if (text == null)
                break;
            // readLine strips line terminators, so each entry is one line without its ending.
            strList.add(text);
        }
        reader.close();

        return strList;
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @return
     * @throws IOException
     */
    public static List postText(String url, Map params) throws IOException {
        return postText(url, params, ENCODING);
    }

    /**
     * post请求
     *
     * @param url
     * @param params
     * @param charset
     * @return
     * @throws IOException
     */
    public static List postText(String url, Map params, String charset) throws IOException {
        List strList = new ArrayList();

        String query = buildQuery(params, charset);

        URL httpUrl = new URL(url);
        HttpURLConnection urlConn = (HttpURLConnection) httpUrl.openConnection();
        //允许 Input、Output，不使用Cache
        urlConn.setDoInput(true);
        // Without setDoOutput(true), getOutputStream below throws ProtocolException.
        urlConn.setDoOutput(true);
        urlConn.setAllowUserInteraction(false);
        urlConn.setUseCaches(false);
        //使用POST
        urlConn.setRequestMethod("POST");
        //设置请求类型
        urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);

        // The body must be written and the writer closed before getInputStream is called, because
        // that call completes the request and starts reading the response.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(urlConn.getOutputStream()));
        writer.write(query);
        writer.flush();
        writer.close();

        BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream(), charset));
        String text = null;
        int i = 0;
        while (true) {
            System.out.println("common.util.httpUtils getTextByPost while:"+i++);
            text = reader.readLine();
            if (text == null)
                break;
            strList.add(text);
        }
        reader.close();

        return strList;
    }

}
