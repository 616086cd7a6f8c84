/*
 * Base for fragments that inflates a layout with view binding, releases it in onDestroyView, and
 * scopes text bindings made through bindInput to the view's lifetime. It also offers a one-shot
 * signal for the fragment's DESTROY event, which comes after the view is destroyed and so suits
 * work that must outlive the view.
 */
package com.renlabex.families.android.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.FragmentUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func1;

public abstract class BaseFragment extends RxFragment {

    private Unbinder unbinder;

    protected View inflateAndBind(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @LayoutRes int layoutRes) {

        Tuple2<View, Unbinder> viewAndUnbinder = FragmentUtils.inflateAndBind(this, inflater, container, layoutRes);
        // Only the unbinder from the latest inflation is kept for onDestroyView to release.
        unbinder = viewAndUnbinder.second;
        return viewAndUnbinder.first;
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
        // Ends at DESTROY_VIEW, not at DESTROY, so bindings stop before the views they write to
        // are released.
        FragmentUtils.bindInput(input, output, inputToOutputObservableFactory, inputAndOutputConsumer, bindUntilEvent(
                FragmentEvent.DESTROY_VIEW
        ));
    }

    /**
     * Emits a single Unit at the first DESTROY event and then completes, which makes it usable as
     * a takeUntil trigger for work tied to the fragment rather than its view.
     */
    protected Observable<Unit> takeUntilDestroyLifecycle() {
        return lifecycle()
                .takeFirst(event -> event.equals(FragmentEvent.DESTROY))
                .map(event -> Unit.unit());
    }
}
