/*
 * A view group that tiles up to five images in a mosaic for a media list and shows a corner badge
 * with the total count. A ListMediaViewModel passed to setViewModel goes into a BehaviorSubject.
 * Once attached, the view follows that model's child list and count streams, which drive
 * setChildViewModels and the badge. onMeasure picks a layout by child count and stores one-pixel
 * rounding corrections in each tile's LayoutParams, which onLayout reads back when placing tiles.
 * Each ChildImageView loads its own image with Glide and passes clicks to its child model.
 */
package com.renlabex.families.android.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatFrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel;
import com.renlabex.families.android.viewmodel.media.ListMediaViewModel.ChildViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import io.dradatra.barber.Barber;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ListMediaView extends ForegroundViewGroup {

  /**
   * A count above this number shows the overflow badge instead of more tiles.
   */
  private static final int IMAGE_VIEW_COUNT = 5;

  /**
   * Filled once in the constructor; indices 0 to 4 are the tile slots that onMeasure and onLayout
   * address.
   */
  private final ChildImageView[] imageViews;

  @BindView(R.id.media_overflow) View mediaOverflowContainer;
  @BindView(R.id.media_count) TextView mediaCountView;

  /**
   * Null until the first child list arrives from the view model.
   */
  private List<ChildViewModel> childViewModels;

  /**
   * Pixel gap between adjacent tiles, used both horizontally in onMeasure and vertically in
   * measureTwo.
   */
  private final int gutterSize;

  private boolean goneWhenEmpty;

  /**
   * Keeps the latest model, so the subscriptions made in onAttachedToWindow still receive a model
   * that was set before attachment.
   */
  private final BehaviorSubject<ListMediaViewModel> viewModelSubject = BehaviorSubject.create();

  /**
   * Compares by reference, so setting the same instance again does not restart the child and count
   * streams, while an equal but distinct instance does.
   */
  private final Observable<ListMediaViewModel> viewModelObservable =
      viewModelSubject.distinctUntilChanged((a, b) -> a == b);

  public ListMediaView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ListMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    gutterSize = context.getResources().getDimensionPixelSize(R.dimen.media_inner_gutters);

    // Populate the ViewGroup with ChildImageViews.
    final int viewCount = IMAGE_VIEW_COUNT;
    imageViews = new ChildImageView[viewCount];
    // The tiles are added before the overflow layout is inflated, so the badge is drawn above
    // them.
    for (int i = 0; i < viewCount; i++) {
      ChildImageView imageView = new ChildImageView(context);
      addView(imageView);
      imageViews[i] = imageView;
    }

    // Add overflow container
    LayoutInflater.from(context)
        .inflate(R.layout.list_media_view_overflow, this, true /* attach to root */);

    // The corner drawable sits over the children; setForegroundTintColor later tints this same
    // drawable.
    setForeground(ContextCompat.getDrawable(context, R.drawable.media_corners));

    // Bind views to field and resources.
    ButterKnife.bind(this);
    // Runs after imageViews is filled, because the styling setters loop over the tiles.
    Barber.style(this, attrs, R.styleable.ListMediaView, defStyleAttr);
  }

  public void setViewModel(ListMediaViewModel viewModel) {
    // Only emits; nothing reaches the tiles until onAttachedToWindow has subscribed.
    viewModelSubject.onNext(viewModel);
  }

  public void setGoneWhenEmpty(boolean goneWhenEmpty) {
    this.goneWhenEmpty = goneWhenEmpty;
    // Visibility is applied at once when the flag is turned on; turning it off leaves the current
    // visibility as it is.
    if (goneWhenEmpty) {
      setVisibility(CollectionUtils.size(childViewModels) > 0 ? View.VISIBLE : View.GONE);
    }
  }

  public void setMediaClickable(boolean mediaClickable) {
    // Applied to all five tiles, including hidden ones, so tiles that appear later already carry
    // the setting.
    FunctionalUtils.each(imageViews, imageView -> imageView.setMediaClickable(mediaClickable));
  }

  public void setAnimatedImageLoaded(boolean animatedImageLoaded) {
    // Affects only loads started afterwards, because a tile reads this flag when it builds each
    // Glide request.
    FunctionalUtils.each(imageViews, imageView -> imageView.animateImageLoaded = animatedImageLoaded);
  }

  public void setForegroundTintColor(int color) {
    // mutate gives this view its own drawable state, so the color filter does not change other
    // users of the same drawable resource. SRC_ATOP tints only the drawable's opaque pixels.
    Drawable foreground = getForeground().mutate();
    foreground.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    setForeground(foreground);
  }

  /**
   * These overrides give every child, including the inflated overflow container, the inner
   * LayoutParams. Measure and layout depend on its push fields, and checkLayoutParams rejects any
   * other type so it gets converted.
   */
  @Override
  protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(p);
  }

  @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  /**
   * Tiles show press feedback at once instead of waiting for the scroll check.
   */
  @Override public boolean shouldDelayChildPressedState() {
    return false;
  }

  private void setChildViewModels(List<ChildViewModel> childViewModels) {
    // A new list is applied only when it differs from the current one, or when none is set yet;
    // the visibility update below runs in either case.
    if (this.childViewModels == null || !childViewModels.equals(this.childViewModels)) {
      this.childViewModels = childViewModels;

      for (int i = 0; i < IMAGE_VIEW_COUNT; i++) {
        // Tiles past the end of the list get a null model, which hides them.
        ChildViewModel childViewModel = i < childViewModels.size() ? childViewModels.get(i) : null;

        // Each tile is collapsed to zero size before it gets its new model; requestLayout below
        // then gives it real bounds in the next pass.
        imageViews[i].measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));

        imageViews[i].layout(0, 0, 0, 0);

        imageViews[i].setViewModel(childViewModel);
      }

      requestLayout();
    }

    if (goneWhenEmpty) {
      setVisibility(CollectionUtils.size(childViewModels) > 0 ? View.VISIBLE : View.GONE);
    }
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // switchMap drops the previous model's streams when a new model arrives. bindView ends both
    // subscriptions on detach, and every attach subscribes again.
    viewModelObservable.switchMap(ListMediaViewModel::childMediaViewModelsObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .subscribe(this::setChildViewModels);

    viewModelObservable.switchMap(ListMediaViewModel::mediaCountObservable)
        .compose(RxLifecycleAndroid.bindView(this))
        .doOnNext(mediaCount -> mediaOverflowContainer.setVisibility(mediaCount > IMAGE_VIEW_COUNT ? View.VISIBLE : View.GONE))
        .map(String::valueOf)
        .subscribe(RxTextView.text(mediaCountView));
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Tile widths come from the width spec's size; tile heights use the incoming height spec,
    // except for stacked pairs in measureTwo.
    switch (CollectionUtils.size(childViewModels)) {
      case 0:
        measureOne(imageViews[0], widthMeasureSpec, heightMeasureSpec);
        break;
      case 1:
        measureOne(imageViews[0], widthMeasureSpec, heightMeasureSpec);
        break;
      case 2:
        // Two tiles split the width minus one gutter. For example, width 301 with gutter 4 gives
        // 297, so each tile is 148 wide. The leftover pixel becomes pushRight on the second tile,
        // which moves it right by one.
        int widthSpec = MeasureSpec.getSize(widthMeasureSpec) - gutterSize;
        int imageSpec = MeasureSpec.makeMeasureSpec(widthSpec / 2, MeasureSpec.EXACTLY);
        measureOne(imageViews[0], imageSpec, heightMeasureSpec);
        measureOne(imageViews[1], imageSpec, heightMeasureSpec);

        int extra = widthSpec % 2; // pads width to not use an extra pixel too many.
        setPushRight(imageViews[1], extra);
        break;
      case 3:
        int parentSpec = MeasureSpec.getSize(widthMeasureSpec) - gutterSize;
        // A 60% left tile and a 40% column of two stacked tiles. For example, 297 gives 178 and
        // 118 (118.8 truncated), and the pad of 1 shifts the column so it ends at the full width.
        int spec1 = MeasureSpec.makeMeasureSpec((int) (0.6f * parentSpec), MeasureSpec.EXACTLY);
        int spec2 = MeasureSpec.makeMeasureSpec((int) (0.4f * parentSpec), MeasureSpec.EXACTLY);

        measureOne(imageViews[0], spec1, heightMeasureSpec);
        measureTwo(imageViews[1], imageViews[2], spec2, heightMeasureSpec);

        int pad = parentSpec % 2;
        setPushRight(imageViews[1], pad);
        setPushRight(imageViews[2], pad);
        break;
      case 4:
        // Width minus two gutters is split into a 50% left tile and two 25% columns. For example,
        // 295 gives 147 and 73 and 73, which is 2 pixels short. Because 295 % 4 == 3, each column
        // shifts by one, and the offsets add up since the second column's x is built on the first.
        parentSpec = MeasureSpec.getSize(widthMeasureSpec) - gutterSize * 2;
        spec1 = MeasureSpec.makeMeasureSpec((int) (0.5f * parentSpec), MeasureSpec.EXACTLY);
        spec2 = MeasureSpec.makeMeasureSpec((int) ((1 - 0.5f) * parentSpec * 0.5f), MeasureSpec.EXACTLY);

        measureOne(imageViews[0], spec1, heightMeasureSpec);
        measureTwo(imageViews[1], imageViews[2], spec2, heightMeasureSpec);
        // With exactly four items, the fourth tile fills the second column alone at the height
        // from the incoming spec.
        measureOne(imageViews[3], spec2, heightMeasureSpec);

        setPushRight(imageViews[1], parentSpec % 4 == 3 ? 1 : 0);
        setPushRight(imageViews[2], parentSpec % 4 == 3 ? 1 : 0);
        setPushRight(imageViews[3], parentSpec % 4 > 0 ? 1 : 0);
        break;
      default:
        parentSpec = MeasureSpec.getSize(widthMeasureSpec) - gutterSize * 2;
        spec1 = MeasureSpec.makeMeasureSpec((int) (0.5f * parentSpec), MeasureSpec.EXACTLY);
        spec2 = MeasureSpec.makeMeasureSpec((int) ((1 - 0.5f) * parentSpec * 0.5f), MeasureSpec.EXACTLY);

        measureOne(imageViews[0], spec1, heightMeasureSpec);
        measureTwo(imageViews[1], imageViews[2], spec2, heightMeasureSpec);
        measureTwo(imageViews[3], imageViews[4], spec2, heightMeasureSpec);

        setPushRight(imageViews[1], parentSpec % 4 == 3 ? 1 : 0);
        setPushRight(imageViews[2], parentSpec % 4 == 3 ? 1 : 0);
        setPushRight(imageViews[3], parentSpec % 4 > 0 ? 1 : 0);
        setPushRight(imageViews[4], parentSpec % 4 > 0 ? 1 : 0);
        break;
    }

    // The badge is measured at the size it asks for; onLayout pins it to the bottom-right corner.
    if (mediaOverflowContainer.getVisibility() != GONE) {
      mediaOverflowContainer.measure(
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
          MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }
  }

  /**
   * The ways measureTwo can split a column's height between two stacked tiles; the IntDef limits
   * the local variable to these values at source level.
   */
  private static final int TWO_TYPE_EVEN = 0;
  private static final int TWO_TYPE_TOP_HEAVY = 1;
  private static final int TWO_TYPE_BOTTOM_HEAVY = 2;

  @Retention(RetentionPolicy.SOURCE)
  @IntDef({ TWO_TYPE_EVEN, TWO_TYPE_TOP_HEAVY, TWO_TYPE_BOTTOM_HEAVY })
  @interface TwoType {}

  private void measureOne(ChildImageView one, int widthSpec, int heightSpec) {
    one.measure(widthSpec, heightSpec);
  }

  private void measureTwo(ChildImageView one, ChildImageView two, int widthSpec, int heightSpec) {
    // Ratios come from each tile's current model, which setChildViewModels assigns before it calls
    // requestLayout; a tile with no model reports 1.
    float oneRatio = one.ratio();
    float twoRatio = two.ratio();

    @TwoType
    int twoType;
    // A tile whose ratio is below 1 and at least 0.2 below its partner's gets 67% of the height.
    // For example, ratios 0.7 and 1.0 make the top tile heavy, while 0.9 and 1.0 split evenly.
    if (oneRatio < 1 && twoRatio - oneRatio >= 0.2) {
      twoType = TWO_TYPE_TOP_HEAVY;
    } else if (twoRatio < 1 && oneRatio - twoRatio >= 0.2) {
      twoType = TWO_TYPE_BOTTOM_HEAVY;
    } else {
      twoType = TWO_TYPE_EVEN;
    }

    // One gutter separates the pair. For example, height 297 with gutter 4 leaves 293, so each
    // tile is 146 high in the even case, and the lower tile moves down one pixel.
    int heightSpace = MeasureSpec.getSize(heightSpec) - gutterSize;

    switch (twoType) {
      case TWO_TYPE_EVEN:
        int spec = MeasureSpec.makeMeasureSpec(heightSpace / 2, MeasureSpec.EXACTLY);
        one.measure(widthSpec, spec);
        two.measure(widthSpec, spec);
        break;
      case TWO_TYPE_TOP_HEAVY:
        int spec1 = MeasureSpec.makeMeasureSpec((int) (0.67f * heightSpace), MeasureSpec.EXACTLY);
        int spec2 = MeasureSpec.makeMeasureSpec((int) (0.33f * heightSpace), MeasureSpec.EXACTLY);
        one.measure(widthSpec, spec1);
        two.measure(widthSpec, spec2);
        break;
      case TWO_TYPE_BOTTOM_HEAVY:
        spec1 = MeasureSpec.makeMeasureSpec((int) (0.33f * heightSpace), MeasureSpec.EXACTLY);
        spec2 = MeasureSpec.makeMeasureSpec((int) (0.67f * heightSpace), MeasureSpec.EXACTLY);
        one.measure(widthSpec, spec1);
        two.measure(widthSpec, spec2);
        break;
      default:
        throw new IllegalArgumentException("twoType == " + twoType);
    }

    // onLayout adds this pushDown value to the lower tile's top edge.
    setPushDown(two, heightSpace % 2);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Tiles are placed from the view's own origin using the sizes and push offsets stored by
    // onMeasure.
    switch (CollectionUtils.size(childViewModels)) {
      case 0:
      case 1:
        imageViews[0].layout(pushRight(imageViews[0]),
            0, imageViews[0].getMeasuredWidth(), imageViews[0].getMeasuredHeight());
        break;
      case 2:
        // t2 is the x of the first column, t3 the y of its lower tile, t4 the x of the second
        // column (built on t2, so the push offsets add up), and t5 the y of the second column's
        // lower tile.
        int t2 = pushRight(imageViews[1]) + imageViews[0].getMeasuredWidth() + gutterSize;
        imageViews[0].layout(
            0, 0, imageViews[0].getMeasuredWidth(), imageViews[0].getMeasuredHeight());
        imageViews[1].layout(t2, 0, t2 + imageViews[1].getMeasuredWidth(), imageViews[1].getMeasuredHeight());
        break;
      case 3:
        t2 = pushRight(imageViews[1]) + imageViews[0].getMeasuredWidth() + gutterSize;
        int t3 = pushDown(imageViews[2]) + imageViews[1].getMeasuredHeight() + gutterSize;

        imageViews[0].layout(0, 0, imageViews[0].getMeasuredWidth(), imageViews[0].getMeasuredHeight());
        imageViews[1].layout(t2, 0, t2 + imageViews[1].getMeasuredWidth(), imageViews[1].getMeasuredHeight());
        imageViews[2].layout(t2, t3, t2 + imageViews[2].getMeasuredWidth(), t3 + imageViews[2].getMeasuredHeight());
        break;
      case 4:
        t2 = pushRight(imageViews[1]) + imageViews[0].getMeasuredWidth() + gutterSize;
        t3 = pushDown(imageViews[2]) + imageViews[1].getMeasuredHeight() + gutterSize;
        int t4 = pushRight(imageViews[3]) + t2 + imageViews[1].getMeasuredWidth() + gutterSize;

        imageViews[0].layout(0, 0, imageViews[0].getMeasuredWidth(), imageViews[0].getMeasuredHeight());
        imageViews[1].layout(t2, 0, t2 + imageViews[1].getMeasuredWidth(), imageViews[1].getMeasuredHeight());
        imageViews[2].layout(t2, t3, t2 + imageViews[2].getMeasuredWidth(), t3 + imageViews[2].getMeasuredHeight());
        imageViews[3].layout(t4, 0, t4 + imageViews[3].getMeasuredWidth(), imageViews[3].getMeasuredHeight());
        imageViews[3].layout(t4, 0, t4 + imageViews[3].getMeasuredWidth(), imageViews[3].getMeasuredHeight());
        break;
      default:
        t2 = pushRight(imageViews[1]) + imageViews[0].getMeasuredWidth() + gutterSize;
        t3 = pushDown(imageViews[2]) + imageViews[1].getMeasuredHeight() + gutterSize;
        t4 = pushRight(imageViews[3]) + t2 + imageViews[1].getMeasuredWidth() + gutterSize;
        int t5 = pushDown(imageViews[4]) + imageViews[3].getMeasuredHeight() + gutterSize;

        imageViews[0].layout(0, 0, imageViews[0].getMeasuredWidth(), imageViews[0].getMeasuredHeight());
        imageViews[1].layout(t2, 0, t2 + imageViews[1].getMeasuredWidth(), imageViews[1].getMeasuredHeight());
        imageViews[2].layout(t2, t3, t2 + imageViews[2].getMeasuredWidth(), t3 + imageViews[2].getMeasuredHeight());
        imageViews[3].layout(t4, 0, t4 + imageViews[3].getMeasuredWidth(), imageViews[3].getMeasuredHeight());
        imageViews[3].layout(t4, 0, t4 + imageViews[3].getMeasuredWidth(), imageViews[3].getMeasuredHeight());
        imageViews[4].layout(t4, t5, t4 + imageViews[4].getMeasuredWidth(), t5 + imageViews[4].getMeasuredHeight());
        break;
    }

    if (mediaOverflowContainer.getVisibility() != GONE) {
      // Inset from the bottom-right by the badge's margins; the cast holds because every child
      // gets the inner LayoutParams, which extends MarginLayoutParams.
      int left = getMeasuredWidth() - mediaOverflowContainer.getMeasuredWidth()
          - ((MarginLayoutParams) mediaOverflowContainer.getLayoutParams()).rightMargin;
      int top = getMeasuredHeight() - mediaOverflowContainer.getMeasuredHeight()
          - ((MarginLayoutParams) mediaOverflowContainer.getLayoutParams()).bottomMargin;

      mediaOverflowContainer.layout(left, top,
          left + mediaOverflowContainer.getMeasuredWidth(),
          top + mediaOverflowContainer.getMeasuredHeight());
    }
  }

  /**
   * These accessors cast without a check, relying on every tile's params having been converted to
   * the inner LayoutParams. The values persist until onMeasure overwrites them.
   */
  private int pushRight(ChildImageView view) {
    return ((LayoutParams) view.getLayoutParams()).pushRight;
  }

  private int pushDown(ChildImageView view) {
    return ((LayoutParams) view.getLayoutParams()).pushDown;
  }

  private void setPushRight(ChildImageView view, int change) {
    ((LayoutParams) view.getLayoutParams()).pushRight = change;
  }

  private void setPushDown(ChildImageView view, int change) {
    ((LayoutParams) view.getLayoutParams()).pushDown = change;
  }

  /**
   * A single tile: a background-colored frame holding a full-size image view and a video marker
   * view, with its own model subject and clickable flag.
   */
  private static final class ChildImageView extends AppCompatFrameLayout {

    private final BehaviorSubject<ChildViewModel> viewModelSubject = BehaviorSubject.create();
    private final Observable<ChildViewModel> viewModelObservable = viewModelSubject.distinctUntilChanged((a, b) -> a == b);

    /**
     * Starts false, so clicks are ignored until setMediaClickable(true) is called.
     */
    private final BehaviorSubject<Boolean> mediaClickableSubject = BehaviorSubject.create(false);

    private final ImageView imageView;
    private final View videoIcon;

    /**
     * Written directly by the enclosing view's setAnimatedImageLoaded.
     */
    private boolean animateImageLoaded = false;

    private ChildImageView(Context context) {
      super(context);

      setBackgroundResource(R.color.list_media_view_background_color);

      imageView = new AppCompatImageView(context);
      LayoutParams params = generateDefaultLayoutParams();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      imageView.setLayoutParams(params);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      addView(imageView);

      videoIcon = new View(context);
      params = generateDefaultLayoutParams();
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      videoIcon.setLayoutParams(params);
      addView(videoIcon);
    }

    private void setMediaClickable(boolean mediaClickable) {
      mediaClickableSubject.onNext(mediaClickable);

      if (mediaClickable) {
        // The selectable foreground gives press feedback only while clicks are handled.
        setForeground(AppCompatResources.getDrawable(getContext(), R.drawable.selectable_accent));
      } else {
        setForeground(null);
      }
    }

    private void setViewModel(@Nullable ChildViewModel viewModel) {
      // Switching to a different model, compared by reference, collapses the tile to zero bounds
      // before the new model is emitted.
      if (viewModelSubject.hasValue() && viewModelSubject.getValue() != viewModel) {
        layout(0, 0, 0, 0);
      }

      viewModelSubject.onNext(viewModel);
      // A null model hides the tile, in addition to clearing its image in the subscription below.
      setVisibility(viewModel == null ? View.GONE : View.VISIBLE);
    }

    private float ratio() {
      if (viewModelSubject.hasValue()) {
        return viewModelSubject.getValue().ratio();
      } else {
        return 1f;
      }
    }

    @Override protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      // A null model maps to null, so the tile cancels its Glide request and clears the image
      // instead of keeping the old picture.
      viewModelObservable.map(viewModel -> viewModel != null ? Tuple.create(viewModel.featureUrl(), viewModel.featureGif()) : null)
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(feature -> {
            if (feature == null) {
              Glide.with(imageView).clear(imageView);
              imageView.setImageDrawable(null);
            } else {
              RequestBuilder<Drawable> builder = Glide.with(getContext())
                  .load(feature.first)
                  .transition(DrawableTransitionOptions.withCrossFade())
                  .centerCrop()
                  .diskCacheStrategy(DiskCacheStrategy.ALL);

              // The flag is read on each emission, so a change affects only models that arrive
              // afterwards.
              if (!animateImageLoaded) {
                builder = builder.dontAnimate();
              }

              // When feature.second is present it is shown as a bitmap placeholder while the full
              // image loads; otherwise the background color fills the tile.
              if (feature.second != null) {
                builder = builder.placeholder(new BitmapDrawable(getContext().getResources(), feature.second));
              } else {
                builder = builder.placeholder(R.color.list_media_view_background_color);
              }

              builder.into(imageView);
            }
          });

      // Null models are skipped, so a hidden tile keeps the last video-icon visibility it had.
      viewModelObservable.filter(RxUtils.nonNull())
          .map(ChildViewModel::isVideo)
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(RxView.visibility(videoIcon));

      // While clickable, each click takes the current model once and calls click on it. Setting
      // the flag to false switches to never(), which stops click handling, and
      // distinctUntilChanged avoids resubscribing when the same flag is set again.
      mediaClickableSubject.distinctUntilChanged().switchMap(mediaClickable -> mediaClickable ? RxView.clicks(this) : Observable.never())
          .switchMap((ignored) -> viewModelObservable.take(1))
          .compose(RxLifecycleAndroid.bindView(this))
          .subscribe(ChildViewModel::click);
    }
  }

  /**
   * Margin layout params with two pixel offsets, pushRight and pushDown, that onMeasure writes and
   * onLayout reads to absorb rounding remainders.
   */
  private static final class LayoutParams extends ViewGroup.MarginLayoutParams {

    private int pushRight;
    private int pushDown;

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }
  }
}
