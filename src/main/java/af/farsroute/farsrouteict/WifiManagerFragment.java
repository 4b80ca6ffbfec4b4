/*
 * Shows the devices on a RouterOS router's network and their live traffic, using the
 * me.legrange.mikrotik API. On every resume with a stored login flag, startWiFiManager runs on a
 * background thread. It fetches the ARP, DHCP lease and simple queue tables through
 * mikrotikResponse and joins them into DeviceInfoModel rows for the adapter. It then opens two
 * streaming commands: torch feeds per-address rates into the adapter, and monitor-traffic fills
 * the overall upload and download labels after bitsToGBMBKB formats the numbers. onPause closes
 * those two streams through the torchConnection and trafficConnection fields.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.Models.DeviceInfoModel;
import af.farsroute.farsrouteict.adapter.DeviceListAdapter;
import af.farsroute.farsrouteict.utils.Constants;
import af.farsroute.farsrouteict.utils.RouterOSConnection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.legrange.mikrotik.ApiConnection;
import me.legrange.mikrotik.MikrotikApiException;
import me.legrange.mikrotik.ResultListener;

public class WifiManagerFragment extends Fragment {

    private static final String TAG = "WifiManagerFragment";
    LabeledSwitch tikTokSwitch, facebookSwitch, instagramSwitch, pubgSwitch, youtubeSwitch;
    View view;
    RecyclerView recyclerView;
    DeviceListAdapter deviceListAdapter;
    List<Map<String, String>> routerOSResponse = new ArrayList<>();
    TextView upload, download;
    TextView wifiName;
    TextView onlineCount;
    ImageView logout;
    ImageView isLimited;
    /**
     * Holds the last device count as a string; each scan writes it on the UI thread before showing
     * it in onlineCount.
     */
    String devicesCount = "";
    String currentDeviceIP;
    String currentDeviceName;
    ImageView sort;
    boolean isFirstTimeActivityLaunched = true;
    // The torch and traffic streams of the current visit, closed in onPause.
    ApiConnection torchConnection, trafficConnection;

    /**
     * Only binds views and click listeners here; no router traffic starts until onResume, which
     * needs the view fields set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_wifi_manager, container, false);
        onlineCount = view.findViewById(R.id.connectedDevices);
        upload = view.findViewById(R.id.upload);
        download = view.findViewById(R.id.download);
        wifiName = view.findViewById(R.id.txtWiFiName);
        isLimited = view.findViewById(R.id.is_limited);

        // A locale failure is only logged, so the layout still builds in the default language.
        try {
            SplashScreenActivity.setLocale(getActivity(), "fa");
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.getMessage());
        }

        // Formatter.formatIpAddress turns the int address from WifiInfo into dotted text, reading
        // the low byte as the first octet.
        WifiManager wm = (WifiManager) requireContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        currentDeviceIP = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());


        // WifiInfo returns the SSID as reported, often wrapped in double quotes, and it is shown
        // unchanged.
        currentDeviceName = wm.getConnectionInfo().getSSID();
        wifiName.setText(currentDeviceName);

        recyclerView = view.findViewById(R.id.devices_list);
        pubgSwitch = view.findViewById(R.id.pubg);
        instagramSwitch = view.findViewById(R.id.instagram);
        tikTokSwitch = view.findViewById(R.id.tiktok);
        facebookSwitch = view.findViewById(R.id.facebook);
        youtubeSwitch = view.findViewById(R.id.youtube);

        sort = view.findViewById(R.id.sort);
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences settings = requireActivity().getSharedPreferences(
                        Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                // The "isSorted" preference defaults to true, so the first tap on a fresh install
                // turns it off; each tap flips the stored value and shows a matching toast.
                if (settings.getBoolean("isSorted", true)) {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("isSorted", false);
                    editor.apply();
                    Toasty.warning(requireActivity(), "\u062a\u0631\u062a\u06cc\u0628 \u0644\u06cc\u0633\u062a \u0628\u0647 \u0627\u0633\u0627\u0633 \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f!", Toast.LENGTH_SHORT, true).show();
                } else {
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("isSorted", true);
                    editor.apply();
                    Toasty.success(requireActivity(), "\u062a\u0631\u062a\u06cc\u0628 \u0644\u06cc\u0633\u062a \u0628\u0647 \u0627\u0633\u0627\u0633 \u0633\u0631\u0639\u062a \u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0641\u0639\u0627\u0644 \u0634\u062f!", Toast.LENGTH_SHORT, true).show();
                }
            }
        });

        logout = view.findViewById(R.id.logout);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference change and LoginActivity launch happen only on the positive
                // button; the negative button just dismisses.
                new MaterialAlertDialogBuilder(getActivity(), R.style.AlertDialogTheme)
                        .setTitle(getResources().getString(R.string.logout))
                        .setMessage(getResources().getString(R.string.are_you_sure_you_want_to_logout))
                        .setPositiveButton(getResources().getString(R.string.logout), (dialog, which) -> {
                            Toasty.success(requireContext(), getResources().getString(R.string.logged_out), Toast.LENGTH_LONG).show();
                            // Clearing "isLoggedIn" is what makes the next onResume send the user
                            // to LoginActivity instead of starting a scan.
                            SharedPreferences settings = getContext().getSharedPreferences(
                                    Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("isLoggedIn", false);
                            editor.apply();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        })
                        .setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
        return view;
    }

    private void startWiFiManager() {
        Log.d(TAG, "startWiFiManager55: ");

        // All router calls block on the network, so they run here; every view change is posted
        // back with runOnUiThread.
        new Thread(() -> {
            try {
                List<DeviceInfoModel> deviceInfoModelList = new ArrayList<>();
                // Only this first query passes shouldLogout=true, so a rejected login on the ARP
                // fetch clears the login flag and opens LoginActivity.
                List<Map<String, String>> arp = mikrotikResponse("/ip/arp/print", true);
                List<Map<String, String>> dhcpResponse = mikrotikResponse("/ip/dhcp-server/lease/print", false);
                // Sends make-static for every lease by its ".id", one new connection per lease,
                // and only logs each reply.
                for (int i = 0; i < dhcpResponse.size(); i++) {
                    Log.d(TAG, "startWiFiManagerID: " + dhcpResponse.get(i).get(".id"));
                    Log.d(TAG, "startWiFiManagerSTATIC: " + mikrotikResponse("/ip/dhcp-server/lease/make-static .id=" + dhcpResponse.get(i).get(".id"), false).toString());
                }
                Log.d(TAG, "startWiFiManagerRESP: " + dhcpResponse.size());
                List<Map<String, String>> queueList = mikrotikResponse("/queue/simple/print", false);

                Log.d(TAG, "startWiFiManager2: " + dhcpResponse.toString());
                Log.d(TAG, "startWiFiManager3: " + queueList.toString());

                // An address matched by several leases is added once per match.
                for (Map<String, String> arpEntry : arp) {
                    // Joins ARP and DHCP on the "address" value, so a device is listed only if it
                    // is both in the ARP table and has a lease.
                    for (Map<String, String> dhcpIndividual : dhcpResponse) {
                        if (arpEntry.get("address").equals(dhcpIndividual.get("address"))) {
                            DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
                            //add queue to deviceInfoModel
                            for (Map<String, String> queue : queueList) {
                                Log.d(TAG, "startWiFiManager43: " + queue.get("target"));
                                // Queues with no "target" key are skipped so the split below has
                                // something to work on.
                                if (queue.get("target") == null) continue;
                                if (queue.get("target").split("/")[0].equals(dhcpIndividual.get("address")) && queue.get("disabled").equals("false")) {
                                    try {
                                        deviceInfoModel.setQueued(true);
                                        deviceInfoModel.setQueueID(queue.get(".id"));
                                    } catch (Exception e) {
                                        requireActivity()
                                                .runOnUiThread(() -> Toast.makeText(getContext(), "Error in queueing", Toast.LENGTH_LONG).show());
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Rates start at zero and are filled in later by the torch stream
                            // through updateItem.
                            deviceInfoModel.setDeviceIp(dhcpIndividual.get("address"));
                            deviceInfoModel.setDeviceVendorName(dhcpIndividual.get("host-name"));
                            deviceInfoModel.setDownload(0);
                            deviceInfoModel.setUpload(0);
                            deviceInfoModelList.add(deviceInfoModel);
                        }
                    }
                }

                try {
                    // Each scan builds a new adapter over the new list, replacing the one from the
                    // previous resume, so the torch listener below updates this list.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                devicesCount = deviceInfoModelList.size() + "";
                                onlineCount.setText(devicesCount);
                                deviceListAdapter = new DeviceListAdapter(getContext(), deviceInfoModelList);
                                recyclerView.setAdapter(deviceListAdapter);
                                // The layout manager is set again on every scan together with the
                                // adapter.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Torch keeps sending rows until closed, so it gets its own connection, kept
                    // in a field so onPause can close it.
                    torchConnection = new RouterOSConnection().getMikrotikConnection();
                    torchConnection.execute("/tool/torch interface=" + Constants.getInterfaceName() + " src-address=0.0.0.0/0", new ResultListener() {
                        @Override
                        public void receive(final Map<String, String> map) {
                            // Rows without a "src-address" key carry no device and are ignored.
                            if (map == null || map.get("src-address") == null) return;
                            // Rows from these two addresses are dropped before any row lookup.
                            if (!map.get("src-address").equals("255.255.255.255") && !map.get("src-address").equals("192.168.1.1")) {
                                try {
                                    requireActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The row is found by address, since sorting
                                                // moves rows. The catch keeps one bad row from
                                                // ending the stream.
                                                deviceListAdapter.updateItem(map.get("src-address"), map.get("rx"), map.get("tx"));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void completed() {
                            // Reached only when the stream ends, which includes the close in
                            // onPause; it only logs.
                            Log.d(TAG, "onCompletedCalled: ");
                        }

                        @Override
                        public void error(MikrotikApiException e) {

                        }
                    });
                } catch (MikrotikApiException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
            // This block is outside the scan's try, so the traffic monitor starts even when the
            // table fetch or join throws.
            try {
                trafficConnection = new RouterOSConnection().getMikrotikConnection();
                // monitor-traffic sends a new map about once a second until the connection closes,
                // and each map triggers one label update.
                trafficConnection.execute("/interface/monitor-traffic interface=" + Constants.getInterfaceName(), new ResultListener() {
                    @Override
                    public void receive(Map<String, String> map) {
                        try {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // ether1 reports its rates under the fast-path keys
                                    List<String> txRate, rxRate;
                                    if (Constants.getInterfaceName().equals("ether1")) {
                                        // Long.parseLong throws if the key is missing or not
                                        // numeric; the exception is caught in the Runnable's
                                        // caller only if thrown before posting, so it surfaces on
                                        // the UI thread.
                                        txRate = bitsToGBMBKB(Long.parseLong(map.get("fp-tx-bits-per-second")));
                                        rxRate = bitsToGBMBKB(Long.parseLong(map.get("fp-rx-bits-per-second")));
                                    } else {
                                        txRate = bitsToGBMBKB(Long.parseLong(map.get("tx-bits-per-second")));
                                        rxRate = bitsToGBMBKB(Long.parseLong(map.get("rx-bits-per-second")));
                                    }
                                    // The interface's transmit rate goes into the download label
                                    // and its receive rate into the upload label.
                                    download.setText(txRate.get(0) + " " + txRate.get(1));
                                    upload.setText(rxRate.get(0) + " " + rxRate.get(1));
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void completed() {

                    }

                    @Override
                    public void error(MikrotikApiException e) {

                    }
                });
            } catch (MikrotikApiException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Opens a new RouterOS connection for every query and closes it after the answer. Returns null
     * on any API failure, so callers that iterate the result directly throw instead.
     */
    public List<Map<String, String>> mikrotikResponse(String query, boolean shouldLogout) {
        try {
            // Each call opens and closes its own connection through RouterOSConnection, so calls
            // do not share state and can run in sequence on the scan thread.
            List<Map<String, String>> routerOSResponse = new RouterOSConnection().getRouterOSResponse(query);
            Log.d(TAG, "mikrotikResponse: " + routerOSResponse.toString());
            return routerOSResponse;
        } catch (MikrotikApiException e) {
            e.printStackTrace();
            Log.d(TAG, "mikrotikResponseError: " + e.getMessage());
            // Matches the error text as a substring; other API failures are only logged, whatever
            // shouldLogout says.
            if (e.getMessage().contains("invalid user name or password") && shouldLogout)
                requireActivity()
                        .runOnUiThread(() -> {
                            Toasty.warning(requireContext(), "Invalid username or password", Toast.LENGTH_LONG)
                                    .show();
                            SharedPreferences settings = requireContext().getSharedPreferences(
                                    Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putBoolean("isLoggedIn", false);
                            editor.apply();
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        });
        }
        // Reached after any API failure, whether or not the logout branch ran.
        return null;
    }

    /**
     * returns [0](for actual number/digit) [1](for B, KB, MB, GB)
     */
    public List<String> bitsToGBMBKB(long bits) {
        List<String> list = new ArrayList<>();
        // Divides by powers of 1000 and keeps two decimals; for example 2,500,000 gives "2.50" and
        // "MB", and 1,000,000,000 gives "1.00" and "GB".
        if (bits >= 1000000000L) {
            list.add(String.format("%.2f", bits / 1E09));
            list.add("GB");
        } else if (bits >= 1000000L) {
            list.add(String.format("%.2f", bits / 1E06));
            list.add("MB");
        } else if (bits >= 1000L) {
            list.add(String.format("%.2f", bits / 1000.0));
            list.add("KB");
        } else {
            // Values under 1000, including zero and negatives, are shown as the raw whole number
            // with "B".
            list.add(String.valueOf(bits));
            list.add("B");
        }
        return list;
    }

    /**
     * Every resume runs the login check again. When logged in, it starts another scan thread with
     * new streaming commands; onPause closes the previous ones.
     */
    @Override
    public void onResume() {
        // The login check reads the same "isLoggedIn" flag that logout and a failed ARP query
        // clear, defaulting to false when never set.
        super.onResume();
        SharedPreferences settings = requireContext().getSharedPreferences(
                Constants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (!settings.getBoolean("isLoggedIn", false)) {
            Intent intent = new Intent(requireContext(), LoginActivity.class);
            startActivity(intent);
        } else {
            startWiFiManager();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both fields are checked for null because the scan thread may not have opened them yet,
        // and each close gets its own try so one failure does not skip the other.
        for (ApiConnection stream : new ApiConnection[]{torchConnection, trafficConnection}) {
            try {
                if (stream != null) stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
