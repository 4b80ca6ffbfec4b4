/*
 * Binds R.layout.activity_login, giving typed access to its Lottie animation, back and login
 * buttons, two TextInputEditText fields and two further views, with the RelativeLayout root
 * returned by getRoot. inflate inflates the layout, optionally adds it to a parent and hands the
 * root to bind. bind looks up all seven ids in order and either builds the binding with no null
 * field or throws a NullPointerException naming the first missing id.
 */
package af.farsroute.farsrouteict.databinding;

import af.farsroute.farsrouteict.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the resource id animation_view, the same id ActivitySplashScreenBinding uses; each
   * binding searches only under its own root, so the shared name does not clash.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView dontKnowUsernamePass;

  /**
   * signUpForAccount is typed as a LinearLayout, so only LinearLayout and View methods are
   * available on it without a cast.
   */
  @NonNull
  public final LinearLayout signUpForAccount;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextInputEditText txtUsername;

  /**
   * Private; only bind calls it, after each of its seven view arguments has been checked for null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton btnBack,
      @NonNull Button btnLogin, @NonNull TextView dontKnowUsernamePass,
      @NonNull LinearLayout signUpForAccount, @NonNull TextInputEditText txtPassword,
      @NonNull TextInputEditText txtUsername) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.dontKnowUsernamePass = dontKnowUsernamePass;
    this.signUpForAccount = signUpForAccount;
    this.txtPassword = txtPassword;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The lookup order decides which id is reported: if both txtPassword and txtUsername are
    // missing, id is R.id.txtPassword at the break and only that name appears.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dont_know_username_pass;
      TextView dontKnowUsernamePass = ViewBindings.findChildViewById(rootView, id);
      if (dontKnowUsernamePass == null) {
        break missingId;
      }

      id = R.id.sign_up_for_account;
      LinearLayout signUpForAccount = ViewBindings.findChildViewById(rootView, id);
      if (signUpForAccount == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtUsername;
      TextInputEditText txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new ActivityLoginBinding((RelativeLayout) rootView, animationView, btnBack, btnLogin,
          dontKnowUsernamePass, signUpForAccount, txtPassword, txtUsername);
    }
    // Resolves the int id to its resource name so the exception message reads as a name, for
    // example one ending in id/btnLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
