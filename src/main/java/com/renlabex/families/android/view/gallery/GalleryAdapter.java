/*
 * A pager adapter that makes one fragment per media item, choosing an image or video fragment from
 * the media type string. It also records which fragments currently exist by position, so callers
 * can reach the live fragment for a page. FragmentStatePagerAdapter calls instantiateItem and
 * destroyItem as pages come and go, and the fragments map follows those calls.
 */
package com.renlabex.families.android.view.gallery;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.renlabex.families.android.fragment.gallery.GalleryImageFragment;
import com.renlabex.families.android.fragment.gallery.GalleryVideoFragment;
import com.renlabex.families.android.model.entity.Media;

import java.util.List;

public final class GalleryAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds only pages that are currently instantiated; getFragment returns null for any other
     * position.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    /**
     * The list is kept as given and getCount reads its size each time, so the count follows
     * whatever list was passed in.
     */
    private final List<Media> sources;

    public GalleryAdapter(FragmentManager manager, List<Media> sources) {
        super(manager);
        this.sources = sources;
    }

    @Override
    public Fragment getItem(int position) {
        Media media = getMedia(position);

        // "image" and "story_pdf" both use the image fragment. Any other type throws when its page
        // is first created, for example when the user swipes onto it.
        switch (media.type()) {
            case "image":
            case "story_pdf":
                return GalleryImageFragment.newInstance(media);
            case "video":
                return GalleryVideoFragment.newInstance(media);
            default:
                throw new UnsupportedOperationException("Gallery adapter does not know how to deal with media of type: " + media.type());
        }
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    public Media getMedia(int position) {
        return sources.get(position);
    }

    // Instantiation / destruction is used to keep track of all currently instantiated fragments
    // so they can be looked up with getFragment.

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state without calling getItem; recording
        // the result here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super destroys it, so getFragment stops returning a fragment that is
        // going away.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
