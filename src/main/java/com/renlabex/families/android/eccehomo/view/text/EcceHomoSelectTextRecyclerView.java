/*
 * A vertical list of font choices that builds its adapter when a view-model stream is provided and
 * relays spring systems to it. Spring systems pass through a subject that keeps the latest one, so
 * an adapter created or resubscribed after the connection still receives it.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.eccehomo.view.EcceHomoView;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.view.recycler.RxRecyclerView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class EcceHomoSelectTextRecyclerView extends RxRecyclerView
        implements EcceHomoViewModel.Subscriber, EcceHomoView.SpringSystemConnectable {

    private final BehaviorSubject<SpringSystem> springSystemSubject;

    public EcceHomoSelectTextRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcceHomoSelectTextRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        setHasFixedSize(true);
        springSystemSubject = BehaviorSubject.create();
    }

    @Override public void onEcceHomoViewModelProvided(Observable<EcceHomoViewModel> ecceHomo) {
        // Each call replaces the adapter with a new one, while every adapter shares the same
        // spring-system subject.
        setAdapter(new EcceHomoSelectTextAdapter(ecceHomo, springSystemSubject));
    }

    @Override public void onSpringSystemConnected(SpringSystem springSystem) {
        springSystemSubject.onNext(springSystem);
    }
}
