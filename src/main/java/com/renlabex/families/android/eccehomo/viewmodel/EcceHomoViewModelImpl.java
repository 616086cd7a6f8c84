/*
 * Editor state for an image being decorated with a filter and layered text and artwork entities,
 * held in Rx subjects that views observe and that methods update. Filter, strength, entity color,
 * alpha and text edits follow a suggest-then-commit-or-reset pattern: a suggested value is shown
 * at once and is kept or discarded later. A stack of editing states drives the editor's modes;
 * pushing and popping run each popped state's applicator, and child view models of stacked states
 * feed routing requests back through this one. All values can be saved into a Parcel in a Bundle
 * and rebuilt from it, and the capture methods render a copy rebuilt the same way.
 */
package com.renlabex.families.android.eccehomo.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.renlabex.families.android.data.service.feature.availability.DeviceStateDependentFeature;
import com.renlabex.families.android.data.service.feature.availability.FeatureAvailabilityDaemon;
import com.renlabex.families.android.eccehomo.filter.Pipeline;
import com.renlabex.families.android.eccehomo.model.action.Action;
import com.renlabex.families.android.eccehomo.model.action.Actions;
import com.renlabex.families.android.eccehomo.model.action.EntityActions;
import com.renlabex.families.android.eccehomo.model.color.Colors;
import com.renlabex.families.android.eccehomo.model.entity.ArtworkEntity;
import com.renlabex.families.android.eccehomo.model.entity.Entity;
import com.renlabex.families.android.eccehomo.model.entity.TextEntity;
import com.renlabex.families.android.eccehomo.model.filter.Filters;
import com.renlabex.families.android.eccehomo.model.state.FilterState;
import com.renlabex.families.android.eccehomo.model.state.LegacyState;
import com.renlabex.families.android.eccehomo.model.state.SelectArtworkState;
import com.renlabex.families.android.eccehomo.model.state.State;
import com.renlabex.families.android.eccehomo.model.state.States;
import com.renlabex.families.android.eccehomo.model.text.Font;
import com.renlabex.families.android.eccehomo.model.text.FontPack;
import com.renlabex.families.android.eccehomo.model.text.Fonts;
import com.renlabex.families.android.eccehomo.view.EcceHomoViewModelImplCapture;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkViewModelImpl;
import com.renlabex.families.android.eccehomo.viewmodel.filter.FilterViewModelImpl;
import com.renlabex.families.android.model.editor.Filter;
import com.renlabex.families.android.model.tuple.Tuple2;
import com.renlabex.families.android.utility.Analytics;
import com.renlabex.families.android.utility.CollectionUtils;
import com.renlabex.families.android.utility.Optional;
import com.renlabex.families.android.utility.Sequence;
import com.renlabex.families.android.utility.rx.RxUtils;
import com.renlabex.families.android.viewmodel.BaseViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import hu.akarnokd.rxjava3.interop.RxJavaInterop;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Each value lives in its own subject. List values are copied before every change, and a new list
 * is emitted, so lists already handed to subscribers are never altered by later stack or entity
 * updates.
 */
public final class EcceHomoViewModelImpl extends BaseViewModelImpl implements EcceHomoViewModelInternal {
    /**
     * Starts as an empty Optional; artwork availability is read only from a daemon passed to
     * setFeatureAvailabilityDaemon, so availableActionsObservable does not produce action lists
     * before then.
     */
    private final BehaviorRelay<Optional<FeatureAvailabilityDaemon>> featureAvailabilityDaemonRelay =
            BehaviorRelay.create(Optional.empty());
    /**
     * Seeded with a copy of Actions.ALL; availableActionsObservable copies again before removing
     * the artwork action, so this list keeps every action.
     */
    private final BehaviorSubject<List<Action>> actionsSubject =
            BehaviorSubject.create(new ArrayList<>(Actions.ALL));
    private final BehaviorSubject<List<Action>> entityActionsSubject =
            BehaviorSubject.create(EntityActions.ALL);
    /**
     * Starts false and only changes through setShouldDeleteEntityOnUp.
     */
    private final BehaviorSubject<Boolean> shouldDeleteEntityOnUpSubject =
            BehaviorSubject.create(false);

    /** Selected entity bounding rect. */
    private final PublishSubject<Rect> selectedEntityBoundingRectSubject = PublishSubject.create();

