/*
 * Drives a toolbar's title, back button and right-hand buttons from a stream of ToolbarViewModel
 * values handed in through onToolbarViewModelProvided. The handed-in stream is stored in a relay
 * and flattened with switchMap, so every binding follows the newest view model and drops the one
 * before it. All bindings are made in onAttachedToWindow and tied to the view's attachment, so
 * they stop on detach and are made again on reattach. Right-hand buttons are inflated as children
 * after the first two, and the list of their views is republished through a second relay that the
 * enabled, visibility and tap bindings read.
 */
package com.renlabex.families.android.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.FunctionalUtils;
import com.renlabex.families.android.viewmodel.toolbar.ToolbarViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class CommonToolbar extends LinearLayout implements ToolbarViewModel.Subscriber {

    /**
     * Keeps the most recently provided view-model stream and replays it, so a provider may call
     * before the view is attached and the bindings made at attach still receive it.
     */
    private final BehaviorRelay<Observable<ToolbarViewModel>> viewModelObservableRelay;
    /**
     * Emits from the newest provided stream only; every binding below builds on this.
     */
    private final Observable<ToolbarViewModel> viewModelObservable;
    /**
     * Latest list of inflated right-hand views, an empty list when there are none; replay lets the
     * enabled and visibility flags reach buttons inflated after those flags arrived.
     */
    private final BehaviorRelay<List<? extends View>> rightBarButtonItemsRelay;

    @BindView(R.id.title) TextView title;
    @BindView(R.id.back) View back;

    /**
     * Right padding used when there are no right-hand buttons, keeping room equal to one action's
     * minimum width.
     */
    @BindDimen(R.dimen.action_bar_action_min_width) int actionMinWidth;

    public CommonToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewModelObservableRelay = BehaviorRelay.create();
        // switchMap(o -> o) unsubscribes from the previous stream as soon as a new one is
        // provided.
        viewModelObservable = viewModelObservableRelay.switchMap(o -> o);
        rightBarButtonItemsRelay = BehaviorRelay.create();
        setOrientation(HORIZONTAL);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so title and back stay null until this
        // bind runs.
        ButterKnife.bind(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An empty Optional title becomes "", which clears the text instead of leaving the
        // previous title on screen.
        viewModelObservable.switchMap(vm -> vm.titleObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .map(o -> o.orElse(""))
                .subscribe(RxTextView.text(title));

        viewModelObservable.switchMap(ToolbarViewModel::backEnabledObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.enabled(back));

        viewModelObservable.switchMap(ToolbarViewModel::backVisibleObservable)
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(RxView.visibility(back));

        // Each click takes the current view model once and calls back on it; take(1) stops a
        // single click from firing again when later view models arrive.
        RxView.clicks(back)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(ToolbarViewModel::back);

        // Every emitted item list rebuilds the right-hand buttons from scratch, keeping only the
        // first two children.
        viewModelObservable.switchMap(vm -> vm.rightBarButtonItemsObservable(getContext()))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(items -> {
                    // remove any old views
                    while (getChildCount() > 2)
                        removeViewAt(getChildCount() - 1);

                    // The size picks the branch: zero items takes the padding path, while for
                    // example three items inflate three views, giving five children in all.
                    final int size = CollectionUtils.size(items);
                    if (size == 0) {
                        // The empty list still goes to the relay, so the enabled and visibility
                        // bindings stop acting on the removed views.
                        setPadding(0, 0, actionMinWidth, 0);
                        rightBarButtonItemsRelay.call(Collections.emptyList());
                        return;
                    }

                    setPadding(0, 0, 0, 0);

                    final LayoutInflater inflater = LayoutInflater.from(getContext());
                    final List<View> views = new ArrayList<>(size);
                    // Each item is inflated from the layout that matches its type, with
                    // attachToRoot false so it gets this parent's layout params, and is then added
                    // in list order.
                    for (ToolbarViewModel.RightBarButtonItem item : items) {
                        final View view;
                        switch (item.type()) {
                            case ToolbarViewModel.RightBarButtonItem.Type.SIMPLE:
                                final SimpleBarButtonItem button =
                                        (SimpleBarButtonItem) inflater.inflate(
                                                R.layout.common_bar_button_item, this, false);
                                button.setItem(item);
                                view = button;
                                break;
                            case ToolbarViewModel.RightBarButtonItem.Type.OVERFLOW:
                                final CommonOverflowMenuButton overflowButton =
                                        (CommonOverflowMenuButton) inflater.inflate(
                                                R.layout.common_overflow_menu_button, this, false);
                                overflowButton.setViewModel(item.overflow().viewModel());
                                view = overflowButton;
                                break;
                            default:
                                // Any type other than SIMPLE or OVERFLOW throws inside the
                                // subscriber and ends this binding with an error.
                                throw new IllegalArgumentException("Unexpected type " + item);
                        }
                        addView(view);
                        views.add(view);
                    }
                    // Published only after every view is added, so listeners never see a partial
                    // list.
                    rightBarButtonItemsRelay.call(views);

                    requestLayout();
                });

        // distinctUntilChanged drops repeated flags; the inner switchMap pairs the current flag
        // with each new button list, so freshly inflated buttons get the current enabled state.
        viewModelObservable.switchMap(ToolbarViewModel::rightBarButtonEnabledObservable)
                .distinctUntilChanged()
                .switchMap(enabled -> rightBarButtonItemsRelay.map(items -> Tuple.create(items, enabled)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(r -> {
                    for (View v : r.first)
                        v.setEnabled(r.second);
                });

        // Same pairing as for enabled; a false flag makes the buttons GONE, so they take no width.
        viewModelObservable.switchMap(ToolbarViewModel::rightBarButtonVisibleObservable)
                .distinctUntilChanged()
                .switchMap(visible -> rightBarButtonItemsRelay.map(items -> Tuple.create(items, visible)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(r -> {
                    for (View v : r.first)
                        v.setVisibility(r.second ? VISIBLE : GONE);
                });

        // Only SimpleBarButtonItem views are collected, and their taps are merged; a new button
        // list switches away from the taps of the old buttons.
        rightBarButtonItemsRelay.switchMap(list -> {
            final LinkedList<SimpleBarButtonItem> buttons = FunctionalUtils.compactMap(list,
                    new LinkedList<>(),
                    v -> v instanceof SimpleBarButtonItem ? (SimpleBarButtonItem) v : null);
            return Observable.from(buttons).flatMap(SimpleBarButtonItem::tappedObservable);
        })
                .switchMap(b -> viewModelObservable.take(1).map(vm -> Tuple.create(vm, b)))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(r -> r.first.tappedSimple(r.second));
    }

    /**
     * Pushing into the relay makes the new stream replace any earlier one in every binding.
     */
    @Override public void onToolbarViewModelProvided(Observable<ToolbarViewModel> viewModelObservable) {
        viewModelObservableRelay.call(viewModelObservable);
    }
}
