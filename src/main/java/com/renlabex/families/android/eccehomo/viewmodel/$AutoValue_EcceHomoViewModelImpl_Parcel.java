/*
 * An immutable holder for the editor's saved view-model state. The constructor rejects null for
 * five required references and stores them alongside two float coefficients and four optional
 * values. The accessors return the stored objects unchanged. equals and hashCode compare field by
 * field against any EcceHomoViewModelImpl.Parcel through its accessors. A concrete subclass adds
 * reading and writing of a Parcel.
 */
package com.renlabex.families.android.eccehomo.viewmodel;

import android.net.Uri;

import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.model.editor.Filter;

import java.util.List;

/**
 * AutoValue implementation-detail class used to enable Parcelization.
 */
abstract class $AutoValue_EcceHomoViewModelImpl_Parcel extends EcceHomoViewModelImpl.Parcel {

  /**
   * Lists and other references are stored as passed, with no copy, so a caller that later mutates
   * the list also changes this value's equals and hashCode results.
   */
  private final Uri sourceUri;
  private final List<Integer> stateStack;
  private final Filter filter;
  private final float filterAdjustmentCoefficient;
  private final Filter suggestingFilter;
  private final float suggestingFilterAdjustmentCoefficient;
  private final List<Entity> entities;
  /**
   * The last four fields are optional and may be null. The boxed Integer and Float let color and
   * alpha represent "no suggestion" as null rather than as a sentinel number.
   */
  private final String selectedEntity;
  private final TextEntity editingTextEntity;
  private final Integer suggestedSelectedEntityColor;
  private final Float suggestedSelectedEntityAlpha;

  /**
   * The null checks run in parameter order, so only the first missing required argument is
   * reported: with both filter and entities null, the message is "Null filter".
   */
  $AutoValue_EcceHomoViewModelImpl_Parcel(
      Uri sourceUri,
      List<Integer> stateStack,
      Filter filter,
      float filterAdjustmentCoefficient,
      Filter suggestingFilter,
      float suggestingFilterAdjustmentCoefficient,
      List<Entity> entities,
      String selectedEntity,
      TextEntity editingTextEntity,
      Integer suggestedSelectedEntityColor,
      Float suggestedSelectedEntityAlpha) {
    if (sourceUri == null) {
      throw new NullPointerException("Null sourceUri");
    }
    this.sourceUri = sourceUri;
    if (stateStack == null) {
      throw new NullPointerException("Null stateStack");
    }
    this.stateStack = stateStack;
    if (filter == null) {
      throw new NullPointerException("Null filter");
    }
    this.filter = filter;
    // The coefficients are stored without any range check, so NaN or negative values pass through.
    this.filterAdjustmentCoefficient = filterAdjustmentCoefficient;
    if (suggestingFilter == null) {
      throw new NullPointerException("Null suggestingFilter");
    }
    this.suggestingFilter = suggestingFilter;
    this.suggestingFilterAdjustmentCoefficient = suggestingFilterAdjustmentCoefficient;
    if (entities == null) {
      throw new NullPointerException("Null entities");
    }
    this.entities = entities;
    this.selectedEntity = selectedEntity;
    this.editingTextEntity = editingTextEntity;
    this.suggestedSelectedEntityColor = suggestedSelectedEntityColor;
    this.suggestedSelectedEntityAlpha = suggestedSelectedEntityAlpha;
  }

  @Override Uri sourceUri() {
    return sourceUri;
  }

  @Override List<Integer> stateStack() {
    return stateStack;
  }

  @Override Filter filter() {
    return filter;
  }

  @Override float filterAdjustmentCoefficient() {
    return filterAdjustmentCoefficient;
  }

  @Override Filter suggestingFilter() {
    return suggestingFilter;
  }

  @Override float suggestingFilterAdjustmentCoefficient() {
    return suggestingFilterAdjustmentCoefficient;
  }

  @Override List<Entity> entities() {
    return entities;
  }

  @Override String selectedEntity() {
    return selectedEntity;
  }

  @Override TextEntity editingTextEntity() {
    return editingTextEntity;
  }

