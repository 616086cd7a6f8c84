/*
 * Shows a single sampled bitmap from a filtered source provider and fades it in. The provider
 * observable may arrive before or after attach, so onFilteredSourceConnected and
 * onAttachedToWindow each check the other's state and start binding once both hold. Detaching ends
 * the subscription and recycles the held bitmap.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.utility.rx.RxUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EcceHomoEditTextImageView extends ImageView implements EcceHomoView
    .FilteredSourceProviderConnectable {
  private Observable<EcceHomoView.FilteredSourceProvider> filteredSourceProviderObservable;
  private Bitmap bitmap;
  private Subscription subscription;
  /**
   * Set and cleared by the attach callbacks; lets onFilteredSourceConnected know whether to bind
   * immediately.
   */
  private boolean isAttachedToWindow;

  public EcceHomoEditTextImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EcceHomoEditTextImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    isAttachedToWindow = true;

    if (filteredSourceProviderObservable != null) {
      bindToSource();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    RxUtils.unsubscribeIfNonNull(subscription);
    isAttachedToWindow = false;

    // The bitmap is recycled and removed from the view, so a later attach shows nothing until
    // bindToSource fetches a fresh sample.
    if (bitmap != null) {
      bitmap.recycle();

      setImageBitmap(null);
      bitmap = null;
    }

    super.onDetachedFromWindow();
  }

  @Override
  public void onFilteredSourceConnected(Observable<EcceHomoView.FilteredSourceProvider>
                                            filteredSourceProviderObservable) {
    this.filteredSourceProviderObservable = filteredSourceProviderObservable;

    if (isAttachedToWindow) {
      bindToSource();
    }
  }

  private void bindToSource() {
    // Any earlier subscription is dropped first, so only one sample request is live at a time.
    RxUtils.unsubscribeIfNonNull(subscription);

    // Only the first sample is used.
    subscription = filteredSourceProviderObservable
        .flatMap(provider -> provider.sampleFilteredSource().toObservable())
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .take(1)
        .subscribe(bitmap -> {
          this.bitmap = bitmap;

          setImageBitmap(bitmap);

          // Fade the image in
          setAlpha(0f);
          // The bitmap fades from fully transparent to opaque over 200ms at a constant rate.
          animate().alpha(1f)
              .setDuration(200)
              .setInterpolator(new LinearInterpolator())
              .start();
        });
  }
}
