/*
 * Shows one boolean channel setting as a name label and a checkable button, kept in two-way sync
 * with its view model. onBind only stores the view model, so onSubscribe must come after it.
 * onSubscribe reads that model to push its name and value into the views and to send user toggles
 * back through setValue. onUnsubscribe ends all three links together.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsBooleanSettingViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ChannelSettingsBooleanSettingViewHolder extends RxRecyclerHolder<ChannelSettingsBooleanSettingViewModel> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.value)
    CompoundButton value;

    private ChannelSettingsBooleanSettingViewModel viewModel;
    private Subscription subscription;

    static ChannelSettingsBooleanSettingViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new ChannelSettingsBooleanSettingViewHolder(
                inflater.inflate(R.layout.channel_settings_boolean_setting, parent, false)
        );
    }

    private ChannelSettingsBooleanSettingViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(ChannelSettingsBooleanSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Ends any earlier links first, so subscribing again never leaves two sets running.
        RxUtils.unsubscribeIfNonNull(this.subscription);
        // checkedChanges emits the button's current state as soon as it is subscribed, and skip(1)
        // keeps that first value from being written back through setValue as if the user had
        // toggled it.
        this.subscription = new CompositeSubscription(
                this.viewModel.nameObservable().subscribe(RxTextView.text(this.name)),
                this.viewModel.valueObservable().subscribe(RxCompoundButton.checked(this.value)),
                RxCompoundButton.checkedChanges(this.value)
                        .skip(1)
                        .subscribe(it -> this.viewModel.setValue(it))
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(this.subscription);
    }
}
