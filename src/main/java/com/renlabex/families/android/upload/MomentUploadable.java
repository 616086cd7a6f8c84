/*
 * Turns a captured moment (caption, date, child and recipient ids, sharing flags and media
 * captures) into an uploadable. It first uploads every media file that has no created id yet, then
 * creates the moment through the moments API with the resulting media ids. The created moment is
 * kept in memory, written to the local database and used to record the latest moment activity.
 * Until then, facadeMomentObservable builds a local placeholder moment from the pending data.
 * setError reports every failure and wraps one matching a media upload's stored error as a media
 * error.
 */
package com.renlabex.families.android.upload;

import android.text.TextUtils;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.data.service.userexperience.FailedToCreateMoment;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.model.capture.CaptureMedia;
import com.renlabex.families.android.model.data.MomentDao;
import com.renlabex.families.android.model.entity.Media;
import com.renlabex.families.android.model.entity.Moment;
import com.renlabex.families.android.model.request.moment.MomentCreateBody;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.DatabaseUtils;
import com.renlabex.families.android.utility.DateUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import rx.Observable;

import timber.log.Timber;

public final class MomentUploadable extends BaseUploadable {

    private final List<String> childIds;
    private final String content;
    private final Date date;
    /**
     * One AWS media uploadable per capture, in capture order; that order is the order of media ids
     * sent in the create body.
     */
    private final List<MediaAwsUploadable> mediaUploadables;
    private final List<String> recipientIds;
    private final boolean sharedInclusive;

    private final boolean sharedWithRenlabex;

    private final boolean isMultiple;

    private Moment createdMoment;

    public static MomentUploadable create(String content, Date date, List<CaptureMedia> captureList, List<String> childIds, List<String> recipientIds,
                                          boolean sharedInclusive, boolean sharedWithRenlabex, boolean isMultiple) {
        return new MomentUploadable(content, date, captureList, childIds, recipientIds, sharedInclusive, sharedWithRenlabex, isMultiple);
    }

    private MomentUploadable(String content, Date date, List<CaptureMedia> mediaList, List<String> childIds, List<String> recipientIds,
                             boolean sharedInclusive, boolean sharedWithRenlabex, boolean isMultiple) {
        // Each uploadable gets a fresh random UUID as its id, and the placeholder moment reuses it
        // as its own id.
        super(UUID.randomUUID().toString());

        mediaUploadables = new ArrayList<>(mediaList.size());
        for (int i = 0; i < mediaList.size(); i++) {
            CaptureMedia media = mediaList.get(i);
            // Every capture becomes an AWS media uploadable with a random file name derived from
            // its mime type.
            MediaAwsUploadable uploadable = MediaAwsUploadable.create(
                    FamiliesApp.getApp(),
                    media.uri(),
                    MediaAwsUploadable.generateRandomFileName(media.mimeType),
                    media.fileSize(),
                    media.mimeType,
                    false);
            mediaUploadables.add(uploadable);
        }

        this.content = content;
        this.date = date;
        this.childIds = childIds;
        this.recipientIds = recipientIds;

        this.sharedInclusive = sharedInclusive;
        this.sharedWithRenlabex = sharedWithRenlabex;

        this.isMultiple = isMultiple;

        // Sent once per construction: date_is_today is true when no date was given or the date
        // falls on the current day, and is_video looks only at the first capture.
        Analytics.trackEvent("create_moment",
                Analytics.param("has_caption", !TextUtils.isEmpty(content)),
                Analytics.param("date_is_today", date == null || DateUtils.isSameDay(date, new Date())),
                Analytics.param("is_video", mediaList.get(0).type.equals("video")),
                Analytics.param("child_count", CollectionUtils.size(childIds)),
                Analytics.param("recipients_count", CollectionUtils.size(recipientIds)),
                Analytics.param("shared_inclusive",  sharedInclusive),
                Analytics.param("shared_with_renlabex", sharedWithRenlabex),
                Analytics.param("is_multiple", isMultiple));
    }

    @Override
    public Observable<Float> progressObservable() {
        // Progress is not tracked here, so the stream emits a single 0.
        return Observable.just(0f);
    }

