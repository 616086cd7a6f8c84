/*
 * Shows up to five child avatars, an empty-state view and a label, and starts child selection on
 * tap. onAttachedToWindow opens four subscriptions, one each for avatar URIs, label text, enabled
 * state and clicks. The first three read their model from a relay that keeps the latest one, and
 * the click stream reads the current model on each tap. switchMap makes a newly set model replace
 * the previous model's streams. Each subscription ends when the view detaches.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.internal.ForegroundLinearLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.capture.share2.ChildSelectorViewModel;
import com.renlabex.families.android.viewmodel.common.EnabledViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.List;

public class ChildSelectorView extends ForegroundLinearLayout {

    /**
     * Latest model, replayed to subscribers made on attach, so setViewModel may be called before
     * the view is attached.
     */
    private final BehaviorRelay<ChildSelectorViewModel> viewModelRelay = BehaviorRelay.create();

    @BindView(R.id.label) TextView label;
    @BindView(R.id.empty_children) View emptyChildren;
    /**
     * Index order follows the id order, so index 0 is image_1. With five slots, URIs past the
     * fifth get no image.
     */
    @BindViews({R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5}) List<ImageView> avatarImageViews;

    public ChildSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewModel(ChildSelectorViewModel viewModel) {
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

        // distinctUntilChanged skips the reload and recolor when the model emits a list equal to
        // the previous one.
        viewModelRelay.switchMap(ChildSelectorViewModel::avatarImageUrisObservable)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(imageUris -> {
                    // Glide is tied to this view, so its requests follow the view's lifecycle.
                    RequestManager requestManager = Glide.with(ChildSelectorView.this);
                    // Walks from the last slot down. A slot with no URI at its index is cleared
                    // and hidden. Example with 2 URIs: slots 4, 3 and 2 are cleared and hidden,
                    // slot 1 loads URI 1 and slot 0 loads URI 0.
                    for (int i = avatarImageViews.size() - 1; i >= 0; i--) {
                        ImageView imageView = avatarImageViews.get(i);
                        if (i > imageUris.size() - 1) {
                            // Clearing the request stops a load still pending from an earlier list
                            // from filling a slot that is now hidden.
                            requestManager.clear(imageView);
                            imageView.setVisibility(View.GONE);
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            requestManager.load(imageUris.get(i))
                                    .placeholder(R.color.media_placeholder)
                                    .centerCrop()
                                    .into(imageView);
                        }
                    }

                    // The empty-state view shows only when there are no URIs.
                    emptyChildren.setVisibility(imageUris.isEmpty() ? View.VISIBLE : View.GONE);

                    // The normal light color is used for 1 to 4 URIs and the accent color
                    // otherwise. For example, a size of 3 gives the light color, and sizes of 0 or
                    // 5 give the accent.
                    int textColor = !imageUris.isEmpty() && imageUris.size() < 5 ? R.color.normal_text_color_light : R.color.app_accent;
                    label.setTextColor(ContextCompat.getColor(getContext(), textColor));
                });

        viewModelRelay.switchMap(viewModel -> viewModel.labelObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(optional -> {
                    // An empty optional hides the label instead of showing blank text.
                    if (optional.isPresent()) {
                        label.setText(optional.get());
                        label.setVisibility(View.VISIBLE);
                    } else {
                        label.setVisibility(View.GONE);
                    }
                });

        // Each emitted boolean is passed to setEnabled on this view.
        viewModelRelay.switchMap(EnabledViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(this));

        // Each tap reads the model once with take(1). If no model is set yet, the tap waits until
        // the first one arrives. A newer tap replaces a waiting one.
        RxView.clicks(this)
                .switchMap(aVoid -> viewModelRelay.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ChildSelectorViewModel::selectChildren);
    }
}
