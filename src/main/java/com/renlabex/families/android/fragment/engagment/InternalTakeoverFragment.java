/*
 * Renders a takeover screen whose title, message, button labels and image come from an
 * InternalTakeoverViewModel supplied through onInternalTakeoverViewModelProvided. The provided
 * observable is held in a BehaviorSubject and flattened with switchMap, so it may arrive before or
 * after the view exists, and a newer one replaces the old. Button clicks resolve the current view
 * model and call its positive or negative action with the context.
 */
package com.renlabex.families.android.fragment.engagment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.fragment.BaseFragment;
import com.renlabex.families.android.viewmodel.engagment.InternalTakeoverViewModel;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class InternalTakeoverFragment extends BaseFragment implements InternalTakeoverViewModel.Subscriber {

    /**
     * Replays the latest provided source to each new subscription; the switchMap below follows
     * only the most recent source and drops the earlier one.
     */
    private final BehaviorSubject<Observable<InternalTakeoverViewModel>> viewModelObservableSubject = BehaviorSubject.create();
    private final Observable<InternalTakeoverViewModel> viewModelObservable = viewModelObservableSubject.switchMap(o -> o);

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.positive)
    TextView positive;

    @BindView(R.id.negative)
    TextView negative;

    @BindView(R.id.image)
    ImageView image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container, R.layout.fragment_internal_takeover);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //@formatter:off
        viewModelObservable.switchMap(InternalTakeoverViewModel::titleObservable)
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(title));

        viewModelObservable.switchMap(InternalTakeoverViewModel::messageObservable)
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(message));

        viewModelObservable.switchMap(InternalTakeoverViewModel::positiveLabelObservable)
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(positive));

        viewModelObservable.switchMap(InternalTakeoverViewModel::negativeLabelObservable)
                .compose(bindToLifecycle())
                .subscribe(RxTextView.text(negative));

        viewModelObservable.switchMap(InternalTakeoverViewModel::imageResObservable)
                .compose(bindToLifecycle())
                .subscribe(res -> image.setImageResource(res));
        //@formatter:on

        //@formatter:off
        RxView.clicks(positive)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(vm -> vm.positiveAction(getContext()));

        RxView.clicks(negative)
                .switchMap(v -> viewModelObservable.take(1))
                .compose(bindToLifecycle())
                .subscribe(vm -> vm.negativeAction(getContext()));
        //@formatter:on
    }

    @Override
    public void onInternalTakeoverViewModelProvided(Observable<InternalTakeoverViewModel> observable) {
        viewModelObservableSubject.onNext(observable);
    }
}
