/*
 * Shows the editable message text of a compose list as a recycler row. onSubscribe seeds the text
 * field once from the view model, then pushes every user edit back to it. It also opens the
 * keyboard when the view model asks and follows the view model's enabled state. onUnsubscribe ends
 * all of this.
 */
package com.renlabex.families.android.view.messages.compose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.renlabex.families.android.R;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.view.recycler.RxRecyclerHolder;
import com.renlabex.families.android.viewmodel.messages.compose.ChannelComposeMessageViewModel;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/* package */ final class ChannelComposeMessageViewHolder extends RxRecyclerHolder<ChannelComposeMessageViewModel> {

    @BindView(R.id.message) EditText message;

    private ChannelComposeMessageViewModel viewModel;
    private Subscription subscription;

    public static ChannelComposeMessageViewHolder
    newInstance(LayoutInflater inflater, ViewGroup parent) {
        return new ChannelComposeMessageViewHolder(inflater.inflate(R.layout.channel_compose_message, parent, false));
    }

    private ChannelComposeMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override public void onBind(ChannelComposeMessageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void onSubscribe() {
        // Clears earlier wiring before rewiring, so rebinding a recycled holder never doubles the
        // listeners.
        RxUtils.unsubscribeIfNonNull(subscription);

        // Only the first message value is applied, so later view-model updates never overwrite
        // what the user is typing. If that seed arrives at once, the text-change value skipped
        // below is the seeded text, so it is not echoed back.
        subscription = new CompositeSubscription(
            viewModel.messageObservable()
                    .take(1)
                    .subscribe(s -> {
                        message.setText(s);
                        // Puts the cursor after the seeded text; for a five-character message the
                        // selection is 5.
                        message.setSelection(message.getText().length());
                    }),

            RxTextView.textChanges(message)
                    // Ignore the initial value - only deal with updates.
                    .skip(1)
                    .subscribe(s -> viewModel.setMessage(s)),

            viewModel.showSoftKeyboardObservable()
                    .subscribe(v -> {
                        // Focus is taken now. The keyboard request is posted so it runs after the
                        // current pass, once the field can accept input.
                        message.requestFocus();
                        message.post(() -> {
                            InputMethodManager imm
                                    = (InputMethodManager) getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(message, InputMethodManager.SHOW_IMPLICIT);
                        });
                    }),

            viewModel.enabledObservable().subscribe(RxView.enabled(message))
        );
    }

    /**
     * Ends the seed, edit, keyboard and enabled subscriptions together.
     */
    @Override public void onUnsubscribe() {
        RxUtils.unsubscribeIfNonNull(subscription);
    }

}
