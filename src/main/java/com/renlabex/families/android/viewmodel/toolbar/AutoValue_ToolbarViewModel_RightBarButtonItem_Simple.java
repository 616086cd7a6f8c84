/*
 * Immutable value for a plain toolbar button: an icon resource id and a label, compared and hashed
 * field by field.
 */
package com.renlabex.families.android.viewmodel.toolbar;

final class AutoValue_ToolbarViewModel_RightBarButtonItem_Simple extends ToolbarViewModel.RightBarButtonItem.Simple {

  private final int iconResId;

  /**
   * May be null: the constructor does no check, and equals, hashCode and toString all handle null.
   */
  private final String label;

  AutoValue_ToolbarViewModel_RightBarButtonItem_Simple(
      int iconResId,
      String label) {
    this.iconResId = iconResId;
    this.label = label;
  }

  @Override
  public int iconResId() {
    return iconResId;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String toString() {
    return "Simple{"
        + "iconResId=" + iconResId
        + ", label=" + label
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ToolbarViewModel.RightBarButtonItem.Simple) {
      ToolbarViewModel.RightBarButtonItem.Simple that = (ToolbarViewModel.RightBarButtonItem.Simple) o;
      // Two buttons match when their icon ids are equal and their labels are both null or equal
      // strings.
      return (this.iconResId == that.iconResId())
           && (this.label == null ? that.label() == null : this.label.equals(that.label()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.iconResId;
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    return h;
  }

}
