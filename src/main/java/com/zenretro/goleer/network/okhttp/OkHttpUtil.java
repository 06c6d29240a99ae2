/*
 * Sends form and multipart POST requests through one shared OkHttp client and delivers the outcome
 * to a ResultCallback on the main thread. doPost and UpLoadFile only build the request body. post
 * rewrites the URL, enqueues the call, checks the status and parses the body with Gson into the
 * type the callback captured. It then posts onResponse or onError through the main-looper handler.
 * Every call shares the single instance's client, Gson and handler.
 */
package com.zenretro.goleer.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Posts forms and files, parses the reply into the callback's type with Gson and calls back on the
 * main thread. The system property goleer.server, when set, replaces each URL's scheme and host.
 */
public class OkHttpUtil {
    private static final OkHttpUtil INSTANCE = new OkHttpUtil();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static OkHttpUtil getInstance() {
        return INSTANCE;
    }

    public <T> void doPost(String url, ResultCallback<T> callback, Map<String, Object> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // A null params map sends no fields; entries with null values are left out rather than
        // sent empty.
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.add(e.getKey(), value(e.getValue()));
                }
            }
        }
        post(url, builder.build(), callback);
    }

    public <T> void UpLoadFile(String url, ResultCallback<T> callback, File file, String fileKey, Map<String, Object> params) {
        UpLoadFile(url, callback, Collections.singletonList(file), Collections.singletonList(fileKey), params);
    }

    public <T> void UpLoadFile(String url, ResultCallback<T> callback, List<File> files, List<String> fileKeys, Map<String, ?> params) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    builder.addFormDataPart(e.getKey(), value(e.getValue()));
                }
            }
        }
        // Files and keys are paired by index, so fileKeys needs at least as many entries as files;
        // each part goes under its key with the file's own name.
        for (int i = 0; i < files.size(); i++) {
            File f = files.get(i);
            builder.addFormDataPart(fileKeys.get(i), f.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), f));
        }
        post(url, builder.build(), callback);
    }

    private String value(Object v) {
        // A List is sent as one JSON array string, e.g. a list of 1 and 2 becomes "[1,2]"; any
        // other value is sent as its toString.
        return v instanceof List ? mGson.toJson(v) : v.toString();
    }

    private <T> void post(String url, RequestBody body, ResultCallback<T> callback) {
        String server = System.getProperty("goleer.server");
        if (server != null) {
            url = url.replaceFirst("^[a-zA-Z]+://[^/]+", server);
        }
        mClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // OkHttp runs these callbacks on a background thread, so every outcome is posted
                // to the main looper before the callback sees it.
                mHandler.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an exception, so it reaches onError through the
                        // same catch as a parse failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read whole as a string; JSON that does not fit mType throws into
                    // the catch below.
                    T result = mGson.fromJson(response.body().string(), callback.mType);
                    mHandler.post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    mHandler.post(() -> callback.onError(response.request(), e));
                }
            }
        });
    }

    public static abstract class ResultCallback<T> {
        final Type mType;

        public ResultCallback() {
            // Reads the type argument from the subclass declaration. The callback must therefore
            // be a subclass with a concrete type, such as new ResultCallback<BaseResponse>() { ...
            // }. A raw subclass fails this cast at construction.
            mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
