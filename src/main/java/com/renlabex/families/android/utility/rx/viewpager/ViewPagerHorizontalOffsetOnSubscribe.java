/*
 * Streams a ViewPager's scroll position as one float: the page index plus the fractional offset.
 * Subscribing on the UI thread adds a page-change listener, which leaves other listeners in place,
 * and removes it on unsubscription. The current page is emitted first.
 */
package com.renlabex.families.android.utility.rx.viewpager;

import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class ViewPagerHorizontalOffsetOnSubscribe implements Observable.OnSubscribe<Float> {
    private final ViewPager view;

    ViewPagerHorizontalOffsetOnSubscribe(ViewPager view) {
        this.view = view;
    }

    @Override public void call(Subscriber<? super Float> subscriber) {
        Preconditions.checkUiThread();

        ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!subscriber.isUnsubscribed()) {
                    // For example, page 2 scrolled a quarter of the way toward page 3 gives 2 +
                    // 0.25 = 2.25.
                    float totalOffset = position + positionOffset;
                    subscriber.onNext(totalOffset);
                }
            }
        };

        view.addOnPageChangeListener(listener);

        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                view.removeOnPageChangeListener(listener);
            }
        });

        // This first value has no fractional part, since only the current item index is known
        // here.
        subscriber.onNext((float) view.getCurrentItem());
    }
}
