/*
 * Shows a dialog built from the dialog_headset_tips layout, whose btn_ok button closes it. It
 * sends no result back to the caller.
 */
package com.pridavio.drawingdub.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.pridavio.drawingdub.R;

/**
 * 提示插入有线耳机
 */
public class HeadsetTipsDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_headset_tips, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss removes the dialog fragment and does not trigger onCancel.
                dismiss();
            }
        });
        return view;
    }
}
