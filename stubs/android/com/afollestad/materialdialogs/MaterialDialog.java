/*
 * Stand-in for material-dialogs' list dialog (the served build is on the old support library and
 * cannot take an androidx adapter): a Dialog that holds a RecyclerView.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

public class MaterialDialog extends Dialog {

    private final RecyclerView recyclerView;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        recyclerView = new RecyclerView(builder.context);
        // A null layout manager is set as given, so the list lays out nothing, unlike
        // material-dialogs, which falls back to a LinearLayoutManager.
        recyclerView.setLayoutManager(builder.layoutManager);
        recyclerView.setAdapter(builder.adapter);
        setContentView(recyclerView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public static class Builder {
        private final Context context;
        private RecyclerView.Adapter<?> adapter;
        private RecyclerView.LayoutManager layoutManager;
        private int backgroundColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
