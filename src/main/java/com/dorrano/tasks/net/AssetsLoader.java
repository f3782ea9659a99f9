/*
 * Loader that only passes its gateway up to AbstractLoader.
 */
package com.dorrano.tasks.net;

public class AssetsLoader extends AbstractLoader {


    public AssetsLoader(final String gateway) {
        super(gateway);
    }
}
