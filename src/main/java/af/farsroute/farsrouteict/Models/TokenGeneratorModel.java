package af.farsroute.farsrouteict.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer to a token request.
 */
public class TokenGeneratorModel {
    @SerializedName("Token")
    private String token;

    public String getToken() {
        return token;
    }
}
