package af.farsroute.farsrouteict.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the account server's auto-login page, whose answer is plain text. It uses the same
 * server as Client.
 */
public class ClientGetUserID {
    public Retrofit getResponse(Context context) {
        return new Retrofit.Builder()
                .baseUrl(Client.getBaseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
