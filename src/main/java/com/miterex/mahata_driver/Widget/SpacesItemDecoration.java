/*
 * Gives each RecyclerView item the same pixel inset on all four sides, read once from a dimension
 * resource.
 */
package com.miterex.mahata_driver.Widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space on every side of each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(Context context, int dimen) {
        space = context.getResources().getDimensionPixelSize(dimen);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between two items is twice
        // space; for example, 8px gives a 16px gap.
        outRect.set(space, space, space, space);
    }
}
