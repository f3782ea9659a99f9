/*
 * Runnable wrapper that calls execute() on the held BuildingBuildAction; buildByAction posts it to
 * the UI thread.
 */
package buildAction;

class BuildingBuildRunnable implements Runnable {
    private final BuildingBuildAction buildingBuildAction;
    BuildingBuildRunnable(BuildingBuildAction buildAction) {
        this.buildingBuildAction = buildAction;
    }

    @Override
    public void run() {
        buildingBuildAction.execute();
    }
}
