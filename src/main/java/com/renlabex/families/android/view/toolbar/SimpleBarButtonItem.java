/*
 * Shows one SIMPLE right-bar item as a text button. setItem stores the item in a relay; on attach
 * the label binding reads it, and tappedObservable turns each click into the item held at that
 * moment, which the toolbar forwards to its view model.
 */
package com.renlabex.families.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.view.text.MediumTextView;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;

public class SimpleBarButtonItem extends MediumTextView {

    private final Observable<ToolbarViewModel.RightBarButtonItem.Simple> simpleObservable;
    /**
     * Latest item, replayed to bindings made at attach and read once per click.
     */
    private final BehaviorRelay<ToolbarViewModel.RightBarButtonItem> barButtonItemRelay;

    public SimpleBarButtonItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBarButtonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barButtonItemRelay = BehaviorRelay.create();
        // simple() is applied to every stored item, which setItem limits to the SIMPLE type.
        simpleObservable = barButtonItemRelay.map(ToolbarViewModel.RightBarButtonItem::simple);
    }

    public void setItem(ToolbarViewModel.RightBarButtonItem item) {
        // Rejects any other type before it reaches the relay.
        if (item.type() != ToolbarViewModel.RightBarButtonItem.Type.SIMPLE) throw new IllegalArgumentException("Unexpected type");
        barButtonItemRelay.call(item);
    }

    /**
     * A click before any setItem waits for the first item, since take(1) on an empty relay emits
     * nothing until one arrives.
     */
    public Observable<ToolbarViewModel.RightBarButtonItem> tappedObservable() {
        return RxView.clicks(this)
                .switchMap(v -> barButtonItemRelay.take(1));
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        simpleObservable.map(ToolbarViewModel.RightBarButtonItem.Simple::iconResId)
                .filter(id -> id != 0)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(id -> {
                    throw new UnsupportedOperationException("Needs to be implemented");
                });

        // A null label shows as an empty string; distinctUntilChanged avoids setting the same text
        // again.
        simpleObservable.map(simple -> (String) Optional.ofNullable(simple.label()).orElse(""))
                .distinctUntilChanged()
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxTextView.text(this));
    }
}
