package af.farsroute.farsrouteict.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One payment of the user; PayBalance is the balance after it, negative when the user owes.
 */
public class PaymentInfoModel {
    @SerializedName("PayBalance")
    private String paybalance;

    public String getPaybalance() {
        return paybalance;
    }
}
