/*
 * Edits an existing channel post once its media are on the server. upload() first uploads, in
 * parallel, every media item that has no created media yet. It then sends the message with the ids
 * of all media, in list order, and dispatches the edited item as an UPDATED change. setError marks
 * failures that came from a media item so they can be told apart from failures of the edit
 * request.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.model.ChannelItem;
import com.renlabex.families.android.model.request.channel.PostEditBody;
import com.renlabex.families.android.utility.ChannelItemChangeDispatchUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import rx.Observable;

public final class EditPostUploadable extends BaseUploadable {

    private final ChannelItem channelItem;
    private final String message;
    private final List<MediaUploadable> media;

    /**
     * Set from the edit response and stays null until the request succeeds.
     */
    private ChannelItem updatedChannelItem;

    public static EditPostUploadable create(
        final ChannelItem channelItem,
        final String message,
        final List<MediaUploadable> media
    ) {
        return new EditPostUploadable(channelItem, message, media);
    }

    private EditPostUploadable(
        final ChannelItem channelItem,
        final String message,
        final List<MediaUploadable> media
    ) {
        super(UUID.randomUUID().toString());
        this.channelItem = channelItem;
        this.message = message;
        this.media = media;
    }

    @Override
    public Observable<Float> progressObservable() {
        return Observable.just(0f);
    }

    @Override
    public Observable<Void> upload() {
        final List<Observable<Void>> uploadObservables = Sequence
            .of(media)
            .filter(value -> value.createdMedia() == null)
            .map(value -> value.upload());

        // With nothing to upload, a single null starts the chain; otherwise zip emits once after
        // every media upload has emitted, e.g. three pending uploads yield one item after the
        // third finishes. Any media failure errors the whole chain before the edit is sent, and
        // afterwards every item must return createdMedia().
        return (uploadObservables.isEmpty() ?
            Observable.just(null) :
            Observable.zip(uploadObservables, args -> null))
            .map(v -> Sequence
                .of(media)
                .map(value -> value.createdMedia().id())
            )
            .flatMap(mediaIds -> RestUtils
                .api()
                .getChannels()
                .editPost(
                    channelItem.channelId,
                    channelItem.id,
                    new PostEditBody(message, mediaIds)
                )
                .subscribeOn(uploadScheduler())
                .doOnNext(response -> ChannelItemChangeDispatchUtils
                    .dispatchChange(updatedChannelItem = response.item, ChannelItemChangeDispatchUtils.Change.UPDATED)
                )
                .map(value -> null)
            );
    }

    @Override
    public void delete() {
        // Lets each media item release its resources, such as the cached JPEG of an image.
        for (Uploadable value : media) {
            value.delete();
        }
    }

    public ChannelItem facadeChannelItem() {
        return channelItem;
    }

    public ChannelItem updatedChannelItem() {
        return updatedChannelItem;
    }

    public List<MediaAwsUploadable> mediaAwsUploadables() {
        // Returns a new list holding only the AWS-backed items, in their original order.
        final List<MediaAwsUploadable> out = new LinkedList<>();
        for (int i = 0; i < media.size(); i++) {
            final MediaUploadable value = media.get(i);
            if (value instanceof MediaAwsUploadable) {
                out.add((MediaAwsUploadable) value);
            }
        }
        return out;
    }

    @Override
    public void setError(Throwable error) {
        // An error equal to one held by a media item is wrapped with code 2. Null and already
        // wrapped errors pass through unchanged.
        if (error != null && !(error instanceof Uploadable.Error)) {
            for (Uploadable value : media) {
                if (Objects.equals(error, value.error())) {
                    error = new Uploadable.Error(2, error);
                    break;
                }
            }
        }
        super.setError(error);
    }
}
