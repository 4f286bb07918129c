/*
 * Assigns SearchNoContestFragment's list and no-data fields from the views with matching ids in a
 * layout, and nulls them again on unbind.
 */
package com.pridavio.drawingdub.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class SearchNoContestFragment_ViewBinding implements Unbinder {
  private SearchNoContestFragment target;

  @UiThread
  public SearchNoContestFragment_ViewBinding(SearchNoContestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RecyclerView.class);
    target.llImgNoData = Utils.findRequiredViewAsType(source, R.id.ll_img_no_data, "field 'llImgNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNoContestFragment target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecommend = null;
    target.llImgNoData = null;
  }
}
