/*
 * Adapts a web view parent model for the action bar. Most streams and actions are forwarded to the
 * parent unchanged, the subtitle shows the parent's host, and the overflow menu is a fixed list of
 * refresh, share, copy and open entries. Menu clicks are routed by item id to the matching parent
 * action, and the context is passed through to the actions that take one.
 */
package com.renlabex.families.android.viewmodel.webview;

import android.content.Context;
import android.support.annotation.IdRes;

import com.renlabex.families.android.FamiliesApp;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

final class WebViewActionViewModelImpl extends BaseViewModelImpl implements WebViewActionViewModel {

    private final WebViewViewModelInternal parentViewModel;
    private final boolean showActions;
    /**
     * Built once and replayed to every subscriber, since the entries never change.
     */
    private final Observable<List<Tuple3<Integer, ? extends CharSequence, Integer>>> overflowDataSourceObservable;

    WebViewActionViewModelImpl(WebViewViewModelInternal parentViewModel, boolean showActions) {
        this.parentViewModel = parentViewModel;
        this.showActions = showActions;

        // Labels are resolved through the application context when the model is constructed, so
        // they keep the language active at that moment.
        overflowDataSourceObservable = Observable.just(Arrays.asList(
                Tuple.create(R.id.web_refresh, FamiliesApp.getApp().getString(R.string.web_view_menu_refresh), R.drawable.ic_web_refresh),
                Tuple.create(R.id.web_share,   FamiliesApp.getApp().getString(R.string.web_view_menu_share),   R.drawable.ic_web_share),
                Tuple.create(R.id.web_copy,    FamiliesApp.getApp().getString(R.string.web_view_menu_copy),    R.drawable.ic_web_copy),
                Tuple.create(R.id.web_open,    FamiliesApp.getApp().getString(R.string.web_view_menu_open),    R.drawable.ic_web_open)
        ));
    }

    @Override
    public Observable<? extends CharSequence> titleObservable() {
        return parentViewModel.titleObservable();
    }

    /**
     * The subtitle is the parent's host stream, not a separate subtitle value.
     */
    @Override
    public Observable<? extends CharSequence> subtitleObservable() {
        return parentViewModel.hostObservable();
    }

    @Override
    public Observable<List<Tuple3<Integer, ? extends CharSequence, Integer>>> overflowDataSourceObservable() {
        return overflowDataSourceObservable;
    }

    @Override
    public Observable<Integer> progressObservable() {
        return parentViewModel.progressObservable();
    }

    @Override
    public Observable<Boolean> webCanGoBackObservable() {
        return parentViewModel.webCanGoBackObservable();
    }

    @Override
    public Observable<Boolean> webCanGoForwardObservable() {
        return parentViewModel.webCanGoForwardObservable();
    }

    @Override
    public Observable<Boolean> showChromeActionsObservable() {
        // The flag is fixed at construction, so this stream emits one value and completes.
        return Observable.just(showActions);
    }

    @Override
    public void back() {
        parentViewModel.back();
    }

    @Override
    public void webBack() {
        parentViewModel.webBack();
    }

    @Override
    public void webForward() {
        parentViewModel.webForward();
    }

    @Override
    public void onItemClicked(Context context, @IdRes int id) {
        // Only the four ids offered in the overflow list are handled. Share, copy and open need
        // the context and refresh does not, and any other id throws IllegalArgumentException
        // naming that id.
        switch (id) {
            case R.id.web_refresh:
                parentViewModel.refresh();
                break;

            case R.id.web_share:
                parentViewModel.shareUrl(context);
                break;

            case R.id.web_copy:
                parentViewModel.copyUrl(context);
                break;

            case R.id.web_open:
                parentViewModel.openUrl(context);
                break;

            default:
                throw new IllegalArgumentException("itemId == " + id);
        }
    }
}
