/*
 * Drives the comment input bar: attached media, the text field, left input media visibility, send
 * enablement and send events. Mutable UI state lives in a State object made of relays. The
 * constructor builds the attachment, text and text-container view models from that state, and each
 * subscription it starts ends when untilObservable emits. Attachment delete events feed
 * removeMedia, and preview events become gallery routes. Pressing send reads the current trimmed
 * text and media, emits them on sendResponseObservable and clears the input. clearInput locks left
 * media visibility while resetting, so the reset itself never hides that media.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.net.Uri;
import android.os.Bundle;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.CommentMedia;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.gallery.Gallery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.subjects.PublishSubject;

class CommentInputAccessoryViewModelImpl extends BaseViewModelImpl implements CommentInputAccessoryViewModel {

    /**
     * Groups the relays that hold the input's current state so they can be passed in through the
     * constructor. The private constructor sets the defaults: left media shown, not locked,
     * prompted responses hidden and no attachments.
     */
    public static class State {
        /**
         * Captured attached media
         */
        public final BehaviorRelay<List<CommentMedia>> attachedMediaRelay;

        /**
         * Value to request focus for the input text and open the cursor/keyboard
         */
        public final PublishRelay<Boolean> requestFocusRelay;

        /**
         * Emits collapse events for the left input.
         */
        public final PublishSubject<Unit> leftInputCollapsedSubject;

        /**
         * Whether to show the media contained in the left comment input
         */
        public final BehaviorRelay<Boolean> showLeftInputMediaRelay;

        /**
         * While true, text input and focus requests don't hide the left input media.
         */
        public final BehaviorRelay<Boolean> showLeftInputMediaLockedRelay;

        /**
         * Whether to show the prompted responses
         */
        public final BehaviorRelay<Boolean> showPromptedResponsesRelay;

        public static State newInstance() {
            return new State();
        }

        private State() {
            showLeftInputMediaRelay = BehaviorRelay.create(true);
            showLeftInputMediaLockedRelay = BehaviorRelay.create(false);
            showPromptedResponsesRelay = BehaviorRelay.create(false);
            attachedMediaRelay = BehaviorRelay.create(Collections.emptyList());
            requestFocusRelay = PublishRelay.create();
            leftInputCollapsedSubject = PublishSubject.create();
        }
    }

    /**
     * Emits each sent response as the trimmed text paired with the media attached at the moment
     * send was pressed.
     */
    private final PublishRelay<Tuple2<String, List<CommentMedia>>> sendResponseRelay = PublishRelay.create();

    private final CommentInputContainerViewModel leftInputContainerViewModel;
    private final CommentInputContainerViewModel rightInputContainerViewModel;
    private final CommentInputPromptContainerViewModel promptContainerViewModel;
    private final CommentInputTextContainerViewModel textContainerViewModel;
    private final Observable<Boolean> visibleObservable;
    private final Observable<Unit> sendPressedObservable;

    /**
     * Passed in and returned unchanged by showMediaObservable; this class itself never emits on
     * it.
     */
    private final PublishSubject<Unit> showMediaSubject;

    protected final State state;

    protected CommentInputAccessoryViewModelImpl(CommentInputContainerViewModel leftInputContainerViewModel,
                                                 CommentInputContainerViewModel rightInputContainerViewModel,
                                                 CommentInputPromptContainerViewModel promptContainerViewModel,
                                                 Observable<Boolean> userEnabledObservable,
                                                 Observable<Boolean> visibleObservable,
                                                 Observable<Integer> textMaxLengthObservable,
                                                 PublishSubject<Unit> showMediaSubject,
                                                 Observable<Unit> untilObservable,
                                                 State state) {
        this.leftInputContainerViewModel = leftInputContainerViewModel;
        this.rightInputContainerViewModel = rightInputContainerViewModel;
        this.promptContainerViewModel = promptContainerViewModel;
        this.visibleObservable = visibleObservable;
        this.state = state;

        // region Attachments

        Observable<List<CommentInputAttachmentViewModel>> attachmentViewModelsObservable = state.attachedMediaRelay
                .map(media -> {
                    // Every change to the media list builds fresh attachment view models for each
                    // item, including unchanged ones. ReplayingShare shares one upstream
                    // subscription and replays the last list to late subscribers.
                    List<CommentInputAttachmentViewModel> list = new ArrayList<>(media.size());
                    for (CommentMedia m : media) {
                        list.add(new CommentInputAttachmentViewModelImpl(m, untilObservable));
                    }
                    return list;
                })
                .compose(ReplayingShare.instance());

        // endregion


        // region Text

        Observable<Boolean> showLeftInputMediaObservable = state.showLeftInputMediaRelay
                .distinctUntilChanged();

        // Emits when the text view model asks for focus. It becomes a focus request on the shared
        // relay and can also hide the left input media.
        PublishSubject<Unit> requestTextFocusSubject = PublishSubject.create();
        // Emits when the left input is expanded; together with collapse events, it shows the left
        // input media again.
        PublishSubject<Unit> leftInputExpandedSubject = PublishSubject.create();

        CommentInputAttachmentsViewModel attachmentsViewModel = new CommentInputAttachmentsViewModelImpl(
                attachmentViewModelsObservable,
                showLeftInputMediaObservable);

        // In the dismissal chain below, skip(1) ignores the first present text value, so only
        // later input hides the left media. switchMap reads the lock flag as it stands at that
        // moment, so an input event during clearInput finds it locked.
        CommentInputTextViewModel textViewModel = new CommentInputTextViewModelImpl(
                state.requestFocusRelay,
                showLeftInputMediaObservable,
                userEnabledObservable,
                attachmentsViewModel,
                requestTextFocusSubject,
                leftInputExpandedSubject);

        // If the user provided text input or requested text focus, then dismiss the left input media
        // unless showing the left input media is locked
        Observable.merge(textViewModel.textObservable().filter(Optional::isPresent).skip(1), requestTextFocusSubject)
                    // Using switchmap to cancel older locked state listeners just in case
                    .switchMap(ignore -> state.showLeftInputMediaLockedRelay
                            .take(1)
                            .filter(locked -> !locked))
                    .takeUntil(untilObservable)
                    .subscribe(ignore -> state.showLeftInputMediaRelay.call(false));

        // Forwards internal focus requests to the shared relay that the text view model consumes.
        requestTextFocusSubject
                .takeUntil(untilObservable)
                .subscribe(ignore -> state.requestFocusRelay.call(true));


        // Send is enabled only when the user may type, there is non-blank text or at least one
        // attachment, and no attachment is still working. For example, text "  " trims to empty,
        // but with one idle attachment send is still enabled.
        Observable<Boolean> sendEnabledObservable = Observable
                .combineLatest(
                        userEnabledObservable,
                        textViewModel.textObservable().map(inputOpt -> inputOpt
                                .map(input -> input.toString().trim().length() > 0)
                                .orElse(false))
                                .distinctUntilChanged(),
                        attachmentsViewModel
                                .attachmentViewModelsObservable()
                                .startWith(Observable.just(Collections.emptyList()))
                                .map(List::isEmpty)
                                .distinctUntilChanged()
                                .map(RxUtils.invertBoolean()),
                        attachmentsViewModel
                                .attachmentViewModelsObservable()
                                .startWith(Observable.just(Collections.emptyList()))
                                .switchMap(arr -> {
                                    // Combines every attachment's working flag into a single "any
                                    // still working" value. startWith(false) gives a value even
                                    // when the list is empty or the flags have not emitted yet,
                                    // and switchMap drops the flags of replaced lists.
                                    List<Observable<Boolean>> workingObservables = new ArrayList<>(arr.size());
                                    for (CommentInputAttachmentViewModel viewModel : arr) {
                                        workingObservables.add(viewModel.workingObservable());
                                    }
                                    return Observable.combineLatest(workingObservables, stopped -> Arrays.asList(stopped).contains(true))
                                            .startWith(false);
                                })
                                .distinctUntilChanged(),
                        (textEnabled, textMatches, attachmentsExist, stillWorking) -> {
                            return textEnabled && (textMatches || attachmentsExist) && !stillWorking;
                        })
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());

        // The text field stays enabled unless the left media is shown while send is disabled:
        // media shown with send disabled gives false, and media hidden gives true.
        Observable<Boolean> textInputEnabledObservable = Observable
                .combineLatest(sendEnabledObservable,
                        showLeftInputMediaObservable,
                        (sendEnabled, showMedia) -> !showMedia || sendEnabled)
                .distinctUntilChanged();

        textContainerViewModel = new CommentInputTextContainerViewModelImpl(
                textViewModel,
                attachmentsViewModel,
                sendEnabledObservable,
                textInputEnabledObservable,
                textMaxLengthObservable,
                showLeftInputMediaObservable);
        // The cast holds because textContainerViewModel was just built as a
        // CommentInputTextContainerViewModelImpl; building a different type there would break this
        // line.
        sendPressedObservable = ((CommentInputTextContainerViewModelImpl) textContainerViewModel).sendPressedObservable();

        // endregion

        Observable.merge(state.leftInputCollapsedSubject, leftInputExpandedSubject)
                .takeUntil(untilObservable)
                .subscribe(ignore -> state.showLeftInputMediaRelay.call(true));


        this.showMediaSubject = showMediaSubject;

        // Listens only to delete events of the current attachment view models. switchMap drops
        // those of replaced lists, flatMap merges the rest, and each deletion removes its media.
        attachmentViewModelsObservable()
                .switchMap(arr -> Observable.from(arr)
                        .filter(impl -> (impl instanceof CommentInputAttachmentViewModelImpl))
                        .cast(CommentInputAttachmentViewModelImpl.class)
                        .flatMap(CommentInputAttachmentViewModelImpl::deleteObservable))
                .takeUntil(untilObservable)
                .subscribe(this::removeMedia);

        // On send, reads the current text once (absent text becomes an empty string, and the
        // result is trimmed) and then the current media, so the pair reflects the moment of the
        // press.
        sendPressedObservable
                .switchMap(ignore -> textContainerViewModel()
                        .textViewModel()
                        .textObservable()
                        .take(1)
                        .map(textOpt -> textOpt.map(text -> String.valueOf(text)).orElse("").trim()))
                .switchMap(responseText -> state.attachedMediaRelay
                        .take(1)
                        .map(media -> Tuple.create(responseText, media)))
                .takeUntil(untilObservable)
                .subscribe(responseAndMedia -> {
                    // Emits before clearing, since clearInput empties the media relay and the text
                    // that the response was read from.
                    sendResponseRelay.call(responseAndMedia);
                    clearInput();
                });
    }

    // region Routing

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        // Built anew on each call: a preview tap on any current attachment becomes a gallery route
        // that opens at that media and lists all attached media.
        Observable<Tuple2<Uri, Bundle>> imagePreviewObservable = attachmentViewModelsObservable()
                .switchMap(arr -> Observable.from(arr)
                        .filter(impl -> impl instanceof CommentInputAttachmentViewModelImpl)
                        .cast(CommentInputAttachmentViewModelImpl.class)
                        .flatMap(CommentInputAttachmentViewModelImpl::previewObservable))
                .switchMap(commentMedia -> state.attachedMediaRelay
                        .take(1)
                        .map(media -> Tuple.create(Routing.GALLERY,
                                new Gallery.Builder()
                                        .startWith(commentMedia)
                                        .commentMedia(media)
                                        .build())));

        // Keeps the base class routes and adds the gallery preview routes.
        return Observable.merge(
                super.routingRequestedObservable(),
                imagePreviewObservable
        );
    }

    // endregion

    // region RightMediaViewModels

    public Observable<Unit> showMediaObservable() {
        return showMediaSubject;
    }

    // endregion

    public Observable<Tuple2<String, List<CommentMedia>>> sendResponseObservable() {
        return sendResponseRelay;
    }

    /**
     * Reaches the attachment list through the text container, because the constructor's local
     * observable is not kept in a field.
     */
    private Observable<List<CommentInputAttachmentViewModel>> attachmentViewModelsObservable() {
        return textContainerViewModel()
                .textViewModel()
                .attachmentsViewModel()
                .attachmentViewModelsObservable();
    }

    // region Mutating

    public void clearInput() {
        // Locks first so that clearing the text or focus does not trigger the left media
        // dismissal; unlocking at the end leaves left media visibility as it was before the clear.
        state.showLeftInputMediaLockedRelay.call(true);

        state.attachedMediaRelay.call(Collections.emptyList());
        textContainerViewModel.clearInput();
        // Sends false to the focus relay, the opposite of beginEditing.
        state.requestFocusRelay.call(false);

        state.showLeftInputMediaLockedRelay.call(false);
    }

    public void attachMedia(CommentMedia media) {
        // Works on a copy, so the relay emits a new list instead of changing the one subscribers
        // already hold.
        List<CommentMedia> newMedia = new LinkedList<>(state.attachedMediaRelay.getValue());
        // Duplicates are found with CommentMedia equality. Attaching a.jpg twice keeps a.jpg plus
        // a copy whose name is a random UUID followed by "_a.jpg", so each entry stays distinct
        // for removal and for the attachment view models' equals.
        if (newMedia.contains(media)) {
            // If this media was already in the input, then copy it to allow duplicates.
            newMedia.add(CommentMedia.create(media.uri(), UUID.randomUUID().toString() + "_" + media.fileName(), media.fileSize(), media.mimeType()));
        } else {
            newMedia.add(media);
        }
        state.attachedMediaRelay.call(newMedia);

        // Adding media also requests focus on the text field.
        beginEditing();
    }

    public void removeMedia(CommentMedia media) {
        // Removes only the first equal element; if none matches, the same content is still
        // re-emitted, which rebuilds the attachment view models.
        List<CommentMedia> newMedia = new LinkedList<>(state.attachedMediaRelay.getValue());
        newMedia.remove(media);
        state.attachedMediaRelay.call(newMedia);
    }

    public void beginEditing() {
        // Pushes true into the focus relay that the text view model receives.
        state.requestFocusRelay.call(true);
    }

    // endregion

    // region Observables

    @Override
    public CommentInputContainerViewModel leftInputContainerViewModel() { return leftInputContainerViewModel; }

    @Override
    public CommentInputContainerViewModel rightInputContainerViewModel() {
        return rightInputContainerViewModel;
    }

    @Override
    public CommentInputPromptContainerViewModel promptContainerViewModel() {
        return promptContainerViewModel;
    }

    @Override
    public CommentInputTextContainerViewModel textContainerViewModel() {
        return textContainerViewModel;
    }

    @Override
    public Observable<Boolean> visibleObservable() {
        return visibleObservable;
    }

    //endregion
}
