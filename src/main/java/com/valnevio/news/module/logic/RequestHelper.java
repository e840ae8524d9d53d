/*
 * Runs every request on a background pool and hands each result or error to the main thread.
 * request builds the URL, send does the HTTP exchange with parameters from encode, and deliver
 * picks the parsing from the callback's declared type, found by callbackType. A String callback
 * gets the raw body. Any other callback first has the reply's code checked. Every outcome reaches
 * the callback exactly once, through deliver or deliverError.
 */
package com.valnevio.news.module.logic;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：GET 参数放在地址上，POST 参数以表单提交；返回的 JSON 按回调声明的类型解析，回调在主线程执行。
 * 服务器返回 code 不为 1 时回调 onError。
 */
public class RequestHelper {
    /**
     * A cached pool starts threads as needed, so concurrent requests do not queue behind each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /**
     * The shared instance, created lazily by the synchronized getInstance.
     */
    private static RequestHelper instance;

    /** null: Hosts.HOST_URL, read at each call */
    private final String baseUrl;

    private RequestHelper(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static synchronized RequestHelper getInstance() {
        if (instance == null) {
            // A null base makes request read Hosts.HOST_URL at every call, so a host changed after
            // startup still applies.
            instance = new RequestHelper(null);
        }
        return instance;
    }

    /** H5 模块列表，与其它接口同一个服务器 */
    public static RequestHelper getInstance_new() {
        return getInstance();
    }

    /** 其它服务器（微信开放接口）；系统属性 news.wx.host 可指向本机的替身 */
    public static RequestHelper getInstance(String baseUrl) {
        String host = System.getProperty("news.wx.host");
        // Each call returns a new instance, not the singleton. When the property is set it
        // replaces the given base and gets a trailing slash.
        return new RequestHelper(host != null ? host + "/" : baseUrl);
    }

    public <T> void get(String path, HTCallBack<T> callBack) {
        get(path, null, callBack);
    }

    public <T> void get(String path, Map<String, Object> params, HTCallBack<T> callBack) {
        request("GET", path, params, callBack);
    }

    public <T> void post(String path, Map<String, Object> params, HTCallBack<T> callBack) {
        request("POST", path, params, callBack);
    }

    /** 微信开放接口：回调得到原始的 JSON 文本 */
    public void getWx(String path, Map<String, Object> params, HTCallBack<String> callBack) {
        request("GET", path, params, callBack);
    }

    /** H5 页面转发的请求：回调同时得到解析后的返回值和原始文本 */
    public <T> void getJS(String path, Map<String, Object> params, HTCallBackSubcClass<T> callBack) {
        request("GET", path, params, callBack);
    }

    public <T> void postJS(String path, Map<String, Object> params, HTCallBackSubcClass<T> callBack) {
        request("POST", path, params, callBack);
    }

    private <T> void request(final String method, final String path, final Map<String, Object> params,
                             final HTCallBack<T> callBack) {
        // A path that already starts with "http" is used as is. Otherwise it is appended to the
        // base with no separator added, so the base or the path must supply the slash.
        final String url = path.startsWith("http") ? path : (baseUrl != null ? baseUrl : Hosts.HOST_URL) + path;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    // The network work runs on a pool thread. It must never run on the main
                    // thread, where Android forbids network access.
                    body = send(method, url, encode(params));
                } catch (Exception e) {
                    // Connection, timeout and HTTP-status failures all become code -1. A null
                    // exception message turns into the text "null".
                    deliverError(callBack, new ApiException(-1, String.valueOf(e.getMessage())));
                    return;
                }
                deliver(callBack, body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(final HTCallBack<T> callBack, final String body) {
        // The type comes from the runtime class of the callback object, not from which public
        // method was called.
        final Type type = callbackType(callBack.getClass());
        final Object value;
        try {
            // With a String type the body goes out untouched, with no JSON parsing and no code
            // check.
            if (type == String.class) {
                value = body;
            } else {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // A missing or JSON-null code counts as 0. For example, {"msg":"x"} fails with
                // ApiException(0, "x"), while {"code":1,...} goes on to parsing.
                int code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsInt() : 0;
                if (code != 1) {
                    String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : "";
                    deliverError(callBack, new ApiException(code, msg));
                    return;
                }
                // If no type argument is found, or it is Object, the raw HttpResponse class is
                // used, so data holds Gson's default maps and lists.
                value = GSON.fromJson(json, type == null || type == Object.class ? HttpResponse.class : type);
            }
        } catch (RuntimeException e) {
            // A body that is not a JSON object, or whose fields do not fit the type, is reported
            // as code -1 rather than thrown on the pool thread.
            deliverError(callBack, new ApiException(-1, String.valueOf(e.getMessage())));
            return;
        }
        // The value is parsed off the main thread; only the callback call is posted to the main
        // looper.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // HTCallBackSubcClass callbacks also receive the raw body text along with the
                // parsed value.
                if (callBack instanceof HTCallBackSubcClass) {
                    ((HTCallBackSubcClass<T>) callBack).onSuccess((T) value, body);
                } else {
                    callBack.onSuccess((T) value);
                }
            }
        });
    }

    private void deliverError(final HTCallBack<?> callBack, final ApiException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }

    /** 回调类上声明的 HTCallBack 类型参数，如 HttpResponse<X, Y> */
    private static Type callbackType(Class<?> cls) {
        // The search walks up the superclass chain so that subclasses of an anonymous callback
        // class still resolve. It stops at the first parameterized generic superclass it finds.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                // Only the first type argument is used; it is the type handed to onSuccess.
                return ((ParameterizedType) sup).getActualTypeArguments()[0];
            }
        }
        // null here means the raw HttpResponse fallback in deliver.
        return null;
    }

    private static String encode(Map<String, Object> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Entries with null values are dropped entirely rather than sent as empty values.
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Both key and value are form-encoded in UTF-8. Values go through String.valueOf,
                // so {"type":1} gives "type=1". Pairs follow the map's iteration order.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String send(String method, String url, String query) throws Exception {
        boolean post = "POST".equals(method);
        // For a GET, the query is joined with "&" if the URL already has a "?". For example,
        // "/list?x=2" plus "type=1" gives "/list?x=2&type=1". With no parameters the URL is
        // unchanged.
        if (!post && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The timeouts are 10 s to connect and 15 s to read; either one surfaces as an exception
        // in request.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod(method);
        if (post) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(query.getBytes("UTF-8"));
            out.close();
        }
        int status = conn.getResponseCode();
        // At status 400 or above the error stream is read instead, and it may be null. The loop's
        // null check covers that.
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Reading continues until read returns 0 or -1.
        for (int n; in != null && (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        conn.disconnect();
        // The error body has been read but is thrown away; only "HTTP <status>" reaches the
        // callback, as code -1.
        if (status >= 400) {
            throw new Exception("HTTP " + status);
        }
        return buf.toString("UTF-8");
    }
}
