/*
 * Backs a channel message compose screen: a seed view model, picked by Builder for posting to a
 * channel, starting with a list of recipients, or editing a post, lives in a BehaviorSubject.
 * Recipient, working, routing, toast, upload and finish streams are taken from whichever seed is
 * current through switchMap. The message text and attachment list sit in their own
 * BehaviorSubjects, and UI requests such as camera, gallery or back are pushed into
 * PublishSubjects that the view observes. State is rebuilt from a Parcel found in a saved Bundle
 * or intent extra, and save writes it back under the same key.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.model.Channel;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.upload.EditPostUploadable;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.IntentUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.UriUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Construct through with(), which needs a Parcel written either by Builder.build() or by save().
 */
public final class ChannelComposeViewModelImpl extends BaseViewModelImpl implements ChannelComposeViewModelInternal {

    /**
     * PublishSubjects only reach subscribers present when onNext runs, so a request fired while
     * the view is unsubscribed is not replayed.
     */
    private final PublishSubject<CharSequence> toastMessageSubject = PublishSubject.create();
    private final PublishSubject<Void> backSubject = PublishSubject.create();
    private final PublishSubject<Void> showCameraActionSheetSubject = PublishSubject.create();
    private final PublishSubject<Void> selectGallerySubject = PublishSubject.create();
    private final PublishSubject<Void> selectAttachmentSubject = PublishSubject.create();
    private final PublishSubject<Void> takePhotoSubject = PublishSubject.create();
    private final PublishSubject<Void> takeVideoSubject = PublishSubject.create();

    /**
     * BehaviorSubjects keep their latest value, which lets actions like send and save read state
     * synchronously with getValue().
     */
    private final BehaviorSubject<ChannelComposeSeedViewModel> seedViewModelSubject;
    private final BehaviorSubject<String> messageSubject;
    private final BehaviorSubject<List<ChannelComposeAttachmentViewModel>> attachmentsSubject;
    private final Observable<ChannelComposeActionViewModel> actionViewModelObservable;
    private final Observable<ChannelComposeCollectionViewModel> collectionViewModelObservable;
    private final Observable<ChannelComposeChromeViewModel> chromeViewModelObservable;

    /**
     * Persisted in the Parcel, so a restored screen does not force the keyboard open a second
     * time.
     */
    private boolean hasForceShownSoftKeyboard;

    @NonNull
    public static ChannelComposeViewModelImpl with(
            @NonNull Context context, @Nullable Intent intent, @Nullable Bundle savedState) {
        // A saved bundle wins over the intent; if neither yields a Parcel the screen cannot start,
        // hence the exception.
        final Parcel parcel = Parcel.from(intent, savedState);
        if (parcel == null) {
            throw new IllegalArgumentException("Could not create parcel from intent " + intent + " "
                    + "and savedState " + savedState);
        }
        return new ChannelComposeViewModelImpl(context, parcel);
    }

    private ChannelComposeViewModelImpl(@NonNull Context context, @NonNull Parcel parcel) {
        seedViewModelSubject = BehaviorSubject.create(parcel.seedViewModel());
        messageSubject = BehaviorSubject.create(parcel.message());
        // Must exist before insertAttachments runs, because that method reads the current list
        // from this subject and emits the merged list into it.
        attachmentsSubject = BehaviorSubject.create(Collections.emptyList());

        // Uri parcels are resolved again here; any that fail resolution are left out of the
        // restored list.
        insertAttachments(context, parcel.attachments());

        // Observable.just hands every subscriber the same child instance, each built once with a
        // reference back to this view model.
        actionViewModelObservable = Observable.just(new ChannelComposeActionViewModelImpl(this));
        collectionViewModelObservable =
                Observable.just(new ChannelComposeCollectionViewModelImpl(this));
        chromeViewModelObservable = Observable.just(new ChannelComposeChromeViewModelImpl(this));

        hasForceShownSoftKeyboard = parcel.hasForceShownSoftKeyboard();
    }

