/*
 * Wraps the view tree inflated from R.layout.activity_bandwidth_edit and exposes thirty-one of its
 * descendants as typed final fields, with the RelativeLayout root returned by getRoot. Callers
 * either give a LayoutInflater to inflate, which inflates the layout and then delegates to bind,
 * or pass an existing view straight to bind. bind looks up every required id in a fixed order and
 * builds the object only once all of them are found, so a constructed binding never holds a null
 * field. If any id is absent it throws a NullPointerException naming that id's resource, and if
 * the root is not a RelativeLayout the cast in bind fails instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * Implementing ViewBinding lets code written against that interface reach the layout's root
 * through getRoot without knowing this concrete class.
 */
public final class ActivityBandwidthEditBinding implements ViewBinding {
  /**
   * Private root of the bound layout, returned by getRoot; bind fills it by casting the view it
   * was given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout containerFacebook;

  @NonNull
  public final RelativeLayout containerRelative;

  @NonNull
  public final RelativeLayout containerTiktok;

  @NonNull
  public final RelativeLayout containerYouTube;

  @NonNull
  public final TextView deviceIp;

  /**
   * downSpinner is typed as a LinearLayout, not a spinner; the PowerSpinnerView for the download
   * side is the separate downloadSpinner field.
   */
  @NonNull
  public final LinearLayout downSpinner;

  @NonNull
  public final LinearLayout downloadQueue;

  /**
   * downloadSpinner, positionSpinner, prioritySpinner and uploadSpinner are all PowerSpinnerView
   * instances from the com.skydoves.powerspinner library, so their API comes from that library
   * rather than android.widget.Spinner.
   */
  @NonNull
  public final PowerSpinnerView downloadSpinner;

  /**
   * facebook, instagram, pubg, tiktok and youtube are LabeledSwitch views from the
   * com.github.angads25.toggle library, not platform Switch widgets.
   */
  @NonNull
  public final LabeledSwitch facebook;

  @NonNull
  public final ImageView icDownload;

  @NonNull
  public final ImageView icUpload;

  @NonNull
  public final ImageView icUser;

  @NonNull
  public final LabeledSwitch instagram;

  @NonNull
  public final RelativeLayout instagramContainer;

  @NonNull
  public final PowerSpinnerView positionSpinner;

  @NonNull
  public final LinearLayout priorityContainer;

  @NonNull
  public final PowerSpinnerView prioritySpinner;

  @NonNull
  public final LabeledSwitch pubg;

  @NonNull
  public final RelativeLayout pubgContainer;

  @NonNull
  public final LabeledSwitch tiktok;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtFacebook;

  @NonNull
  public final TextView txtInstagram;

  @NonNull
  public final TextView txtPubg;

  @NonNull
  public final TextView txtTikTok;

  @NonNull
  public final TextView txtUpload;

  @NonNull
  public final TextView txtYouTube;

  @NonNull
  public final PowerSpinnerView uploadSpinner;

