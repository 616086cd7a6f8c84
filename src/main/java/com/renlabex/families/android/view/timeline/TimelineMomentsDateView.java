/*
 * Shows a date label that slides and scales in or out as a MomentsCollectionTabViewModel says it
 * should. setViewModel sends the model into a BehaviorSubject. On each window attach two streams
 * are built from it: one feeds the title text, and one feeds showSelf, which animates alpha,
 * translation and scale. hasDeterminedInitialVisibility makes the first state change instant and
 * every later change animated.
 */
package com.renlabex.families.android.view.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatFrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.DimenUtils;
import com.renlabex.families.android.viewmodel.timeline.MomentsCollectionTabViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public final class TimelineMomentsDateView extends AppCompatFrameLayout {

   @BindView(R.id.title) TextView title;

   public TimelineMomentsDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);

      LayoutInflater.from(context).inflate(R.layout.moments_date_contents, this, true);
      ButterKnife.bind(this);
   }

   public TimelineMomentsDateView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   private final BehaviorSubject<MomentsCollectionTabViewModel> viewModelSubject = BehaviorSubject.create();

   /**
    * In the hidden state the label is shifted right by HIDE_TRANSLATION_X after DimenUtils.dpToPx
    * and scaled to 86%.
    */
   private static final int HIDE_TRANSLATION_X = 44;
   private static final float HIDE_SCALE_XY = 0.86f;

   private boolean hasDeterminedInitialVisibility;

   /**
    * The visible state ends at alpha 1, no translation and scale 1, with an overshoot of 1.5. The
    * hidden state uses an accelerating ease.
    */
   private final Action1<Boolean> showSelf = visible -> {
      // The first call runs with a 0 ms duration, so the initial state is applied without
      // animation. Every later call animates over 300 ms.
      long duration = hasDeterminedInitialVisibility ? 300 : 0;
      if (visible) {
         // If no state has been applied yet, the label starts from the hidden position, so the
         // show animation moves in from there.
         if (!hasDeterminedInitialVisibility) {
            setTranslationX(DimenUtils.dpToPx(HIDE_TRANSLATION_X));
            setScaleX(HIDE_SCALE_XY);
            setScaleY(HIDE_SCALE_XY);
         }
         animate()
            .alpha(1)
            .translationX(0)
            .scaleX(1)
            .scaleY(1)
            .setDuration(duration)
            .setInterpolator(new OvershootInterpolator(1.5f))
            .start();
      } else {
         animate()
            .alpha(0)
            .translationX(DimenUtils.dpToPx(HIDE_TRANSLATION_X))
            .scaleX(HIDE_SCALE_XY)
            .scaleY(HIDE_SCALE_XY)
            .setDuration(duration)
            .setInterpolator(new AccelerateInterpolator(1.5f))
            .start();
      }
      hasDeterminedInitialVisibility = true;
   };

   void setViewModel(MomentsCollectionTabViewModel viewModel) {
      viewModelSubject.onNext(viewModel);
   }

   @Override protected void onAttachedToWindow() {
      super.onAttachedToWindow();

      // startWith(false) applies the hidden state first, and distinctUntilChanged drops repeats.
      // For example, false then true, true hides the label once and shows it once. On a later
      // re-attach the leading false is applied again, and it is animated because the flag is
      // already set.
      viewModelSubject
         .switchMap(MomentsCollectionTabViewModel::showTimelineDateObservable)
         .startWith(false) // start hidden
         .distinctUntilChanged()
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(showSelf);

      // Follows the current model's date text and switches to the new model's stream whenever
      // setViewModel replaces it.
      viewModelSubject
         .switchMap(MomentsCollectionTabViewModel::timelineDateObservable)
         .compose(RxLifecycleAndroid.bindView(this))
         .subscribe(RxTextView.text(title));
   }
}
