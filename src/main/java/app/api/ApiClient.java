/*
 * Builds the two Retrofit service clients this app uses, one for the school backend and one for
 * the speech backend, and hands each out through a lazily filled static field. Each client is
 * assembled in three steps: an OkHttp client with its header interceptor, 60-second timeouts and
 * host check, then a Retrofit instance with a lenient Gson converter and an RxJava 2 call adapter,
 * then the service proxy. The interceptors read the stored token and user id on every request, so
 * changes to those preferences apply without rebuilding the clients.
 */
package app.api;

import android.text.TextUtils;

import retrofit2.Retrofit;

import app.util.AppUtils;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ApiClient
 *
 * Factory that builds and caches the two Retrofit API clients:
 *  - SmasService (SMAS school management backend)
 *  - TtsApi      (text-to-speech backend)
 *
 * Request headers are added by OkHttp interceptors:
 *  - SMAS: Bearer token, User-Agent, UserID
 *  - TTS: content type, token header
 */
public class ApiClient {

    /* ── Singleton instances ────────────────────────────────────────────────── */
    private static volatile SmasService smasApi;
    private static volatile TtsApi ttsApi;

    /* ─────────────────────────────── SMAS CLIENT ───────────────────────────── */

    public static SmasService getSmasApi() {
        // The client is built on the first call and the same instance is returned afterwards.
        if (smasApi == null) {
            smasApi = createSmasApi();
        }
        return smasApi;
    }

    private static SmasService createSmasApi() {
        // Lenient Gson accepts JSON that strict parsing would reject, such as unquoted names or
        // single-quoted strings.
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setLenient().create();
        retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory rxAdapter = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
        OkHttpClient okHttp = createSmasHttpClient();
        // The base URL can be overridden with the system property smas.api.url; Retrofit requires
        // it to end with a slash, or build throws IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("smas.api.url", "https://school-api.example/api/"))
                .client(okHttp)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(rxAdapter)
                .build();
        return retrofit.create(SmasService.class);
    }

    private static OkHttpClient createSmasHttpClient() {
        // The interceptor runs once per request before it is sent; the connect, read and write
        // timeouts are each 60 seconds.
        return new OkHttpClient.Builder()
                .addInterceptor(ApiClient::smasAuthInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .hostnameVerifier(ApiClient::verifySmasHost)
                .build();
    }

    /* ─────────────────────────────── TTS CLIENT ────────────────────────────── */

    public static TtsApi getTtsApi() {
        if (ttsApi == null) {
            ttsApi = createTtsApi();
        }
        return ttsApi;
    }

    private static TtsApi createTtsApi() {
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().setLenient().create();
        retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory rxAdapter = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create();
        OkHttpClient okHttp = createTtsHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("smas.speech.url", "https://speech-api.example/"))
                .client(okHttp)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(rxAdapter)
                .build();
        return retrofit.create(TtsApi.class);
    }

    private static OkHttpClient createTtsHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::ttsAuthInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .hostnameVerifier(ApiClient::verifyTtsHost);

        return builder.build();
    }

    /* ──────────────────────────── INTERCEPTORS ────────────────────────────── */

    /**
     * SMAS interceptor: injects Bearer token, User-Agent, and UserID header.
     */
    private static Response smasAuthInterceptor(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        String token = AppUtils.getCurrentToken();

        Request.Builder builder = original.newBuilder();

        // With no saved token the Authorization header is left out rather than sent as "Bearer "
        // with nothing after it.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }

        builder.header("User-Agent", "Smas");

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        // UserID is likewise sent only when a user id has been stored.
        if (!TextUtils.isEmpty(userId)) {
            builder.header("UserID", userId);
        }

        // Reusing the original method and body keeps POST payloads intact; only the headers differ
        // from the incoming request.
        Request modified = builder.method(original.method(), original.body())
                .build();

        return chain.proceed(modified);
    }

    /**
     * TTS interceptor: sets the JSON content type and the token header.
     */
    private static Response ttsAuthInterceptor(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();
        builder.header("Content-type", "application/json");
        // Unlike the school interceptor, the stored value is not checked for emptiness before it
        // is set.
        builder.header("token", AppUtils.getPreferenceString("TOKEN_READ_MARK"));

        Request modified = builder.method(original.method(), original.body())
                .build();

        return chain.proceed(modified);
    }

    /* ──────────────────────────── HOSTNAME VERIFIER ───────────────────────── */

    /**
     * Hostname verifiers that defer to the platform's default verification.
     */
    private static boolean verifySmasHost(String hostname, SSLSession session) {
        // Both verifiers return exactly what the platform's default hostname verifier decides.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static boolean verifyTtsHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
