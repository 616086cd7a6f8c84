/*
 * Declares what the web view's action bar observes and invokes: title, subtitle, load progress,
 * back and forward availability, chrome-actions visibility and overflow menu entries, plus
 * navigation and menu-click callbacks.
 */
package com.renlabex.families.android.viewmodel.webview;

import android.content.Context;
import android.support.annotation.IdRes;

import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.viewmodel.BaseViewModel;

import java.util.List;

import rx.Observable;

public interface WebViewActionViewModel extends BaseViewModel {

    Observable<? extends CharSequence> titleObservable();

    Observable<? extends CharSequence> subtitleObservable();

    /**
     * Each entry holds a menu item id, its label and its icon drawable resource, in that order, as
     * the implementation builds them.
     */
    Observable<List<Tuple3<Integer, ? extends CharSequence, Integer>>> overflowDataSourceObservable();

    Observable<Integer> progressObservable();

    Observable<Boolean> showChromeActionsObservable();

    Observable<Boolean> webCanGoBackObservable();

    Observable<Boolean> webCanGoForwardObservable();

    void back();

    void webBack();

    void webForward();

    void onItemClicked(Context context, @IdRes int id);
}
