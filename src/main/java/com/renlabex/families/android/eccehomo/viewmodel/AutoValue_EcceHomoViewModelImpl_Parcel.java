/*
 * Makes the state Parcelable. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field on one side without the other shifts every later read. The Uri goes through
 * writeParcelable, the lists through writeList/readArrayList, and Filter and TextEntity through
 * Java serialization. Optional fields carry an int flag before their value.
 */
package com.renlabex.families.android.eccehomo.viewmodel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.model.editor.Filter;

import java.util.List;

final class AutoValue_EcceHomoViewModelImpl_Parcel extends $AutoValue_EcceHomoViewModelImpl_Parcel {

  /**
   * Android locates a Parcelable's factory through this public static CREATOR field. The raw List
   * casts below are unchecked, so element types come from whatever was written.
   */
  public static final Parcelable.Creator<AutoValue_EcceHomoViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_EcceHomoViewModelImpl_Parcel>() {
    @Override public AutoValue_EcceHomoViewModelImpl_Parcel createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so the reads consume the parcel in write order.
      // For an optional field a flag of 0 means a value follows; any other flag yields null and
      // reads nothing more. If selectedEntity was null, the flag 1 is read, null is passed, and
      // the next readInt is the editingTextEntity flag.
      return new AutoValue_EcceHomoViewModelImpl_Parcel(
        (Uri) in.readParcelable(EcceHomoViewModelImpl.Parcel.class.getClassLoader()),
        (List) in.readArrayList(EcceHomoViewModelImpl.Parcel.class.getClassLoader()),
        (Filter) in.readSerializable(),
        in.readFloat(),
        (Filter) in.readSerializable(),
        in.readFloat(),
        (List) in.readArrayList(EcceHomoViewModelImpl.Parcel.class.getClassLoader()),
        ((in.readInt()) == 0 ? in.readString() : null),
        ((in.readInt()) == 0 ? (TextEntity) in.readSerializable() : null),
        ((in.readInt()) == 0 ? in.readInt() : null),
        ((in.readInt()) == 0 ? in.readFloat() : null)
      );
    }

    @Override public AutoValue_EcceHomoViewModelImpl_Parcel[] newArray(int size) {
      return new AutoValue_EcceHomoViewModelImpl_Parcel[size];
    }
  };

  AutoValue_EcceHomoViewModelImpl_Parcel(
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
          Float suggestedSelectedEntityAlpha
  ) {
    super(
            sourceUri,
            stateStack,
            filter,
            filterAdjustmentCoefficient,
            suggestingFilter,
            suggestingFilterAdjustmentCoefficient,
            entities,
            selectedEntity,
            editingTextEntity,
            suggestedSelectedEntityColor,
            suggestedSelectedEntityAlpha
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flags argument is passed through so the Uri's own writer sees the same write context.
    dest.writeParcelable(sourceUri(), flags);
    dest.writeList(stateStack());
    dest.writeSerializable(filter());
    dest.writeFloat(filterAdjustmentCoefficient());
    dest.writeSerializable(suggestingFilter());
    dest.writeFloat(suggestingFilterAdjustmentCoefficient());
    dest.writeList(entities());
    // A flag of 1 marks null and 0 marks a present value that follows. This is the mirror of the
    // checks in createFromParcel.
    if (selectedEntity() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(selectedEntity());
    }
    if (editingTextEntity() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(editingTextEntity());
    }
    if (suggestedSelectedEntityColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeInt(suggestedSelectedEntityColor());
    }
    if (suggestedSelectedEntityAlpha() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeFloat(suggestedSelectedEntityAlpha());
    }
  }

  /**
   * Returns 0, meaning the parcel carries no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
