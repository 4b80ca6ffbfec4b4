/*
 * Checks whether the configured MikroTik router answers an identity query, and chooses which panel
 * to show from the result. If the router answers, the Wi-Fi form is shown and filled from the
 * router, and Save is wired up to write the name, key and hide flag back. If it does not answer, a
 * list of fallback addresses is pinged, and a reachable one reveals a panel whose button opens
 * that address in a browser. Router and ping work runs off the UI thread, and view changes are
 * posted back with runOnUiThread. The web-view listener callbacks are all empty.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.utils.Constants;
import af.farsroute.farsrouteict.utils.RouterOSConnection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.stealthcopter.networktools.Ping;
import com.stealthcopter.networktools.ping.PingResult;
import com.stealthcopter.networktools.ping.PingStats;

import im.delight.android.webview.AdvancedWebView;

import java.util.List;
import java.util.Map;

import me.legrange.mikrotik.MikrotikApiException;

public class RouterManagerFragment extends Fragment implements AdvancedWebView.Listener {

    private static final String TAG = "RouterManagerFragment";
    /**
     * Fallback addresses, pinged when the router is not found. The pings run independently, so
     * every reachable address fires the same UI update, and the last one to finish decides wifiIP.
     */
    private static final String[] BASE_IPS = {Constants.host("10.10.10.20"),Constants.host("192.168.1.1"),Constants.host("192.168.0.1"),Constants.host("192.168.2.100")};
    View view;
    TextInputEditText txtPassword,txtWiFiName;
    CheckBox hide_ssid;
    Button btnSave, openBrowser;
    AdvancedWebView advancedWebView;
    RelativeLayout mikrotik,webView;
    ProgressBar progressBar;
    /**
     * Written only on the UI thread by a successful ping, so the button click, which also runs on
     * the UI thread, reads the latest value.
     */
    String wifiIP = "";

    public RouterManagerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_router_manager, container, false);
        txtPassword = view.findViewById(R.id.txt_password);
        txtWiFiName = view.findViewById(R.id.txt_wifi_name);
        hide_ssid = view.findViewById(R.id.hide_ssid);
        btnSave = view.findViewById(R.id.btnSave);
        advancedWebView = view.findViewById(R.id.web_view);
        openBrowser = view.findViewById(R.id.btnBack);
        mikrotik = view.findViewById(R.id.mikrotikManager);
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progress);

        // Opens the found address in whatever app handles http links, rather than in the embedded
        // web view.
        openBrowser.setOnClickListener(v -> {
            loadWebView(wifiIP);
        });


        try {
            // requireActivity throws if the fragment is already detached. The exception is only
            // logged so the view is still returned.
            SplashScreenActivity.setLocale(requireActivity(), "fa");
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.getMessage());
        }

        //start a Thread to search the router
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                RouterOSConnection routerOSConnection = new RouterOSConnection();
                // A reply containing "data={name=" is taken as proof that the router answered. A
                // null reply or any other text falls through to the ping search.
                Object resp = routerOSConnection.getRouterOSResponse("/system/identity/print", Constants.host(Constants.MIKROTIK_ROUTER_IP_ADDRESS), Constants.getRouterUsername(), Constants.getRouterPassword());
                if (resp == null || !resp.toString().contains("data={name=")) {
                    //router not found get its ip wifi address
                    for (String ip : BASE_IPS) {
                        // Each address gets 5 pings with a 1000 ms timeout. The listener reports
                        // every single ping and then the overall statistics.
                        Ping.onAddress(ip).setTimeOutMillis(1000).setTimes(5).doPing(new Ping.PingListener() {
                            @Override
                            public void onResult(PingResult pingResult) {
                                Log.d(TAG, "onResult: " + pingResult.toString());
                            }

                            @Override
                            public void onFinished(PingStats pingStats) {
                                // An unreachable address or an error changes nothing. If no
                                // address answers, the progress bar stays visible and neither
                                // panel appears.
                                if (pingStats.isReachable()) {
                                    // Views may only be changed on the UI thread. As below, the
                                    // catch covers a fragment the user has already left.
                                    try {
                                        requireActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Keeps the address that answered, so the browser
                                                // button opens it.
                                                wifiIP = ip;
                                                mikrotik.setVisibility(View.GONE);
                                                webView.setVisibility(View.VISIBLE);
                                                progressBar.setVisibility(View.GONE);
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                } else {

                    try {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //router found load the WiFi data
                                loadWiFiEdit();
                                // Shows the edit form, hides the browser panel and stops the
                                // spinner.
                                mikrotik.setVisibility(View.VISIBLE);
                                webView.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        thread.start();


        return view;
    }

    /**
     * Reads the wireless interfaces and security profiles on a new thread, then fills the form on
     * the UI thread. It also sets the Save listener, so Save only acts once the router has been
     * found.
     */
    public void loadWiFiEdit() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                RouterOSConnection routerOSConnection = new RouterOSConnection();
                try {
                    // Each command opens its own router connection.
                    List<Map<String, String>> ssidName = routerOSConnection.getRouterOSResponse("/interface/wireless/print");
                    List<Map<String, String>> passwordResponse = routerOSConnection.getRouterOSResponse("/interface/wireless/security-profiles/print");

                    Log.d(TAG, "run32: " + ssidName.toString());

                    try {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Expects at least one wireless interface. The name and hide
                                // flag come from entry 0, and the key from security profile 1
                                // when the router has more than the default profile.
                                if("true".equals(ssidName.get(0).get("hide-ssid"))){
                                    hide_ssid.setChecked(true);
                                }
                                txtWiFiName.setText(ssidName.get(0).get("ssid"));
                                if (passwordResponse.size() > 1)
                                    txtPassword.setText(passwordResponse.get(1).get("wpa2-pre-shared-key"));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Log.d(TAG, "onCreate: " + passwordResponse.toString());
                } catch (MikrotikApiException e) {
                    e.printStackTrace();
                    // Router errors are shown in a dialog rather than just logged. A list that
                    // comes back too short instead throws on the UI thread and is not caught here.
                    showError(e);
                }
            }
        });
        thread.start();


        // Clicking validates the fields first. Nothing is sent to the router until the user
        // confirms the warning dialog.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: ");
                // The empty check runs before the length check. For example, a 7-character key
                // like "abcdefg" passes the first check but fails the second, while "abcdefgh"
                // passes both.
                if (txtWiFiName.getText().toString().equals("") || txtPassword.getText().toString().equals("")) {
                    new MaterialAlertDialogBuilder(requireActivity()).setTitle("Error").setMessage("Please fill all the fields").setPositiveButton("OK", null).show();
                } else {
                    if (txtPassword.getText().toString().length() < 8) {
                        new MaterialAlertDialogBuilder(requireActivity()).setTitle("Error").setMessage("Password must be at least 8 characters").setPositiveButton("OK", null).show();
                    }else {
                        // A warning dialog with confirm and cancel buttons. Only the confirm
                        // button starts the write.
                        new MaterialAlertDialogBuilder(requireActivity()).setTitle("هشدار!").setMessage("توجه داشته باشید در صورت تغییر پسورد و یا اسم وای فای باید مجدد به وای فای متصل شوید تا برنامه برای تان کار کند!")
                        .setPositiveButton("تائید", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the key change first, then the SSID and hide flag, both
                                // against .id=*1. The same text is written as both the WPA and
                                // WPA2 key. The values are quoted so that a space stays inside
                                // them. A failure is shown to the user.
                                Thread thread = new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RouterOSConnection routerOSConnection = new RouterOSConnection();
                                        try {
                                            routerOSConnection.getRouterOSResponse("/interface/wireless/security-profiles/set .id=*1 wpa-pre-shared-key=\"" + txtPassword.getText().toString() + "\" wpa2-pre-shared-key=\"" + txtPassword.getText().toString() + "\"");
                                            routerOSConnection.getRouterOSResponse("/interface/wireless/set .id=*1 ssid=\"" + txtWiFiName.getText().toString() + "\" hide-ssid=" + hide_ssid.isChecked());
                                        } catch (MikrotikApiException e) {
                                            e.printStackTrace();
                                            showError(e);
                                        }
                                    }
                                });
                                // On success nothing is shown. Only a MikrotikApiException
                                // produces a message.
                                thread.start();


                            }
                        }).setNegativeButton("لغو", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel just closes the dialog and leaves the router untouched.
                                dialog.dismiss();
                            }
                        }).show();
                    }

                }
            }
        });
    }

    /** Tells the user that the router refused or could not be reached, unless the screen is gone. */
    private void showError(MikrotikApiException e) {
        // getActivity returns null after detachment instead of throwing, so an error that arrives
        // after the user has left is dropped silently.
        Activity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(() -> new MaterialAlertDialogBuilder(activity).setTitle("Error").setMessage(e.getMessage()).setPositiveButton("OK", null).show());
    }

    public void loadWebView(String ip) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + ip + "/"));
        startActivity(intent);
    }


    /**
     * The AdvancedWebView callbacks are all empty, so page events are ignored.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
