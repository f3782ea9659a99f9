/*
 * Runnable wrapper that calls execute() on the held IslandBuildAction; addPlayerIsland posts it to
 * the UI thread.
 */
package buildAction;

class IslandBuildRunnable implements Runnable {
    private final IslandBuildAction islandBuildAction;
    IslandBuildRunnable(IslandBuildAction islandBuildAction) {
        this.islandBuildAction = islandBuildAction;
    }
    @Override
    public void run() {
        islandBuildAction.execute();
    }
}
