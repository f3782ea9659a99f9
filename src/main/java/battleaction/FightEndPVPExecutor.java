/*
 * Runnable wrapper whose run() calls execute() on the held FightEndPVPAction, so that call can be
 * posted elsewhere.
 */
package battleaction;

class FightEndPVPExecutor implements Runnable {
    private final FightEndPVPAction fightEndPVPAction;
    FightEndPVPExecutor(FightEndPVPAction fightEndPVPAction) {
        this.fightEndPVPAction = fightEndPVPAction;
    }
    @Override
    public void run() {
        fightEndPVPAction.execute();
    }
}
