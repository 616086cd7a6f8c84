/*
 * Shows a settings group header with a title and a description, each hidden when its text is
 * empty. onBind only stores the view model, and onSubscribe, which must follow it, links both text
 * streams into the views. onUnsubscribe ends both links at once.
 */
package com.renlabex.families.android.view.messages.channel.settings;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.channel.settings.ChannelSettingsGroupHeaderViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ChannelSettingsGroupHeaderViewHolder extends RxRecyclerHolder<ChannelSettingsGroupHeaderViewModel> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;

    private ChannelSettingsGroupHeaderViewModel viewModel;
    private Subscription subscription;

    static ChannelSettingsGroupHeaderViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new ChannelSettingsGroupHeaderViewHolder(
                inflater.inflate(R.layout.channel_settings_group_header, parent, false)
        );
    }

    private ChannelSettingsGroupHeaderViewHolder(View view) {
        super(view);
    }

    @Override
    public void onBind(ChannelSettingsGroupHeaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe() {
        // Drops any earlier subscription so that subscribing again never leaves two sets of links
        // running.
        RxUtils.unsubscribeIfNonNull(this.subscription);
        // Visibility is set in doOnNext before the text is applied, and TextUtils.isEmpty treats
        // null as empty, so either gives GONE. For example, a header with a title but an empty
        // description shows only the title line.
        this.subscription = new CompositeSubscription(
                this.viewModel.titleObservable()
                        .doOnNext(string -> this.title.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE))
                        .subscribe(RxTextView.text(this.title)),
                this.viewModel.descriptionObservable()
                        .doOnNext(string -> this.description.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE))
                        .subscribe(RxTextView.text(this.description))
        );
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(this.subscription);
    }
}
