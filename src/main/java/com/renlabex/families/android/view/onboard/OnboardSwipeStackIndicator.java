/*
 * Draws a centred row of dots, one per onboarding card, with one dot in the accent colour. The
 * view model stream passed to onOnboardViewModelProvided supplies the card list and the data
 * source size. Each attach subscribes to both, stores a count and a selected index in fields and
 * redraws. onMeasure asks for a height of four radii, and onDraw spaces the dots across the view's
 * width.
 */
package com.renlabex.families.android.view.onboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.onboard.OnboardCardsRecyclerViewModel;
import com.renlabex.families.android.viewmodel.onboard.OnboardViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * One dot per onboarding card; the dot of the card on top of the stack is highlighted. The data
 * source size starts at the card count and grows by one per removed card.
 */
public final class OnboardSwipeStackIndicator extends View implements OnboardViewModel.Subscriber {

    /**
     * Holds the latest view model stream; as a BehaviorSubject it replays it, so the stream may be
     * provided before or after the view attaches.
     */
    private final BehaviorSubject<Observable<OnboardViewModel>> viewModelObservableSubject =
            BehaviorSubject.create();
    /**
     * switchMap drops the previous stream whenever a new one is provided, so only the latest view
     * model drives the dots.
     */
    private final Observable<OnboardCardsRecyclerViewModel> viewModelObservable =
            viewModelObservableSubject.switchMap(o -> o).map(OnboardViewModel::cardsRecyclerViewModel);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selected;

    public OnboardSwipeStackIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels in screen pixels, for example 12 px at density 3.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override public void onOnboardViewModelProvided(Observable<OnboardViewModel> viewModelObservable) {
        viewModelObservableSubject.onNext(viewModelObservable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Selected index example: with 3 cards, size 3 gives 0, size 4 gives 1 and size 6 wraps
        // back to 0. A count of 0 yields 0 without taking a modulo by zero. bindView ends the
        // subscription on detach, so each attach makes a new one.
        viewModelObservable
                .switchMap(vm -> Observable.combineLatest(
                        vm.dataSourceObservable().map(cards -> cards.size()),
                        vm.dataSourceSizeObservable(),
                        (count, size) -> new int[] { count, count == 0 ? 0 : (size - count) % count }))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(state -> {
                    count = state[0];
                    selected = state[1];
                    invalidate();
                });
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (radius * 4);
        setMeasuredDimension(
                resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = radius * 3;
        // Centres the row: with width 100, radius 4, three dots and gap 12, the dots span 3*8 +
        // 2*12 = 48, so the first centre is (100 - 48)/2 + 4 = 30 and the others follow at 50 and
        // 70.
        float start = (getWidth() - (count * 2 * radius + (count - 1) * gap)) / 2f + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.app_accent : R.color.onboard_indicator_inactive));
            canvas.drawCircle(start + i * (2 * radius + gap), getHeight() / 2f, radius, paint);
        }
    }
}
