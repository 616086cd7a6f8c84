/*
 * Contract for a channel's action bar: a title that needs a Context, overflow entries as item id,
 * label and icon tuples plus their enabled state, and back and item-click handlers.
 */
package com.renlabex.families.android.viewmodel.messages.channel;

import android.content.Context;

import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface ChannelActionViewModel extends BaseViewModel {
    Observable<? extends CharSequence> titleObservable(Context context);

    Observable<Boolean> overflowEnabledObservable();
    Observable<List<Tuple3<Integer, ? extends CharSequence, Integer>>> overflowDataSourceObservable();

    void back();

    void onItemClicked(int itemId);
}
