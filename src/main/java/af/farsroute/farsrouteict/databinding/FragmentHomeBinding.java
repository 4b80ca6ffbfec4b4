/*
 * Binds R.layout.fragment_home, a RelativeLayout root holding 31 required child views: 15
 * TextViews, three PieCharts, four CardViews, three RelativeLayouts, two ImageViews and one each
 * of LinearLayout, Button, LottieAnimationView and SliderView. Both inflate overloads end in bind,
 * which looks each child up by id in a fixed order. It stops and throws at the first one that is
 * absent, and otherwise passes every view to the private constructor. The resulting fields are
 * final public references, so callers reach the views directly and never search the tree again.
 */
package af.farsroute.farsrouteict.databinding;

import af.farsroute.farsrouteict.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.PieChart;
import com.smarteist.autoimageslider.SliderView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addedAllTraffic;

  @NonNull
  public final TextView addedRemainTraffic;

  /**
   * Unlike its addedAllTraffic, addedRemainTraffic and addedUsedTraffic neighbours this is a
   * PieChart, so the element carrying R.id.addedTraffic in the layout must be one too.
   */
  @NonNull
  public final PieChart addedTraffic;

  @NonNull
  public final TextView addedUsedTraffic;

  @NonNull
  public final ImageView alert;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button buyPackage;

  /**
   * chartDays and chartTraffic are the other two PieChart fields, all from the
   * com.github.mikephil.charting package. They are bound by id alone, with no chart setup done
   * here.
   */
  @NonNull
  public final PieChart chartDays;

  @NonNull
  public final PieChart chartTraffic;

  @NonNull
  public final CardView clientInfo;

  @NonNull
  public final TextView clientName;

  /**
   * containerOwe is a RelativeLayout while containerService is a LinearLayout. The declared type
   * of each field has to match its layout element, because the lookup result is assigned straight
   * to it.
   */
  @NonNull
  public final RelativeLayout containerOwe;

  @NonNull
  public final LinearLayout containerService;

  /**
   * dataError and dataLoaded are both required, so the layout must contain both at once; bind does
   * not choose between them and does not change their visibility.
   */
  @NonNull
  public final RelativeLayout dataError;

  @NonNull
  public final RelativeLayout dataLoaded;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final CardView endOfService;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorText2;

  /**
   * SliderView comes from the com.smarteist.autoimageslider package; like every other field it is
   * only located here, not configured.
   */
  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView imgServiceStatus;

  @NonNull
  public final TextView remainDays;

  @NonNull
  public final TextView remainGB;

  @NonNull
  public final CardView searchBar;

  @NonNull
  public final CardView serviceActive;

  @NonNull
  public final TextView txtServiceStatus;

  @NonNull
  public final TextView usedDays;

  @NonNull
  public final TextView usedGB;

  @NonNull
  public final TextView userLoan;

  @NonNull
  public final TextView userLoan2;

  @NonNull
  public final TextView userLoan3;

  /**
   * Private, so the only way to get an instance is through bind. Many parameters share the
   * TextView type, so swapping two of them in the call from bind would still compile but wire the
   * wrong views to the fields. The argument order there must follow this parameter list.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addedAllTraffic, @NonNull TextView addedRemainTraffic,
      @NonNull PieChart addedTraffic, @NonNull TextView addedUsedTraffic, @NonNull ImageView alert,
      @NonNull LottieAnimationView animationView, @NonNull Button buyPackage,
      @NonNull PieChart chartDays, @NonNull PieChart chartTraffic, @NonNull CardView clientInfo,
      @NonNull TextView clientName, @NonNull RelativeLayout containerOwe,
      @NonNull LinearLayout containerService, @NonNull RelativeLayout dataError,
      @NonNull RelativeLayout dataLoaded, @NonNull TextView endDate,
      @NonNull CardView endOfService, @NonNull TextView errorText, @NonNull TextView errorText2,
      @NonNull SliderView imageSlider, @NonNull ImageView imgServiceStatus,
      @NonNull TextView remainDays, @NonNull TextView remainGB, @NonNull CardView searchBar,
      @NonNull CardView serviceActive, @NonNull TextView txtServiceStatus,
      @NonNull TextView usedDays, @NonNull TextView usedGB, @NonNull TextView userLoan,
      @NonNull TextView userLoan2, @NonNull TextView userLoan3) {
    this.rootView = rootView;
    this.addedAllTraffic = addedAllTraffic;
    this.addedRemainTraffic = addedRemainTraffic;
    this.addedTraffic = addedTraffic;
    this.addedUsedTraffic = addedUsedTraffic;
    this.alert = alert;
    this.animationView = animationView;
    this.buyPackage = buyPackage;
    this.chartDays = chartDays;
    this.chartTraffic = chartTraffic;
    this.clientInfo = clientInfo;
    this.clientName = clientName;
    this.containerOwe = containerOwe;
    this.containerService = containerService;
    this.dataError = dataError;
    this.dataLoaded = dataLoaded;
    this.endDate = endDate;
    this.endOfService = endOfService;
    this.errorText = errorText;
    this.errorText2 = errorText2;
    this.imageSlider = imageSlider;
    this.imgServiceStatus = imgServiceStatus;
    this.remainDays = remainDays;
    this.remainGB = remainGB;
    this.searchBar = searchBar;
    this.serviceActive = serviceActive;
    this.txtServiceStatus = txtServiceStatus;
    this.usedDays = usedDays;
    this.usedGB = usedGB;
    this.userLoan = userLoan;
    this.userLoan2 = userLoan2;
    this.userLoan3 = userLoan3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root rather than doing a fresh lookup, so repeated calls give the same
    // instance.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params for the root. Attaching happens on the
    // next line when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still set to the id that was being searched.
    missingId: {
      id = R.id.addedAllTraffic;
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. A view of another class under this id throws ClassCastException rather than
      // reaching the missing-view message.
      TextView addedAllTraffic = ViewBindings.findChildViewById(rootView, id);
      if (addedAllTraffic == null) {
        break missingId;
      }

      id = R.id.addedRemainTraffic;
      TextView addedRemainTraffic = ViewBindings.findChildViewById(rootView, id);
      if (addedRemainTraffic == null) {
        break missingId;
      }

      id = R.id.addedTraffic;
      PieChart addedTraffic = ViewBindings.findChildViewById(rootView, id);
      if (addedTraffic == null) {
        break missingId;
      }

      id = R.id.addedUsedTraffic;
      TextView addedUsedTraffic = ViewBindings.findChildViewById(rootView, id);
      if (addedUsedTraffic == null) {
        break missingId;
      }

      id = R.id.alert;
      ImageView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      // Resource ids here mix snake_case (animation_view, buy_package, data_error) and camelCase
      // (chartDays, remainGB); the field names are camelCase in every case.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buy_package;
      Button buyPackage = ViewBindings.findChildViewById(rootView, id);
      if (buyPackage == null) {
        break missingId;
      }

      id = R.id.chartDays;
      PieChart chartDays = ViewBindings.findChildViewById(rootView, id);
      if (chartDays == null) {
        break missingId;
      }

      id = R.id.chartTraffic;
      PieChart chartTraffic = ViewBindings.findChildViewById(rootView, id);
      if (chartTraffic == null) {
        break missingId;
      }

      id = R.id.clientInfo;
      CardView clientInfo = ViewBindings.findChildViewById(rootView, id);
      if (clientInfo == null) {
        break missingId;
      }

      id = R.id.clientName;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.containerOwe;
      RelativeLayout containerOwe = ViewBindings.findChildViewById(rootView, id);
      if (containerOwe == null) {
        break missingId;
      }

      id = R.id.containerService;
      LinearLayout containerService = ViewBindings.findChildViewById(rootView, id);
      if (containerService == null) {
        break missingId;
      }

      id = R.id.data_error;
      RelativeLayout dataError = ViewBindings.findChildViewById(rootView, id);
      if (dataError == null) {
        break missingId;
      }

      id = R.id.data_loaded;
      RelativeLayout dataLoaded = ViewBindings.findChildViewById(rootView, id);
      if (dataLoaded == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_of_service;
      CardView endOfService = ViewBindings.findChildViewById(rootView, id);
      if (endOfService == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // error_text2 maps to errorText2, which is a separate required view from errorText.
      id = R.id.error_text2;
      TextView errorText2 = ViewBindings.findChildViewById(rootView, id);
      if (errorText2 == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.img_service_status;
      ImageView imgServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceStatus == null) {
        break missingId;
      }

      id = R.id.remainDays;
      TextView remainDays = ViewBindings.findChildViewById(rootView, id);
      if (remainDays == null) {
        break missingId;
      }

      id = R.id.remainGB;
      TextView remainGB = ViewBindings.findChildViewById(rootView, id);
      if (remainGB == null) {
        break missingId;
      }

      id = R.id.search_bar;
      CardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.service_active;
      CardView serviceActive = ViewBindings.findChildViewById(rootView, id);
      if (serviceActive == null) {
        break missingId;
      }

      id = R.id.txt_service_status;
      TextView txtServiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceStatus == null) {
        break missingId;
      }

      id = R.id.usedDays;
      TextView usedDays = ViewBindings.findChildViewById(rootView, id);
      if (usedDays == null) {
        break missingId;
      }

      id = R.id.usedGB;
      TextView usedGB = ViewBindings.findChildViewById(rootView, id);
      if (usedGB == null) {
        break missingId;
      }

      // userLoan, userLoan2 and userLoan3 are three distinct ids and each one must be present; a
      // layout with only one of them fails here.
      id = R.id.userLoan;
      TextView userLoan = ViewBindings.findChildViewById(rootView, id);
      if (userLoan == null) {
        break missingId;
      }

      id = R.id.userLoan2;
      TextView userLoan2 = ViewBindings.findChildViewById(rootView, id);
      if (userLoan2 == null) {
        break missingId;
      }

      id = R.id.userLoan3;
      TextView userLoan3 = ViewBindings.findChildViewById(rootView, id);
      if (userLoan3 == null) {
        break missingId;
      }

      // Reached only when all 31 lookups succeeded. The RelativeLayout cast comes last, so a root
      // of another ViewGroup class passes every lookup and then fails with ClassCastException
      // instead of a missing-view message.
      return new FragmentHomeBinding((RelativeLayout) rootView, addedAllTraffic, addedRemainTraffic,
          addedTraffic, addedUsedTraffic, alert, animationView, buyPackage, chartDays, chartTraffic,
          clientInfo, clientName, containerOwe, containerService, dataError, dataLoaded, endDate,
          endOfService, errorText, errorText2, imageSlider, imgServiceStatus, remainDays, remainGB,
          searchBar, serviceActive, txtServiceStatus, usedDays, usedGB, userLoan, userLoan2,
          userLoan3);
    }
    // Only the first absent view is reported. If the layout lacked both R.id.alert and
    // R.id.userLoan3, the sequence stops at alert, and getResourceName turns that int into a
    // readable name of the form package:id/alert for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
