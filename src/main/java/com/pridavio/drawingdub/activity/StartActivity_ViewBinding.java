package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

/**
 * Binds the two start-screen controls and routes both clicks to the single onClick(View), which
 * tells them apart by the view passed in.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View view7f0a0064;

  private View view7f0a0242;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed id fails at bind time
    // rather than as a null later.
    view = Utils.findRequiredView(source, R.id.but_to_login, "field 'butToLogin' and method 'onClick'");
    target.butToLogin = Utils.castView(view, R.id.but_to_login, "field 'butToLogin'", Button.class);
    view7f0a0064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_main, "field 'tvToMain' and method 'onClick'");
    target.tvToMain = Utils.castView(view, R.id.tv_to_main, "field 'tvToMain'", TextView.class);
    view7f0a0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.butToLogin = null;
    target.tvToMain = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so released views
    // cannot reach it.
    view7f0a0064.setOnClickListener(null);
    view7f0a0064 = null;
    view7f0a0242.setOnClickListener(null);
    view7f0a0242 = null;
  }
}
