/*
 * Cell contract whose only added stream is a drawable resource id for its image.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import rx.Observable;

public interface ChannelEmptyViewModel extends ChannelCellViewModel {
    Observable<Integer> imageResObservable();
}
