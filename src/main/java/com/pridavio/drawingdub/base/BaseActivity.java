/*
 * Base for every screen. Subclasses supply a layout id and two setup hooks; onCreate builds a
 * loading dialog, sets that layout and binds the annotated views. It then calls the hooks, so both
 * of them can use bound views and the dialog.
 */
package com.pridavio.drawingdub.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：设置布局、绑定控件，先 initData 再 initView
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the runtime subclass name, for example "LoginActivity".
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built before any hook runs, so subclasses can show it from their very first request.
        loadingDialog = createLoadingDialog(this);
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * Package-level so BaseFragment can reuse it. The dialog shows only a spinner and cannot be
     * cancelled, so every show needs a matching dismiss in code.
     */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
