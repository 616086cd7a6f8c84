/*
 * A downloaded pack as Artworks saves and restores it: its id, the icon URL from the store
 * details, the parsed meta, and the folder that holds the unzipped files. The folder field is
 * transient and mutable, is assigned by Artworks after construction, and is left out of equals and
 * hashCode.
 */
package com.renlabex.families.android.eccehomo.model.artwork;

import com.renlabex.families.android.model.Model;

import java.io.File;

public final class LocalArtworkPack extends Model {

    public final String id;

    public final String iconPath;

    public final ArtworkPackMeta meta;

    public transient File directory;

    public LocalArtworkPack(String id, String iconPath, ArtworkPackMeta meta) {
        this.id = id;
        this.iconPath = iconPath;
        this.meta = meta;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalArtworkPack that = (LocalArtworkPack) o;

        // Because directory is ignored here, a restored pack equals a freshly downloaded one with
        // the same id, icon and meta.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (iconPath != null ? !iconPath.equals(that.iconPath) : that.iconPath != null)
            return false;
        return meta != null ? meta.equals(that.meta) : that.meta == null;

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (iconPath != null ? iconPath.hashCode() : 0);
        result = 31 * result + (meta != null ? meta.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocalArtworkPack{" +
                "id='" + id + '\'' +
                ", iconPath='" + iconPath + '\'' +
                ", meta=" + meta +
                ", directory=" + directory +
                '}';
    }
}
