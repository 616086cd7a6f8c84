/*
 * Shows one story media item: a Glide-loaded image inside two nested ratio layouts, a video badge,
 * and enabled and click handling. All of it is driven by the view model passed to setViewModel.
 * The model goes into a BehaviorRelay, so it can be set before or after the view is attached. Each
 * stream built in onAttachedToWindow switches to the newest model's observables and is bound to
 * the view with RxLifecycleAndroid, so it ends on detach. The child fields are bound in
 * onFinishInflate, which must run before attach uses them.
 */
package com.renlabex.families.android.view.story;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatFrameLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.RatioLayout;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.renlabex.families.android.viewmodel.story.StoryShowMediaViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.functions.Func1;

public final class StoryShowMediaView extends AppCompatFrameLayout {
	/**
	 * Keeps only the latest view model and replays it to every new subscriber, so a model set
	 * before attach still reaches the streams made on attach.
	 */
	private final BehaviorRelay<StoryShowMediaViewModel> viewModelRelay = BehaviorRelay.create();

	@BindView(R.id.container_ratio_layout)
	RatioLayout containerRatioLayout;

	@BindView(R.id.content_ratio_layout)
	RatioLayout contentRatioLayout;

	@BindView(R.id.image)
	ImageView image;

	@BindView(R.id.video_icon)
	View videoIcon;

	public StoryShowMediaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StoryShowMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Clips drawing to the view's outline, which by default follows its background shape, so
		// the image cannot paint past that shape.
		setClipToOutline(true);
	}

	public void setViewModel(StoryShowMediaViewModel viewModel) {
		viewModelRelay.call(viewModel);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The binding must happen here, before onAttachedToWindow reads any of the bound fields.
		ButterKnife.bind(this);

		contentRatioLayout.setVariableHeight(false);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// In each emitted pair, first is the content ratio and second is the container ratio, as
		// the setRatio calls below show; switchMap drops the old model's ratios when a new model
		// arrives.
		viewModelRelay
				.switchMap(StoryShowMediaViewModel::contentContainerAspectRatiosObservable)
				.compose(RxLifecycleAndroid.bindView(this))
				.subscribe(contentContainerAspectRatios -> {
					// Reset the layouts so the new ratios take effect
					containerRatioLayout.layout(0, 0, 0, 0);
					contentRatioLayout.layout(0, 0, 0, 0);
					image.layout(0, 0, 0, 0);

					// The ratios are set only after the zero-size layout pass above, and
					// requestLayout then measures the image again against them.
					containerRatioLayout.setRatio(contentContainerAspectRatios.second);
					contentRatioLayout.setRatio(contentContainerAspectRatios.first);
					image.requestLayout();
				});

		// Only the first placeholder is taken, so later placeholder emissions never trigger a
		// reload, while every new image URI does; combineLatest waits until both have emitted
		// once.
		viewModelRelay
				.switchMap(viewModel ->
						Observable.combineLatest(
								viewModel.placeholderObservable().take(1),
								viewModel.imageUriObservable(),
								Tuple::create
						)
				)
				.compose(RxLifecycleAndroid.bindView(this))
				.subscribe(tuple -> Glide.with(this)
						.load(tuple.second.orElse(null))
						.placeholder(
								tuple.first
										.map((Func1<Bitmap, Drawable>) BitmapDrawable::new)
										.orElseGet(() -> ContextCompat.getDrawable(getContext(), R.color.media_placeholder))
						)
						.transition(DrawableTransitionOptions.withCrossFade())
						.transform(new CenterCrop())
						.into(image)
				);

		// A false value hides the badge; RxView.visibility uses GONE for false by default.
		viewModelRelay
				.switchMap(StoryShowMediaViewModel::isVideoObservable)
				.compose(RxLifecycleAndroid.bindView(this))
				.subscribe(RxView.visibility(videoIcon));

		viewModelRelay
				.switchMap(EnabledViewModel::enabledObservable)
				.compose(RxLifecycleAndroid.bindView(this))
				.subscribe(RxView.enabled(this));

		// Each click reads the current model once and calls tapped on it; if no model is set yet,
		// take(1) waits for one.
		RxView.clicks(this)
				.switchMap(__ -> viewModelRelay.take(1))
				.compose(RxLifecycleAndroid.bindView(this))
				.subscribe(StoryShowMediaViewModel::tapped);
	}
}
