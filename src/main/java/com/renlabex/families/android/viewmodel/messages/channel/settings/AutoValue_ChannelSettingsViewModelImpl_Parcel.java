/*
 * Makes the channel settings parcel transferable through Android Parcel and Bundle objects.
 * CREATOR rebuilds an instance by reading the channel id and then the group list, and
 * writeToParcel writes them in the same order. The two sequences must stay in step or reads will
 * misalign.
 */
package com.renlabex.families.android.viewmodel.messages.channel.settings;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.entity.ChannelSettingsGroup;

import java.util.List;

@SuppressLint("ParcelClassLoader") final class AutoValue_ChannelSettingsViewModelImpl_Parcel extends $AutoValue_ChannelSettingsViewModelImpl_Parcel {

    public static final Parcelable.Creator<AutoValue_ChannelSettingsViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_ChannelSettingsViewModelImpl_Parcel>() {

        @Override
        public AutoValue_ChannelSettingsViewModelImpl_Parcel createFromParcel(Parcel p) {
            // The class loader of the Parcel type is handed to readArrayList so that element
            // classes from this app can be loaded when the list is rebuilt.
            return new AutoValue_ChannelSettingsViewModelImpl_Parcel(
                p.readString(),
                p.readArrayList(ChannelSettingsViewModelImpl.Parcel.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_ChannelSettingsViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_ChannelSettingsViewModelImpl_Parcel[size];
        }

    };

    AutoValue_ChannelSettingsViewModelImpl_Parcel(
        String channelId,
        List<ChannelSettingsGroup> settingsGroups
    ) {
        super(
            channelId,
            settingsGroups
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId());
        dest.writeList(settingsGroups());
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }

}
