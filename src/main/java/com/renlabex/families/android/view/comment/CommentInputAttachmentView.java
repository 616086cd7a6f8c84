/*
 * Shows one pending comment attachment: a thumbnail scaled to the attachment's aspect ratio, a
 * preview-type icon and a remove control. setViewModel pushes a view model into a BehaviorRelay,
 * which replays the latest one to the subscriptions made on attach; each of those ends on detach.
 * Taps on the thumbnail or on remove go to whichever view model is current. When the image or
 * ratio changes, the thumbnail is shrunk, the ratio stored, Glide reloads the image and a new
 * layout gives the thumbnail its width.
 */
package com.renlabex.families.android.view.comment;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatFrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.DimenUtils;
import com.renlabex.families.android.viewmodel.comment.CommentInputAttachmentViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Observable;

public final class CommentInputAttachmentView extends AppCompatFrameLayout {
    private final BehaviorRelay<CommentInputAttachmentViewModel> viewModelRelay =
            BehaviorRelay.create();
    /**
     * Because the relay replays, attach-time subscriptions and click handlers read the latest view
     * model even if it arrived before they subscribed.
     */
    private final Observable<CommentInputAttachmentViewModel> viewModelObservable = viewModelRelay;

    @BindView(R.id.image) AppCompatImageView image;
    @BindView(R.id.remove) View remove;
    @BindView(R.id.preview_type) AppCompatImageView previewType;

    /**
     * Width-to-height ratio of the thumbnail; it stays 0 until the first value arrives, which
     * keeps the thumbnail zero wide.
     */
    private float imageAspectRatio;

    public CommentInputAttachmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputAttachmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void setViewModel(CommentInputAttachmentViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before onAttachedToWindow, which uses image, remove and previewType.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On each new view model the thumbnail is first reset to no image and ratio 1, so a reused
        // view does not keep the previous attachment while the new URI and ratio load;
        // combineLatest then waits until both have emitted.
        viewModelObservable
                .doOnNext(next -> setImageUriAndRatio(null, 1))
                .switchMap(viewModel -> Observable.combineLatest(
                        viewModel.imageUriObservable(),
                        viewModel.aspectRatioObservable(),
                        Tuple::create))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(pair -> setImageUriAndRatio(pair.first.orElse(null), pair.second));

        viewModelObservable
                .switchMap(CommentInputAttachmentViewModel::enabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(image));
                // The remove view should always be active.

        viewModelObservable
                .map(CommentInputAttachmentViewModel::previewTypeDrawableRes)
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(value -> {
                    // Drawable res 0 means no preview type icon.
                    if (value == 0) previewType.setImageDrawable(null);
                    else previewType.setImageResource(value);
                });

        // Each tap takes the view model current at that moment; if none has been set yet, the tap
        // waits for the first one.
        RxView.clicks(image)
                .switchMap(__ -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CommentInputAttachmentViewModel::preview);

        RxView.clicks(remove)
                .switchMap(__ -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(CommentInputAttachmentViewModel::remove);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Sets the thumbnail width from the available height before the normal frame-layout
        // measure: a height of 64 px and a ratio of 1.5 give a width of 96.
        image.getLayoutParams().width = (int) (height * imageAspectRatio);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setImageUriAndRatio(Uri imageUri, double aspectRatio) {
        // Shrinking the thumbnail to zero first keeps the previous image's size from being what
        // Glide reads; the requestLayout below makes onMeasure apply the new ratio.
        image.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        image.layout(0, 0, 0, 0);

        imageAspectRatio = (float) aspectRatio;

        Glide.with(getContext())
                .load(imageUri)
                .transform(new CenterCrop(), new RoundedCornersTransformation((int) DimenUtils.dpToPx(8), 0))
                .placeholder(R.drawable.comment_input_attachment_placeholder)
                .into(image);
        requestLayout();
    }

// -- UI Listeners

    @OnTouch(2131362692) boolean onRemoveTouched(MotionEvent event) {
        // Alpha drops to 0.4 on press and fades back to 1 over 200 ms on release or cancel;
        // canceling a running fade first keeps it from overriding the pressed state. Returning
        // false leaves the event unconsumed, so the view still handles its own clicks and
        // RxView.clicks(remove) fires.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dim the 'remove' view down so it's easily visible when pressed.
                remove.animate().cancel();
                remove.setAlpha(0.4F);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                remove.animate().alpha(1).setDuration(200).start();
                break;
        }
        return false;
    }

}