  @Override Integer suggestedSelectedEntityColor() {
    return suggestedSelectedEntityColor;
  }

  @Override Float suggestedSelectedEntityAlpha() {
    return suggestedSelectedEntityAlpha;
  }

  /**
   * Every field is printed, and null optional fields appear as "null".
   */
  @Override public String toString() {
    return "Parcel{"
        + "sourceUri=" + sourceUri + ", "
        + "stateStack=" + stateStack + ", "
        + "filter=" + filter + ", "
        + "filterAdjustmentCoefficient=" + filterAdjustmentCoefficient + ", "
        + "suggestingFilter=" + suggestingFilter + ", "
        + "suggestingFilterAdjustmentCoefficient=" + suggestingFilterAdjustmentCoefficient + ", "
        + "entities=" + entities + ", "
        + "selectedEntity=" + selectedEntity + ", "
        + "editingTextEntity=" + editingTextEntity + ", "
        + "suggestedSelectedEntityColor=" + suggestedSelectedEntityColor + ", "
        + "suggestedSelectedEntityAlpha=" + suggestedSelectedEntityAlpha
        + "}";
  }

  /**
   * The other object is read through its accessors rather than its fields, so any Parcel
   * implementation can compare equal to this one.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EcceHomoViewModelImpl.Parcel) {
      EcceHomoViewModelImpl.Parcel that = (EcceHomoViewModelImpl.Parcel) o;
      // Floats are compared by their bit patterns, so NaN equals NaN and 0.0f differs from -0.0f.
      // This matches hashCode, which hashes the same bits. Nullable fields match only when both
      // are null or both are equal.
      return (this.sourceUri.equals(that.sourceUri()))
           && (this.stateStack.equals(that.stateStack()))
           && (this.filter.equals(that.filter()))
           && (Float.floatToIntBits(this.filterAdjustmentCoefficient) == Float.floatToIntBits(that.filterAdjustmentCoefficient()))
           && (this.suggestingFilter.equals(that.suggestingFilter()))
           && (Float.floatToIntBits(this.suggestingFilterAdjustmentCoefficient) == Float.floatToIntBits(that.suggestingFilterAdjustmentCoefficient()))
           && (this.entities.equals(that.entities()))
           && (this.selectedEntity == null ? that.selectedEntity() == null : this.selectedEntity.equals(that.selectedEntity()))
           && (this.editingTextEntity == null ? that.editingTextEntity() == null : this.editingTextEntity.equals(that.editingTextEntity()))
           && (this.suggestedSelectedEntityColor == null ? that.suggestedSelectedEntityColor() == null : this.suggestedSelectedEntityColor.equals(that.suggestedSelectedEntityColor()))
           && (this.suggestedSelectedEntityAlpha == null ? that.suggestedSelectedEntityAlpha() == null : this.suggestedSelectedEntityAlpha.equals(that.suggestedSelectedEntityAlpha()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Starts at 1, then for each field in equals order multiplies by 1000003 and XORs in that
    // field's hash. A null field contributes 0 and a float contributes its raw bits. The first
    // step gives 1000003 XOR sourceUri.hashCode(). Overflow simply wraps in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= sourceUri.hashCode();
    h *= 1000003;
    h ^= stateStack.hashCode();
    h *= 1000003;
    h ^= filter.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(filterAdjustmentCoefficient);
    h *= 1000003;
    h ^= suggestingFilter.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(suggestingFilterAdjustmentCoefficient);
    h *= 1000003;
    h ^= entities.hashCode();
    h *= 1000003;
    h ^= (selectedEntity == null) ? 0 : this.selectedEntity.hashCode();
    h *= 1000003;
    h ^= (editingTextEntity == null) ? 0 : this.editingTextEntity.hashCode();
    h *= 1000003;
    h ^= (suggestedSelectedEntityColor == null) ? 0 : this.suggestedSelectedEntityColor.hashCode();
    h *= 1000003;
    h ^= (suggestedSelectedEntityAlpha == null) ? 0 : this.suggestedSelectedEntityAlpha.hashCode();
    return h;
  }

}
