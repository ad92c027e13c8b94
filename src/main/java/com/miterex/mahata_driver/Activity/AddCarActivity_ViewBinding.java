package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class AddCarActivity_ViewBinding extends ParentActivity_ViewBinding {
  private AddCarActivity target;

  private View btnSave;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    target.sp_brand = Utils.findRequiredViewAsType(source, R.id.sp_brand, "field 'sp_brand'", Spinner.class);
    target.sp_model = Utils.findRequiredViewAsType(source, R.id.sp_model, "field 'sp_model'", Spinner.class);
    target.sp_year = Utils.findRequiredViewAsType(source, R.id.sp_year, "field 'sp_year'", Spinner.class);
    target.sp_oil_type = Utils.findRequiredViewAsType(source, R.id.sp_oil_type, "field 'sp_oil_type'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'Save'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Save();
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_content = null;
    target.sp_brand = null;
    target.sp_model = null;
    target.sp_year = null;
    target.sp_oil_type = null;

    btnSave.setOnClickListener(null);
    btnSave = null;

    super.unbind();
  }
}
