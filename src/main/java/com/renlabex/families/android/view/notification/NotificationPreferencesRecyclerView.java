/*
 * A vertical list of notification preference rows whose content comes from one collection view
 * model. setViewModel pushes the model into a behavior relay that the adapter, created in the
 * constructor, subscribes to. A model set before the adapter subscribes is still delivered, and a
 * later one replaces it.
 */
package com.renlabex.families.android.view.notification;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCollectionViewModel;

public final class NotificationPreferencesRecyclerView extends RxRecyclerView {

    private final BehaviorRelay<NotificationPreferencesCollectionViewModel> viewModelRelay;

    public NotificationPreferencesRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationPreferencesRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        viewModelRelay = BehaviorRelay.create();

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(new NotificationPreferencesRecyclerAdapter(viewModelRelay));
        // Not fixed size, because rows are added or removed as each new data source list arrives.
        setHasFixedSize(false);
    }

    public void setViewModel(@NonNull NotificationPreferencesCollectionViewModel viewModel) {
        viewModelRelay.call(viewModel);
    }
}