    /**
     * A PublishSubject, so subscribers only see deletions made after they subscribe.
     */
    private final PublishSubject<Entity> deletedEntitySubject = PublishSubject.create();
    /**
     * addArt emits here before it checks the control width, so the width must already be set or be
     * set synchronously by a subscriber to this stream.
     */
    private final PublishSubject<ArtworkEntity> artworkEntitySizeRequestedSubject = PublishSubject.create();

    private final BehaviorSubject<Uri> sourceUriSubject;
    private final BehaviorSubject<List<State>> stateStackSubject;
    /**
     * Committed filter; suggestingFilterSubject holds the one currently being tried and shown.
     */
    private final BehaviorSubject<Filter> filterSubject;
    /**
     * Pipeline built from the suggested filter, not the committed one; adjustments change this
     * object in place.
     */
    private final BehaviorSubject<Pipeline> pipelineSubject;
    /**
     * Committed filter strength; the suggesting subject holds the strength currently being
     * previewed.
     */
    private final BehaviorSubject<Float> filterAdjustmentCoefficientSubject;
    private final BehaviorSubject<Filter> suggestingFilterSubject;
    private final BehaviorSubject<Float> suggestingFilterAdjustmentCoefficientSubject;
    private final BehaviorSubject<List<Entity>> entitiesSubject;
    /**
     * Holds null when no entity is selected.
     */
    private final BehaviorSubject<String> selectedEntityIdSubject;
    /**
     * Holds a clone of the text entity under edit, or null when no edit is in progress.
     */
    private final BehaviorSubject<TextEntity> editingTextEntitySubject;
    /**
     * Null means no pending color suggestion for the selected entity.
     */
    private final BehaviorSubject<Integer> suggestedSelectedEntityColorSubject;
    /**
     * Null means no pending alpha suggestion for the selected entity.
     */
    private final BehaviorSubject<Float> suggestedSelectedEntityAlphaSubject;

    /**
     * Fresh editor. The source uri subject has no initial value, so sourceUriObservable
     * subscribers get nothing until setSourceUri is called.
     */
    private EcceHomoViewModelImpl() {
        sourceUriSubject = BehaviorSubject.create();

        // The stack always starts with legacy state INITIAL at the bottom. No pop method removes
        // the bottom state, so the stack is never empty.
        stateStackSubject = BehaviorSubject.create(Collections.singletonList(generateLegacyState(States.INITIAL)));

        filterSubject = BehaviorSubject.create(Filters.NONE);

        // Unadjusted pipeline for the committed filter, matching a starting strength of 1.
        pipelineSubject = BehaviorSubject.create(Filters.asPipeline(filterSubject.getValue()));

        filterAdjustmentCoefficientSubject = BehaviorSubject.create(1f);
        // Suggested filter and strength start equal to the committed ones, so an immediate reset
        // changes nothing.
        suggestingFilterSubject = BehaviorSubject.create(filterSubject.getValue());
        suggestingFilterAdjustmentCoefficientSubject = BehaviorSubject.create(filterAdjustmentCoefficientSubject.getValue());

        entitiesSubject = BehaviorSubject.create(Collections.emptyList());
        // Seeding with null makes subscribers receive an explicit "nothing" value at once instead
        // of waiting.
        selectedEntityIdSubject = BehaviorSubject.create((String) null);
        editingTextEntitySubject = BehaviorSubject.create((TextEntity) null);
        suggestedSelectedEntityColorSubject = BehaviorSubject.create((Integer) null);
        suggestedSelectedEntityAlphaSubject = BehaviorSubject.create((Float) null);
    }

