package com.weltetia.jdsdk.network.toolbox;

import com.weltetia.common.login.LoginUserBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host app's request group. {@link #add} sends the setting's functionId and JSON
 * parameters by HTTP POST to {@code http://<host>/client.action?functionId=<id>} (the host the
 * code names, else the {@code jshop.server} setting), with the signed-in user's name as cookie
 * {@code pin}. The listener hears onStart (onReady), then onEnd with the parsed JSON or onError,
 * all on the group's worker thread; the module's listeners post to their screen themselves.
 */
public class HttpGroup {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "HttpGroup");
        thread.setDaemon(true);
        return thread;
    });

    private final List<HttpRequest> requests = new ArrayList<>();

    public HttpRequest add(HttpSetting setting) {
        HttpRequest request = new HttpRequest();
        synchronized (requests) {
            requests.add(request);
        }
        String body = setting.getJsonParams() == null ? "{}" : setting.getJsonParams().toString();
        // The answer reports the moreParams the request was sent with.
        HashMap<String, Object> moreParams = setting.getMoreParams() == null ? new HashMap<>() : new HashMap<>(setting.getMoreParams());
        String user = setting.isUseCookies() && LoginUserBase.hasLogin() ? LoginUserBase.getLoginUserName() : null;
        POOL.execute(() -> {
            try {
                run(setting, request, body, moreParams, user);
            } finally {
                synchronized (requests) {
                    requests.remove(request);
                }
            }
        });
        return request;
    }

    /** Stops every request of the group that has not answered yet; later requests are sent as usual. */
    public void onDestroy() {
        synchronized (requests) {
            for (HttpRequest request : requests) {
                request.stop();
            }
            requests.clear();
        }
    }

    private static void run(HttpSetting setting, HttpRequest request, String body, HashMap<String, Object> moreParams, String user) {
        HttpTaskListener listener = setting.getListener();
        if (listener instanceof OnAllListener) {
            ((OnAllListener) listener).onStart();
        } else if (listener instanceof OnCommonListener) {
            ((OnCommonListener) listener).onReady(new HttpSettingParams());
        }
        HttpResponse response = null;
        HttpError error = null;
        try {
            String host = setting.getHost() != null ? setting.getHost() : System.getProperty("jshop.server");
            if (host == null) {
                throw new IOException("no host set for " + setting.getFunctionId());
            }
            String url = (host.contains("://") ? host : "http://" + host) + "/client.action?functionId="
                    + URLEncoder.encode(String.valueOf(setting.getFunctionId()), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (user != null) {
                connection.setRequestProperty("Cookie", "pin=" + URLEncoder.encode(user, "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                text = bytes.toString(StandardCharsets.UTF_8);
            }
            response = new HttpResponse(setting, moreParams, text);
        } catch (IOException | RuntimeException e) {
            error = new HttpError(e.toString());
        }
        if (request.isStop() || listener == null) {
            return;
        }
        if (response != null && listener instanceof OnEndListener) {
            ((OnEndListener) listener).onEnd(response);
        } else if (error != null && listener instanceof OnErrorListener) {
            ((OnErrorListener) listener).onError(error);
        }
    }

    /** Any listener a setting takes. */
    public interface HttpTaskListener {
    }

    public interface OnEndListener extends HttpTaskListener {
        void onEnd(HttpResponse response);
    }

    public interface OnErrorListener extends HttpTaskListener {
        void onError(HttpError error);
    }

    public interface OnAllListener extends OnEndListener, OnErrorListener {
        void onStart();

        void onProgress(int max, int progress);
    }

    public interface CustomOnAllListener extends OnAllListener {
    }

    public interface OnCommonListener extends OnEndListener, OnErrorListener {
        void onReady(HttpSettingParams params);
    }

    /** Handed to {@link OnCommonListener#onReady} before the request is sent. */
    public static class HttpSettingParams {
    }
}
