/*
 * Supplies the rows of a gallery overflow menu, offering save and share according to the media
 * permissions the observable emits. onAttachedToWindow subscribes and replaces any earlier
 * subscription. Each emission builds a fresh action list and calls notifyDataSetChanged, and
 * onDetachedFromWindow drops the subscription. Rows are drawn through a view holder kept in each
 * row view's tag, so recycled rows skip inflation.
 */
package com.renlabex.families.android.view.action.overflow.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.MediaPermissions;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Objects;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.action.overflow.OverflowMenuListViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

final class GalleryMenuAdapter extends BaseAdapter {

    /**
     * Each action pairs a title string resource with an icon resource; rows appear with save
     * before share because of the order the emission handler adds them.
     */
    public enum OverflowAction {
        GALLERY_OVERFLOW_ACTION_SAVE(
                R.string.gallery_action_save, //
                R.string.mtf_download),
        GALLERY_OVERFLOW_ACTION_SHARE(
                R.string.gallery_action_share, //
                R.string.mtf_share);

        final int titleResId;
        final int iconResId;

        OverflowAction(int titleResId, int iconResId) {
            this.titleResId = titleResId;
            this.iconResId = iconResId;
        }
    }

    private final Observable<MediaPermissions> permissionsObservable;

    /**
     * Stays null until the first permissions emission, and each emission swaps in a new list
     * rather than editing the old one.
     */
    private List<OverflowAction> dataSource;

    private Subscription subscription;

    GalleryMenuAdapter(Observable<MediaPermissions> permissionsObservable) {
        this.permissionsObservable = permissionsObservable;
    }

    void onAttachedToWindow() {
        // Cancelling first keeps a repeated attach from leaving two subscriptions writing the
        // list.
        RxUtils.unsubscribeIfNonNull(subscription);

        subscription = permissionsObservable.subscribe(permissions -> {
            dataSource = new ArrayList<>();

            // The flag is passed to firstNonNull with false after it; when both checks pass the
            // list is [SAVE, SHARE], and when only the share check passes it is [SHARE], so
            // position 0 then means share.
            if (Objects.firstNonNull(new Boolean[]{permissions.save(), false})) {
                dataSource.add(OverflowAction.GALLERY_OVERFLOW_ACTION_SAVE);
            }
            if (Objects.firstNonNull(new Boolean[]{permissions.share(), false})) {
                dataSource.add(OverflowAction.GALLERY_OVERFLOW_ACTION_SHARE);
            }
            notifyDataSetChanged();
        });
    }

    void onDetachedFromWindow() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(dataSource);
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a row slot and not a particular action.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getOverflowItem(position, convertView, parent);
    }

    private View getOverflowItem(int position, View convertView, ViewGroup parent) {
        View view;
        OverflowMenuListViewHolder viewHolder;
        // A fresh row inflates a holder and stores it in the view's tag; a recycled row reads the
        // holder back from that tag.
        if (convertView == null) {
            viewHolder = OverflowMenuListViewHolder.newInstance(LayoutInflater.from(parent.getContext()), parent);
            view = viewHolder.getItemView();
            view.setTag(viewHolder);
        }
        else {
            view = convertView;
            viewHolder = (OverflowMenuListViewHolder) view.getTag();
        }

        // Title and icon are set on every call because a recycled row may still show another
        // action.
        OverflowAction action = (OverflowAction) getItem(position);
        viewHolder.setTitle(action.titleResId);
        viewHolder.setIcon(action.iconResId);
        return view;
    }
}
