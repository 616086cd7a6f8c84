/*
 * Makes the web view parcel Parcelable by writing its two fields to an Android Parcel and
 * rebuilding them through CREATOR in the same order.
 */
package com.renlabex.families.android.viewmodel.webview;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_WebViewViewModelImpl_Parcel extends $AutoValue_WebViewViewModelImpl_Parcel {

    AutoValue_WebViewViewModelImpl_Parcel(
            String url,
            boolean allowChromeActions
    ) {
        super(url, allowChromeActions);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null url is marked by writing 1 with no string after it; otherwise 0 precedes the
        // string, so url "a" with actions on writes 0, "a", 1.
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
        dest.writeInt(allowChromeActions() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_WebViewViewModelImpl_Parcel> CREATOR = new Parcelable.Creator<AutoValue_WebViewViewModelImpl_Parcel>() {
        @Override
        public AutoValue_WebViewViewModelImpl_Parcel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the null marker, the optional string and
            // the flag are read back exactly in the order they were written.
            return new AutoValue_WebViewViewModelImpl_Parcel(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_WebViewViewModelImpl_Parcel[] newArray(int size) {
            return new AutoValue_WebViewViewModelImpl_Parcel[size];
        }
    };
}
