/*
 * List adapter for the web view's overflow menu. While attached, it follows the overflow data
 * source of the current action view model and refreshes on each new list. Each entry is a
 * three-part tuple: the second part is the title, the third the icon, and WebViewMenuButton reads
 * the first part as the item id. Rows reuse an OverflowMenuListDrawableViewHolder stored in the
 * row view's tag.
 */
package com.renlabex.families.android.view.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.action.overflow.OverflowMenuListDrawableViewHolder;
import com.renlabex.families.android.viewmodel.webview.WebViewActionViewModel;

import java.util.List;

import rx.Observable;
import rx.Subscription;

final class WebViewMenuAdapter extends BaseAdapter {

    private final Observable<WebViewActionViewModel> viewModelObservable;
    private Subscription subscription;
    private List<Tuple3<Integer, ? extends CharSequence, Integer>> dataSource;

    public WebViewMenuAdapter(Observable<WebViewActionViewModel> viewModelObservable) {
        this.viewModelObservable = viewModelObservable;
    }

    /**
     * Called from the button's attach hook; drops any previous subscription before following the
     * newest model's list.
     */
    void onAttachedToWindow() {
        RxUtils.unsubscribeIfNonNull(subscription);
        // switchMap abandons the old model's overflow list when a new action view model arrives.
        subscription = viewModelObservable
                .switchMap(WebViewActionViewModel::overflowDataSourceObservable)
                .subscribe(dataSource -> {
                    this.dataSource = dataSource;
                    notifyDataSetChanged();
                });
    }

    void onDetachedFromWindow() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    /**
     * These stable ids come from getItemId, which hashes each tuple.
     */
    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public int getCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override public Tuple3<Integer, ? extends CharSequence, Integer> getItem(int position) {
        return dataSource.get(position);
    }

    @Override public long getItemId(int position) {
        // The id is the tuple's hashCode, so an entry keeps its id across lists only while its
        // tuple hashes the same.
        return getItem(position).hashCode();
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        OverflowMenuListDrawableViewHolder viewHolder;

        if (convertView == null) {
            // Create, assign, attach tag.
            viewHolder = OverflowMenuListDrawableViewHolder.newInstance(LayoutInflater.from(parent.getContext()), parent);
            convertView = viewHolder.getItemView();
            convertView.setTag(viewHolder);
        } else {
            // A recycled row carries its holder in its tag, so it needs no new inflation or view
            // lookup.
            viewHolder = (OverflowMenuListDrawableViewHolder) convertView.getTag();
        }

        final Tuple3<Integer, ? extends CharSequence, Integer> item = getItem(position);
        // Only the title and icon are shown; the first tuple part is left for click handling in
        // the button.
        viewHolder.setTitle(item.second);
        viewHolder.setIcon(item.third);

        return convertView;
    }
}
