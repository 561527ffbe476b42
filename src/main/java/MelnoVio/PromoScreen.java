/*
 * Shows the page between the menu and the game: a three-entry list or the help or about page,
 * drawn between a 50-pixel banner band at the top and one at the bottom. A PromoTickTask, run
 * every 200 ms by the screen's own timer, calls tick(), which slides the banners in and repaints.
 * Banners arrive through the AdListener callbacks of the fetcher that requestBanners starts. While
 * help or about is current, keys and touches go to that page's object instead of the list.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main, help and about pages between two 50-pixel banner bands; bannerOffset pushes the
 * banners out of the screen until tick() has slid them in.
 */
public final class PromoScreen extends Canvas implements unnamed.AdListener {
	ApplicationMidlet midlet;

	static Image topBanner;
	static Image bottomBanner;
	static String topBannerUrl;
	static String bottomBannerUrl;
	Image defaultBanner;
	/**
	 * Starts at 50 so both bands begin just outside the screen; tick takes 10 off each time,
	 * reaching 0 after five ticks.
	 */
	int bannerOffset = 50;

	final int mainPage = 0;
	final int helpPage = 1;
	final int aboutPage = 2;
	int currentPage = mainPage;

	private String[] items = {"Start Game", "Help", "About"};
	private int selectedItem = 0;

	private HelpScreen help;
	private AboutScreen about;
	private unnamed.AdFetcher bannerView;

	public PromoScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		help = new HelpScreen(this);
		about = new AboutScreen(this);
		try {
			defaultBanner = Image.createImage("/res/banner.png");
		} catch (Exception e) {
			System.out.println("Banner Image Load Error");
		}
		// Banners are asked for as wide as the screen and 50 pixels high to fit the bands;
		// MenuScreen.screenWidth is set by the menu's constructor.
		bannerView = new unnamed.AdFetcher(midlet, GameConstants.appKey,
				MenuScreen.screenWidth, 50, this,
				"other", "true");
		new Timer().scheduleAtFixedRate(new PromoTickTask(this), 0, 200);
	}

	final void tick() {
		if (bannerOffset > 0) {
			bannerOffset -= 10;
		}
		repaint();
	}

	final void requestBanners() {
		bannerView.fetchAd();
	}

	// a new banner goes on top, and the former top banner moves to the bottom
	public final void adsReceived(Vector dataVector) {
		// Before any banner has arrived the old top is null, so the bottom band stays empty until
		// a second banner comes.
		bottomBanner = topBanner;
		bottomBannerUrl = topBannerUrl;
		topBanner = (Image) dataVector.elementAt(0);
		topBannerUrl = (String) dataVector.elementAt(1);
	}

	public final void adsReceivedError(int result) {
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, MenuScreen.screenWidth, MenuScreen.screenHeight);
		if (topBanner != null) {
			g.drawImage(topBanner, 0, -bannerOffset, Graphics.TOP|Graphics.LEFT);
		}
		if (bottomBanner != null) {
			// On a 400-pixel screen with bannerOffset 20 the bottom band is drawn from y 370,
			// moving up to 350.
			g.drawImage(bottomBanner, 0, MenuScreen.screenHeight - 50 + bannerOffset, Graphics.TOP|Graphics.LEFT);
		}
		if (currentPage == helpPage) {
			help.paintHelp(g);
		} else if (currentPage == aboutPage) {
			about.paintAbout(g);
		} else {
			MenuScreen.paintItems(g, items, selectedItem);
			g.drawImage(MenuScreen.backIcon, MenuScreen.screenWidth, MenuScreen.screenHeight, Graphics.BOTTOM|Graphics.RIGHT);
		}
	}

	private void runItem(int item) {
		if (item == 0) {
			midlet.startGame();
		} else if (item == 1) {
			currentPage = helpPage;
		} else {
			currentPage = aboutPage;
		}
	}

	private void showMenu() {
		// restoreScreen picks the screen from ScreenNo, so it is set first; 0 brings back the
		// menu.
		ApplicationMidlet.ScreenNo = 0;
		midlet.restoreScreen();
	}

	protected void keyPressed(int keyCode) {
		if (currentPage == helpPage) {
			help.handleKey(keyCode);
		} else if (currentPage == aboutPage) {
			about.handleKey(keyCode);
		} else if (keyCode == -7) {
			showMenu();
		} else {
			selectedItem = MenuScreen.moveSelection(selectedItem, keyCode, items.length);
			if (keyCode == -5) {
				runItem(selectedItem);
			}
		}
		repaint();
	}

	// banner bands open their banner's URL; the back icon stands over the bottom band
	protected void pointerPressed(int x, int y) {
		if (currentPage == helpPage) {
			help.handlePointer(x, y);
		} else if (currentPage == aboutPage) {
			about.handlePointer(x, y);
		} else if (MenuScreen.onBackIcon(x, y)) {
			showMenu();
		} else if (y < 50) {
			midlet.openUrl(topBannerUrl);
		} else if (y > MenuScreen.screenHeight - 50) {
			midlet.openUrl(bottomBannerUrl);
		} else {
			int item = MenuScreen.itemAt(y, items.length);
			if (item >= 0) {
				selectedItem = item;
				runItem(item);
			}
		}
		repaint();
	}
}
