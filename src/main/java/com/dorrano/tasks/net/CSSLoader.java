/*
 * Passes its gateway up to AbstractLoader and adds no behaviour.
 */
package com.dorrano.tasks.net;

public class CSSLoader extends AbstractLoader {


    public CSSLoader(final String gateway) {
        super(gateway);
    }
}
