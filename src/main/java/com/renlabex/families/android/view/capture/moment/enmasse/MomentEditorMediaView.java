/*
 * One media tile in the moment editor list. It shows a thumbnail at the model's aspect ratio with
 * a video badge and edit and delete buttons, and it forwards taps on those buttons to the model.
 * Child views and the corner radius are bound in onFinishInflate. onAttachedToWindow then opens
 * seven subscriptions fed from a relay holding the latest model. switchMap moves them to a new
 * model when the holder is rebound, and all of them end on detach.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.RatioLayout;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorMediaViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

public final class MomentEditorMediaView extends AppCompatFrameLayout {

    /**
     * Latest model, replayed on attach, so a model set by the holder before attachment still
     * reaches the subscriptions.
     */
    private final BehaviorRelay<MomentEditorMediaViewModel> viewModelRelay = BehaviorRelay.create();

    @BindView(R.id.ratio_layout) RatioLayout ratioLayout;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.video_icon) View videoIcon;
    @BindView(R.id.edit) View edit;
    @BindView(R.id.delete) View delete;

    /**
     * Corner radius in whole pixels, read from the dimension resource when the view is bound.
     */
    @BindDimen(R.dimen.capture_en_masse_media_radius) int mediaRadius;

    public MomentEditorMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentEditorMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(MomentEditorMediaViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelRelay.switchMap(MomentEditorMediaViewModel::aspectRatioObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(aspectRatio -> {
                    // The bounds of both views are reset to zero before the new ratio is set.
                    // image.requestLayout then asks for a new layout pass, which also marks the
                    // parents, so the ratio layout is measured again with the new ratio.
                    ratioLayout.layout(0, 0, 0, 0);
                    image.layout(0, 0, 0, 0);
                    ratioLayout.setRatio(aspectRatio);
                    image.requestLayout();
                });

        viewModelRelay.switchMap(MomentEditorMediaViewModel::uriObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(uri -> {
                    // Glide is tied to this view. CenterCrop runs before RoundedCorners, so the
                    // corners are rounded on the cropped image. The placeholder shows until the
                    // load finishes.
                    Glide.with(MomentEditorMediaView.this)
                            .load(uri)
                            .placeholder(R.drawable.en_masse_placeholder)
                            .transform(new CenterCrop(), new RoundedCorners(mediaRadius))
                            .into(image);
                });

        // RxView.visibility shows the badge for true and sets it to GONE for false, so it takes no
        // space when hidden.
        viewModelRelay.switchMap(MomentEditorMediaViewModel::isVideoObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(videoIcon));

        // Same true-to-VISIBLE, false-to-GONE mapping for the edit button.
        viewModelRelay.switchMap(MomentEditorMediaViewModel::canEditObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(edit));

        viewModelRelay.switchMap(MomentEditorMediaViewModel::canDeleteObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(delete));

        // Each tap on edit reads the current model once. If no model is set yet, the tap waits for
        // the first one.
        RxView.clicks(edit)
                .switchMap(aVoid -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(MomentEditorMediaViewModel::edit);

        // Same pattern for delete: the tap is passed to the model present at the time of the tap,
        // or to the first one set after it.
        RxView.clicks(delete)
                .switchMap(aVoid -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(MomentEditorMediaViewModel::delete);
    }
}
