/*
 * Builds the rows of the notification settings screen from the service's current preferences. A
 * scan over currentStateObservable rebuilds the list on each emission and reuses the row it
 * already made for each preference key. As a result, each preference keeps one view model, with
 * its current value and its single subscription to the service, across reloads. When the list is
 * empty, a single loading or error row is shown instead, driven by the service's error state. The
 * result is shared and kept subscribed until doneSignal.
 */
package com.renlabex.families.android.viewmodel.notification;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.entity.NotificationPreference;
import com.renlabex.families.android.model.entity.NotificationPreferences;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.state.ErrorViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import timber.log.Timber;

import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.BOOLEAN;
import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.ERROR;
import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.FOOTER;
import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.HEADER;
import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.LOADING;
import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.SINGLE_SELECT;
import static com.renlabex.families.android.viewmodel.notification.NotificationPreferencesCell.TEST_PUSH;

final class NotificationPreferencesCollectionViewModelImpl extends BaseViewModelImpl
    implements NotificationPreferencesCollectionViewModel {

  private final Observable<List<? extends NotificationPreferencesCell<? extends BaseViewModel>>>
      dataSourceObservable;

  public NotificationPreferencesCollectionViewModelImpl(@NonNull NotificationPreferencesService service,
                                                        @NonNull Observable<Unit> doneSignal) {
    // A single test-push row is built up front and appended to every push section. Its tap state
    // and its stableId therefore stay the same across rebuilds.
    final NotificationPreferencesCell<?> testPushCell =
        NotificationPreferencesCell.create(TEST_PUSH,
            new NotificationPreferenceTestPushViewModelImpl(service, doneSignal));

    // The scan state pairs the row list with a map from keyed preference id to row. Only the map
    // is read on the next step, to find rows that can be reused.
    final Tuple2<List<? extends NotificationPreferencesCell<? extends BaseViewModel>>, Map<String, NotificationPreferencesCell<? extends BaseViewModel>>>
        initialState =
        Tuple.create(Collections.emptyList(), Collections.emptyMap());

    // scan emits its seed first, so the first list is always empty and the loading/error branch
    // below runs before any preferences arrive.
    final Observable<List<? extends NotificationPreferencesCell<? extends BaseViewModel>>>
        listObservable =
        service.currentStateObservable().
            scan(
                initialState, (previousState, optionalPreferences) -> {
                  // An empty Optional resets to the empty state and forgets every remembered row,
                  // so the next loaded preferences get fresh view models.
                  if (!optionalPreferences.isPresent()) {
                    return initialState;
                  }

                  final NotificationPreferences preferences = optionalPreferences.get();
                  final List<NotificationPreference> emails = preferences.emails();
                  final List<NotificationPreference> pushes = preferences.pushes();

                  final Map<String, NotificationPreferencesCell<? extends BaseViewModel>> previousCells = previousState.second;
                  final Map<String, NotificationPreferencesCell<? extends BaseViewModel>>
                      idToCellMap =
                      new HashMap<>();
                  final List<NotificationPreferencesCell<? extends BaseViewModel>> stateList =
                      new ArrayList<>();

                  // Example: two emails and one push give header, email, email, footer, header,
                  // push, test-push. With no pushes, the email section ends without a footer.
                  if (CollectionUtils.size(emails) > 0) {
                    stateList.add(
                        NotificationPreferencesCell.create(HEADER,
                            new NotificationPreferencesSectionHeaderViewModelImpl(
                                R.string.notification_preferences_section_title_email)));
                    for (NotificationPreference email : emails) {
                      // Keys carry a "_email" or "_push" suffix, so the same id in both sections
                      // maps to separate rows.
                      NotificationPreferencesCell<?> notificationPreferencesCell = previousCells.get(
                          email.id() + "_email");

                      if (notificationPreferencesCell == null) {
                        notificationPreferencesCell = createPreferenceCellViewModel(email,
                            service, doneSignal);
                        // A preference with an unknown type or a missing payload gets no row and
                        // no map entry, so creation is attempted again on the next emission.
                        if (notificationPreferencesCell == null) {
                          continue;
                        }
                      }

                      // Only rows put into idToCellMap can be reused later. A preference missing
                      // from this response loses its row, and if it reappears it gets a new view
                      // model.
                      idToCellMap.put(email.id() + "_email", notificationPreferencesCell);
                      stateList.add(notificationPreferencesCell);
                    }
                  }

                  if (CollectionUtils.size(pushes) > 0) {
                    // The footer only separates the two sections, so it is added only when the
                    // email section was added before it.
                    if (!stateList.isEmpty()) {
                      stateList.add(NotificationPreferencesCell.create(FOOTER));
                    }
                    stateList.add(
                        NotificationPreferencesCell.create(HEADER,
                            new NotificationPreferencesSectionHeaderViewModelImpl(
                                R.string.notification_preferences_section_title_push)));

                    for (NotificationPreference push : pushes) {
                      NotificationPreferencesCell<?> notificationPreferencesCell = previousCells.get(
                          push.id() + "_push");

                      if (notificationPreferencesCell == null) {
                        notificationPreferencesCell =
                            createPreferenceCellViewModel(push, service, doneSignal);
                        if (notificationPreferencesCell == null) {
                          continue;
                        }
                      }

                      idToCellMap.put(push.id() + "_push", notificationPreferencesCell);
                      stateList.add(notificationPreferencesCell);
                    }

                    // The test-push row appears whenever the push list is non-empty, even if every
                    // push preference in it was skipped.
                    stateList.add(testPushCell);
                  }

                  return Tuple.create(stateList, idToCellMap);
                })
            .map(Tuple2::getFirst);

    // One error view model is shared by every error row this stream emits.
    final ErrorViewModel errorViewModel = new NotificationPreferencesLoadingErrorViewModel(service);

    // An empty list shows one row: ERROR when the service holds an error, otherwise LOADING. This
    // happens before the first load, after a reset, and when a response has no emails and no
    // pushes. switchMap drops that inner subscription as soon as a non-empty list arrives.
    // ReplayingShare shares one upstream subscription and replays the latest list to new
    // subscribers.
    this.dataSourceObservable = listObservable.switchMap(list -> {
          if (list.isEmpty()) {
            // combineLatest emits only after both service streams have emitted.
            // distinctUntilChanged avoids rebuilding the row when a value repeats.
            return Observable.combineLatest(
                service.errorObservable().distinctUntilChanged(),
                service.workingObservable().distinctUntilChanged(),
                (optionalError, working) -> {
                  return optionalError.isPresent()
                      ? Collections.<NotificationPreferencesCell<?>>singletonList(
                      NotificationPreferencesCell.create(ERROR, errorViewModel))
                      : Collections.<NotificationPreferencesCell<?>>singletonList(
                          NotificationPreferencesCell.create(
                              LOADING));
                });
          } else {
            return Observable.just(list);
          }
        }
    ).compose(ReplayingShare.instance());

    // Keeps the shared list subscribed, so its latest value stays cached, until done.
    dataSourceObservable.takeUntil(doneSignal).subscribe();
  }

  /**
   * Each list is flattened into the view models of its rows; LOADING and FOOTER rows have none and
   * are skipped. The children therefore follow exactly what is displayed.
   */
  @Override public Observable<List<BaseViewModel>> childViewModelsObservable() {
    return dataSourceObservable
        .map(cells -> {
          final List<BaseViewModel> viewModels = new ArrayList<>();
          for (NotificationPreferencesCell<? extends BaseViewModel> cell : cells) {
            Optional.ofNullable(cell.viewModel()).ifPresent(viewModel -> viewModels.add(viewModel));
          }
          return viewModels;
        });
  }

  /**
   * Maps a preference's type string to a row, or returns null and logs a warning. For example, a
   * "boolean" preference whose boolean_() is null breaks out of the switch and reaches the log,
   * just as an unknown type does.
   */
  private static @Nullable
  NotificationPreferencesCell<?> createPreferenceCellViewModel(@NonNull NotificationPreference preference,
                                                               @NonNull NotificationPreferencesService service,
                                                               @NonNull Observable<Unit> doneSignal) {
    switch (preference.type()) {
      case "single_select":
        if (preference.singleSelect() != null) {
          return NotificationPreferencesCell.create(SINGLE_SELECT,
              new SingleSelectPreferenceViewModelImpl(preference.id(), preference.singleSelect(),
                  service, doneSignal));
        }
        break;
      case "boolean":
        if (preference.boolean_() != null) {
          return NotificationPreferencesCell.create(BOOLEAN,
              new NotificationBooleanPreferenceViewModelImpl(preference.id(), preference.boolean_(),
                  service, doneSignal));
        }
        break;
      default:
        // ignored.
    }
    Timber.w("Unknown preference type " + preference.type());
    return null;
  }

  @Override public @NonNull Observable<List<? extends NotificationPreferencesCell<? extends BaseViewModel>>> dataSourceObservable() {
    return dataSourceObservable;
  }
}
