/*
 * Recycler row holder for an empty story section that draws a container with only its top corners
 * rounded and colors it from the bound view model. onBind pushes the model into a behavior relay,
 * and onSubscribe follows that relay, switching to the newest model's background color stream, so
 * updates from an older model stop once a new one is bound. Because the relay keeps the latest
 * model, subscribing after a bind still sees it.
 */
package com.renlabex.families.android.view.story;

import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.story.StoryShowEmptyViewModel;

import rx.Subscription;

final class StoryShowEmptyViewHolder extends RxRecyclerHolder<StoryShowEmptyViewModel> {
    private final BehaviorRelay<StoryShowEmptyViewModel> viewModelRelay = BehaviorRelay.create();
    @BindView(R.id.container) FrameLayout container;
    @BindDimen(R.dimen.story_show_empty_corner_radius) float cornerRadius;

    private Subscription subscription;

    static StoryShowEmptyViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_empty, parent, false);
        return new StoryShowEmptyViewHolder(view);
    }

    private StoryShowEmptyViewHolder(View itemView) {
        super(itemView);

        // Extend the outline below the view so only the top corners are rounded
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For a view 100 px tall with an 8 px radius, the rect spans 0 to 108, so the
                // bottom rounded corners fall below the view, where clipping hides them.
                int twiceTopRadius = (int) (view.getHeight() + cornerRadius);
                outline.setRoundRect(0, 0, view.getWidth(), twiceTopRadius, cornerRadius);
            }
        });
        container.setClipToOutline(true);
    }

    @Override
    public void onBind(StoryShowEmptyViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription so that repeated onSubscribe calls do not stack
        // observers.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = viewModelRelay.switchMap(viewModel -> viewModel.backgroundColorObservable(getContext()))
                .subscribe(optional -> {
                    if (optional.isPresent()) {
                        container.setBackgroundColor(optional.get());
                    } else {
                        container.setBackground(null);
                    }
                });
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }
}
