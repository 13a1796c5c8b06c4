/*
 * Wraps Apache HttpClient for GET, POST and ranged downloads. Each public call builds a request
 * and passes it to execute. execute checks the network, creates a client for that call, retries
 * failures as the client's retry handler allows, and wraps the response in an HttpResult. With no
 * network, execute shows a toast and returns null, so callers must handle a null result.
 * HttpResult opens the body stream lazily, only for status codes below 300, and caches the text
 * read by getString. Its close aborts the request and closes that stream.
 */
package com.app.meiyuan.dowload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.util.IOUtils;
import com.app.meiyuan.util.LogUtils;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpHelper {

    public static HttpResult get(String url) {

        return execute(url, new HttpGet(url));
    }

    /**
     * The bytes are sent as a raw entity; no content type is set here.
     */
    public static HttpResult post(String url, byte[] content) {
        HttpPost post = new HttpPost(url);
        post.setEntity(new ByteArrayEntity(content));

        return execute(url, post);
    }

    /**
     * Same request as get, fetching the whole resource with no Range header.
     */
    public static HttpResult download(String url) {
        return execute(url, new HttpGet(url));
    }

    /**
     * @param url   下载地址
     * @param start 开始位置
     * @param end   结束位置
     * @return HttpResult 下载结果
     */
    public static HttpResult download(String url, long start, long end) {
        HttpGet get = new HttpGet(url);
        // Both ends are inclusive: start 500 and end 999 send "bytes=500-999", asking for 500
        // bytes.
        get.addHeader(new BasicHeader("Range", "bytes=" + start + "-" + end));
        return execute(url, get);
    }

    /**
     * Downloads url on the calling thread into the file at path, replacing any file already there.
     * Without a response nothing is written; a failed copy is logged and deleted, so no partial
     * file is left, and the streams are closed.
     */
    public static void downloadTo(String url, String path) {
        HttpResult result = download(url);
        if (result != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            InputStream input = result.getInputStream();
            FileOutputStream fos = null;
            try {
                file.createNewFile();
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[4 * 1024];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                // The output stream and the download (its stream and connection) are closed even
                // when the copy throws.
                IOUtils.close(fos);
                result.close();
            }
        }
    }

    /**
     * Blocks the calling thread until a response arrives, the retry handler gives up, or the
     * network check fails.
     */
    @SuppressLint("LongLogTag")
    private static HttpResult execute(String url, HttpRequestBase request) {
        HttpResult result = null;
        if (NetworkUtils.isNetworkAvailable(BaseApplication.getInstance().getApplicationContext())) {
            // // 判断是否https协议
            boolean isHttpsProtocol = url.startsWith("https://");
            // 创建httpclient对象
            AbstractHttpClient httpClient = HttpClientFactory.create(isHttpsProtocol);
            // getSocketFactory returns a shared default factory, so this verifier applies to every
            // client that uses it.
            if (isHttpsProtocol) {
                SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            }

            // One thread-safe context is passed to each attempt and to the retry handler, so the
            // handler sees the request's state.
            SyncBasicHttpContext context = new SyncBasicHttpContext(new BasicHttpContext());

            HttpResponse response = null;

            HttpRequestRetryHandler retryHandler = httpClient.getHttpRequestRetryHandler();
            boolean retry = true;
            // Counts failures only: 1 after the first, 2 after the second, and so on.
            int executionCount = 0;
            while (retry) {
                try {
                    response = httpClient.execute(request, context);
                    if (response != null) {
                        result = new HttpResult(response, httpClient, request);
                        break;
                    }
                } catch (Exception e) {
                    IOException exception = new IOException(e.getMessage());
                    // retryRequest takes an IOException, so any exception is wrapped in one first.
                    executionCount++;
                    retry = retryHandler.retryRequest(exception, executionCount, context);
                    LogUtils.e(e);
                }
            }
        } else {
            // The toast is shown on the main thread, so this call returns its null result at once
            // from any thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getInstance().getBaseContext(), "网络不给力!", Toast.LENGTH_LONG).show();
                }
            });
        }

        // Null when offline or when the retry handler refuses another attempt.
        return result;

    }

    /**
     * Keeps the client and request with the response so close can abort the request and tidy that
     * client's connections.
     */
    public static class HttpResult {
        private HttpResponse mResponse;
        private InputStream mIn;
        private String mStr;
        private HttpClient mHttpClient;
        private HttpRequestBase mRequestBase;

        public HttpResult(HttpResponse response, HttpClient httpClient, HttpRequestBase requestBase) {
            this.mResponse = response;
            this.mHttpClient = httpClient;
            this.mRequestBase = requestBase;
        }

        public int getCode() {
            return mResponse.getStatusLine().getStatusCode();
        }

        /**
         * Reads the whole body once as UTF-8, caches it and closes the result. Later calls return
         * the cache if it is not empty. It returns null for status codes of 300 or more, so
         * getString and getInputStream should not both be used on one result.
         */
        public String getString() {
            String str;
            if (!StringUtils.isEmpty(mStr)) {
                return mStr;
            }

            InputStream in = getInputStream();
            if (in != null) {
                ByteArrayOutputStream os = null;
                try {
                    os = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024 * 4];
                    int length = -1;
                    while ((length = in.read(buffer)) != -1) {
                        os.write(buffer, 0, length);
                    }
                    byte[] data = os.toByteArray();
                    str = new String(data, "utf-8");
                    mStr = str;
                } catch (Exception e) {
                    LogUtils.e(e);
                } finally {
                    IOUtils.close(os);
                    close();
                }
            }
            return mStr;
        }

        public InputStream getInputStream() {

            // The stream is cached, so repeated calls return the same, partly read stream.
            if (mIn == null && getCode() < 300) {
                HttpEntity entity = mResponse.getEntity();
                try {
                    mIn = entity.getContent();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            return mIn;
        }

        /**
         * Aborting first releases the connection before the stream is closed; expired connections
         * of this call's client are then closed.
         */
        public void close() {
            if (mRequestBase != null) {
                mRequestBase.abort();
            }

            IOUtils.close(mIn);
            if (mHttpClient != null) {
                mHttpClient.getConnectionManager().closeExpiredConnections();
            }
        }

        /**
         * This is the Content-Length of this response. For a Range request it is the length of the
         * range, and it is negative when the server gives no length.
         */
        public long getFileLength() {
            HttpEntity entity = mResponse.getEntity();
            return entity.getContentLength();
        }
    }

}
