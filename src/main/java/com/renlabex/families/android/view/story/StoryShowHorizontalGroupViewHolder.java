/*
 * Recycler row holder that shows two media views side by side on a container whose background
 * color comes from the bound view model. A bind sets each media view's model at once and also
 * pushes the group model into a behavior relay. onSubscribe follows that relay, switching to the
 * newest model's color stream, and onUnsubscribe stops it. Media content is therefore set
 * synchronously on each bind, while the background is applied only while the holder is subscribed.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.story.StoryShowHorizontalGroupViewModel;

import rx.Subscription;

final class StoryShowHorizontalGroupViewHolder extends RxRecyclerHolder<StoryShowHorizontalGroupViewModel> {
    private final BehaviorRelay<StoryShowHorizontalGroupViewModel> viewModelRelay = BehaviorRelay.create();

    @BindView(R.id.container) View container;
    @BindView(R.id.media_0) StoryShowMediaView firstMediaView;
    @BindView(R.id.media_1) StoryShowMediaView secondMediaView;

    private Subscription subscription;

    static StoryShowHorizontalGroupViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_horizontal_group, parent, false);
        return new StoryShowHorizontalGroupViewHolder(view);
    }

    private StoryShowHorizontalGroupViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(StoryShowHorizontalGroupViewModel viewModel) {
        viewModelRelay.call(viewModel);
        firstMediaView.setViewModel(viewModel.firstViewModel());
        secondMediaView.setViewModel(viewModel.secondViewModel());
    }

    @Override
    public void onSubscribe() {
        // Cancels the previous subscription before replacing it.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModelRelay.switchMap(viewModel -> viewModel.backgroundColorObservable(getContext()))
                .subscribe(optional -> {
                    if (optional.isPresent()) {
                        container.setBackgroundColor(optional.get());
                    } else {
                        // An empty color clears the background instead of leaving a color from a
                        // model bound earlier to this recycled row.
                        container.setBackground(null);
                    }
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
