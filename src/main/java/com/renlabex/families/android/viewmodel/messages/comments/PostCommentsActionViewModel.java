/*
 * Contract for the post screen's action bar: overflow entries as (menu id, title, icon) triples,
 * their enabled and visible state, back navigation, and menu clicks.
 */
package com.renlabex.families.android.viewmodel.messages.comments;

import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface PostCommentsActionViewModel extends BaseViewModel {

  Observable<List<Tuple3<Integer, Integer, Integer>>> overflowDataSourceObservable();

  Observable<Boolean> overflowEnabledObservable();

  Observable<Boolean> overflowVisibleObservable();

  void back();

  void onItemClicked(int itemId);
}
