/*
 * Shows one font as a tappable preview in the select-text list and, when tapped, adds a text
 * entity in that font to the view model. Each bind stores the font and view model from the
 * adapter's tuple and hands the font and a per-holder spring to the preview view.
 */
package com.renlabex.families.android.eccehomo.view.text;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.renlabex.families.android.R;
import com.renlabex.families.android.eccehomo.model.text.Font;
import com.renlabex.families.android.eccehomo.viewmodel.EcceHomoViewModel;
import com.renlabex.families.android.model.tuple.Tuple3;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;

public class EcceHomoSelectTextHolder extends BaseRecyclerHolder<Tuple3<Font, EcceHomoViewModel, SpringSystem>> {
    /**
     * Rebound spring settings, tension 330 and friction 15, shared by every holder's spring.
     */
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);

    public static EcceHomoSelectTextHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        View view  = inflater.inflate(R.layout.ecce_homo_select_text_grid_item, parent, false);
        return new EcceHomoSelectTextHolder(view);
    }

    @BindView(R.id.text) EcceHomoFontSelectPreviewTextView textView;

    private Font font;
    private EcceHomoViewModel ecceHomo;
    private Spring spring;

    private EcceHomoSelectTextHolder(View view) {
        super(view);
    }

    @Override public void onBind(Tuple3<Font, EcceHomoViewModel, SpringSystem> val) {
        font = val.first;
        ecceHomo = val.second;

        // The spring is created once and reused across rebinds.
        if (spring == null) {
            // The spring comes from the spring system of the first item bound here, which must be
            // non-null then; spring systems in later tuples are ignored.
            spring = val.third.createSpring().setSpringConfig(SPRING_CONFIG);
        }

        textView.setFont(font);
        textView.setSpring(spring);
    }

    @OnClick(R.id.text) void onClick() {
        // Uses the font and view model from the most recent bind, so a recycled holder adds the
        // font it currently shows.
        ecceHomo.addNewTextEntity(font);
    }
}
