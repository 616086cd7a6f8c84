/*
 * Wraps one row of the activity stream list: an integer kind drawn from the Type constants plus an
 * optional view model, built only through the static create factories. stableId gives fixed ids to
 * the singleton kinds and uses the view model's hashCode for activity and footer rows, so a list
 * differ can match rows across emissions.
 */
package com.renlabex.families.android.viewmodel.activitystream;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.StableIdProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ActivityStreamCell<ViewModel extends BaseViewModel> implements StableIdProvider {

  public static final int ERROR = 0;
  public static final int LOADING = 1;
  public static final int FOOTER = 2;
  public static final int ACTIVITY = 3;
  public static final int EMPTY = 4;

  @Retention(RetentionPolicy.CLASS)
  @IntDef(value = {
      ERROR,
      LOADING,
      FOOTER,
      ACTIVITY,
      EMPTY,
  })
  public @interface Type {}

  /**
   * Must be one of the five constants above; stableId throws IllegalStateException for any other
   * value.
   */
  @Type
  private final int type;
  @Nullable // Only null for LOADING.
  private final ViewModel viewModel;

  @Type
  public int type() {
    return type;
  }

  @Nullable
  public ViewModel viewModel() {
    return viewModel;
  }

  /**
   * Leaves the view model null, so stableId works on such a cell only for the LOADING, ERROR and
   * EMPTY kinds; ACTIVITY and FOOTER call hashCode on the view model.
   */
  static ActivityStreamCell<?> create(@Type int type) {
    return create(type, null);
  }

  static <ViewModel extends BaseViewModel> ActivityStreamCell<ViewModel> create(
      @Type int type, @Nullable ViewModel viewModel) {
    return new ActivityStreamCell<>(type, viewModel);
  }

  private ActivityStreamCell(@Type int type, @Nullable ViewModel viewModel) {
    this.type = type;
    this.viewModel = viewModel;
  }

  @Override
  public int stableId() {
    // Status rows keep a constant id, for example a LOADING cell is always 1 and an EMPTY cell
    // always 4, so they keep their identity between lists.
    switch (type) {
      case LOADING:
      case ERROR:
        return type;
      case ACTIVITY:
      case FOOTER:
        return viewModel.hashCode();
      case EMPTY:
        return type;
      default:
        throw new IllegalStateException("type == " + type);
    }
  }
}
