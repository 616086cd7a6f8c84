/*
 * An overflow menu button for a gallery that feeds its adapter with the current gallery's media
 * permissions and turns item clicks into save or share calls on that gallery. Galleries arrive
 * through onGalleryProvided into a behavior subject that keeps the latest one. The adapter's
 * permissions stream and the visibility stream both switch to the newest gallery. Attaching starts
 * the adapter plus the click and visibility subscriptions, which are bound to the view, and
 * detaching stops the adapter.
 */
package com.renlabex.families.android.view.action.overflow.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.action.overflow.OverflowMenuButton;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class GalleryMenuButton extends OverflowMenuButton
        implements Gallery.Subscriber {

    /**
     * Holds the last gallery so subscriptions made at attach time receive it at once.
     */
    private final BehaviorSubject<Gallery> gallerySubject = BehaviorSubject.create();

    /**
     * Carries clicked positions; as a publish subject it replays nothing, so only clicks after the
     * attach subscription are handled.
     */
    private final PublishSubject<Integer> itemClickedSubject = PublishSubject.create();

    /**
     * switchMap drops the previous gallery's permissions stream when a new gallery arrives, so the
     * menu lists only the latest gallery's actions.
     */
    private final GalleryMenuAdapter adapter = new GalleryMenuAdapter(
            gallerySubject.switchMap(Gallery::currentMediaPermissionsObservable));

    public GalleryMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        adapter.onAttachedToWindow();

        // Routes each click to the current gallery. A new gallery arriving after a click does
        // not repeat the last action.
        itemClickedSubject
                .map(adapter::getItem)
                .cast(GalleryMenuAdapter.OverflowAction.class)
                .withLatestFrom(gallerySubject, (action, current) -> Tuple.create(current, action))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(gallery -> {
                    // An action without a case here throws inside the subscriber and surfaces as
                    // an error of this subscription.
                    switch (gallery.second) {
                        case GALLERY_OVERFLOW_ACTION_SAVE:
                            gallery.first.triggerSaveToDownloads();
                            break;
                        case GALLERY_OVERFLOW_ACTION_SHARE:
                            gallery.first.triggerShareExternal();
                            break;
                        default:
                            throw new IllegalArgumentException("Unknown action " + gallery.second);
                    }
                });

        // Sets the button to GONE whenever the current gallery reports false, and switching
        // galleries replaces the source of that flag.
        gallerySubject.switchMap(Gallery::showOverflowObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .map(showOverflow -> showOverflow ? VISIBLE : GONE)
                .subscribe(this::setVisibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        adapter.onDetachedFromWindow();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onItemClick(int position) {
        itemClickedSubject.onNext(position);
    }

    @Override
    public void onGalleryProvided(Observable<Gallery> gallery) {
        // Each provided stream is bound to this view, so its galleries stop reaching the subject
        // once the view detaches.
        gallery
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(gallerySubject::onNext);
    }
}
