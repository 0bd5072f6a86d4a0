package app.api;

import android.text.TextUtils;

import bb.n_2;

import app.util.PrefUtils;

import db.a_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.o_2;
import okhttp3.r_2;
import okhttp3.t_2;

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
    /**
     * Each client is built on the first getter call, then the same instance is returned.
     */
    private static volatile TtsApi ttsApi;

    /* ─────────────────────────────── SMAS CLIENT ───────────────────────────── */

    public static SmasService getSmasApi() {
        // Built only while no instance is stored; later calls return the stored one.
        if (smasApi == null) {
            smasApi = createSmasApi();
        }
        return smasApi;
    }

    private static SmasService createSmasApi() {
        p6.f_2 gson = new p6.g_2().c().b();
        cb.h_2 rxAdapter = cb.h_2.d();
        o_2 okHttp = createSmasHttpClient();
        n_2 retrofit = new n_2.b_2()
                .c("https://school-api.example/api/")
                .g(okHttp)
                .b(a_2.d(gson))
                .a(rxAdapter)
                .e();
        return retrofit.d(SmasService.class);
    }

    private static o_2 createSmasHttpClient() {
        return new o_2.b_2()
                .a(ApiClient::smasAuthInterceptor)
                .d(60, TimeUnit.SECONDS)
                .h(60, TimeUnit.SECONDS)
                .j(60, TimeUnit.SECONDS)
                .f(ApiClient::verifySmasHost)
                .b();
    }

    /* ─────────────────────────────── TTS CLIENT ────────────────────────────── */

    public static TtsApi getTtsApi() {
        // Built only while no instance is stored; later calls return the stored one.
        if (ttsApi == null) {
            ttsApi = createTtsApi();
        }
        return ttsApi;
    }

    private static TtsApi createTtsApi() {
        p6.f_2 gson = new p6.g_2().c().b();
        cb.h_2 rxAdapter = cb.h_2.d();
        o_2 okHttp = createTtsHttpClient();
        n_2 retrofit = new n_2.b_2()
                .c("https://speech-api.example/")
                .g(okHttp)
                .b(a_2.d(gson))
                .a(rxAdapter)
                .e();
        return retrofit.d(TtsApi.class);
    }

    private static o_2 createTtsHttpClient() {
        o_2.b_2 builder = new o_2.b_2()
                .a(ApiClient::ttsAuthInterceptor)
                .d(60, TimeUnit.SECONDS)
                .h(60, TimeUnit.SECONDS)
                .j(60, TimeUnit.SECONDS)
                .f(ApiClient::verifyTtsHost);

        return builder.b();
    }

    /* ──────────────────────────── INTERCEPTORS ────────────────────────────── */

    /**
     * SMAS interceptor: injects Bearer token, User-Agent, and UserID header.
     */
    private static t_2 smasAuthInterceptor(Interceptor.Chain chain) throws IOException {
        r_2 original = chain.request();

        String token = PrefUtils.getCurrentToken();

        r_2.a_2 builder = original.g();

        // Authorization is added only when a token is stored. Without one, requests go out
        // unauthenticated.
        if (!TextUtils.isEmpty(token)) {
            builder.d("Authorization", "Bearer " + token);
        }

        // Added to every SMAS request, whether or not a token or user id exists.
        builder.d("User-Agent", "Smas");

        String userId = PrefUtils.getPreferenceString("PREF_USER_ID");
        // Without a stored user id, the UserID header is left off.
        if (!TextUtils.isEmpty(userId)) {
            builder.d("UserID", userId);
        }

        r_2 modified = builder.f(original.f(), original.a())
                .b();

        return chain.proceed(modified);
    }

    /**
     * TTS interceptor: sets the JSON content type and the token header.
     */
    private static t_2 ttsAuthInterceptor(Interceptor.Chain chain) throws IOException {
        r_2 original = chain.request();

        r_2.a_2 builder = original.g();
        builder.d("Content-type", "application/json");
        // Unlike the SMAS token, this header is set from the stored value without checking whether
        // it is empty.
        builder.d("token", PrefUtils.getPreferenceString("TOKEN_READ_MARK"));

        r_2 modified = builder.f(original.f(), original.a())
                .b();

        return chain.proceed(modified);
    }

    /* ──────────────────────────── HOSTNAME VERIFIER ───────────────────────── */

    /**
     * Hostname verifiers that defer to the platform's default verification.
     */
    private static boolean verifySmasHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static boolean verifyTtsHost(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
