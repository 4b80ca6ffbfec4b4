/*
 * Runs a started service that keeps an ongoing notification with the subscriber's plan status and
 * refreshes it every six hours. onStartCommand promotes the service to the foreground under
 * notification ID 101 and starts a single polling thread. Each cycle, the thread calls
 * getUserIDFromRequest, which starts a chain of asynchronous Retrofit calls: user ID, then token,
 * then name, payment and credit info. The callbacks write the shared volatile fields. After five
 * seconds the thread reads those fields, builds the big text and progress bar, and reposts
 * notification 101.
 */
package af.farsroute.farsrouteict.services;

import af.farsroute.farsrouteict.HomeFragment;
import af.farsroute.farsrouteict.Models.PaymentInfoModel;
import af.farsroute.farsrouteict.Models.TokenGeneratorModel;
import af.farsroute.farsrouteict.Models.TrafficModel;
import af.farsroute.farsrouteict.Models.UserInfoModel;
import af.farsroute.farsrouteict.R;
import af.farsroute.farsrouteict.utils.ApiService;
import af.farsroute.farsrouteict.utils.Client;
import af.farsroute.farsrouteict.utils.ClientGetUserID;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The service is only started, never bound, and the fields below are the hand-off point between
 * the Retrofit callbacks and the polling thread.
 */
public class MyForegroundService extends Service {
    private static final String TAG = "MyForegroundService";

    /**
     * Used as both the ID and the visible name of the notification channel, so the channel created
     * in the thread and the one created for startForeground are the same channel.
     */
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";

    // Written by the callbacks on the main thread and read by the polling thread.
    volatile String clientName, endDate, dailyTrafficGB, allServiceDays, usedDays, remainingDays, usedGB, remainingGB, userLoan;
    /**
     * Replaced as a whole by each successful credit-info reply, and only its first element is
     * read.
     */
    List<TrafficModel> trafficModel = new ArrayList<>();
    List<String> dailyTraffic;
    /**
     * allServiceDaysInteger is the progress maximum and usedDaysProgress the current value, both
     * in days.
     */
    volatile int usedDaysProgress, percentUsedDays, allServiceDaysInteger;
    // The one polling thread of this service.
    Thread poller;

    /**
     * Assigned on every onStartCommand before the thread is created, so the thread's first notify
     * already has a manager to use.
     */
    NotificationManager notificationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Nothing ends this loop. A later call to onStartCommand finds the thread running and
        // starts no other.
        if (poller == null) (poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Log.e(TAG, "Service is Running!!! ");
                        // This call only enqueues requests and returns at once, so the fields are
                        // filled later by callbacks, not by this line.
                        getUserIDFromRequest();

                        // The pause gives the chained replies time to arrive. Replies arriving
                        // later are only shown in the next cycle, and a field that no reply has
                        // set yet is appended as the text null.
                        Thread.sleep(5000);
                        // Lines are appended in a fixed order: total days, used days, remaining
                        // days, daily traffic, then the optional lines.
                        StringBuilder bigTextBuilder = new StringBuilder();
                        bigTextBuilder.append(allServiceDays + "\n");
                        bigTextBuilder.append(usedDays + "\n");
                        bigTextBuilder.append(remainingDays + "\n");
                        bigTextBuilder.append(dailyTrafficGB + "\n");
                        // These three fields are set only for limited plans or a negative balance,
                        // and each cycle's replies clear them otherwise.
                        if (usedGB != null)
                            bigTextBuilder.append(usedGB + "\n");
                        if (remainingGB != null)
                            bigTextBuilder.append(remainingGB + "\n");
                        if (userLoan != null)
                            bigTextBuilder.append(userLoan);

                        // From Android 8 a notification needs a channel. Creating a channel again
                        // with the same ID does not duplicate it, so repeating this every cycle is
                        // harmless.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationChannel notificationChannel = new NotificationChannel(ACTION_START_FOREGROUND_SERVICE,
                                    ACTION_START_FOREGROUND_SERVICE,
                                    NotificationManager.IMPORTANCE_DEFAULT);
                            getSystemService(NotificationManager.class)
                                    .createNotificationChannel(notificationChannel);
                            // With a 30-day plan and 12 days used, setProgress(30, 12, false)
                            // draws a bar filled to 12 of 30.
                            Notification.Builder notification = new Notification.Builder(MyForegroundService.this, ACTION_START_FOREGROUND_SERVICE)
                                    .setSubText(clientName)
                                    .setSmallIcon(R.drawable.ic_logo_app_01)
                                    .setStyle(new Notification.BigTextStyle().bigText(bigTextBuilder.toString()))
                                    .setOnlyAlertOnce(true)
                                    .setProgress(allServiceDaysInteger, usedDaysProgress, false)
                                    .setContentTitle("Nova Net");

