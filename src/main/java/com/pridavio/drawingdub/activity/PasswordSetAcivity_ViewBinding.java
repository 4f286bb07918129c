/*
 * Binds the seven views of PasswordSetAcivity to its fields and sends clicks on the back, get-code
 * and commit views to its onViewClicked. That method switches on the view id to pick the action.
 * Each view is found by id under the source view, and the three clickable ones are also kept here
 * so unbind can remove their listeners. unbind nulls every bound field and listener and throws if
 * called again.
 */
package com.pridavio.drawingdub.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridavio.drawingdub.R;

public class PasswordSetAcivity_ViewBinding implements Unbinder {
  private PasswordSetAcivity target;

  private View ivBackView;

  private View tvGetCodeBtnView;

  private View btnCommitView;

  public PasswordSetAcivity_ViewBinding(PasswordSetAcivity target) {
    // Using the window's decor view as the root means every id must be in the layout set on the
    // activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordSetAcivity_ViewBinding(final PasswordSetAcivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    // Found once and cast separately because the same view both fills tvGetCodeBtn and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode_btn, "field 'tvGetCodeBtn' and method 'onViewClicked'");
    target.tvGetCodeBtn = Utils.castView(view, R.id.tv_getCode_btn, "field 'tvGetCodeBtn'", Button.class);
    tvGetCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_auth_code, "field 'tvAuthCode'", EditText.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_new_password, "field 'tvNewPassword'", EditText.class);
    target.tvAffirmPassword = Utils.findRequiredViewAsType(source, R.id.tv_affirm_password, "field 'tvAffirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSetAcivity target = this.target;
    // A second unbind finds target already null and throws, so callers may unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTel = null;
    target.tvGetCodeBtn = null;
    target.tvAuthCode = null;
    target.tvNewPassword = null;
    target.tvAffirmPassword = null;
    target.btnCommit = null;

    // The stored views are used here rather than the target fields, because those fields were
    // nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetCodeBtnView.setOnClickListener(null);
    tvGetCodeBtnView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
