// Stand-in for Acp's AcpListener (com.mylhyl.acp), not served by any registry: the outcome of a permission check.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
