/*
 * Binds a WebActivity's back icon, title text and web view into its fields. Only the back icon
 * gets a debouncing click listener, and it calls the activity's no-argument onClick(). unbind
 * clears the three fields and the listener, and throws if called twice.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View ivBackView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // These two views take no listener, so no reference to them is kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wvContent = null;

    // The kept view reference lets the listener be detached after the activity field is already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
