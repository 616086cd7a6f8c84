/*
 * Creates the web view model in onCreate from the host activity's intent and any saved state, and
 * publishes it through a BehaviorSubject. onSaveInstanceState writes the model's state into the
 * bundle, and webViewViewModelObservable gives subscribers the model as its interface type.
 */
package com.renlabex.families.android.fragment.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.renlabex.families.android.fragment.BaseRetainedFragment;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModel;
import com.renlabex.families.android.viewmodel.webview.WebViewViewModelImpl;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Retained fragment, so the web view model it creates from the activity's intent outlives
 * recreation of the visible screen.
 */
public final class WebViewWorkerFragment extends BaseRetainedFragment
        implements WebViewViewModel.Provider {

    /**
     * Holds the current view model; subscribers that come later get it replayed.
     */
    private final BehaviorSubject<WebViewViewModelImpl> viewModelSubject = BehaviorSubject.create();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no intent is obtained from the activity, orElseThrow raises an
        // IllegalStateException.
        final Intent intent =
                Optional.of(this.getActivity())
                        .map(FragmentActivity::getIntent)
                        .orElseThrow(
                                () -> new IllegalStateException("Activity is null in fragment onCreate")
                        );

        viewModelSubject.onNext(WebViewViewModelImpl.with(intent, savedInstanceState));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only once onCreate has emitted a view model.
        if (viewModelSubject.hasValue()) {
            viewModelSubject.getValue().save(outState);
        }
    }

    @Override
    public Observable<WebViewViewModel> webViewViewModelObservable() {
        // cast exposes the implementation as the interface type without creating a new model.
        return viewModelSubject.cast(WebViewViewModel.class);
    }
}
