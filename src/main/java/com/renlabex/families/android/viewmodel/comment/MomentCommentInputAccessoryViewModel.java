/*
 * Builds the comment input bar for a moment and wires its reactive streams together. The static
 * factory derives permission, prompt and like flags from the moment stream. It builds the media,
 * like and prompt containers from those flags and passes them to the superclass, and it subscribes
 * the text, prompt-selection and autofocus streams until destroyObservable fires. A behavior relay
 * holds the prompt the user picked. Each send reads that relay once, and clearInput or
 * restoreInput reset or replace it. The State object is shared with the superclass and is also
 * changed directly by restoreInput.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.text.TextUtils;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Moment;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.entity.PromptedResponse;
import com.renlabex.families.android.model.entity.PromptedResponses;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.Optional;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Comment input for moments, which may contain prompts that can be answered and/or liked.
 */
public final class MomentCommentInputAccessoryViewModel extends CommentInputAccessoryViewModelImpl {

    /**
     * Receives the same subject that the sticker media button pushes to, so a sticker button press
     * is re-emitted by showStickersObservable.
     */
    private final PublishSubject<Unit> showStickersSubject;
    /**
     * Starts empty and is set by promptResponse or restoreInput. Each send reads its current value
     * once, and clearInput empties it.
     */
    private final BehaviorRelay<Optional<PromptedResponse>> promptedResponseRelay = BehaviorRelay.create(Optional.empty());
    /**
     * Holds the changes-only liked stream from the factory, not the stream that includes the
     * initial liked value.
     */
    private final Observable<Boolean> likeObservable;

