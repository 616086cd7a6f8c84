/*
 * Builds the comment input bar for a story screen. The static factory turns the story's abilities,
 * the like service's prompts, media permission and a device feature daemon into three parts: left
 * media buttons (camera, sticker), a right like accessory, and a row of prompted responses. It
 * then wires text, prompt selection and like changes back into the view model. A selected prompt
 * is kept in a relay and attached to each send as the third tuple element; clearInput and
 * restoreInput keep that relay in step with the text.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.service.feature.availability.DeviceStateDependentFeature;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.story.service.StoriesShowService;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryAbilities;
import com.renlabex.families.android.viewmodel.story.service.entity.StoryPreview;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public final class StoryShowCommentInputAccessoryViewModel extends CommentInputAccessoryViewModelImpl {

    /**
     * Handed in by the factory, which also gives it to the sticker button, so sticker taps come
     * out through showStickersObservable.
     */
    private final PublishSubject<Unit> showStickersSubject;
    /**
     * Holds the prompt the current text came from, or empty when the text was typed freely. It
     * starts empty, so a send always has a value to read.
     */
    private final BehaviorRelay<Optional<PromptedResponse>> promptedResponseRelay = BehaviorRelay.create(
            Optional.empty());

    public static StoryShowCommentInputAccessoryViewModel newInstance(@NonNull StoriesShowService storiesShowService,
            @NonNull Observable<Optional<FeatureAvailabilityDaemon>> featureAvailabilityDaemonObservable,
            @NonNull Observable<Boolean> mediaPermittedObservable, @NonNull Observable<Unit> destroyObservable,
            @NonNull Observable<Boolean> isFragmentVisibleObservable, boolean requestFocusOnStart) {
        // One shared state object is given to the left container and to the superclass, so the
        // relays read here are the ones the base class updates.
        final State state = CommentInputAccessoryViewModelImpl.State.newInstance();

        // True while a story detail is present. It turns false again if the detail becomes empty,
        // which disables the right-hand inputs.
        final Observable<Boolean> rightInputsEnabledObservable = storiesShowService.storyDetailObservable()
                .map(storyDetail -> storyDetail.map(StoryPreview::abilities))
                .map(Optional::isPresent)
                .distinctUntilChanged()
                .compose(RxUtils.shortcutObserveOnMain());

        final Observable<StoryAbilities> storyAbilitiesObservable = storiesShowService.storyDetailObservable()
                .map(storyPreviewOptional -> storyPreviewOptional.map(StoryPreview::abilities))
                .compose(RxUtils.filterNull())
                .compose(RxUtils.shortcutObserveOnMain());

        // True while the like service offers at least one prompt. It feeds only the prompt row's
        // enabled flag; the media buttons use mediaButtonsEnabledObservable instead.
        final Observable<Boolean> mediaEnabledObservable = storiesShowService.likeService()
                .promptsObservable()
                .map(Collection::isEmpty)
                .distinctUntilChanged()
                .map(RxUtils.invertBoolean())
                .compose(ReplayingShare.instance())
                .compose(RxUtils.shortcutObserveOnMain());

        // Each ability flag is de-duplicated and wrapped in ReplayingShare. Every consumer then
        // shares one upstream subscription, and a late subscriber gets the last value at once.
        final Observable<Boolean> canAddMediaObservable = storyAbilitiesObservable
                .map(abilities -> abilities.can(3))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        final Observable<Boolean> canCameraObservable = storyAbilitiesObservable
                .map(abilities -> abilities.canOr(4, 5))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        final Observable<Boolean> canStickerObservable = storyAbilitiesObservable
                .map(abilities -> abilities.can(7))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        final Observable<Boolean> canLikeObservable = storyAbilitiesObservable
                .map(abilities -> abilities.can(2))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // combineLatest emits nothing until both inputs have emitted. After that, the buttons are
        // enabled only when media is permitted and the story grants the add-media ability.
        final Observable<Boolean> mediaButtonsEnabledObservable = Observable.combineLatest(mediaPermittedObservable,
                canAddMediaObservable, (mediaPermitted, canAddMedia) -> mediaPermitted && canAddMedia)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // Whether the device state currently allows stickers
        final Observable<Boolean> mediaAvailableObservable = featureAvailabilityDaemonObservable.compose(
                RxUtils.filterNull())
                .switchMap(featureDaemon -> RxJavaInterop.toV1Observable(
                        featureDaemon.isFeatureAvailableObservable(DeviceStateDependentFeature.Stickers),
                        BackpressureStrategy.LATEST))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());

        final PublishSubject<Unit> showCameraSubject = PublishSubject.create();
        final PublishSubject<Unit> showStickersSubject = PublishSubject.create();
        // The button list is rebuilt whenever any of the three flags changes, with camera first
        // and sticker second. For example, canCamera true, canSticker true and mediaAvailable
        // false gives a list holding only the camera button.
        Observable<List<? extends CommentInputMediaViewModel>> leftInputMediaObservable = Observable.combineLatest(
                canCameraObservable, canStickerObservable, mediaAvailableObservable,
                (canCamera, canSticker, mediaAvailable) -> {
                    List<CommentInputMediaViewModelImpl> inputs = new LinkedList<>();
                    if (canCamera) {
                        inputs.add(new CommentInputMediaViewModelImpl(mediaButtonsEnabledObservable,
                                Observable.just(R.drawable.ic_attach_camera), showCameraSubject));
                    }
                    // A sticker button needs both the story ability and the device-state
                    // availability.
                    if (canSticker && mediaAvailable) {
                        inputs.add(new CommentInputMediaViewModelImpl(mediaButtonsEnabledObservable,
                                Observable.just(R.drawable.ic_attach_sticker), showStickersSubject));
                    }
                    return inputs;
                });
        // Visibility comes from the shared state's relay, de-duplicated. The collapsed subject is
        // passed so the container can report collapse back into the same state.
        final CommentInputContainerViewModel leftInputContainer = new CommentInputContainerViewModelImpl(
                leftInputMediaObservable, state.showLeftInputMediaRelay.distinctUntilChanged(),
                Optional.of(state.leftInputCollapsedSubject));

        // A new like accessory is built each time the like ability changes. ReplayingShare matters
        // here: the right container, the hint and the begin-editing subscription all see the same
        // instance. Without it, each subscriber would build its own accessory, with separate like
        // state.
        final Observable<Optional<LikeResponseCommentInputViewModel>> likeAccessoryObservable = canLikeObservable.map(
                canLike -> canLike ? Optional.of(
                        new LikeResponseCommentInputViewModel(storiesShowService.likeService(),
                                mediaButtonsEnabledObservable, destroyObservable)) : Optional.<LikeResponseCommentInputViewModel>empty())
                .compose(ReplayingShare.instance());

        // The right container shows the like accessory as its single item, or nothing when the
        // story has no like ability.
        final Observable<List<? extends CommentInputMediaViewModel>> rightInputModelObservable = likeAccessoryObservable.map(
                likeAccessory -> likeAccessory.map(Collections::singletonList)
                        .orElse(Collections.<LikeResponseCommentInputViewModel>emptyList()));
        final CommentInputContainerViewModel rightInputContainer = new CommentInputContainerViewModelImpl(
                rightInputModelObservable, Observable.just(true));

        // Follows the value of whichever accessory is current, and reads false when there is none.
        final Observable<Boolean> likeInputAccessoryObservable = likeAccessoryObservable.switchMap(
                likeAccessory -> likeAccessory.map(LikeResponseCommentInputViewModel::valueObservable)
                        .orElseGet(() -> Observable.just(false)))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // The liked value picks between two placeholder arrays for the input hint.
        final Observable<Integer> hintResourceIdObservable = likeInputAccessoryObservable.map(
                isStarred -> isStarred ? R.array.comment_input_liked_placeholder : R.array.comment_input_placeholder);

        // Created before the view model exists, because the prompt container needs the text state
        // and the view model needs the prompt container. The relay is fed from the view model's
        // text once it is built. It has no initial value, so the prompt row's enabled flag waits
        // for the first text emission.
        final BehaviorRelay<Optional<? extends CharSequence>> textRelay = BehaviorRelay.create();

        // Prompts are enabled only when prompts exist, the story is liked and the text is empty or
        // absent. For example, liked with two prompts and text "hi" gives false; clearing the text
        // gives true.
        final Observable<Boolean> promptsEnabledObservable = Observable.combineLatest(mediaEnabledObservable,
                likeInputAccessoryObservable,
                textRelay.map(characterSequence -> characterSequence.map(text -> TextUtils.isEmpty(
                        text)).orElse(true)).distinctUntilChanged(), (b1, b2, b3) -> b1 && b2 && b3)
                .distinctUntilChanged();
        final PromptedResponsesCommentInputPromptContainerViewModel promptInputContainerViewModel = new PromptedResponsesCommentInputPromptContainerViewModel(
                storiesShowService.likeService().promptsObservable(), promptsEnabledObservable);

        // mediaButtonsEnabledObservable goes in as the media-enabled stream. The camera subject
        // goes to the superclass, and the sticker subject is kept here.
        final StoryShowCommentInputAccessoryViewModel viewModel = new StoryShowCommentInputAccessoryViewModel(
                leftInputContainer, rightInputContainer, promptInputContainerViewModel, mediaButtonsEnabledObservable,
                rightInputsEnabledObservable, hintResourceIdObservable, showCameraSubject, showStickersSubject,
                destroyObservable, state);

        // Closes the loop begun at the text relay: the view model's own text now drives
        // promptsEnabledObservable.
        viewModel.textContainerViewModel()
                .textViewModel()
                .textObservable()
                .takeUntil(destroyObservable)
                .subscribe(textRelay);
        // Choosing a prompt records it, fills it into the text and starts editing.
        promptInputContainerViewModel.selectedPromptObservable()
                .takeUntil(destroyObservable)
                .subscribe(viewModel::promptResponse);
        // Start editing once the story gets liked, ignoring the initial value
        likeAccessoryObservable.filter(Optional::isPresent)
                .map(Optional::get)
                .switchMap(LikeResponseCommentInputViewModel::valueObservable)
                .distinctUntilChanged()
                .skip(1)
                .filter(isStarred -> isStarred)
                .takeUntil(destroyObservable)
                .subscribe(isStarred -> viewModel.beginEditing());
        if (requestFocusOnStart) {
            // Only the first visible emission counts. The one-second delay runs on the main
            // thread, and takeUntil sits after the delay, so destroying the screen while it waits
            // cancels the focus request.
            isFragmentVisibleObservable.filter(isVisibility -> isVisibility)
                    .take(1)
                    .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .takeUntil(destroyObservable)
                    .subscribe(visibility -> viewModel.beginEditing());
        }

        return viewModel;
    }

    protected StoryShowCommentInputAccessoryViewModel(
            @NonNull CommentInputContainerViewModel leftInputAccessoryViewModel,
            @NonNull CommentInputContainerViewModel rightInputAccessoryViewModel,
            @NonNull CommentInputPromptContainerViewModel promptInputAccessoryViewModel,
            @NonNull Observable<Boolean> mediaEnabledObservable,
            @NonNull Observable<Boolean> rightInputsEnabledObservable,
            @NonNull Observable<Integer> hintResourceIdObservable, @NonNull PublishSubject<Unit> showCameraSubject,
            @NonNull PublishSubject<Unit> showStickersSubject, @NonNull Observable<Unit> destroyObservable,
            @NonNull State state) {
        super(leftInputAccessoryViewModel, rightInputAccessoryViewModel, promptInputAccessoryViewModel,
                mediaEnabledObservable, rightInputsEnabledObservable, hintResourceIdObservable, showCameraSubject,
                destroyObservable, state);
        this.showStickersSubject = showStickersSubject;
    }

    /**
     * For each send, take(1) on the behavior relay reads the prompt currently recorded and puts it
     * in the tuple's third slot. switchMap drops a pending read if another send arrives.
     */
    public Observable<Tuple3<String, List<CommentMedia>, Optional<PromptedResponse>>> sendPromptedResponseObservable() {
        return this.sendResponseObservable()
                .switchMap(
                        tuple -> promptedResponseRelay.take(1).map(likeResponse -> tuple.withThird(likeResponse)));
    }

    public Observable<Unit> showStickersObservable() {
        return this.showStickersSubject;
    }

    /**
     * Records the prompt before writing its value as the text, then opens editing.
     */
    private void promptResponse(final PromptedResponse response) {
        this.promptedResponseRelay.call(Optional.of(response));
        this.textContainerViewModel()
                .textViewModel()
                .setText(Optional.of(response.value()));
        beginEditing();
    }

    @Override
    public void clearInput() {
        // Resets the recorded prompt before the base class clears the rest, so a later send does
        // not carry a stale prompt.
        this.promptedResponseRelay.call(Optional.empty());
        super.clearInput();
    }

    public void restoreInput(@NonNull String text, @NonNull List<CommentMedia> commentMedia,
            @NonNull Optional<PromptedResponse> promptedResponseOptional) {
        // Restoring happens while the left-media locked flag is true and ends by setting it back
        // to false. Observers of that flag see the text, media and prompt changes made inside the
        // lock.
        state.showLeftInputMediaLockedRelay.call(true);
        this.textContainerViewModel()
                .textViewModel()
                .setText(Optional.of(text));
        state.attachedMediaRelay.call(commentMedia);
        this.promptedResponseRelay.call(promptedResponseOptional);
        state.showLeftInputMediaLockedRelay.call(false);

        beginEditing();
    }
}
