/*
 * Builds the ordered list of cells for the moment editor screen and routes activity results back
 * to the cell view models that asked for them. Each time the media service emits a media list, one
 * fresh media cell is made per descriptor. These cells go between the child/date cell and the
 * caption, divider, header, family, education and footer cells, which are created once in the
 * constructor and reused. The list is cached with ReplayingShare, so childViewModelsObservable,
 * request merging and result dispatch all read the same latest list. Requests flow out of the
 * child view models through dataRequestObservable, and results flow back in through
 * onDataRequestResult.
 */
package com.renlabex.families.android.viewmodel.capture.share2;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.rx.transformer.ReplayingShare;
import com.jakewharton.rxrelay.PublishRelay;
import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Unit;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.model.tuple.Tuple4;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;
import com.renlabex.families.android.viewmodel.capture.CaptureMediaDescriptor;
import com.renlabex.families.android.viewmodel.capture.share2.service.MomentEditorService;
import com.renlabex.families.android.viewmodel.common.CommonLabelViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Implements MomentEditorDataRequestProvider itself so callers can treat the whole cell collection
 * as one provider: requests are merged from the children and each result is fanned out to them.
 */
final class MomentEditorCollectionViewModelImpl extends BaseViewModelImpl
  implements MomentEditorCollectionViewModel, MomentEditorDataRequestProvider {
  /**
   * Latest cell list, replayed to each new subscriber; it emits again whenever the media list
   * changes.
   */
  private final Observable<List<? extends MomentEditorCell<? extends BaseViewModel>>> dataSourceObservable;
  /**
   * Carries each activity result as (context, requestCode, resultCode, data) into the dispatch
   * chain set up at the end of the constructor, which is why it is created before anything else.
   */
  private final PublishRelay<Tuple4<Context, Integer, Integer, Intent>> onDataRequestResultRelay;

  MomentEditorCollectionViewModelImpl(MomentEditorService momentEditorService,
    Observable<Unit> unsubscribeObservable) {
    onDataRequestResultRelay = PublishRelay.create();
    // The first argument of MomentEditorCell.create is the cell's view type
    MomentEditorCell<MomentEditorChildDateSelectorViewModel> childDateCell = MomentEditorCell
      .create(MomentEditorCell.Type.CHILD_DATE_SELECTOR,
        new MomentEditorChildDateSelectorViewModel(
          new MomentEditorChildSelectorViewModel(momentEditorService.childrenService(), unsubscribeObservable),
          new MomentEditorDateSelectorViewModel(momentEditorService.metaService())));
    MomentEditorCell<MomentEditorShareWithEducationViewModel> eduCell = MomentEditorCell
      .create(MomentEditorCell.Type.BOOLEAN,
        new MomentEditorShareWithEducationViewModel(momentEditorService.metaService(), unsubscribeObservable));
    MomentEditorCell<MomentEditorFamilyStandardCellViewModel> familyCell = MomentEditorCell
      .create(MomentEditorCell.Type.OPTION, new MomentEditorFamilyStandardCellViewModel(
        momentEditorService.familyService(), momentEditorService.childrenService()));
    MomentEditorCell<MomentEditorCaptionTextInputViewModel> captionCell = MomentEditorCell
      .create(MomentEditorCell.Type.TEXT_INPUT, new MomentEditorCaptionTextInputViewModel(momentEditorService.metaService(),
        unsubscribeObservable));
    // The divider cell has no view model; childViewModelsObservable drops it because of that null.
    MomentEditorCell<BaseViewModel> spacerCell = MomentEditorCell.create(MomentEditorCell.Type.DIVIDER, null);
    MomentEditorCell<CommonLabelViewModel> sharedSectionHeaderCell = MomentEditorCell
      .create(MomentEditorCell.Type.HEADER,
        new CommonLabelViewModel(R.string.capture_en_masse_share_section_header));
    MomentEditorCell<MomentEditorShareSectionFooterViewModel> sharedSectionFooterCell = MomentEditorCell
      .create(MomentEditorCell.Type.FOOTER,
        new MomentEditorShareSectionFooterViewModel(momentEditorService));

    // The first map turns descriptors into media cells and the second wraps them with the fixed
    // cells. With three media descriptors the list holds ten cells: child/date, three media,
    // caption, divider, header, family, education and footer.
    dataSourceObservable =
      momentEditorService.mediaService().mediaObservable().map(mediaDescriptors -> {
        // New media view models are built on every emission, so state held by a media cell in an
        // earlier list is not carried into the next one.
        List<MomentEditorCell<MomentEditorMediaViewModelImpl>> mediaCells = new ArrayList<>();
        for (CaptureMediaDescriptor mediaDescriptor : mediaDescriptors) {
          // Every media cell uses view type MEDIA. Each one gets new view model instances and may
          // edit or delete media only while not editing an existing moment.
          mediaCells.add(MomentEditorCell.create(MomentEditorCell.Type.MEDIA,
            new MomentEditorMediaViewModelImpl(mediaDescriptor, momentEditorService.mediaService(),
              momentEditorService.isEditingMomentObservable().map(RxUtils.invertBoolean()), unsubscribeObservable)));
        }
        return mediaCells;
      }).map(mediaCells -> {
        List<MomentEditorCell<? extends BaseViewModel>> resultCells = new ArrayList<>();
        resultCells.add(childDateCell);
        resultCells.addAll(mediaCells);
        resultCells.add(captionCell);
        resultCells.add(spacerCell);
        resultCells.add(sharedSectionHeaderCell);
        resultCells.add(familyCell);
        resultCells.add(eduCell);
        resultCells.add(sharedSectionFooterCell);
        return resultCells;
      }).compose(ReplayingShare.<List<? extends MomentEditorCell<? extends BaseViewModel>>>instance());

    // For each result, one snapshot of the current provider children is attached as the fifth
    // tuple element; flatMap keeps results that arrive close together independent of each other.
    // If no list has been emitted yet, the result waits for the first one. The chain stops when
    // unsubscribeObservable emits.
    onDataRequestResultRelay
      .flatMap(t4 -> childViewModelsObservable()
        .compose(MomentEditorDataRequestProvider.providersFromViewModels()).take(1).map(t4::withFifth))
      .takeUntil(unsubscribeObservable)
      .subscribe(t5 -> {
        // Every provider gets every result, so each one must check the request code itself, as the
        // family and media cells do.
        for (MomentEditorDataRequestProvider dataRequestProvider : t5.fifth) {
          dataRequestProvider.onDataRequestResult(t5.first, t5.second, t5.third, t5.fourth);
        }
      });
  }

  @Override
  public Observable<List<? extends MomentEditorCell<? extends BaseViewModel>>> dataSourceObservable() {
    return dataSourceObservable;
  }

  @Override
  public Observable<List<BaseViewModel>> childViewModelsObservable() {
    // Maps each cell list to its view models in the same order, so it emits whenever
    // dataSourceObservable does.
    return dataSourceObservable.map(sources -> {
      List<BaseViewModel> sourceVms = new ArrayList<>(sources.size());
      for (MomentEditorCell<? extends BaseViewModel> source : sources) {
        // Skips cells without a view model, such as the divider, so consumers never see null
        // entries.
        if (source.viewModel() != null) {
          sourceVms.add(source.viewModel());
        }
      }
      return sourceVms;
    });
  }

  @Override
  public Observable<MomentEditorDataRequest<?>> dataRequestObservable() {
    // The helper uses switchMap, so only the children of the latest list are listened to;
    // providers from a replaced list stop contributing requests.
    return MomentEditorDataRequestProvider.dataRequestFromChildViewModels(this);
  }

  @Override
  public void onDataRequestResult(Context context, int requestCode, int resultCode, Intent data) {
    // Only queues the result; delivery happens in the dispatch chain built in the constructor.
    onDataRequestResultRelay.call(Tuple.create(context, requestCode, resultCode, data));
  }
}
