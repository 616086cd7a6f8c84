/*
 * Holds the state ids and builds State objects from them. generateState is the one place that
 * pairs each id with its layouts, flags and the view model type it expects: FILTER and SELECT_ART
 * get their own State subclasses, and every other known id becomes a LegacyState on the
 * EcceHomoViewModel. Callers pick the returned subtype through the type parameter S.
 */
package com.renlabex.families.android.eccehomo.model.state;

import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.artwork.SelectArtworkViewModel;
import com.renlabex.families.android.eccehomo.viewmodel.filter.FilterViewModel;
import com.renlabex.families.android.viewmodel.BaseViewModel;

@SuppressWarnings("unchecked")
public final class States {

    /**
     * Marker annotation for parameters taking one of the ids below; it declares no members and
     * does not restrict the values passed.
     */
    public @interface Type { }

    /**
     * Accepted by generateState as an alias that produces the ACTION state, so a built State never
     * carries this id.
     */
    public static final int INITIAL = -1;

    /**
     * Ids run from 0 to 9 without gaps; State.toString and State.applicator switch on the same
     * values.
     */
    public static final int ACTION = 0;
    public static final int FILTER = 1;
    public static final int FILTER_ADJUST = 2;
    public static final int SELECT_TEXT = 3;
    public static final int EDIT_TEXT_ENTITY = 4;
    public static final int MOTIONING_ENTITY = 5;
    public static final int SELECT_ART = 6;
    public static final int EDIT_ENTITY = 7;
    public static final int EDIT_ENTITY_OPACITY = 8;
    public static final int EDIT_ENTITY_COLOR = 9;

    /**
     * Not instantiable; only the static members are used.
     */
    private States() {}

    /**
     * Casts viewModel to the type the id needs and the result to S unchecked. A wrong view model
     * type fails with ClassCastException inside this method, while a wrong S fails only where the
     * caller assigns the result.
     */
    public static <S extends State, T extends BaseViewModel> S generateState(@Type int id, T viewModel) {
        switch (id) {
            // INITIAL falls through to ACTION: the action strip alone, with no toolbar, overlay or
            // flags.
            case INITIAL:
            case ACTION:
                return (S) new LegacyState(ACTION,
                                           R.layout.eccehomo_strip_action,
                                           State.NO_RESOURCE,
                                           State.NO_RESOURCE,
                                           (EcceHomoViewModel) viewModel);
            case FILTER:
                return (S) new FilterState((FilterViewModel) viewModel);

            case FILTER_ADJUST:
                return (S) new LegacyState(FILTER_ADJUST,
                                           R.layout.eccehomo_strip_filter_adjust,
                                           State.NO_RESOURCE,
                                           State.NO_RESOURCE,
                                           (EcceHomoViewModel) viewModel);
            // Text selection shows no strip, only a toolbar action view and an overlay.
            case SELECT_TEXT:
                return (S) new LegacyState(SELECT_TEXT,
                                           State.NO_RESOURCE,
                                           R.layout.eccehomo_action_view_text,
                                           R.layout.eccehomo_overlay_text,
                                           (EcceHomoViewModel) viewModel);
            // Same layout shape as SELECT_TEXT plus FLAG_SHOW_KEYBOARD, making this the only
            // generated state whose showsKeyboard() is true.
            case EDIT_TEXT_ENTITY:
                return (S) new LegacyState(EDIT_TEXT_ENTITY,
                                           State.NO_RESOURCE,
                                           R.layout.eccehomo_action_view_edit_text,
                                           R.layout.eccehomo_overlay_edit_text,
                                           (EcceHomoViewModel) viewModel,
                                           State.FLAG_SHOW_KEYBOARD);
            // The only generated state with FLAG_TRANSIENT_STATE, so isTransient() is true here
            // alone; it shows a strip only.
            case MOTIONING_ENTITY:
                return (S) new LegacyState(MOTIONING_ENTITY,
                                           R.layout.eccehomo_strip_motioning_entity,
                                           State.NO_RESOURCE,
                                           State.NO_RESOURCE,
                                           (EcceHomoViewModel) viewModel,
                                           State.FLAG_TRANSIENT_STATE);

            case SELECT_ART:    return (S) new SelectArtworkState((SelectArtworkViewModel) viewModel);

            // Shows both a strip and a toolbar action view, while the opacity and color states
            // below keep a strip only.
            case EDIT_ENTITY:
                return (S) new LegacyState(EDIT_ENTITY,
                                           R.layout.eccehomo_strip_edit_entity,
                                           R.layout.eccehomo_action_view_edit_entity,
                                           State.NO_RESOURCE,
                                           (EcceHomoViewModel) viewModel);
            case EDIT_ENTITY_OPACITY:
                return (S) new LegacyState(EDIT_ENTITY_OPACITY,
                                           R.layout.eccehomo_strip_edit_entity_opacity,
                                           State.NO_RESOURCE,
                                           State.NO_RESOURCE,
                                           (EcceHomoViewModel) viewModel);
            case EDIT_ENTITY_COLOR:
                return (S) new LegacyState(EDIT_ENTITY_COLOR,
                                           R.layout.eccehomo_strip_edit_entity_color,
                                           State.NO_RESOURCE,
                                           State.NO_RESOURCE,
                                           (EcceHomoViewModel) viewModel);
        }
        // Any id outside INITIAL and 0 to 9, such as 10 or -2, ends here.
        throw new IllegalArgumentException("Unknown state id == " + id);
    }
}
