/*
 * Assigns SearchResultFragment's result list and refresh-layout fields from the views with
 * matching ids, and nulls them on unbind.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pridavio.drawingdub.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RecyclerView.class);
    // Both lookups throw if the id is missing or the view has another type, so the layout must
    // hold a RecyclerView and a SmartRefreshLayout with these ids.
    target.srlSearchLsit = Utils.findRequiredViewAsType(source, R.id.srl_search_lsit, "field 'srlSearchLsit'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // The first unbind clears target, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchResult = null;
    target.srlSearchLsit = null;
  }
}
