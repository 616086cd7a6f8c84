/*
 * Drives the recipients cell of the moment editor: a description of who the moment is shared with,
 * and a SELECT_RECIPIENTS request when the cell is tapped. The share-with-all flag and the
 * recipient list are combined once and replayed, feeding both the description and the request. The
 * request also takes a one-time snapshot of the selected children. A returned result is read from
 * the Intent extras and written to the family service, which then flows back into the description.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.entity.Child;
import com.renlabex.families.android.model.entity.User;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.utility.JoinUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.viewmodel.capture.CaptureViewModel;
import com.renlabex.families.android.viewmodel.capture.share.CaptureRecipientsViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.share2.request.SelectRecipientsRequestInfo;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorChildrenService;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorFamilyService;
import com.renlabex.families.android.viewmodel.common.CommonStandardCellViewModel;
import com.renlabex.families.android.viewmodel.common.StandardCellViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** Manages the recipients section of a moment.
 * Displays a summary of all selected recipients and responds to the user's request to open a recipients selector
 */
public class MomentEditorFamilyStandardCellViewModel extends CommonStandardCellViewModel implements StandardCellViewModel,
  MomentEditorDataRequestProvider {
  /**
   * Used only to store results; reads go through the combined observables built in the
   * constructor.
   */
  private final MomentEditorFamilyService familyService;
  /** Cached and replayed to later subscribers */
  private final Observable<Tuple2<Boolean, List<User>>> descriptionElementsObservable;
  /**
   * Share-with-all flag, recipients and a snapshot of the selected children, in that order.
   */
  private final Observable<Tuple3<Boolean, List<User>, List<Child>>> dataRequestInfoObservable;

  public MomentEditorFamilyStandardCellViewModel(MomentEditorFamilyService familyService,
    MomentEditorChildrenService childrenService) {
    super(R.string.capture_en_masse_share_family_title);

    this.familyService = familyService;
    // combineLatest waits until both family streams have emitted before the cell has anything to
    // show or request.
    descriptionElementsObservable = Observable
      .combineLatest(familyService.sharedWithAllFamilyObservable(), familyService.recipientsObservable(), Tuple::create)
      .compose(ReplayingShare.instance());
    // switchMap redoes the child lookup whenever the flag or the recipients change; take(1) makes
    // the children a snapshot, so a change to the children alone does not emit.
    dataRequestInfoObservable = descriptionElementsObservable
      .switchMap(familyAndRecipients -> childrenService.selectedChildrenObservable().take(1)
        .map(familyAndRecipients::withThird));
  }

  @Override public Observable<Optional<? extends CharSequence>> descriptionObservable(Context context) {
    return descriptionElementsObservable.map(familyAndRecipients -> {
      // Share-with-all takes precedence over any recipient list.
      if (familyAndRecipients.first) {
        return context.getString(R.string.capture_en_masse_share_family_description_all);
      }
      if (familyAndRecipients.second.isEmpty()) {
        return context.getString(R.string.capture_en_masse_share_family_description_none);
      }
      // Name the first 4 recipients and count the rest
      if (familyAndRecipients.second.size() > 4) {
        // With six recipients, the first four names are joined and 2 is passed as the extra count;
        // with exactly four, all of them are joined by the branch below.
        List<User> visibleRecipients = new ArrayList<>(4);
        for (int i = 0; i < 4; ++i) {
          visibleRecipients.add(familyAndRecipients.second.get(i));
        }
        return context.getString(R.string.capture_en_masse_share_family_description_some_extra,
          JoinUtils.join(context, visibleRecipients, User::firstName, true, true),
          familyAndRecipients.second.size() - visibleRecipients.size());
      }
      return JoinUtils.join(context, familyAndRecipients.second, User::firstName, true, true);
    }).distinctUntilChanged().map(Optional::of);
  }

  @Override public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    // descriptionElementsObservable is a replaying cached obs
    return tappedObservable().switchMap(unit ->
      dataRequestInfoObservable.take(1).map(familyAndRecipientsAndChildren -> {
        // Converts each selected child entity to the model Child type that CaptureViewModel.with
        // takes.
        Sequence<com.renlabex.families.android.model.Child> selectedChildren =
          Sequence.of(familyAndRecipientsAndChildren.third)
          .map(com.renlabex.families.android.model.Child::new);
        List<User> recipients = familyAndRecipientsAndChildren.second;
        boolean shareWithAll = familyAndRecipientsAndChildren.first;
        return CaptureViewModel.with(selectedChildren, recipients, shareWithAll);
      })).map(recipientsVm -> MomentEditorDataRequest.create(MomentEditorDataRequest.Type.SELECT_RECIPIENTS,
        SelectRecipientsRequestInfo.create(recipientsVm)));
  }

  @Override public void onDataRequestResult(Context context, int requestCode, int resultCode, Intent data) {
    // Ignores other request codes, cancelled or failed results, and results without data, since
    // every provider in the collection receives every result.
    if (requestCode != MomentEditorDataRequest.Type.SELECT_RECIPIENTS
      || resultCode != Activity.RESULT_OK
      || data == null) return;
    CaptureViewModel result = CaptureRecipientsViewModelImpl.Result.from(data.getExtras()).captureViewModel()
      .toViewModel();
    // The flag and the recipient list are written separately, and each write can make the
    // description observables emit.
    familyService.setSharedWithAllFamily(result.shareInclusive());
    familyService.setRecipients(Sequence.of(result.recipients()).map(com.renlabex.families.android.model.User::asEntity));
  }
}
