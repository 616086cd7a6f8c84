/*
 * Renders one activity row from a cell view model. setViewModel pushes the model into a
 * BehaviorRelay, and onFinishInflate binds the child views. Each attach to a window subscribes the
 * title, subtitle, date, avatar, enabled state, tap handling and information badge to the latest
 * model through switchMap. RxLifecycle ends these subscriptions when the view detaches. On
 * reattach the relay replays the current model, so the row is drawn again.
 */
package com.renlabex.families.android.view.activitystream;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.AvatarInformationView;
import com.renlabex.families.android.viewmodel.activitystream.ActivityStreamCellViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public final class ActivityView extends LinearLayout {

    /**
     * Holds the current model. Each switchMap on it drops the streams of a model that is replaced
     * when the row is recycled.
     */
    private final BehaviorRelay<ActivityStreamCellViewModel> viewModelRelay;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.avatar_information_view)
    AvatarInformationView informationView;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    @BindView(R.id.date)
    TextView date;

    public ActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelRelay = BehaviorRelay.create();
    }

    void setViewModel(ActivityStreamCellViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding here fills the child fields before onAttachedToWindow subscribes to the streams
        // that use them.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        bindToViewModel();
    }

    private void bindToViewModel() {
        // An empty Optional becomes null text. Null or empty text hides the TextView so that it
        // takes no space.
        viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(titleOpt -> {
                    CharSequence titleText = titleOpt.orElse(null);

                    title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
                    title.setText(titleText);
                });

        viewModelRelay.switchMap(viewModel -> viewModel.descriptionObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(subtitleOpt -> {
                    CharSequence subtitleText = subtitleOpt.orElse(null);

                    subtitle.setVisibility(TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);
                    subtitle.setText(subtitleText);
                });

        viewModelRelay.switchMap(ActivityStreamCellViewModel::dateObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(dateOpt -> {
                    CharSequence dateText = dateOpt.orElse(null);

                    date.setVisibility(TextUtils.isEmpty(dateText) ? View.GONE : View.VISIBLE);
                    date.setText(dateText);
                });

        // With no URI, Glide loads Uri.EMPTY and the circle placeholder stays. The image is
        // center-cropped and then clipped to a circle.
        viewModelRelay.switchMap(ActivityStreamCellViewModel::avatarImageUriObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(avatarImageUriOpt -> {
                    Glide
                            .with(getContext())
                            .load(avatarImageUriOpt.orElse(Uri.EMPTY))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(new CenterCrop(), new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.circle_media_placeholder)
                            .into(icon);
                });

        // The row's enabled state follows the model's enabled stream.
        viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Each click reads the current model once through take(1), so tapped runs once per click
        // and does not run again when the model changes.
        RxView.clicks(this)
                .switchMap(e -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ActivityStreamCellViewModel::tapped);

        // combineLatest waits until both resource-id streams have emitted. An empty Optional on
        // either side is passed on as -1.
        viewModelRelay.switchMap(viewModel -> Observable.combineLatest(
                viewModel.avatarInfoImageResIdObservable(), viewModel.avatarInfoBackgroundResIdObservable(),
                Tuple::create
        ))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(resIds -> {
                    informationView.setIconAndColor(
                            resIds.first.orElse(-1),
                            resIds.second.orElse(-1)
                    );
                });
    }
}