    /**
     * Restores an editor from a saved Parcel. States dropped as transient during saving are not
     * rebuilt.
     */
    private EcceHomoViewModelImpl(Parcel parcel) {
        sourceUriSubject = BehaviorSubject.create(parcel.sourceUri());
        stateStackSubject = BehaviorSubject.create(generateStates(parcel.stateStack()));
        filterSubject = BehaviorSubject.create(parcel.filter());
        filterAdjustmentCoefficientSubject = BehaviorSubject.create(parcel.filterAdjustmentCoefficient());
        suggestingFilterSubject = BehaviorSubject.create(parcel.suggestingFilter());
        suggestingFilterAdjustmentCoefficientSubject = BehaviorSubject.create(parcel.suggestingFilterAdjustmentCoefficient());

        // The pipeline is rebuilt from the suggested filter and suggested strength, so an
        // unfinished preview is restored as it was shown.
        final Pipeline pipeline = Filters.asPipeline(suggestingFilterSubject.getValue());
        pipeline.adjust(suggestingFilterAdjustmentCoefficientSubject.getValue());
        pipelineSubject = BehaviorSubject.create(pipeline);

        // Artwork entities were stored in serializable form and are converted back here.
        entitiesSubject = BehaviorSubject.create(parcel.deserializedEntities());
        selectedEntityIdSubject = BehaviorSubject.create(parcel.selectedEntity());
        editingTextEntitySubject = BehaviorSubject.create(parcel.editingTextEntity());
        suggestedSelectedEntityColorSubject = BehaviorSubject.create(parcel.suggestedSelectedEntityColor());
        suggestedSelectedEntityAlphaSubject = BehaviorSubject.create(parcel.suggestedSelectedEntityAlpha());
    }

    /**
     * A null bundle, or a bundle without a parcel under PARCEL_KEY, produces a fresh editor.
     */
    public static EcceHomoViewModelImpl with(Bundle bundle) {
        return with(Parcel.from(bundle));
    }

    public static EcceHomoViewModelImpl with(Parcel parcel) {
        return parcel != null ? new EcceHomoViewModelImpl(parcel) : new EcceHomoViewModelImpl();
    }

    @Override
    public void save(Bundle bundle) {
        Parcel.save(bundle, this);
    }

    /**
     * Returns a snapshot without a bundle; the capture methods use it to build an independent copy
     * of this editor.
     */
    public Parcel save() {
        return Parcel.save(this);
    }

    /**
     * Snapshot of every saved subject value, implemented by a generated AutoValue class. The
     * entity list and state stack are stored in converted form.
     */
    abstract static class Parcel implements Parcelable {
        /** Key under which this parcelable should be stored in the editor bundle */
        static final String PARCEL_KEY = "EcceHomoViewModelImpl.Parcel";

        abstract Uri sourceUri();

        abstract List<Integer> stateStack();

        abstract Filter filter();

        abstract float filterAdjustmentCoefficient();

        abstract Filter suggestingFilter();

        abstract float suggestingFilterAdjustmentCoefficient();

        abstract List<Entity> entities();

        abstract String selectedEntity();

        abstract TextEntity editingTextEntity();

        abstract Integer suggestedSelectedEntityColor();

        abstract Float suggestedSelectedEntityAlpha();

        /**
         * Returns null for a null bundle, which with(Parcel) turns into a fresh editor.
         */
        static Parcel from(Bundle bundle) {
            return bundle != null ? (Parcel) bundle.getParcelable(PARCEL_KEY) : null;
        }

        static void save(Bundle bundle, EcceHomoViewModelImpl viewModel) {
            bundle.putParcelable(PARCEL_KEY, create(viewModel));
        }

        static Parcel save(EcceHomoViewModelImpl viewModel) {
            return create(viewModel);
        }

        /**
         * Reads each subject's current value at call time. The source uri is null if none was ever
         * set.
         */
        private static Parcel create(EcceHomoViewModelImpl viewModel) {
            return new AutoValue_EcceHomoViewModelImpl_Parcel(
                    viewModel.sourceUriSubject.getValue(),
                    serializableStates(viewModel.stateStackSubject.getValue()),
                    viewModel.filterSubject.getValue(),
                    viewModel.filterAdjustmentCoefficientSubject.getValue(),
                    viewModel.suggestingFilterSubject.getValue(),
                    viewModel.suggestingFilterAdjustmentCoefficientSubject.getValue(),
                    serializableEntities(viewModel.entitiesSubject.getValue()),
                    viewModel.selectedEntityIdSubject.getValue(),
                    viewModel.editingTextEntitySubject.getValue(),
                    viewModel.suggestedSelectedEntityColorSubject.getValue(),
                    viewModel.suggestedSelectedEntityAlphaSubject.getValue());
        }

        /** Create list of serialized state ids from the given stack of states */
        private static List<Integer> serializableStates(List<State> states) {
            // Only the ids of non-transient states are kept. For example, a stack of INITIAL,
            // FILTER and a transient state saves just the ids of INITIAL and FILTER.
            return Sequence.of(states).filter(s -> !s.isTransient())
                           .map(s -> s.id);
        }

