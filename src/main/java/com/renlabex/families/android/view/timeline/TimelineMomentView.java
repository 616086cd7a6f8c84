/*
 * Renders one timeline moment: an image with an optional video overlay and placeholder, a caption,
 * a permission label, reaction and like counts, and a media-count badge. setViewModel pushes the
 * model into a BehaviorSubject. Each attach to a window subscribes every widget to its own stream
 * from the current model, and those subscriptions switch to the new model's streams whenever it
 * changes. RxLifecycleAndroid ends the subscriptions when the view detaches. Touches dim the view,
 * and clicks pass the current model to its select method.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.view.media.RatioImageView;
import com.renlabex.families.android.viewmodel.timeline.TimelineMomentCellViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class TimelineMomentView extends LinearLayout {

   @BindView(R.id.image) RatioImageView image;
   @BindView(R.id.caption) TextView caption;
   @BindView(R.id.permission_label) TextView permissionLabel;
   @BindView(R.id.reactions_count) TextView reactionsCount;
   @BindView(R.id.likes_count) TextView likesCount;
   @BindView(R.id.likes_icon) View likesIcon;
   @BindView(R.id.media_overflow) View mediaOverflow;
   @BindView(R.id.media_count) TextView mediaCount;

   /**
    * Set as the image's foreground when the image source marks the moment as a video.
    */
   @BindDrawable(R.drawable.ic_moment_video) Drawable videoPlayDrawable;

   public TimelineMomentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      setOrientation(VERTICAL);

      LayoutInflater.from(context).inflate(R.layout.timeline_moment_contents, this, true);
      ButterKnife.bind(this);
   }

   public TimelineMomentView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   /**
    * Keeps the latest model, so subscriptions made on a later attach still receive a model that
    * was set before it.
    */
   private final BehaviorSubject<TimelineMomentCellViewModel> viewModelSubject = BehaviorSubject.create();
   /**
    * Compares by reference: setting the same instance again emits nothing and restarts no stream,
    * but an equal yet distinct instance does emit.
    */
   private final Observable<TimelineMomentCellViewModel> viewModelObservable = viewModelSubject.distinctUntilChanged((a, b) -> a == b);
   /**
    * One animator is shared by setViewModel and the touch handler, so cancelling it also stops a
    * fade that a touch started.
    */
   private final ViewPropertyAnimator alphaAnimator = animate();

   void setViewModel(TimelineMomentCellViewModel viewModel) {
      // A recycled view may be mid-fade from an earlier touch, so cancelling and restoring full
      // opacity keeps the new moment from showing dimmed.
      alphaAnimator.cancel();
      setAlpha(1.0f);
      viewModelSubject.onNext(viewModel);
   }

   /**
    * Each subscription is tied to this attachment, so a re-attached view subscribes afresh and
    * receives the latest model again.
    */
   @Override protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      // switchMap drops the previous model's image stream when a new model arrives, so a late
      // emission from the old model cannot overwrite the image.
      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::imageSourceObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(source -> {
            // A null source hides the image entirely. Otherwise the tuple's fields are used as
            // follows: first is what Glide loads, second is an optional placeholder bitmap, third
            // is the value for setRatio, and fourth says whether to overlay the video drawable.
            if (source != null) {
               image.setVisibility(VISIBLE);
               // force a measure and layout pass before applying the new ratio
               image.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                  View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
               image.layout(0, 0, 0, 0);
               image.setRatio(source.third);
               image.setForeground(source.fourth ? videoPlayDrawable : null);
               // The image loads with center cropping, no transition animation and full disk
               // caching. The placeholder is the supplied bitmap when there is one, otherwise the
               // list background colour resource.
               RequestBuilder<Drawable> glide = Glide
                  .with(getContext())
                  .load(source.first)
                  .centerCrop()
                  .dontAnimate()
                  .diskCacheStrategy(DiskCacheStrategy.ALL);
               (source.second != null ?
                  glide.placeholder(new BitmapDrawable(getContext().getResources(), source.second)) :
                  glide.placeholder(R.color.list_media_view_background_color))
                  .into(image);
            } else {
               image.setVisibility(GONE);
            }
         });

      // The count is shown as plain digits, e.g. 3 becomes "3".
      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::mediaCountObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .map(String::valueOf)
         .subscribe(RxTextView.text(mediaCount));

      // The overflow marker shows only for more than one item: a count of 1 hides it, and 2 or
      // more shows it. This subscribes to the count stream a second time rather than sharing the
      // first subscription.
      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::mediaCountObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .map(count -> count > 1)
         .subscribe(RxView.visibility(mediaOverflow));

      // TextUtils.isEmpty treats null and "" alike, so either one hides the caption. Visibility is
      // set before the text.
      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::captionObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .doOnNext(text -> caption.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE))
         .subscribe(RxTextView.text(caption));

      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::permissionLabelObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(RxTextView.text(permissionLabel));

      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::reactionsCountObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(RxTextView.text(reactionsCount));

      // An absent likes count clears the text and hides both the count and its icon; a present
      // count shows both.
      viewModelObservable
         .switchMap(TimelineMomentCellViewModel::likesCountObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(count -> {
            likesCount.setText(count.orElse(""));
            likesCount.setVisibility(count.isPresent() ? VISIBLE : GONE);
            likesIcon.setVisibility(count.isPresent() ? VISIBLE : GONE);
         });

      // Each click takes only the model that is current at that moment and calls its select
      // method. switchMap discards a pending lookup if another click comes first.
      RxView
         .clicks(this)
         .switchMap(x -> viewModelObservable.take(1))
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(TimelineMomentCellViewModel::select);
   }

   /**
    * Every branch returns false, so the touch is not consumed and the view's own click handling
    * still runs, which the click stream depends on. A press fades the view to 40% opacity over 100
    * ms, and release or cancel fades it back over 200 ms.
    */
   @OnTouch boolean onTouchEventInner(MotionEvent event) {
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         alphaAnimator.alpha(0.4f).setDuration(100).start();
         return false;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
         alphaAnimator.alpha(1.0f).setDuration(200).start();
         return false;
      default:
         return false;
      }
   }
}
