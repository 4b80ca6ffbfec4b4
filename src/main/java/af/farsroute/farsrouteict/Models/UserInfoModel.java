/*
 * Gson sets name and family from the JSON keys "Name" and "Family"; the class exposes them through
 * getters only.
 */
package af.farsroute.farsrouteict.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The user's record from the account server.
 */
public class UserInfoModel {
    @SerializedName("Name")
    private String name;
    @SerializedName("Family")
    private String family;

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }
}