    @NonNull
    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // switchMap follows only the current seed, so a seed that is replaced stops contributing
        // routing requests.
        return Observable.merge(super.routingRequestedObservable(),
                seedViewModelSubject.switchMap(BaseViewModel::routingRequestedObservable));
    }

    @NonNull
    @Override
    public Observable<ChannelComposeActionViewModel> actionViewModelObservable() {
        return actionViewModelObservable;
    }

    @NonNull
    @Override
    public Observable<ChannelComposeCollectionViewModel> collectionViewModelObservable() {
        return collectionViewModelObservable;
    }

    @NonNull
    @Override
    public Observable<ChannelComposeChromeViewModel> chromeViewModelObservable() {
        return chromeViewModelObservable;
    }

    @NonNull
    @Override
    public Observable<? extends CharSequence> toastMessageObservable() {
        return Observable.merge(toastMessageSubject,
                seedViewModelSubject.switchMap(
                        ChannelComposeSeedViewModel::toastMessageObservable));
    }

    @NonNull
    @Override
    public Observable<Bundle> selectRecipientsObservable() {
        return seedViewModelSubject.switchMap(
                ChannelComposeSeedViewModel::selectRecipientsObservable);
    }

    @NonNull
    @Override
    public Observable<Void> showSoftKeyboardObservable() {
        // Each subscription emits a single null only while the flag is false and then sets it, so
        // the first subscriber gets the event and later ones get nothing.
        return Observable.<Void>just(null)
                .filter(v -> !hasForceShownSoftKeyboard)
                .doOnNext(v -> hasForceShownSoftKeyboard = true);
    }

    @NonNull
    @Override
    public Observable<Void> showCameraActionSheetObservable() {
        return showCameraActionSheetSubject;
    }

    @NonNull
    @Override
    public Observable<Void> selectGalleryObservable() {
        return selectGallerySubject;
    }

    @NonNull
    @Override
    public Observable<Void> selectAttachmentObservable() {
        return selectAttachmentSubject;
    }

    @NonNull
    @Override
    public Observable<Void> takePhotoObservable() {
        return takePhotoSubject;
    }

    @NonNull
    @Override
    public Observable<Void> takeVideoObservable() {
        return takeVideoSubject;
    }

    /**
     * The upload stream is typed by uploadable, so each matching one is mapped to null to fit the
     * Void back events.
     */
    @NonNull
    @Override
    public Observable<Void> backObservable() {
        // also go back once an edit upload has finished with an updated channel item
        return Observable.merge(backSubject, Uploaders.instance()
                .deletedUploadableOfTypeObservable(EditPostUploadable.class)
                .filter(uploadable -> uploadable.updatedChannelItem() != null)
                .map(uploadable -> null));
    }

    @NonNull
    @Override
    public Observable<Bundle> finishWithResultObservable() {
        // The seed emits the result object, which is cast to Result and wrapped in a Bundle;
        // take(1) completes after the first result so the screen finishes once.
        return seedViewModelSubject.switchMap(
                ChannelComposeSeedViewModel::finishWithResultObservable)
                .map(result -> ((Result) result).bundle())
                .take(1);
    }

    @NonNull
    @Override
    public Observable<Boolean> editingObservable() {
        // Editing is true only while the current seed is the edit-post kind created by the
        // Builder's channel-item constructor.
        return seedViewModelSubject.map(
                model -> model instanceof ChannelComposeEditSeedViewModelImpl);
    }

    @NonNull
    @Override
    public Observable<List<ChannelComposeRecipient>> recipientsObservable() {
        return seedViewModelSubject.switchMap(ChannelComposeSeedViewModel::recipientsObservable);
    }

    @NonNull
    @Override
    public Observable<Integer> recipientsCountObservable() {
        return seedViewModelSubject.switchMap(
                ChannelComposeSeedViewModel::recipientsCountObservable);
    }

    @NonNull
    @Override
    public Observable<String> messageObservable() {
        // Repeated equal text, such as a setMessage echo from the text field, is suppressed for
        // subscribers.
        return messageSubject.distinctUntilChanged();
    }

    @NonNull
    @Override
    public Observable<List<ChannelComposeAttachmentViewModel>> attachmentsObservable() {
        return attachmentsSubject;
    }

    @NonNull
    @Override
    public Observable<Boolean> mutableRecipientsObservable() {
        return seedViewModelSubject.switchMap(
                ChannelComposeSeedViewModel::canSelectRecipientsObservable);
    }

    @NonNull
    @Override
    public Observable<? extends CharSequence> recipientsHintObservable(@NonNull Context context) {
        return seedViewModelSubject.switchMap(
                model -> model.recipientsHintObservable(context));
    }

    @NonNull
    @Override
    public Observable<Boolean> requiresRecipientsObservable() {
        return seedViewModelSubject.switchMap(
                ChannelComposeSeedViewModel::requiresRecipientsObservable);
    }

    @NonNull
    @Override
    public Observable<Boolean> actionsEnabledObservable() {
        // Actions are enabled exactly when the seed reports it is not working.
        return workingObservable().map(RxUtils.invertBoolean());
    }

    @NonNull
    @Override
    public Observable<Boolean> workingObservable() {
        return seedViewModelSubject.switchMap(ChannelComposeSeedViewModel::workingObservable);
    }

    @NonNull
    @Override
    public Observable<Uploadable> uploadUploadableObservable() {
        return seedViewModelSubject.switchMap(
                ChannelComposeSeedViewModel::uploadUploadableObservable);
    }

    @Override
    public void takePhoto() {
        takePhotoSubject.onNext(null);
    }

    @Override
    public void takeVideo() {
        takeVideoSubject.onNext(null);
    }

    @Override
    public void onSelectedRecipients(@NonNull Intent data) {
        // Goes straight to the current seed; the seed subject always has a value since it is
        // created with one.
        seedViewModelSubject.getValue().onSelectedRecipients(data);
    }

    @Override
    public void onSelectedGallery(@NonNull Context context, @NonNull Uri uri) {
        // A single gallery uri is unwrapped and treated as a uri attachment, going through the
        // same resolution and duplicate handling as other attachments.
        insertAttachments(context,
                Sequence.of(Collections.singletonList(UriUtils.unwrapGalleryUri(context, uri)))
                        .map(AttachmentParcel::from));
    }

    @Override
    public void onSelectedAttachment(@NonNull Context context, @NonNull Intent data) {
        // Every uri carried by the result intent becomes a uri attachment, in the intent's order.
        insertAttachments(context, Sequence.of(IntentUtils.unwrapAttachmentUris(context, data))
                .map(AttachmentParcel::from));
    }

    @Override
    public void onCapturedRawMedia(
            @NonNull Context context,
            @NonNull Uri uri,
            String mimeType) {
        // Captured photos or videos take the uri path, so name, size and type come from resolving
        // the uri.
        insertAttachments(context, Collections.singletonList(AttachmentParcel.from(uri)));
    }

    @Override
    public void setMessage(String message) {
        messageSubject.onNext(message);
    }

    @Override
    public void removeAttachment(@NonNull ChannelComposeAttachmentViewModel viewModel) {
        // Works on a copy so the list already emitted is never mutated; remove uses equals and
        // drops only the first match.
        final List<ChannelComposeAttachmentViewModel> oldList =
                new ArrayList<ChannelComposeAttachmentViewModel>(attachmentsSubject.getValue());
        // No emission when the view model was not in the list.
        if (oldList.remove(viewModel))
            attachmentsSubject.onNext(oldList);
    }

    @Override
    public void presentCameraOption() {
        showCameraActionSheetSubject.onNext(null);
    }

    @Override
    public void selectGalleryMedia() {
        selectGallerySubject.onNext(null);
    }

    @Override
    public void selectAttachment() {
        selectAttachmentSubject.onNext(null);
    }

    @Override
    public void selectRecipients() {
        seedViewModelSubject.getValue().selectRecipients();
    }

    @Override
    public void showRecipients() {
        seedViewModelSubject.getValue().showRecipients();
    }

    @Override
    public void back() {
        backSubject.onNext(null);
    }

    @Override
    public void send(@NonNull Context context) {
        // The message is trimmed before sending, so "  hi " goes out as "hi"; attachments are
        // passed as currently shown.
        seedViewModelSubject.getValue().sendResult(
                context, messageSubject.getValue().trim(), attachmentsSubject.getValue());
    }

    public void save(@NonNull Bundle outState) {
        // Snapshots seed, message, attachments and the keyboard flag under the same key with()
        // reads.
        Parcel.save(outState, this);
    }

    private void insertAttachments(
            @NonNull Context context,
            @NonNull List<AttachmentParcel> parcels) {
        final List<ChannelComposeAttachmentViewModel> oldList = attachmentsSubject.getValue();
        // LinkedHashSet keeps insertion order while dropping entries equal to ones already
        // present, so old [A, B] plus new B and C gives [A, B, C].
        final Collection<ChannelComposeAttachmentViewModel> newList =
                new LinkedHashSet<ChannelComposeAttachmentViewModel>(
                        oldList.size() + parcels.size());
        newList.addAll(oldList);
        for (AttachmentParcel parcel : parcels) {
            final ChannelComposeAttachmentViewModel viewModel;
            // Each parcel is either a uri, resolved against content on the device, or a media item
            // already attached to an existing post.
            switch (parcel.type()) {
                case AttachmentParcel.TYPE_URI:
                    viewModel = createViewModelForAttachmentUri(context, parcel.uri());
                    break;
                case AttachmentParcel.TYPE_MEDIA:
                    viewModel = new ChannelComposeMediaAttachmentViewModelImpl(this, parcel.media());
                    break;

                default:
                    // Only the two declared types are valid; anything else is a programming error.
                    throw new IllegalArgumentException("type == " + parcel.type());
            }
            // A null result means resolution failed and was already reported, so that attachment
            // is skipped while the rest are still added.
            if (viewModel != null)
                newList.add(viewModel);
        }

        // Emits a fresh list on every call, even when nothing new was added.
        attachmentsSubject.onNext(new ArrayList<ChannelComposeAttachmentViewModel>(newList));
    }

    @Nullable
    private ChannelComposeAttachmentViewModel createViewModelForAttachmentUri(
            @NonNull Context context,
            @NonNull Uri uri) {
        ChannelComposeAttachmentViewModel result;

        try {
            // Resolving supplies the display name, size and mime type that the uri attachment view
            // model shows.
            final UriUtils.Info info = UriUtils.resolveInfo(context, uri);
            result = new ChannelComposeUriAttachmentViewModelImpl(
                    this, info.uri, info.name, info.size, info.mimeType);
        } catch (UriUtils.ResolveInfoException exception) {
            result = null;
            // Only the two reasons below produce a log entry and a toast; any other failure reason
            // returns null without either.
            switch (exception.reason) {
                // unknown uri scheme
                case UriUtils.UNKNOWN_SCHEME:
                    Timber.e("Unknown uri scheme: " + uri.getScheme());
                    // The toast text is formatted with the scheme that could not be handled.
                    toastMessageSubject.onNext(
                            context.getString(R.string.channel_compose_insert_error_scheme,
                                    uri.getScheme()));
                    break;

                // file not found
                case UriUtils.FILE_URI_FILE_NOT_FOUND:
                    Timber.e("File not found from file uri");
                    toastMessageSubject.onNext(
                            context.getString(R.string.channel_compose_insert_error_file_file));
                    break;
            }
        }

        return result;
    }

    // MARK: Nested types

    public static final class Builder {

        /**
         * Defaults to an empty message and no attachments; the chosen constructor sets the seed
         * and may prefill both.
         */
        @NonNull
        private String message = "";
        @NonNull
        private List<AttachmentParcel> attachments = Collections.emptyList();
        @NonNull
        private ChannelComposeSeedViewModel seedViewModel;

        /**
         * Composes into an existing channel.
         */
        public Builder(@NonNull Channel channel) {
            seedViewModel = new ChannelComposeChannelSeedViewModelImpl(channel);
        }

        /**
         * Starts a new conversation with the given recipients.
         */
        public Builder(@NonNull List<ChannelComposeRecipient> recipients) {
            seedViewModel = new ChannelComposeNewSeedViewModelImpl(recipients);
        }

        public Builder(
                @NonNull ChannelItem channelItem,
                @NonNull ChannelInfo channelInfo) {
            // TextUtils.equals also covers a null type, which is rejected like any other non-post
            // item.
            if (!TextUtils.equals(channelItem.type, "post")) {
                throw new IllegalArgumentException("Can only edit items of type post");
            }

            seedViewModel = new ChannelComposeEditSeedViewModelImpl(channelItem, channelInfo);
            // Editing prefills the text from the post so the user changes it rather than retyping
            // it.
            message(channelItem.post.message);
            // When the post has media, each item becomes a media attachment parcel; otherwise the
            // empty default stays.
            if (CollectionUtils.size(channelItem.post.media) > 0) {
                attachments = Sequence.of(channelItem.post.media)
                        .map(AttachmentParcel::from);
            }
        }

        public Builder message(@NonNull String message) {
            this.message = message;
            return this;
        }

        @NonNull
        public Bundle build() {
            // Parcel.from() prefers a saved bundle, so the built state is handed over as one
            final Bundle result = new Bundle();
            // The result holds a single entry under the Parcel key, the same layout save() writes
            // for a running screen.
            Parcel.save(result, seedViewModel, message, attachments);

            return result;
        }
    }

    @AutoValue
    public static abstract class ChannelInfo implements Parcelable {

        @NonNull
        public static ChannelInfo create(
                @NonNull String displayName,
                int usersCount,
                @NonNull String id) {
            return new AutoValue_ChannelComposeViewModelImpl_ChannelInfo(
                    displayName, usersCount, id);
        }

        @NonNull
        public static ChannelInfo createUnknownChannel(@NonNull String id) {
            return new AutoValue_ChannelComposeViewModelImpl_ChannelInfo(id, -1, "");
        }

        @NonNull
        public static Builder builder() {
            return new $$AutoValue_ChannelComposeViewModelImpl_ChannelInfo.Builder();
        }

        @NonNull
        public abstract String displayName();

        public abstract int usersCount();

        @NonNull
        public abstract String id();

        @NonNull
        public static TypeAdapter<ChannelInfo> typeAdapter(@NonNull Gson gson) {
            // Lets Gson read and write ChannelInfo through the generated adapter.
            return new $AutoValue_ChannelComposeViewModelImpl_ChannelInfo.GsonTypeAdapter(gson);
        }

        @AutoValue.Builder
        public abstract static class Builder {

            @NonNull
            public abstract Builder setDisplayName(@NonNull String displayName);

            @NonNull
            public abstract Builder setUsersCount(int usersCount);

            @NonNull
            public abstract Builder setId(@NonNull String id);

            @NonNull
            public abstract ChannelInfo build();
        }
    }

    @AutoValue
    abstract static class Parcel implements Parcelable {

        /**
         * Shared by intent extras and saved bundles, so either source is read the same way.
         */
        static final String PARCEL_KEY = "ChannelComposeViewModelImpl.Parcel";

        @NonNull
        abstract ChannelComposeSeedViewModel seedViewModel();

        @NonNull
        abstract String message();

        @NonNull
        abstract List<AttachmentParcel> attachments();

        abstract boolean hasForceShownSoftKeyboard();

        @NonNull
        private static Parcel create(@NonNull ChannelComposeViewModelImpl viewModel) {
            // Each attachment view model converts itself back to the parcel it came from, so a
            // restore rebuilds the same attachment kinds.
            return create(viewModel.seedViewModelSubject.getValue(),
                    viewModel.messageSubject.getValue(),
                    Sequence.of(viewModel.attachmentsSubject.getValue())
                            .map(ChannelComposeAttachmentViewModel::attachmentParcel),
                    viewModel.hasForceShownSoftKeyboard);
        }

        @NonNull
        private static Parcel create(
                @NonNull ChannelComposeSeedViewModel seedViewModel,
                @NonNull String message,
                @NonNull List<AttachmentParcel> attachments,
                boolean hasForceShownSoftKeyboard) {
            return new AutoValue_ChannelComposeViewModelImpl_Parcel(
                    seedViewModel, message, attachments, hasForceShownSoftKeyboard);
        }

        @Nullable
        static Parcel from(
                @Nullable Intent intent,
                @Nullable Bundle bundle) {
            final Parcel result;
            // A non-null bundle is used even if it lacks the key, in which case the result is null
            // regardless of the intent.
            if (bundle != null) {
                result = bundle.getParcelable(PARCEL_KEY);
            } else if (intent != null) {
                result = intent.getParcelableExtra(PARCEL_KEY);
            } else {
                result = null;
            }
            return result;
        }

        static void save(
                @NonNull Bundle bundle,
                @NonNull ChannelComposeViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel));
        }

        static void save(
                @NonNull Bundle bundle,
                @NonNull ChannelComposeSeedViewModel seedViewModel,
                @NonNull String message,
                @NonNull List<AttachmentParcel> attachments) {
            // a freshly built state has not force-shown the soft keyboard yet
            bundle.putParcelable(PARCEL_KEY, create(seedViewModel, message, attachments, false));
        }
    }

    @AutoValue
    abstract static class AttachmentParcel implements Parcelable {

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({TYPE_URI, TYPE_MEDIA})
        @interface Type {}

        static final int TYPE_URI = 0;
        static final int TYPE_MEDIA = 1;

        @Type
        abstract int type();

        @Nullable
        abstract Uri uri();

        @Nullable
        abstract Media media();

        @NonNull
        static AttachmentParcel from(@NonNull Uri uri) {
            return new AutoValue_ChannelComposeViewModelImpl_AttachmentParcel(TYPE_URI, uri, null);
        }

        @NonNull
        static AttachmentParcel from(@NonNull Media media) {
            return new AutoValue_ChannelComposeViewModelImpl_AttachmentParcel(
                    TYPE_MEDIA, null, media);
        }
    }

    @AutoValue
    public abstract static class Result implements Parcelable {

        /**
         * from() reads the Result back under this same key.
         */
        static final String BUNDLE_KEY = "ChannelComposeViewModelImpl.Result";

        @Nullable
        public abstract String message();

        @NonNull
        public abstract List<ChannelComposeRecipient> recipients();

        @NonNull
        public abstract List<UriUtils.Info> media();

        /**
         * Wraps the result alone in a new Bundle for finishWithResultObservable.
         */
        @NonNull
        private Bundle bundle() {
            final Bundle result = new Bundle();
            result.putParcelable(BUNDLE_KEY, this);
            return result;
        }

        @NonNull
        public static Result from(@NonNull Bundle bundle) {
            // Bundle.getParcelable yields null when the key is absent, despite the NonNull
            // annotation.
            return bundle.getParcelable(BUNDLE_KEY);
        }
    }
}
