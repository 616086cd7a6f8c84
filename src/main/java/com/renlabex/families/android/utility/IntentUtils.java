package com.renlabex.families.android.utility;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class IntentUtils {

    private IntentUtils() {
        // No instances.
    }

    /** Picks one or more documents of any type to attach. */
    @NonNull
    public static Intent selectAttachmentIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    /** The URIs a picker returned: its clip data for a multiple selection, else its data URI. */
    @NonNull
    public static List<Uri> unwrapAttachmentUris(@NonNull Context context, @NonNull Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
