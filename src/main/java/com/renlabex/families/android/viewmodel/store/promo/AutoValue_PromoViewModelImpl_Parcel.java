/*
 * Parcelable form of the promo value, writing the pack as a Serializable followed by a
 * null-flagged SKU.
 */
package com.renlabex.families.android.viewmodel.store.promo;

import android.os.Parcel;
import android.os.Parcelable;

import com.renlabex.families.android.model.ArtworkPack;

final class AutoValue_PromoViewModelImpl_Parcel extends $AutoValue_PromoViewModelImpl_Parcel {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<AutoValue_PromoViewModelImpl_Parcel> CREATOR
            = new Parcelable.Creator<AutoValue_PromoViewModelImpl_Parcel>() {
        @Override
        public AutoValue_PromoViewModelImpl_Parcel createFromParcel(Parcel in) {
            return new AutoValue_PromoViewModelImpl_Parcel(
                    (ArtworkPack) in.readSerializable(),
                    (
                            in.readInt() == 0
                                    ?
                                    in.readString()
                                    :
                                    null
                    )
            );
        }

        @Override
        public AutoValue_PromoViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_PromoViewModelImpl_Parcel[size];
        }
    };

    AutoValue_PromoViewModelImpl_Parcel(
            ArtworkPack artworkPack,
            String sku) {
        super(artworkPack, sku);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(artworkPack());
        // A 1 marks a null SKU and no string is written. Any other value would make
        // createFromParcel read a string that is not there.
        if (sku() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(sku());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
