package af.farsroute.farsrouteict.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the package catalogue server, with an OkHttp cache in the app's cache folder. The
 * system property "farsroute.catalogueUrl" points it at another server; the tests and the start
 * command use the stand-in.
 */
public class ClientPackagesWithCache {
    public Retrofit getResponse(Context context) {
        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "packages"), 10 * 1024 * 1024))
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("farsroute.catalogueUrl", "https://api.images.example/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
