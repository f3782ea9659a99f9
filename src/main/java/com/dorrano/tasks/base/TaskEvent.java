package com.dorrano.tasks.base;

import com.dorrano.event.DorraNoEvent;

/**
 * A task's outcome; message tells why a TASK_ERROR happened.
 */
public class TaskEvent extends DorraNoEvent {
    public static String TASK_COMPLETE = "task complete";
    public static String TASK_ERROR = "task error";

    public String message;

    public TaskEvent(String type, String message) {
        super(type, null);
        this.message = message;
    }
}
