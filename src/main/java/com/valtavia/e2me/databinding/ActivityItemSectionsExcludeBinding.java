/*
 * Binds the section-exclusion layout, R.layout.activity_item_sections_exclude, to typed fields for
 * its BlurView, close button, image, RecyclerView, section views and title. inflate delegates to
 * bind, which checks each required id in order. If one is missing, bind throws with the resource
 * name of the first missing id; otherwise it constructs the instance. Unlike the other views, the
 * root field is not searched for by id: it is the view passed to bind.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.e2me.R;

import eightbitlab.com.blurview.BlurView;

public final class ActivityItemSectionsExcludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object that getRoot returns, because bind assigns it from rootView rather than through an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View section;

  @NonNull
  public final View sectionDeleteView;

  @NonNull
  public final TextView title;

  private ActivityItemSectionsExcludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull Button closeButton, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout root, @NonNull View section,
      @NonNull View sectionDeleteView, @NonNull TextView title) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeButton = closeButton;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.section = section;
    this.sectionDeleteView = sectionDeleteView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemSectionsExcludeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemSectionsExcludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind then expects to
    // be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_item_sections_exclude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemSectionsExcludeBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it holds the id that was not found, which the message
    // reports.
    int id;
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken from rootView directly, since the child search covers only views below
      // rootView and would not match the root itself. The cast also means a root that is not a
      // ConstraintLayout fails here, before section, sectionDeleteView and title are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      // Passes rootView twice, once as the binding's root and once as the root field, both as the
      // same ConstraintLayout.
      return new ActivityItemSectionsExcludeBinding((ConstraintLayout) rootView, blurView,
          closeButton, imageView, recyclerView, root, section, sectionDeleteView, title);
    }
    // Resolves the integer id to a name such as com.valtavia.e2me:id/title; an id unknown to the
    // resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
