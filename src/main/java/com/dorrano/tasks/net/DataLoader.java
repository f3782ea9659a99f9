/*
 * Adds nothing beyond handing its gateway to AbstractLoader's constructor.
 */
package com.dorrano.tasks.net;

public class DataLoader extends AbstractLoader {


    public DataLoader(final String gateway) {
        super(gateway);
    }
}
