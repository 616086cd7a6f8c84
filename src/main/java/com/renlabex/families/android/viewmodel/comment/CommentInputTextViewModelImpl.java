/*
 * Holds the comment text in a BehaviorRelay and forwards input events to observers given by its
 * creator. setText pushes into the relay, which starts with Optional.empty() and replays the
 * latest text to each new subscriber; textObservable exposes that same relay. The focus, collapsed
 * and enabled streams and the attachments view model pass through unchanged. Taps and blur events
 * become Unit emissions on two separate observers.
 */
package com.renlabex.families.android.viewmodel.comment;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import rx.Observable;
import rx.Observer;

final class CommentInputTextViewModelImpl extends BaseViewModelImpl
        implements CommentInputTextViewModel {

    private final BehaviorRelay<Optional<? extends CharSequence>> textRelay;
    private final Observer<Unit> tappedObserver;
    private final Observer<Unit> endedEditingObserver;
    private final CommentInputAttachmentsViewModel attachmentsViewModel;
    private final Observable<Boolean> requestFocusObservable;
    private final Observable<Boolean> collapsedObservable;
    private final Observable<Boolean> enabledObservable;
    private final Observable<Optional<? extends CharSequence>> textObservable;

    CommentInputTextViewModelImpl(Observable<Boolean> requestFocusObservable,
                                  Observable<Boolean> collapsedObservable,
                                  Observable<Boolean> enabledObservable,
                                  CommentInputAttachmentsViewModel attachmentsViewModel,
                                  Observer<Unit> tappedObserver,
                                  Observer<Unit> endedEditingObserver) {

        // Starting with Optional.empty() gives combineLatest users, such as the container's
        // placeholder logic, a value at once, and they treat it as empty text.
        this.textRelay = BehaviorRelay.create(Optional.empty());
        this.tappedObserver = tappedObserver;
        this.endedEditingObserver = endedEditingObserver;
        this.attachmentsViewModel = attachmentsViewModel;

        this.requestFocusObservable = requestFocusObservable;
        this.collapsedObservable = collapsedObservable;
        this.enabledObservable = enabledObservable;
        // Typed as a plain Observable, so holders of this field can subscribe but can only change
        // the text through setText.
        this.textObservable = this.textRelay;
    }

    @Override
    public Observable<Optional<? extends CharSequence>> textObservable() {
        return textObservable;
    }

    @Override
    public Observable<Boolean> requestFocusObservable() {
        return requestFocusObservable;
    }

    @Override
    public Observable<Boolean> collapsedObservable() {
        return collapsedObservable;
    }

    @Override
    public Observable<Boolean> enabledObservable() {
        return enabledObservable;
    }

    @Override
    public CommentInputAttachmentsViewModel attachmentsViewModel() {
        return attachmentsViewModel;
    }

    @Override
    public void setText(Optional<? extends CharSequence> text) {
        // Every call emits, even when the text is unchanged.
        textRelay.call(text);
    }

    @Override
    public void inputTapped() {
        tappedObserver.onNext(Unit.unit());
    }

    @Override
    public void inputDidBlur() {
        // Loss of focus goes to the end-of-editing observer, kept apart from the tap observer so
        // each event reaches its own stream.
        endedEditingObserver.onNext(Unit.unit());
    }
}
