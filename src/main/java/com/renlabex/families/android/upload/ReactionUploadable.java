/*
 * Uploads a reaction to a moment, which may be text, media or a sticker. Construction reports a
 * comment creation to the user experience service and builds a placeholder Reaction from the
 * session user, type, text, media facades and sticker. upload() sends pending media first, then
 * posts the reaction through the moments API with all media ids and the optional prompted
 * response. It stores the server's reaction and records the latest activity under a key chosen by
 * the representation. setError reports every failure and wraps one matching a media upload's
 * stored error as a media error.
 */
package com.renlabex.families.android.upload;

import com.renlabex.families.android.account.LatestActivity;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.data.service.userexperience.CreateComment;
import com.renlabex.families.android.data.service.userexperience.FailedToCreateComment;
import com.renlabex.families.android.data.service.userexperience.UserExperience;
import com.renlabex.families.android.data.service.userexperience.UserExperienceCommentDestination;
import com.renlabex.families.android.model.Reaction;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.model.User;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.request.reaction.ReactionCreateBody;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.RestUtils;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import rx.Observable;

public final class ReactionUploadable extends BaseUploadable {

    /**
     * One of "text", "media" or "sticker", chosen by the factory that built the uploadable.
     */
    private final String type;
    private final List<MediaUploadable> media;
    private final String momentId;
    private final Optional<PromptedResponse> promptedResponse;
    private final Reaction facadeReaction;
    /**
     * A StoriesShowService.Representation value; it picks both the user experience destination and
     * the latest activity key.
     */
    private final int representation;

    private Reaction createdReaction;


    /**
     * Text or media reaction: the type is "media" when the list has any item and "text" when it is
     * empty, with no sticker.
     */
    public static ReactionUploadable create(int representation, String momentId, String text, List<MediaUploadable> media, Optional<PromptedResponse> promptedResponse) {
        return new ReactionUploadable(
                representation,
                media.isEmpty() ? "text" : "media",
                momentId,
                text,
                media,
                null,
                promptedResponse);
    }

    /**
     * Sticker reaction, with no text, no media and no prompted response.
     */
    public static ReactionUploadable create(int representation, String momentId, Sticker sticker) {
        return new ReactionUploadable(
                representation,
                "sticker",
                momentId,
                null,
                Collections.<MediaUploadable>emptyList(),
                sticker,
                Optional.empty());
    }

    private ReactionUploadable(int representation, String type, String momentId, String text, List<MediaUploadable> media, Sticker sticker,  Optional<PromptedResponse> promptedResponse) {
        super(UUID.randomUUID().toString());

        this.representation = representation;
        this.type = type;
        this.media = media;
        this.momentId = momentId;
        this.promptedResponse = promptedResponse;

        // Reported when the uploadable is built, with a null text sent as "". The destination
        // lookup throws for any representation other than MOMENT, STORY or NOTE, so construction
        // fails for those values.
        UserExperience.userExperienced(new CreateComment(
                Objects.firstNonNull(text, ""),
                media.size(),
                destinationFromRepresentation(representation)
        ));

        // The placeholder reaction carries this uploadable's id and is also the source of the
        // request body built in body().
        Reaction reaction = new Reaction();
        reaction.id = id();
        reaction.user = new User(Session.user());
        reaction.momentId = momentId;
        reaction.type = type;
        reaction.media = Sequence.of(media).map(MediaUploadable::facadeMedia);
        reaction.text = text;
        reaction.sticker = sticker;
        this.facadeReaction = reaction;
    }

    /**
     * Any representation other than MOMENT (story or note) counts as education.
     */
    private boolean isEducation() {
        return representation != StoriesShowService.Representation.MOMENT;
    }

    // MOMENT = moment, STORY = story, NOTE = note
    private static UserExperienceCommentDestination destinationFromRepresentation(int representation) {
        switch (representation) {
            case StoriesShowService.Representation.MOMENT:
                return UserExperienceCommentDestination.Moment;
            case StoriesShowService.Representation.STORY:
                return UserExperienceCommentDestination.Story;
            case StoriesShowService.Representation.NOTE:
                return UserExperienceCommentDestination.Note;
            default:
                throw new IllegalArgumentException("representation = " + representation);
        }
    }

    @Override
    public Observable<Float> progressObservable() {
        // Progress is not tracked, so the stream emits a single 0.
        return Observable.just(0f);
    }

    @Override
    public Observable<Void> upload() {
        // Media with a created result is skipped, so a retry only uploads what has not succeeded
        // yet.
        List<Observable<Void>> uploadObservables = Sequence.of(media)
                .filter(uploadable -> uploadable.createdMedia() == null)
                .map(MediaUploadable::upload);
        // With nothing pending, a single null emission starts the request at once. Otherwise zip
        // emits once every pending upload has emitted, and an upload error ends the chain before
        // the reaction is sent.
        Observable<Void> base = uploadObservables.isEmpty()
                ? Observable.just(null)
                : Observable.zip(uploadObservables, os -> null);
        // Ids are read in list order after every upload has finished. Latest activity is stored
        // under LATEST_ACTIVITY_EDUCATION_ACTIVITY for education and LATEST_ACTIVITY_MOMENTS for a moment.
        return base
                .map(v -> Sequence.of(media).map(mediaUploadable -> mediaUploadable.createdMedia().id()))
                .flatMap(mediaIds -> RestUtils.api().getMoments()
                        .react(momentId, body(mediaIds))
                        .subscribeOn(uploadScheduler())
                        .doOnNext(reactionResponse -> createdReaction = reactionResponse.reaction)
                        .doOnNext(reactionResponse -> LatestActivity.setLatestActivityLocal(isEducation()
                                        ? LatestActivity.LATEST_ACTIVITY_EDUCATION_ACTIVITY
                                        : LatestActivity.LATEST_ACTIVITY_MOMENTS,
                                reactionResponse.reaction.createdAt))
                        .map(createdPost -> null));
    }

    @Override
    public void delete() {
        // Deletes each media uploadable in turn; a sticker reaction has none.
        for (Uploadable uploadable : media) {
            uploadable.delete();
        }
    }

    /**
     * Combines the placeholder reaction's fields with the uploaded media ids and the prompted
     * response into the create request.
     */
    private ReactionCreateBody body(List<String> mediaIds) {
        return ReactionCreateBody.create(facadeReaction, mediaIds, promptedResponse);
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
            // Every non-null error is reported as a failed comment, whether or not it was wrapped.
            UserExperience.userExperienced(FailedToCreateComment.INSTANCE);
        }
        super.setError(throwable);
    }

    public String type() {
        return type;
    }

    public String momentId() {
        return momentId;
    }

    /**
     * The text is read back from the placeholder, so it is null for sticker reactions.
     */
    public String text() {
        return facadeReaction.text;
    }

    public Optional<PromptedResponse> promptedResponse() {
        return promptedResponse;
    }

    /**
     * Returns a new list with only the AWS-backed media, keeping their order.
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

    public Reaction facadeReaction() {
        return facadeReaction;
    }

    /**
     * Null until the react call has returned.
     */
    public Reaction createdReaction() {
        return createdReaction;
    }

}
