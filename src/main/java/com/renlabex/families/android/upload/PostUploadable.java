/*
 * Uploads a new post to a channel. Media not yet uploaded goes first, then the post is created
 * through the channels API with all media ids in list order. At construction it builds a
 * placeholder channel item of kind "post" around a Post by the session user, and it reports a
 * channel item creation to the user experience service. The server's item is stored in
 * createdChannelItem and its time becomes the latest channel activity. setError reports every
 * failure and wraps one matching a media upload's stored error as a media error.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.userexperience.CreateChannelItem;
import com.renlabex.families.android.data.service.userexperience.FailedToCreateChannelItem;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.Post;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.request.channel.PostCreateBody;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import rx.Observable;

public final class PostUploadable extends BaseUploadable {

    private final String channelId;
    private final String message;
    private final List<MediaUploadable> media;
    /**
     * Placeholder item shown while the post is pending; the item and its inner post both use this
     * uploadable's id.
     */
    private final ChannelItem channelItem;

    private ChannelItem createdChannelItem;


    public static PostUploadable create(String channelId, String message, List<MediaUploadable> media) {
        return new PostUploadable(channelId, message, media);
    }

    private PostUploadable(String channelId, String message, List<MediaUploadable> media) {
        super(UUID.randomUUID().toString());

        this.channelId = channelId;
        this.message = message;
        this.media = media;
        // One timestamp fills every date of the placeholder item and of its post.
        Date date = new Date();

        this.channelItem = new ChannelItem(
                id(),
                channelId,
                "post",
                new Post(
                        id(),
                        new User(Session.user()),
                        message,
                        Sequence.of(media).map(MediaUploadable::facadeMedia),
                        Collections.emptyList(),
                        0,
                        false,
                        date,
                        date,
                        Post.Permissions.ALL_TRUE
                ),
                null,
                date,
                date
        );

        // The creation event is reported as soon as the uploadable is built, before any upload
        // starts.
        UserExperience.userExperienced(CreateChannelItem.INSTANCE);
    }

    @Override
    public Observable<Float> progressObservable() {
        return Observable.just(0f);
    }

    @Override
    public Observable<Void> upload() {
        // Only media without a created result is uploaded, so a retry skips media that already
        // succeeded.
        List<Observable<Void>> uploadObservables = Sequence.of(media)
                .filter(mediaUploadable -> mediaUploadable.createdMedia() == null)
                .map(MediaUploadable::upload);
        // With no pending media, a single null emission starts the post creation at once.
        // Otherwise zip waits until every pending upload has emitted, and any upload error stops
        // the chain before the post is created.
        Observable<Void> base = uploadObservables.isEmpty()
                ? Observable.just(null)
                : Observable.zip(uploadObservables, os -> null);
        return base
                .map(v -> Sequence.of(media).map(mediaUploadable -> mediaUploadable.createdMedia().id()))
                .flatMap(mediaIds -> RestUtils.api().getChannels()
                        .createPost(channelId, new PostCreateBody(message, mediaIds))
                        .subscribeOn(uploadScheduler())
                        .doOnNext(postResponse -> createdChannelItem = postResponse.item)
                        .doOnNext(postResponse -> LatestActivity.setLatestActivityLocal(LatestActivity.LATEST_ACTIVITY_CHANNELS, postResponse.item.createdAt))
                        .map(createdPost -> null));
    }

    @Override
    public void delete() {
        for (Uploadable mediaUploadable : media) {
            mediaUploadable.delete();
        }
    }

    public String channelId() {
        return channelId;
    }

    public ChannelItem facadeChannelItem() {
        return channelItem;
    }

    public ChannelItem createdChannelItem() {
        return createdChannelItem;
    }

    /**
     * Returns a new list holding only the AWS-backed media, in their original order.
     */
    public List<MediaAwsUploadable> mediaAwsUploadables() {
        List<MediaAwsUploadable> mediaAwsUploadables = new LinkedList<>();
        for (int i = 0; i < media.size(); i++) {
            MediaUploadable mediaUploadable = media.get(i);
            if (mediaUploadable instanceof MediaAwsUploadable) {
                mediaAwsUploadables.add((MediaAwsUploadable) mediaUploadable);
            }
        }
        return  mediaAwsUploadables;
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

            // Every non-null error, media-related or not, is reported as a failed channel item.
            UserExperience.userExperienced(FailedToCreateChannelItem.INSTANCE);
        }
        super.setError(throwable);
    }

}
