/*
 * Binds R.layout.fragment_daily, whose FrameLayout root must contain a LottieAnimationView, a
 * RelativeLayout, a RecyclerView and a ProgressBar under the ids animation_view, no_internet,
 * packages and progressBar. inflate builds the tree and always delegates to bind. bind finds the
 * four children in that order and either returns a holder with them as final public fields or
 * throws naming the first missing id.
 */
package af.farsroute.farsrouteict.databinding;

import af.farsroute.farsrouteict.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentDailyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RelativeLayout noInternet;

  @NonNull
  public final RecyclerView packages;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDailyBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RelativeLayout noInternet,
      @NonNull RecyclerView packages, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.noInternet = noInternet;
    this.packages = packages;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent is passed only so layout params can be
    // derived. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup comes back null and the break fires,
    // the code after the block still knows which id was missing.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.no_internet;
      RelativeLayout noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      id = R.id.packages;
      RecyclerView packages = ViewBindings.findChildViewById(rootView, id);
      if (packages == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is some other ViewGroup passes all four lookups and then throws
      // ClassCastException on this FrameLayout cast.
      return new FragmentDailyBinding((FrameLayout) rootView, animationView, noInternet, packages,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
