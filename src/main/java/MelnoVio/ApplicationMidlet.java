/*
 * MIDlet entry point that builds the four screens once and switches the display between them,
 * keeping the current screen in the static ScreenNo (1 promo, 2 game). startApp uses ScreenNo to
 * show the splash on first launch or to return to the promo or game screen after a pause.
 * restoreScreen does the same, but falls back to the menu for 0. App-ID is read before any screen
 * is built.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
	static String appId = "";

	private SplashScreen splashScreen;

	private MenuScreen menuScreen;

	private PromoScreen promoScreen;

	GameScreen gameScreen;

	public static int ScreenNo;

	public static ApplicationMidlet instance;

	/**
	 * Instantiates a new main app.
	 */
	public ApplicationMidlet() {
		// GameConstants.appKey copies appId when that class is first initialized, so this read
		// must come first.
		appId = getAppProperty("App-ID");
		ScreenNo = 0;
		instance = this;

		splashScreen = new SplashScreen(this);
		menuScreen = new MenuScreen(this);
		promoScreen = new PromoScreen(this);
		gameScreen = new GameScreen(this);
	}

	protected void destroyApp(boolean value) {

	}

	public void openUrl(String url) {
		System.out.println("oepn URL" + url);
		try {
			platformRequest(url);
		} catch (Exception ex) {
		}
	}

	final void exitApp() {
		destroyApp(false);
		notifyDestroyed();
	}

	protected void pauseApp() {

	}

	final void showPromoScreen() {
		ScreenNo = 1;
		Display.getDisplay(this).setCurrent(promoScreen);
	}

	final void startGame() {
		ScreenNo = 2;
		// The game is initialized before it is shown; resumeGame skips this to keep the current
		// state.
		gameScreen.initGame();
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	private void resumeGame() {
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	protected final void restoreScreen() {
		if (ScreenNo == 1){
			showPromoScreen();
		}
		else if (ScreenNo == 2){
			resumeGame();
		}
		else
			Display.getDisplay(this).setCurrent(menuScreen);
	}

	public void startApp() {
		if(ScreenNo == 0){
			splashScreen.setActive(true);
			Display.getDisplay(this).setCurrent(splashScreen);
		}
		else if (ScreenNo == 1){
			showPromoScreen();
		}
		else if(ScreenNo == 2){
			resumeGame();
		}
	}
}
