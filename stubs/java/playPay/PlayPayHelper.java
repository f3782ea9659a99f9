// Stand-in for the store-billing helper (outside code, billing service): it keeps the pay id the game server issued;
// nothing is ever paid.
package playPay;

public class PlayPayHelper {
    public static final String errorTag = "PlayPay";
    public static final String infoTag = "PlayPay";
    private static String payId;

    public static void handlePayId(String id) {
        payId = id;
    }

    public static String getPayInfo() {
        return "payId=" + payId + " unpaid";
    }
}
