/*
 * A vertical list for the invite flow that shares one behavior subject between itself and its
 * adapter. Provided view models are forwarded into the subject, and the adapter subscribes to it
 * and redraws its rows from the latest view model's sources. Attaching to the window calls
 * restartIfStopped on the forwarder.
 */
package com.renlabex.families.android.view.invite.someone;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renlabex.families.android.utility.rx.ViewModelForwarder;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.invite.InviteSomeoneViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InviteSomeoneRecyclerView extends RxRecyclerView implements InviteSomeoneViewModel.Subscriber {

    // Public Constructors

    public InviteSomeoneRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(linearLayoutManager);
        setHasFixedSize(true);
        // The subject field is initialized before this constructor body runs, so the adapter
        // receives a live subject; because the subject replays its latest value, the adapter gets
        // the current view model whenever it subscribes.
        setAdapter(new InviteSomeoneRecyclerAdapter(viewModelSubject));
    }

    public InviteSomeoneRecyclerView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    // RxRecyclerView

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewModelForwarder.restartIfStopped();
    }

    // InviteSomeoneViewModel.Subscriber

    @Override public void onInviteSomeoneViewModelProvided(@NonNull Observable<InviteSomeoneViewModel> observable) {
        // Only onNext is forwarded, so the subject outlives each provided stream. bindView ends
        // the forwarding on detach; attaching starts it again.
        viewModelForwarder.forward(observable);
    }

    // Private

    private final BehaviorSubject<InviteSomeoneViewModel> viewModelSubject = BehaviorSubject.create();
    /**
     * Must follow the subject's declaration, because field initializers run in textual order.
     */
    private final ViewModelForwarder<InviteSomeoneViewModel> viewModelForwarder =
            new ViewModelForwarder<>(this, viewModelSubject);
}
