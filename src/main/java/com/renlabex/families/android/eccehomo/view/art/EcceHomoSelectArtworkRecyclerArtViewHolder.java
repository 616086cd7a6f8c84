/*
 * Shows one artwork thumbnail in the picker. Glide loads the SVG, which is then drawn into a
 * bitmap sized from the artwork size dimension and tinted with the initial entity color. While the
 * image is touched, a spring shrinks and fades it, and a click calls select on the view model.
 * onBind must run before onSubscribe, which uses the view model, the request builder and the
 * spring. onUnsubscribe removes the click subscription and the spring listener, then clears the
 * Glide load.
 */
package com.renlabex.families.android.eccehomo.view.art;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.pixplicity.sharp.SharpDrawable;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.color.Colors;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkRecyclerArtViewModel;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

import rx.Subscription;

final class EcceHomoSelectArtworkRecyclerArtViewHolder
    extends RxRecyclerHolder<Tuple2<SelectArtworkRecyclerArtViewModel, RequestBuilder<SharpDrawable>>> {

  @BindView(R.id.image)
  ImageView image;

  @BindDimen(R.dimen.ecce_homo_select_artwork_min_width)
  int artworkSize;

  private SelectArtworkRecyclerArtViewModel viewModel;
  private Subscription subscription;

  private RequestBuilder<SharpDrawable> requestBuilder;
  private ArtworkDrawableImageViewTarget imageTarget;

  private Spring spring;
  /**
   * Maps the spring value 0..1 to a scale of 1..0.85 and an alpha of 1..0.5, so a value of 0.5
   * gives a scale of 0.925 and an alpha of 0.75. Alpha is clamped to 0..1 in case the spring
   * overshoots; scale is not clamped.
   */
  private SpringListener springListener = new SimpleSpringListener() {
    @Override public void onSpringUpdate(Spring spring) {
      float scale = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.85);
      float alpha = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.5);
      image.setScaleX(scale);
      image.setScaleY(scale);
      image.setAlpha(Math.min(1f, Math.max(0f, alpha)));
    }
  };

  static EcceHomoSelectArtworkRecyclerArtViewHolder newInstance(LayoutInflater layoutInflater,
      ViewGroup parent) {
    View view =
        layoutInflater.inflate(R.layout.eccehomo_select_artwork_recycler_image, parent, false);
    return new EcceHomoSelectArtworkRecyclerArtViewHolder(view);
  }

  private EcceHomoSelectArtworkRecyclerArtViewHolder(View view) {
    super(view);

    // image and artworkSize must already be bound when this runs, because the target keeps both of
    // them.
    imageTarget = new ArtworkDrawableImageViewTarget(image, artworkSize);
  }

  @Override
  public void onBind(
      Tuple2<SelectArtworkRecyclerArtViewModel, RequestBuilder<SharpDrawable>> tuple) {
    viewModel = tuple.first;
    requestBuilder = tuple.second;
    // The spring is created once, from the first view model bound, and is kept when the holder is
    // rebound to other rows.
    if (spring == null) {
      spring = viewModel.createSpring();
    }
  }

  @Override public void onSubscribe() {
    requestBuilder
        .load(viewModel.svgUri())
        .into(imageTarget);
    // Resetting to 0 before listening means a reused holder starts unpressed, at full scale and
    // alpha.
    spring.setCurrentValue(0);
    spring.addListener(springListener);
    // The previous click subscription is dropped, so reuse does not stack select calls.
    RxUtils.unsubscribeIfNonNull(subscription);
    subscription = RxView.clicks(image).subscribe(aVoid -> viewModel.select());
  }

  @Override public void onUnsubscribe() {
    RxUtils.unsubscribeIfNonNull(subscription);
    spring.removeListener(springListener);
    // Clearing cancels any pending load and releases the image shown in the view.
    Glide.with(image).clear(image);
  }

  /**
   * Down presses the spring toward 1, and up or cancel releases it toward 0. Returning false
   * leaves the event unconsumed, so clicks still reach the RxView.clicks subscription.
   */
  @OnTouch(R.id.image) boolean onTouchEvent(MotionEvent event) {
    if (spring != null) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          spring.setEndValue(1);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          spring.setEndValue(0);
          break;
      }
    }
    return false;
  }

  private static class ArtworkDrawableImageViewTarget extends ImageViewTarget<SharpDrawable> {
    private final int size;

    public ArtworkDrawableImageViewTarget(ImageView view, int size) {
      super(view);
      this.size = size;
      // Makes Glide wait for the view to be laid out before it reads the target size.
      waitForLayout();
    }

    @Override protected void setResource(SharpDrawable resource) {
      // A null resource empties the view instead of drawing.
      if (resource == null) {
        setDrawable(null);
        return;
      }

      Drawable drawable = drawableToBitmap(resource);
      // SRC_ATOP replaces the color of every drawn pixel with the one tint while keeping
      // transparent areas transparent.
      drawable.setColorFilter(
          new PorterDuffColorFilter(Colors.initialEntityColor(), PorterDuff.Mode.SRC_ATOP));
      setDrawable(drawable);
    }

    /**
     * The longer side becomes size and the shorter side is scaled to match. With a size of 200, a
     * 300x150 SVG gives a scale of 0.5 and a 200x100 bitmap, and a 400x800 SVG gives a 100x200
     * bitmap.
     */
    public BitmapDrawable drawableToBitmap(SharpDrawable drawable) {
      Bitmap bitmap;

      if (drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight()) {
        float scale = (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth();
        bitmap = Bitmap.createBitmap(size, (int) (scale * size), Bitmap.Config.ARGB_8888);
      } else {
        float scale = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap((int) (scale * size), size, Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);

      return new BitmapDrawable(bitmap);
    }
  }
}
