package elveDor;

/**
 * Lets an UpdateDeclarationAction be run as a Runnable, with run calling its execute method.
 */
class UpdateDeclarationRunnable implements Runnable {
    private final UpdateDeclarationAction action;

    UpdateDeclarationRunnable (final UpdateDeclarationAction action) {
        this.action = action;
    }

    @Override
    public void run () {
        this.action.execute();
    }

}
