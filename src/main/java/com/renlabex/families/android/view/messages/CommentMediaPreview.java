/*
 * Shows a compact preview of a list-media view model: the first child item appears as a
 * center-cropped image, a video icon shows when that item is a video, a count badge shows when the
 * count is above one, and clicks go to the first child. setViewModel feeds a replaying subject,
 * and onAttachedToWindow builds every display stream from it, each released by the view lifecycle
 * binding. The first child is also cached in a field so onMeasure can pick one of three fixed box
 * sizes from its ratio.
 */
package com.renlabex.families.android.view.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class CommentMediaPreview extends AppCompatFrameLayout {

  @BindView(R.id.image) ImageView imageView;
  @BindView(R.id.video) View videoIcon;
  @BindView(R.id.media_overflow) View mediaOverflowContainer;
  @BindView(R.id.media_count) TextView mediaCountView;

  /**
   * Pixel lengths for the fixed box: large and small pair up for wide or tall media, and normal is
   * used on both axes otherwise.
   */
  @BindDimen(R.dimen.comment_media_large_axis) int mediaLargeAxisLength;
  @BindDimen(R.dimen.comment_media_normal_axis) int mediaNormalAxisLength;
  @BindDimen(R.dimen.comment_media_small_axis) int mediaSmallAxisLength;

  private final BehaviorSubject<ListMediaViewModel> viewModelSubject = BehaviorSubject.create();
  /**
   * Reference comparison filters repeated setViewModel calls with the same instance, so setting it
   * again does not restart the child streams.
   */
  private final Observable<ListMediaViewModel> viewModelObservable =
      viewModelSubject.distinctUntilChanged((old, latest) -> old == latest);

  /**
   * Written by the first-child subscription and read in onMeasure; null until a view model with at
   * least one child emits, and reset to null when the children become empty.
   */
  private ListMediaViewModel.ChildViewModel firstChildViewModel;

  public CommentMediaPreview(Context context) {
    this(context, null);
  }

  public CommentMediaPreview(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommentMediaPreview(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setForeground(AppCompatResources.getDrawable(context, R.drawable.selectable_light));
    // Contents are inflated and bound in the constructor, so the bound views exist before any view
    // model is set.
    LayoutInflater.from(context).inflate(R.layout.comment_media_preview_contents, this, true);
    ButterKnife.bind(this);
  }

  void setViewModel(ListMediaViewModel viewModel) {
    if (viewModelSubject.hasValue() && viewModelSubject.getValue() != viewModel) {
      // different view model is provided; reset the layout
      layout(0, 0, 0, 0);
    }
    viewModelSubject.onNext(viewModel);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Several subscribers below share this stream; ReplayingShare keeps one upstream subscription
    // and gives the last value to later subscribers, such as the click handler's take(1).
    Observable<ListMediaViewModel.ChildViewModel> firstChildVMObservable =
        viewModelObservable.switchMap(ListMediaViewModel::childMediaViewModelsObservable)
            .map(childViewModels -> {
              // A list with no elements maps to null, which the streams below treat as no media.
              if (CollectionUtils.size(childViewModels) > 0) return childViewModels.get(0);
              return null;
            })
            .compose(ReplayingShare.instance());

    // Keep the first child for measuring
    firstChildVMObservable.compose(RxLifecycleAndroid.bindView(this)).subscribe(firstChildViewModel -> {
      CommentMediaPreview.this.firstChildViewModel = firstChildViewModel;

      // Reset the image view's size and position before measuring again
      imageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
      imageView.layout(0, 0, 0, 0);

      // The new layout pass lets onMeasure pick the box for the new first child's ratio.
      requestLayout();
    });
    // Visible only when there is a first child
    firstChildVMObservable.map(RxUtils.nonNull()).compose(RxLifecycleAndroid.bindView(this)).subscribe(
        RxView.visibility(this));

    // Set image url
    Observable<Tuple2<String, Bitmap>> imageUrlAndThumbnail =
        firstChildVMObservable.map(firstChildVM -> {
          // Pairs the feature URL with the feature bitmap, which is used as the placeholder below;
          // no child maps to null.
          return firstChildVM == null ? null : Tuple.create(firstChildVM.featureUrl(), firstChildVM.featureGif());
        });
    imageUrlAndThumbnail.compose(RxLifecycleAndroid.bindView(this)).subscribe(it -> {
      if (it == null) {
        // Clearing cancels any pending Glide load into the view, so an earlier request cannot fill
        // it after the media is gone.
        Glide.with(imageView).clear(imageView);
        imageView.setImageDrawable(null);
      } else {
        RequestBuilder<Drawable> request = Glide.with(getContext())
            .load(it.first)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
        // Shows the view model's bitmap while loading when there is one, and a flat background
        // color otherwise.
        if (it.second != null) {
          request = request.placeholder(new BitmapDrawable(getContext().getResources(), it.second));
        } else {
          request = request.placeholder(R.color.list_media_view_background_color);
        }
        request.into(imageView);
      }
    });

    // Set video visibility
    Observable<Boolean> isVideo = firstChildVMObservable.map(firstChildViewModel -> {
      // A missing child counts as not a video, so the icon hides; distinctUntilChanged below skips
      // repeated equal values.
      return firstChildViewModel != null && firstChildViewModel.isVideo();
    });
    isVideo.distinctUntilChanged().compose(RxLifecycleAndroid.bindView(this)).subscribe(RxView.visibility(videoIcon));

    // Click
    RxView.clicks(this)
        .switchMap(aVoid -> firstChildVMObservable.take(1))
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(ListMediaViewModel.ChildViewModel::click);

    // Single image style media count
    viewModelObservable.switchMap(ListMediaViewModel::mediaCountObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .doOnNext(it -> mediaOverflowContainer.setVisibility(it > 1 ? VISIBLE : GONE))
        .map(String::valueOf)
        .subscribe(RxTextView.text(mediaCountView));
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Defaults to a square box when no first child is known.
    float ratio = 1F;

    if (firstChildViewModel != null) {
      ratio = (float) firstChildViewModel.ratio();
    }

    int exactWidthMeasureSpec;
    int exactHeightMeasureSpec;

    // A ratio of 1.25 or more gives a large-by-small box, 0.8 or less a small-by-large box, and
    // anything between a normal square; e.g. 1.5 takes the first branch, 1.0 the last and 0.6 the
    // second.
    if (ratio >= 1.25F) {
      exactWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mediaLargeAxisLength, MeasureSpec.EXACTLY);
      exactHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mediaSmallAxisLength, MeasureSpec.EXACTLY);
    } else if (ratio <= 0.8F) {
      exactWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mediaSmallAxisLength, MeasureSpec.EXACTLY);
      exactHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mediaLargeAxisLength, MeasureSpec.EXACTLY);
    } else {
      exactWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mediaNormalAxisLength, MeasureSpec.EXACTLY);
      exactHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mediaNormalAxisLength, MeasureSpec.EXACTLY);
    }

    // The parent's specs are ignored, so the preview is always measured at exactly one of the
    // three sizes.
    super.onMeasure(exactWidthMeasureSpec, exactHeightMeasureSpec);
  }
}
