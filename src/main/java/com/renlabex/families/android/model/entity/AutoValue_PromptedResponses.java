/*
 * Parcels a PromptedResponses by writing its one list of prompts and rebuilding it with
 * readArrayList.
 */
package com.renlabex.families.android.model.entity;

import android.os.Parcel;

import java.util.List;

final class AutoValue_PromptedResponses extends $AutoValue_PromptedResponses {

  public static final Creator<AutoValue_PromptedResponses> CREATOR
      = new Creator<AutoValue_PromptedResponses>() {
    @Override
    public AutoValue_PromptedResponses createFromParcel(Parcel in) {
      // The list is read with PromptedResponses's class loader so its parcelled elements can be
      // resolved. The cast to List<PromptedResponse> is unchecked, so element types are never
      // verified here.
      @SuppressWarnings("unchecked")
      AutoValue_PromptedResponses _result = new AutoValue_PromptedResponses(
          (List<PromptedResponse>) in.readArrayList(PromptedResponses.class.getClassLoader())
      );
      return _result;
    }

    @Override
    public AutoValue_PromptedResponses[] newArray(int size) {
      return new AutoValue_PromptedResponses[size];
    }
  };

  AutoValue_PromptedResponses(
      List<PromptedResponse> prompts) {
    super(prompts);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(prompts());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
