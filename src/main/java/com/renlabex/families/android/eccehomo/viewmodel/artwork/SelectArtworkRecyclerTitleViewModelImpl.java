/*
 * Section-title item whose title() returns the stored name and whose equality and hash use that
 * name alone, so two items with the same name count as equal.
 */
package com.renlabex.families.android.eccehomo.viewmodel.artwork;

import com.renlabex.families.android.viewmodel.BaseViewModelImpl;

final class SelectArtworkRecyclerTitleViewModelImpl extends BaseViewModelImpl implements SelectArtworkRecyclerTitleViewModel {
    private final String name;

    SelectArtworkRecyclerTitleViewModelImpl(String name) {
        this.name = name;
    }

    @Override
    public CharSequence title() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectArtworkRecyclerTitleViewModelImpl that = (SelectArtworkRecyclerTitleViewModelImpl) o;

        // Equality depends only on the section name, which is never empty here.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // A null name would throw here and in equals, so callers must pass a non-null name.
        return name.hashCode();
    }
}
