/*
 * Binds R.layout.activity_mikrotik_wi_fi_edit, exposing a save button, a CheckBox, two
 * TextInputLayout fields and two TextInputEditText fields under a LinearLayout root, unlike the
 * RelativeLayout roots of the other bindings here. Callers use inflate, which inflates, optionally
 * adds the root to a parent and calls bind, or call bind on an existing view. bind finds all six
 * ids in order and throws a NullPointerException naming the first missing one, so a returned
 * binding has no null fields.
 */
package af.farsroute.farsrouteict.databinding;

import af.farsroute.farsrouteict.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMikrotikWiFiEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox hideSsid;

  /**
   * The field names do not pair one to one: there is a usernameLayout and a passwordLayout, but
   * the two text fields bound here are txtPassword and txtWifiName, with no username text field.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextInputEditText txtWifiName;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Takes a LinearLayout root because bind casts to LinearLayout; only bind calls it, after all
   * six views were found.
   */
  private ActivityMikrotikWiFiEditBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSave, @NonNull CheckBox hideSsid, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText txtPassword, @NonNull TextInputEditText txtWifiName,
      @NonNull TextInputLayout usernameLayout) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.hideSsid = hideSsid;
    this.passwordLayout = passwordLayout;
    this.txtPassword = txtPassword;
    this.txtWifiName = txtWifiName;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMikrotikWiFiEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMikrotikWiFiEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mikrotik_wi_fi_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMikrotikWiFiEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Ids in this layout use underscores (hide_ssid, password_layout, txt_password,
      // txt_wifi_name, username_layout), so error messages show those names rather than the
      // camelCase field names.
      id = R.id.hide_ssid;
      CheckBox hideSsid = ViewBindings.findChildViewById(rootView, id);
      if (hideSsid == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextInputEditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_wifi_name;
      TextInputEditText txtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiName == null) {
        break missingId;
      }

      id = R.id.username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // given the root of one of the RelativeLayout-based layouts.
      return new ActivityMikrotikWiFiEditBinding((LinearLayout) rootView, btnSave, hideSsid,
          passwordLayout, txtPassword, txtWifiName, usernameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
