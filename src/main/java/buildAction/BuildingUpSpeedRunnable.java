/*
 * Runnable wrapper that calls execute() on the held BuildingUpSpeedAction; doBuildingUpSpeedAction
 * posts it to the UI thread.
 */
package buildAction;

class BuildingUpSpeedRunnable implements Runnable {
    private final BuildingUpSpeedAction buildingUpSpeedAction;
    BuildingUpSpeedRunnable(BuildingUpSpeedAction buildingUpSpeedAction) {
        this.buildingUpSpeedAction = buildingUpSpeedAction;
    }
    @Override
    public void run() {
        buildingUpSpeedAction.execute();
    }
}
