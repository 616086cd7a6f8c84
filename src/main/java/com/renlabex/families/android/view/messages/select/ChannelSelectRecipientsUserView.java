/*
 * A checkable row for one user in the recipient picker that renders a cell view model and writes
 * the user's checked choice back to it. setViewModel only pushes into a behavior subject.
 * onAttachedToWindow opens one stream per property (image, title, subtitle, checked, enabled) over
 * the deduplicated models. Each switches to the newest model's observable and is bound to the
 * view's attachment, so it ends on detach. Views are bound in onFinishInflate, which runs before
 * attachment, so those streams can write to them. A model set while detached is replayed on the
 * next attach.
 */
package com.renlabex.families.android.view.messages.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.viewmodel.messages.select.ChannelSelectRecipientsUserCellViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelSelectRecipientsUserView extends LinearLayout {

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;
    @BindView(R.id.checkbox) CheckBox checkBox;

    /**
     * Keeps the latest view model, so streams opened at attach time receive one set earlier.
     */
    @NonNull private final BehaviorSubject<ChannelSelectRecipientsUserCellViewModel> viewModelSubject;
    /**
     * distinctUntilChanged drops a model equal to the previous one, so rebinding the same cell
     * does not restart the per-model streams.
     */
    @NonNull private final Observable<ChannelSelectRecipientsUserCellViewModel> viewModelObservable;

    public ChannelSelectRecipientsUserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The subject is created here so that setViewModel works before the view is inflated or
     * attached.
     */
    public ChannelSelectRecipientsUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelSubject = BehaviorSubject.create();
        viewModelObservable = viewModelSubject.distinctUntilChanged();
    }

    /**
     * Only emits. Nothing is drawn until the view is attached and the subject holds a value.
     */
    void setViewModel(ChannelSelectRecipientsUserCellViewModel viewModel) {
        viewModelSubject.onNext(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding once the layout's children exist fills the four view fields before
        // onAttachedToWindow reads them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Every attach opens a new set of subscriptions, and bindView ends them at detach, so
        // attach and detach cycles do not pile up subscribers. A null subtitle hides the subtitle
        // view. A tap on the row sets the model to the opposite of the box's current state, and
        // the box then follows through the checked stream. Enabling is applied to both the row and
        // the checkbox, so a disabled row ignores taps on either.
        super.onAttachedToWindow();

        // image

        viewModelObservable
                .switchMap(ChannelSelectRecipientsUserCellViewModel::imageUrlObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(imageUrl -> {
                    // Glide shows the placeholder colour until the image arrives, and the
                    // switchMap above drops URLs from a model that has been replaced.
                    Glide.with(getContext())
                            .load(imageUrl)
                            .dontAnimate()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.color.media_placeholder)
                            .into(icon);
                });

        // title

        viewModelObservable
                .switchMap(ChannelSelectRecipientsUserCellViewModel::titleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(title));

        // subtitle

        viewModelObservable
                .switchMap((viewModel) -> viewModel.subtitleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext((sequence) -> subtitle.setVisibility(sequence != null ? VISIBLE : GONE))
                .subscribe(RxTextView.text(subtitle));

        // checkbox

        // 1. update checkbox from view model
        viewModelObservable
                .switchMap(ChannelSelectRecipientsUserCellViewModel::checkedObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxCompoundButton.checked(checkBox));

        // 2. update view model from checkbox or view tap
        // (the initial checkbox state emitted on subscription is skipped)
        Observable
            .merge(
                    RxCompoundButton.checkedChanges(checkBox).skip(1),
                    RxView.clicks(this).map(ignored -> !checkBox.isChecked())
            )
            .switchMap(checked -> viewModelObservable.take(1).map(viewModel -> Tuple.create(viewModel, checked)))
            .compose(RxLifecycleAndroid.bindView(this))
            .subscribe(tuple -> tuple.first.setChecked(tuple.second));

        // 3. enabling

        viewModelObservable
                .switchMap(ChannelSelectRecipientsUserCellViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .doOnNext(RxView.enabled(this))
                .subscribe(RxView.enabled(checkBox));
    }
}
