/*
 * Recycler row holder for a document entry in a story. The factory inflates the document layout,
 * and each bind forwards the view model to the contained document view, which does the rendering.
 */
package com.renlabex.families.android.view.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renlabex.families.android.R;
import com.renlabex.families.android.view.common.DocumentView;
import com.renlabex.families.android.view.recycler.BaseRecyclerHolder;
import com.renlabex.families.android.viewmodel.common.DocumentViewModel;

final class StoryShowDocumentViewHolder extends BaseRecyclerHolder<DocumentViewModel> {
    @BindView(R.id.document) DocumentView documentView;

    /**
     * The parent only supplies layout params, and attachToRoot is false because the RecyclerView
     * attaches the row itself.
     */
    public static StoryShowDocumentViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.story_show_document, parent, false);
        return new StoryShowDocumentViewHolder(view);
    }

    private StoryShowDocumentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(DocumentViewModel viewModel) {
        documentView.setViewModel(viewModel);
    }
}
