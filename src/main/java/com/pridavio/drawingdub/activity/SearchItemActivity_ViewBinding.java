/*
 * Binds four views of SearchItemActivity to its fields and sends clicks on the voice and back
 * views to its onClick, where the view id selects the action. The search box and the fragment
 * container only fill fields, so unbind just nulls them. The two clicked views are also kept here
 * so unbind can drop their listeners.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class SearchItemActivity_ViewBinding implements Unbinder {
  private SearchItemActivity target;

  private View ivVoiceSearchView;

  private View tvBackView;

  public SearchItemActivity_ViewBinding(SearchItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchItemActivity_ViewBinding(final SearchItemActivity target, View source) {
    this.target = target;

    View view;
    // Looked up directly as an EditText; a missing id or a view of another type fails binding with
    // the field name in the message.
    target.etSearchText = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'etSearchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_search, "field 'ivVoiceSearch' and method 'onClick'");
    target.ivVoiceSearch = Utils.castView(view, R.id.iv_voice_search, "field 'ivVoiceSearch'", Button.class);
    ivVoiceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The container must exist at bind time because the activity's fragment transactions add to
    // this same id.
    target.fmSearchMian = Utils.findRequiredViewAsType(source, R.id.fm_search_mian, "field 'fmSearchMian'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchItemActivity target = this.target;
    // Throws on a second call, so unbind may run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchText = null;
    target.ivVoiceSearch = null;
    target.tvBack = null;
    target.fmSearchMian = null;

    ivVoiceSearchView.setOnClickListener(null);
    ivVoiceSearchView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
