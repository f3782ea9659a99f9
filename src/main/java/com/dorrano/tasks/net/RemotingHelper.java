/*
 * Package-private class whose only member is a no-argument constructor.
 */
package com.dorrano.tasks.net;

class RemotingHelper {


    RemotingHelper() {
        super();
    }


}
