/*
 * Wraps the root ConstraintLayout of R.layout.activity_web_scrapping in a typed holder. inflate
 * builds the view tree and hands it to bind, which rejects null and casts the root; getRoot then
 * returns that same root for the caller to use as content.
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

public final class ActivityWebScrappingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityWebScrappingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebScrappingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebScrappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only for layout params. Attaching is done
    // by hand on the next lines, so a true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_web_scrapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebScrappingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWebScrappingBinding((ConstraintLayout) rootView);
  }
}
