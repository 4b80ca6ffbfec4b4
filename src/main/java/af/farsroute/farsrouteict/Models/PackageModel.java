/*
 * Gson fills this class from the catalogue's JSON, mapping its id, name, price and image keys onto
 * the fields. Every value is kept as a String, and the class exposes getters only, with no
 * setters.
 */
package af.farsroute.farsrouteict.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One package from the package catalogue server.
 */
public class PackageModel {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String packageName;
    @SerializedName("price")
    private String packagePrice;
    @SerializedName("image")
    private String packageImage;

    public String getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPackageImage() {
        return packageImage;
    }
}
