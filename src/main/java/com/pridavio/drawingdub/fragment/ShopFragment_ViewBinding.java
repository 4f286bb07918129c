/*
 * Assigns ShopFragment's WebView field from the wv_shop view and clears it on unbind.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // Throws if the layout has no wv_shop view or that view is not a WebView.
    target.wvShop = Utils.findRequiredViewAsType(source, R.id.wv_shop, "field 'wvShop'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvShop = null;
  }
}
