/*
 * Top-level editor view. It inflates its contents, creates one shared spring system, and connects
 * the overlay, strip, toolbar and image view to a single view-model subject. In this class a view
 * model only arrives through onRestoreInstanceState, so until then the setters, saving and back
 * handling do nothing. On attach it subscribes to the state stack to show or hide the soft
 * keyboard, to the image loading state to fade the image and the spinner, and to entity selection
 * to push or pop the edit-entity state. The host forwards lifecycle calls by hand, and only resume
 * and pause reach the image view.
 */
package com.renlabex.families.android.eccehomo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.view.overlay.EcceHomoOverlayContainerView;
import com.renlabex.families.android.eccehomo.view.strip.EcceHomoStripContainerView;
import com.renlabex.families.android.eccehomo.view.toolbar.EcceHomoToolbar;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModelImpl;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.GoneOnCompletionAnimatorListener;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public final class EcceHomoView extends FrameLayout {

    /**
     * Shared by every child. As a BehaviorSubject it replays the current view model to children
     * that subscribe later, and each onNext swaps the model for all of them.
     */
    private final BehaviorSubject<EcceHomoViewModel> viewModelSubject = BehaviorSubject.create();
    private final BehaviorSubject<FilteredSourceProvider> filteredSourceProviderSubject = BehaviorSubject.create();
    /**
     * Wrapping the loading stream in a subject lets bindToImageView follow it through switchMap.
     */
    private final BehaviorSubject<Observable<Boolean>> imageLoadingObservableSubject = BehaviorSubject.create();

    @BindView(R.id.overlay_view) EcceHomoOverlayContainerView overlayContainerView;
    @BindView(R.id.image_view_container) FrameLayout imageViewContainer;
    @BindView(R.id.image_indeterminate) View imageIndeterminate;
    @BindView(R.id.strip_container_view) EcceHomoStripContainerView stripContainerView;

    private EcceHomoImageView imageView;

    public EcceHomoView(Context context) {
        this(context, null);
    }

    public EcceHomoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The contents must be inflated and bound before the children below are used, or the bound
        // fields are still null.
        LayoutInflater.from(context).inflate(R.layout.eccehomoview_contents, this, true);
        ButterKnife.bind(this);

        SpringSystem springSystem = SpringSystem.create();

        overlayContainerView.onSpringSystemConnected(springSystem);
        overlayContainerView.onFilteredSourceConnected(filteredSourceProviderSubject);
        overlayContainerView.onEcceHomoViewModelProvided(viewModelSubject);

        stripContainerView.onSpringSystemConnected(springSystem);
        stripContainerView.onEcceHomoViewModelProvided(viewModelSubject);

        // Inflated with attachToRoot set to false, given the view model, and only then added to
        // the container by hand.
        imageView = (EcceHomoImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.eccehomo_include_image_view, imageViewContainer, false);
        imageView.onEcceHomoViewModelProvided(viewModelSubject);

        imageLoadingObservableSubject.onNext(imageView.loadingObservable());
        imageViewContainer.addView(imageView);

        // The image view also serves as the filtered-source provider that the overlay samples.
        filteredSourceProviderSubject.onNext(imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        bindToEcceHomo();
        bindToImageView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches go to the image view, which passes them on to its entity layout.
        return imageView.onTouchEvent(e);
    }

    // region Public API

    public void setImageSource(Uri sourceUri) {
        // Does nothing until a view model has been provided.
        Optional.ofNullable(viewModelSubject.getValue())
                .ifPresent(viewModel -> viewModel.setSourceUri(sourceUri));
    }

    public void setToolbar(EcceHomoToolbar toolbar) {
        toolbar.onEcceHomoViewModelProvided(viewModelSubject);
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onResume() {
        imageView.onResume();
    }

    public void onPause() {
        imageView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing is saved if no view model exists yet.
        Optional.ofNullable(viewModelSubject.getValue())
                .ifPresent(viewModel -> viewModel.save(outState));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Each restore builds a new view model from the bundle and pushes it to every child
        // through the shared subject.
        viewModelSubject.onNext(EcceHomoViewModelImpl.with(savedInstanceState));
    }

    public boolean onBackPressed() {
        // Returns true only when a state was popped. Otherwise the host handles back itself.
        return Optional.ofNullable(viewModelSubject.getValue())
                .filter(EcceHomoViewModel::canPopState)
                .map(viewModel -> {
                    viewModel.popState();
                    return true;
                })
                .orElse(false);
    }

    public Observable<EcceHomoViewModel> viewModelObservable() {
        return viewModelSubject;
    }

    // endregion

    // region Private API

    private void bindToEcceHomo() {
        // The top state, which is the last element of the stack list, decides whether the keyboard
        // shows, so the stack must not be empty. The 16 ms delay moves the decision to a later
        // point. Latest-wins backpressure drops stale values before the input-method calls run on
        // the main thread.
        viewModelSubject
                .switchMap(viewModel -> viewModel.stateStackObservable())
                .map(states -> states.get(states.size() - 1).showsKeyboard())
                .delay(16, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(showsKeyboard -> {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (showsKeyboard) {
                        inputMethodManager.showSoftInput(findFocus(), InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                });

        bindToSuggestedArt();
        bindToSelectedEntityState();
    }

    private void bindToImageView() {
        // Loading flags are de-duplicated and debounced by 100 ms, so only a value that stays
        // unchanged for 100 ms reaches the UI.
        imageLoadingObservableSubject
                .switchMap(loadingObservable -> loadingObservable)
                .distinctUntilChanged()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(loading -> {
                    // The spinner appears at once when loading starts, but it is only hidden
                    // through the listener after the fade-in ends.
                    if (loading) {
                        imageIndeterminate.setVisibility(View.VISIBLE);
                    }

                    if (imageView != null) {
                        imageView.animate()
                                .alpha(loading ? 0.0f : 1.0f)
                                .setDuration(200)
                                .setListener(loading ?
                                        null : new GoneOnCompletionAnimatorListener(imageIndeterminate))
                                .start();
                    }
                });
    }

    private void bindToSuggestedArt() {
        viewModelSubject
                .switchMap(viewModel -> viewModel.artworkEntitySizeRequestedObservable())
                .filter(RxUtils.nonNull())
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(entity -> {
                    // Entity size requests are answered with this view's measured width.
                    entity.setControlWidth(getMeasuredWidth());
                });
    }

    private void bindToSelectedEntityState() {
        // Each selection change is paired with the view model it came from, so the push or pop
        // goes to that same model.
        viewModelSubject
                .switchMap(viewModel -> viewModel.selectedEntityIdObservable()
                        .map(id -> id != null)
                        .map(isSelected -> Tuple.create(viewModel, isSelected)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(tuple -> {
                    EcceHomoViewModel viewModel = tuple.first;
                    boolean isSelected = tuple.second;

                    if (isSelected) {
                        // Selecting an entity pushes an edit-entity state. Deselecting pops it
                        // only when canPopState allows that for EDIT_ENTITY.
                        viewModel.pushState(viewModel.generateLegacyState(States.EDIT_ENTITY));
                    } else {
                        if (viewModel.canPopState(States.EDIT_ENTITY)) {
                            viewModel.popState(true, States.EDIT_ENTITY);
                        }
                    }
                });
    }

    // endregion

    // region Internal API

    public interface SpringSystemConnectable {

        void onSpringSystemConnected(SpringSystem springSystem);
    }

    /**
     * Implemented by EcceHomoImageView. Subscribing to the Single yields a bitmap of the image
     * with its filter applied.
     */
    public interface FilteredSourceProvider {

        Single<Bitmap> sampleFilteredSource();
    }

    /**
     * Providers arrive as an observable, so a connected child can follow whichever provider is
     * current.
     */
    public interface FilteredSourceProviderConnectable {

        void onFilteredSourceConnected(Observable<FilteredSourceProvider> sourceProviderObservable);
    }

    // endregion
}
