package com.renlabex.families.android.utility.rx.viewpager;

import androidx.viewpager.widget.ViewPager;

import rx.Observable;

public final class RxViewPager {

    /**
     * An observable of position offsets.
     * <p>
     * Each event is emitted as current page position + current positionOffset.  This is equivalent
     * to onPageScrolled(int position, float positionOffset, int positionOffsetPixels) method.
     * <p>
     * The created observable uses the {@link
     * ViewPager#addOnPageChangeListener(ViewPager.OnPageChangeListener)} method.
     */
    public static Observable<Float> horizontalOffset(ViewPager view) {
        // Repeats are dropped. For example, the initial 2.0 followed by onPageScrolled(2, 0f)
        // yields 2.0 only once.
        return Observable.create(new ViewPagerHorizontalOffsetOnSubscribe(view)).distinctUntilChanged();
    }

    private RxViewPager() {}
}
