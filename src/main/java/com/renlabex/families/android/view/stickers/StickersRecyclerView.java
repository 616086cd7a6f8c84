/*
 * Grid of stickers whose column count follows its measured width. setStickers and setStickersModel
 * push into two behavior subjects, and combineLatest pairs them for the adapter. The adapter shows
 * nothing until both have been set at least once, and after that it updates when either changes.
 * Because the subjects replay their latest value, a resubscribing adapter receives the current
 * pair at once.
 */
package com.renlabex.families.android.view.stickers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.renlabex.families.android.R;
import com.renlabex.families.android.model.Sticker;
import com.renlabex.families.android.model.tuple.Tuple;
import com.renlabex.families.android.view.recycler.RxRecyclerView;
import com.renlabex.families.android.viewmodel.Stickers;

import io.dradatra.barber.Barber;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class StickersRecyclerView extends RxRecyclerView {
    private final BehaviorSubject<List<Sticker>> stickersSubject = BehaviorSubject.create();
    private final BehaviorSubject<Stickers> stickersModelSubject = BehaviorSubject.create();
    private final GridLayoutManager layoutManager;

    // Set from the styled attributes by StickersRecyclerView$$Barbershop
    public int minColumnWidth;

    public StickersRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styling must run first, because onMeasure divides by minColumnWidth.
        Barber.style(this, attrs, R.styleable.StickersRecyclerView, defStyle);

        // Four columns is only the starting count; onMeasure replaces it.
        layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        StickersRecyclerAdapter adapter = new StickersRecyclerAdapter(
            Observable.combineLatest(stickersSubject, stickersModelSubject, Tuple::create));

        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Example: a width of 1080 pixels with a 250-pixel minimum gives 4 columns; a view
        // narrower than one minimum width still gets 1.
        int calculatedSpanCount = Math.max(1, getMeasuredWidth() / minColumnWidth);
        // The span count is set only when it changes, since setting it triggers a new layout.
        if (layoutManager.getSpanCount() != calculatedSpanCount) {
            layoutManager.setSpanCount(calculatedSpanCount);
        }
    }

    public void setStickers(List<Sticker> stickers) {
        stickersSubject.onNext(stickers);
    }

    public void setStickersModel(Stickers stickersModel) {
        stickersModelSubject.onNext(stickersModel);
    }
}
