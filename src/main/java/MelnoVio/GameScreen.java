package MelnoVio;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bars with one gap each rise from the bottom; the ball falls onto them and is carried up towards
 * the spikes. GameTickTask calls update() and advanceDepth() and runs the transitions that the
 * flags below start.
 */
public final class GameScreen extends Canvas {
	static final int statePlaying = 0;
	static final int stateAd = 1;
	static int gameState = statePlaying;
	// 2 marks an ad shown after the last life was lost
	static int adReturnMode;
	static int depth;
	static int level;

	static boolean fading;
	static boolean ending;
	static boolean levelComplete;
	static boolean respawning;
	static boolean inputEnabled;
	static boolean shortFlash;
	static boolean longFlash;

	// the ball and the strip of spikes along the top edge
	static Sprite primaryAnim;
	static Sprite secondaryAnim;

	// the ball moves only in phase 1
	int phase;
	int difficulty;
	int lives;

	private ApplicationMidlet midlet;
	private AdPanel adPanel;
	private SpriteText text;
	private Timer timer = new Timer();
	private GameTickTask tickTask;
	private Random random = new Random();

	private int barCount = 5;
	private int barSpacing;
	private int barThickness = 10;
	private int gapWidth = 40;
	private int[] barY = new int[barCount];
	private int[] gapX = new int[barCount];

	// -1 left, 1 right, 0 while no key or touch is held
	private int direction;
	private int fallSpeed;

