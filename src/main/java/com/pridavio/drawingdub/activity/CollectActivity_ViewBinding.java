/*
 * Connects CollectActivity's layout views to its fields and sends clicks on the back icon, the
 * compile text, the select-all row and the delete button to one onViewClicked method, which tells
 * them apart by the clicked View. The constructor looks up each view under the given root and
 * fails if any is missing or of the wrong type. It keeps the four clickable views so that unbind
 * can detach their listeners. unbind must run only once: it nulls the target's fields and the
 * stored views, and a second call throws.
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

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View ivBackView;

  private View tvCompileView;

  private View llSelctAllView;

  private View btnDeleteView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // content; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are first found as plain Views. The same reference can then be cast into the
    // field, kept in ivBackView for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any bound
    // view is still pending in the same main-thread cycle, so a burst of taps reaches
    // onViewClicked once.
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
    // These five views only need field references, so each is looked up and cast in one call and
    // is not remembered for unbind.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.srlCollectLsit = Utils.findRequiredViewAsType(source, R.id.srl_collect_lsit, "field 'srlCollectLsit'", SmartRefreshLayout.class);
    target.rvCollectList = Utils.findRequiredViewAsType(source, R.id.rv_collect_list, "field 'rvCollectList'", RecyclerView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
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
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // Clearing target before any other work makes a repeated call hit this check instead of
    // touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCompile = null;
    target.rlTitle = null;
    target.srlCollectLsit = null;
    target.rvCollectList = null;
    target.ivSelectAll = null;
    target.tvSelectAll = null;
    target.llSelctAll = null;
    target.btnDelete = null;
    target.llDelete = null;

    // Removing the listeners drops the anonymous classes' hold on the target activity before the
    // view references are released.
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
