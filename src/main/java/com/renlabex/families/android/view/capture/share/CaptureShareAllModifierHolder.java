/*
 * A list row with a switch that sets whether sharing is inclusive for all, plus a title and a
 * subtitle. onBind only stores the view model, and onSubscribe connects the streams in both
 * directions. The view model feeds the switch's starting state, its enabled flag and both texts.
 * Switch changes go back to the view model and also show or hide the subtitle. Every subscription
 * from one onSubscribe call goes into a single composite, which onUnsubscribe or the next
 * onSubscribe cancels.
 */
package com.renlabex.families.android.view.capture.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.capture.share.CaptureShareAllModifierCellViewModel;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class CaptureShareAllModifierHolder extends RxRecyclerHolder<CaptureShareAllModifierCellViewModel> {

    public static CaptureShareAllModifierHolder newInstance(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.capture_share_list_modifier, container, false);
        return new CaptureShareAllModifierHolder(view);
    }

    private CaptureShareAllModifierHolder(View itemView) {
        super(itemView);
    }

    @BindView(R.id.share_switch) SwitchCompat shareSwitch;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.subtitle) TextView subtitle;

    private CaptureShareAllModifierCellViewModel viewModel;
    private CompositeSubscription subscription;

    /**
     * Stays false until subtitleAction has handled its first value, so the starting state shows
     * the subtitle without the fade-in animation.
     */
    private boolean hadDefaultShareValueSet;

    @Override
    public void onBind(CaptureShareAllModifierCellViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Cancels the previous set before building a new one, so calling onSubscribe twice does
        // not stack duplicate bindings on the same views.
        RxUtils.unsubscribeIfNonNull(subscription);
        subscription = new CompositeSubscription();

        subscription.add(viewModel.enabledObservable().subscribe(RxView.enabled(shareSwitch)));

        // take(1) only seeds the switch; later view-model values never override what the user has
        // toggled.
        subscription.add(viewModel.shareInclusiveObservable().take(1).subscribe(shareSwitch::setChecked));

        subscription.add(viewModel.titleObservable(getContext()).subscribe(RxTextView.text(title)));
        subscription.add(viewModel.subtitleObservable(getContext()).subscribe(RxTextView.text(subtitle)));

        // checkedChanges emits the current state on subscribe and then each change;
        // publish().autoConnect(2) shares one listener and connects only once both subscribers
        // below are attached, so both receive that first value.
        Observable<Boolean> sharedInclusiveCheckedChanges = RxCompoundButton.checkedChanges(shareSwitch).publish()
                .autoConnect(2);

        // skip(1) drops the initial state, so only later toggles reach setShareInclusive; each
        // returned subscription joins the composite and is cancelled with it.
        subscription.add(sharedInclusiveCheckedChanges.skip(1)
                .subscribe(isShareInclusiveToBeAll -> subscription.add(viewModel.setShareInclusive(isShareInclusiveToBeAll))));

        subscription.add(sharedInclusiveCheckedChanges.subscribe(subtitleAction));
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

    /**
     * Shows the subtitle only while shared; after the first value, switching on fades it from
     * alpha 0 to 1 over 200 ms after a 300 ms delay.
     */
    private final Action1<Boolean> subtitleAction = shared -> {
        subtitle.setVisibility(shared ? View.VISIBLE : View.GONE);
        if (shared && hadDefaultShareValueSet) {
            subtitle.setAlpha(0f);
            subtitle.animate().alpha(1f).setStartDelay(300).setDuration(200).start();
        }
        hadDefaultShareValueSet = true;
    };

}
