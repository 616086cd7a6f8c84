package com.renlabex.families.android.utility.rx.text;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding.internal.Preconditions;
import com.renlabex.families.android.utility.Optional;

import rx.functions.Action1;

public final class RxTextViewCompat {

    /**
     * Override {@link TextView#setText(CharSequence)} and also control view visibility when text is not present
     *
     * @param emptyStateVisibility Visibility used when text is not present, GONE/INVISIBLE
     */
    public static Action1<? super Optional<? extends CharSequence>>
    text(TextView view, int emptyStateVisibility) {
        Preconditions.checkNotNull(view, "view == null");
        return (Action1<Optional<? extends CharSequence>>) optionalText -> {
            CharSequence text = optionalText.orElse(null);
            // Null, an empty Optional and an empty sequence all count as absent.
            int visible = !TextUtils.isEmpty(text) ? View.VISIBLE : emptyStateVisibility;
            view.setVisibility(visible);
            // Set even when hidden, so an absent value clears any old text instead of leaving it
            // in place.
            view.setText(text);
        };
    }

    /**
     * Override {@link TextView#setText(CharSequence)} and also control view visibility when text is not present
     */
    public static Action1<? super Optional<? extends CharSequence>>
    text(TextView view) {
        // Absent text removes the view from layout by default.
        return text(view, View.GONE);
    }

    private RxTextViewCompat() {}
}
