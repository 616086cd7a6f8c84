/*
 * A ViewPager that builds its GalleryAdapter from a fragment manager and the gallery's media
 * sources, moves to the gallery's starting index, and reports which media has focus as scrolling
 * settles. Binding needs both an attached window and a provided gallery observable; whichever of
 * onAttachedToWindow and onGalleryProvided comes second calls bindToGallery. All gallery
 * subscriptions are kept in one CompositeSubscription, which is cancelled on detach and when
 * binding runs again.
 */
package com.renlabex.families.android.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.gallery.Gallery;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public final class GalleryViewPager extends ViewPager implements Gallery.Subscriber {

    /**
     * Replays the last manager, so one set before binding is still used; combineLatest waits until
     * both a manager and a sources list have arrived.
     */
    private final BehaviorSubject<FragmentManager> fragmentManagerSubject = BehaviorSubject.create();

    private Observable<Gallery> galleryObservable;

    /**
     * Read by onGalleryProvided to decide whether to bind now or leave it to the next attach.
     */
    private boolean isAttachedToWindow;
    private CompositeSubscription subscription;

    private GalleryAdapter adapter;

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Swallows IllegalArgumentException thrown by ViewPager for some touch events
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Intercepted buggy touch event");
            // Returning false means the pager does not take over that gesture, so the event goes
            // on to child views.
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;

        if (galleryObservable != null) {
            bindToGallery();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the adapter, position and focus subscriptions so none fire while detached.
        RxUtils.unsubscribeIfNonNull(subscription);
        isAttachedToWindow = false;
        super.onDetachedFromWindow();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        fragmentManagerSubject.onNext(fragmentManager);
    }

    @Override
    public void onGalleryProvided(Observable<Gallery> galleryObservable) {
        this.galleryObservable = galleryObservable;
        // When detached, the observable is only stored and onAttachedToWindow binds it later.
        if (isAttachedToWindow) {
            bindToGallery();
        }
    }

    private void bindToGallery() {
        // Drops any earlier bindings so only one set of adapter and position subscriptions stays
        // active.
        RxUtils.unsubscribeIfNonNull(subscription);
        // A new adapter is built each time the manager or the sources list emits. The starting
        // index is taken once, so later index emissions do not move the pager.
        subscription = new CompositeSubscription(
                // Attach adapter to view pager
                Observable.combineLatest(
                        fragmentManagerSubject,
                        galleryObservable.flatMap(Gallery::sourcesObservable),
                        GalleryAdapter::new)
                        .subscribe(this::setAdapter),
                // Move pager to current media
                galleryObservable.flatMap(Gallery::currentMediaIndexObservable)
                        .take(1)
                        .subscribe(this::setCurrentItem)
        );

    }

    private void setAdapter(GalleryAdapter adapter) {
        // Private overload taking GalleryAdapter, so the pager keeps a typed reference for media
        // lookups.
        super.setAdapter(adapter);

        // Retain a reference to the adapter so the listener can look up media
        this.adapter = adapter;

        // Add page change listener to update media focus when the scroll state changes
        clearOnPageChangeListeners();
        // The clear just above leaves exactly one listener even after many adapter replacements.
        addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Inner class so it can read the pager's gallery, adapter, subscription and current item.
     */
    private class PageChangeListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Skips focus updates before binding, after detach, and when no adapter has been set.
            if (galleryObservable == null || adapter == null || subscription == null || subscription.isUnsubscribed()) {
                return;
            }

            // Adding to the composite ties this one-shot lookup to the pager's lifetime. For a
            // swipe from page 2 to 3, DRAGGING and SETTLING each send NO_FOCUS, then IDLE sends
            // the media at index 3.
            subscription.add(galleryObservable.take(1).subscribe((gallery) -> {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Request focus on current media
                    gallery.currentFocusObserver().onNext(adapter.getMedia(GalleryViewPager.this.getCurrentItem()));
                } else {
                    // Kill focus for all media
                    gallery.currentFocusObserver().onNext(Gallery.NO_FOCUS);
                }
            }));
        }

        /**
         * Selection alone does not change focus; focus moves only once scrolling goes idle.
         */
        @Override
        public void onPageSelected(int position) {
            // Focus is handled by onPageScrollStateChanged.
        }
    }
}
