/*
 * Wraps one row of the notification settings list as an int type plus an optional view model.
 * stableId gives rows that have a view model their view model's hash. It gives the single-instance
 * rows (loading, error, footer) their type constant. This way a row keeps the same id across
 * rebuilt lists when its view model instance is reused.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class NotificationPreferencesCell<ViewModel extends BaseViewModel> {

  /**
   * CLASS retention keeps this IntDef for lint checks; the annotation is not available through
   * reflection at runtime.
   */
  @Retention(RetentionPolicy.CLASS)
  @IntDef({
      ERROR,
      LOADING,
      HEADER,
      FOOTER,
      BOOLEAN,
      SINGLE_SELECT,
      TEST_PUSH
  })
  public @interface Type {
  }

  public static final int ERROR = 0;
  public static final int LOADING = 1;
  public static final int HEADER = 2;
  public static final int FOOTER = 3;
  public static final int BOOLEAN = 4;
  public static final int SINGLE_SELECT = 5;
  public static final int TEST_PUSH = 6;

  private final @Type int type;
  private final ViewModel viewModel;

  public @Type int type() {
    return type;
  }

  public ViewModel viewModel() {
    return viewModel;
  }

  /**
   * stableId dereferences the view model for HEADER, BOOLEAN, SINGLE_SELECT and TEST_PUSH, so this
   * overload fits only LOADING, ERROR and FOOTER.
   */
  static NotificationPreferencesCell<?> create(@Type int type) {
    return NotificationPreferencesCell.create(type, null);
  }

  static <ViewModel extends BaseViewModel> NotificationPreferencesCell<ViewModel> create(@Type int type,
                                                                                         @Nullable ViewModel viewModel) {
    return new NotificationPreferencesCell<>(type, viewModel);
  }

  private NotificationPreferencesCell(@Type int type,
                                      @Nullable ViewModel viewModel) {
    this.type = type;
    this.viewModel = viewModel;
  }

  /**
   * For example, a LOADING row always returns 1 and a FOOTER row returns 3. Any value outside the
   * seven constants throws IllegalStateException.
   */
  public int stableId() {
    switch (type) {
      case HEADER:
      case BOOLEAN:
      case SINGLE_SELECT:
      case TEST_PUSH:
        return viewModel.hashCode();
      case LOADING:
      case ERROR:
      case FOOTER:
        return type;
      default:
        throw new IllegalStateException("type == " + type);
    }
  }
}
