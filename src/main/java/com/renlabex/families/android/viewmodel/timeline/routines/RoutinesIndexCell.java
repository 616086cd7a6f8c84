/*
 * Describes one row of the routines list: a row kind from a fixed set of int constants, an
 * optional view model, and the id used to keep rows apart across list diffs. The id is either
 * fixed at creation or derived from the kind or from the view model.
 */
package com.renlabex.families.android.viewmodel.timeline.routines;

import androidx.annotation.IntDef;

import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.StableIdProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class RoutinesIndexCell<ViewModel extends BaseViewModel> implements StableIdProvider {

  @Retention(RetentionPolicy.CLASS)
  @IntDef({ERROR, LOADING, FOOTER, EMPTY, EVENT, HEADER, HAIRLINE})
  public @interface Type {
  }

  public static final int ERROR = 0;
  public static final int LOADING = 1;
  public static final int FOOTER = 2;
  public static final int EMPTY = 3;
  public static final int EVENT = 4;
  public static final int HEADER = 5;
  public static final int HAIRLINE = 6;

  @Type private final int type;
  /**
   * Present only for cells built without a view model; when set it wins over every type-based rule
   * in stableId.
   */
  private final Optional<Integer> overrideStableId;
  private final ViewModel viewModel;

  @Type public int type() {
    return type;
  }

  public ViewModel viewModel() {
    return viewModel;
  }

  /**
   * Uses the type itself as the id, so a LOADING cell made here always has id 1.
   */
  static RoutinesIndexCell<?> create(@Type int type) {
    return create(type, type);
  }

  /**
   * Leaves viewModel null, so viewModel() returns null for such cells and callers must skip them.
   */
  static RoutinesIndexCell<?> create(@Type int type, int stableId) {
    return new RoutinesIndexCell<>(type, null, Optional.of(stableId));
  }

  static <ViewModel extends BaseViewModel> RoutinesIndexCell<ViewModel> create(@Type int type,
      ViewModel viewModel) {
    // Cells with a view model leave the id unset, so stableId falls through to the type switch.
    return new RoutinesIndexCell<>(type, viewModel, Optional.empty());
  }

  private RoutinesIndexCell(@Type int type, ViewModel viewModel,
      Optional<Integer> overrideStableId) {
    this.type = type;
    this.overrideStableId = overrideStableId;
    this.viewModel = viewModel;
  }

  @Override public int stableId() {
    // Example: a HAIRLINE cell returns the id given at creation, while an EVENT cell returns its
    // view model's hashCode.
    return overrideStableId.isPresent() ? overrideStableId.get() : getViewModelStableId();
  }

  /**
   * ERROR and EMPTY cells carry a view model but still return their type (0 and 3), so they keep
   * the same id whatever view model they hold; FOOTER, EVENT and HEADER use the view model's
   * hashCode, which throws NullPointerException if that view model is null.
   */
  private int getViewModelStableId() {
    switch (type) {
      case ERROR:
      case HAIRLINE:
      case EMPTY:
      case LOADING:
        return this.type;
      case FOOTER:
      case EVENT:
      case HEADER:
        return viewModel.hashCode();
      default:
        throw new IllegalStateException("type == " + type);
    }
  }
}
