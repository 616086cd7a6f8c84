/*
 * Lists the device contacts that have an email, narrowed by the search query of the InviteContacts
 * given to it. Once attached, it waits for the latest InviteContacts to report granted permission
 * and then reads the contacts on the io scheduler. It refilters that one loaded list on every
 * query emission and hands the result to the adapter on the main thread. The adapter shows no rows
 * until an InviteContacts is set, then one empty row for zero matches or one row per contact.
 * Tapping invite sends that Contact to the InviteContacts invite observer.
 */
package com.renlabex.families.android.view.invite.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.families.android.databinding.InviteContactsListContactBinding;
import com.renlabex.families.android.databinding.InviteContactsListEmptyBinding;
import com.renlabex.families.android.model.invite.Contact;
import com.renlabex.families.android.view.recycler.BaseRecyclerAdapter;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.view.recycler.BaseRecyclerView;
import com.renlabex.families.android.viewmodel.InviteContacts;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * The device's contacts that have an email address, filtered by the current search query. The list
 * loads once READ_CONTACTS is granted; tapping a contact's invite sends it to the InviteContacts.
 */
public final class InviteContactsRecyclerView extends BaseRecyclerView {

    /**
     * BehaviorSubject replays the latest InviteContacts, so one delivered before attachment still
     * starts the load.
     */
    private final BehaviorSubject<InviteContacts> inviteContactsSubject = BehaviorSubject.create();
    private final ContactsAdapter adapter = new ContactsAdapter();

    public InviteContactsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteContactsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setAdapter(adapter);
    }

    /**
     * A newer InviteContacts replaces the old one. The outer switchMap drops the old one's
     * permission, load and query streams.
     */
    public void onInviteContactsLoaded(@NonNull InviteContacts inviteContacts) {
        inviteContactsSubject.onNext(inviteContacts);
    }

    /**
     * Because of take(1), contacts are read once per InviteContacts. A later permission change
     * doesn't reload them, and a query change only refilters. adapter.inviteContacts is set on the
     * main thread just before the first list is delivered, which is what moves getItemCount off
     * zero.
     */
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Contacts are read off the main thread once permission is granted; each query change
        // filters the loaded list again.
        inviteContactsSubject
                .switchMap(inviteContacts -> inviteContacts.getPermissionsStateObservable()
                        .filter(state -> state == InviteContacts.PERMISSIONS_GRANTED)
                        .take(1)
                        .switchMap(granted -> Observable.fromCallable(() -> loadContacts(getContext().getContentResolver()))
                                .subscribeOn(Schedulers.io()))
                        .switchMap(contacts -> inviteContacts.getSearchQueryObservable()
                                .map(query -> filter(contacts, query)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(contacts -> adapter.inviteContacts = inviteContacts))
                .compose(RxLifecycleAndroid.bindView(this))
                .subscribe(adapter::setContacts);
    }

    /**
     * Reads the email data rows sorted by display name, ascending. A contact with several
     * addresses yields one Contact per address. Rows with an empty or null address are skipped.
     */
    static List<Contact> loadContacts(ContentResolver contentResolver) {
        List<Contact> contacts = new ArrayList<>();
        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME_PRIMARY, ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY + " ASC");
        // A null cursor gives an empty list rather than an exception.
        if (cursor == null) return contacts;
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the display name and 1 is the
                // address.
                String email = cursor.getString(1);
                if (!TextUtils.isEmpty(email)) contacts.add(new Contact(cursor.getString(0), email));
            }
        } finally {
            // The finally block closes the cursor even if reading a row throws.
            cursor.close();
        }
        return contacts;
    }

    /**
     * Keeps the contacts whose name or email contains the query, ignoring case. An empty query
     * keeps them all.
     */
    static List<Contact> filter(List<Contact> contacts, String query) {
        // An empty or null query returns the same list instance, not a copy. Example: query "Ann"
        // becomes "ann", and a contact named "Joanna" is kept because "joanna" contains "ann".
        if (TextUtils.isEmpty(query)) return contacts;
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        List<Contact> filtered = new ArrayList<>();
        for (Contact contact : contacts) {
            // A null name leaves only the email to test. Contacts from loadContacts always have a
            // non-empty email.
            if ((contact.displayName != null && contact.displayName.toLowerCase(Locale.getDefault()).contains(lowerQuery))
                    || contact.email.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                filtered.add(contact);
            }
        }
        return filtered;
    }

    /**
     * Holds the filtered list and the InviteContacts that the contact rows report taps to.
     */
    private static final class ContactsAdapter extends BaseRecyclerAdapter {
        private static final int VIEW_TYPE_CONTACT = 0;
        private static final int VIEW_TYPE_EMPTY = 1;

        private List<Contact> contacts = Collections.emptyList();
        /**
         * Null until the first filtered list arrives. Click listeners read it at tap time.
         */
        private InviteContacts inviteContacts;

        void setContacts(List<Contact> contacts) {
            this.contacts = contacts;
            notifyDataSetChanged();
        }

        /**
         * When the list is empty, the single empty row gets null as its item.
         */
        @Override public Object getItem(int position) {
            return contacts.isEmpty() ? null : contacts.get(position);
        }

        @Override public int getItemCount() {
            // One empty row stands in for a loaded list with no matches.
            return inviteContacts == null ? 0 : Math.max(1, contacts.size());
        }

        /**
         * The type depends only on emptiness. With 0 contacts there is one row, of type EMPTY.
         * With 3 contacts there are three rows, all of type CONTACT.
         */
        @Override public int getItemViewType(int position) {
            return contacts.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_CONTACT;
        }

        /**
         * viewType comes from getItemViewType. Any value other than EMPTY inflates a contact row.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_EMPTY) {
                return new EmptyViewHolder(InviteContactsListEmptyBinding.inflate(inflater, parent, false));
            }
            return new ContactViewHolder(InviteContactsListContactBinding.inflate(inflater, parent, false), this);
        }
    }

    private static final class ContactViewHolder extends BaseRecyclerHolder<Contact> {
        private final InviteContactsListContactBinding binding;
        private final ContactsAdapter adapter;

        ContactViewHolder(InviteContactsListContactBinding binding, ContactsAdapter adapter) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = adapter;
        }

        @Override public void onBind(Contact contact) {
            // Falls back to the email when the name is empty, so the initial below is taken from a
            // non-empty string for contacts built by loadContacts.
            String name = TextUtils.isEmpty(contact.displayName) ? contact.email : contact.displayName;
            binding.title.setText(name);
            binding.userInitial.setText(name.substring(0, 1).toUpperCase(Locale.getDefault()));
            // The listener reads adapter.inviteContacts when tapped, so it reaches whichever
            // InviteContacts the adapter holds at that moment.
            binding.invite.setOnClickListener(v -> adapter.inviteContacts.getInviteContactObserver().onNext(contact));
        }
    }

    /**
     * The empty row's layout is static, so binding does nothing.
     */
    private static final class EmptyViewHolder extends BaseRecyclerHolder<Object> {
        EmptyViewHolder(InviteContactsListEmptyBinding binding) {
            super(binding.getRoot());
        }

        @Override public void onBind(Object item) {
        }
    }
}
