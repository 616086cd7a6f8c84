/*
 * Backs a screen that gathers photos and videos from the camera or the gallery and hands them on,
 * exposing Rx observables and LiveData that the view subscribes to and imperative methods that the
 * view calls. Configuration (for-result mode, single select, layouts, allowed types) comes from a
 * parcel that Builder writes and that with() reads back from saved state or the launching intent;
 * save() writes it again with the current selection. The selection lives in one BehaviorSubject
 * shared by the title, can-create and layout logic. Multi-select input replaces that selection,
 * routes it to the moment editor and clears it; single-select results leave through
 * finishWithResultObservable as a Result bundle.
 */
package com.renlabex.families.android.viewmodel.capture.select;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.google.auto.value.AutoValue;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.capture.layouts.CaptureLayoutsViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorViewModelImpl;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class CaptureSelectEnMasseViewModelImpl extends BaseViewModelImpl implements CaptureSelectEnMasseViewModelInternal {

    /**
     * One spring system is shared by every instance, so each spring made by createMediaSpring runs
     * on the same loop; every call returns a new spring using tension 330 and friction 15.
     */
    private static final SpringSystem SPRING_SYSTEM = SpringSystem.create();

    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);

    public static Spring createMediaSpring() {
        return SPRING_SYSTEM.createSpring().setSpringConfig(SPRING_CONFIG);
    }

    /**
     * The parcel is required: if savedState and intent are both null, or the chosen one lacks the
     * parcel, construction fails with IllegalArgumentException instead of running with default
     * settings.
     */
    public static CaptureSelectEnMasseViewModelImpl with(@Nullable Intent intent, @Nullable Bundle savedState) {
        CaptureSelectEnMasseViewModelParcel viewModelParcel = CaptureSelectEnMasseViewModelParcel.from(intent, savedState);
        if (viewModelParcel == null) {
            throw new IllegalArgumentException("Could not create parcel from intent " + intent + " and savedState " + savedState);
        }
        return new CaptureSelectEnMasseViewModelImpl(viewModelParcel);
    }

    /**
     * Holds the current selection and replays its latest value, which lets getValue() read it
     * synchronously and lets late subscribers see it at once; it starts from the parcel's list,
     * empty for a fresh Builder bundle.
     */
    private final BehaviorSubject<List<CaptureMedia>> selectedMediaSubject;
    private final boolean forResult;
    private final boolean singleSelect;
    private final boolean allowLayouts;
    private final List<String> types;

    /**
     * Both start false and are never empty, so the getValue() check in setHasPermissions cannot
     * see null.
     */
    private final BehaviorSubject<Boolean> hasRequestedPermissionsSubject;
    private final BehaviorSubject<Boolean> hasPermissionsSubject;
    /**
     * These fire one-off events only to current subscribers; the trigger methods emit null items,
     * so subscribers should react to the emission and not read its value.
     */
    private final PublishSubject<Unit> backTriggerSubject;
    private final PublishSubject<Unit> requestPermissionsTriggerSubject;
    private final PublishSubject<Unit> takePhotoTriggerSubject;
    private final PublishSubject<Unit> takeVideoTriggerSubject;
    private final PublishSubject<Unit> showCameraBottomSheetSubject;
    private final PublishSubject<Bundle> finishWithResultSubject;
    private final CaptureSelectEnMasseCollectionViewModel collectionViewModel;

    public enum MediaPickerEvent {
        SINGLE_IMAGE_ONLY, MULTIPLE
    }

    /**
     * Stays set until onMediaPickerEventHandled resets it to null, so an observer that re-attaches
     * sees the pending request again and must ignore the null value.
     */
    private final MutableLiveData<MediaPickerEvent> _openMediaPickerEvent = new MutableLiveData<>();
    public LiveData<MediaPickerEvent> openMediaPickerEvent = _openMediaPickerEvent;

    private CaptureSelectEnMasseViewModelImpl(@NonNull CaptureSelectEnMasseViewModelParcel viewModelParcel) {
        selectedMediaSubject = BehaviorSubject.create(Collections.unmodifiableList(viewModelParcel.selectedMedia()));
        forResult = viewModelParcel.isForResult();
        singleSelect = viewModelParcel.singleSelect();
        allowLayouts = viewModelParcel.allowsLayouts();
        types = viewModelParcel.types();
        hasRequestedPermissionsSubject = BehaviorSubject.create(false);
        hasPermissionsSubject = BehaviorSubject.create(false);
        backTriggerSubject = PublishSubject.create();
        requestPermissionsTriggerSubject = PublishSubject.create();
        takePhotoTriggerSubject = PublishSubject.create();
        takeVideoTriggerSubject = PublishSubject.create();
        showCameraBottomSheetSubject = PublishSubject.create();
        finishWithResultSubject = PublishSubject.create();
        // Created last and handed this, so every field above is assigned before the collection
        // view model can reach it.
        collectionViewModel = new CaptureSelectEnMasseCollectionViewModelImpl(this);
    }

    @Override
    public boolean allowsLayouts() {
        return allowLayouts;
    }

    /**
     * Writes the current selection alongside the configuration, so a later with(null, savedState)
     * restores both.
     */
    public void save(@NonNull Bundle savedState) {
        CaptureSelectEnMasseViewModelParcel.save(savedState, this);
    }

    // View

    @Override
    public Observable<Unit> backTriggerObservable() {
        return backTriggerSubject;
    }

    @Override
    public Observable<Boolean> hasRequestedPermissionsObservable() {
        return hasRequestedPermissionsSubject;
    }

    @Override
    public Observable<Unit> requestPermissionsTriggerObservable() {
        // Each subscriber gets one item immediately on subscribe, so permissions are requested
        // once on start and again after every requestPermissions() call.
        return requestPermissionsTriggerSubject.startWith(Unit.unit());
    }

    @Override
    public Observable<Unit> takePhotoTriggerObservable(Context context) {
        return takePhotoTriggerSubject;
    }

    @Override
    public Observable<Unit> takeVideoTriggerObservable(Context context) {
        return takeVideoTriggerSubject;
    }

    @Override
    public Observable<CharSequence> actionViewTitleObservable(@NonNull Context context) {
        // The label depends on the count: 0 selects the empty string, 1 the single string, and
        // anything else the not-empty string with the count as its argument, e.g. 3 items format
        // that string with 3; the title updates on every selection change.
        return selectedMediaSubject.map(CollectionUtils::size).map(selectedCount -> {
            if (selectedCount == 0) {
                return context.getString(R.string.capture_select_en_masse_activity_label_normal_empty);
            } else if (selectedCount == 1) {
                return context.getString(R.string.capture_select_en_masse_activity_label_normal_single, selectedCount);
            } else {
                return context.getString(R.string.capture_select_en_masse_activity_label_normal_not_empty, selectedCount);
            }
        });
    }

    @Override
    public Observable<Boolean> canCreateMediaObservable() {
        // True only while nothing is selected; it flips to false as soon as a selection is emitted
        // and back after triggerNext clears it.
        return selectedMediaSubject.map(CollectionUtils::size).map(selectedCount -> selectedCount == 0);
    }

    @Override
    public Observable<Boolean> hasPermissionsObservable() {
        // Repeated values such as false then false reach subscribers only once.
        return hasPermissionsSubject.distinctUntilChanged();
    }

    @Override
    public Observable<Unit> showCameraBottomSheetObservable() {
        return showCameraBottomSheetSubject;
    }

    @Override
    public Observable<Bundle> finishWithResultObservable() {
        return finishWithResultSubject;
    }

    @Override
    public CaptureSelectEnMasseCollectionViewModel collectionViewModel() {
        return collectionViewModel;
    }

    // ViewModel

    @Override
    public boolean allowsPhotos() {
        // Compares against Builder.MEDIA_TYPE_IMAGE, the same "image" string as
        // MEDIA_CURSOR_IMAGE.
        return types.contains(Builder.MEDIA_TYPE_IMAGE);
    }

    @Override
    public void setHasPermissions(boolean hasPermissions) {
        // A grant is emitted only on a false-to-true change, while a denial is emitted every time;
        // either way the request is then marked as made.
        if (hasPermissions) {
            if (!hasPermissionsSubject.getValue()) {
                hasPermissionsSubject.onNext(true);
            }
        } else {
            hasPermissionsSubject.onNext(false);
        }
        hasRequestedPermissionsSubject.onNext(true);
    }

    /**
     * Routes the current selection to the moment editor and clears it.
     */
    private void triggerNext() {
        // Copied because the subject is cleared right after routing; an empty selection routes
        // nothing and leaves the subject unchanged.
        List<CaptureMedia> media = new ArrayList<>(selectedMediaSubject.getValue());
        if (!media.isEmpty()) {
            routingRequestedSubject.onNext(Tuple.create(Routing.MOMENT_EDITOR, new MomentEditorViewModelImpl.Builder().media(media).build()));
            // Clearing resets the title to its empty label and re-enables
            // canCreateMediaObservable.
            selectedMediaSubject.onNext(Collections.emptyList());
        }
    }

    @Override
    public void triggerTakePhoto() {
        // The action is tracked before the trigger fires, so it is recorded even when no view is
        // subscribed.
        Analytics.trackAction("capture_take_photo");
        takePhotoTriggerSubject.onNext(null);
    }

    @Override
    public void triggerTakeVideo() {
        Analytics.trackAction("capture_take_video");
        takeVideoTriggerSubject.onNext(null);
    }

    @Override
    public void triggerBack() {
        backTriggerSubject.onNext(null);
    }

    @Override
    public void requestPermissions() {
        requestPermissionsTriggerSubject.onNext(null);
    }

    @Override
    public void didCaptureMedia(@NonNull CaptureMedia media) {
        // The captured type must be one of the configured types, e.g. a "video" capture with types
        // ["image"] throws IllegalArgumentException.
        if (!types.contains(media.type)) {
            throw new IllegalArgumentException("media == " + media + ", types == " + types);
        }
        // Single select only works in for-result mode, where the item is returned at once; single
        // select without it throws.
        if (singleSelect) {
            if (forResult) {
                finishWithResultSubject.onNext(Result.save(Collections.singletonList(media)));
            } else {
                throw new UnsupportedOperationException("Not yet supported");
            }
        } else {
            // In multi-select mode a capture replaces any earlier selection with just this item
            // and is routed immediately.
            selectedMediaSubject.onNext(Collections.singletonList(media));
            triggerNext();
        }
    }

    /**
     * Opens the camera, or a bottom sheet to choose photo or video when both are allowed.
     */
    @Override
    public void openCamera() {
        // With both default types a bottom sheet lets the user choose; with one type the matching
        // capture starts directly, and an empty type list falls through to video.
        if (types.size() > 1) {
            showCameraBottomSheetSubject.onNext(null);
        } else if (allowsPhotos()) {
            triggerTakePhoto();
        } else {
            triggerTakeVideo();
        }
    }

    @Override
    public void openLayouts() {
        // Only image entries of the current selection go to layouts; selected videos are dropped.
        Sequence<CaptureMedia> imageMedia = Sequence.of(selectedMediaSubject.getValue()).filter(media -> media.type.equals(MEDIA_CURSOR_IMAGE));
        Bundle parcel = new CaptureLayoutsViewModelImpl.Builder()
                .media(imageMedia)
                .build();
        routingRequestedSubject.onNext(Tuple.create(Routing.CAPTURE_LAYOUTS, parcel));
    }

    @Override
    public void initiateMediaSelection() {
        // Single select asks the view for an image-only picker, otherwise for a multiple picker.
        _openMediaPickerEvent.setValue(singleSelect ? MediaPickerEvent.SINGLE_IMAGE_ONLY : MediaPickerEvent.MULTIPLE);
    }

    @Override
    public void onMediaPickerEventHandled() {
        _openMediaPickerEvent.setValue(null);
    }

    @Override
    public void setSelectedMedia(@NonNull Context context, @NonNull Uri uri) {
        // Gallery wrapper URIs are unwrapped before metadata lookup; a single pick always finishes
        // with a result, whatever forResult and singleSelect hold.
        uri = UriUtils.unwrapGalleryUri(context, uri);
        CaptureMedia media = createCaptureMedia(context, uri);
        finishWithResultSubject.onNext(Result.save(Collections.singletonList(media)));
    }

    @Override
    public void setSelectedMedia(@NonNull Context context, @NonNull List<Uri> uris) {
        // Each URI becomes its own CaptureMedia in input order; an empty list emits an empty
        // selection and triggerNext then routes nothing.
        List<CaptureMedia> capturedMedia = new ArrayList<>();
        for (Uri uri : uris) {
            uri = UriUtils.unwrapGalleryUri(context, uri);
            CaptureMedia media = createCaptureMedia(context, uri);
            capturedMedia.add(media);
        }
        selectedMediaSubject.onNext(capturedMedia);
        triggerNext();
    }

    /**
     * Create a CaptureMedia object from a Uri
     * Extracts type and date information depending on the media type (image/video)
     *
     * @param context Context used to resolve the Uri
     * @param uri     Uri of the image or video
     * @return CaptureMedia object
     */
    private CaptureMedia createCaptureMedia(@NonNull Context context, @NonNull Uri uri) {
        String mediaCaptureType;
        Date captureDate;
        int width = 0;
        int height = 0;

        // A null MIME type, as for an unknown URI, falls into the image branch below.
        String mime = context.getContentResolver().getType(uri);

        if (mime != null && mime.startsWith("video/")) {
            mediaCaptureType = MEDIA_CURSOR_VIDEO;
        } else {
            mediaCaptureType = MEDIA_CURSOR_IMAGE;
        }

        // Extract according to type
        captureDate = new Date(); // Should default to now
        if (MEDIA_CURSOR_VIDEO.equals(mediaCaptureType)) {
            // Any failure here, including a non-numeric width, is caught below and keeps the
            // values set so far, e.g. a bad width leaves width and height 0 and the date as now.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                width = w != null ? Integer.parseInt(w) : 0;
                height = h != null ? Integer.parseInt(h) : 0;

                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
                if (d != null) {
                    try {
                        // The metadata date is read as UTC; if it fails to parse only a warning is
                        // logged and the default date stays.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US); // see MediaMetadataRetriever.extractMetadata() in Android docs
                        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        captureDate = dateFormat.parse(d);
                    } catch (ParseException e) {
                        Timber.w(e, "Failed to parse creation date: %s", d);
                    }
                }
            } catch (Exception e) {
                Timber.w(e, "Could not extract video metadata");
            } finally {
                // Release runs even after an extraction failure, and its own failure is logged
                // rather than thrown out of createCaptureMedia.
                try {
                    retriever.release();
                } catch (Exception e) {
                    Timber.w(e, "MediaMetadataRetriever.release() failed");
                }
            }
        } else {
            // Images take date and size from the media store row behind the URI; a null cursor or
            // no row leaves size 0 and date now.
            String[] metaCols = {
                    MediaStore.Images.ImageColumns.DATE_ADDED,
                    MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.HEIGHT
            };
            Cursor cursor = context.getContentResolver().query(uri, metaCols, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // DATE_ADDED is stored in seconds
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
                    if (index != -1) {
                        // Seconds are scaled to milliseconds, e.g. 1500 becomes 1500000; a zero or
                        // negative value keeps the default date.
                        long date = cursor.getLong(index) * 1000;
                        if (date > 0) {
                            captureDate = new Date(date);
                        }
                    }

                    index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                    // A column the provider does not return gives index -1, and the dimension then
                    // stays 0.
                    width = index != -1 ? cursor.getInt(index) : 0;

                    index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
                    height = index != -1 ? cursor.getInt(index) : 0;
                }
            } finally {
                if (cursor != null) {
                    // Closed in finally so the cursor is released even if a read throws.
                    cursor.close();
                }
            }
        }

        // Each call mints a random id, so picking the same URI twice yields two distinct items.
        CaptureMediaDescriptor mediaDescriptor = CaptureMediaDescriptor.create(UUID.randomUUID().toString());
        return new CaptureMedia(mediaDescriptor, uri.toString(), mediaCaptureType, mime, captureDate, width, height);
    }

    /* Results */

    @AutoValue
    public abstract static class Result implements Parcelable {

        /**
         * Result bundles are looked up by this key; from() returns null when the bundle does not
         * hold one.
         */
        static final String BUNDLE_KEY = "CaptureSelectEnMasseViewModelImpl.Result";

        public static Result from(Bundle savedState) {
            return savedState.getParcelable(BUNDLE_KEY);
        }

        static Bundle save(List<CaptureMedia> captureMedia) {
            Bundle bundle = new Bundle();
            // The generated AutoValue class supplies the Parcelable implementation.
            bundle.putParcelable(BUNDLE_KEY, new AutoValue_CaptureSelectEnMasseViewModelImpl_Result(captureMedia));
            return bundle;
        }

        public abstract List<CaptureMedia> captureMedia();
    }

    /* Config */

    public static final class Builder {

        /**
         * These strings are also the values of CaptureMedia.type checked by didCaptureMedia and
         * allowsPhotos.
         */
        public static final String MEDIA_TYPE_IMAGE = "image";
        public static final String MEDIA_TYPE_VIDEO = "video";

        @StringDef({MEDIA_TYPE_VIDEO, MEDIA_TYPE_IMAGE})
        public @interface MediaType {
        }

        private boolean forResult;
        private boolean singleSelect;
        private boolean allowLayouts = true;
        /**
         * Defaults: not for result, multi-select, layouts allowed, and both images and videos.
         */
        private List<String> types = Arrays.asList(MEDIA_TYPE_IMAGE, MEDIA_TYPE_VIDEO);

        public Builder isForResult(boolean forResult) {
            this.forResult = forResult;
            return this;
        }

        public Builder types(List<String> types) {
            this.types = types;
            return this;
        }

        public Builder singleSelect(boolean singleSelect) {
            this.singleSelect = singleSelect;
            return this;
        }

        public Builder allowsLayouts(boolean allowsLayouts) {
            this.allowLayouts = allowsLayouts;
            return this;
        }

        /**
         * The bundle always starts with an empty selection under the parcel key that with() reads.
         */
        public Bundle build() {
            Bundle parcel = new Bundle();
            CaptureSelectEnMasseViewModelParcel.save(parcel, forResult, types, singleSelect, allowLayouts);
            return parcel;
        }
    }

    @AutoValue
    abstract static class CaptureSelectEnMasseViewModelParcel implements Parcelable {

        static final String PARCEL_KEY = "CaptureSelectEnMasseViewModel.CaptureSelectEnMasseViewModelParcel";

        /**
         * Saved state wins: a non-null savedState without the key yields null even if the intent
         * carries a parcel.
         */
        static CaptureSelectEnMasseViewModelParcel from(@Nullable Intent intent, @Nullable Bundle savedState) {
            if (savedState != null) {
                return savedState.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                return intent.getParcelableExtra(PARCEL_KEY);
            } else {
                return null;
            }
        }

        static void save(@NonNull Bundle savedState, @NonNull CaptureSelectEnMasseViewModelImpl viewModel) {
            savedState.putParcelable(PARCEL_KEY, create(viewModel));
        }

        static void save(@NonNull Bundle savedState, boolean forResult, List<String> types, boolean singleSelect, boolean allowLayouts) {
            savedState.putParcelable(PARCEL_KEY, create(Collections.emptyList(), forResult, types, singleSelect, allowLayouts));
        }

        /**
         * Reads the view model's current selection, so save() after triggerNext stores an empty
         * list.
         */
        private static CaptureSelectEnMasseViewModelParcel create(CaptureSelectEnMasseViewModelImpl viewModel) {
            return create(viewModel.selectedMediaSubject.getValue(), viewModel.forResult, viewModel.types, viewModel.singleSelect, viewModel.allowLayouts);
        }

        private static CaptureSelectEnMasseViewModelParcel create(@NonNull List<CaptureMedia> selectedMedia, boolean forResult, List<String> types, boolean singleSelect, boolean allowsLayout) {
            return new AutoValue_CaptureSelectEnMasseViewModelImpl_CaptureSelectEnMasseViewModelParcel(selectedMedia, forResult, types, singleSelect, allowsLayout);
        }

        abstract List<CaptureMedia> selectedMedia();

        abstract boolean isForResult();

        abstract List<String> types();

        abstract boolean singleSelect();

        abstract boolean allowsLayouts();
    }

    /**
     * On API 33 and later every upstream item maps to true without asking; earlier releases
     * request READ_EXTERNAL_STORAGE through RxPermissions and emit whether it was granted for each
     * upstream item.
     */
    public static Observable.Transformer<Object, Boolean> requestStoragePermissions(Activity activity) {
        String readMediaImages = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return observable -> observable.map(o -> true);
        } else {
            return new RxPermissions(activity).ensure(readMediaImages);
        }
    }

}
