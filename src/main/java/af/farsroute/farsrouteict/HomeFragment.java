/*
 * Builds the account home screen and fills it from a chain of asynchronous Retrofit calls.
 * onCreateView inflates the layout, starts the package slider request, reads the unit labels and
 * starts getUserIDFromRequest. A parsed user id leads to tokenGeneratorAndRequests. Its token then
 * starts three independent requests: the client name, any amount owed, and getDataFromServer,
 * which draws the traffic, service-day and added-traffic pie charts. Static helpers turn byte
 * counts into a number and unit, amounts into percentages and "yyyy/MM/dd" strings into day
 * counts. The fragment also starts the notification foreground service when it is not already
 * running.
 */
package af.farsroute.farsrouteict;

import af.farsroute.farsrouteict.Models.PackageModel;
import af.farsroute.farsrouteict.Models.PaymentInfoModel;
import af.farsroute.farsrouteict.Models.SliderModel;
import af.farsroute.farsrouteict.Models.TokenGeneratorModel;
import af.farsroute.farsrouteict.Models.TrafficModel;
import af.farsroute.farsrouteict.Models.UserInfoModel;
import af.farsroute.farsrouteict.adapter.SliderAdapterExample;
import af.farsroute.farsrouteict.services.MyForegroundService;
import af.farsroute.farsrouteict.utils.ApiService;
import af.farsroute.farsrouteict.utils.Client;
import af.farsroute.farsrouteict.utils.ClientGetUserID;
import af.farsroute.farsrouteict.utils.ClientPackagesWithCache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnChartValueSelectedListener so that setupPieChart can register this fragment on
 * every chart it configures. Both listener methods are empty, so a tap only highlights a slice.
 */
public class HomeFragment extends Fragment implements OnChartValueSelectedListener {
    private static final String TAG = "HomeFragment";
    /**
     * traffic shows unlimited, daily or monthly traffic, and service shows the days of the
     * subscription. addedTraffic stays hidden until getDataFromServer finds remaining added
     * traffic other than "0".
     */
    private PieChart traffic, service, addedTraffic;
    TextView clientName, addedUsedTraffic, addedAllTraffic, addedRemainTraffic;
    View view;
    TextView txt_service_status, userLoan, endDate, usedDays, remainDays, usedGB, remainGB;
    RelativeLayout data_error, data_loaded, containerOwe;
    ImageView img_service_status;
    Button buy_package;
    SliderView sliderView;
    List<SliderModel> sliderIModels;
    SliderAdapterExample adapter;
    /**
     * Starts empty and is replaced by the response body in getDataFromServer. Only its first
     * element is ever read.
     */
    List<TrafficModel> trafficModel=new ArrayList<>();
    String token="";
    /**
     * Unit labels read by the static byteToGBMBKB. onCreateView sets them from string resources.
     * If they are read before any view is created, the list gets null as its unit.
     */
    static String gb, mb, kb, byt;


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        try {
            // The switch to the "fa" locale is attempted before any view lookup or string read. A
            // failure is only logged, so the screen is still built.
            SplashScreenActivity.setLocale(getActivity(), "fa");
        } catch (Exception e) {
            Log.e(TAG, "onCreateView: " + e.getMessage());
        }
        // remote calls
        setupSlider(view);
        // init views
        containerOwe = view.findViewById(R.id.containerOwe);
        traffic = view.findViewById(R.id.chartTraffic);
        service = view.findViewById(R.id.chartDays);
        endDate = view.findViewById(R.id.endDate);
        usedDays = view.findViewById(R.id.usedDays);
        remainDays = view.findViewById(R.id.remainDays);
        addedTraffic = view.findViewById(R.id.addedTraffic);
        // The added-traffic chart and its three labels start hidden. getDataFromServer shows all
        // four together, and only when there is added traffic.
        addedTraffic.setVisibility(View.GONE);
        clientName = view.findViewById(R.id.clientName);
        addedAllTraffic = view.findViewById(R.id.addedAllTraffic);
        addedRemainTraffic = view.findViewById(R.id.addedRemainTraffic);
        addedUsedTraffic = view.findViewById(R.id.addedUsedTraffic);
        addedAllTraffic.setVisibility(View.GONE);
        addedRemainTraffic.setVisibility(View.GONE);
        addedUsedTraffic.setVisibility(View.GONE);
        usedGB = view.findViewById(R.id.usedGB);
        remainGB = view.findViewById(R.id.remainGB);
        userLoan = view.findViewById(R.id.userLoan2);
        txt_service_status = view.findViewById(R.id.txt_service_status);
        img_service_status = view.findViewById(R.id.img_service_status);
        data_error = view.findViewById(R.id.data_error);
        data_loaded = view.findViewById(R.id.data_loaded);
        buy_package = view.findViewById(R.id.buy_package);
        // The statics are filled here, before getUserIDFromRequest starts the chain whose
        // callbacks call byteToGBMBKB.
        gb = getResources().getString(R.string.gb);
        mb = getResources().getString(R.string.mb);
        kb = getResources().getString(R.string.kb);
        byt = getResources().getString(R.string.byt);