                            // Reusing ID 101, the ID passed to startForeground, replaces the
                            // foreground notification instead of adding a second one.
                            notificationManager.notify(101, notification.build());
                            Log.d(TAG, "run: " + usedDaysProgress + "   : " + allServiceDaysInteger);
                        } else {
                            // Before Android 8 the builder takes no channel ID, but otherwise the
                            // content matches the branch above.
                            Notification.Builder notification = new Notification.Builder(MyForegroundService.this)
                                    .setSmallIcon(R.drawable.ic_logo_app_01)
                                    .setOnlyAlertOnce(true)
                                    .setSubText(clientName)
                                    .setStyle(new Notification.BigTextStyle().bigText(bigTextBuilder.toString()))
                                    .setProgress(allServiceDaysInteger, usedDaysProgress, false)
                                    .setContentTitle("Nova Net");

                            notificationManager.notify(101, notification.build());
                        }

                        // 6 h × 3600 s × 1000 ms gives 21,600,000 ms. An interrupt during either
                        // sleep jumps to the catch and starts a fresh cycle at once.
                        Thread.sleep(21600000);       // 21600000 --> 6 hour
                    } catch (InterruptedException e) {
                        // keep running after an interrupt
                    }
                }
            }
        })).start();

        // This runs right after the thread is started, so the service is in the foreground long
        // before the thread's first notify about five seconds later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    ACTION_START_FOREGROUND_SERVICE,
                    ACTION_START_FOREGROUND_SERVICE,
                    NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class)
                    .createNotificationChannel(notificationChannel);

            // The first notification is a fixed half-full bar with no data, shown until the
            // polling thread posts the real values under the same ID.
            startForeground(101,
                    new Notification.Builder(this, ACTION_START_FOREGROUND_SERVICE)
                            .setContentText("Nova Net")
                            .setSmallIcon(R.drawable.ic_logo_app_01)
                            .setProgress(100, 50, false)
                            .setContentTitle("Nova Net")
                            .build());
        } else {
            startForeground(101,
                    new Notification.Builder(this)
                            .setContentText("Nova Net")
                            .setSmallIcon(R.drawable.ic_logo_app_01)
                            .setProgress(100, 50, false)
                            .setContentTitle("Nova Net")
                            .build());
        }
        // The default Service return value asks the system to recreate the service if it is killed
        // while started.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so clients can only start this service.
        return null;
    }

    /**
     * Two Retrofit clients are built each cycle: one only for the user-ID lookup, the other passed
     * down for the token and data requests.
     */
    private void getUserIDFromRequest() {
        ApiService apiService = new Client().getResponse(getApplicationContext()).create(ApiService.class);
        ApiService apiServiceGetUser = new ClientGetUserID().getResponse(getApplicationContext()).create(ApiService.class);
        // The whole chain starts here. A failed or malformed reply only logs, and the fields keep
        // their previous values.
        apiServiceGetUser.getUserIdFromAutoLogin("AutoLogin").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d(TAG, "onResponse: " + response.body());
                if (response.isSuccessful() && response.body().split("~").length > 1) {
                    // The user ID is the segment after the first "~", so "a~42~b" gives "42". A
                    // body without it is skipped until the next cycle.
                    String userID = response.body().split("~")[1].replaceAll("~", "");
                    tokenGeneratorAndRequests(apiService, userID);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void tokenGeneratorAndRequests(ApiService apiService, String userID) {
        // A new token is requested every cycle, and the three data requests start only once it
        // arrives, each sending it as a Bearer header.
        apiService.getToken("gettoken", "APK", HomeFragment.hash512Generator("<CLIENT_SECRET>"))
                .enqueue(new Callback<TokenGeneratorModel>() {
                    @Override
                    public void onResponse(Call<TokenGeneratorModel> call, Response<TokenGeneratorModel> response) {
                        Log.d(TAG, "onResponse: " + response.toString());
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: " + response.body().getToken());
                            TokenGeneratorModel model = response.body();
                            // Fetches the user record by ID and uses only the first entry to build
                            // the name shown as the notification sub text.
                            apiService.getUserFullInfo("list", "User_Id=" + userID, "Bearer " + model.getToken())
                                    .enqueue(new Callback<List<UserInfoModel>>() {
                                        @Override
                                        public void onResponse(Call<List<UserInfoModel>> call, Response<List<UserInfoModel>> response) {
                                            Log.d(TAG, "onResponse00: " + response.toString());
                                            if (response.isSuccessful()) {
                                                UserInfoModel userInfoModel = response.body().get(0);

                                                clientName = userInfoModel.getName() + " " + userInfoModel.getFamily();

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<List<UserInfoModel>> call, Throwable t) {
                                            Log.d(TAG, "onFailure: " + t.getMessage());
                                        }
                                    });

                            // Enqueued next to the other two requests without waiting, so the
                            // three replies can arrive in any order.
                            apiService.getPaymentInfo(userID, "Bearer " + model.getToken())
                                    .enqueue(new Callback<List<PaymentInfoModel>>() {
                                        @Override
                                        public void onResponse(Call<List<PaymentInfoModel>> call, Response<List<PaymentInfoModel>> response) {
                                            String userBalance;
                                            Log.d(TAG, "onResponse32: " + response.toString());
                                            // A user without payments owes nothing.
                                            if (response.isSuccessful() && !response.body().isEmpty()) {
                                                List<PaymentInfoModel> list = response.body();
                                                // The last entry is taken as the current balance.
                                                userBalance = list.get(list.size() - 1).getPaybalance();
                                                Log.d(TAG, "onResponse12: " + userBalance);

                                                // A non-numeric balance throws
                                                // NumberFormatException. A zero or positive balance
                                                // clears userLoan.
                                                userLoan = null;
                                                // For a balance of "-1250.75", the minus is removed
                                                // to give "1250.75", the split on the dot keeps
                                                // "1250", and userLoan becomes the owe text followed
                                                // by 1250 and the currency text.
                                                if (Double.parseDouble(userBalance) < 0) {
                                                    userBalance = userBalance.replace("-", "");
                                                    userBalance = userBalance.split("\\.")[0];

                                                    userLoan = getResources().getString(R.string.you_owe) + Integer.parseInt(userBalance) + " " + getResources().getString(R.string.afghanis);
                                                }

                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<List<PaymentInfoModel>> call, Throwable t) {
                                            Log.d(TAG, "onFailure: " + t.getMessage());

                                        }
                                    });
                            // Starts the credit-info request right after the other two, with the
                            // same token and user ID.
                            getDataFromServer(apiService, model.getToken(), userID);
                        }
                    }

                    @Override
                    public void onFailure(Call<TokenGeneratorModel> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    /**
     * Fills the day counts, progress values and traffic lines from the first record of the
     * credit-info reply.
     */
    private void getDataFromServer(ApiService apiService, String token, String userID) {
        apiService.getUserInfo("creditinfo", "User_Id=" + userID, "Bearer " + token)
                .enqueue(new Callback<List<TrafficModel>>() {
                    @Override
                    public void onResponse(Call<List<TrafficModel>> call, Response<List<TrafficModel>> response) {
                        if (response.isSuccessful()) {
                            trafficModel = response.body();
                            // Cleared first so that an unlimited plan, which takes the first
                            // branch, leaves them null and the notification omits both lines.
                            usedGB = null;
                            remainingGB = null;

                            // The value "UL" in the daily-remaining field marks an unlimited daily
                            // plan.
                            if (trafficModel.get(0).getDTrR().equals("UL")) {
                                dailyTrafficGB = getResources().getString(R.string.daily_traffic_unlimited_only);
                            } else {
                                // Thousands separators are removed before parsing, so
                                // "1,073,741,824" becomes 1073741824. The helper's list is used as
                                // number at index 0 and unit at index 1.
                                List<String> dailyTrafficAsGB = HomeFragment.byteToGBMBKB(Long.parseLong(trafficModel.get(0).getDTrA().replaceAll(",", "")));
                                dailyTrafficGB = getResources().getString(R.string.daily_traffic_only) + dailyTrafficAsGB.get(0) + " " + dailyTrafficAsGB.get(1);

                                // Used And Remain Traffic
                                List<String> dailyUsedTraffic = HomeFragment.byteToGBMBKB(Long.parseLong(trafficModel.get(0).getDTrU().replaceAll(",", "")));
                                List<String> dailyRemainTraffic = HomeFragment.byteToGBMBKB(Long.parseLong(trafficModel.get(0).getDTrR().replaceAll(",", "")));
                                usedGB = getResources().getString(R.string.used) + dailyUsedTraffic.get(0) + " " + dailyUsedTraffic.get(1);
                                remainingGB = getResources().getString(R.string.remain) + dailyRemainTraffic.get(0) + " " + dailyRemainTraffic.get(1);
                            }

                            trafficModel.get(0).getETrR().equals("0");

                            // Only the part of the end date before the first space is passed, so
                            // any time-of-day suffix is dropped.
                            int allServiceDaysToInt = HomeFragment.getDaysBetweenTwoDate(trafficModel.get(0).getStartDate(), trafficModel.get(0).getEndDate().split(" ")[0]);
                            allServiceDaysInteger = allServiceDaysToInt;
                            allServiceDays = getResources().getString(R.string.all_service_date_only) + allServiceDaysToInt + " " +
                                    getResources().getString(R.string.day);

                            // Indexes 1 and 2 of the returned array are read as remaining and used
                            // days. This call gets the full end-date string and the server's
                            // current time.
                            int[] remainData = HomeFragment.calculateDateBetweenTwoDates(trafficModel.get(0).getStartDate(), trafficModel.get(0).getEndDate(), trafficModel.get(0).getCurrentDT());
                            int remainDays = remainData[1];
                            int usedDays = remainData[2];

                            percentUsedDays = remainDays / 100;
                            // The progress bar counts days, against the days-based maximum.
                            usedDaysProgress = usedDays;

                            // The qualifier is needed because the local int usedDays shadows the
                            // field of the same name.
                            MyForegroundService.this.usedDays = getResources().getString(R.string.used) + usedDays + " " + getResources().getString(R.string.day);

                            remainingDays = getString(R.string.remain) + remainDays + " " + getResources().getString(R.string.day);

                            // Keeps only the date part of the end date, before the first space,
                            // after the end-of-service label.
                            endDate = getResources().getString(R.string.end_of_service) + trafficModel.get(0).getEndDate().split(" ")[0];

                        }
                    }

                    @Override
                    public void onFailure(Call<List<TrafficModel>> call, Throwable t) {
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }
}