        /** Create a serializable list of entities from a list of (potentially non-serializable) entities */
        public static List<Entity> serializableEntities(List<Entity> entities) {
            // Artwork entities are wrapped in their serializable form; every other entity is
            // stored unchanged.
            return Sequence.of(entities).map(e -> {
                if (e instanceof ArtworkEntity) {
                    return new ArtworkEntity.SerializableArtworkEntity((ArtworkEntity) e);
                } else {
                    return e;
                }
            });
        }

        /** Returns a list of entities in their non-serialized form */
        public List<Entity> deserializedEntities() {
            // Reverses serializableEntities, keeping the list order so layering is preserved.
            final List<Entity> entities = entities();
            final List<Entity> unserialized = new ArrayList<>(entities.size());
            for (Entity e : entities) {
                if (e instanceof ArtworkEntity.SerializableArtworkEntity) {
                    unserialized.add(new ArtworkEntity((ArtworkEntity.SerializableArtworkEntity) e));
                } else {
                    unserialized.add(e);
                }
            }
            return unserialized;
        }
    }

    @Override
    public Observable<Uri> sourceUriObservable() {
        return sourceUriSubject;
    }

    @Override
    public void setSourceUri(Uri uri) {
        sourceUriSubject.onNext(uri);
    }

    @Override
    public Observable<Map<String, Object>> metaObservable() {
        // Emits a new map each time the pipeline or the entity list is replaced. Strength changes
        // adjust the pipeline in place without re-emitting it, so they alone do not produce a new
        // map.
        return Observable.combineLatest(
                pipelineSubject,
                entitiesSubject,
                (pipeline, entities) -> {
                    final HashMap<String, Object> dictionary = new HashMap<>();
                    dictionary.put("filter", pipeline.toMeta());
                    dictionary.put("layers", Sequence.of(entities).map(Entity::toMeta));
                    return dictionary;
                });
    }

    @Override
    public Observable<List<State>> stateStackObservable() {
        return stateStackSubject;
    }

