package af.farsroute.farsrouteict.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the provider's account API (token, user, payments, credit). The system property
 * "farsroute.accountUrl" points it at another server; the tests and the start command use the
 * stand-in. As on a phone, callbacks run on the main thread.
 */
public class Client {
    public static String getBaseUrl() {
        return System.getProperty("farsroute.accountUrl", "https://billing.example/api/");
    }

    public Retrofit getResponse(Context context) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
