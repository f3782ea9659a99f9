/*
 * Runnable wrapper whose run() calls execute() on the held FightEndPVEAction, so that call can be
 * posted elsewhere.
 */
package battleaction;

class FightEndPVEExecutor implements Runnable {
    private final FightEndPVEAction fightEndPVEAction;
    FightEndPVEExecutor(FightEndPVEAction fightEndPVEAction) {
        this.fightEndPVEAction = fightEndPVEAction;
    }
    @Override
    public void run() {
        fightEndPVEAction.execute();
    }
}
