/*
 * Base loader that stores its gateway string in the inherited _gateway field; its doLoad and
 * doCancel hooks do nothing.
 */
package com.dorrano.tasks.net;

public class AbstractLoader extends Remoting {

    protected int      _bandwidth = -1;
    protected int      _startTime;


    public AbstractLoader(final String gateway) {
        super();
        _gateway = gateway;
    }


    protected void doLoad() {
    }

    protected void doCancel() {
    }


}
