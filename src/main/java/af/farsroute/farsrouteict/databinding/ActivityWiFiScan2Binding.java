/*
 * Holds the root ConstraintLayout of R.layout.activity_wi_fi_scan2 and exposes no child views as
 * fields. inflate produces the tree and passes it to bind, and getRoot hands back the stored root.
 */
package af.farsroute.farsrouteict.databinding;

import af.farsroute.farsrouteict.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWiFiScan2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWiFiScan2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWiFiScan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWiFiScan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wi_fi_scan2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWiFiScan2Binding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView even though the parameter is
    // marked @NonNull, since that annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class makes this cast throw ClassCastException, so the layout's top
    // element must stay a ConstraintLayout.
    return new ActivityWiFiScan2Binding((ConstraintLayout) rootView);
  }
}
