/*
 * Builds the compose screen's fixed action bar from the parent view model. It always has three
 * buttons, in the order camera, gallery and attachment. Each button's enabled state is the
 * parent's actionsEnabledObservable, and each button's action calls back into the matching parent
 * method.
 */
package com.renlabex.families.android.viewmodel.messages.compose;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

final class ChannelComposeChromeViewModelImpl extends BaseViewModelImpl implements ChannelComposeChromeViewModel {

    private final Observable<List<ChannelComposeChromeItemViewModel>> itemViewModelsObservable;

    ChannelComposeChromeViewModelImpl(ChannelComposeViewModelInternal parentViewModel) {
        // Fetched once and shared by all three items, so they enable and disable together.
        Observable<Boolean> enabledObservable = parentViewModel.actionsEnabledObservable();

        // Observable.just emits this one list a single time and then completes; the items are
        // built once in the constructor, and each subscriber receives those same instances.
        this.itemViewModelsObservable = Observable.just(Arrays.<ChannelComposeChromeItemViewModel>asList(
                new ChannelComposeChromeItemViewModelImpl(enabledObservable, R.drawable.ic_channel_compose_chrome_camera, R.string.channel_compose_chrome_title_camera, parentViewModel::presentCameraOption),
                new ChannelComposeChromeItemViewModelImpl(enabledObservable, R.drawable.ic_channel_compose_chrome_gallery, R.string.channel_compose_chrome_title_gallery, parentViewModel::selectGalleryMedia),
                new ChannelComposeChromeItemViewModelImpl(enabledObservable, R.drawable.ic_channel_compose_chrome_attachment, R.string.channel_compose_chrome_title_attachment, parentViewModel::selectAttachment)
        ));
    }

    @Override
    public Observable<List<ChannelComposeChromeItemViewModel>> itemViewModelsObservable() {
        return itemViewModelsObservable;
    }
}
