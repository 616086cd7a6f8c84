package com.renlabex.families.android.utility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func1;

/** General [Fragment](http://developer.android.com/reference/android/app/Fragment) utilities */
@SuppressWarnings("unused")
public final class FragmentUtils {
    private FragmentUtils() { }

    /** Inflate and bind a fragment view */
    public static Tuple2<View, Unbinder> inflateAndBind(
            Fragment fragment, LayoutInflater inflater, ViewGroup container, @LayoutRes int layout) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        View view = inflater.inflate(layout, container, false);
        // The caller owns the returned Unbinder and should unbind it when the fragment's view is
        // destroyed.
        return Tuple.create(view, ButterKnife.bind(fragment, view));
    }

    /**
     * Help with common transformation of [TextView](http://developer.android.com/reference/android/widget/TextView.html)
     * observable.
     *
     * For example:
     * ```java
     * FragmentUtils.bindInput(titleObservable, titleView, this::justTheTitle, Presenter::setTitle, schedulerTransformer());
     *
     * ```
     */
    public static <T> void bindInput(
            Observable<T> observable,
            TextView view,
            Func1<T, Observable<? extends CharSequence>> binder,
            Action2<T, CharSequence> outputConnector,
            Observable.Transformer<?, ?> scheduler) {

        // Only one value is taken from the model and rendered, and text changes are fed back
        // to the model, so the two directions can't trigger each other in an endless loop.
        observable
                .flatMap(binder)
                .take(1)
                .compose((Observable.Transformer<CharSequence, CharSequence>) (Observable.Transformer) scheduler)
                .subscribe(RxTextView.text(view));

        // RxTextView.textChanges also emits the current text on subscribe; that emission is skipped
        // since the model value may not be rendered yet. switchMap pairs each text with one fresh model value. A
        // newer keystroke drops a pending pairing, so only the latest text is delivered.
        RxTextView.textChanges(view)
                .skip(1)
                .switchMap(t -> observable.take(1).map(v -> Tuple.create(v, t)))
                .compose((Observable.Transformer<Tuple2<T, CharSequence>, Tuple2<T, CharSequence>>) (Observable.Transformer) scheduler)
                .subscribe(tuple -> outputConnector.call(tuple.first, tuple.second));
    }
}
