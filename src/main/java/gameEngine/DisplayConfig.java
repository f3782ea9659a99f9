package gameEngine;

/**
 * Screen size and display modes. GameActivity.onCreate fills them from the real display before
 * GameView, GameConstants and LoginManager read them in their static initialisers.
 */
public class DisplayConfig {
	public static int screenWidth = 800;
	public static int screenHeight = 480;
	/** The game's drawing area; the back buffer covers the whole screen. */
	public static int width = screenWidth;
	public static int height = screenHeight;
	public static int viewWidth = screenWidth;
	public static int viewHeight = screenHeight;
	/** Milliseconds per frame outside battle. */
	public static int frameInterval = 50;

	/** GameView scales the back buffer down to 480x320 when set. */
	public static boolean largeScreen = false;
	/** Screens scale their layout from 480x320 when set. */
	public static boolean scaled = false;
	public static boolean compactLayout = false;
	public static boolean lowRes = false;
	public static boolean useHdRenderer = false;
	public static boolean useNativeLogin = false;
	public static boolean offlineMode = false;
	public static boolean disableMonsterLogic = false;
	public static boolean showDebugBounds = false;

	/** The DORRANO_CHANNEL meta-data of the activity, read by GameLoop.readChannelName. */
	public static String channelName = "";
}
