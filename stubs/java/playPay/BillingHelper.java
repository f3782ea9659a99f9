package playPay;

/**
 * Stand-in for the store's in-app billing helper (GameActivity.billingHelper). There is no store
 * here: nothing is ever bought, so there is no purchase notification to confirm.
 */
public class BillingHelper {

	/** Returns false: the store knows no notification of these ids. */
	public boolean confirmNotifications(int startId, String[] notificationIds) {
		System.out.println("billing stand-in: no store, " + notificationIds.length + " notification(s) not confirmed (start " + startId + ")");
		return false;
	}
}
