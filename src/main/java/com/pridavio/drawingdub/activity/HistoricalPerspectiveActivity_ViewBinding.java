/*
 * Connects HistoricalPerspectiveActivity's annotated fields to the views found in its layout and
 * routes taps on four of those views to onViewClicked. The constructor looks up each id once and
 * casts the view to the field's type. It also keeps the four clickable views, so unbind can later
 * detach their listeners and null every bound field. Construction must come before unbind, which
 * may be called only once.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class HistoricalPerspectiveActivity_ViewBinding implements Unbinder {
  private HistoricalPerspectiveActivity target;

  /**
   * This field and the three like it below are kept only so unbind can remove the click listener
   * set on that view.
   */
  private View ivBackView;

  private View tvCompileView;

  private View llSelctAllView;

  private View btnDeleteView;

  public HistoricalPerspectiveActivity_ViewBinding(HistoricalPerspectiveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HistoricalPerspectiveActivity_ViewBinding(final HistoricalPerspectiveActivity target,
      View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws when the id is missing from the layout, using this
    // text to name the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listeners drop a tap that arrives while an earlier one is still pending in the
    // same main-thread cycle, so such a burst on edit flips the mode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one call and need no stored reference.
    target.rvHistorical = Utils.findRequiredViewAsType(source, R.id.rv_historical, "field 'rvHistorical'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    tvCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSelect_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelect_all'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selct_all, "field 'llSelctAll' and method 'onViewClicked'");
    target.llSelctAll = Utils.castView(view, R.id.ll_selct_all, "field 'llSelctAll'", LinearLayout.class);
    llSelctAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoricalPerspectiveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing; target is nulled first to mark the
    // bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvHistorical = null;
    target.tvCompile = null;
    target.ivSelect_all = null;
    target.tvSelectAll = null;
    target.llSelctAll = null;
    target.llDelete = null;
    target.btnDelete = null;

    // Removing the listeners drops the anonymous handlers that hold the activity, so these views
    // no longer reference it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCompileView.setOnClickListener(null);
    tvCompileView = null;
    llSelctAllView.setOnClickListener(null);
    llSelctAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
