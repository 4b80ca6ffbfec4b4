// Stand-in for AndroidNetworkTools (com.stealthcopter.networktools): one ping's outcome.
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

/**
 * Holds only address, reachability and time; the library's result also carries error and output
 * text.
 */
public class PingResult {
    public final InetAddress address;
    public final boolean isReachable;
    public final float timeTaken;

    public PingResult(InetAddress address, boolean isReachable, float timeTaken) {
        this.address = address;
        this.isReachable = isReachable;
        this.timeTaken = timeTaken;
    }

    @Override
    public String toString() {
        return "PingResult{address=" + address + ", isReachable=" + isReachable + ", timeTaken=" + timeTaken + "}";
    }
}
