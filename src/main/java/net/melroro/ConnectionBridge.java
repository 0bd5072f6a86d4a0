package net.melroro;

import app.net.c_2;
import app.net.d_2;
import app.net.g_2;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.Call;
import okhttp3.e_2;
import okhttp3.f_2;
import okhttp3.k_2;
import okhttp3.o_2;
import okhttp3.r_2;
import okhttp3.t_2;
import okhttp3.v_2;

/**
 * defaultInstance is public, mutable and never set in this class. Callers depend on it being
 * assigned before use.
 */
public abstract class ConnectionBridge {

    public static ConnectionBridge defaultInstance;

    /**
     * Two overloads: one takes a raw header line, the other a separate name and value.
     */
    public abstract void addLenient(k_2.a_2 builder, String line);

    public abstract void addLenient(k_2.a_2 builder, String name, String value);

    public abstract void applyConnectionSpec(f_2 tlsConfiguration, SSLSocket socket, boolean isFallback);

    public abstract int getHttpCode(t_2.a_2 builder);

    public abstract c_2 getConnection(e_2 pool, okhttp3.a_2 address,
                                      g_2 streamAllocation, v_2 route);

    public abstract boolean connectionEligible(e_2 pool, c_2 connection);

    public abstract Socket getSocket(e_2 pool, okhttp3.a_2 address, g_2 streamAllocation);

    public abstract void putConnection(e_2 pool, c_2 connection);

    public abstract d_2 getRouteDatabase(e_2 connectionPool);

    public abstract boolean isSameAddress(okhttp3.a_2 a, okhttp3.a_2 b);

    public abstract Call newCall(o_2 client, r_2 originalRequest);

    /**
     * Accepts a null exception and may return null.
     */
    @Nullable
    public abstract IOException timeoutExit(Call call, @Nullable IOException e);

    public abstract g_2 getStreamAllocation(Call call);

}
