/*
 * Binds the routines_index_event layout, rooted at a RoutineEventView, to six children found by
 * id: two hairline views typed only as View, a date text, an icon, a subtitle and a title. bind
 * walks them in a fixed order inside a labeled block and casts the root into routineEvent midway.
 * The binding is built only if every lookup succeeds. Otherwise the id left in the shared variable
 * is resolved to a resource name and thrown.
 */
package com.renlabex.families.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.routines.RoutineEventView;
import com.renlabex.families.android.view.text.RegularTextView;

public final class RoutinesIndexEventBinding implements ViewBinding {
  @NonNull
  private final RoutineEventView rootView;

  /**
   * Declared as plain View, so the lookup accepts any view type under this id. The typed fields
   * differ: their assignments can throw ClassCastException.
   */
  @NonNull
  public final View connectingHairlineBottom;

  @NonNull
  public final View connectingHairlineTop;

  @NonNull
  public final RegularTextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoutineEventView routineEvent;

  @NonNull
  public final RegularTextView subtitle;

  @NonNull
  public final RegularTextView title;

  private RoutinesIndexEventBinding(@NonNull RoutineEventView rootView,
      @NonNull View connectingHairlineBottom, @NonNull View connectingHairlineTop,
      @NonNull RegularTextView date, @NonNull ImageView icon,
      @NonNull RoutineEventView routineEvent, @NonNull RegularTextView subtitle,
      @NonNull RegularTextView title) {
    this.rootView = rootView;
    this.connectingHairlineBottom = connectingHairlineBottom;
    this.connectingHairlineTop = connectingHairlineTop;
    this.date = date;
    this.icon = icon;
    this.routineEvent = routineEvent;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RoutineEventView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutinesIndexEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutinesIndexEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.routines_index_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutinesIndexEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before every lookup is what lets the single throw after the block name the
      // failing view. For a layout lacking only date, id is R.id.date at the break.
      id = R.id.connecting_hairline_bottom;
      View connectingHairlineBottom = ViewBindings.findChildViewById(rootView, id);
      if (connectingHairlineBottom == null) {
        break missingId;
      }

      id = R.id.connecting_hairline_top;
      View connectingHairlineTop = ViewBindings.findChildViewById(rootView, id);
      if (connectingHairlineTop == null) {
        break missingId;
      }

      id = R.id.date;
      // The assignment from the generic lookup carries an implicit cast, so a view under R.id.date
      // that is not a RegularTextView throws ClassCastException.
      RegularTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast sits after the icon lookup, so a root that is not a RoutineEventView throws
      // ClassCastException only after the first four children are found.
      RoutineEventView routineEvent = (RoutineEventView) rootView;

      id = R.id.subtitle;
      RegularTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      RegularTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RoutinesIndexEventBinding((RoutineEventView) rootView, connectingHairlineBottom,
          connectingHairlineTop, date, icon, routineEvent, subtitle, title);
    }
    // getResourceName turns the integer id into its full resource name, so the exception
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
