/*
 * Adapts one row of a media cursor into a CaptureMedia and exposes it to a single list cell. The
 * row is read once in the constructor. The thumbnail URI and the video flag are fixed single-value
 * streams, while the selection stream and toggling both defer to the parent view model.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import rx.Observable;

final class CaptureSelectEnMasseMediaViewModelImpl extends BaseViewModelImpl
        implements CaptureSelectEnMasseMediaViewModel {

    private final CaptureSelectEnMasseViewModelInternal parentViewModel;
    private final CaptureMedia captureMedia;

    CaptureSelectEnMasseMediaViewModelImpl(
            CaptureSelectEnMasseViewModelInternal parentViewModel, Cursor cursor,
            int moveToPosition, Map<String, Integer> columnIndexes) {
        this.parentViewModel = parentViewModel;
        // Reads the row now, so later cursor moves do not change this item.
        captureMedia = createCaptureMedia(cursor, moveToPosition, columnIndexes);
    }

    @Override public Observable<String> thumbStringUriObservable() {
        return Observable.just(captureMedia.uri);
    }

    @Override public Observable<Optional<Integer>> selectedAtIndexObservable() {
        // Turns the parent's zero-based index into the one-based badge number: index 0 becomes 1,
        // and an empty optional stays empty.
        return parentViewModel.selectedIndexObservable(captureMedia)
                .map(integerOptional -> integerOptional.map(integer -> integer + 1));
    }

    @Override public Observable<Boolean> isVideoObservable() {
        // Only a type of exactly "video" counts; anything else, including the default "image",
        // gives false.
        boolean video = captureMedia.type.equals("video");
        return Observable.just(video);
    }

    @Override public void toggleSelect() {
        parentViewModel.triggerToggleMedia(captureMedia);
    }

    private static CaptureMedia createCaptureMedia(Cursor cursor, int moveToPosition,
            Map<String, Integer> columnIndexes) {
        // Moves the shared cursor only when needed, and leaves it at moveToPosition afterwards.
        if (cursor.getPosition() != moveToPosition) {
            cursor.moveToPosition(moveToPosition);
        }

        String path = cursor.getString(columnIndexes.get(MediaStore.MediaColumns.DATA));
        Bundle extras = cursor.getExtras();
        // A missing type extra falls back to "image".
        String type = extras.getString("media_cursor_type", "image");

        String mimeType = resolveMimeType(cursor, columnIndexes, path, type);

        // The column holds seconds; for example, 1500 becomes 1,500,000 ms. A negative result is
        // replaced by the current time.
        long dateAdded = cursor.getLong(
                columnIndexes.get(MediaStore.MediaColumns.DATE_ADDED)) * 1000;
        Date createDate = dateAdded < 0 ? new Date() : new Date(dateAdded);
        int width = cursor.getInt(columnIndexes.get(MediaStore.MediaColumns.WIDTH));
        int height = cursor.getInt(columnIndexes.get(MediaStore.MediaColumns.HEIGHT));

        // A fresh random descriptor is made on each call, so two view models built from the same
        // row get different descriptors.
        return new CaptureMedia(
                CaptureMediaDescriptor.create(UUID.randomUUID().toString()),
                path, type, mimeType, createDate, width, height);
    }

    private static String resolveMimeType(Cursor cursor, Map<String, Integer> columnIndexes,
            String path, String type) {
        Integer mimeTypeIndex = columnIndexes.get(MediaStore.MediaColumns.MIME_TYPE);
        // A missing map entry and an index of -1 both mean there is no MIME column, so the
        // fallbacks below are used.
        String mimeType = mimeTypeIndex == null || mimeTypeIndex == -1
                ? null
                : cursor.getString(mimeTypeIndex);

        if (TextUtils.isEmpty(mimeType)) {
            // Guesses from the path's extension, for example ".png" gives image/png; if that also
            // fails, "image" maps to image/jpeg and any other type maps to video/mp4.
            mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            if (TextUtils.isEmpty(mimeType)) {
                mimeType = type.equals("image") ? "image/jpeg" : "video/mp4";
            }
        }
        return mimeType;
    }
}
