/*
 * Runs on the UI thread: builds a CheckPVPAction from an empty parameter object and executes it.
 */
package battleaction;

import com.dorrano.items.spec.AsObject;

class CheckPVPRunnable implements Runnable {

    public void run() {
        AsObject operator = new AsObject();
        new CheckPVPAction(operator).execute();
    }

}