        // btn create
        buy_package.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the whole container with ProvinceFragment and adds the change to the
                // back stack, so Back returns to this screen.
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.container, new ProvinceFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        // call request to get user id
        getUserIDFromRequest();
        // the account notification polls in its own service, started once
        if (!isServiceRunning(MyForegroundService.class)) {
            // ContextCompat chooses startForegroundService or startService to match the running
            // Android version. The isServiceRunning check keeps a second start from being sent
            // while the service is listed as running.
            ContextCompat.startForegroundService(requireContext(), new Intent(requireContext(), MyForegroundService.class));
        }
        return view;
    }

    /**
     * Uses two differently built Retrofit clients. One looks up the user id. The other is passed
     * on for the token and data requests. Only a successful reply with a usable id continues the
     * chain. A network failure switches the screen to its error layout. A non-success reply
     * changes nothing on screen.
     */
    private void getUserIDFromRequest() {
        ApiService apiServiceToken =
                new Client().getResponse(getContext()).create(ApiService.class);
        ApiService apiService =
                new ClientGetUserID().getResponse(getContext()).create(ApiService.class);
        apiService.getUserIdFromAutoLogin("AutoLogin").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.d(TAG, "onResponse: " + response.body());
                if (response.isSuccessful() && response.body().split("~").length > 1) {
                    // The body must contain a '~' followed by a non-empty field. The user id is
                    // the field after the first '~', so "x~42~y" gives "42". A body without that
                    // field is left like a non-success response.
                    String userID = response.body().split("~")[1].replaceAll("~", "");
                    tokenGeneratorAndRequests(apiServiceToken, userID);
                    // data_loaded becomes visible as soon as the id is parsed, before the token or
                    // any data arrives. The charts and labels fill in later as their callbacks
                    // return.
                    data_loaded.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Hides both status views and all three charts, and shows data_error in place of
                // data_loaded. Only transport failures reach this path, not HTTP error codes.
                view.findViewById(R.id.service_active).setVisibility(View.GONE);
                view.findViewById(R.id.end_of_service).setVisibility(View.GONE);
                traffic.setVisibility(View.GONE);
                service.setVisibility(View.GONE);
                addedTraffic.setVisibility(View.GONE);
                data_error.setVisibility(View.VISIBLE);
                data_loaded.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requests a token and, if the request succeeds, starts three requests with "Bearer " plus
     * that token: full user info, payment info and credit info. They run in parallel, and their
     * callbacks may return in any order. Each updates its own views, so none depends on another.
     * If the token request fails, this is only logged and the screen stays as it was.
     */
    private void tokenGeneratorAndRequests(ApiService apiServiceToken, String userID) {
        // The third argument is the hex SHA-512 digest that hash512Generator produces from a fixed
        // string.
        apiServiceToken.getToken("gettoken", "APK",
                hash512Generator("<CLIENT_SECRET>")).enqueue(new Callback<TokenGeneratorModel>() {
            @Override
            public void onResponse(Call<TokenGeneratorModel> call, Response<TokenGeneratorModel> response) {
                Log.d(TAG, "onResponse: " + response.toString());
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: token received");
                    TokenGeneratorModel myModel = response.body();
                    // getting user full info requests
                    apiServiceToken.getUserFullInfo("list", "User_Id=" + userID,
                            "Bearer " + myModel.getToken()).enqueue(new Callback<List<UserInfoModel>>() {
                        @Override
                        public void onResponse(Call<List<UserInfoModel>> call,
                                               Response<List<UserInfoModel>> response) {
                            Log.d(TAG, "onResponse00: " + response.toString());
                            if (response.isSuccessful()) {
                                // Only the first user in the returned list is used. The name and
                                // family are joined with one space.
                                UserInfoModel userInfoModel = response.body().get(0);
                                clientName.setText(userInfoModel.getName() + " " + userInfoModel.getFamily());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<UserInfoModel>> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                        }
                    });


                    // getting user credit requests
                    apiServiceToken.getPaymentInfo(userID,
                            "Bearer " + myModel.getToken()).enqueue(new Callback<List<PaymentInfoModel>>() {
                        @Override
                        public void onResponse(Call<List<PaymentInfoModel>> call,
                                               Response<List<PaymentInfoModel>> response) {
                            Log.d(TAG, "onResponse32: " + response.toString());
                            // A user without payments owes nothing.
                            if (response.isSuccessful() && !response.body().isEmpty()) {
                                List<PaymentInfoModel> list = response.body();
                                // The last entry of the payment list supplies the balance, and a
                                // negative value is shown as an amount owed.
                                String userBalance = list.get(list.size() - 1).getPaybalance();
                                Log.d(TAG, "onResponse12: " + userBalance);
                                // The balance is parsed as a double so that decimal values compare
                                // correctly. A zero or positive balance leaves containerOwe
                                // untouched.
                                if (Double.parseDouble(userBalance) < 0) {
                                    // The minus sign is removed and the fraction dropped before
                                    // the number is shown: "-1500.75" becomes "1500" and is
                                    // displayed as " 1500 ".
                                    String balance =
                                            userBalance.replace("-", "").split("\\.")[0];
                                    userLoan.setText(" " +Integer.parseInt(balance)+ " ");
                                    containerOwe.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<List<PaymentInfoModel>> call, Throwable t) {
                            Log.d(TAG, "onFailure: " + t.getMessage());
                        }
                    });
                    // Starts right after the two requests above, not after they finish. The chart
                    // data therefore does not wait for the name or the balance.
                    getDataFromServer(apiServiceToken, myModel.getToken(), userID);
                }
            }

            @Override
            public void onFailure(Call<TokenGeneratorModel> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Requests credit info for the user and reads only the first entry. It draws one of three
     * traffic cases, then the service-day chart, then the added-traffic chart. Each chart step has
     * its own try block. A malformed field therefore skips only that chart, and the steps after it
     * still run.
     */
    private void getDataFromServer(ApiService apiServiceToken, String token, String userId) {
        apiServiceToken.getUserInfo("creditinfo",
                "User_Id=" + userId,
                "Bearer " + token).enqueue(new Callback<List<TrafficModel>>() {
            @Override
            public void onResponse(Call<List<TrafficModel>> call, Response<List<TrafficModel>> response) {
                // A reply that arrives after the user has left this screen is dropped.
                if (response.isSuccessful() && isAdded()) {
                    trafficModel = response.body();
                    // Only the exact text "Used" switches the status text and icon. Any other
                    // status keeps the layout's defaults.
                    if (trafficModel.get(0).getServiceStatus().equals("Used")) {
                        txt_service_status.setText(getResources().getString(R.string.used_only));
                        img_service_status.setImageResource(R.drawable.ic_dont_have);
                    }
                    // if user has unlimited traffic
                    if (trafficModel.get(0).getDTrR().equals("UL") && trafficModel.get(0).getSTrA().equals("UL")) {
                        try {
                            setupPieChart(traffic, getResources().getString(R.string.daily_traffic_unlimited));
                            // A 1-to-0 split fills the whole ring with the first slice.
                            loadPieChartData(traffic, 1, 0);
                            if (trafficModel.get(0).getSTrA().equals("UL")) {
                                // The service chart gets CENTER_HORIZONTAL and loses
                                // ALIGN_PARENT_END, so it sits in the middle once the traffic
                                // chart is gone.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) service.getLayoutParams();
                                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                params.removeRule(RelativeLayout.ALIGN_PARENT_END);
                                service.setLayoutParams(params);
                                traffic.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.d(TAG, "onResponseERROR: " + e.getMessage());
                        }
                    } else {
                        // if user has limited traffic
                        if (trafficModel.get(0).getSTrA().equals("UL")) {
                            // if user has daily traffic
                            try {
                                // Amounts arrive as text with comma grouping. The commas are
                                // removed before parsing: "1,073,741,824" becomes 1073741824,
                                // which is shown as "1.00" with the GB label.
                                List<String> remainD = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getDTrA().replaceAll(",", "")));
                                setupPieChart(traffic, getResources().getString(R.string.daily_traffic)+remainD.get(0)+" "+remainD.get(1));

                                List<String> used = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getDTrU().replaceAll(",", "")));
                                List<String> remain = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getDTrR().replaceAll(",", "")));
                                usedGB.setText(getResources().getString(R.string.used)+" "+used.get(0) + " " + used.get(1));
                                remainGB.setText(getResources().getString(R.string.remain)+" "+remain.get(0) + " " + remain.get(1));
                                // getPercentOfTwoValues(allowed, used) returns {used%,
                                // remaining%}. With 10 GB allowed and 4 GB used it gives {40, 60}.
                                // The chart then gets 0.6 as its first value and 0.4 as its
                                // second. Because the chart shows percent values, the division by
                                // 100 does not change the slice proportions.
                                List<Float> percent = getPercentOfTwoValues(Long.parseLong(trafficModel.get(0).getDTrA().replaceAll(",", "")),
                                        Long.parseLong(trafficModel.get(0).getDTrU().replaceAll(",", "")));
                                loadPieChartData(traffic, percent.get(1) / 100, percent.get(0) / 100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // if user has monthly traffic
                            try {
                                // Monthly case: the center text shows the whole monthly allowance,
                                // and the labels show used and remaining amounts.
                                List<String> remainS = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getSTrA().replaceAll(",", "")));
                                setupPieChart(traffic, getResources().getString(R.string.monthly_traffic) + remainS.get(0) + " " + remainS.get(1));
                                List<String> used = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getSTrU().replaceAll(",", "")));
                                List<String> remain = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getSTrR().replaceAll(",", "")));
                                usedGB.setText(getResources().getString(R.string.used) + " " + used.get(0) + " " + used.get(1));
                                remainGB.setText(getResources().getString(R.string.remain) + " " + remain.get(0) + " " + remain.get(1));
                                List<Float> percent = getPercentOfTwoValues(Long.parseLong(trafficModel.get(0).getSTrA().replaceAll(",", "")),
                                        Long.parseLong(trafficModel.get(0).getSTrU().replaceAll(",", "")));
                                loadPieChartData(traffic, percent.get(1) / 100, percent.get(0) / 100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // setup service chart
                    try {
                        // The end date carries a time after a space. Only the date part is used
                        // for the total day count in the center text.
                        String[] date1 = trafficModel.get(0).getEndDate().split(" ");
                        int allMonth = getDaysBetweenTwoDate(trafficModel.get(0).getStartDate(), date1[0]);
                        setupPieChart(service, getResources().getString(R.string.all_service_date) + allMonth + " " + getResources().getString(R.string.day));
                        // holder is {total, remaining, used, percent}. Only the remaining and used
                        // day counts are shown and charted. A total of zero throws inside that
                        // method, and the catch below skips this chart.
                        int[] holder = calculateDateBetweenTwoDates(trafficModel.get(0).getStartDate(),
                                trafficModel.get(0).getEndDate(),
                                trafficModel.get(0).getCurrentDT());
                        int remainD = holder[1];
                        int usedD = holder[2];
                        usedDays.setText(getResources().getString(R.string.used) + " " + usedD + " " + getResources().getString(R.string.day));
                        remainDays.setText(getResources().getString(R.string.remain) + " " + remainD + " " + getResources().getString(R.string.day));
                        // Dividing both counts by 100 keeps their ratio. With 20 days remaining
                        // and 10 used, the values are 0.2 and 0.1, so the ring is split two to
                        // one.
                        loadPieChartData(service, (float) (remainD) / 100, (float) (usedD) / 100);
                        // Shows the end date without its time part.
                        endDate.setText(getResources().getString(R.string.end_of_service) + trafficModel.get(0).getEndDate().split(" ")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // check if user has added traffic
                    if (!trafficModel.get(0).getETrR().equals("0")) {
                        // if has added traffic, setup chart
                        try {
                            addedTraffic.setVisibility(View.VISIBLE);
                            addedAllTraffic.setVisibility(View.VISIBLE);
                            addedRemainTraffic.setVisibility(View.VISIBLE);
                            addedUsedTraffic.setVisibility(View.VISIBLE);
                            // etra is the remaining added traffic, shown in the chart's center
                            // text.
                            List<String> etra = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getETrR().replaceAll(",", "")));
                            // The percentages are taken against the total added traffic: 4 GB in
                            // all with 1 GB used gives {25, 75}.
                            List<Float> percent = getPercentOfTwoValues(Long.parseLong(trafficModel.get(0).getETrA().replaceAll(",", "")),
                                    Long.parseLong(trafficModel.get(0).getETrU().replaceAll(",", "")));
                            List<String> addedU = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getETrU().replaceAll(",", "")));
                            List<String> addedR = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getETrR().replaceAll(",", "")));
                            List<String> addedA = byteToGBMBKB(Long.parseLong(trafficModel.get(0).getETrA().replaceAll(",", "")));
                            addedAllTraffic.setText(getResources().getString(R.string.all_added_traffic) + " " + addedA.get(0) + " " + addedA.get(1));
                            addedRemainTraffic.setText(getResources().getString(R.string.remain_added_traffic) + " " + addedR.get(0) + " " + addedR.get(1));
                            addedUsedTraffic.setText(getResources().getString(R.string.used_added_traffic) + " " + addedU.get(0) + " " + addedU.get(1));
                            setupPieChart(addedTraffic, getResources().getString(R.string.added_traffic) + " " + etra.get(0) + " " + etra.get(1));
                            loadPieChartData(addedTraffic, percent.get(1) / 100, percent.get(0) / 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

            // Shows a one-target tutorial overlay on the service-day chart. Because it is not
            // cancelable, it is dismissed only through its target. onTargetClick keeps the
            // listener's default handling.
            private void showHelp(String title, String message) {
                TapTargetView.showFor(getActivity(),
                        TapTarget.forView(view.findViewById(R.id.chartDays), title, message).outerCircleColor(R.color.fars_main_color)
                                .outerCircleAlpha(0.4f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.white)
                                .textColor(R.color.white)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(false)
                                .tintTarget(true)
                                .transparentTarget(true)
                                .targetRadius(50),
                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                            }
                        });
            }

            // A failed credit-info request is only logged. The charts keep whatever the layout
            // showed before.
            @Override
            public void onFailure(Call<List<TrafficModel>> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
            }
        });
    }


    /**
     * Sets the look that all three charts share: a large hole with the given center text, no
     * description, no entry labels and no legend. It registers this fragment as the selection
     * listener and starts a 1400 ms vertical animation. Each caller sets the center text here and
     * then supplies slices through loadPieChartData.
     */
    private void setupPieChart(PieChart chartPie, String center) {
        chartPie.setUsePercentValues(true);
        chartPie.getDescription().setEnabled(false);
        chartPie.setExtraOffsets(5, 5, 5, 5);
        chartPie.setDragDecelerationFrictionCoef(0.95f);
        chartPie.setCenterText(center);
        chartPie.setDrawEntryLabels(false);
        chartPie.setDrawHoleEnabled(true);
        chartPie.setHoleColor(Color.WHITE);
        chartPie.setTransparentCircleColor(Color.WHITE);
        chartPie.setTransparentCircleAlpha(110);
        chartPie.setHoleRadius(80f);
        chartPie.setTransparentCircleRadius(61f);
        chartPie.setDrawCenterText(true);
        chartPie.setRotationEnabled(true);
        chartPie.setHighlightPerTapEnabled(true);
        chartPie.setDrawRoundedSlices(true);
        chartPie.setOnChartValueSelectedListener(this);
        chartPie.animateY(1400, Easing.EaseInOutQuad);
        Legend l = chartPie.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(false);
    }

    /**
     * Replaces the chart's data with two slices: the first value in grey and the second in the
     * main color. The color list repeats the same pair, so the two slices take its first two
     * colors. Values, entry labels and the legend are all switched off, so only the slice sizes
     * and the center text are visible.
     */
    private void loadPieChartData(PieChart chartPie, float used, float remain) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(used, "استفاده شده"));
        entries.add(new PieEntry(remain, "باقی مانده"));
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.grey_20));
        colors.add(getResources().getColor(R.color.fars_main_color));
        colors.add(getResources().getColor(R.color.grey_20));
        colors.add(getResources().getColor(R.color.fars_main_color));

        PieDataSet dataSet = new PieDataSet(entries, "Traffic Usage");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        PieData data = new PieData(dataSet);
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        data.setDrawValues(false);
        data.setValueFormatter(new PercentFormatter(chartPie));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        chartPie.setData(data);

        // undo all highlights
        chartPie.highlightValue(null);
        // Redraws the chart with the new data. The highlight is cleared first, so a slice tapped
        // in earlier data is not left highlighted.
        chartPie.invalidate();
    }


    /**
     * Builds a two-line spannable label by character index. Of the 34 characters, 0 to 14 ("Daily
     * Traffic ") are scaled by 1.5. Indices 14 to 19 ("Usage") are grey and scaled by 0.65. The
     * last 14 characters, which are the whole second line, are italic and blue.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("Daily Traffic Usage\nExample Telcom");
        s.setSpan(new RelativeSizeSpan(1.5f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.65f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }


    /**
     * Formats the current time with the default locale and time zone as "yyyy/MM/dd HH:mm:ss".
     * calculateDateBetweenTwoDates accepts this layout for its date-and-time arguments and ignores
     * the seconds.
     */
    public static String getCurrentDateTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return df.format(c.getTime());
    }

    /**
     * Scans the running services for one whose class name matches. Any exception is caught and
     * reported as not running, for example a null getActivity() on a detached fragment.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        try {
            ActivityManager manager =
                    (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns {value_2 as a percent of value_1, the rest as a percent}. For (1000, 250) it gives
     * {25.0, 75.0}. The arithmetic is in float, so a value_1 of 0 produces Infinity or NaN instead
     * of throwing.
     */
    public static List<Float> getPercentOfTwoValues(long value_1, long value_2) {
        List<Float> percentage = new ArrayList<>();
        percentage.add((value_2 * 100f) / value_1);
        float remain = ((value_1 - value_2) * 100f) / value_1;
        percentage.add(remain);
        return percentage;
    }

    /**
     * Uses integer arithmetic, so the result is truncated: (1, 3) gives 33. A total of 0 throws
     * ArithmeticException.
     */
    public static long getPercentageBetweenTwoValues(long obtained, long total) {
        return (obtained * 100) / total;
    }

    /**
     * Requests the packages with the "true" flag through the caching client. It copies each
     * package's id, image, name and price into a SliderModel, then sets up the slider inside the
     * callback. An empty list still installs an adapter with no items. A non-numeric id throws in
     * the loop, and the catch means the slider is not set up at all.
     */
    public void setupSlider(View view) {
        ApiService apiService = new ClientPackagesWithCache().getResponse(getContext()).create(ApiService.class);
        Call<List<PackageModel>> call = apiService.getSlider("true");
        List<SliderModel> sliderModelList = new ArrayList<>();
        call.enqueue(new Callback<List<PackageModel>>() {
            @Override
            public void onResponse(Call<List<PackageModel>> call, Response<List<PackageModel>> response) {
                if (response.isSuccessful()) {
                    try {
                        List<PackageModel> values = response.body();
                        if (values.size() > 0) {
                            for (int i = 0; i < values.size(); i++) {
                                SliderModel sliderModel = new SliderModel();
                                sliderModel.setId(Integer.parseInt(values.get(i).getId()));
                                sliderModel.setImageURI(values.get(i).getPackageImage());
                                sliderModel.setPackageName(values.get(i).getPackageName());
                                sliderModel.setPrice(values.get(i).getPackagePrice());
                                sliderModelList.add(sliderModel);
                            }

                        }
                        sliderView = view.findViewById(R.id.imageSlider);
                        // The adapter gets the application context rather than the activity.
                        adapter = new SliderAdapterExample(getActivity().getApplicationContext(), sliderModelList);
                        sliderView.setSliderAdapter(adapter);
                        sliderView.setIndicatorAnimation(IndicatorAnimationType.THIN_WORM); // set indicator animation
                        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                        sliderView.setAutoCycleDirection(2);
                        sliderView.setIndicatorSelectedColor(Color.WHITE);
                        sliderView.setIndicatorUnselectedColor(Color.GRAY);
                        // Each slide stays for four seconds before the auto cycle moves on.
                        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
                        sliderView.startAutoCycle();
                        adapter.setOnItemClickListener(position -> {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<PackageModel>> call, Throwable t) {
                Log.d(TAG, "onFailure32: " + t.getMessage());
            }
        });

    }

    /**
     * Parses its arguments like calculateDateBetweenTwoDates, but only logs the elapsed percentage
     * and returns nothing. A total of zero days throws ArithmeticException in the log line.
     */
    public static void getPercentageBetweenTwoDates(String from, String to, String current) {

        // getting the first [from] date
        String[] date1 = from.split("/");
        Date f = new Date(Integer.parseInt(date1[0]), Integer.parseInt(date1[1]) - 1, Integer.parseInt(date1[2]));

        // getting the [to] date and time - start
        String[] time1 = to.split(" ");
        String[] date2 = time1[0].split("/");
        String trTo = time1[1];
        String[] time2 = trTo.split(":");
        // end

        // getting the [current] date and time - start
        String[] currentTime1 = current.split(" ");
        String[] currentDate2 = currentTime1[0].split("/");
        String currentTrTo = currentTime1[1];
        String[] currentTime2 = currentTrTo.split(":");
        // end

        Date t = new Date(Integer.parseInt(date2[0]), Integer.parseInt(date2[1]) - 1, Integer.parseInt(date2[2]), Integer.parseInt(time2[0]), Integer.parseInt(time2[1]));
        // this is for current
        Date ct = new Date(Integer.parseInt(currentDate2[0]), Integer.parseInt(currentDate2[1]) - 1, Integer.parseInt(currentDate2[2]), Integer.parseInt(currentTime2[0]), Integer.parseInt(currentTime2[1]));
        // getting the difference between [t] and [f]
        long msAll = t.getTime() - f.getTime();
        // getting the difference between [current] and [f]
        long msPass = ct.getTime() - f.getTime();
        // time is always converted to milliseconds
        long dayCountPassed = msPass / (24 * 60 * 60 * 1000);
        long dayCountTotal = msAll / (24 * 60 * 60 * 1000);
        Log.e("percentage", "" + (int) (dayCountPassed * 100) / (int) dayCountTotal);
    }

    /**
     * Expects from as "yyyy/MM/dd", and to and current as "yyyy/MM/dd HH:mm" with the time after a
     * space. Extra seconds are ignored. Returns {total, remaining, used, percent}. For 30 total
     * days with 10 passed, it returns {30, 20, 10, 33}. If 40 days have passed, passed is capped
     * at 30, giving {30, 0, 30, 100}. If current is 5 days before from, passed is -5: remaining
     * becomes 35 and used is clamped to 0.
     */
    public static int[] calculateDateBetweenTwoDates(String from, String to, String current) {

        // getting the first [from] date
        String[] date1 = from.split("/");
        // java.util.Date(int, int, int) treats the year as an offset from 1900 and the month as
        // zero-based, so the month is taken one down. Every date here goes through the same
        // constructors, and only the differences between them are used.
        Date f = new Date(Integer.parseInt(date1[0]), Integer.parseInt(date1[1]) - 1, Integer.parseInt(date1[2]));

        // getting the [to] date and time - start
        String[] time1 = to.split(" ");
        String[] date2 = time1[0].split("/");
        String trTo = time1[1];
        String[] time2 = trTo.split(":");
        // end

        // getting the [current] date and time - start
        String[] currentTime1 = current.split(" ");
        String[] currentDate2 = currentTime1[0].split("/");
        String currentTrTo = currentTime1[1];
        String[] currentTime2 = currentTrTo.split(":");
        // end

        Date t = new Date(Integer.parseInt(date2[0]), Integer.parseInt(date2[1]) - 1, Integer.parseInt(date2[2]), Integer.parseInt(time2[0]), Integer.parseInt(time2[1]));
        // this is for current
        Date ct = new Date(Integer.parseInt(currentDate2[0]), Integer.parseInt(currentDate2[1]) - 1, Integer.parseInt(currentDate2[2]), Integer.parseInt(currentTime2[0]), Integer.parseInt(currentTime2[1]));
        // getting the difference between [t] and [f]
        long msAll = t.getTime() - f.getTime();
        // getting the difference between [current] and [f]
        long msPass = ct.getTime() - f.getTime();
        // time is always converted to milliseconds
        int dayCountPassed = (int) (msPass / (24 * 60 * 60 * 1000));
        int dayCountTotal = (int) (msAll / (24 * 60 * 60 * 1000));
        // Capping passed days at the total keeps remaining days at zero or above and the
        // percentage at no more than 100 once the service has ended.
        if (dayCountPassed > dayCountTotal) {
            dayCountPassed = dayCountTotal;
        }
        // remain days calculation
        int remainDays = dayCountTotal - dayCountPassed;
        // used days calculation
        int usedDays = dayCountTotal - remainDays;
        if (remainDays < 0) { // remain days not be less than zero
            remainDays = dayCountTotal;
        }
        if (usedDays < 0) { // used days not be less than zero
            usedDays = 0;
        }
        // Integer percent, truncated. A total of zero days throws ArithmeticException here.
        int percent = dayCountPassed * 100 / dayCountTotal;
        Log.d(TAG, "calculateDateBetweenTwoDates: " + dayCountTotal + " " + dayCountPassed + " " + remainDays + " " + usedDays + " " + percent);
        return new int[]{dayCountTotal, remainDays, usedDays, percent};
    }

    /**
     * Both arguments are dates only, in "yyyy/MM/dd" form. The result is whole days, truncated,
     * and is negative when to comes before from.
     */
    public static int getDaysBetweenTwoDate(String from, String to) {

        // getting the first [from] date
        String[] date1 = from.split("/");
        Date f = new Date(Integer.parseInt(date1[0]), Integer.parseInt(date1[1]) - 1, Integer.parseInt(date1[2]));

        // getting the [to] date
        String[] date2 = to.split("/");
        Date t = new Date(Integer.parseInt(date2[0]), Integer.parseInt(date2[1]) - 1, Integer.parseInt(date2[2]));

        // getting the difference between [t] and [f]
        long msAll = t.getTime() - f.getTime();
        // time is always converted to milliseconds
        return (int) (msAll / (24 * 60 * 60 * 1000));
    }

    // returns the hex SHA-512 digest of the given string
    public static String hash512Generator(String str) {
        // Stays empty if SHA-512 is not available, and that empty string is then returned.
        String generatedHash = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            // getBytes() uses the platform default charset, so the digest depends on it for
            // non-ASCII input.
            digest.update(str.getBytes());
            // converting digest to a hex string
            byte[] hash = digest.digest();
            StringBuilder hexaHash = new StringBuilder();
            for (byte b : hash) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two. A
                // leading zero therefore survives: byte 0x0a becomes "10a", which becomes "0a".
                hexaHash.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            generatedHash = hexaHash.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return generatedHash;
    }

    // function to check is internet connection is available or not
    public boolean hasNetwork() {
        // Requires an attached fragment, since getActivity() is dereferenced.
        // getActiveNetworkInfo() returns null when there is no default network, and that gives
        // false.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    // extract string from string
    public String extractTextBetweenTwoStrings(String expression,
                                               String firstString, String secondString) {
        // Uses the first occurrence of each marker. For ("a[x]b", "[", "]") the result is "x". If
        // either marker is missing the result is "". If the second marker starts before the end of
        // the first, substring throws StringIndexOutOfBoundsException.
        int pFrom = expression.indexOf(firstString);
        int pTo = expression.indexOf(secondString);
        String result = "";
        if (pFrom == -1 || pTo == -1) {
            result = "";
        } else {
            result = expression.substring(pFrom + firstString.length(), pTo);
        }
        return result;
    }

    // this function is used for simple http get request
    public String getRequest(String url) {
        // Performs a blocking execute() on a new client, so it must run off the main thread. The
        // body is returned for any status code. An IOException is printed and gives "".
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        String responseString = "";
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseString = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseString;
    }

    // simple http get request returning the response body
    public String okHttpGet(String url) {
        // Works the same way as getRequest: a blocking call on a new client, the body returned
        // whatever the status, and "" after an IOException.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        String responseString = "";
        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseString = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseString;
    }


    /**
     * Selection is ignored. The listener exists only because setupPieChart registers this
     * fragment.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Picks the largest binary unit that keeps the value at 1 or more and formats it with two
     * decimals in the default locale. For example, 1536 gives {"1.50", kb}, 5368709120 gives
     * {"5.00", gb}, and 512 gives {"512.00", byt}. Both chains use the same thresholds, so the
     * number and the unit always agree. The unit comes from the statics set in onCreateView.
     */
    public static List<String> byteToGBMBKB(long bytes) {
        List<String> model = new ArrayList<>();
        if (bytes >= 1073741824)
            model.add(String.format("%.2f", (double) bytes / 1073741824));
        else if (bytes >= 1048576)
            model.add(String.format("%.2f", (double) bytes / 1048576));
        else if (bytes >= 1024)
            model.add(String.format("%.2f", (double) bytes / 1024));
        else
            model.add(String.format("%.2f", (double) bytes));
        if (bytes >= 1073741824)
            model.add(gb);
        else if (bytes >= 1048576)
            model.add(mb);
        else if (bytes >= 1024)
            model.add(kb);
        else
            model.add(byt);
        return model;
    }
}
