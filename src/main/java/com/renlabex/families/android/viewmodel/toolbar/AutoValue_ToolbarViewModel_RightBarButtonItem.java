/*
 * Immutable value holder for a right-side toolbar button. It stores a type code and at most one of
 * two payloads, and gives field-by-field equality, hashing and a readable string. equals accepts
 * any RightBarButtonItem and compares through its accessors, so another subclass with equal fields
 * compares equal.
 */
package com.renlabex.families.android.viewmodel.toolbar;

final class AutoValue_ToolbarViewModel_RightBarButtonItem extends ToolbarViewModel.RightBarButtonItem {

  private final int type;

  /**
   * Null for overflow items; the create factories in ToolbarViewModel fill exactly one of simple
   * or overflow and leave the other null.
   */
  private final ToolbarViewModel.RightBarButtonItem.Simple simple;

  private final ToolbarViewModel.RightBarButtonItem.Overflow overflow;

  AutoValue_ToolbarViewModel_RightBarButtonItem(
      int type,
      ToolbarViewModel.RightBarButtonItem.Simple simple,
      ToolbarViewModel.RightBarButtonItem.Overflow overflow) {
    this.type = type;
    this.simple = simple;
    this.overflow = overflow;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public ToolbarViewModel.RightBarButtonItem.Simple simple() {
    return simple;
  }

  @Override
  public ToolbarViewModel.RightBarButtonItem.Overflow overflow() {
    return overflow;
  }

  @Override
  public String toString() {
    return "RightBarButtonItem{"
        + "type=" + type
        + ", simple=" + simple
        + ", overflow=" + overflow
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ToolbarViewModel.RightBarButtonItem) {
      ToolbarViewModel.RightBarButtonItem that = (ToolbarViewModel.RightBarButtonItem) o;
      // Both payloads may be null and are compared null-safely, so two items with the same type
      // and both payloads null are equal.
      return (this.type == that.type())
           && (this.simple == null ? that.simple() == null : this.simple.equals(that.simple()))
           && (this.overflow == null ? that.overflow() == null : this.overflow.equals(that.overflow()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in turn with the multiplier 1000003 and hashes a null payload as 0, so the
    // result agrees with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.type;
    h *= 1000003;
    h ^= (simple == null) ? 0 : this.simple.hashCode();
    h *= 1000003;
    h ^= (overflow == null) ? 0 : this.overflow.hashCode();
    return h;
  }

}
