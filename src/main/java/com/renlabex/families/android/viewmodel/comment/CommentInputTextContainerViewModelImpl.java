/*
 * Derives the display state of the comment text area from three inputs: the text view model's
 * text, the attachments list and a collapsed flag. The constructor builds most derived streams
 * once. The text placeholder shows when the field is collapsed or its text is empty or absent, and
 * the text shows when it is not collapsed. The attachment flag is shared with ReplayingShare so
 * every subscriber gets the latest value. placeholdersObservable builds styled CharSequences for
 * the given Context on each call. send() only emits into a relay read through
 * sendPressedObservable, while clearInput() writes an empty string back into the text view model.
 */
package com.renlabex.families.android.viewmodel.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.Observable;

final class CommentInputTextContainerViewModelImpl extends BaseViewModelImpl
        implements CommentInputTextContainerViewModel {

    private final Observable<Integer> placeholderStringResObservable;
    private final Observable<Boolean> sendEnabledObservable;
    private final Observable<Boolean> sendVisibleObservable;
    private final Observable<Boolean> placeholderVisibleObservable;
    private final Observable<Boolean> textVisibleObservable;
    private final Observable<Boolean> hasAttachmentsObservable;
    /**
     * A PublishRelay keeps no value, so only subscribers present when send() runs see that press.
     */
    private final PublishRelay<Unit> sendPressedRelay;
    private final Observable<Boolean> collapsedObservable;
    private final CommentInputTextViewModel textViewModel;

    CommentInputTextContainerViewModelImpl(CommentInputTextViewModel textViewModel,
                                           CommentInputAttachmentsViewModel attachmentsViewModel, Observable<Boolean> sendEnabledObservable, Observable<Boolean> sendVisibleObservable,
                                           Observable<Integer> placeholderStringResObservable,
                                           Observable<Boolean> collapsedObservable) {

        this.placeholderStringResObservable = placeholderStringResObservable;
        this.sendEnabledObservable = sendEnabledObservable;
        this.sendVisibleObservable = sendVisibleObservable;
        // Absent text counts as empty through orElse(true). combineLatest waits until both
        // collapsed and text have emitted once, and distinctUntilChanged drops repeats, such as
        // two keystrokes that both leave the text non-empty.
        this.placeholderVisibleObservable = Observable.combineLatest(
                collapsedObservable,
                textViewModel.textObservable()
                        .map(textOptional -> textOptional.map(text -> TextUtils.isEmpty(text)).orElse(true)),
                (collapsed, empty) -> collapsed || empty)
                .distinctUntilChanged();
        this.textVisibleObservable = collapsedObservable.map(RxUtils.invertBoolean())
                .distinctUntilChanged();
        // The list is reduced to its emptiness before distinctUntilChanged, so adding a second
        // attachment emits nothing new. ReplayingShare lets the several combineLatest users share
        // one upstream subscription and receive the last value at once.
        this.hasAttachmentsObservable = attachmentsViewModel.attachmentViewModelsObservable()
                .map(Collection::isEmpty)
                .distinctUntilChanged()
                .map(RxUtils.invertBoolean())
                .compose(ReplayingShare.instance());
        this.sendPressedRelay = PublishRelay.create();
        this.collapsedObservable = collapsedObservable;
        this.textViewModel = textViewModel;
    }

    @Override
    public Observable<List<? extends CharSequence>> placeholdersObservable(Context context) {
        // Built once per call, outside the combiner, so every emission of this stream inserts the
        // same styled prefix.
        CharSequence attachmentsPlaceholderText = attachmentsPlaceholderText(context);

        // Emits a new placeholder list whenever any of the four sources changes, and nothing at
        // all until each has emitted once.
        return Observable.combineLatest(
                placeholderStringResObservable.distinctUntilChanged()
                        .map(placeholderStringRes -> {
                            String[] placeholders = context.getResources()
                                    .getStringArray(placeholderStringRes);
                            return Arrays.asList(placeholders);
                        }),
                textViewModel.textObservable(),
                hasAttachmentsObservable,
                collapsedObservable,
                (placeholders, textOptional, hasAttachments, collapsed) -> {
                    // Example: empty text with attachments while collapsed yields only the
                    // attachments placeholder. Empty text in any other case yields the whole
                    // string array.
                    CharSequence text = textOptional.orElse(null);
                    if (TextUtils.isEmpty(text)) {
                        if (hasAttachments && collapsed) {
                            return Collections.singletonList(attachmentsPlaceholderText);
                        }
                        return placeholders;
                    }

                    // With text present, the typed text itself is returned as the single
                    // placeholder, coloured from index 0 to text.length().
                    SpannableStringBuilder attributedText =
                            new SpannableStringBuilder(text);
                    int color = ContextCompat
                            .getColor(context, R.color.normal_text_color_dark);
                    attributedText.setSpan(
                            new ForegroundColorSpan(color),
                            0,
                            text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The text span is SPAN_EXCLUSIVE_EXCLUSIVE, so inserting at index 0 does not
                    // widen it. The typed text keeps its colour and the inserted prefix keeps the
                    // span it carries.
                    if (hasAttachments) {
                        attributedText.insert(0, attachmentsPlaceholderText);
                        return Collections.singletonList(attributedText);
                    } else {
                        return Collections.singletonList(attributedText);
                    }
                });
    }

    @Override
    public Observable<Boolean> placeholderVisibleObservable() {
        return placeholderVisibleObservable;
    }

    @Override
    public Observable<Boolean> mediaPlaceholderVisibleObservable() {
        // Built fresh on each call rather than cached. It is true only while attachments exist and
        // the input is collapsed.
        return Observable.combineLatest(
                hasAttachmentsObservable,
                collapsedObservable,
                (hasAttachments, collapsed) -> hasAttachments && collapsed)
                .distinctUntilChanged();
    }

    @Override
    public Observable<Boolean> hasAttachmentsObservable() {
        return hasAttachmentsObservable;
    }

    @Override
    public Observable<Boolean> textVisibleObservable() {
        return textVisibleObservable;
    }

    @Override
    public Observable<Boolean> collapsedObservable() {
        return collapsedObservable;
    }

    @Override
    public Observable<Boolean> sendEnabledObservable() {
        return sendEnabledObservable;
    }

    @Override
    public Observable<Boolean> sendVisibleObservable() {
        return sendVisibleObservable;
    }

    /**
     * Not part of the interface, so callers need the concrete type to observe send presses.
     */
    public Observable<Unit> sendPressedObservable() {
        return sendPressedRelay;
    }

    @Override
    public CommentInputTextViewModel textViewModel() {
        return textViewModel;
    }

    @Override
    public void clearInput() {
        // Sets an empty string rather than Optional.empty(), so observers see text that is present
        // but empty. The placeholder logic above treats both as empty.
        textViewModel.setText(Optional.of(""));
    }

    @Override
    public void send() {
        sendPressedRelay.call(Unit.unit());
    }

    /**
     * Builds the attachments placeholder from a string resource, coloured with
     * comment_input_media_collapsed over its whole length.
     */
    private static final CharSequence attachmentsPlaceholderText(Context context) {
        SpannableStringBuilder presentMediaPlaceholder = new SpannableStringBuilder(
                        context.getString(R.string.comment_input_attachments_placeholder));

        int color = ContextCompat
                .getColor(context, R.color.comment_input_media_collapsed);
        presentMediaPlaceholder.setSpan(
                new ForegroundColorSpan(color),
                0,
                presentMediaPlaceholder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return presentMediaPlaceholder;
    }
}
