/*
 * Shows a media gallery built around one Gallery view model, which is published through
 * gallerySubject and read by the pager, the menu button, the title and any attached fragment. The
 * share and save view models are built on that same subject. Chrome state, meaning the top toolbar
 * and the system bars, runs in a loop. observeChromeState turns each state from the Gallery into
 * toolbar movement and system UI flags. onResume, loss of focus and system bar changes write new
 * states back through chromeStateObserver.
 */
package com.renlabex.families.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.ColorUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.action.overflow.gallery.GalleryMenuButton;
import com.renlabex.families.android.view.gallery.GalleryViewPager;
import com.renlabex.families.android.viewmodel.gallery.Gallery;
import com.renlabex.families.android.viewmodel.gallery.GallerySave;
import com.renlabex.families.android.viewmodel.gallery.GalleryShare;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;
import rx.subjects.BehaviorSubject;

public final class GalleryActivity extends BaseActivity {

    /**
     * Assigned by the binding class's constructor and set back to null by its unbind, so they are
     * only usable between the two.
     */
    @BindView(R.id.pager) GalleryViewPager pager;
    @BindView(R.id.title) TextView        title;
    @BindView(R.id.top_chrome) View       topChrome;
    @BindView(R.id.menu_button) GalleryMenuButton menuButton;

