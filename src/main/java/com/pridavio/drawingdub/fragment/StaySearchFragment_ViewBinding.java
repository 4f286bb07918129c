/*
 * Assigns StaySearchFragment's two flow groups and delete button from their views and routes the
 * button's clicks to the fragment's onClick. unbind nulls those fields and removes the click
 * listener, and it may run only once.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;
import com.pridavio.drawingdub.widget.FlowViewGroup;

public class StaySearchFragment_ViewBinding implements Unbinder {
  private StaySearchFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's field has been
   * nulled.
   */
  private View ibDeleteHistoryView;

  @UiThread
  public StaySearchFragment_ViewBinding(final StaySearchFragment target, View source) {
    this.target = target;

    View view;
    target.fwgHotSearch = Utils.findRequiredViewAsType(source, R.id.fwg_hot_search, "field 'fwgHotSearch'", FlowViewGroup.class);
    target.fwgHistorySearch = Utils.findRequiredViewAsType(source, R.id.fwg_history_search, "field 'fwgHistorySearch'", FlowViewGroup.class);
    // The delete view is looked up once as a plain View, so the same object is both cast into the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ib_delete_history, "field 'ibDeleteHistory' and method 'onClick'");
    target.ibDeleteHistory = Utils.castView(view, R.id.ib_delete_history, "field 'ibDeleteHistory'", ImageButton.class);
    ibDeleteHistoryView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Accepted clicks
    // reach doClick, which passes the view to the fragment's onClick, whose switch matches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaySearchFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwgHotSearch = null;
    target.fwgHistorySearch = null;
    target.ibDeleteHistory = null;

    // Removing the listener drops its captured reference to the fragment, which lets the fragment
    // be released together with this binding.
    ibDeleteHistoryView.setOnClickListener(null);
    ibDeleteHistoryView = null;
  }
}
