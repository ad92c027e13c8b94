/*
 * Stand-in for the Fast Android Networking library's request and its builders: the request runs on
 * OkHttp and its answer reaches the listener on the main thread. A null parameter or file is left
 * out of the request.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    public void getAsString(final StringRequestListener listener) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                int code = response.code();
                response.close();
                if (response.isSuccessful()) {
                    MAIN.post(() -> listener.onResponse(body));
                } else {
                    MAIN.post(() -> listener.onError(new ANError(code, body)));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final String url;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();

        Builder(String url) {
            this.url = url;
        }

        public T addHeaders(String key, String value) {
            if (value != null) headers.put(key, value);
            return (T) this;
        }

        public T addQueryParameter(String key, String value) {
            if (value != null) query.put(key, value);
            return (T) this;
        }

        /**
         * The priority is ignored and requests go to OkHttp's dispatcher in the order they are
         * made, unlike the library, whose executor runs higher-priority requests first.
         */
        public T setPriority(Priority priority) {
            return (T) this;
        }

        abstract RequestBody body();

        abstract String method();

        public ANRequest build() {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : query.entrySet()) {
                httpUrl.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request.Builder builder = new Request.Builder().url(httpUrl.build()).method(method(), body());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            return new ANRequest(builder.build());
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        RequestBody body() {
            return null;
        }

        @Override
        String method() {
            return "GET";
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private final String method;
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostRequestBuilder(String url, String method) {
            super(url);
            this.method = method;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            if (value != null) params.put(key, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> values) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addBodyParameter(entry.getKey(), entry.getValue());
            }
            return this;
        }

        @Override
        RequestBody body() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }

        @Override
        String method() {
            return method;
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, File> files = new LinkedHashMap<>();

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            if (value != null) params.put(key, value);
            return this;
        }

        public MultiPartBuilder addMultipartParameter(Map<String, String> values) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addMultipartParameter(entry.getKey(), entry.getValue());
            }
            return this;
        }

        public MultiPartBuilder addMultipartFile(String key, File file) {
            if (file != null) files.put(key, file);
            return this;
        }

        @Override
        RequestBody body() {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                // Every file part is sent as application/octet-stream, unlike the library, which
                // guesses the content type from the file name and uses that type only when it
                // finds none.
                multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
            }
            return multipart.build();
        }

        @Override
        String method() {
            return "POST";
        }
    }
}