    /**
     * The subscriptions made here end when destroyObservable emits. The returned instance is
     * usable at once, but sendEnabled stays silent until the text view model has emitted.
     */
    public static MomentCommentInputAccessoryViewModel newInstance(Observable<Moment> momentObservable,
                                                                   Observable<Boolean> inputEnabledObservable,
                                                                   Observable<Unit> destroyObservable,
                                                                   Observable<Boolean> activeObservable,
                                                                   boolean autofocusTextInput) {

        // The same State is given to the superclass and later changed directly by restoreInput, so
        // both sides see one set of relays.
        final State state = State.newInstance();

        // A moment without permissions maps to an empty Optional, which turns every react flag
        // below into false.
        final Observable<Optional<Moment.Permissions>> permissionsObservable = momentObservable
                .map(moment -> Optional.ofNullable(moment.permissions));
        // ReplayingShare shares one upstream subscription and replays the last value, so the
        // containers and combiners that subscribe later get the current flag at once.
        final Observable<Boolean> reactTextObservable = permissionsObservable
                .map(permissions -> permissions.map(moment -> moment.reactText).orElse(false))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        final Observable<Boolean> reactMediaObservable = permissionsObservable
                .map(permissions -> permissions.map(moment -> moment.reactMedia).orElse(false))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        final Observable<Boolean> reactStickerObservable = permissionsObservable
                .map(permissions -> permissions.map(moment -> moment.reactSticker).orElse(false))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        final Observable<Boolean> likesPresentObserable = momentObservable
                .map(moment -> moment.likes != null)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // True only when promptedResponses is non-null and its prompt list has at least one entry.
        // A null or empty list gives false.
        final Observable<Boolean> hasPromptsObservable = momentObservable
                .map(moment -> Optional.ofNullable(moment.promptedResponses).map(PromptedResponses::prompts).map(prompts -> prompts.size() > 0).orElse(false))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // Media buttons are enabled only while input is enabled and the moment allows text
        // reactions. Nothing is emitted until both sources have emitted.
        final Observable<Boolean> mediaEnabledObservable = Observable.combineLatest(inputEnabledObservable, reactTextObservable, (b1, b2) -> b1 && b2)
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // These subjects are created once, outside the combiner, so buttons rebuilt on every flag
        // change still push into the subjects the view model exposes.
        final PublishSubject<Unit> cameraMediaSubject = PublishSubject.create();
        final PublishSubject<Unit> stickerMediaSubject = PublishSubject.create();
        // The list is rebuilt whenever either flag changes, with the camera first and the sticker
        // second. For example, reactMedia true and reactSticker false gives one camera button, and
        // both false gives an empty list.
        final Observable<List<? extends CommentInputMediaViewModel>> mediaViewModelsObservable = Observable.combineLatest(
                reactMediaObservable,
                reactStickerObservable,
                (reactMedia, reactSticker) -> {
                    List<CommentInputMediaViewModel> models = new LinkedList<>();
                    if (reactMedia) {
                        CommentInputMediaViewModel cameraModel = new CommentInputMediaViewModelImpl(mediaEnabledObservable,
                                Observable.just(R.drawable.ic_attach_camera),
                                cameraMediaSubject);
                        models.add(cameraModel);
                    }
                    if (reactSticker) {
                        CommentInputMediaViewModel stickerModel = new CommentInputMediaViewModelImpl(mediaEnabledObservable,
                                Observable.just(R.drawable.ic_attach_sticker),
                                stickerMediaSubject);
                        models.add(stickerModel);
                    }
                    return models;
                }
        );
        final CommentInputContainerViewModel containerViewModel = new CommentInputContainerViewModelImpl(mediaViewModelsObservable,
                state.showLeftInputMediaRelay.distinctUntilChanged(),
                Optional.of(state.leftInputCollapsedSubject));

        final Observable<Optional<LikeResponseCommentInputViewModel>> likeResponseObservable = likesPresentObserable
                .map(likesPresent -> likesPresent ? Optional.<LikeResponseCommentInputViewModel>empty() : Optional.<LikeResponseCommentInputViewModel>empty());
        final Observable<List<? extends CommentInputMediaViewModel>> likeInputsObservable = likeResponseObservable
                .map(viewModel -> viewModel.map(Collections::singletonList).orElse(Collections.<LikeResponseCommentInputViewModel>emptyList()));
        // The like container's visibility stream is fixed at true. Its contents come from
        // likeInputsObservable, which is either one view model or an empty list.
        final CommentInputContainerViewModel likeContainerViewModel = new CommentInputContainerViewModelImpl(likeInputsObservable, Observable.just(true));
        // Follows the current like view model's value and falls back to false when there is none.
        // switchMap drops the old view model's value stream when a new one arrives.
        final Observable<Boolean> likedObservable = likeResponseObservable
                .switchMap(viewModel -> viewModel.map(LikeResponseCommentInputViewModel::valueObservable).orElseGet(() -> Observable.just(false)))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // We ignore the initial value of like, so only changes are emitted.
        final Observable<Boolean> likedChangesObservable = likeResponseObservable
                .switchMap(viewModel -> viewModel.map(LikeResponseCommentInputViewModel::valueObservable).orElseGet(() -> Observable.just(false)).skip(1))
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
        // Picks which string-array resource supplies the placeholder text, depending on the liked
        // state.
        final Observable<Integer> placeholderObservable = likedObservable
                .map(liked -> liked ? R.array.comment_input_liked_placeholder : R.array.comment_input_placeholder);
        // Has no initial value. It is fed by the text subscription below, so sendEnabled waits for
        // the first text emission.
        final BehaviorRelay<Optional<? extends CharSequence>> textRelay = BehaviorRelay.create();
        // True only when the moment has prompts, it is liked, and the text is empty or absent. For
        // example, prompts present, liked and text "" gives true, and typing "a" flips it to
        // false. Only changes in emptiness reach the combiner.
        final Observable<Boolean> sendEnabledObservable = Observable.combineLatest(hasPromptsObservable,
                likedObservable,
                textRelay.map(s -> s.map(TextUtils::isEmpty).orElse(true)).distinctUntilChanged(),
                (hasPrompts, liked, empty) -> hasPrompts && liked && empty)
                .distinctUntilChanged();

        // A moment without promptedResponses gives the prompt container an empty list.
        final PromptedResponsesCommentInputPromptContainerViewModel promptContainerViewModel = new PromptedResponsesCommentInputPromptContainerViewModel(momentObservable.map(moment -> Optional.ofNullable(moment.promptedResponses).map(PromptedResponses::prompts).orElse(Collections.emptyList())), sendEnabledObservable);

        // The camera subject is passed as the attach-media subject and the sticker subject as
        // showStickersSubject. The liked-changes stream becomes likeObservable.
        final MomentCommentInputAccessoryViewModel viewModel = new MomentCommentInputAccessoryViewModel(containerViewModel,
                likeContainerViewModel,
                promptContainerViewModel,
                mediaEnabledObservable,
                placeholderObservable,
                cameraMediaSubject,
                stickerMediaSubject,
                destroyObservable,
                likedChangesObservable,
                state);
        // This mirrors the text view model into textRelay, so sendEnabled tracks what the user has
        // typed.
        viewModel.textContainerViewModel().textViewModel()
                .textObservable()
                .takeUntil(destroyObservable)
                .subscribe(textRelay);

        // Choosing a prompt fills the text, records the prompt and starts editing through
        // promptResponse.
        promptContainerViewModel.selectedPromptObservable()
                .takeUntil(destroyObservable)
                .subscribe(promptedResponse -> viewModel.promptResponse(promptedResponse));

        // Each time a present like view model's value turns true, editing begins. Repeated true
        // values are dropped by distinctUntilChanged, so only a false-to-true change triggers it
        // again.
        likeResponseObservable
                .filter(Optional::isPresent)
                .map(Optional::get)
                .switchMap(LikeResponseCommentInputViewModel::valueObservable)
                .distinctUntilChanged()
                .filter(liked -> liked)
                .takeUntil(destroyObservable)
                .subscribe(liked -> {
                    viewModel.beginEditing();
                });

        // Waits for the first time the bar becomes active, then waits one second on the main
        // thread before focusing. takeUntil sits after the delay, so a destroy during that second
        // cancels the focus.
        if (autofocusTextInput) {
            activeObservable.filter(a -> a)
                    .take(1)
                    .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .takeUntil(destroyObservable)
                    .subscribe(ignored -> {
                        viewModel.beginEditing();
                    });
        }

        return viewModel;
    }

