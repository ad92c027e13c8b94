/*
 * Assigns ViewCarActivity's five text views and its edit icon from the layout, and routes clicks
 * on the icon to updateCar through DebouncingOnClickListener. unbind clears every field and
 * removes the listener, and may be called only once.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class ViewCarActivity_ViewBinding extends ParentActivity_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ViewCarActivity target;

    /**
     * The edit icon is kept so that unbind can remove its click listener.
     */
    private View view7f0a011d;

    public ViewCarActivity_ViewBinding(ViewCarActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ViewCarActivity_ViewBinding(final ViewCarActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'tvCarBrand'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
        target.tvCarYear = Utils.findRequiredViewAsType(source, R.id.tv_car_year, "field 'tvCarYear'", TextView.class);
        target.tvCarOil = Utils.findRequiredViewAsType(source, R.id.tv_car_oil, "field 'tvCarOil'", TextView.class);
        // A single lookup fills editBtn and also receives the click listener.
        view = Utils.findRequiredView(source, R.id.iv_update, "field 'editBtn' and method 'updateCar'");
        target.editBtn = Utils.castView(view, R.id.iv_update, "field 'editBtn'", ImageView.class);
        view7f0a011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateCar();
            }
        });
    }

    @Override
    public void unbind() {
        ViewCarActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCarName = null;
        target.tvCarBrand = null;
        target.tvCarModel = null;
        target.tvCarYear = null;
        target.tvCarOil = null;
        target.editBtn = null;

        // Removing the listener stops later clicks from calling updateCar on a released activity.
        view7f0a011d.setOnClickListener(null);
        view7f0a011d = null;

        super.unbind();
    }
}
