package com.renlabex.families.android.viewmodel.capture.share2;

import android.support.annotation.IntDef;

import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A Moment Editor Cell is an abstraction over individual Moment editing screen features like
 * Child, Date and Caption selection. A Moment editing screen displays a list of these items.
 *
 * @param <ViewModel> the base view model for this cell.
 */
public final class MomentEditorCell<ViewModel extends BaseViewModel> {

  /**
   * SOURCE retention limits these to lint checks. Values must stay distinct, because a divider
   * uses its own as its stable id.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef({
      Type.MEDIA,
      Type.TEXT_INPUT,
      Type.BOOLEAN,
      Type.OPTION,
      Type.HEADER,
      Type.FOOTER,
      Type.DIVIDER,
      Type.CHILD_DATE_SELECTOR
  })
  public @interface Type {
    int MEDIA = 0;
    int TEXT_INPUT = 1;
    int BOOLEAN = 2;
    int OPTION = 3;
    int HEADER = 4;
    int FOOTER = 5;
    int DIVIDER = 6;
    int CHILD_DATE_SELECTOR = 7;
  }

  @Type
  private final int type;
  private final ViewModel viewModel;

  @Type
  public int type() {
    return type;
  }

  public ViewModel viewModel() {
    return viewModel;
  }

  /**
   * Creates a cell with no view model. stableId reads viewModel for every type except DIVIDER.
   */
  static MomentEditorCell<?> create(@Type int type) {
    return create(type, null);
  }

  static <ViewModel extends BaseViewModel> MomentEditorCell<ViewModel> create(@Type int type,
      ViewModel viewModel) {
    return new MomentEditorCell<>(type, viewModel);
  }

  private MomentEditorCell(@Type int type, ViewModel viewModel) {
    this.type = type;
    this.viewModel = viewModel;
  }

  /**
   * Returns a stable ID for the view model to be used to uniquely identify the cell for animation
   * on data set change.
   * @return value representing this cell, stable to be used for item IDs.
   */
  public int stableId() {
    // Each of these types takes its id from the view model's hashCode.
    switch (type) {
      case Type.MEDIA:
      case Type.TEXT_INPUT:
      case Type.BOOLEAN:
      case Type.OPTION:
      case Type.HEADER:
      case Type.FOOTER:
      case Type.CHILD_DATE_SELECTOR:
        return viewModel.hashCode();

      case Type.DIVIDER:
        // We only support one Divider
        return Type.DIVIDER;
    }
    // Reached only for an int outside Type.
    throw new IllegalStateException("type == " + type);
  }
}