    @Override
    public Observable<Void> upload() {
        // Only media without a created id is uploaded, so a retry after a partial failure reuses
        // media that already succeeded.
        List<Observable<Void>> uploadObservables = Sequence.of(mediaUploadables)
                .filter(mediaUploadable -> mediaUploadable.createdMediaId() == null)
                .map(MediaAwsUploadable::upload);
        // With nothing left to upload, a single null emission lets the create call run at once.
        // Otherwise zip emits only when every pending upload has emitted, and an error from any of
        // them ends the chain before the moment is created.
        Observable<Void> base = uploadObservables.isEmpty()
                ? Observable.just(null)
                : Observable.zip(uploadObservables, os -> null);
        // The moment is created only after every pending media upload has emitted. Its createdAt
        // is then stored as local latest activity under LATEST_ACTIVITY_MOMENTS.
        return base.flatMap(v -> RestUtils.api().getMoments().create(body())
                .subscribeOn(uploadScheduler())
                .doOnNext(momentResponse -> setCreatedMoment(momentResponse.moment()))
                .doOnNext(momentResponse -> LatestActivity
                        .setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_MOMENTS, momentResponse.moment().createdAt()))
                .map(momentResponse -> null));
    }

    @Override
    public void delete() {
        // Deleting the moment delegates to each of its media uploadables in turn.
        for (MediaAwsUploadable mediaAwsUploadable : mediaUploadables) {
            mediaAwsUploadable.delete();
        }
    }

    private MomentCreateBody body() {
        // Reads the created id of every media uploadable in list order, so body() has to run after
        // the uploads finish; upload() calls it inside flatMap for that reason.
        Sequence<String> createdMediaIds = Sequence.of(mediaUploadables)
                .map(MediaAwsUploadable::createdMediaId);
        return MomentCreateBody.with(content, date, createdMediaIds, childIds, recipientIds, sharedInclusive, sharedWithRenlabex, isMultiple);
    }

    @Override
    public void setError(Throwable throwable) {
        // A null throwable skips the wrapping and the failure report and is passed straight to the
        // base class.
        if (throwable != null) {
            // Errors coming from one of the media uploads are reported as media errors
            if (!(throwable instanceof Error)) {
                boolean containsMediaError = false;
                for (MediaAwsUploadable mediaAwsUploadable : mediaUploadables) {
                    Error error = mediaAwsUploadable.error();
                    // containsMediaError becomes true when the throwable matches the error stored
                    // by some media uploadable.
                    if (Objects.equals(throwable, error)) {
                        containsMediaError = true;
                        break;
                    }
                }
                if (containsMediaError) {
                    throwable = new Error(ERROR_MEDIA, throwable);
                }
            }
            // Every non-null error, wrapped or not, is reported as a failed moment creation.
            UserExperience.userExperienced(FailedToCreateMoment.INSTANCE);
        }
        super.setError(throwable);
    }

    /**
     * Builds a placeholder moment from local data, carrying the uploadable's id, caption, date and
     * sharing flags with empty children and recipients lists, and rebuilds it whenever the media
     * facades change.
     */
    public Observable<com.renlabex.families.android.model.Moment> facadeMomentObservable() {
        Observable<List<Media>> mediaObservable;
        // With no media, a single empty list is emitted directly, because combineLatest over no
        // sources would emit nothing.
        if (mediaUploadables.isEmpty()) {
            mediaObservable = Observable.just(Collections.<Media>emptyList());
        } else {
            List<Observable<Media>> mediaObservables = Sequence.of(mediaUploadables)
                    .map(MediaAwsUploadable::facadeMediaObservable);
            // combineLatest waits until every media facade has emitted, then emits the list in
            // media order again on each later change.
            mediaObservable = Observable.combineLatest(mediaObservables, os -> Sequence.of(os).map(o -> (Media) o));
        }
        return mediaObservable
                .map(media -> {
                    com.renlabex.families.android.model.Moment moment = new com.renlabex.families.android.model.Moment();
                    moment.id = id();
                    moment.media = media;
                    moment.content = content;
                    moment.date = date;
                    moment.children = Collections.emptyList();
                    moment.recipients = Collections.emptyList();
                    moment.sharedInclusive = sharedInclusive;
                    moment.sharedWithRenlabex = sharedWithRenlabex;
                    return moment;
                });
    }

    /** The moment the backend created for this upload, or null until it has been created. */
    public Moment createdMoment() {
        return createdMoment;
    }

    private void setCreatedMoment(Moment moment) {
        // The moment is kept in memory before the database write, so a failed insert is only
        // logged and does not fail the upload.
        createdMoment = moment;
        try {
            MomentDao momentDao = DatabaseUtils.dao(MomentDao.class);
            momentDao.insertCreatedMoment(moment);
        } catch (Exception e) {
            Timber.e(e, "Failed to insert created moment");
        }
    }
}
