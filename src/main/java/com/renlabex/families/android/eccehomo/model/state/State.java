/*
 * Models one editor screen state as an id, up to three layout resources (strip, toolbar, overlay),
 * a view model and bit flags read by the query methods. Concrete states come from
 * States.generateState, and an absent layout is marked NO_RESOURCE and tested by the has* methods.
 * Identity rests on the id alone, so equals and hashCode treat any two states with the same id as
 * the same. applicator builds the StateApplicator class that matches the id, handing it the
 * EcceHomoViewModel and this state.
 */
package com.renlabex.families.android.eccehomo.model.state;

import com.renlabex.families.android.eccehomo.applicator.EditTextStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.EntityAlphaAdjustStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.EntityColorAdjustStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.EntitySelectedStatedApplicator;
import com.renlabex.families.android.eccehomo.applicator.FilterAdjustStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.FilterStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.MotioningEntityStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.SelectArtworkStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.SelectTextStateApplicator;
import com.renlabex.families.android.eccehomo.applicator.StateApplicator;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModel;

public abstract class State<T extends BaseViewModel> {

    /**
     * Marker for an absent layout; the constructors store it like any other resource id and only
     * the has* methods compare against it.
     */
    static final int NO_RESOURCE = -1;
    /**
     * Each flag is a distinct bit (1, 2, 4, 8, 16, 32), so several can share one int:
     * FLAG_SHOW_KEYBOARD | FLAG_TRANSIENT_STATE is 24, and then both showsKeyboard() and
     * isTransient() return true.
     */
    static final int FLAG_HIDE_STRIP = 1;
    static final int FLAG_HIDE_TOOLBAR = 1 << 1;
    static final int FLAG_HIDE_OVERLAY = 1 << 2;
    static final int FLAG_SHOW_KEYBOARD = 1 << 3;
    static final int FLAG_TRANSIENT_STATE = 1 << 4;
    static final int FLAG_NON_SINGLETON_STATE = 1 << 5;

    /**
     * One of the States constants; it alone decides equality, hashing, toString and which
     * applicator is built.
     */
    public final int id;

    public final int stripLayoutRes;

    public final int toolbarLayoutRes;

    public final int overlayLayoutRes;

    /**
     * View model this state works with; its concrete type is fixed by the subclass.
     */
    public final T viewModel;

    /**
     * Bit set of FLAG_* values, read only through the query methods below.
     */
    private final int flags;

    /**
     * Equivalent to the flagged constructor with flags 0, so every flag query returns false.
     */
    State(@States.Type int id,
          int stripRes,
          int toolbarRes,
          int overlayRes,
          T viewModel) {
        this(id, stripRes, toolbarRes, overlayRes, viewModel, 0);
    }

    State(@States.Type int id,
          int stripRes,
          int toolbarRes,
          int overlayRes,
          T viewModel,
          int flags) {
        this.id = id;
        this.stripLayoutRes = stripRes;
        this.toolbarLayoutRes = toolbarRes;
        this.overlayLayoutRes = overlayRes;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    /**
     * True unless the strip layout was given as NO_RESOURCE; hasToolbar and hasOverlay test their
     * own layouts the same way.
     */
    public boolean hasStrip() {
        return this.stripLayoutRes != NO_RESOURCE;
    }

    public boolean hasToolbar() {
        return this.toolbarLayoutRes != NO_RESOURCE;
    }

    public boolean hasOverlay() {
        return this.overlayLayoutRes != NO_RESOURCE;
    }

    /**
     * Each flag query masks a single bit: with flags 8, only showsKeyboard() gets a nonzero
     * result.
     */
    public boolean hidesStrip() {
        return (flags & FLAG_HIDE_STRIP) != 0;
    }

    public boolean hidesToolbar() {
        return (flags & FLAG_HIDE_TOOLBAR) != 0;
    }

    public boolean hidesOverlay() {
        return (flags & FLAG_HIDE_OVERLAY) != 0;
    }

    public boolean showsKeyboard() {
        return (flags & FLAG_SHOW_KEYBOARD) != 0;
    }

    public boolean isTransient() {
        return (flags & FLAG_TRANSIENT_STATE) != 0;
    }

    public boolean isNonSingleton() {
        return (flags & FLAG_NON_SINGLETON_STATE) != 0;
    }

    /**
     * Uses instanceof rather than a class check, so states of different subclasses compare equal
     * whenever their ids match; layouts and view model are ignored.
     */
    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof State)) return false;

        State<?> state = (State<?>) o;
        return id == state.id;
    }

    /**
     * Returns the id itself, which keeps it consistent with equals comparing ids only.
     */
    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Gives a lowercase name per id; any other id, ACTION included, yields an empty string.
     */
    @Override
    public String toString() {
        switch (id) {
            case States.FILTER:              return "filter";
            case States.FILTER_ADJUST:       return "filter_adjust";
            case States.SELECT_TEXT:         return "select_text";
            case States.EDIT_TEXT_ENTITY:    return "edit_text";
            case States.MOTIONING_ENTITY:    return "motioning_entity";
            case States.SELECT_ART:          return "select_art";
            case States.EDIT_ENTITY:         return "edit_entity";
            case States.EDIT_ENTITY_OPACITY: return "edit_entity_opacity";
            case States.EDIT_ENTITY_COLOR:   return "edit_entity_color";
        }
        return "";
    }

    /**
     * Creates a new applicator on every call, chosen by id and given the editor view model and
     * this state. Ids without a case, such as ACTION, return null.
     */
    @SuppressWarnings("unchecked, rawtypes")
    public StateApplicator applicator(EcceHomoViewModel ecceHomoViewModel) {
        switch (id) {
            case States.FILTER:              return new FilterStateApplicator(ecceHomoViewModel, this);
            case States.FILTER_ADJUST:       return new FilterAdjustStateApplicator(ecceHomoViewModel, this);
            case States.SELECT_TEXT:         return new SelectTextStateApplicator(ecceHomoViewModel, this);
            case States.EDIT_TEXT_ENTITY:    return new EditTextStateApplicator(ecceHomoViewModel, this);
            case States.SELECT_ART:          return new SelectArtworkStateApplicator(ecceHomoViewModel, this);
            case States.MOTIONING_ENTITY:    return new MotioningEntityStateApplicator(ecceHomoViewModel, this);
            case States.EDIT_ENTITY:         return new EntitySelectedStatedApplicator(ecceHomoViewModel, this);
            case States.EDIT_ENTITY_OPACITY: return new EntityAlphaAdjustStateApplicator(ecceHomoViewModel, this);
            case States.EDIT_ENTITY_COLOR:   return new EntityColorAdjustStateApplicator(ecceHomoViewModel, this);
        }
        return null;
    }
}
