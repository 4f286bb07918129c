/*
 * Binds the fragment container and three tab labels of MainActivity. Taps on each tab go through a
 * debouncing listener to onClick, which picks the fragment by view id. The tab views are kept so
 * that unbind can detach their listeners after nulling the four fields. A second unbind throws
 * IllegalStateException.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it.
   */
  private MainActivity target;

  private View tvHomeClick;

  private View tvShopClick;

  private View tvMeClick;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The container is only looked up; it gets no click handling.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeClick = view;
    // Taps that repeat before the debouncer re-enables are dropped, so one fast double tap on a
    // tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe' and method 'onClick'");
    target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
    tvMeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.tvHome = null;
    target.tvShop = null;
    target.tvMe = null;

    // The listeners capture target, so clearing them stops the tab views from keeping the activity
    // reachable.
    tvHomeClick.setOnClickListener(null);
    tvHomeClick = null;
    tvShopClick.setOnClickListener(null);
    tvShopClick = null;
    tvMeClick.setOnClickListener(null);
    tvMeClick = null;
  }
}
