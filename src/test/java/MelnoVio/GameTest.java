/*
 * Drives GameScreen through levels, movement, lost lives and the back key inside the shared
 * emulator. Setup starts the game and then leaves it for the promo screen, so the game's own timer
 * stops. It then resets the game with initGame and ticks a private GameTickTask by hand, so each
 * test controls every tick. The tests depend on the transition lengths that the tick task runs,
 * such as the ball staying still for the first 20 ticks of a level.
 */
package MelnoVio;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
	private ApplicationMidlet midlet;
	private GameScreen game;
	private GameTickTask tick;
	private Sprite ball;

	@Before
	public void start() throws Exception {
		midlet = Emulator.start();
		midlet.startGame();
		game = (GameScreen) Emulator.waitFor(GameScreen.class);
		// the game's own timer stops while another screen shows, so the test ticks by hand
		midlet.showPromoScreen();
		Emulator.waitFor(PromoScreen.class);
		Thread.sleep(100);
		game.initGame();
		tick = new GameTickTask(game);
		ball = GameScreen.primaryAnim;
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			tick.run();
		}
	}

	// ticks to the level's goal with the ball kept off the spikes, then through the pause after it
	private void playLevel() {
		// The goal is depth 200 + 100 * level; the 5000-tick bound ends the loop even if the goal
		// is never reached.
		for (int i = 0; i < 5000 && !GameScreen.levelComplete; i++) {
			// y 300 keeps the ball far below the spike strip, which update checks with getY() <
			// the spikes' height; it is reset each tick because the bars carry the ball up.
			ball.setPosition(ball.getX(), 300);
			tick.run();
		}
		ticks(20);
	}

	@Test
	public void levelsMoveOnWithAndWithoutAdAndGetHarder() {
		// A non-null ad image makes the end of the level show the ad; null skips it, as the second
		// level shows.
		AdPanel.adImage = Image.createImage(200, 200);
		playLevel();
		assertEquals(GameScreen.stateAd, GameScreen.gameState);
		assertEquals(2, GameScreen.level);
		assertEquals(2, game.difficulty);
		// the ad's close button goes on to the level
		game.pointerPressed(25, 100);
		assertEquals(GameScreen.statePlaying, GameScreen.gameState);
		assertTrue(GameScreen.fading);
		AdPanel.adImage = null;
		playLevel();
		assertEquals(GameScreen.statePlaying, GameScreen.gameState);
		assertEquals(3, GameScreen.level);
		assertEquals(2, game.difficulty);
		playLevel();
		assertEquals(4, GameScreen.level);
		// Difficulty rises every other level here: 2 at levels 2 and 3, 3 at level 4.
		assertEquals(3, game.difficulty);
		assertEquals(0, GameScreen.depth);
	}

	@Test
	public void keysAndTouchMoveBallOnceFadeEnds() {
		int x = ball.getX();
		game.keyPressed(-4);
		// The ball starts at x (240 - 16) / 2 = 112 and stays there for 20 ticks; the 21st moves
		// it 4 pixels right.
		ticks(20);
		assertEquals(x, ball.getX());
		ticks(1);
		assertTrue(ball.getX() > x);
		game.keyReleased(-4);
		x = ball.getX();
		// x 10 is on the left half of the 240-pixel screen, so the direction becomes -1.
		game.pointerPressed(10, 200);
		ticks(1);
		game.pointerReleased(10, 200);
		assertTrue(ball.getX() < x);
	}

	@Test
	public void spikesWithLivesLeftRestartLevel() {
		ticks(20);
		// y 0 is above the bottom of the spike strip, so the next tick costs a life.
		ball.setPosition(100, 0);
		tick.run();
		assertTrue(GameScreen.respawning);
		assertEquals(2, game.lives);
		// input is ignored while the transition runs
		game.keyPressed(-4);
		ticks(5);
		game.keyReleased(-4);
		assertEquals(100, ball.getX());
		// After 1 + 5 + 14 ticks the respawn has restarted the level: fading again, lives kept at
		// 2.
		ticks(14);
		assertFalse(GameScreen.respawning);
		assertTrue(GameScreen.fading);
		assertEquals(2, game.lives);
		assertEquals(1, GameScreen.level);
	}

	@Test
	public void lastLifeShowsAdAndCloseRestartsWithLives() {
		AdPanel.adImage = Image.createImage(200, 200);
		ticks(20);
		game.lives = 1;
		ball.setPosition(100, 0);
		ticks(20);
		assertEquals(GameScreen.stateAd, GameScreen.gameState);
		assertEquals(2, GameScreen.adReturnMode);
		game.pointerPressed(25, 100);
		assertEquals(GameScreen.statePlaying, GameScreen.gameState);
		assertEquals(3, game.lives);
		assertEquals(1, GameScreen.level);
		// Closing the ad clears its image.
		assertNull(AdPanel.adImage);
	}

	@Test
	public void backStopsGameAndResumeGoesOn() throws Exception {
		midlet.startGame();
		Emulator.waitFor(GameScreen.class);
		// The real 50 ms timer runs for 1.5 s here, so depth has grown.
		Thread.sleep(1500);
		assertTrue(GameScreen.depth > 0);
		game.keyPressed(-7);
		Emulator.waitFor(PromoScreen.class);
		Thread.sleep(100);
		int depth = GameScreen.depth;
		Thread.sleep(300);
		assertEquals(depth, GameScreen.depth);
		// ScreenNo 2 makes startApp resume the game, and depth growing again shows a tick task is
		// running once more.
		ApplicationMidlet.ScreenNo = 2;
		midlet.startApp();
		Emulator.waitFor(GameScreen.class);
		Thread.sleep(300);
		assertTrue(GameScreen.depth > depth);
	}
}
