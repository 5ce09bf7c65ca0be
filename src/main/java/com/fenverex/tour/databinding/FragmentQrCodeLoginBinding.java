/*
 * Gives typed access to the fragment_qr_code_login layout: a CameraX PreviewView, a TabLayout with
 * a ViewPager2, error and permission controls, a toolbar and a constraint Barrier, all under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind resolves fourteen
 * required ids in a fixed order and either returns a binding holding every view or throws for the
 * first one missing. Fields are final and public, so callers work with the widgets directly and
 * the binding holds no other state.
 */
package com.fenverex.tour.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenverex.tour.R;

public final class FragmentQrCodeLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAskPermission;

  @NonNull
  public final TextView buttonLoginCredentials;

  @NonNull
  public final Button buttonRescan;

  /**
   * This card is a separate view from scanErrorContainer, although both are CardViews found by
   * their own ids.
   */
  @NonNull
  public final CardView cardView;

  /**
   * A nested ConstraintLayout inside the layout, distinct from the private rootView.
   */
  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TabLayout intoTabLayout;

  @NonNull
  public final CardView scanErrorContainer;

  @NonNull
  public final TextView scanErrorText;

  @NonNull
  public final TextView scanNowLabel;

  /**
   * Only the PreviewView reference is stored here, and nothing in this class binds a camera to it.
   */
  @NonNull
  public final PreviewView scanView;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget, but it has an id and is
   * required like every other field.
   */
  @NonNull
  public final Barrier viewPagerBarrier;

  /**
   * Parameter order matches the argument list at the return in bind, so adding or removing a view
   * means editing the field, this signature and that call together.
   */
  private FragmentQrCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAskPermission, @NonNull TextView buttonLoginCredentials,
      @NonNull Button buttonRescan, @NonNull CardView cardView,
      @NonNull ConstraintLayout errorLayout, @NonNull TabLayout intoTabLayout,
      @NonNull CardView scanErrorContainer, @NonNull TextView scanErrorText,
      @NonNull TextView scanNowLabel, @NonNull PreviewView scanView, @NonNull TextView textOr,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager, @NonNull Barrier viewPagerBarrier) {
    this.rootView = rootView;
    this.buttonAskPermission = buttonAskPermission;
    this.buttonLoginCredentials = buttonLoginCredentials;
    this.buttonRescan = buttonRescan;
    this.cardView = cardView;
    this.errorLayout = errorLayout;
    this.intoTabLayout = intoTabLayout;
    this.scanErrorContainer = scanErrorContainer;
    this.scanErrorText = scanErrorText;
    this.scanNowLabel = scanNowLabel;
    this.scanView = scanView;
    this.textOr = textOr;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerBarrier = viewPagerBarrier;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_qr_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are fourteen lookups here. The first one that returns null breaks out with id pointing
    // at it, and later lookups do not run.
    missingId: {
      id = R.id.buttonAskPermission;
      Button buttonAskPermission = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonAskPermission == null) {
        break missingId;
      }

      id = R.id.buttonLoginCredentials;
      // Declared as TextView, so the cast accepts any TextView subclass that the layout places
      // under this id, Button included.
      TextView buttonLoginCredentials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginCredentials == null) {
        break missingId;
      }

      id = R.id.buttonRescan;
      Button buttonRescan = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonRescan == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      ConstraintLayout errorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.intoTabLayout;
      TabLayout intoTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (intoTabLayout == null) {
        break missingId;
      }

      id = R.id.scanErrorContainer;
      CardView scanErrorContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (scanErrorContainer == null) {
        break missingId;
      }

      id = R.id.scanErrorText;
      TextView scanErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanErrorText == null) {
        break missingId;
      }

      id = R.id.scanNowLabel;
      TextView scanNowLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanNowLabel == null) {
        break missingId;
      }

      id = R.id.scanView;
      // The cast fails with ClassCastException if the view under scanView is not a PreviewView,
      // which is separate from the null case handled below.
      PreviewView scanView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.textOr;
      TextView textOr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerBarrier;
      // A Barrier is found by id like the other views, and its absence stops binding just as a
      // missing widget would.
      Barrier viewPagerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBarrier == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The arguments must follow the
      // constructor's parameter order exactly, because several neighbouring parameters share a
      // type, such as TextView or CardView, and a swap would still compile.
      return new FragmentQrCodeLoginBinding((ConstraintLayout) rootView, buttonAskPermission,
          buttonLoginCredentials, buttonRescan, cardView, errorLayout, intoTabLayout,
          scanErrorContainer, scanErrorText, scanNowLabel, scanView, textOr, toolbar, viewPager,
          viewPagerBarrier);
    }
    // The resource name is the full form, e.g. "com.fenverex.tour:id/scanView". Callers that want to
    // handle this failure must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
