/*
 * Represents one artwork file of a local pack as a grid tile; selecting it forwards the file URI
 * to the grid view model, which turns it into a placed entity.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import android.net.Uri;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.renlabex.families.android.eccehomo.model.artwork.LocalArtworkPack;
import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

import java.io.File;

final class SelectArtworkRecyclerArtViewModelImpl extends BaseViewModelImpl implements SelectArtworkRecyclerArtViewModel {
    /**
     * Rebound spring with tension 330 and friction 15, shared by every tile.
     */
    private static final SpringConfig SPRING_CONFIG = new SpringConfig(330, 15);
    private final Uri uri;
    private final SelectArtworkRecyclerViewModelImpl parentViewModel;
    private LocalArtworkPack pack;
    private String item;

    SelectArtworkRecyclerArtViewModelImpl(String item, LocalArtworkPack pack, SelectArtworkRecyclerViewModelImpl parentViewModel) {
        File itemFile = new File(pack.directory, item);
        uri = Uri.fromFile(itemFile);
        this.parentViewModel = parentViewModel;
        this.pack = pack;
        this.item = item;
    }

    @Override
    public Uri svgUri() {
        return uri;
    }

    @Override
    public Spring createSpring() {
        // The spring comes from the grid's shared SpringSystem, so every tile animates in the same
        // system.
        return parentViewModel.springSystem().createSpring().setSpringConfig(SPRING_CONFIG);
    }

    @Override
    public void select() {
        parentViewModel.select(uri);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectArtworkRecyclerArtViewModelImpl that = (SelectArtworkRecyclerArtViewModelImpl) o;

        // Equality and hash use only the file URI, so two tiles pointing at the same file are
        // equal regardless of which instance was built.
        return uri != null ? uri.equals(that.uri) : that.uri == null;

    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : 0;
    }
}
