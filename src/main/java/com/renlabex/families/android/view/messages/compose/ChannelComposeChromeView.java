/*
 * Lays out the compose chrome bar as a horizontal row of item views. The row is rebuilt from
 * scratch each time the chrome view model emits a new item list. The compose view model arrives
 * from the parent as an observable and is flattened to the current chrome view model. The rebuild
 * subscription lives from attach to detach.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeChromeItemViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeChromeViewModel;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeViewModel;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class ChannelComposeChromeView extends LinearLayout implements ChannelComposeViewModel.Subscriber {

    /**
     * Keeps the last provided observable, so a view attached later still finds it.
     */
    private final BehaviorSubject<Observable<ChannelComposeViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<ChannelComposeChromeViewModel> viewModelObservable = viewModelObservableSubject
            .switchMap(observable -> observable)
            .switchMap(ChannelComposeViewModel::chromeViewModelObservable);

    public ChannelComposeChromeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelComposeChromeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the superclass has read the attributes, so items sit side by side whatever
        // orientation the XML gives.
        setOrientation(HORIZONTAL);
    }

    @Override public void onChannelComposeViewModelProvided(Observable<ChannelComposeViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        viewModelObservable.switchMap(ChannelComposeChromeViewModel::itemViewModelsObservable)
                .compose(RxLifecycleAndroid.bindView(this)).subscribe(viewModels -> {
            // Every emission discards the old item views and inflates new ones, so item state such
            // as a running press animation is not carried over.
            removeAllViews();

            for (ChannelComposeChromeItemViewModel viewModel : viewModels) {
                addChromeItem(viewModel);
            }

            // The weight sum equals the item count; for example, four items give 4.
            setWeightSum(CollectionUtils.size(viewModels));
        });
    }

    private void addChromeItem(ChannelComposeChromeItemViewModel viewModel) {
        // Inflated against this parent without attaching, so it gets this layout's params. It is
        // then added explicitly after its view model is set.
        ChannelComposeChromeItemView itemView = (ChannelComposeChromeItemView) LayoutInflater.from(getContext()).inflate(R.layout.channel_compose_chrome_item, this, false);
        itemView.setViewModel(viewModel);
        addView(itemView);
    }

}
