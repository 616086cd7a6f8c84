package com.renlabex.families.android.utility;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import timber.log.Timber;

public final class RetrofitUtils {

    private RetrofitUtils() {
        // No instances.
    }

    /** The error body of a failed call read as `type` with the app's Gson; null when there is none or it is not JSON. */
    @Nullable
    public static <T> T unwrapError(@NonNull HttpException error, @NonNull Class<T> type) {
        Response<?> response = error.response();
        ResponseBody body = response == null ? null : response.errorBody();
        if (body == null) {
            return null;
        }
        try {
            return JsonUtils.gson().fromJson(body.string(), type);
        } catch (IOException | JsonParseException e) {
            Timber.w(e, "Failed to read error body");
            return null;
        }
    }
}