    /**
     * Must stay in step with generateState: ids FILTER and SELECT_ART get their own view models,
     * and every other id becomes a legacy state backed by this instance.
     */
    private List<State> generateStates(List<Integer> identifiers) {
        final List<State> populatedStates = new ArrayList<>(identifiers.size());
        for (int id : identifiers) {
            switch (id) {
                case States.FILTER:
                    // Filter selection
                    populatedStates.add(generateState(id, FilterState.class));
                    break;
                case States.SELECT_ART:
                    // Artwork selection
                    populatedStates.add(generateState(id, SelectArtworkState.class));
                    break;
                default:
                    // Every other id, INITIAL included, becomes a legacy state.
                    populatedStates.add(generateLegacyState(id));
            }
        }
        return populatedStates;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends State> T generateState(int id, Class<T> expectedStateType) {
        switch (id) {
            case States.FILTER:
                return (T) States.generateState(id, new FilterViewModelImpl(this));
            case States.SELECT_ART:
                return (T) States.generateState(id, new SelectArtworkViewModelImpl(this));
            default:
                throw new IllegalArgumentException("Unsupported state type " + id);
        }
    }

    @Override
    public LegacyState generateLegacyState(int id) {
        return (LegacyState) States.generateState(id, this);
    }

    @Override
    public void pushState(State state) {
        if (!canPushState(state.id)) {
            return;
        }
        final List<State> updatedStack = new LinkedList<>(stateStackSubject.getValue());
        updatedStack.add(state);
        stateStackSubject.onNext(Collections.unmodifiableList(updatedStack));
    }

    @Override
    public boolean canPushState(int type) {
        final State state = Sequence.of(stateStackSubject.getValue())
                .reduce(null, (acc, s) -> acc == null && s.id == type ? s : acc);
        return state == null || state.isNonSingleton();
    }

    @Override
    public void popState() {
        popState(false);
    }

    @Override
    public void popState(boolean shouldApply) {
        final List<State> updatedStack = new LinkedList<>(stateStackSubject.getValue());
        // Never remove the bottom state in the stack
        if (CollectionUtils.size(updatedStack) > 1) {
            Optional.of(updatedStack.remove(updatedStack.size() - 1))
                    .map(state -> state.applicator(this))
                    .ifPresent(applicator -> {
                        if (shouldApply) {
                            applicator.applyState();
                        } else {
                            applicator.undoState();
                        }
                    });
            stateStackSubject.onNext(Collections.unmodifiableList(updatedStack));
        }
    }

    @Override
    public void popState(boolean shouldApply, int type) {
        if (!canPopState(type)) {
            return;
        }
        final List<State> updatedStack = new LinkedList<>(stateStackSubject.getValue());
        State top;
        do {
            // canPopState(type) has confirmed a match above the bottom, so the loop reaches it
            // before the stack shrinks to one.
            top = updatedStack.remove(updatedStack.size() - 1);
            Optional.of(top)
                    .map(state -> state.applicator(this))
                    .ifPresent(applicator -> {
                        if (shouldApply) {
                            applicator.applyState();
                        } else {
                            applicator.undoState();
                        }
                    });
        } while (top.id != type && CollectionUtils.size(updatedStack) > 1);
        stateStackSubject.onNext(Collections.unmodifiableList(updatedStack));
    }

    @Override
    public boolean canPopState() {
        return stateStackSubject.getValue().size() > 1;
    }

    @Override
    public boolean canPopState(int type) {
        final List<State> currentStack = stateStackSubject.getValue();
        final int size = currentStack.size();
        for (int i = size - 1; i >= 0; i--) {
            if (currentStack.get(i).id == type) {
                return i != 0;
            }
        }
        return false;
    }

    @Override
    public boolean isTopState(int state) {
        final List<State> state_stack = stateStackSubject.getValue();
        return state_stack.size() > 0 && state_stack.get(state_stack.size() - 1).id == state;
    }

    @Override
    public void setFeatureAvailabilityDaemon(FeatureAvailabilityDaemon daemon) {
        featureAvailabilityDaemonRelay.call(Optional.of(daemon));
    }

    private Observable<Boolean> artworkFeatureAvailableObservable() {
        // Converts the daemon's RxJava 3 stream to RxJava 1, keeping the latest value under
        // backpressure. Only changes in availability pass through, and they are delivered on the
        // main thread.
        return featureAvailabilityDaemonRelay
                .compose(RxUtils.filterNull())
                .switchMap(daemon -> RxJavaInterop
                        .toV1Observable(
                                daemon.isFeatureAvailableObservable(DeviceStateDependentFeature.Artwork),
                                BackpressureStrategy.LATEST))
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Action>> availableActionsObservable() {
        // combineLatest waits for both inputs before the first emission. The list is copied before
        // the artwork action is removed, so the list held by actionsSubject is not changed.
        return Observable.combineLatest(
                actionsSubject,
                artworkFeatureAvailableObservable(),
                (actions, available) -> {
                    // Remove the artwork selection button if the feature is not available
                    if (!available) {
                        actions = new ArrayList<>(actions);
                        actions.remove(Actions.ACTION_ART);
                    }
                    return actions;
                });
    }

    @Override
    public Observable<List<Action>> availableEntityActionsObservable() {
        return entityActionsSubject;
    }

    @Override
    public void triggerAction(Action action) {
        if (action.generatesState()) {
            pushState(action.generateState(this));
        }
    }

    @Override
    public Observable<List<Integer>> availableColorsObservable() {
        return Colors.colorPackObservable();
    }

    @Override
    public Observable<Pipeline> pipelineObservable() {
        return pipelineSubject;
    }

    @Override
    public Observable<Filter> filterObservable() {
        return suggestingFilterSubject;
    }

    @Override
    public void suggestFilter(Filter filter) {
        suggestingFilterSubject.onNext(filter);
        pipelineSubject.onNext(Filters.asPipeline(filter));
        Analytics.trackAction("editor_try_filter", Analytics.param("filter_name", filter.name));
    }

    @Override
    public Filter getSuggestedFilter() {
        return suggestingFilterSubject.getValue();
    }

    @Override
    public void commitFilter() {
        filterSubject.onNext(getSuggestedFilter());
    }

    @Override
    public void resetFilter() {
        suggestingFilterSubject.onNext(filterSubject.getValue());
        pipelineSubject.onNext(Filters.asPipeline(filterSubject.getValue()));
    }

    @Override
    public Observable<Float> suggestingFilterAdjustmentCoefficientObservable() {
        return suggestingFilterAdjustmentCoefficientSubject;
    }

    @Override
    public void suggestFilterAdjustmentCoefficient(float adjustmentCoefficient) {
        pipelineSubject.getValue().adjust(adjustmentCoefficient);
        suggestingFilterAdjustmentCoefficientSubject.onNext(adjustmentCoefficient);
    }

    @Override
    public void commitFilterAdjustment() {
        final float adjustment = suggestingFilterAdjustmentCoefficientSubject.getValue();
        filterAdjustmentCoefficientSubject.onNext(adjustment);

        Map<String, Object> filterMetadata = pipelineSubject.getValue().toMeta();
        Analytics.trackAction("editor_adjust_filter",
                Analytics.param("filter_name", String.valueOf(filterMetadata.get("name"))),
                Analytics.param("value", String.valueOf(filterMetadata.get("strength"))));
    }

    @Override
    public void resetFilterAdjustment() {
        suggestFilterAdjustmentCoefficient(filterAdjustmentCoefficientSubject.getValue());
    }

    @Override
    public Observable<List<FontPack>> fontPacksObservable() {
        return Fonts.fontPacksObservable();
    }

    @Override
    public Observable<List<Entity>> entitiesObservable() {
        return entitiesSubject;
    }

    @Override
    public Observable<String> selectedEntityIdObservable() {
        return selectedEntityIdSubject.distinctUntilChanged();
    }

    @Override
    public Observable<Entity> selectedEntityObservable() {
        return selectedEntityIdObservable().flatMap(selectedEntityId ->
                entitiesObservable()
                        .take(1)
                        .map(entities -> Sequence.of(entities).reduce(null, (selectedEntity, entity) ->
                                selectedEntity == null && TextUtils.equals(selectedEntityId, entity.getId())
                                        ? entity
                                        : selectedEntity)));
    }

    @Override
    public Observable<TextEntity> editingEntityObservable() {
        return editingTextEntitySubject;
    }

    @Override
    public void addNewTextEntity(Font font) {
        final TextEntity textEntity = new TextEntity(UUID.randomUUID().toString(),
                Colors.initialEntityColor(), font, "");

        popState(true);
        editTextEntity(textEntity);

        Analytics.trackAction("editor_select_font", Analytics.param("font_name", font.name));
    }

    @Override
    public void editTextEntity(TextEntity textEntity) {
        // An existing entity being edited is expected to be the selected one
        if (!textEntity.isNewEntity() && !textEntity.getId().equals(selectedEntityIdSubject.getValue())) {
            Timber.w("TextEntity being edited is not the one currently selected.");
        }
        editingTextEntitySubject.onNext(textEntity.clone());
        pushState(generateLegacyState(States.EDIT_TEXT_ENTITY));
    }

    @Override
    public void selectEntity(Entity entity) {
        Observable.just(entity != null ? entity.getId() : null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(selectedEntityId -> {
                    // clear suggested values prior to new suggestions coming in from new entity selection
                    suggestedSelectedEntityAlphaSubject.onNext(null);
                    suggestedSelectedEntityColorSubject.onNext(null);
                })
                .subscribe(selectedEntityIdSubject::onNext);
    }

    @Override
    public boolean isEditingTextEntity() {
        return editingTextEntitySubject.getValue() != null;
    }

    /**
     * Throws IllegalStateException when nothing is being edited.
     */
    private void checkCanUpdateEditingTextEntity() {
        if (!isEditingTextEntity()) {
            throw new IllegalStateException("Caller invoking text entity edit method when no entity available for editing");
        }
    }

    @Override
    public void updateEditingTextEntityText(String text) {
        checkCanUpdateEditingTextEntity();
        TextEntity toUpdate = editingTextEntitySubject.getValue();
        toUpdate.setText(text);
        editingTextEntitySubject.onNext(toUpdate);
    }

    @Override
    public void updateEditingTextEntityWidth(float width, float controlWidth) {
        checkCanUpdateEditingTextEntity();
        TextEntity toUpdate = editingTextEntitySubject.getValue();
        toUpdate.setWidth(width);
        toUpdate.setControlWidth(controlWidth);
        editingTextEntitySubject.onNext(toUpdate);
    }

    @Override
    public void updateEditingTextEntitySize(float size) {
        TextEntity toUpdate = editingTextEntitySubject.getValue();
        toUpdate.setTextSize(size);
        editingTextEntitySubject.onNext(toUpdate);
    }

    @Override
    public void commitSuggestedTextEntity() {
        final TextEntity toCommit = editingTextEntitySubject.getValue();
        if (toCommit == null) {
            Timber.e(new NullPointerException("toCommit == null"),
                    "EcceHomo tasked to commit text entity, but entity null");
            return;
        }
        editingTextEntitySubject.onNext(null);

        final boolean isNewEntity = toCommit.isNewEntity();
        toCommit.setNewEntity(false);

        final List<Entity> entities = new LinkedList<>(entitiesSubject.getValue());
        entities.remove(toCommit);
        entities.add(toCommit);
        entitiesSubject.onNext(entities);

        // Only a newly created entity is selected after commit; an edited entity keeps its current
        // selection.
        if (isNewEntity) {
            selectEntity(toCommit);
            Analytics.trackAction("editor_add_text", Analytics.param("font_name", toCommit.getFont().name));

        } else {
            Analytics.trackAction("editor_edit_text", Analytics.param("font_name", toCommit.getFont().name));
        }
    }

    @Override
    public void resetSuggestedTextEntity() {
        final TextEntity toReset = editingTextEntitySubject.getValue();
        if (toReset == null) {
            Timber.e(new NullPointerException("toReset == null"),
                    "EcceHomo tasked to reset text entity, but entity null");
            return;
        }
        editingTextEntitySubject.onNext(null);

        if (!toReset.isNewEntity()) {
            List<Entity> entities = new LinkedList<>(entitiesSubject.getValue());
            int index = entities.indexOf(toReset);
            if (index == -1) {
                Timber.e("Failed to find text entity attempting to reset in master entity list");
                return;
            }
            // Remove and re-add in order to push an updated entity list
            entities.add(entities.remove(index));
            entitiesSubject.onNext(entities);
        }
    }

    @Override
    public void addArt(ArtworkEntity artworkEntity, boolean positionRandomly, boolean select) {
        artworkEntitySizeRequestedSubject.onNext(artworkEntity);

        if (Float.isNaN(artworkEntity.getControlWidth())) {
            throw new IllegalStateException("Control width not set for suggested art");
        }

        if (positionRandomly) {
            artworkEntity.setX((float) (0.8 * Math.random() + 0.1));
            artworkEntity.setY((float) (0.3 * Math.random() + 0.1));
        }

        final List<Entity> entities = new LinkedList<>(entitiesSubject.getValue());
        entities.add(artworkEntity);
        entitiesSubject.onNext(entities);
        if (select) {
            selectEntity(artworkEntity);
        }
        Analytics.trackAction("editor_add_art", Analytics.param("art_name", Analytics.sanitize(artworkEntity.name())));
    }

    @Override
    public Observable<ArtworkEntity> artworkEntitySizeRequestedObservable() {
        return artworkEntitySizeRequestedSubject;
    }

    @Override
    public Observable<Rect> selectedEntityBoundingRectObservable() {
        return selectedEntityBoundingRectSubject;
    }

    @Override
    public void updateSelectedEntityBoundingRectObservable(Rect rect) {
        selectedEntityBoundingRectSubject.onNext(rect);
    }

    @Override
    public Observable<Boolean> shouldDeleteEntityOnUpObservable() {
        return shouldDeleteEntityOnUpSubject;
    }

    @Override
    public void setShouldDeleteEntityOnUp(boolean shouldDelete) {
        shouldDeleteEntityOnUpSubject.onNext(shouldDelete);
    }

    @Override
    public void deleteSelectedEntity() {
        selectedEntityIdSubject.take(1).filter(RxUtils.nonNull()).subscribe(id -> {
            this.selectEntity(null);
            final List<Entity> entities = new LinkedList<>(entitiesSubject.getValue());
            // Delete the topmost entity that matches the given ID
            int matchingIndex = -1;
            for (int i = entities.size() - 1; i >= 0; i--) {
                if (entities.get(i).getId().equals(id)) {
                    matchingIndex = i;
                    break;
                }
            }
            // No entity matching given ID found.
            if (matchingIndex == -1) {
                return;
            }
            Entity removed = entities.remove(matchingIndex);
            entitiesSubject.onNext(entities);

            deletedEntitySubject.onNext(removed);
            if (removed instanceof ArtworkEntity) {
                Analytics.trackAction("editor_remove_art",
                        Analytics.param("art_name", Analytics.sanitize(((ArtworkEntity) removed).name())));
            } else if (removed instanceof TextEntity) {
                Analytics.trackAction("editor_remove_text",
                        Analytics.param("font_name", ((TextEntity) removed).getFont().name));
            }

        });
    }

    @Override
    public Observable<Entity> deletedEntityObservable() {
        return deletedEntitySubject;
    }

    @Override
    public Observable<Float> suggestedSelectedEntityAlphaObservable() {
        return suggestedSelectedEntityAlphaSubject;
    }

    @Override
    public Observable<Integer> suggestedSelectedEntityColorObservable() {
        return suggestedSelectedEntityColorSubject;
    }

    @Override
    public void suggestEntityAlpha(Entity entityId, float alpha) {
        if (TextUtils.equals(selectedEntityIdSubject.getValue(), entityId.getId())) {
            suggestedSelectedEntityAlphaSubject.onNext(alpha);
        }
    }

    @Override
    public void suggestSelectedEntityColor(int color) {
        if (selectedEntityIdSubject.getValue() != null) {
            suggestedSelectedEntityColorSubject.onNext(color);
        }
    }

    @Override
    public void commitSuggestedEntityAlpha() {
        final Float newAlpha = suggestedSelectedEntityAlphaSubject.getValue();
        if (newAlpha != null) {
            final Entity entity = selectedEntityObservable().toBlocking().first();
            if (entity != null) {
                entity.setAlpha(newAlpha);
                if (entity instanceof ArtworkEntity) {
                    Analytics.trackAction("editor_art_alpha", Analytics.param("value", newAlpha),
                            Analytics.param("art_name", Analytics.sanitize(((ArtworkEntity) entity).name())));
                } else if (entity instanceof TextEntity) {
                    Analytics.trackAction("editor_text_alpha", Analytics.param("value", newAlpha),
                            Analytics.param("font_name", ((TextEntity) entity).getFont().name));
                }
            }
        }

        suggestedSelectedEntityAlphaSubject.onNext(null);
    }

    @Override
    public void resetSuggestedEntityAlpha() {
        suggestedSelectedEntityAlphaSubject.onNext(null);
    }

    @Override
    public void commitSuggestedEntityColor() {
        final Integer newColor = suggestedSelectedEntityColorSubject.getValue();
        if (newColor != null) {
            final Entity entity = selectedEntityObservable().toBlocking().first();
            if (entity != null) {
                entity.setColor(newColor);
                String hexColor = String.format("#%06X", 0xFFFFFF & newColor);
                if (entity instanceof ArtworkEntity) {
                    Analytics.trackAction("editor_art_color", Analytics.param("value", hexColor),
                            Analytics.param("art_name", Analytics.sanitize(((ArtworkEntity) entity).name())));
                } else if (entity instanceof TextEntity) {
                    Analytics.trackAction("editor_text_color", Analytics.param("value", hexColor),
                            Analytics.param("font_name", ((TextEntity) entity).getFont().name));
                }
            }
        }
        suggestedSelectedEntityColorSubject.onNext(null);
    }

    @Override
    public void resetSuggestedEntityColor() {
        suggestedSelectedEntityColorSubject.onNext(null);
    }

    @Override
    public Observable<Tuple2<Uri, Bundle>> routingRequestedObservable() {
        return Observable.merge(
                super.routingRequestedObservable(),
                stateStackSubject
                        .switchMap(states -> Observable.from(states)
                                .map(state -> state.viewModel)
                                .filter(stateViewModel -> stateViewModel != this)
                                .flatMap(BaseViewModel::routingRequestedObservable)));
    }


    @Override
    public Single<Bitmap> captureBitmap(Context context, int width, int height) {
        final EcceHomoViewModelImpl clonedState = new EcceHomoViewModelImpl(save());
        return Single.defer(() -> Single.just(EcceHomoViewModelImplCapture.capture(context.getApplicationContext(), clonedState, width, height)));
    }

    @Override
    public Single<Bitmap> captureScaledBitmap(Context context, int approximateSize) {
        final EcceHomoViewModelImpl clonedState = new EcceHomoViewModelImpl(save());
        return Single.defer(() -> Single.just(EcceHomoViewModelImplCapture.capture(context.getApplicationContext(), clonedState, approximateSize)));
    }

    @Override
    public Single<Bitmap> captureRawBitmap(Context context) {
        final EcceHomoViewModelImpl clonedState = new EcceHomoViewModelImpl(save());
        return Single.defer(() -> Single.just(EcceHomoViewModelImplCapture.capture(context.getApplicationContext(), clonedState)));
    }
}
