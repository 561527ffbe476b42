/*
 * Holds the shared default screen size and the application key, copied from
 * ApplicationMidlet.appId when the class is first initialized.
 */
package MelnoVio;

public final class GameConstants {
	public static int screenWidth = 240;
	public static int screenHeight = 400;

	public static final String appKey;

	static {
		int[] offsets = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
		appKey = ApplicationMidlet.appId;
	}
}
