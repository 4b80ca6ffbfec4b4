/*
 * Binds R.layout.fragment_nightly, a FrameLayout root expected to hold the same four ids as
 * FragmentDailyBinding: animation_view, no_internet, packages and progressBar. These are bound as
 * LottieAnimationView, RelativeLayout, RecyclerView and ProgressBar. The inflate overloads inflate
 * the layout and pass the tree to bind, the sole creator of instances. bind checks every child
 * before building one, so a returned holder never has a null field.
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

public final class FragmentNightlyBinding implements ViewBinding {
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

  private FragmentNightlyBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNightlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNightlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the flag must only be true
    // when parent is non-null.
    View root = inflater.inflate(R.layout.fragment_nightly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNightlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      // The generic result is cast to LottieAnimationView on assignment, so a different view class
      // under animation_view throws ClassCastException instead of the missing-view error.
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

      return new FragmentNightlyBinding((FrameLayout) rootView, animationView, noInternet, packages,
          progressBar);
    }
    // Runs only after a break. id holds the first id not found, and getResourceName yields a name
    // like package:id/no_internet when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
