/*
 * Binds the activity_category_add_edit screen: a name input, two radio buttons with a radio group,
 * timr-related rows and labels, and an AppCompat toolbar, all under a LinearLayout root. Both
 * inflate overloads end in bind, which requires all seventeen children and looks them up in
 * alphabetical field order. It throws on the first one absent. Some ids use underscores, such as
 * name_input_layout, while the fields are camelCase. The lookup goes by the R.id constant, so
 * renaming a field alone does not change which view it receives. Fields are final and assigned
 * once by the private constructor.
 */
package com.fenverex.tour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenverex.tour.R;

public final class ActivityCategoryAddEditBinding {
  /**
   * This is rootView itself, cast to LinearLayout. mainCategoryContainer is a separate
   * LinearLayout found under it.
   */
  private final LinearLayout rootView;

  public final TextView labelCategoryArchived;

  public final TextView labelSyncGps;

  public final TextView labelTimrCategory;

  public final TextView labelTimrSync;

  public final LinearLayout mainCategoryContainer;

  /**
   * The editable text field. nameInputLayout is looked up separately by its own id, so the two
   * references are not derived from each other.
   */
  public final TextInputEditText name;

  public final TextInputLayout nameInputLayout;

  public final TextView textTimrCategory;

  public final TextView timrCategoryDoNotSync;

  /**
   * Typed as RelativeLayout, so this sync entry is a container, unlike the TextView
   * timrCategoryDoNotSync.
   */
  public final RelativeLayout timrCategorySync;

  public final LinearLayout timrSyncClickContainer;

  public final FrameLayout timrSyncContainer;

  public final TextView timrSyncGps;

  public final Toolbar toolbar;

  public final RadioButton typeBusiness;

  /**
   * The RadioGroup and the two RadioButton fields are bound independently; bind never checks that
   * the buttons sit inside this group.
   */
  public final RadioGroup typeGroup;

  public final RadioButton typePersonal;

  private ActivityCategoryAddEditBinding(LinearLayout rootView,
      TextView labelCategoryArchived, TextView labelSyncGps,
      TextView labelTimrCategory, TextView labelTimrSync,
      LinearLayout mainCategoryContainer, TextInputEditText name,
      TextInputLayout nameInputLayout, TextView textTimrCategory,
      TextView timrCategoryDoNotSync, RelativeLayout timrCategorySync,
      LinearLayout timrSyncClickContainer, FrameLayout timrSyncContainer,
      TextView timrSyncGps, Toolbar toolbar, RadioButton typeBusiness,
      RadioGroup typeGroup, RadioButton typePersonal) {
    this.rootView = rootView;
    this.labelCategoryArchived = labelCategoryArchived;
    this.labelSyncGps = labelSyncGps;
    this.labelTimrCategory = labelTimrCategory;
    this.labelTimrSync = labelTimrSync;
    this.mainCategoryContainer = mainCategoryContainer;
    this.name = name;
    this.nameInputLayout = nameInputLayout;
    this.textTimrCategory = textTimrCategory;
    this.timrCategoryDoNotSync = timrCategoryDoNotSync;
    this.timrCategorySync = timrCategorySync;
    this.timrSyncClickContainer = timrSyncClickContainer;
    this.timrSyncContainer = timrSyncContainer;
    this.timrSyncGps = timrSyncGps;
    this.toolbar = toolbar;
    this.typeBusiness = typeBusiness;
    this.typeGroup = typeGroup;
    this.typePersonal = typePersonal;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so layout attributes on its root element are not resolved
   * against a container.
   */
  public static ActivityCategoryAddEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoryAddEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the inflated root rather than the parent,
    // which is what bind must search and cast.
    View root = inflater.inflate(R.layout.activity_category_add_edit, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are seventeen required lookups. Their order only decides which id is reported when
   * several views are missing: with name and toolbar both absent, the message names name.
   */
  public static ActivityCategoryAddEditBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.labelCategoryArchived;
      TextView labelCategoryArchived = ViewBindings.findChildViewById(rootView, id);
      if (labelCategoryArchived == null) {
        break missingId;
      }

      id = R.id.labelSyncGps;
      TextView labelSyncGps = ViewBindings.findChildViewById(rootView, id);
      if (labelSyncGps == null) {
        break missingId;
      }

      id = R.id.labelTimrCategory;
      TextView labelTimrCategory = ViewBindings.findChildViewById(rootView, id);
      if (labelTimrCategory == null) {
        break missingId;
      }

      id = R.id.labelTimrSync;
      TextView labelTimrSync = ViewBindings.findChildViewById(rootView, id);
      if (labelTimrSync == null) {
        break missingId;
      }

      id = R.id.mainCategoryContainer;
      LinearLayout mainCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCategoryContainer == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type comes from the assignment. A view of another
      // class under R.id.name fails with ClassCastException here, not with the missing-view
      // message.
      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The underscore id name_input_layout is stored in the field nameInputLayout.
      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.textTimrCategory;
      TextView textTimrCategory = ViewBindings.findChildViewById(rootView, id);
      if (textTimrCategory == null) {
        break missingId;
      }

      id = R.id.timrCategoryDoNotSync;
      TextView timrCategoryDoNotSync = ViewBindings.findChildViewById(rootView, id);
      if (timrCategoryDoNotSync == null) {
        break missingId;
      }

      id = R.id.timrCategorySync;
      RelativeLayout timrCategorySync = ViewBindings.findChildViewById(rootView, id);
      if (timrCategorySync == null) {
        break missingId;
      }

      id = R.id.timrSyncClickContainer;
      LinearLayout timrSyncClickContainer = ViewBindings.findChildViewById(rootView, id);
      if (timrSyncClickContainer == null) {
        break missingId;
      }

      id = R.id.timrSyncContainer;
      FrameLayout timrSyncContainer = ViewBindings.findChildViewById(rootView, id);
      if (timrSyncContainer == null) {
        break missingId;
      }

      id = R.id.timrSyncGps;
      TextView timrSyncGps = ViewBindings.findChildViewById(rootView, id);
      if (timrSyncGps == null) {
        break missingId;
      }

      // Typed as the AppCompat Toolbar class, so the view under this id must be that class or a
      // subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeBusiness;
      RadioButton typeBusiness = ViewBindings.findChildViewById(rootView, id);
      if (typeBusiness == null) {
        break missingId;
      }

      id = R.id.typeGroup;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.typePersonal;
      RadioButton typePersonal = ViewBindings.findChildViewById(rootView, id);
      if (typePersonal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout, even after
      // all seventeen lookups succeed.
      return new ActivityCategoryAddEditBinding((LinearLayout) rootView, labelCategoryArchived,
          labelSyncGps, labelTimrCategory, labelTimrSync, mainCategoryContainer, name,
          nameInputLayout, textTimrCategory, timrCategoryDoNotSync, timrCategorySync,
          timrSyncClickContainer, timrSyncContainer, timrSyncGps, toolbar, typeBusiness, typeGroup,
          typePersonal);
    }
    // id still names the lookup that failed. With typeGroup missing, the message is "Missing
    // required view with ID: " followed by package:id/typeGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
