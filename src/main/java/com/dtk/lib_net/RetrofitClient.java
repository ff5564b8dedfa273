package com.dtk.lib_net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit. Each call names its server in the "urlname" header (base, cms_java, cms_go);
 * the interceptor sends it to {@link #baseUrl(String)}, which is built from one setting, the API host.
 */
public final class RetrofitClient {
    public static final String HEADER_URL_NAME = "urlname";
    private static final String PLACEHOLDER = "http://localhost/";
    private static volatile String apiHost = System.getProperty("api.host");
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(route(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(PLACEHOLDER)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** The one setting: scheme, host and port of the API server, e.g. "http://localhost:8080". */
    public static void setApiHost(String host) {
        apiHost = host;
    }

    public static String getApiHost() {
        return apiHost;
    }

    /** Base URL of the server a call names in its urlname header. */
    public static String baseUrl(String urlName) {
        String host = apiHost;
        if (host == null || host.isEmpty()) {
            return null;
        }
        return (host.endsWith("/") ? host : host + "/") + urlName;
    }

    static Request route(Request request) throws IOException {
        String urlName = request.header(HEADER_URL_NAME);
        HttpUrl url = request.url();
        if (urlName == null) {
            if (!url.toString().startsWith(PLACEHOLDER)) {
                return request;
            }
            urlName = "base";
        }
        String base = baseUrl(urlName);
        if (base == null) {
            throw new IOException("API host not set");
        }
        String query = url.encodedQuery();
        HttpUrl target = HttpUrl.get(base + url.encodedPath() + (query == null ? "" : "?" + query));
        return request.newBuilder().url(target).removeHeader(HEADER_URL_NAME).build();
    }
}
