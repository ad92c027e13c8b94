/*
 * Binds the finish-order screen's views into the fields of a FinishOrderActivity and wires eleven
 * views to its click handlers. The constructor looks up each view by id under a root view, casts
 * it to the field's type and assigns it to the activity. Views that also take taps are kept in the
 * private Clickable fields. unbind reverses this: it clears every activity field, removes each
 * stored listener and then hands off to the parent binding. The activity's layout must be in place
 * before construction, and unbind may be called only once per instance.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class FinishOrderActivity_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Held so unbind can reach the activity; set to null there, which is how a second unbind call is
   * detected.
   */
  private FinishOrderActivity target;

  /**
   * Each Clickable field keeps a view that got a listener in the constructor, so unbind can detach
   * exactly those listeners after the activity fields have already been nulled.
   */
  private View oilTypeClickable;
  private View oilNameClickable;
  private View oilFilterClickable;
  private View oilCleanerClickable;
  private View acFilterClickable;
  private View gearOilClickable;
  private View airFilterClickable;
  private View wipersClickable;
  private View discountClickable;
  private View uploadPhotoClickable;
  /**
   * The finish button has no activity field, so this reference is the only handle unbind has on
   * it.
   */
  private View finishClickable;

  public FinishOrderActivity_ViewBinding(FinishOrderActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window; if the content layout is not set yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public FinishOrderActivity_ViewBinding(final FinishOrderActivity target, View source) {
    // The parent binding runs first with the same target and root, before any field here is
    // assigned.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, then stored and wired.
    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source, with the
    // quoted description in the message, so a layout without et_finish_current fails here instead
    // of leaving etCurrent null.
    target.etCurrent = Utils.findRequiredViewAsType(source, R.id.et_finish_current, "field 'etCurrent'", EditText.class);
    target.etExpected = Utils.findRequiredViewAsType(source, R.id.et_finish_expected, "field 'etExpected'", EditText.class);
    target.etAcFilter = Utils.findRequiredViewAsType(source, R.id.et_ac_filter, "field 'etAcFilter'", EditText.class);
    target.etWipersFilterr = Utils.findRequiredViewAsType(source, R.id.et_wipers_price, "field 'etWipersFilterr'", EditText.class);
    target.etServicePrice = Utils.findRequiredViewAsType(source, R.id.et_service_price, "field 'etServicePrice'", EditText.class);
    target.etOilPackages = Utils.findRequiredViewAsType(source, R.id.et_packages, "field 'etOilPackages'", EditText.class);
    // Found as a plain View first because the same object also gets the listener; castView then
    // throws IllegalStateException if it is not an EditText, for example if et_oil_type were laid
    // out as a TextView.
    view = Utils.findRequiredView(source, R.id.et_oil_type, "field 'etOilType' and method 'onOilTypeClicked'");
    target.etOilType = Utils.castView(view, R.id.et_oil_type, "field 'etOilType'", EditText.class);
    oilTypeClickable = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and ignores others arriving
    // before the main thread's next pass, so a quick double tap calls onOilTypeClicked once; the
    // clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilTypeClicked();
      }
    });
    // Same pattern as the oil type field: one view serves as both the etOilName field and the
    // onOilNameClicked tap target.
    view = Utils.findRequiredView(source, R.id.et_oil_name, "field 'etOilName' and method 'onOilNameClicked'");
    target.etOilName = Utils.castView(view, R.id.et_oil_name, "field 'etOilName'", EditText.class);
    oilNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilNameClicked();
      }
    });
    target.etOilPrice = Utils.findRequiredViewAsType(source, R.id.et_oil_price, "field 'etOilPrice'", EditText.class);
    target.etGearOilPrice = Utils.findRequiredViewAsType(source, R.id.et_gear_oil_price, "field 'etGearOilPrice'", EditText.class);
    target.etOilFilter = Utils.findRequiredViewAsType(source, R.id.et_oil_filter, "field 'etOilFilter'", EditText.class);
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount_price, "field 'etDiscount'", EditText.class);
    target.etAirFilter = Utils.findRequiredViewAsType(source, R.id.et_air_filter, "field 'etAirFilter'", EditText.class);
    target.etOilCleaner = Utils.findRequiredViewAsType(source, R.id.et_oil_cleaner, "field 'etOilCleaner'", EditText.class);
    // The two filter layouts are bound only as LinearLayout containers and get no listener, so
    // unbind has nothing to detach for them.
    target.airFilterLayout = Utils.findRequiredViewAsType(source, R.id.air_filter_layout, "field 'airFilterLayout'", LinearLayout.class);
    target.oilFilterLayout = Utils.findRequiredViewAsType(source, R.id.oil_filter_layout, "field 'oilFilterLayout'", LinearLayout.class);
    // The field and method names in the description strings are written exactly as the activity
    // declares them, and they appear as written in any lookup error message.
    view = Utils.findRequiredView(source, R.id.radio_oil_filter, "field 'oilRadioButtom' and method 'onOilFilterClicked'");
    target.oilRadioButtom = Utils.castView(view, R.id.radio_oil_filter, "field 'oilRadioButtom'", RadioButton.class);
    oilFilterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_cleaner, "field 'oilCleanerButtom' and method 'onOilCleanerClicked'");
    target.oilCleanerButtom = Utils.castView(view, R.id.oil_cleaner, "field 'oilCleanerButtom'", RadioButton.class);
    oilCleanerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilCleanerClicked();
      }
    });
    // onAcFiterClicked is called directly here, so the activity's method must keep exactly this
    // spelling.
    view = Utils.findRequiredView(source, R.id.radio_ac_filter, "field 'AcRadioButtom' and method 'onAcFiterClicked'");
    target.AcRadioButtom = Utils.castView(view, R.id.radio_ac_filter, "field 'AcRadioButtom'", RadioButton.class);
    acFilterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcFiterClicked();
      }
    });
    // gear_oil_price is the RadioButton, distinct from et_gear_oil_price, which is bound above as
    // an EditText.
    view = Utils.findRequiredView(source, R.id.gear_oil_price, "field 'gearRadioButtom' and method 'onGearClicked'");
    target.gearRadioButtom = Utils.castView(view, R.id.gear_oil_price, "field 'gearRadioButtom'", RadioButton.class);
    gearOilClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGearClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_air_filter, "field 'airRadioButtom' and method 'onAirFilterClicked'");
    target.airRadioButtom = Utils.castView(view, R.id.radio_air_filter, "field 'airRadioButtom'", RadioButton.class);
    airFilterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAirFilterClicked();
      }
    });
    // Likewise wipers_price is the RadioButton and et_wipers_price the EditText bound into
    // etWipersFilterr.
    view = Utils.findRequiredView(source, R.id.wipers_price, "field 'airWipersButtom' and method 'onWipersClicked'");
    target.airWipersButtom = Utils.castView(view, R.id.wipers_price, "field 'airWipersButtom'", RadioButton.class);
    wipersClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWipersClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_price, "field 'discountButtom' and method 'onDiscountClicked'");
    target.discountButtom = Utils.castView(view, R.id.discount_price, "field 'discountButtom'", RadioButton.class);
    discountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiscountClicked();
      }
    });
    // Cast to the Material TextInputEditText rather than plain EditText, so the layout must use
    // that class or a subclass at et_notes.
    target.etNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'etNotes'", TextInputEditText.class);
    // Tapping btn_upload_photo calls checkGalleryAccess; the same view is also kept as
    // tv_uploadPhoto, typed as TextView.
    view = Utils.findRequiredView(source, R.id.btn_upload_photo, "field 'tv_uploadPhoto' and method 'checkGalleryAccess'");
    target.tv_uploadPhoto = Utils.castView(view, R.id.btn_upload_photo, "field 'tv_uploadPhoto'", TextView.class);
    uploadPhotoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkGalleryAccess();
      }
    });
    // This image view and the six text fields after it are bound for reading and writing only,
    // with no listeners.
    target.img_pickedImage = Utils.findRequiredViewAsType(source, R.id.img_pickedImage, "field 'img_pickedImage'", ImageView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_plate_number = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'et_plate_number'", EditText.class);
    target.et_manufacture_year = Utils.findRequiredViewAsType(source, R.id.et_manufacture_year, "field 'et_manufacture_year'", EditText.class);
    target.et_tax_number = Utils.findRequiredViewAsType(source, R.id.et_tax_number, "field 'et_tax_number'", EditText.class);
    target.et_model = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'et_model'", EditText.class);
    target.et_make = Utils.findRequiredViewAsType(source, R.id.et_make, "field 'et_make'", EditText.class);
    // btn_finish is neither cast nor stored on the activity; only its tap to finishClicked is
    // wired, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'finishClicked'");
    finishClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FinishOrderActivity target = this.target;
    // A second call finds target already null and throws, so the clearing below runs at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, which is what lets the check above catch a repeat call.
    this.target = null;

    // Nulling the activity fields drops its references to the view tree, so the views can be
    // collected even if the activity object lives on.
    target.etCurrent = null;
    target.etExpected = null;
    target.etAcFilter = null;
    target.etWipersFilterr = null;
    target.etServicePrice = null;
    target.etOilPackages = null;
    target.etOilType = null;
    target.etOilName = null;
    target.etOilPrice = null;
    target.etGearOilPrice = null;
    target.etOilFilter = null;
    target.etDiscount = null;
    target.etAirFilter = null;
    target.etOilCleaner = null;
    target.airFilterLayout = null;
    target.oilFilterLayout = null;
    target.oilRadioButtom = null;
    target.oilCleanerButtom = null;
    target.AcRadioButtom = null;
    target.gearRadioButtom = null;
    target.airRadioButtom = null;
    target.airWipersButtom = null;
    target.discountButtom = null;
    target.etNotes = null;
    target.tv_uploadPhoto = null;
    target.img_pickedImage = null;
    target.et_company_name = null;
    target.et_plate_number = null;
    target.et_manufacture_year = null;
    target.et_tax_number = null;
    target.et_model = null;
    target.et_make = null;

    // The anonymous listeners capture the activity, so removing each one before dropping the
    // stored view stops the views from pointing back at it.
    oilTypeClickable.setOnClickListener(null);
    oilTypeClickable = null;
    oilNameClickable.setOnClickListener(null);
    oilNameClickable = null;
    oilFilterClickable.setOnClickListener(null);
    oilFilterClickable = null;
    oilCleanerClickable.setOnClickListener(null);
    oilCleanerClickable = null;
    acFilterClickable.setOnClickListener(null);
    acFilterClickable = null;
    gearOilClickable.setOnClickListener(null);
    gearOilClickable = null;
    airFilterClickable.setOnClickListener(null);
    airFilterClickable = null;
    wipersClickable.setOnClickListener(null);
    wipersClickable = null;
    discountClickable.setOnClickListener(null);
    discountClickable = null;
    uploadPhotoClickable.setOnClickListener(null);
    uploadPhotoClickable = null;
    finishClickable.setOnClickListener(null);
    finishClickable = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
