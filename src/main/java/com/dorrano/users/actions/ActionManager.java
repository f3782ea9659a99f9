/*
 * Keeps one shared ActionManager, created on the first call to instance().
 */
package com.dorrano.users.actions;

import com.dorrano.users.MessagingManager;

/**
 * The MessagingManager that every Action goes through.
 */
public class ActionManager extends MessagingManager {
    private static ActionManager instance;

    public static synchronized ActionManager instance() {
        if (instance == null) {
            // Constructing it starts the inherited 200 ms flush Timer, and the synchronized
            // instance() makes this happen only once.
            instance = new ActionManager();
        }
        return instance;
    }
}
