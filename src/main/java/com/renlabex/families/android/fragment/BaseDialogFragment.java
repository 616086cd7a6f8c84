/*
 * Base for dialog fragments that adds a title-less window, configurable gravity, full-width
 * wrap-content sizing and screen tracking to the shared inflate-and-bind and bindInput helpers.
 * Subclasses must supply a screen name, and returning null skips tracking. Gravity is set once the
 * view exists, while the window size is reapplied and the screen tracked on every resume.
 */
package com.renlabex.families.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.FragmentUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func1;

public abstract class BaseDialogFragment extends RxDialogFragment {
    private Unbinder unbinder;

    protected View inflateAndBind(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @LayoutRes int layoutRes) {

        // Only the unbinder from the latest inflation is kept for onDestroyView to release.
        Tuple2<View, Unbinder> viewAndUnbinder = FragmentUtils.inflateAndBind(this, inflater, container, layoutRes);
        unbinder = viewAndUnbinder.second;
        return viewAndUnbinder.first;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog gets its content, so this is done
        // right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog or its window can be null, for example when the fragment is not shown as a
        // dialog, so gravity is set only when both exist.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(getDialogGravity());
        }
    }

    @Override
    public void onResume() {
        // Runs synchronously, and the two filters skip a missing dialog or window, so a fragment
        // without a dialog resumes without error. It runs on every resume, before the superclass
        // call.
        Observable
                .just(getDialog())
                .filter(dialog -> dialog != null)
                .map(dialog -> dialog.getWindow())
                .filter(window -> window != null)
                .subscribe(window -> window.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ));

        super.onResume();

        // Tracked on each resume, so returning to the dialog counts as another view of the screen.
        String screenName = getScreenName();
        if (screenName != null) {
            Analytics.trackScreen(screenName);
        }
    }

    @Override
    public void onDestroyView() {
        // Null when the subclass never called inflateAndBind.
        if (unbinder != null) {
            unbinder.unbind();
        }

        super.onDestroyView();
    }

    protected <T> void bindInput(Observable<T> input,
                                 TextView output,
                                 @Nullable Func1<T,
                                         Observable<? extends CharSequence>> inputToOutputObservableFactory,
                                 @Nullable Action2<T, CharSequence> inputAndOutputConsumer) {
        FragmentUtils.bindInput(input, output, inputToOutputObservableFactory, inputAndOutputConsumer, bindUntilEvent(
                FragmentEvent.DESTROY_VIEW
        ));
    }

    /**
     * Override to place the dialog elsewhere in the window; centered by default.
     */
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    /**
     * Name reported to Analytics on each resume; null disables tracking.
     */
    protected abstract String getScreenName();
}
