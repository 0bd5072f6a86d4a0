/*
 * Declares operations that reach into OkHttp internals, covering lenient header adding, TLS
 * connection specs, pooled connections, route data, calls and stream allocations. Callers reach
 * one implementation through the static defaultInstance slot, which this class never assigns.
 */
package net.melroro;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

import java.io.IOException;
import java.net.Socket;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public abstract class ConnectionBridge {

    /**
     * Null until some implementation is stored here.
     */
    public static ConnectionBridge defaultInstance;

    /**
     * One overload takes a whole raw header line; the other takes the name and the value
     * separately.
     */
    public abstract void addLenient(Headers.Builder builder, String line);

    public abstract void addLenient(Headers.Builder builder, String name, String value);

    public abstract void applyConnectionSpec(ConnectionSpec tlsConfiguration, SSLSocket socket, boolean isFallback);

    public abstract int getHttpCode(Response.Builder builder);

    /**
     * Both the address and the route are passed, so an implementation can match a pooled
     * connection on either.
     */
    public abstract RealConnection getConnection(ConnectionPool pool, okhttp3.Address address,
                                      StreamAllocation streamAllocation, Route route);

    public abstract boolean connectionEligible(ConnectionPool pool, RealConnection connection);

    public abstract Socket getSocket(ConnectionPool pool, okhttp3.Address address, StreamAllocation streamAllocation);

    public abstract void putConnection(ConnectionPool pool, RealConnection connection);

    public abstract RouteDatabase getRouteDatabase(ConnectionPool connectionPool);

    public abstract boolean isSameAddress(okhttp3.Address a, okhttp3.Address b);

    public abstract Call newCall(OkHttpClient client, Request originalRequest);

    /**
     * Both the incoming exception and the result may be null.
     */
    @Nullable
    public abstract IOException timeoutExit(Call call, @Nullable IOException e);

    public abstract StreamAllocation getStreamAllocation(Call call);

}
