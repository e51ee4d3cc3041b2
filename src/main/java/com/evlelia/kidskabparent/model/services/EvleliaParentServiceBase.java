/*
 * Builds Retrofit clients that turn calls on EvleliaParentServiceInterface into HTTP requests,
 * either against the app's own server or against a directions service. Subclasses call one of the
 * two protected getters, and each call builds a new OkHttpClient and Retrofit instance. Before
 * building, both paths check connectivity and post a NetworkFailedEvent on the default EventBus
 * when offline. The server client stamps session and identity headers, read from the
 * shared-preference manager, onto every request. Both clients log full bodies only when the app is
 * debuggable.
 */
package com.evlelia.kidskabparent.model.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evlelia.kidskabparent.utilities.EvleliaParentSharedPreferenceManager;
import com.evlelia.kidskabparent.utilities.EvleliaParentUtils;
import com.evlelia.kidskabparent.view.events.NetworkFailedEvent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state of its own: every client is rebuilt from the shared-preference manager and system
 * settings at each call.
 */
public abstract class EvleliaParentServiceBase {

    /**
     * Each call gives a new proxy with its own connection pool, so callers that keep the result
     * reuse the client and those that call again pay the setup cost.
     */
    protected EvleliaParentServiceInterface getEvleliaParentServiceInterface() {

        Retrofit retrofit = getRestAdapter();
        return retrofit.create(EvleliaParentServiceInterface.class);

    }

    private Retrofit getRestAdapter() {

        // Posting the event does not stop the build, so the client is still returned offline and
        // its calls fail later when they are executed.
        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(new NetworkFailedEvent());
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs headers and bodies in both directions, including the session headers below;
        // NONE logs nothing.
        logging.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Header values are read from preferences inside intercept, so a token or
                        // user id saved after login is used by the next request without rebuilding
                        // the client. Null strings become "" because OkHttp rejects null header
                        // values, and addHeader appends, so a header already on the request is
                        // sent twice.
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Accept", "application/json")
                                .addHeader("COMPANY_ID", String.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("COMPANY_ID")))
                                .addHeader("FRANCHISE_ID", String.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("FRANCHISE_ID")))
                                .addHeader("SESSIONUSERID", String.valueOf(EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getLong("PARENT_USER_ID")))
                                .addHeader("mobileauthtoken", EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("AUTH_TOKEN") != null?EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("AUTH_TOKEN"):"")
                                .addHeader("userType", "PARENT")
                                .addHeader("userEmail", EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PARENT_EMAIL") != null?EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getEvleliaParentSharedPreference().getString("PARENT_EMAIL"):"")
                                .addHeader("appVersion", "1.3.15")
                                .addHeader("User-Agent", "MOBILE-PARENT")
                                .addHeader("CALL_TIME_ZONE", "true");

                        Request request = requestBuilder.build();
                        // This interceptor is added before the logging one, so the logger sees the
                        // request with these headers already attached.
                        return chain.proceed(request);
                    }
                });

        // add logging as last interceptor
        httpClient.addInterceptor(logging);

        // Both limits are 120 seconds here and 60 for the directions client.
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        httpClient.connectTimeout(120, TimeUnit.SECONDS);

        // Retrofit requires a base URL ending in "/", so getDomainUrl must return one, and the
        // endpoint paths resolve relative to it.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(EvleliaParentUtils.getDomainUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.retryOnConnectionFailure(true).build());

        return builder.build();


    }

    /**
     * Counts as online only when an active network exists, reports connected and is in the
     * CONNECTED state; a missing ConnectivityManager counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDebuggable() {
        Context context = EvleliaParentSharedPreferenceManager.getEvleliaParentSharedPreferenceManager().getAppContext();
        // With a null context this is false, so logging stays at NONE.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /////////// Google Map /////////
    private static final String GOOGLE_MAP_URL = System.getProperty("directions.url", "https://maps.googleapis.com/maps/api/directions/");

    /**
     * Returns the same interface type as the server getter, but the proxy points at the directions
     * URL, so only getRoutes is meant to be called on it.
     */
    protected EvleliaParentServiceInterface getInterface() {

        Retrofit retrofit = getMapRestAdapter();
        return retrofit.create(EvleliaParentServiceInterface.class);


    }

    /**
     * Same build steps as getRestAdapter, but only Accept is added, with no session headers.
     */
    private Retrofit getMapRestAdapter() {

        if (!isNetworkAvailable()) {
            EventBus.getDefault().post(new NetworkFailedEvent());
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = original.newBuilder()
                                .addHeader("Accept", "application/json");

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                });

        // add logging as last interceptor
        httpClient.addInterceptor(logging);

        httpClient.readTimeout(60, TimeUnit.SECONDS);
        httpClient.connectTimeout(60, TimeUnit.SECONDS);

        // GOOGLE_MAP_URL comes from the "directions.url" system property, falling back to the
        // directions endpoint; an override that does not end in "/" makes Retrofit throw here.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(GOOGLE_MAP_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.retryOnConnectionFailure(true).build());

        return builder.build();

    }
}
