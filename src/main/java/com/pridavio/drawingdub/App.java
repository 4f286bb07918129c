/*
 * Prepares shared preferences storage and creates the app's file directories once, when the
 * application process starts.
 */
package com.pridavio.drawingdub;

import android.app.Application;

import com.pridavio.drawingdub.base.Constant;
import com.pridavio.drawingdub.tools.SPUtils;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SPUtils.init(this);
        Constant.init(this);
    }
}
