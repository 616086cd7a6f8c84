/*
 * Shows the recipient area of a compose screen and keeps it in step with the
 * ChannelComposeRecipientsViewModel that was last set. That area holds a tag field of chosen
 * recipients, a label, a hint and two buttons. setViewModel pushes the model into a
 * BehaviorSubject. onAttachedToWindow, which runs after onFinishInflate has bound the child views,
 * subscribes each widget property through switchMap so only the latest model's streams drive the
 * widgets. Every subscription ends when the view detaches. Because the subject replays the current
 * model, the bindings resume on reattach without another setViewModel call.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.data.entity.ChannelComposeRecipient;
import com.renlabex.families.android.view.text.TagsEditText;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeRecipientsViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.subjects.BehaviorSubject;

public final class ChannelComposeRecipientsView extends LinearLayout {
    @BindView(R.id.tags_edit_text) TagsEditText tagsEditText;
    @BindView(R.id.select_recipients) View selectRecipients;
    @BindView(R.id.recipients_button) View recipients;
    @BindView(R.id.recipients_label) TextView recipientsLabel;

    /**
     * Holds the current view model and replays it to each new subscriber. It stays empty until
     * setViewModel is first called, so nothing is rendered before then.
     */
    private final BehaviorSubject<ChannelComposeRecipientsViewModel> viewModelSubject = BehaviorSubject.create();

    public ChannelComposeRecipientsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelComposeRecipientsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setViewModel(ChannelComposeRecipientsViewModel viewModel) {
        // Compares by reference, so passing the same instance again emits nothing and the
        // switchMap chains keep their inner subscriptions instead of restarting them.
        if (!viewModelSubject.hasValue() || viewModelSubject.getValue() != viewModel)
            viewModelSubject.onNext(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Fills the @BindView fields. They stay null until this runs, so any code that reads them
        // must run after inflation finishes.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // When a newer view model arrives, switchMap drops the old model's stream, so a stale
        // model can no longer write to the widgets.
        viewModelSubject.switchMap(ChannelComposeRecipientsViewModel::tagsObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(tags -> {
                // Each emission is a full recipient list, so existing tags are cleared and rebuilt
                // rather than merged. An empty list leaves the field with no tags.
                tagsEditText.removeAllTags();

                for (ChannelComposeRecipient tag : tags)
                    tagsEditText.addTag(TagsEditText.Tag.create(tag.getUserDescriptor().id(), tag.getDisplayName()));
            });

        viewModelSubject.switchMap(viewModel -> viewModel.labelObservable(getContext()))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxTextView.text(tagsEditText));

        viewModelSubject.switchMap(viewModel -> viewModel.hintObservable(getContext()))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxTextView.hint(tagsEditText));

        viewModelSubject.switchMap(ChannelComposeRecipientsViewModel::recipientsLabelObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxTextView.text(recipientsLabel));

        viewModelSubject.switchMap(ChannelComposeRecipientsViewModel::enabledObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.enabled(selectRecipients));

        // Visibility is applied to this whole view, so the model can hide the entire recipients
        // area, not just one child.
        viewModelSubject.switchMap(ChannelComposeRecipientsViewModel::visibleObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.visibility(this));

        viewModelSubject.switchMap(ChannelComposeRecipientsViewModel::showRecipientsButtonObservable)
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(RxView.visibility(recipients));

        RxView.clicks(selectRecipients)
            .switchMap(v -> viewModelSubject.take(1))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(ChannelComposeRecipientsViewModel::selectRecipients);

        RxView.clicks(recipients)
            .switchMap(v -> viewModelSubject.take(1))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(ChannelComposeRecipientsViewModel::showRecipients);
    }
}
