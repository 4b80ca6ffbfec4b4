// Stand-in for AndroidNetworkTools' Ping (com.stealthcopter.networktools, not served by any
// registry reachable here): pings for real with InetAddress.isReachable on a background thread.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import java.net.InetAddress;

public class Ping {
    public interface PingListener {
        void onResult(PingResult pingResult);

        void onFinished(PingStats pingStats);

        void onError(Exception e);
    }

    private final String address;
    private int timeOutMillis = 1000;
    private int times = 1;

    private Ping(String address) {
        this.address = address;
    }

    public static Ping onAddress(String address) {
        return new Ping(address);
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setTimes(int times) {
        this.times = times;
        return this;
    }

    public Ping doPing(PingListener listener) {
        new Thread(() -> {
            try {
                InetAddress inetAddress = InetAddress.getByName(address);
                int lost = 0;
                for (int i = 0; i < times; i++) {
                    long start = System.nanoTime();
                    // Only InetAddress.isReachable is tried here, which may probe TCP port 7
                    // instead of ICMP; the library first runs the system ping command.
                    boolean reachable = inetAddress.isReachable(timeOutMillis);
                    if (!reachable) lost++;
                    listener.onResult(new PingResult(inetAddress, reachable, (System.nanoTime() - start) / 1e6f));
                }
                listener.onFinished(new PingStats(inetAddress, times, lost));
            } catch (Exception e) {
                listener.onError(e);
            }
        }).start();
        return this;
    }
}
