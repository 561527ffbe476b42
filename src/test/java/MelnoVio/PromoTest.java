/*
 * Checks the promo screen's navigation, banner handling and help scrolling, and TextWrapper, on
 * the 240 by 400 emulated display. Setup shows the promo screen and forces the main page, since
 * one screen object serves all tests in the emulator. Tap points follow MenuScreen's list layout,
 * the 40-pixel back icon at the bottom right and the 50-pixel bands.
 */
package MelnoVio;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class PromoTest {
	private PromoScreen promo;

	@Before
	public void start() throws Exception {
		Emulator.start().showPromoScreen();
		promo = (PromoScreen) Emulator.waitFor(PromoScreen.class);
		promo.currentPage = promo.mainPage;
	}

	@Test
	public void mainPageReachesPagesAndStartsGame() throws Exception {
		// the middle entry, Help, by a tap; back by the back icon
		promo.pointerPressed(120, 200);
		assertEquals(promo.helpPage, promo.currentPage);
		// 235 > 240 - 40 and 395 > 400 - 40, so the tap lies on the back icon area.
		promo.pointerPressed(235, 395);
		assertEquals(promo.mainPage, promo.currentPage);
		// About by keys; back by the right soft key
		promo.keyPressed(-2);
		promo.keyPressed(-5);
		assertEquals(promo.aboutPage, promo.currentPage);
		promo.keyPressed(-7);
		assertEquals(promo.mainPage, promo.currentPage);
		// up twice wraps from About to Start Game
		promo.keyPressed(-1);
		promo.keyPressed(-1);
		promo.keyPressed(-5);
		assertTrue(Emulator.waitFor(GameScreen.class) instanceof GameScreen);
		// ScreenNo 2 marks the game as the screen shown.
		assertEquals(2, ApplicationMidlet.ScreenNo);
	}

	@Test
	public void rightSoftKeyReturnsToMenu() throws Exception {
		promo.keyPressed(-7);
		assertTrue(Emulator.waitFor(MenuScreen.class) instanceof MenuScreen);
		assertEquals(0, ApplicationMidlet.ScreenNo);
	}

	@Test
	public void bannersSlideInAndRotate() {
		PromoScreen.topBanner = null;
		PromoScreen.bottomBanner = null;
		// Banners and offset are reset, as static banner state stays from earlier tests.
		promo.bannerOffset = 50;
		PromoTickTask task = new PromoTickTask(promo);
		task.run();
		// One run takes the offset from 50 to 40 and, with no banners yet, puts the default image
		// in both bands.
		assertEquals(40, promo.bannerOffset);
		assertSame(promo.defaultBanner, PromoScreen.topBanner);
		assertSame(promo.defaultBanner, PromoScreen.bottomBanner);
		String defaultUrl = PromoScreen.topBannerUrl;
		// After these runs the offset is 0; the next run brings in a new top banner and moves the
		// default one, with its URL, to the bottom band.
		for (int i = 0; i < 23; i++) {
			task.run();
		}
		assertEquals(0, promo.bannerOffset);
		assertSame(promo.defaultBanner, PromoScreen.topBanner);
		task.run();
		assertNotSame(promo.defaultBanner, PromoScreen.topBanner);
		assertSame(promo.defaultBanner, PromoScreen.bottomBanner);
		assertEquals(defaultUrl, PromoScreen.bottomBannerUrl);
		assertFalse(defaultUrl.equals(PromoScreen.topBannerUrl));
	}

	@Test
	public void pagesOpenTheTappedItem() throws Exception {
		// Known URLs let the taps be matched against what Emulator records.
		PromoScreen.topBannerUrl = "http://localhost/top";
		PromoScreen.bottomBannerUrl = "http://localhost/bottom";
		AboutScreen about = new AboutScreen(promo);
		about.handleKey(-1);
		about.handleKey(-1);
		assertEquals(2, about.selectedItem);
		about.handleKey(-2);
		assertEquals(0, about.selectedItem);
		about.handleKey(-2);
		// the privacy link is selected; a tap on the top banner opens that banner
		about.handlePointer(120, 10);
		assertEquals(0, about.selectedItem);
		assertTrue(Emulator.opened("http://localhost/top"));
		Emulator.openedUrls.clear();
		new HelpScreen(promo).handlePointer(120, 10);
		assertTrue(Emulator.opened("http://localhost/top"));
		// y 390 is in the bottom band and x 10 is left of the back icon, so the bottom banner's
		// URL opens.
		promo.pointerPressed(10, 390);
		assertTrue(Emulator.opened("http://localhost/bottom"));
	}

	@Test
	public void helpTooTallScrollsRound() {
		// 50 pixels between the banners: the text scrolls away, then comes back from the top
		HelpScreen help = new HelpScreen(promo);
		help.screenHeight = 160;
		promo.bannerOffset = 0;
		Image screen = Image.createImage(240, 160);
		Graphics g = screen.getGraphics();
		int[] area = new int[240 * 50];
		int shown = 0;
		for (int i = 0; i < 100; i++) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 240, 160);
			help.paintHelp(g);
			// The first 50 frames are skipped so counting starts after the text has scrolled for a
			// while.
			if (i < 50) {
				continue;
			}
			// Samples the 50 rows from y 55; a frame counts as shown when any pixel there is not
			// black.
			screen.getRGB(area, 0, 240, 0, 55, 240, 50);
			for (int j = 0; j < area.length; j++) {
				if ((area[j] & 0xFFFFFF) != 0) {
					shown++;
					break;
				}
			}
		}
		// More than half of the last 50 frames show text, so the text comes back instead of
		// leaving the area empty.
		assertTrue(shown > 25);
	}

	@Test
	public void wrapBreaksAtBangAndWidth() {
		Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The width fits "aaaa bbbb", so "cc" starts a new line, the bang breaks after it, and the
		// 12-letter word is wider than the width and stands alone.
		assertArrayEquals(new String[] {"aaaa bbbb", "cc", "dd", "eeeeeeeeeeee", "ff"},
				TextWrapper.wrap("aaaa bbbb cc!dd eeeeeeeeeeee ff", font, font.stringWidth("aaaa bbbb")));
	}
}