	public GameScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		// Reads the height a MenuScreen stored, so one must be built first; a 400-pixel screen
		// gives a spacing of 80.
		barSpacing = MenuScreen.screenHeight / barCount;
		try {
			primaryAnim = new Sprite(Image.createImage("/res/ball.png"), 16, 16);
			secondaryAnim = new Sprite(Image.createImage("/res/spikes.png"));
		} catch (Exception e) {
			System.out.println("Game Image Load Error");
		}
		text = new SpriteText();
		adPanel = new AdPanel(midlet);
		adPanel.initLayout(getWidth(), getHeight());
	}

	final void initGame() {
		level = 1;
		difficulty = 1;
		lives = 3;
		longFlash = true;
		nextLevel();
	}

	/**
	 * Starts the current level afresh behind a fade; a round that ended gets its lives back.
	 */
	final void nextLevel() {
		// This is checked before ending is cleared further down.
		if (ending) {
			lives = 3;
		}
		depth = 0;
		for (int i = 0; i < barCount; i++) {
			// With a spacing of 80 the bars start at 160, 240, 320, 400 and 480, so the last one
			// is below the screen.
			barY[i] = (i + 2) * barSpacing;
			// The gap's left edge is below screenWidth - gapWidth, so the whole gap is on screen;
			// nextInt throws unless the screen is wider than the gap.
			gapX[i] = random.nextInt(MenuScreen.screenWidth - gapWidth);
		}
		// The ball starts centred, three spike heights below the top, clear of the spikes.
		primaryAnim.setPosition((MenuScreen.screenWidth - primaryAnim.getWidth()) / 2, 3 * secondaryAnim.getHeight());
		fallSpeed = 0;
		gameState = statePlaying;
		fading = true;
		inputEnabled = false;
		phase = 0;
		ending = false;
		levelComplete = false;
		respawning = false;
		adReturnMode = 0;
		shortFlash = true;
	}

	static void restartLevel() {
		ApplicationMidlet.instance.gameScreen.nextLevel();
	}

	final void update() {
		if (gameState == statePlaying && phase == 1) {
			moveBall();
			if (!ending && !levelComplete && !respawning) {
				// The ball's top has passed the bottom edge of the spikes.
				if (primaryAnim.getY() < secondaryAnim.getHeight()) {
					// the spikes cost a life
					lives--;
					inputEnabled = false;
					if (lives > 0) {
						respawning = true;
					} else {
						ending = true;
					}
				} else if (depth >= 200 + 100 * level) {
					levelComplete = true;
				}
			}
		}
		repaint();
	}

	// the ball falls faster each tick until it lands where it is not wholly over a bar's gap
	private void moveBall() {
		int size = primaryAnim.getWidth();
		int x = primaryAnim.getX();
		if (inputEnabled) {
			x = Math.min(Math.max(x + 4 * direction, 0), MenuScreen.screenWidth - size);
		}
		if (fallSpeed < 8) {
			fallSpeed++;
		}
		int bottom = primaryAnim.getY() + size;
		int newBottom = bottom + fallSpeed;
		for (int i = 0; i < barCount; i++) {
			// The ball lands when its bottom, not yet below the bar's underside, reaches the bar's
			// top this tick; a ball wholly inside the gap falls through.
			if (bottom <= barY[i] + barThickness && newBottom >= barY[i] && (x < gapX[i] || x + size > gapX[i] + gapWidth)) {
				newBottom = barY[i];
				fallSpeed = 0;
			}
		}
		// The ball's bottom never goes below the screen.
		primaryAnim.setPosition(x, Math.min(newBottom, MenuScreen.screenHeight) - size);
	}

	final void advanceDepth() {
		// the speed stays within a bar's thickness so a carried ball keeps landing on it
		int speed = Math.min(difficulty + 1, barThickness);
		// Difficulty 1 moves the bars 2 pixels a tick.
		for (int i = 0; i < barCount; i++) {
			barY[i] -= speed;
			// A bar wholly above the top goes down by barCount * barSpacing, 400 on a 400-pixel
			// screen, which keeps the spacing; it gets a new gap.
			if (barY[i] < -barThickness) {
				barY[i] += barCount * barSpacing;
				gapX[i] = random.nextInt(MenuScreen.screenWidth - gapWidth);
			}
		}
	}

	protected void paint(Graphics g) {
		int width = MenuScreen.screenWidth;
		int height = MenuScreen.screenHeight;
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, height);
		if (gameState == stateAd) {
			adPanel.paintAd(g);
			return;
		}
		g.setColor(40, 160, 220);
		for (int i = 0; i < barCount; i++) {
			g.fillRect(0, barY[i], gapX[i], barThickness);
			g.fillRect(gapX[i] + gapWidth, barY[i], width - gapX[i] - gapWidth, barThickness);
		}
		primaryAnim.paint(g);
		secondaryAnim.paint(g);
		text.drawText(g, "LEVEL " + level + " DEPTH " + depth + " LIVES " + lives, width / 2, 2 * secondaryAnim.getHeight(), 5, 6, Sprite.TRANS_NONE, 0);
		// the captions blink while their flags are set
		if (System.currentTimeMillis() / 400 % 2 == 0) {
			if (shortFlash) {
				text.drawText(g, "LEVEL " + level, width / 2, height / 3, 5, 6, Sprite.TRANS_NONE, 0);
			}
			if (longFlash) {
				text.drawText(g, "LEFT OR RIGHT TO MOVE", width / 2, height / 2, 5, 6, Sprite.TRANS_NONE, 0);
			}
		}
		g.drawImage(MenuScreen.backIcon, width, height, Graphics.BOTTOM|Graphics.RIGHT);
	}

	protected void showNotify() {
		tickTask = new GameTickTask(this);
		// A cancelled TimerTask cannot be scheduled again, so each showing gets a new one; ticks
		// come every 50 ms.
		timer.scheduleAtFixedRate(tickTask, 0, 50);
	}

	protected void hideNotify() {
		// The game stops advancing while another screen shows.
		tickTask.cancel();
	}

	protected void keyPressed(int keyCode) {
		if (gameState == stateAd) {
			adPanel.handleKey(keyCode);
		} else if (keyCode == -7) {
			midlet.showPromoScreen();
		} else if (keyCode == -3) {
			direction = -1;
		} else if (keyCode == -4) {
			direction = 1;
		}
		repaint();
	}

	protected void keyReleased(int keyCode) {
		// Releasing any key stops the ball, even while the other direction key is held.
		direction = 0;
	}

	// a touch on the left or right half moves the ball that way while it is held
	protected void pointerPressed(int x, int y) {
		if (gameState == stateAd) {
			adPanel.handlePointer(x, y);
		} else if (MenuScreen.onBackIcon(x, y)) {
			midlet.showPromoScreen();
		} else {
			direction = x < MenuScreen.screenWidth / 2 ? -1 : 1;
		}
		repaint();
	}

	protected void pointerReleased(int x, int y) {
		direction = 0;
	}
}
