/*
 * Base for fragments. onCreateView inflates the layout given by setLayoutResourceID without
 * attaching it, binds the annotated views and runs both setup hooks before returning the view. The
 * Unbinder is released in onDestroyView, so bound fields are valid only between those two
 * callbacks.
 */
package com.pridavio.drawingdub.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的基类：加载布局、绑定控件，先 setUpView 再 setUpData
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Dialog loadingDialog;
    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity, captured again each time the view is created.
        mContext = getActivity();
        loadingDialog = BaseActivity.createLoadingDialog(mContext);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        setUpView();
        setUpData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public Context getMContext() {
        return mContext;
    }

    protected abstract int setLayoutResourceID();

    protected abstract void setUpView();

    protected abstract void setUpData();

    public void toastShort(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