    /**
     * BehaviorSubjects replay their latest value, so a fragment or view that subscribes after
     * loadViewModels still receives the single view model pushed in onCreate.
     */
    private final BehaviorSubject<Gallery> gallerySubject = BehaviorSubject.create();
    private final BehaviorSubject<GalleryShare> galleryShareSubject = BehaviorSubject.create();
    private final BehaviorSubject<GallerySave> gallerySaveSubject = BehaviorSubject.create();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);

        // View models are pushed before loadView, so the view's subscriptions get a Gallery as
        // soon as they subscribe to the replaying subject.
        loadViewModels(savedInstanceState);
        loadView();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only once a Gallery has been published. The bundle written here comes back as
        // savedInstanceState to Gallery.with when the activity is recreated.
        if (gallerySubject.hasValue()) {
            gallerySubject.getValue().save(outState);
        }
    }

    @Override protected boolean allowsLoggingIntentInfo() {
        return false;
    }

    /**
     * Fragments get the subjects rather than the current values, so they keep following later
     * emissions. A fragment that implements more than one Subscriber interface receives each
     * matching subject.
     */
    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof Gallery.Subscriber) {
            ((Gallery.Subscriber) fragment).onGalleryProvided(gallerySubject);
        }

        if (fragment instanceof GalleryShare.Subscriber) {
            ((GalleryShare.Subscriber) fragment).onGalleryShareProvided(galleryShareSubject);
        }

        if (fragment instanceof GallerySave.Subscriber) {
            ((GallerySave.Subscriber) fragment).onGallerySaveProvided(gallerySaveSubject);
        }
    }

    /**
     * This runs on every resume and is rebound each time. A CHROME_STATE_ENTRY chrome state becomes
     * CHROME_STATE_VISIBLE after 500 ms. The delay emits off the main thread, which is why
     * observeOn comes before the state is written back.
     */
    @Override protected void onResume() {
        super.onResume();

        // Shortly after the initial chrome state, switches the chrome to the shown state.
        gallerySubject
            .switchMap(gallery -> gallery
                .chromeStateObservable()
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(visibility -> visibility == Gallery.CHROME_STATE_ENTRY)
                .map(__ -> Gallery.CHROME_STATE_VISIBLE)
                .map(shown -> Tuple.create(gallery, shown))
            )
            .compose(bindToLifecycle())
            .subscribe(__ -> __.first.chromeStateObserver().onNext(__.second));
    }

    @Override protected int getTaskDescriptionColor() {
        return ColorUtils.getColor(android.R.color.black);
    }

    @Override protected Bitmap getActivityIcon() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.ic_stat_ducks_white);
    }

    @Override protected String getScreenName() {
        return "gallery";
    }

    private void loadView() {
        menuButton.onGalleryProvided(gallerySubject);
        // The pager is given the fragment manager before the gallery subject.
        pager.setFragmentManager(getSupportFragmentManager());
        pager.onGalleryProvided(gallerySubject);

        observeToolbarTitle();
        observeChromeState();

        // The window is wrapped in a one-item observable only to run systemUiChanges on it. The
        // lasting subscription is the one made inside that action, which ends at DESTROY.
        Observable
            .just(getWindow())
            .doOnNext(systemUiChanges())
            .subscribe();
    }

    /**
     * The text comes from the divider string resource, filled with the 1-based index and the
     * source count. For example, index 2 of 5 sources passes 3 and 5. With one or zero sources the
     * filter never lets the count through, so combineLatest never emits and the text is left as it
     * was.
     */
    private void observeToolbarTitle() {
        gallerySubject
            .switchMap(gallery -> Observable.combineLatest(
                gallery.currentMediaIndexObservable().map(index -> index + 1),
                gallery.sourcesObservable()
                    .map(CollectionUtils::size)
                    .filter(numberOfSources -> numberOfSources > 1),
                (index, numberOfSources) -> getResources().getString(
                    R.string.gallery_activity_title_selection_divider, index, numberOfSources
                )
            ))
            .compose(bindToLifecycle())
            .subscribe(title::setText);

        // Uses the same source count: more than one source shows the title. Otherwise INVISIBLE
        // hides it but keeps its layout space.
        gallerySubject
            .switchMap(Gallery::sourcesObservable)
            .map(CollectionUtils::size)
            .map(numberOfSources -> numberOfSources > 1 ? View.VISIBLE : View.INVISIBLE)
            .compose(bindToLifecycle())
            .subscribe(title::setVisibility);
    }

    private void observeChromeState() {
        // publish shares one switchMap subscription among the filtered branches below.
        // distinctUntilChanged drops a repeated state, so the same animation is not started twice
        // in a row. Nothing flows until connect is called.
        ConnectableObservable<Integer> chromeState = gallerySubject
            .switchMap(Gallery::chromeStateObservable)
            .compose(bindToLifecycle())
            .distinctUntilChanged()
            .publish();

        // CHROME_STATE_ENTRY moves the toolbar up by its own height at once. CHROME_STATE_VISIBLE
        // slides it back over 400 ms. Any other value slides it up over 400 ms.
        chromeState
            .filter(visibility -> visibility == Gallery.CHROME_STATE_ENTRY)
            .subscribe(__ -> topChrome.setTranslationY(
                -getResources().getDimensionPixelSize(R.dimen.gallery_toolbar_height)
            ));

        chromeState
            .filter(visibility -> visibility == Gallery.CHROME_STATE_VISIBLE)
            .subscribe(__ -> topChrome
                .animate()
                .translationY(0)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator(2))
                .start()
            );

        chromeState
            .filter(visibility -> visibility != Gallery.CHROME_STATE_ENTRY
                && visibility != Gallery.CHROME_STATE_VISIBLE
            )
            .subscribe(__ -> topChrome
                .animate()
                .translationY(
                    -getResources().getDimensionPixelSize(R.dimen.gallery_toolbar_height)
                )
                .setDuration(400)
                .setInterpolator(new AccelerateInterpolator(2))
                .start()
            );


        // A second shared stream moves delivery to the main thread before the window's system UI
        // flags are touched.
        ConnectableObservable<Integer> mainThreadChromeState = chromeState
            .observeOn(AndroidSchedulers.mainThread())
            .publish();

        // CHROME_STATE_LOW_PROFILE dims the system bars. CHROME_STATE_GONE hides navigation and
        // status bars. Every other value, including CHROME_STATE_ENTRY and CHROME_STATE_VISIBLE,
        // restores them.
        mainThreadChromeState
            .filter(visibility -> visibility == Gallery.CHROME_STATE_LOW_PROFILE)
            .compose(systemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE))
            .subscribe();

        mainThreadChromeState
            .filter(visibility -> visibility == Gallery.CHROME_STATE_GONE)
            .compose(systemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN))
            .subscribe();

        mainThreadChromeState
            .filter(visibility -> visibility != Gallery.CHROME_STATE_LOW_PROFILE
                && visibility != Gallery.CHROME_STATE_GONE
            )
            .compose(systemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE))
            .subscribe();

        // mainThreadChromeState subscribes to chromeState, so it must connect first. If the order
        // were reversed, the value replayed at once by gallerySubject could pass before
        // mainThreadChromeState is listening.
        mainThreadChromeState.connect();
        chromeState.connect();

        // Losing focus brings the chrome back.
        gallerySubject
            .switchMap(gallery -> gallery
                .currentFocusObservable()
                .filter(focus -> focus.equals(Gallery.NO_FOCUS))
                .map(__ -> Gallery.CHROME_STATE_VISIBLE)
                .map(shown -> Tuple.create(gallery, shown))
            )
            .compose(bindToLifecycle())
            .subscribe(__ -> __.first.chromeStateObserver().onNext(__.second));
    }

    /**
     * Maps each state event to the window's decor view and sets the given flags on it, skipping a
     * null decor view. It emits the view only so that the caller's empty subscribe drives the
     * chain.
     */
    private Observable.Transformer<Integer, View> systemUiVisibility(int visibility) {
        return visibilityObservable -> visibilityObservable
            .map(__ -> getWindow())
            .map(Window::getDecorView)
            .filter(view -> view != null)
            .doOnNext(view -> view.setSystemUiVisibility(visibility));
    }

    /**
     * Each time the system reports visibility 0, the chrome state is set to CHROME_STATE_VISIBLE
     * so the toolbar follows the bars. combineLatest also fires when a new Gallery arrives after a
     * 0 has been seen.
     */
    private Action1<Window> systemUiChanges() {
        // Only non-null Galleries are combined. The subscription ends at DESTROY rather than on
        // the matching lifecycle event, which fits its single setup from onCreate.
        return window -> Observable
            .combineLatest(
                gallerySubject.filter(RxUtils.nonNull()),
                RxView
                    .systemUiVisibilityChanges(window.getDecorView())
                    .filter(visibility -> visibility == 0),
                (gallery, __) -> gallery
            )
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(gallery -> gallery.chromeStateObserver().onNext(Gallery.CHROME_STATE_VISIBLE));
    }

    /**
     * The layout's back view leads to the normal back handling.
     */
    @OnClick(R.id.back) public void onBackActionClicked() {
        onBackPressed();
    }

    private void loadViewModels(Bundle savedInstanceState) {
        // The Gallery is built from the launch intent and the saved bundle, which is null on first
        // launch. The share and save view models take the subject itself, so they follow whichever
        // Gallery is current.
        gallerySubject.onNext(Gallery.with(getIntent(), savedInstanceState));
        galleryShareSubject.onNext(GalleryShare.with(this, lifecycle(), gallerySubject));
        gallerySaveSubject.onNext(GallerySave.with(this, lifecycle(), gallerySubject));
    }
}
