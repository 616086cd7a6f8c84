/*
 * Adds Android parceling to the story show parcel: writeToParcel stores the descriptor and then
 * the flag as an int, and CREATOR reads them back in that same order.
 */
package com.renlabex.families.android.viewmodel.story;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.viewmodel.story.service.entity.StoryDescriptor;

final class AutoValue_StoryShowParcel extends $AutoValue_StoryShowParcel {
    public static final Parcelable.Creator<AutoValue_StoryShowParcel> CREATOR = new Parcelable.Creator<AutoValue_StoryShowParcel>() {
        @Override public AutoValue_StoryShowParcel createFromParcel(Parcel in) {
            // The read order must match writeToParcel. An int of 1 restores true and any other
            // value restores false, and a descriptor that reads back as null makes the constructor
            // throw NullPointerException.
            return new AutoValue_StoryShowParcel((StoryDescriptor)in.readParcelable(StoryShowParcel.class.getClassLoader()), in.readInt() == 1);
        }
        @Override public AutoValue_StoryShowParcel[] newArray(int size) {
            return new AutoValue_StoryShowParcel[size];
        }
    };

    AutoValue_StoryShowParcel(StoryDescriptor storyDescriptor, boolean showInputEditor) {
        super(storyDescriptor, showInputEditor);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.storyDescriptor(), flags);
        dest.writeInt(this.showInputEditor() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
