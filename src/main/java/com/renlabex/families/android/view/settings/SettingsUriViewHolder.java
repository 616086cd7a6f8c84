/*
 * Shows one link row in settings: onBind stores the route Uri, and onSubscribe picks the icon and
 * title for that route and starts click handling. A click first logs an analytics action for the
 * rate-this-app and manage routes, then opens the route through Routing. The remote config link is
 * read and parsed again on every call where it is compared.
 */
package com.renlabex.families.android.view.settings;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.RemoteConfigUtils;
import com.renlabex.families.android.utility.Routing;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class SettingsUriViewHolder extends RxRecyclerHolder<Uri> {

    //
    // Static Members
    //

    public static SettingsUriViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new SettingsUriViewHolder(inflater.inflate(R.layout.settings_uri, parent, false));
    }

    //
    // Views
    //

    @BindView(R.id.image)  ImageView image;
    @BindView(R.id.title)  TextView  title;
    @BindView(R.id.button) View      button;

    //
    // Members
    //

    private Uri          route;
    private Subscription subscription;

    //
    // Lifecycle
    //

    private SettingsUriViewHolder(View itemView) {
        super(itemView);
    }

    //
    // RxRecyclerHolder
    //

    @Override
    public void onBind(Uri uri) {
        // Only stored here; the views are set in onSubscribe, so a bound row stays blank until
        // subscribed.
        this.route = uri;
    }

    @Override
    public void onSubscribe() {
        // Cancels click handling from the previous bind so one tap never fires two routes.
        RxUtils.unsubscribeIfNonNull(subscription);

        CompositeSubscription newSubscription = new CompositeSubscription();

        // With no route the views keep whatever the last route set, and the row gets no click
        // handling.
        if (route == null) return;
        if (route.equals(Routing.NOTIFICATION_PREFERENCES)) {
            image.setImageResource(R.drawable.ic_test_push);
            title.setText(R.string.notification_preferences_label);
        } else if (route.equals(Routing.INTERCOM_HELP)) {
            image.setImageResource(R.drawable.ic_help);
            title.setText(R.string.settings_help_centre);
        } else if (route.equals(Routing.INTERCOM_MESSENGER)) {
            image.setImageResource(R.drawable.ic_message);
            title.setText(R.string.settings_help_messenger);
        } else if (route.equals(Routing.RATE_THIS_APP)) {
            image.setImageResource(R.drawable.ic_starry_child);
            title.setText(R.string.settings_rate_this_app);
        } else if (route.equals(Uri.parse(RemoteConfigUtils.getString("primary_guardian_link")))) {
            image.setImageResource(R.drawable.ic_credit_card);
            title.setText(R.string.settings_manage_button_title);
        } else {
            // Any route not listed above throws, so the adapter may only hand this holder routes
            // matched here.
            throw new IllegalArgumentException("Unexpected route " + route);
        }

        // Analytics runs in doOnNext, so it is logged before routing for each click.
        newSubscription.add(RxView.clicks(button)
                .doOnNext(ignored -> {
                    if (route.equals(Routing.RATE_THIS_APP)) {
                        Analytics.trackAction("rate_this_app");
                    } else if (route.equals(Uri.parse(RemoteConfigUtils.getString("primary_guardian_link")))) {
                        Analytics.trackAction("renlabex_manage_link");
                    }
                }).subscribe(ignored ->
                        Routing.route(getContext(), route)));

        // Kept so onUnsubscribe or the next onSubscribe can cancel the click stream.
        subscription = newSubscription;
    }

    @Override
    public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

}