  @NonNull
  public final LabeledSwitch youtube;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores the references.
   */
  private ActivityBandwidthEditBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnSave, @NonNull RelativeLayout containerFacebook,
      @NonNull RelativeLayout containerRelative, @NonNull RelativeLayout containerTiktok,
      @NonNull RelativeLayout containerYouTube, @NonNull TextView deviceIp,
      @NonNull LinearLayout downSpinner, @NonNull LinearLayout downloadQueue,
      @NonNull PowerSpinnerView downloadSpinner, @NonNull LabeledSwitch facebook,
      @NonNull ImageView icDownload, @NonNull ImageView icUpload, @NonNull ImageView icUser,
      @NonNull LabeledSwitch instagram, @NonNull RelativeLayout instagramContainer,
      @NonNull PowerSpinnerView positionSpinner, @NonNull LinearLayout priorityContainer,
      @NonNull PowerSpinnerView prioritySpinner, @NonNull LabeledSwitch pubg,
      @NonNull RelativeLayout pubgContainer, @NonNull LabeledSwitch tiktok,
      @NonNull TextView txtDownload, @NonNull TextView txtFacebook, @NonNull TextView txtInstagram,
      @NonNull TextView txtPubg, @NonNull TextView txtTikTok, @NonNull TextView txtUpload,
      @NonNull TextView txtYouTube, @NonNull PowerSpinnerView uploadSpinner,
      @NonNull LabeledSwitch youtube) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.containerFacebook = containerFacebook;
    this.containerRelative = containerRelative;
    this.containerTiktok = containerTiktok;
    this.containerYouTube = containerYouTube;
    this.deviceIp = deviceIp;
    this.downSpinner = downSpinner;
    this.downloadQueue = downloadQueue;
    this.downloadSpinner = downloadSpinner;
    this.facebook = facebook;
    this.icDownload = icDownload;
    this.icUpload = icUpload;
    this.icUser = icUser;
    this.instagram = instagram;
    this.instagramContainer = instagramContainer;
    this.positionSpinner = positionSpinner;
    this.priorityContainer = priorityContainer;
    this.prioritySpinner = prioritySpinner;
    this.pubg = pubg;
    this.pubgContainer = pubgContainer;
    this.tiktok = tiktok;
    this.txtDownload = txtDownload;
    this.txtFacebook = txtFacebook;
    this.txtInstagram = txtInstagram;
    this.txtPubg = txtPubg;
    this.txtTikTok = txtTikTok;
    this.txtUpload = txtUpload;
    this.txtYouTube = txtYouTube;
    this.uploadSpinner = uploadSpinner;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBandwidthEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBandwidthEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bandwidth_edit, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs, so the caller gets a binding
      // whose root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBandwidthEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the
    // success path leaves by return, so the code after the block runs only on a miss.
    missingId: {
      // id is set before each lookup so that at a break it still holds the view that failed;
      // lookups run in this order and only the first missing one is reported, even if later ones
      // are missing too.
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Example: if btnDelete and btnSave are found but containerFacebook is not, the break
      // happens with id equal to R.id.containerFacebook and none of the later lookups run.
      id = R.id.containerFacebook;
      RelativeLayout containerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (containerFacebook == null) {
        break missingId;
      }

      id = R.id.containerRelative;
      RelativeLayout containerRelative = ViewBindings.findChildViewById(rootView, id);
      if (containerRelative == null) {
        break missingId;
      }

      id = R.id.containerTiktok;
      RelativeLayout containerTiktok = ViewBindings.findChildViewById(rootView, id);
      if (containerTiktok == null) {
        break missingId;
      }

      id = R.id.containerYouTube;
      RelativeLayout containerYouTube = ViewBindings.findChildViewById(rootView, id);
      if (containerYouTube == null) {
        break missingId;
      }

      // The resource id here is device_ip while the field is deviceIp, so an error for this view
      // names device_ip.
      id = R.id.device_ip;
      TextView deviceIp = ViewBindings.findChildViewById(rootView, id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.downSpinner;
      LinearLayout downSpinner = ViewBindings.findChildViewById(rootView, id);
      if (downSpinner == null) {
        break missingId;
      }

      id = R.id.downloadQueue;
      LinearLayout downloadQueue = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueue == null) {
        break missingId;
      }

      id = R.id.downloadSpinner;
      PowerSpinnerView downloadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpinner == null) {
        break missingId;
      }

      id = R.id.facebook;
      LabeledSwitch facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.icDownload;
      ImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.icUpload;
      ImageView icUpload = ViewBindings.findChildViewById(rootView, id);
      if (icUpload == null) {
        break missingId;
      }

      id = R.id.icUser;
      ImageView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.instagram;
      LabeledSwitch instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.instagramContainer;
      RelativeLayout instagramContainer = ViewBindings.findChildViewById(rootView, id);
      if (instagramContainer == null) {
        break missingId;
      }

      id = R.id.positionSpinner;
      PowerSpinnerView positionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (positionSpinner == null) {
        break missingId;
      }

      id = R.id.priorityContainer;
      LinearLayout priorityContainer = ViewBindings.findChildViewById(rootView, id);
      if (priorityContainer == null) {
        break missingId;
      }

      id = R.id.prioritySpinner;
      PowerSpinnerView prioritySpinner = ViewBindings.findChildViewById(rootView, id);
      if (prioritySpinner == null) {
        break missingId;
      }

      id = R.id.pubg;
      LabeledSwitch pubg = ViewBindings.findChildViewById(rootView, id);
      if (pubg == null) {
        break missingId;
      }

      id = R.id.pubgContainer;
      RelativeLayout pubgContainer = ViewBindings.findChildViewById(rootView, id);
      if (pubgContainer == null) {
        break missingId;
      }

      id = R.id.tiktok;
      LabeledSwitch tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.txtDownload;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txtFacebook;
      TextView txtFacebook = ViewBindings.findChildViewById(rootView, id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = R.id.txtInstagram;
      TextView txtInstagram = ViewBindings.findChildViewById(rootView, id);
      if (txtInstagram == null) {
        break missingId;
      }

      id = R.id.txtPubg;
      TextView txtPubg = ViewBindings.findChildViewById(rootView, id);
      if (txtPubg == null) {
        break missingId;
      }

      id = R.id.txtTikTok;
      TextView txtTikTok = ViewBindings.findChildViewById(rootView, id);
      if (txtTikTok == null) {
        break missingId;
      }

      id = R.id.txtUpload;
      TextView txtUpload = ViewBindings.findChildViewById(rootView, id);
      if (txtUpload == null) {
        break missingId;
      }

      id = R.id.txtYouTube;
      TextView txtYouTube = ViewBindings.findChildViewById(rootView, id);
      if (txtYouTube == null) {
        break missingId;
      }

      id = R.id.uploadSpinner;
      PowerSpinnerView uploadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (uploadSpinner == null) {
        break missingId;
      }

      id = R.id.youtube;
      LabeledSwitch youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Reaching here means all thirty-one lookups returned non-null; the cast throws
      // ClassCastException unless rootView is a RelativeLayout, so bind must get the layout's own
      // root rather than a child or a wrapper of it.
      return new ActivityBandwidthEditBinding((RelativeLayout) rootView, btnDelete, btnSave,
          containerFacebook, containerRelative, containerTiktok, containerYouTube, deviceIp,
          downSpinner, downloadQueue, downloadSpinner, facebook, icDownload, icUpload, icUser,
          instagram, instagramContainer, positionSpinner, priorityContainer, prioritySpinner, pubg,
          pubgContainer, tiktok, txtDownload, txtFacebook, txtInstagram, txtPubg, txtTikTok,
          txtUpload, txtYouTube, uploadSpinner, youtube);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/containerFacebook, so the message identifies the view by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
