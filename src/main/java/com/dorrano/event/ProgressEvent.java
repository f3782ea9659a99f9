/*
 * Event whose caller sets the loaded and total byte counts; it starts with no target.
 */
package com.dorrano.event;

public class ProgressEvent extends DorraNoEvent {
    public long bytesLoaded;
    public long bytesTotal;
    public ProgressEvent(String type) {
        super(type, null);
    }
}
