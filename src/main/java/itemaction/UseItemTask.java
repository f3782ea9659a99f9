/*
 * Runnable that calls execute on the stored UseItemAction on whatever thread starts it.
 */
package itemaction;

/**
* 使用道具线程
*/
class UseItemTask implements Runnable {

    private final UseItemAction useItemAction;

    UseItemTask(UseItemAction useItemAction) {
        this.useItemAction = useItemAction;
    }

    @Override
    public void run() {
        useItemAction.execute();
    }
}
