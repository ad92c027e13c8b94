/*
 * Connects OrderStatusActivity's view fields and click handlers to the views of its layout, and
 * undoes both on unbind. The constructor first lets ParentActivity_ViewBinding bind the parent's
 * views, then looks up each id under the source view and casts it to the field's type. Six views
 * also get debounced click listeners that call a method on the activity. Those views are kept in
 * private fields because unbind must detach their listeners after the activity's fields are
 * cleared. unbind may run only once, and it clears this class's state before the parent's.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class OrderStatusActivity_ViewBinding extends ParentActivity_ViewBinding {
  private OrderStatusActivity target;

  /**
   * These references exist only so unbind can remove the listeners; each is null after unbind.
   */
  private View acceptOrderView;

  private View finishOrderView;

  private View callView;

  private View messagesLayoutView;

  private View tvPrevouisView;

  private View btnPdfView;

  /**
   * Searches the whole window from its decor view, so the activity's content must already be set.
   */
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it to call back into the
   * activity.
   */
  public OrderStatusActivity_ViewBinding(final OrderStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, with the field name in the message, if the id is absent from
    // the source tree or its view is not the requested class. Layout changes therefore surface at
    // bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'tvStatus'", TextView.class);
    target.tvTimeslot = Utils.findRequiredViewAsType(source, R.id.order_timeslot, "field 'tvTimeslot'", TextView.class);
    target.maintenanceTextView = Utils.findRequiredViewAsType(source, R.id.tv_maintenance, "field 'maintenanceTextView'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'tvType'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.notes, "field 'tvNotes'", TextView.class);
    // A shared scratch variable, reused for every view that needs both a field and a listener.
    View view;
    // The view is fetched once as a plain View and then cast for the field, so the same instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_accept_order, "field 'acceptBtn' and method 'acceptOrderBtn'");
    target.acceptBtn = Utils.castView(view, R.id.btn_accept_order, "field 'acceptBtn'", Button.class);
    acceptOrderView = view;
    // DebouncingOnClickListener ignores further taps until the current click has been handled and
    // its reset has been posted to the main thread. A quick double tap therefore calls
    // acceptOrderBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptOrderBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish_order, "field 'finishBtn' and method 'finishOrderBtn'");
    target.finishBtn = Utils.castView(view, R.id.btn_finish_order, "field 'finishBtn'", Button.class);
    finishOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOrderBtn();
      }
    });
    // The call control is bound as a TextView, not a Button, so the field's type must stay
    // compatible with the view the layout declares.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'CallTextView' and method 'onCallClicked'");
    target.CallTextView = Utils.castView(view, R.id.btn_call, "field 'CallTextView'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked();
      }
    });
    // The field name differs from the id here; binding goes by id, so changing the layout id
    // without this lookup breaks binding.
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.finished_layout, "field 'distanceLayout'", LinearLayout.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.currentDistanceTv = Utils.findRequiredViewAsType(source, R.id.current_distance, "field 'currentDistanceTv'", TextView.class);
    target.expectedDistanceTv = Utils.findRequiredViewAsType(source, R.id.expected_distance, "field 'expectedDistanceTv'", TextView.class);
    target.acPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_ac_price, "field 'acPriceTextView'", TextView.class);
    target.gearPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_gear_price, "field 'gearPriceTextView'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPriceTextView'", TextView.class);
    target.oilFilterTextView = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'oilFilterTextView'", TextView.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted.
    target.mapActionIntent = Utils.findRequiredView(source, R.id.map_action_intent, "field 'mapActionIntent'");
    // The send-message id is bound only as a TextView field; no tap on it is wired here, unlike
    // messages_layout below.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'tvMessage'", TextView.class);
    // A tap anywhere on the messages row calls startChatActivity.
    view = Utils.findRequiredView(source, R.id.messages_layout, "field 'messagesLayout' and method 'startChatActivity'");
    target.messagesLayout = Utils.castView(view, R.id.messages_layout, "field 'messagesLayout'", LinearLayout.class);
    messagesLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startChatActivity();
      }
    });
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTextView'", TextView.class);
    target.userOrdersTextView = Utils.findRequiredViewAsType(source, R.id.tv_user_orders, "field 'userOrdersTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTextView'", TextView.class);
    target.percentageTextView = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'percentageTextView'", TextView.class);
    target.afterTextView = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'afterTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvOrderTimeSlot = Utils.findRequiredViewAsType(source, R.id.tv_order_time_slot, "field 'tvOrderTimeSlot'", TextView.class);
    target.tvOrderPackage = Utils.findRequiredViewAsType(source, R.id.tv_order_package, "field 'tvOrderPackage'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderService = Utils.findRequiredViewAsType(source, R.id.tv_order_service, "field 'tvOrderService'", TextView.class);
    target.cleanerPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_oil_cleaner_price, "field 'cleanerPriceTextView'", TextView.class);
    target.discountPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_oil_discount_price, "field 'discountPriceTextView'", TextView.class);
    target.wipersPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_wipers_price, "field 'wipersPriceTextView'", TextView.class);
    // tvOilType reads tv_order_type, while tvType above reads order_type; the two ids are
    // distinct.
    target.tvOilType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOilType'", TextView.class);
    target.tvPackages = Utils.findRequiredViewAsType(source, R.id.tv_packages, "field 'tvPackages'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvDiscount'", TextView.class);
    // The field keeps the layout id's spelling, and a tap calls openLastOrder.
    view = Utils.findRequiredView(source, R.id.tv_prevouis, "field 'tv_prevouis' and method 'openLastOrder'");
    target.tv_prevouis = Utils.castView(view, R.id.tv_prevouis, "field 'tv_prevouis'", TextView.class);
    tvPrevouisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLastOrder();
      }
    });
    target.maintenanceImage = Utils.findRequiredViewAsType(source, R.id.img_maintenance_image, "field 'maintenanceImage'", ImageView.class);
    // Last binding; a tap on it calls openPdf.
    view = Utils.findRequiredView(source, R.id.btn_pdf, "field 'btn_pdf' and method 'openPdf'");
    target.btn_pdf = Utils.castView(view, R.id.btn_pdf, "field 'btn_pdf'", Button.class);
    btnPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPdf();
      }
    });
  }

  @Override
  public void unbind() {
    OrderStatusActivity target = this.target;
    // target is cleared right after this check, so any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be collected while the activity object
    // lives on.
    target.tvStatus = null;
    target.tvTimeslot = null;
    target.maintenanceTextView = null;
    target.tvType = null;
    target.tvNotes = null;
    target.acceptBtn = null;
    target.finishBtn = null;
    target.CallTextView = null;
    target.distanceLayout = null;
    target.priceLayout = null;
    target.currentDistanceTv = null;
    target.expectedDistanceTv = null;
    target.acPriceTextView = null;
    target.gearPriceTextView = null;
    target.mMapView = null;
    target.totalPriceTextView = null;
    target.oilFilterTextView = null;
    target.mapActionIntent = null;
    target.tvMessage = null;
    target.messagesLayout = null;
    target.userNameTextView = null;
    target.userOrdersTextView = null;
    target.priceTextView = null;
    target.percentageTextView = null;
    target.afterTextView = null;
    target.swipeRefreshLayout = null;
    target.tvOrderTimeSlot = null;
    target.tvOrderPackage = null;
    target.tvOrderStatus = null;
    target.tvOrderService = null;
    target.cleanerPriceTextView = null;
    target.discountPriceTextView = null;
    target.wipersPriceTextView = null;
    target.tvOilType = null;
    target.tvPackages = null;
    target.tvDiscount = null;
    target.tv_prevouis = null;
    target.maintenanceImage = null;
    target.btn_pdf = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity through its captured target.
    acceptOrderView.setOnClickListener(null);
    acceptOrderView = null;
    finishOrderView.setOnClickListener(null);
    finishOrderView = null;
    callView.setOnClickListener(null);
    callView = null;
    messagesLayoutView.setOnClickListener(null);
    messagesLayoutView = null;
    tvPrevouisView.setOnClickListener(null);
    tvPrevouisView = null;
    btnPdfView.setOnClickListener(null);
    btnPdfView = null;

    // Parent bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
