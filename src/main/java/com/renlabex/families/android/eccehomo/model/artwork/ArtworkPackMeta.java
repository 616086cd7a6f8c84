/*
 * Parsed contents of a pack's meta.json: a pack name and a list of sections, where each section is
 * a name with a list of item strings. Artworks reads it after unzipping a pack and embeds it in
 * LocalArtworkPack, whose equality depends on this one. Both classes here compare and hash their
 * two fields null-safely, and they compare the lists element by element.
 */
package com.renlabex.families.android.eccehomo.model.artwork;

import com.renlabex.families.android.model.Model;

import java.util.List;

public final class ArtworkPackMeta extends Model {

    public final String name;
    public final List<Section> pack;

    /**
     * The lists are stored as given, without copying.
     */
    public ArtworkPackMeta(String name, List<Section> pack) {
        this.name = name;
        this.pack = pack;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ArtworkPackMeta that = (ArtworkPackMeta) o;

        // Two null names count as equal; a null name and a non-null name do not.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return pack != null ? pack.equals(that.pack) : that.pack == null;

    }

    @Override
    public int hashCode() {
        // Example: with name null and pack null the hash is 31 * 0 + 0 = 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (pack != null ? pack.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ArtworkPackMeta{" +
                "name='" + name + '\'' +
                ", pack=" + pack +
                '}';
    }

    public static final class Section extends Model {

        public final String name;
        public final List<String> items;

        public Section(String name, List<String> items) {
            this.name = name;
            this.items = items;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Section section = (Section) o;

            if (name != null ? !name.equals(section.name) : section.name != null) return false;
            return items != null ? items.equals(section.items) : section.items == null;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (items != null ? items.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "name='" + name + '\'' +
                    ", items=" + items +
                    '}';
        }
    }
}
