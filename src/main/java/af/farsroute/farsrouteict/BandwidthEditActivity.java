/*
 * Edits the router-side limits for one device, named by the IP passed in the intent. A simple
 * queue caps its upload and download rate and sets its priority and its place in the queue list,
 * and firewall drop rules cut the device off from named destination address lists. Spinner
 * handlers send queue commands on new threads through mikrotikResponse and then call
 * checkQueueCurrentDownUPAndPriority, which reads the queues back into the spinner hints and the
 * filter rules into the switches and rule ID fields. Switch handlers add or remove drop rules and
 * reload only the rules, through checkFilterListAndGetID. The spinner and delete handlers first
 * call checkIsUserQueued, which waits for its scan, to choose between adding a queue and changing
 * the existing one. A separate long-lived API connection streams torch counters for the device
 * into the traffic labels until the activity is destroyed.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.utils.Constants;
import af.farsroute.farsrouteict.utils.RouterOSConnection;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener;
import com.skydoves.powerspinner.PowerSpinnerView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

import me.legrange.mikrotik.ApiConnection;
import me.legrange.mikrotik.MikrotikApiException;
import me.legrange.mikrotik.ResultListener;

public class BandwidthEditActivity extends AppCompatActivity {

    private static final String TAG = "BandwidthEditActivity";
    /**
     * Router .id values of this device's enabled drop rules, one per list, set by
     * checkFilterListAndGetID; each stays null until a refresh finds such a rule, and removal
     * commands send them as they are.
     */
    String facebookID, youtubeID, tikTokID, instagramID, pubgID;
    /**
     * A switch reads on when no enabled drop rule for its list targets this device and off when
     * one does; turning a switch off adds a rule and turning it on removes it.
     */
    LabeledSwitch facebookSwitch, tikTokSwitch, instagramSwitch, youtubeSwitch, pubgSwitch;
    /**
     * The speed and priority spinners show the router's current values in their hints, and the
     * handlers read those hints back to rebuild the half of max-limit the user did not change.
     */
    PowerSpinnerView spinnerDownload, spinnerUpload, positionSpinner, prioritySpinner;
    TextView download, upload;
    TextView device_ip;
    /**
     * Whether a simple queue targets this device; taken from the intent, then rewritten by
     * checkIsUserQueued and by the add branches of the spinner handlers, from worker threads.
     */
    boolean isQueued = false;
    /**
     * RouterOS .id of that queue, used by the set, move and remove commands; it stays empty until
     * the intent or a scan supplies it.
     */
    String queueID = "";
    Button btnDelete;
    // The torch stream of this device, closed in onDestroy.
    ApiConnection torchConnection;
    /**
     * Items of the position spinner in the form index/lastIndex, filled once by
     * checkQueueCurrentDownUPAndPriority.
     */
    List<String> positionList = new ArrayList<>();

    /**
     * Indexed by the selected priority position j, so position 0 sends 1/1 and position 7 sends
     * 8/8, the value deleteQueue restores as the hint; the same number is given for upload and
     * download.
     */
    String[] queuePriority = new String[]{"1/1", "2/2", "3/3", "4/4", "5/5", "6/6", "7/7", "8/8"};

    /**
     * Rates sent to the router for the selected position j, so their order must match the speed
     * spinners' items; "0" is the value the code maps to and from the unlimited label.
     */
    String[] bandwidthList = new String[]{"0", "64k", "128k", "256k", "384k", "512k", "768k", "1M", "2M", "3M", "4M", "5M", "10M"};

    /**
     * Binds the views, seeds the router once, reads the device from the intent, wires every
     * handler, triggers the refreshes and then opens the torch stream on its own thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandwidth_edit);
        spinnerDownload = findViewById(R.id.downloadSpinner);
        spinnerUpload = findViewById(R.id.uploadSpinner);
        prioritySpinner = findViewById(R.id.prioritySpinner);
        positionSpinner = findViewById(R.id.positionSpinner);
        device_ip = findViewById(R.id.device_ip);
        upload = findViewById(R.id.txtUpload);
        download = findViewById(R.id.txtDownload);
        facebookSwitch = findViewById(R.id.facebook);
        tikTokSwitch = findViewById(R.id.tiktok);
        instagramSwitch = findViewById(R.id.instagram);
        youtubeSwitch = findViewById(R.id.youtube);
        pubgSwitch = findViewById(R.id.pubg);
        btnDelete = findViewById(R.id.btnDelete);
        // Toasts are laid out right to left for the Persian texts; this is set before any handler
        // can show one.
        Toasty.Config.getInstance().setRTL(true).apply();
        SplashScreenActivity.setLocale(this, "fa");

        SharedPreferences sharedPreferences = getSharedPreferences(Constants.SHARED_PREFERENCES_NAME, MODE_PRIVATE);
        // isFirstTime3 keeps the one-time router setup below from running on later launches.
        if (sharedPreferences.getBoolean("isFirstTime3", true)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // FacebookBlock is filled with 17 fixed address ranges, and the drop rules
                        // added by addAndRemoveFilter point at this list name and the ones below.
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=146.88.59.0/24 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=74.119.76.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=45.64.40.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=69.63.176.0/20 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=31.13.64.0/18 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=66.220.144.0/20 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=69.171.224.0/19 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=103.4.96.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=173.252.64.0/19 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=173.252.96.0/19 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=179.60.192.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=204.15.20.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=31.13.24.0/21 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=199.201.64.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=185.60.216.0/22 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=157.240.0.0/16 comment=FacebookBlock");
                        mikrotikResponse("/ip/firewall/address-list/add list=FacebookBlock address=129.205.94.0/23 comment=FacebookBlock");
                        // The YouTube, TikTok and Instagram lists fill themselves: each mangle
                        // rule adds the destination of matching prerouting traffic, matched by TLS
                        // host name or by packet content, to its list for 4w2d.
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=YoutubeBlock address-list-timeout=4w2d chain=prerouting protocol=tcp tls-host=*.youtube.com comment=YoutubeBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=YoutubeBlock address-list-timeout=4w2d chain=prerouting protocol=tcp tls-host=*youtube* comment=YoutubeBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.tiktok.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.tiktokv.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.tiktokcdn.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.byteoversea.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.ibyteimg.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.ibytedtos.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=TikTokBlock address-list-timeout=4w2d chain=prerouting content=.myqcloud.com comment=TikTokBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=InstagramBlock address-list-timeout=4w2d chain=prerouting protocol=tcp tls-host=*.instagram.com comment=InstagramBlock");
                        mikrotikResponse("/ip/firewall/mangle/add action=add-dst-to-address-list address-list=InstagramBlock address-list-timeout=4w2d chain=prerouting protocol=tcp tls-host=*instagram* comment=InstagramBlock");

                        // Reached only if no call above threw; mikrotikResponse turns API errors
                        // into null, so a refused command does not stop the sequence or keep the
                        // flag set.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("isFirstTime3", false);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }
        // Expected extras are deviceIP, isQueued and queueID. The queue ID is read only when
        // isQueued is set; otherwise it stays empty until a scan finds the queue.
        Intent intent = getIntent();
        String deviceIP = intent.getStringExtra("deviceIP");
        device_ip.setText(deviceIP);
        isQueued = intent.getBooleanExtra("isQueued", false);
        if (isQueued)
            queueID = intent.getStringExtra("queueID");

        // First refresh; fills the hints, the position items and the switches from the router.
        checkQueueCurrentDownUPAndPriority(deviceIP);

        // Clears every restriction on this device: the five drop rules and, if present, the queue,
        // then refreshes.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each call below but the queue check starts its own thread, so their order on the
                // router is not fixed. The ID fields hold whatever the last finished refresh set.
                // Each removal reports itself once it has run.
                checkIsUserQueued(deviceIP);
                deleteFirewallRules(facebookID, deviceIP, "FacebookBlock");
                deleteFirewallRules(instagramID, deviceIP, "InstagramBlock");
                deleteFirewallRules(youtubeID, deviceIP, "YoutubeBlock");
                deleteFirewallRules(tikTokID, deviceIP, "TikTokBlock");
                deleteFirewallRules(pubgID, deviceIP, "PUBGBLOCK");
                // isQueued was just rewritten by the waiting scan above, so this branch follows
                // the router's state.
                if (isQueued) {
                    deleteQueue(queueID, deviceIP);
                }
                checkQueueCurrentDownUPAndPriority(deviceIP);

            }
        });

        // Download selection keeps the current upload half of max-limit, taken from the upload
        // hint, and sends the chosen rate as the download half.
        spinnerDownload.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int i, String s, int j, String newItem) {
                // Waits for the scan, so the branch below and queueID match the router.
                checkIsUserQueued(deviceIP);
                if (isQueued) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Hints may use Persian digits and the Arabic decimal separator
                                String uploadSpeed;
                                // The unlimited label maps back to the router value 0.
                                if (spinnerUpload.getHint().toString().equals(getResources().getString(R.string.unlimited))) {
                                    uploadSpeed = "0";
                                } else if (spinnerUpload.getHint().toString().contains("\u066b")) {
                                    // With the Arabic decimal separator the integer part and the
                                    // unit letter are joined: a hint of 512 in Persian digits, the
                                    // separator, 00 and KB gives 512 from the first part, and the
                                    // second part loses B, spaces and Persian zeros to leave K, so
                                    // uploadSpeed is 512K.
                                    uploadSpeed = toEnglishNumbers(spinnerUpload.getHint().toString()).split("\u066b")[0].replaceAll("B", "").replace(" ", "") + spinnerUpload.getHint().toString().split("\u066b")[1].replaceAll("B", "").replace(" ", "").replaceAll("\u06f0", "");
                                } else {
                                    // The split pattern is a regex (a slash, then any character),
                                    // so a plain hint such as 512.00 KB is kept whole and, after B
                                    // and spaces are removed, becomes 512.00K.
                                    uploadSpeed = toEnglishNumbers(spinnerUpload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");
                                }
                                Log.d(TAG, "runError: " + spinnerUpload.getHint().toString());
                                Log.d(TAG, "runError: " + bandwidthList[j]);
                                // max-limit is written upload/download, the same order the refresh
                                // reads it back in.
                                mikrotikResponse("/queue/simple/set .id=" + queueID + " max-limit=" + uploadSpeed + "/" + bandwidthList[j]);
                                // The refresh starts its own thread, so this worker ends right
                                // after the command.
                                checkQueueCurrentDownUPAndPriority(deviceIP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                String uploadSpeed;
                                if (spinnerUpload.getHint().toString().equals(getResources().getString(R.string.unlimited))) {
                                    uploadSpeed = "0";
                                } else if (spinnerUpload.getHint().toString().contains("\u066b")) {
                                    uploadSpeed = toEnglishNumbers(spinnerUpload.getHint().toString()).split("\u066b")[0].replaceAll("B", "").replace(" ", "") + spinnerUpload.getHint().toString().split("\u066b")[1].replaceAll("B", "").replace(" ", "").replaceAll("\u06f0", "");
                                } else {
                                    uploadSpeed = toEnglishNumbers(spinnerUpload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");
                                }
                                Log.d(TAG, "run2222: " + uploadSpeed + "/" + bandwidthList[j]);
                                // A new queue is named after the device and targets its single
                                // address.
                                mikrotikResponse("/queue/simple/add max-limit=" + uploadSpeed + "/" + bandwidthList[j] + " name=" + deviceIP + " target=" + deviceIP + "/32");
                                // Set at once so later handlers take the set branch; the rescan
                                // then loads queueID for the new queue.
                                isQueued = true;
                                checkIsUserQueued(deviceIP);
                                checkQueueCurrentDownUPAndPriority(deviceIP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
        });

        // Upload selection mirrors the download handler: the chosen rate becomes the upload half
        // and the download half comes from the download hint.
        spinnerUpload.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int i, String s, int j, String newItem) {
                checkIsUserQueued(deviceIP);
                if (isQueued) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Same hint parsing as in the download handler, applied here to
                                // the download hint.
                                String downloadSpeed = spinnerDownload.getHint().toString().equals(getResources().getString(R.string.unlimited)) ? "0" :
                                        spinnerDownload.getHint().toString().contains("\u066b") ?
                                                toEnglishNumbers(spinnerDownload.getHint().toString()).split("\u066b")[0].replaceAll("B", "").replace(" ", "") +
                                                        spinnerDownload.getHint().toString().split("\u066b")[1].replaceAll("B", "").replace(" ", "").replaceAll("\u06f0", "")
                                                : toEnglishNumbers(spinnerDownload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");

                                mikrotikResponse("/queue/simple/set .id=" + queueID + " max-limit=" + bandwidthList[j] + "/" + downloadSpeed);
                                checkQueueCurrentDownUPAndPriority(deviceIP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();


                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                String downloadSpeed = spinnerDownload.getHint().toString().equals(getResources().getString(R.string.unlimited)) ? "0" :
                                        spinnerDownload.getHint().toString().contains("\u066b") ?
                                                toEnglishNumbers(spinnerDownload.getHint().toString()).split("\u066b")[0].replaceAll("B", "").replace(" ", "") +
                                                        spinnerDownload.getHint().toString().split("\u066b")[1].replaceAll("B", "").replace(" ", "").replaceAll("\u06f0", "")
                                                : toEnglishNumbers(spinnerDownload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");

                                // Upload rate first, then the download rate parsed above.
                                mikrotikResponse("/queue/simple/add max-limit=" + bandwidthList[j] + "/" + downloadSpeed + " name=" + deviceIP + " target=" + deviceIP + "/32");
                                isQueued = true;
                                checkIsUserQueued(deviceIP);
                                checkQueueCurrentDownUPAndPriority(deviceIP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
        });


        // Moving needs an existing queue, so a device without one only gets a warning.
        positionSpinner.setOnSpinnerItemSelectedListener((i, s, j, newItem) -> {
            checkIsUserQueued(deviceIP);
            if (!isQueued) {
                Toasty.warning(this, getResources().getString(R.string.queue_first), Toast.LENGTH_LONG).show();
            } else {
                new Thread(() -> {
                    try {
                        // j is the zero-based position picked from positionList and becomes the
                        // move destination.
                        mikrotikResponse("/queue/simple/move destination=" + j + " numbers=" + queueID);
                        checkQueueCurrentDownUPAndPriority(deviceIP);
                        // The toast runs on the UI thread after the move command and the start of
                        // the refresh.
                        runOnUiThread(() -> Toasty.success(this, getResources().getString(R.string.position_changed), Toast.LENGTH_LONG).show());

                    } catch (Exception e) {
                        Log.d(TAG, "onChangeError: " + e.getMessage());
                    }
                }).start();

            }
        });


        // Priority changes resend both current rates parsed from the hints together with the new
        // priority in one set command.
        prioritySpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int i, String s, int j, String newItem) {
                checkIsUserQueued(deviceIP);
                if (isQueued) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                String downloadSpeed = spinnerDownload.getHint().toString().equals(getResources().getString(R.string.unlimited)) ? "0" :
                                        spinnerDownload.getHint().toString().contains("\u066b") ?
                                                toEnglishNumbers(spinnerDownload.getHint().toString()).split("\u066b")[0].replaceAll("B", "").replace(" ", "") +
                                                        spinnerDownload.getHint().toString().split("\u066b")[1].replaceAll("B", "").replace(" ", "").replaceAll("\u06f0", "")
                                                : toEnglishNumbers(spinnerDownload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");

                                String uploadSpeed;
                                if (spinnerUpload.getHint().toString().equals(getResources().getString(R.string.unlimited))) {
                                    uploadSpeed = "0";
                                } else if (spinnerUpload.getHint().toString().contains("\u066b")) {
                                    uploadSpeed = toEnglishNumbers(spinnerUpload.getHint().toString()).split("\u066b")[0].replaceAll("B", "").replace(" ", "") + spinnerUpload.getHint().toString().split("\u066b")[1].replaceAll("B", "").replace(" ", "").replaceAll("\u06f0", "");
                                } else {
                                    uploadSpeed = toEnglishNumbers(spinnerUpload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");
                                }
                                mikrotikResponse("/queue/simple/set .id=" + queueID + " max-limit=" + uploadSpeed + "/" + downloadSpeed + " priority=" + queuePriority[j]);
                                checkQueueCurrentDownUPAndPriority(deviceIP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();


                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                String downloadSpeed = spinnerDownload.getHint().toString().equals(getResources().getString(R.string.unlimited)) ? "0" : toEnglishNumbers(spinnerDownload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");
                                String uploadSpeed = spinnerUpload.getHint().toString().equals(getResources().getString(R.string.unlimited)) ? "0" : toEnglishNumbers(spinnerUpload.getHint().toString()).split("/.")[0].replaceAll("B", "").replace(" ", "");
                                // The new queue takes its rates from both hints and starts enabled
                                // with the chosen priority.
                                mikrotikResponse("/queue/simple/add max-limit=" + uploadSpeed + "/" + downloadSpeed + " name=" + deviceIP + " target=" + deviceIP + "/32 priority=" + queuePriority[j] + " disabled=false");
                                isQueued = true;
                                checkIsUserQueued(deviceIP);
                                checkQueueCurrentDownUPAndPriority(deviceIP);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }
        });


        // Each switch passes the rule ID held when it is flipped, which is whatever the last
        // finished refresh stored.
        facebookSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean b) {
                addAndRemoveFilter(b, deviceIP, "FacebookBlock", facebookID);
            }
        });

        tikTokSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean b) {
                addAndRemoveFilter(b, deviceIP, "TikTokBlock", tikTokID);
            }
        });


        instagramSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean b) {
                addAndRemoveFilter(b, deviceIP, "InstagramBlock", instagramID);
            }
        });


        youtubeSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean b) {
                addAndRemoveFilter(b, deviceIP, "YoutubeBlock", youtubeID);
            }
        });

        pubgSwitch.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean b) {
                addAndRemoveFilter(b, deviceIP, "PUBGBLOCK", pubgID);
            }
        });


        // Refresh again before the torch stream starts.
        checkQueueCurrentDownUPAndPriority(deviceIP);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        // ROUTER_PORT is the RouterOS API port without TLS. 2000 is the connect
                        // timeout in milliseconds.
                        torchConnection = ApiConnection.connect(SocketFactory.getDefault(), Constants.getRouterIpAddress(),
                                Integer.parseInt(Constants.ROUTER_PORT), 2000);
                        torchConnection.login(Constants.ROUTER_USERNAME, Constants.ROUTER_PASSWORD);
                        // torch keeps sending rows until the connection closes, so receive runs
                        // once per update, for traffic on the configured interface whose source is
                        // the device.
                        torchConnection.execute("/tool/torch interface=" + Constants.getInterfaceName() + " src-address=" + deviceIP, new ResultListener() {
                            @Override
                            public void receive(Map<String, String> map) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // tx goes to the download label and rx to the upload
                                            // label, each scaled by byteToGBMBKB; for example 1536
                                            // shows as 1.50 KB.
                                            List<String> tx = byteToGBMBKB(Long.parseLong(map.get("tx")));
                                            List<String> rx = byteToGBMBKB(Long.parseLong(map.get("rx")));
                                            download.setText(tx.get(0) + " " + tx.get(1));
                                            upload.setText(rx.get(0) + " " + rx.get(1));
                                        }
                                    });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Completion and errors of the stream are ignored; the labels simply
                            // stop changing.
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
                } catch (Exception e) {

                }

            }
        }).start();

    }

    /**
     * Rechecks on its own thread before removing, so a queue that is already gone is left alone;
     * the remove uses the queueID passed in when the button was pressed. On success the hints go
     * back to those of a device with no queue: unlimited rates and priority 8/8.
     */
    private void deleteQueue(String queueID, String deviceIP) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    checkIsUserQueued(deviceIP);
                    if (isQueued) {
                        mikrotikResponse("/queue/simple/remove .id=" + queueID);
                        checkQueueCurrentDownUPAndPriority(deviceIP);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.success(getApplicationContext(), getResources().getString(R.string.all_user_restriction_removed), Toast.LENGTH_SHORT).show();
                                spinnerUpload.setHint(getResources().getString(R.string.unlimited));
                                spinnerDownload.setHint(getResources().getString(R.string.unlimited));
                                prioritySpinner.setHint("8/8");

                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The scan runs on a new thread, and the caller waits for it, so isQueued and queueID are
     * current when this returns. Callers in this class read those fields.
     */
    public boolean checkIsUserQueued(String deviceIP) {
        // A one-element array, since the runnable cannot assign a local variable; it stays false
        // unless a matching queue is found.
        boolean[] flag = new boolean[1];
        Thread scan = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If print returns null, the toString call throws before isQueued is reset, so
                    // the previous value is kept and false is returned.
                    List<Map<String, String>> mapResponse = mikrotikResponse("/queue/simple/print");
                    Log.d(TAG, "runQQ: " + mapResponse.toString());
                    // Reset before the loop so a queue removed on the router reads as not queued.
                    isQueued = false;
                    int j = 0;
                    for (Map<String, String> map : mapResponse) {
                        j++;
                        // The target is stored as "ip/32", so only the address part is compared. A
                        // queue without a target reads as "null" and matches no device.
                        String targetIP = String.valueOf(map.get("target")).split("/")[0];
                        if (targetIP.equals(deviceIP)) {
                            // j has already counted this queue; the hint is its zero-based index.
                            String hint = (j - 1) + "/" + (mapResponse.size() - 1);
                            // The hint is set on the UI thread, while the fields are written here
                            // and read by the waiting caller after join.
                            runOnUiThread(() -> positionSpinner.setHint(hint));
                            isQueued = true;
                            queueID = map.get(".id");
                            flag[0] = true;
                            Log.d(TAG, "runQR: " + queueID);
                            break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        scan.start();
        try {
            scan.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the result may then be read before the scan has
            // finished.
            Thread.currentThread().interrupt();
        }

        return flag[0];

    }

    /**
     * Removes this device's drop rule for one list, using the ID from the last refresh, if some
     * rule for that list exists, enabled or not. Each success turns all five switches on and shows
     * the summary toast, so the toast appears once for every list removed.
     */
    private void deleteFirewallRules(String id, String deviceIP, String dst_address_list) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (checkIsUserIsFiltered(deviceIP, dst_address_list)) {
                        mikrotikResponse("/ip/firewall/filter/remove .id=" + id);
                        facebookSwitch.setOn(true);
                        tikTokSwitch.setOn(true);
                        instagramSwitch.setOn(true);
                        youtubeSwitch.setOn(true);
                        pubgSwitch.setOn(true);
                        runOnUiThread(() -> Toasty.success(getApplicationContext(), getResources().getString(R.string.removed_all_Firewall_rules), Toast.LENGTH_SHORT).show());
                        checkQueueCurrentDownUPAndPriority(deviceIP);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads the queue list once and fills three things: the position items, the hints of the queue
     * that targets this device and, at the end on the same thread, the switches and rule IDs
     * through checkFilterListAndGetID.
     */
    private void checkQueueCurrentDownUPAndPriority(String deviceIP) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String, String>> mapResponse = mikrotikResponse("/queue/simple/print");
                // null: the router could not be reached or refused, so there is nothing to show
                if (mapResponse == null) return;
                Log.d(TAG, "runRR: " + mapResponse.toString());

                // For example, 3 queues give "0/2", "1/2", "2/2". The list is built only while it
                // is empty, so later changes in the queue count leave the items as they are. Two
                // refreshes can run at once, and only the first fills it.
                synchronized (positionList) {
                    if (positionList.size() == 0) {
                        for (int i = 0; i < mapResponse.size(); i++) {
                            positionList.add(i + "/" + (mapResponse.size() - 1));
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "runSize: " + positionList.size());
                        positionSpinner.setItems(positionList);
                    }
                });

                // i counts only queues that do not target the device, so for the first matching
                // queue it equals that queue's index: with queues A, B, the device's and D it is
                // 2, and the hint reads 2/3.
                int i = 0;
                for (Map<String, String> map : mapResponse) {
                    Log.d(TAG, "runShafiq: " + map.toString());
                    int finalJ = i;

                    // String.valueOf turns a missing target into the text null, so such queues
                    // count as non-matching.
                    if (String.valueOf(map.get("target")).split("/")[0].equals(deviceIP)) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                positionSpinner.setHint((finalJ) + "/" + (mapResponse.size() - 1));
                            }
                        });
                        // max-limit comes as upload/download numbers; 512000 is shown as 512.00
                        // KB, and 0 as 0 B, which the UI step turns into the unlimited label.
                        String downloadSpeed = bytesToGBMBKB(Long.parseLong(map.get("max-limit").split("/")[1]));
                        String uploadSpeed = bytesToGBMBKB(Long.parseLong(map.get("max-limit").split("/")[0]));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                spinnerDownload.setHint(downloadSpeed.equals("0 B") ? getResources().getString(R.string.unlimited) : downloadSpeed);
                                spinnerUpload.setHint(uploadSpeed.equals("0 B") ? getResources().getString(R.string.unlimited) : uploadSpeed);
                                // The priority hint takes the router's text as it is.
                                prioritySpinner.setHint(map.get("priority"));
                            }
                        });
                    } else {
                        i++;
                    }
                }
                // Runs only when the print above succeeded, since a null result returns early.
                checkFilterListAndGetID(deviceIP);
            }
        }).start();
    }

    ///////////////////////////////////////////////////////////////////////////////////////toEnglish
    public static String toEnglishNumbers(final String persianStr) {
        // Replaces each Extended Arabic-Indic digit, U+06F0 to U+06F9, with its ASCII digit and
        // leaves other characters, including the Arabic decimal separator, as they are; U+06F1
        // U+06F2 U+06F8 becomes 128. replaceAll reads the pattern as a regex, and these single
        // characters match literally.
        String[] arabicPairs = {"\u06f0", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9"};
        String[] englishPairs = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String temp = persianStr;
        for (int index = 0; index < 10; index++) {
            temp = temp.replaceAll(arabicPairs[index], englishPairs[index]);
        }
        return temp;
    }

    /**
     * b is the new switch state: on removes the device's drop rule for listName, off adds one.
     * Each side first checks the router, so turning a switch off for a list that is already
     * blocked adds nothing and shows no toast.
     */
    private void addAndRemoveFilter(boolean b, String deviceIP, String listName, String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    Log.d(TAG, "run2: " + b);
                    // remove firewall filter
                    try {
                        if (checkIsUserIsFiltered(deviceIP, listName)) {
                            // Uses the ID captured when the switch was flipped.
                            mikrotikResponse("/ip/firewall/filter/remove .id=" + id);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.success(getApplicationContext(), "\u0645\u062d\u062f\u0648\u062f\u06cc\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062d\u0630\u0641 \u0634\u062f!", Toast.LENGTH_SHORT).show();
                                }
                            });
                            // Reloads the switches and IDs after the removal.
                            checkFilterListAndGetID(deviceIP);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // add firewall filter
                    try {
                        if (!checkIsUserIsFiltered(deviceIP, listName)) {
                            // Drops forward-chain traffic from the device's single address to any
                            // address in listName; the rule comment repeats the list name.
                            mikrotikResponse("/ip/firewall/filter/add action=drop dst-address-list=" + listName + " chain=forward src-address=" + deviceIP + "/32 comment=" + listName + " disabled=false");
                            // Reloading before the toast stores the new rule's ID, which the next
                            // removal for this list needs.
                            checkFilterListAndGetID(deviceIP);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toasty.warning(getApplicationContext(), getResources().getString(R.string.blocked_successfully), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    /**
     * Walks all filter rules, and for each rule whose src-address equals deviceIP exactly it sets
     * the switch of that rule's list: a disabled rule turns it on, and an enabled one turns it off
     * and stores the rule's .id. Lists with no matching rule keep their switch and ID, and with
     * several enabled rules for one list the last one's ID wins. A null print result throws a
     * NullPointerException to the caller.
     */
    private void checkFilterListAndGetID(String deviceIP) {
        List<Map<String, String>> mapList = mikrotikResponse("/ip/firewall/filter/print");
        for (Map<String, String> map : mapList) {
            if (map.get("src-address") != null) {
                if (map.get("src-address").equals(deviceIP)) {
                    Log.d(TAG, "run: " + map.toString());
                    if (map.get("dst-address-list") != null) {
                        if (map.get("dst-address-list").equals("FacebookBlock")) {
                            if (map.get("disabled").equals("true")) {
                                facebookSwitch.setOn(true);
                            } else {
                                facebookID = map.get(".id");
                                facebookSwitch.setOn(false);
                            }
                        }
                    }

                    if (map.get("dst-address-list") != null) {
                        if (map.get("dst-address-list").equals("TikTokBlock")) {
                            if (map.get("disabled").equals("true")) {
                                tikTokSwitch.setOn(true);
                            } else {
                                tikTokSwitch.setOn(false);
                                tikTokID = map.get(".id");
                            }
                        }
                    }

                    if (map.get("dst-address-list") != null) {
                        if (map.get("dst-address-list").equals("InstagramBlock")) {
                            if (map.get("disabled").equals("true")) {
                                instagramSwitch.setOn(true);
                            } else {
                                instagramID = map.get(".id");
                                instagramSwitch.setOn(false);
                            }
                        }
                    }

                    if (map.get("dst-address-list") != null) {
                        if (map.get("dst-address-list").equals("YoutubeBlock")) {
                            if (map.get("disabled").equals("true")) {
                                youtubeSwitch.setOn(true);
                            } else {
                                youtubeID = map.get(".id");
                                youtubeSwitch.setOn(false);
                            }
                        }
                    }

                    if (map.get("dst-address-list") != null) {
                        if (map.get("dst-address-list").equals("PUBGBLOCK")) {
                            if (map.get("disabled").equals("true")) {
                                pubgSwitch.setOn(true);
                            } else {
                                pubgID = map.get(".id");
                                pubgSwitch.setOn(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True at the first rule with the same source and list, whether enabled or disabled; the add
     * and remove paths use this check, while only enabled rules supply IDs.
     */
    public boolean checkIsUserIsFiltered(String deviceIP, String listName) {
        List<Map<String, String>> mapList = mikrotikResponse("/ip/firewall/filter/print");
        for (Map<String, String> map : mapList) {
            if (map.get("src-address") != null) {
                if (map.get("src-address").equals(deviceIP)) {
                    if (map.get("dst-address-list") != null) {
                        if (map.get("dst-address-list").equals(listName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens a new RouterOSConnection for each command, so every call is a separate request. API
     * errors are printed and give null; other exceptions reach the caller.
     */
    public List<Map<String, String>> mikrotikResponse(String command) {
        try {
            return new RouterOSConnection().getRouterOSResponse(command);
        } catch (MikrotikApiException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decimal scaling by 1000 into a value and unit pair: 1500 gives 1.50 and KB, while 999 gives
     * 999 and B.
     */
    public List<String> bitsToGBMBKB(long bits) {
        List<String> bandwidth = new ArrayList<>();
        long kilobytes = 1000;
        long megabytes = kilobytes * 1000;
        long gigabytes = megabytes * 1000;

        if (bits >= gigabytes) {
            bandwidth.add(String.format("%.2f", (double) bits / gigabytes));
            bandwidth.add("GB");
        } else if (bits >= megabytes) {
            bandwidth.add(String.format("%.2f", (double) bits / megabytes));
            bandwidth.add("MB");
        } else if (bits >= kilobytes) {
            bandwidth.add(String.format("%.2f", (double) bits / kilobytes));
            bandwidth.add("KB");
        } else {
            bandwidth.add(String.valueOf(bits));
            bandwidth.add("B");
        }
        return bandwidth;
    }

    /**
     * Same 1000 scaling as one string. String.format uses the default locale, so the hint text can
     * carry that locale's digits and decimal separator, which the handlers convert back; the
     * refresh compares against the exact text 0 B to show the unlimited label.
     */
    public String bytesToGBMBKB(long bits) {
        long kilobytes = 1000;
        long megabytes = kilobytes * 1000;
        long gigabytes = megabytes * 1000;

        if (bits >= gigabytes) {
            return String.format("%.2f", (double) bits / gigabytes) + " GB";
        } else if (bits >= megabytes) {
            return String.format("%.2f", (double) bits / megabytes) + " MB";
        } else if (bits >= kilobytes) {
            return String.format("%.2f", (double) bits / kilobytes) + " KB";
        } else {
            return String.valueOf(bits) + " B";
        }
    }


    /**
     * Binary scaling by 1024 for the torch labels; the GB case uses integer division, so 1.5 GiB
     * shows as 1 GB, while smaller units keep two decimals.
     */
    public List<String> byteToGBMBKB(long bytes) {
        List<String> bandwidth = new ArrayList<>();
        if (bytes >= 1024 * 1024 * 1024) {
            bandwidth.add(bytes / (1024 * 1024 * 1024) + "");
            bandwidth.add("GB");
        } else if (bytes >= 1024 * 1024) {
            bandwidth.add(String.format("%.2f", (double) bytes / (1024 * 1024)));
            bandwidth.add("MB");
        } else if (bytes >= 1024) {
            bandwidth.add(String.format("%.2f", (double) bytes / (1024)));
            bandwidth.add("KB");
        } else {
            bandwidth.add(String.format("%.2f", (double) bytes));
            bandwidth.add("B");
        }
        return bandwidth;
    }

    /**
     * Closing the torch connection stops the stream opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (torchConnection != null) torchConnection.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defers to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
