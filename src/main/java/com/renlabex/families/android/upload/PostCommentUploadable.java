/*
 * Uploads a comment on a channel item. Any media not yet uploaded goes first, then the comment is
 * created through the channels API with all media ids in list order. At construction a placeholder
 * Comment is built from the session user, the message and the media facades, so the comment can be
 * shown while it is pending. The server's comment is kept in createdComment and its time is
 * recorded as the latest channel activity. setError reports every failure and wraps one matching a
 * media upload's stored error as a media error.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.userexperience.FailedToCreateComment;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.model.Comment;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.request.channel.CommentCreateBody;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import rx.Observable;

public final class PostCommentUploadable extends BaseUploadable {

    private final String channelId;
    private final String itemId;

    private final String message;
    private final List<MediaUploadable> media;
    /**
     * Placeholder built once in the constructor; it shares the uploadable's id and is never
     * replaced.
     */
    private final Comment comment;

    private Comment createdComment;


    public static PostCommentUploadable create(String channelId, String itemId, String message, List<MediaUploadable> media) {
        return new PostCommentUploadable(channelId, itemId, message, media);
    }

    private PostCommentUploadable(String channelId, String itemId, String message, List<MediaUploadable> media) {
        super(UUID.randomUUID().toString());

        this.channelId = channelId;
        this.itemId = itemId;
        this.message = message;
        this.media = media;
        // One timestamp serves as both dates of the placeholder, and its permissions are all
        // false.
        Date date = new Date();
        this.comment = new Comment(
                id(),
                new User(Session.user()),
                message,
                Sequence.of(media).map(MediaUploadable::facadeMedia),
                date,
                date,
                Comment.Permissions.ALL_FALSE
        );
    }

    @Override
    public Observable<Float> progressObservable() {
        return Observable.just(0f);
    }

    @Override
    public Observable<Void> upload() {
        // Media that already has a created result is skipped, so a retry uploads only what failed
        // before.
        List<Observable<Void>> uploadObservables = Sequence.of(media)
                .filter(mediaUploadable -> mediaUploadable.createdMedia() == null)
                .map(MediaUploadable::upload);
        Observable<Void> base = uploadObservables.isEmpty()
                ? Observable.just(null)
                : Observable.zip(uploadObservables, os -> null);
        // After every pending upload has emitted, the ids of all media are collected in list
        // order, including ones uploaded in earlier attempts; each media must hold a created
        // result by then.
        return base
                .map(v -> Sequence.of(media).map(mediaUploadable -> mediaUploadable.createdMedia().id()))
                .flatMap(mediaIds -> RestUtils.api().getChannels()
                        .createComment(channelId, itemId, new CommentCreateBody(message, mediaIds))
                        .subscribeOn(uploadScheduler())
                        .doOnNext(commentResponse -> createdComment = commentResponse.comment)
                        .doOnNext(commentResponse -> LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_CHANNELS, commentResponse.comment.createdAt))
                        .map(createdPost -> null));
    }

    @Override
    public void delete() {
        for (Uploadable mediaUploadable : media) {
            mediaUploadable.delete();
        }
    }

    public String itemId() {
        return itemId;
    }

    public Comment facadeComment() {
        return comment;
    }

    public Comment createdComment() {
        return createdComment;
    }

    /**
     * Returns a new list holding only the media that are AWS uploadables, in their original order.
     */
    public List<MediaAwsUploadable> mediaAwsUploadables() {
        List<MediaAwsUploadable> mediaAwsUploadables = new LinkedList<>();
        for (int i = 0; i < media.size(); i++) {
            MediaUploadable mediaUploadable = media.get(i);
            if (mediaUploadable instanceof MediaAwsUploadable) {
                mediaAwsUploadables.add((MediaAwsUploadable) mediaUploadable);
            }
        }
        return mediaAwsUploadables;
    }

    @Override
    public void setError(Throwable throwable) {
        if (throwable != null) {
            // Errors coming from one of the media uploads are reported as media errors
            if (!(throwable instanceof Error)) {
                boolean containsMediaError = false;
                for (MediaUploadable mediaUploadable : media) {
                    Error error = mediaUploadable.error();
                    if (Objects.equals(throwable, error)) {
                        containsMediaError = true;
                        break;
                    }
                }
                if (containsMediaError) {
                    throwable = new Error(ERROR_MEDIA, throwable);
                }
            }
            // Every non-null error, wrapped or not, is reported as a failed comment.
            UserExperience.userExperienced(FailedToCreateComment.INSTANCE);
        }
        super.setError(throwable);
    }

}
