/*
 * Wires MyDubActivity's fields and click handlers to the views under a given root and undoes that
 * in unbind. The one-argument constructor uses the window's decor view as the root. Butter Knife's
 * required lookups throw when an id is absent or the view has the wrong type. Four clickable views
 * forward through DebouncingOnClickListener to the one target.onViewClicked, which switches on the
 * view id. Their views are kept in fields so unbind can remove the listeners after it has cleared
 * the target's fields.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pridavio.drawingdub.R;

public class MyDubActivity_ViewBinding implements Unbinder {
  private MyDubActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View ivBackView;
  private View tvCompileView;
  private View llSelctAllView;
  private View btnDeleteView;

  public MyDubActivity_ViewBinding(MyDubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDubActivity_ViewBinding(final MyDubActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    tvCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one call.
    target.rvMydubList = Utils.findRequiredViewAsType(source, R.id.rv_mydub_list, "field 'rvMydubList'", RecyclerView.class);
    target.srlMydubLsit = Utils.findRequiredViewAsType(source, R.id.srl_mydub_lsit, "field 'srlMydubLsit'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_selct_all, "field 'llSelctAll' and method 'onViewClicked'");
    target.llSelctAll = Utils.castView(view, R.id.ll_selct_all, "field 'llSelctAll'", LinearLayout.class);
    llSelctAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
  }

  @Override
  public void unbind() {
    MyDubActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCompile = null;
    target.rvMydubList = null;
    target.srlMydubLsit = null;
    target.llSelctAll = null;
    target.btnDelete = null;
    target.llDelete = null;
    target.rlTitle = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;

    // Detaching the listeners stops later clicks from reaching the released activity.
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
