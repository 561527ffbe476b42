/*
 * Covers start-up and resume: the splash handing over to the menu, the menu's Start entry, resume
 * after pause restoring the screen that was shown, and MenuScreen.scaleImage. Each test first sets
 * ApplicationMidlet.ScreenNo or calls a navigation method, since the shared emulator keeps the
 * screen left by earlier tests.
 */
package MelnoVio;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class StartTest {
	private ApplicationMidlet midlet;

	@Before
	public void start() throws Exception {
		midlet = Emulator.start();
	}

	@Test
	public void splashHandsOverToMenu() throws Exception {
		ApplicationMidlet.ScreenNo = 0;
		midlet.startApp();
		assertTrue(Emulator.waitFor(SplashScreen.class) instanceof SplashScreen);
		assertTrue(Emulator.waitFor(MenuScreen.class) instanceof MenuScreen);
	}

	@Test
	public void menuStartShowsPromoScreen() throws Exception {
		ApplicationMidlet.ScreenNo = 0;
		midlet.restoreScreen();
		MenuScreen menu = (MenuScreen) Emulator.waitFor(MenuScreen.class);
		// Two downs wrap from Start past Exit back to Start.
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-5);
		assertTrue(Emulator.waitFor(PromoScreen.class) instanceof PromoScreen);
		assertEquals(1, ApplicationMidlet.ScreenNo);
	}

	@Test
	public void resumeReturnsToScreenShown() throws Exception {
		midlet.showPromoScreen();
		Emulator.waitFor(PromoScreen.class);
		midlet.pauseApp();
		Display.getDisplay(midlet).setCurrent(new Form("other"));
		midlet.startApp();
		assertTrue(Emulator.waitFor(PromoScreen.class) instanceof PromoScreen);

		midlet.startGame();
		Emulator.waitFor(GameScreen.class);
		// Level 5 is set so that the check after resume shows the running game was kept.
		GameScreen.level = 5;
		midlet.pauseApp();
		Display.getDisplay(midlet).setCurrent(new Form("other"));
		midlet.startApp();
		assertTrue(Emulator.waitFor(GameScreen.class) instanceof GameScreen);
		assertEquals(5, GameScreen.level);
	}

	@Test
	public void scaleImageKeepsColours() {
		// Going from 2 x 1 to 4 x 2, each source pixel becomes a 2 x 2 block, and the
		// half-transparent blue keeps its alpha.
		Image source = Image.createRGBImage(new int[] {0xFFFF0000, 0x800000FF}, 2, 1, true);
		Image scaled = MenuScreen.scaleImage(source, 4, 2);
		assertEquals(4, scaled.getWidth());
		assertEquals(2, scaled.getHeight());
		int[] pixels = new int[8];
		scaled.getRGB(pixels, 0, 4, 0, 0, 4, 2);
		assertArrayEquals(new int[] {0xFFFF0000, 0xFFFF0000, 0x800000FF, 0x800000FF,
				0xFFFF0000, 0xFFFF0000, 0x800000FF, 0x800000FF}, pixels);
	}
}
