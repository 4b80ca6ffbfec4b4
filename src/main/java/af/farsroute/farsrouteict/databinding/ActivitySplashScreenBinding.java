/*
 * Binds R.layout.activity_splash_screen, exposing its LottieAnimationView and one TextView under a
 * RelativeLayout root. inflate inflates the layout and passes it to bind, which checks both ids,
 * throws a NullPointerException with the missing id's name, and otherwise builds the binding
 * around the cast root.
 */
package af.farsroute.farsrouteict.databinding;

import af.farsroute.farsrouteict.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id animation_view, the same resource id ActivityLoginBinding uses; lookups stay
   * scoped to each binding's own root.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView txtFarsRouteICT;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView txtFarsRouteICT) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.txtFarsRouteICT = txtFarsRouteICT;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Checked after animation_view, so if both views are absent the message names
      // animation_view.
      id = R.id.txtFarsRouteICT;
      TextView txtFarsRouteICT = ViewBindings.findChildViewById(rootView, id);
      if (txtFarsRouteICT == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, animationView,
          txtFarsRouteICT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
