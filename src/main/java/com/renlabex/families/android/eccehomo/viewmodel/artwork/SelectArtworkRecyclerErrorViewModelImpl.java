/*
 * Turns a pack loading failure into a user-facing message and lets the user retry by asking the
 * same descriptor to reload.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.content.Context;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.artwork.ArtworkPackDescriptor;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import retrofit2.adapter.rxjava.HttpException;

final class SelectArtworkRecyclerErrorViewModelImpl extends BaseViewModelImpl implements SelectArtworkRecyclerErrorViewModel {
    private final Throwable error;
    private final ArtworkPackDescriptor packDescriptor;

    SelectArtworkRecyclerErrorViewModelImpl(Throwable error, ArtworkPackDescriptor packDescriptor) {
        this.error = error;
        this.packDescriptor = packDescriptor;
    }

    @Override
    public CharSequence message(Context context) {
        // Only HTTP failures get status-specific text; any other throwable falls through to the
        // general message.
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            // A 503 selects the 5xx string and a 404 the 4xx string, each formatted with the code;
            // a code below 400, such as 302, throws IllegalArgumentException instead of returning
            // a message.
            if (code >= 500) {
                return context.getString(R.string.ecce_homo_artwork_error_message_http_5xx, code);
            } else if (code >= 400) {
                return context.getString(R.string.ecce_homo_artwork_error_message_http_4xx, code);
            } else {
                throw new IllegalArgumentException("Unexpected http code " + code);
            }
        } else {
            return context.getString(R.string.ecce_homo_artwork_error_message_general);
        }
    }

    @Override
    public void reload() {
        packDescriptor.reload();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectArtworkRecyclerErrorViewModelImpl that = (SelectArtworkRecyclerErrorViewModelImpl) o;

        // Equality and hash depend on the error alone, ignoring the descriptor, so the error must
        // be non-null.
        return error.equals(that.error);

    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }
}
