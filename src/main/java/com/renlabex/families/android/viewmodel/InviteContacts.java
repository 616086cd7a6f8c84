/*
 * Keeps the invite-contacts screen state in Rx subjects. Permission state and search query keep
 * their latest value, while contacts to invite pass through without replay. with rebuilds the
 * state from a Bundle or starts fresh, and save writes it back through InviteContactsParcel.
 * Builder writes initial arguments in the same parcel format, and Result carries a chosen email
 * back in a Bundle of its own.
 */
package com.renlabex.families.android.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;

import com.renlabex.families.android.model.invite.Contact;

import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class InviteContacts {
  /**
   * These are the values held by permissionStateSubject, and a restored instance starts at UNKNOWN
   * or DENIED.
   */
  public static final int PERMISSIONS_UNKNOWN = 0;
  public static final int PERMISSIONS_GRANTED = 1;
  public static final int PERMISSIONS_DENIED = 2;

  public final boolean isForResult;

  /**
   * A null Bundle, or one without PARCEL_KEY, gives a fresh instance with UNKNOWN permission, an
   * empty query and isForResult false. A Bundle from Builder.build is read through the same key.
   */
  public static InviteContacts with(Bundle savedState) {
    final InviteContactsParcel parcel = InviteContactsParcel.from(savedState);
    if (parcel != null) {
      return new InviteContacts(parcel);
    } else {
      return new InviteContacts();
    }
  }

  public void save(Bundle savedState) {
    InviteContactsParcel.save(savedState, this);
  }

  private final BehaviorSubject<Integer> permissionStateSubject;
  private final BehaviorSubject<String> searchQuerySubject;
  private final PublishSubject<Contact> inviteContactSubject;

  private InviteContacts() {
    // BehaviorSubject replays its latest value, so a new subscriber sees the current state at
    // once.
    permissionStateSubject = BehaviorSubject.create(PERMISSIONS_UNKNOWN);
    searchQuerySubject = BehaviorSubject.create("");
    inviteContactSubject = PublishSubject.create();
    isForResult = false;
  }

  private InviteContacts(InviteContactsParcel parcel) {
    permissionStateSubject = BehaviorSubject.create(parcel.permissionState());
    searchQuerySubject = BehaviorSubject.create(parcel.searchQuery());
    inviteContactSubject = PublishSubject.create();
    isForResult = parcel.isForResult();
  }

  public Observable<Integer> getPermissionsStateObservable() {
    return permissionStateSubject;
  }

  public Observer<Integer> getPermissionsStateObserver() {
    return permissionStateSubject;
  }

  public Observable<String> getSearchQueryObservable() {
    // Subscribers get the trimmed query, but the raw text is what gets saved, so "  ann " is saved
    // as is and emitted as "ann".
    return searchQuerySubject.map(String::trim);
  }

  public Observer<String> getSearchQueryObserver() {
    return searchQuerySubject;
  }

  public Observable<Contact> getInviteContactObservable() {
    return inviteContactSubject;
  }

  public Observer<Contact> getInviteContactObserver() {
    return inviteContactSubject;
  }

  abstract static class InviteContactsParcel implements Parcelable {
    static final String PARCEL_KEY = "InviteContacts.InviteContactsParcel";

    // A granted permission is saved as unknown so it is checked again on restore.
    private static InviteContactsParcel create(InviteContacts library) {
      // A null pushed into the search query observer would make this throw, because the parcel
      // rejects a null query.
      return new AutoValue_InviteContacts_InviteContactsParcel(library.isForResult,
          library.permissionStateSubject.getValue() != PERMISSIONS_GRANTED
              ? library.permissionStateSubject.getValue() : PERMISSIONS_UNKNOWN,
          library.searchQuerySubject.getValue());
    }

    private static InviteContactsParcel create(boolean isForResult, int permissionState,
        String searchQuery) {
      return new AutoValue_InviteContacts_InviteContactsParcel(isForResult,
          permissionState, searchQuery);
    }

    static InviteContactsParcel from(Bundle savedState) {
      return savedState != null ? savedState.getParcelable(PARCEL_KEY) : null;
    }

    static void save(Bundle savedState, InviteContacts library) {
      save(savedState, create(library));
    }

    static void save(Bundle savedState, InviteContactsParcel parcel) {
      savedState.putParcelable(PARCEL_KEY, parcel);
    }

    abstract boolean isForResult();

    abstract int permissionState();

    abstract String searchQuery();
  }

  public abstract static class Result implements Parcelable {
    static final String BUNDLE_KEY = "InviteContacts.Result";

    public static Bundle save(String email) {
      Bundle bundle = new Bundle();
      // The email may be null, and the parcel records that with a flag.
      bundle.putParcelable(BUNDLE_KEY,
          new AutoValue_InviteContacts_Result(email));
      return bundle;
    }

    public static Result from(Bundle savedState) {
      // Expects a non-null Bundle, and returns null when the Bundle holds nothing under
      // BUNDLE_KEY.
      return savedState.getParcelable(BUNDLE_KEY);
    }

    public abstract String email();
  }

  public static final class Builder {
    private boolean isForResult;

    public Builder isForResult(boolean isForResult) {
      this.isForResult = isForResult;
      return this;
    }

    /**
     * Writes UNKNOWN permission and an empty query in the format save uses, so with can read the
     * result as arguments.
     */
    public Bundle build() {
      Bundle bundle = new Bundle();
      InviteContacts.InviteContactsParcel.save(bundle,
          InviteContactsParcel.create(isForResult, InviteContacts.PERMISSIONS_UNKNOWN, ""));
      return bundle;
    }
  }
}
