// Stand-in for AndroidNetworkTools (com.stealthcopter.networktools): the summary of a ping run.
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

/**
 * Keeps only counts, without the library's minimum, average and maximum times.
 */
public class PingStats {
    private final InetAddress address;
    private final long packetsSent;
    private final long packetsLost;

    public PingStats(InetAddress address, long packetsSent, long packetsLost) {
        this.address = address;
        this.packetsSent = packetsSent;
        this.packetsLost = packetsLost;
    }

    public boolean isReachable() {
        return packetsSent - packetsLost > 0;
    }

    @Override
    public String toString() {
        return "PingStats{address=" + address + ", sent=" + packetsSent + ", lost=" + packetsLost + "}";
    }
}
