/*
 * Binds the home fragment's map view, both radio groups and the centre marker image from its
 * layout, and unbind sets all four back to null. The lookups are required, so a missing id or a
 * wrong view type stops the binding.
 */
package com.miterex.mahata_driver.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.miterex.mahata_driver.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.rbg_car_fix = Utils.findRequiredViewAsType(source, R.id.rbg_car_fix, "field 'rbg_car_fix'", RadioGroup.class);
    target.map_type = Utils.findRequiredViewAsType(source, R.id.map_type, "field 'map_type'", RadioGroup.class);
    target.markerView = Utils.findRequiredViewAsType(source, R.id.confirm_address_map_custom_marker, "field 'markerView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, as the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.rbg_car_fix = null;
    target.map_type = null;
    target.markerView = null;
  }
}
