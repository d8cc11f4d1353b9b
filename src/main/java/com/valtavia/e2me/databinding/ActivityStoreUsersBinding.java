/*
 * Wraps the store-users screen layout, giving callers typed, final references to its owner,
 * manager and cashier controls. Both inflate methods inflate the layout detached and then pass the
 * root to bind, which looks up every required view by id and constructs the object only when all
 * are present. The first absent view aborts binding with a NullPointerException that names its
 * resource.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

/**
 * getRoot is the only method on an instance; every other view is a public final field set once in
 * the constructor.
 */
public final class ActivityStoreUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cashierButton;

  @NonNull
  public final EditText cashiersEditText;

  @NonNull
  public final TextView cashiersLabel;

  @NonNull
  public final View cashiersLine;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button managerButton;

  @NonNull
  public final EditText managersEditText;

  @NonNull
  public final TextView managersLabel;

  @NonNull
  public final View managersLine;

  @NonNull
  public final View orderListBacking;

  @NonNull
  public final Button ownersButton;

  @NonNull
  public final EditText ownersEditText;

  @NonNull
  public final TextView ownersLabel;

  /**
   * Typed as RelativeLayout, so if the owners_layout id sits on a view of another class, bind
   * fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RelativeLayout ownersLayout;

  @NonNull
  public final View ownersLine;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView title;

  /**
   * Private constructor whose only caller is bind, which has confirmed each argument is non-null
   * before the call.
   */
  private ActivityStoreUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cashierButton, @NonNull EditText cashiersEditText,
      @NonNull TextView cashiersLabel, @NonNull View cashiersLine, @NonNull Button closeButton,
      @NonNull Button managerButton, @NonNull EditText managersEditText,
      @NonNull TextView managersLabel, @NonNull View managersLine, @NonNull View orderListBacking,
      @NonNull Button ownersButton, @NonNull EditText ownersEditText, @NonNull TextView ownersLabel,
      @NonNull RelativeLayout ownersLayout, @NonNull View ownersLine, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cashierButton = cashierButton;
    this.cashiersEditText = cashiersEditText;
    this.cashiersLabel = cashiersLabel;
    this.cashiersLine = cashiersLine;
    this.closeButton = closeButton;
    this.managerButton = managerButton;
    this.managersEditText = managersEditText;
    this.managersLabel = managersLabel;
    this.managersLine = managersLine;
    this.orderListBacking = orderListBacking;
    this.ownersButton = ownersButton;
    this.ownersEditText = ownersEditText;
    this.ownersLabel = ownersLabel;
    this.ownersLayout = ownersLayout;
    this.ownersLine = ownersLine;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, the same view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityStoreUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is detached and its layout
    // parameters are not computed against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root rather than the
    // parent; the parent, if given, only informs layout parameters.
    View root = inflater.inflate(R.layout.activity_store_users, parent, false);
    if (attachToParent) {
      // Attachment is done here rather than by the inflater; passing attachToParent true with a
      // null parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the return; lookups run in alphabetical
    // order of field name, so with cashier_button and title both missing only cashier_button is
    // reported.
    missingId: {
      id = R.id.cashier_button;
      Button cashierButton = ViewBindings.findChildViewById(rootView, id);
      if (cashierButton == null) {
        break missingId;
      }

      id = R.id.cashiers_edit_text;
      EditText cashiersEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashiersEditText == null) {
        break missingId;
      }

      id = R.id.cashiers_label;
      TextView cashiersLabel = ViewBindings.findChildViewById(rootView, id);
      if (cashiersLabel == null) {
        break missingId;
      }

      id = R.id.cashiers_line;
      View cashiersLine = ViewBindings.findChildViewById(rootView, id);
      if (cashiersLine == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.manager_button;
      Button managerButton = ViewBindings.findChildViewById(rootView, id);
      if (managerButton == null) {
        break missingId;
      }

      id = R.id.managers_edit_text;
      EditText managersEditText = ViewBindings.findChildViewById(rootView, id);
      if (managersEditText == null) {
        break missingId;
      }

      id = R.id.managers_label;
      TextView managersLabel = ViewBindings.findChildViewById(rootView, id);
      if (managersLabel == null) {
        break missingId;
      }

      id = R.id.managers_line;
      View managersLine = ViewBindings.findChildViewById(rootView, id);
      if (managersLine == null) {
        break missingId;
      }

      id = R.id.order_list_backing;
      View orderListBacking = ViewBindings.findChildViewById(rootView, id);
      if (orderListBacking == null) {
        break missingId;
      }

      id = R.id.owners_button;
      Button ownersButton = ViewBindings.findChildViewById(rootView, id);
      if (ownersButton == null) {
        break missingId;
      }

      id = R.id.owners_edit_text;
      EditText ownersEditText = ViewBindings.findChildViewById(rootView, id);
      if (ownersEditText == null) {
        break missingId;
      }

      id = R.id.owners_label;
      TextView ownersLabel = ViewBindings.findChildViewById(rootView, id);
      if (ownersLabel == null) {
        break missingId;
      }

      id = R.id.owners_layout;
      RelativeLayout ownersLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownersLayout == null) {
        break missingId;
      }

      id = R.id.owners_line;
      View ownersLine = ViewBindings.findChildViewById(rootView, id);
      if (ownersLine == null) {
        break missingId;
      }

      id = R.id.section;
      View section = ViewBindings.findChildViewById(rootView, id);
      if (section == null) {
        break missingId;
      }

      id = R.id.section_delete_view;
      View sectionDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (sectionDeleteView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast of rootView is the last check, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityStoreUsersBinding((ConstraintLayout) rootView, cashierButton,
          cashiersEditText, cashiersLabel, cashiersLine, closeButton, managerButton,
          managersEditText, managersLabel, managersLine, orderListBacking, ownersButton,
          ownersEditText, ownersLabel, ownersLayout, ownersLine, section, sectionDeleteView, title);
    }
    // id still holds the value set just before the failed lookup, since each step assigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. "com.valtavia.e2me:id/title" when
    // the title is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
