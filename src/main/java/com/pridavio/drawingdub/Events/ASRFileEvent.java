/*
 * Holds a single file URI string, which stays null until setFileUri is called.
 */
package com.pridavio.drawingdub.Events;

public class ASRFileEvent {
    String fileUri;

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }
}
