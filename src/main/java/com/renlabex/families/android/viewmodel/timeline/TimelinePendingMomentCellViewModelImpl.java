/*
 * Shows a moment that is still being uploaded. The uploadable supplies a facade moment, converted
 * to the entity type, and an error stream. The inner PendingMomentCellViewModelImpl reads the
 * facade to fill the usual moment cell streams. This outer cell turns the upload error into a
 * working flag and a localized title and message. retry and delete pass the uploadable to the
 * shared Uploaders instance, and cells match by upload id.
 */
package com.renlabex.families.android.viewmodel.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.upload.MomentUploadable;
import com.renlabex.families.android.upload.Uploadable;
import com.renlabex.families.android.upload.Uploaders;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.MediaUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;

import java.util.Date;

import retrofit2.HttpException;

import rx.Observable;

final class TimelinePendingMomentCellViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelinePendingMomentCellViewModel {
    private final MomentUploadable uploadable;
    /**
     * Single source for every stream of the inner cell, so each facade emission reaches the
     * caption, label, counts and image alike.
     */
    private final Observable<Moment> facadeMomentObservable;
    private final TimelineMomentCellViewModel momentCellViewModel;

    TimelinePendingMomentCellViewModelImpl(MomentUploadable uploadable) {
        this.uploadable = uploadable;
        // Converts each facade from the model Moment to the entity Moment that the cell streams
        // read.
        this.facadeMomentObservable = uploadable.facadeMomentObservable().map(com.renlabex.families.android.model.Moment::asEntity);
        // An inner-class instance, so it reads this cell's facade stream; one is made per pending
        // cell.
        this.momentCellViewModel = new PendingMomentCellViewModelImpl();
    }

    @Override
    public boolean isFullSpan() {
        return false;
    }

    public String id() {
        return uploadable.id();
    }

    @Override
    public boolean same(TimelineCellViewModel other) {
        if (super.same(other)) {
            return true;
        } else if (other instanceof TimelinePendingMomentCellViewModelImpl) {
            // Compares upload ids, so a recreated cell for the same upload matches the earlier
            // one.
            return TextUtils.equals(uploadable.id(), ((TimelinePendingMomentCellViewModelImpl) other).uploadable.id());
        } else {
            return false;
        }
    }

    @Override
    public Observable<Boolean> isWorkingObservable() {
        // Working means that no error is present: a null error gives true and any error gives
        // false. errorObservable is called with true here and in both error-text streams.
        return uploadable.errorObservable(true)
                .map(RxUtils.nonNull())
                .map(RxUtils.invertBoolean())
                .distinctUntilChanged();
    }

    @Override
    public Observable<? extends CharSequence> errorTitleObservable(Context context) {
        // Emits null while there is no error; any error gets the same generic title.
        return uploadable.errorObservable(true).map(error -> {
            if (error == null) {
                return null;
            }

            Resources resources = context.getResources();
            return resources.getString(R.string.moments_moment_error_title);
        });
    }

    @Override
    public Observable<? extends CharSequence> errorMessageObservable(Context context) {
        return uploadable.errorObservable(true).map(error -> {
            if (error == null) {
                return null;
            }

            String message;
            // Type ERROR_MEDIA wraps a media upload error, type ERROR_HTTP wraps an HTTP error.
            if (error.type == Uploadable.ERROR_MEDIA) {
                // For type ERROR_MEDIA the cause must be an Uploadable.Error, and for a nested type
                // ERROR_HTTP its cause must be an HttpException.
                Uploadable.Error mediaError = (Uploadable.Error) error.getCause();
                // A media error that wraps an HTTP 413 gives the media-HTTP message formatted with
                // 413; any other nested type gives the general media message.
                if (mediaError.type == Uploadable.ERROR_HTTP) {
                    int code = ((HttpException) mediaError.getCause()).code();
                    message = context.getResources().getString(R.string.moments_moment_error_message_media_http, code);
                } else {
                    message = context.getResources().getString(R.string.moments_moment_error_message_media_general);
                }
            } else if (error.type == Uploadable.ERROR_HTTP) {
                int code = ((HttpException) error.getCause()).code();
                // Codes of 500 and above use the 5xx message, and every lower code uses the 4xx
                // message, so 503 picks 5xx and 404 picks 4xx.
                if (code >= 500) {
                    message = context.getResources().getString(R.string.moments_moment_error_message_http_5xx, code);
                } else {
                    message = context.getResources().getString(R.string.moments_moment_error_message_http_4xx, code);
                }
            } else {
                // Any error type other than ERROR_MEDIA and ERROR_HTTP falls here.
                message = context.getResources().getString(R.string.moments_moment_error_message_general);
            }
            return message;
        });
    }

    @Override
    public TimelineMomentCellViewModel momentCellViewModel() {
        return momentCellViewModel;
    }

    @Override
    public void retry() {
        // Changes no local state; the working and error streams change only through what
        // uploadable.errorObservable emits.
        Uploaders.instance().upload(uploadable);
    }

    @Override
    public void delete() {
        // Only forwards the request to Uploaders; this cell keeps no deleted flag.
        Uploaders.instance().delete(uploadable);
    }

    /**
     * Display-only moment cell: select() does nothing, likes are always empty, and none of its
     * streams drop repeats.
     */
    private final class PendingMomentCellViewModelImpl extends BaseTimelineCellViewModelImpl implements TimelineMomentCellViewModel {
        @Override
        public boolean isFullSpan() {
            return false;
        }

        @Override
        public void select() {
        }

        @Override
        public Observable<? extends CharSequence> captionObservable() {
            return facadeMomentObservable.map(Moment::content);
        }

        @Override
        public Observable<? extends CharSequence> permissionLabelObservable() {
            return facadeMomentObservable.map(Moment::permissionLabel);
        }

        @Override
        public Observable<? extends CharSequence> reactionsCountObservable() {
            // A null reactions count is shown as "0".
            return facadeMomentObservable.map(Moment::reactionsCount).map(reactionsCount -> (reactionsCount == null ? Integer.valueOf(0) : reactionsCount).toString());
        }

        @Override
        public Observable<Optional<String>> likesCountObservable() {
            return Observable.just(Optional.empty());
        }

        @Override
        public Observable<Tuple4<String, Bitmap, Float, Boolean>> imageSourceObservable() {
            // switchMap rebuilds the image for each facade emission. A null media list gives
            // Observable.just(null); otherwise the first item becomes one tuple, with its ratio
            // computed as float width divided by height.
            return facadeMomentObservable.switchMap(moment -> Optional.ofNullable(moment.media())
                    .map(media -> media.size() > 0 ? media.get(0) : null)
                    .map(media -> {
                        Bitmap gif = null;
                        if (!TextUtils.isEmpty(media.featureGif())) {
                            gif = MediaUtils.createFeatureGif(media);
                        }

                        return Tuple.create(Objects.firstNonNull(media.featureUrl(), ""), gif, (float) media.originalWidth() / media.originalHeight(), "video".equals(media.type()));
                    })
                    .map(value -> Observable.just(value))
                    .orElse(Observable.just(null)));
        }

        @Override
        public Observable<Integer> mediaCountObservable() {
            // Counts only the facade's media list and ignores the declared mediaCount that the
            // posted cell also considers.
            return facadeMomentObservable.map(Moment::media).map(CollectionUtils::size);
        }

        @Override
        @Deprecated
        public Date date() {
            // Blocks the calling thread until the facade emits, then returns that moment's date;
            // if the facade completes without emitting, first() throws.
            return facadeMomentObservable.take(1).map(Moment::date).toBlocking().first();
        }
    }
}
