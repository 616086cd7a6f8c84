/*
 * Forwards each change of the search field's text to the search query observer of an
 * InviteContacts model, once a model has been supplied. The constructor inflates the contents into
 * this layout and binds the search field. onSearchChanged ignores text while no model is set, so
 * loading a model re-sends whatever text is already in the field.
 */
package com.renlabex.families.android.view.invite.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renlabex.families.android.R;
import com.renlabex.families.android.viewmodel.InviteContacts;

import rx.Observable;

public final class InviteContactsSearchView extends FrameLayout {

    // Public Constructor

    public InviteContactsSearchView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public InviteContactsSearchView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view itself, so the bind call finds the search field among this view's children and
        // fills search before any other method can read it.
        Observable.just(context)
                .map(LayoutInflater::from)
                .map(layoutInflater -> layoutInflater.inflate(R.layout.include_invite_search_contents, this, true))
                .subscribe(view -> ButterKnife.bind(view));
    }

    // Public Interface

    public void onInviteContactsLoaded(@NonNull InviteContacts inviteContacts) {
        this.inviteContacts = inviteContacts;

        // There may already be input, so we simulate said input!
        onSearchChanged(search.getText());
    }

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.search)
    public void onSearchChanged(@NonNull CharSequence charSequence) {
        // Until onInviteContactsLoaded sets the model, changes are dropped rather than queued.
        if (inviteContacts != null) {
            inviteContacts.getSearchQueryObserver().onNext(charSequence.toString());
        }
    }

    // Private

    private InviteContacts inviteContacts;

    /**
     * Package-visible and non-final because the binding class assigns it directly; it is non-null
     * once the constructor has returned.
     */
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.search)
    TextView search;

}
