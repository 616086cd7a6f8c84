/*
 * A vertical, non-reversed list of moment editor cells whose adapter reads the collection view
 * model from a relay. Each call to setViewModel pushes a model into that relay, and the adapter
 * gets it from there rather than from the view.
 */
package com.renlabex.families.android.view.capture.moment.enmasse;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.capture.share2.MomentEditorCollectionViewModel;

public final class MomentEditorRecyclerView extends RxRecyclerView {

    private final BehaviorRelay<MomentEditorCollectionViewModel> viewModelRelay;
// ------------------------->> CONSTRUCTOR(S)
    public MomentEditorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentEditorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The relay must exist before the adapter is built on the next lines, because the adapter
        // is handed this same relay.
        this.viewModelRelay = BehaviorRelay.create();

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setHasFixedSize(true);
        setAdapter(new MomentEditorRecyclerAdapter(viewModelRelay));
    }
// ------------------------->> PUBLIC INTERFACE
    public void setViewModel(MomentEditorCollectionViewModel viewModel) {
        // A BehaviorRelay keeps the last model, so a subscriber that arrives later still receives
        // the current one.
        viewModelRelay.call(viewModel);
    }
}
