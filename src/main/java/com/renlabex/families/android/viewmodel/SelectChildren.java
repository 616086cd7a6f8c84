/*
 * Backs child selection in one of two modes, chosen once by with. In session mode the lists come
 * from Session and selections go straight back to it, so nothing is saved. Otherwise the lists
 * live in BehaviorSubjects, seeded from saved state when present and from JSON arguments when not,
 * and save writes them to a parcel. Each accessor checks the mode, so callers use the same methods
 * in either mode.
 */
package com.renlabex.families.android.viewmodel;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.renlabex.families.android.account.Session;
import com.renlabex.families.android.model.Child;
import com.renlabex.families.android.model.children.SelectChildrenChild;
import com.renlabex.families.android.utility.JsonUtils;
import com.renlabex.families.android.utility.Sequence;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;

public final class SelectChildren {
  public static final String ARG_MUTATING_SESSION = "mutating_session";
  public static final String ARG_FROM_CHILDREN = "from_children";
  public static final String ARG_SELECTED_CHILDREN = "selected_children";

  /**
   * True in session mode, where both subjects stay null and are reached only behind checks of this
   * flag.
   */
  private boolean isMutatingSession;

  public static SelectChildren with(Bundle arguments, Bundle savedState) {
    // The arguments flag overrides saved state, so a session-mode screen ignores any saved parcel.
    // Saved state in turn overrides the JSON arguments, which keeps selections made before a
    // restore.
    if (arguments.getBoolean(ARG_MUTATING_SESSION)) {
      return new SelectChildren();
    } else {
      final SelectChildrenParcel parcel = SelectChildrenParcel.from(savedState);
      if (parcel != null) {
        return new SelectChildren(parcel);
      } else {
        return new SelectChildren(arguments);
      }
    }
  }

  public void save(Bundle savedState) {
    if (!isMutatingSession) {
      SelectChildrenParcel.save(savedState, this);
    }
  }

  private final BehaviorSubject<List<SelectChildrenChild>> fromChildrenSubject;
  private final BehaviorSubject<List<SelectChildrenChild>> selectedChildrenSubject;

  private SelectChildren() {
    isMutatingSession = true;
    fromChildrenSubject = null;
    selectedChildrenSubject = null;
  }

  private SelectChildren(Bundle arguments) {
    isMutatingSession = false;
    String fromChildrenJson = arguments.getString(ARG_FROM_CHILDREN);
    String selectedChildrenJson = arguments.getString(ARG_SELECTED_CHILDREN);
    // TypeToken captures the generic List<SelectChildrenChild> type so Gson can build typed
    // elements, and the cast assumes fromJson returns such a list.
    Type listType = (new TypeToken<List<SelectChildrenChild>>() {}).getType();
    fromChildrenSubject =
        BehaviorSubject.create((List<SelectChildrenChild>) JsonUtils.fromJson(fromChildrenJson, listType));
    selectedChildrenSubject =
        BehaviorSubject.create((List<SelectChildrenChild>) JsonUtils.fromJson(selectedChildrenJson, listType));
  }

  private SelectChildren(SelectChildrenParcel parcel) {
    isMutatingSession = false;
    fromChildrenSubject = BehaviorSubject.create(parcel.fromChildren());
    selectedChildrenSubject = BehaviorSubject.create(parcel.selectedChildren());
  }


  public Observable<List<SelectChildrenChild>> fromChildrenObservable() {
    if (isMutatingSession) {
      // Each session child is wrapped in a new SelectChildrenChild, so the whole list is rebuilt
      // on every session emission.
      return Session.allChildrenObservable()
          .map(children -> Sequence.of(children)
              .map(child -> new SelectChildrenChild(new Child(child)))
          );
    } else {
      return fromChildrenSubject;
    }
  }

  public Observable<List<SelectChildrenChild>> selectedChildrenObservable() {
    if (isMutatingSession) {
      return Session.currentChildrenObservable()
          .map(children -> Sequence.of(children)
              .map(child -> new SelectChildrenChild(new Child(child))));
    } else {
      return selectedChildrenSubject;
    }
  }

  public Observer<List<SelectChildrenChild>> selectedChildrenObserver() {
    if (isMutatingSession) {
      // Each list pushed here is converted with Child::asEntity and handed to the session instead
      // of being stored locally.
      return Observers.create(children ->
          Session.updateCurrentChildren(Sequence.of(children)
              .map(Child::asEntity)));
    } else {
      return selectedChildrenSubject;
    }
  }

  public boolean isMutatingSession() {
    return isMutatingSession;
  }

  abstract static class SelectChildrenParcel implements Parcelable {
    static final String PARCEL_KEY = "SelectChildren.SelectChildrenParcel";

    private static SelectChildrenParcel create(SelectChildren library) {
      // Reads the subjects' current values, and is reached only from save outside session mode,
      // where both subjects exist.
      return new AutoValue_SelectChildren_SelectChildrenParcel(
          library.fromChildrenSubject.getValue(),
          library.selectedChildrenSubject.getValue());
    }

    static SelectChildrenParcel from(Bundle savedState) {
      return savedState != null ? savedState.getParcelable(PARCEL_KEY) : null;
    }

    static void save(Bundle savedState, SelectChildren library) {
      savedState.putParcelable(PARCEL_KEY, create(library));
    }

    abstract List<SelectChildrenChild> fromChildren();

    abstract List<SelectChildrenChild> selectedChildren();
  }
}