    protected MomentCommentInputAccessoryViewModel(CommentInputContainerViewModel containerViewModel,
                                                   CommentInputContainerViewModel likeContainerViewModel,
                                                   CommentInputPromptContainerViewModel promptContainerViewModel,
                                                   Observable<Boolean> mediaEnabledObservable,
                                                   Observable<Integer> placeholderObservable,
                                                   PublishSubject<Unit> attachMediaSubject,
                                                   PublishSubject<Unit> showStickersSubject,
                                                   Observable<Unit> destroyObservable,
                                                   Observable<Boolean> likeObservable,
                                                   State state) {
        super(containerViewModel, likeContainerViewModel, promptContainerViewModel, mediaEnabledObservable, Observable.just(true), placeholderObservable, attachMediaSubject, destroyObservable, state);
        this.likeObservable = likeObservable;
        this.showStickersSubject = showStickersSubject;
    }

    /**
     * @return send responses paired with the prompted response, if present.
     */
    public Observable<Tuple3<String, List<CommentMedia>, Optional<PromptedResponse>>> sendPromptedResponseObservable() {
        // Each send tuple gets the prompt as its third element. promptedResponseRelay always holds
        // a value, so take(1) completes at once with the prompt current at send time.
        return super.sendResponseObservable()
                .switchMap(tuple -> promptedResponseRelay.take(1)
                        .map(response -> tuple.withThird(response)));
    }

    public Observable<Boolean> likeObservable() {
        return likeObservable;
    }

    /**
     * @return when sticker button pressed on input accessory bar.
     */
    public Observable<Unit> showStickersObservable() {
        return showStickersSubject;
    }

    /**
     * The prompt is recorded before the text is set, so a send that follows the text change
     * carries the prompt that text came from.
     */
    private void promptResponse(PromptedResponse response) {
        promptedResponseRelay.call(Optional.of(response));
        textContainerViewModel().textViewModel().setText(Optional.of(response.value()));
        beginEditing();
    }

    @Override
    public void clearInput() {
        // The prompt is emptied before the superclass clears the rest, so a later send cannot
        // carry a stale prompt.
        promptedResponseRelay.call(Optional.empty());
        super.clearInput();
    }

    /**
     * The locked flag is set true while text, media and prompt are written, and set back to false
     * before editing begins.
     */
    public void restoreInput(String text,
                             List<CommentMedia> attachedMedia,
                             Optional<PromptedResponse> promptedResponse) {
        // Raised before the writes below and lowered after them, so the text and media changes
        // happen while the lock is set.
        state.showLeftInputMediaLockedRelay.call(true);

        textContainerViewModel().textViewModel().setText(Optional.of(text));
        state.attachedMediaRelay.call(attachedMedia);
        promptedResponseRelay.call(promptedResponse);

        state.showLeftInputMediaLockedRelay.call(false);
        beginEditing();
    }
}
