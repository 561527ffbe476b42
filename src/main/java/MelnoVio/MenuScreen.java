/*
 * Draws the start menu and supplies the screen size, back icon and list helpers that the game's
 * other canvases read. The constructor stores the canvas size in static fields and scales the back
 * icon, so it has to run before any screen that reads screenWidth, screenHeight or backIcon.
 * paintItems draws a centred vertical list whose rows come from itemTop, and itemAt maps a touch
 * back onto the same rows. Start opens the promo screen and Exit leaves the app.
 */
package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends Canvas {
	static Image backIcon;
	static int screenWidth;
	static int screenHeight;
	private static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);

	private ApplicationMidlet midlet;
	private String[] items = {"Start", "Exit"};
	private int selectedItem = 0;

	public MenuScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		// Read after full-screen mode is set, so the stored size is that of the whole full-screen
		// canvas.
		screenWidth = getWidth();
		screenHeight = getHeight();
		try {
			backIcon = scaleImage(Image.createImage("/res/back.png"), 40, 40);
		} catch (Exception e) {
			System.out.println("Back Icon Load Error");
		}
	}

	/**
	 * Nearest-pixel scaling of the source's ARGB pixels, so transparency is kept.
	 */
	static Image scaleImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Each target pixel takes the source pixel at the proportional position, rounded
				// down: scaling 2 x 1 to 4 x 2, target x 3 reads source x 3*2/4 = 1 and target y 1
				// reads source row 1*1/2 = 0.
				pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}

	// entries stand two font heights apart, centred on the screen
	private static int itemTop(int index, int count) {
		// With two entries, entry 0 starts two font heights above the middle and entry 1 starts
		// exactly at it.
		return screenHeight / 2 + (2 * index - count) * font.getHeight();
	}

	static void paintItems(Graphics g, String[] items, int selectedItem) {
		g.setFont(font);
		for (int i = 0; i < items.length; i++) {
			if (i == selectedItem) {
				g.setColor(246, 234, 46);
			} else {
				g.setColor(255, 255, 255);
			}
			g.drawString(items[i], screenWidth / 2, itemTop(i, items.length), Graphics.TOP|Graphics.HCENTER);
		}
	}

	// the entry whose row holds y, or -1
	static int itemAt(int y, int count) {
		int offset = y - itemTop(0, count);
		// Each row is two font heights tall, so an offset of 2.5 heights falls in entry 1.
		if (offset < 0 || offset >= 2 * count * font.getHeight()) {
			return -1;
		}
		return offset / (2 * font.getHeight());
	}

	// up and down wrap around the entries
	static int moveSelection(int selectedItem, int keyCode, int count) {
		if (keyCode == -1) {
			// Adding count keeps the operand positive, so up from entry 0 of 2 gives entry 1.
			return (selectedItem + count - 1) % count;
		} else if (keyCode == -2) {
			return (selectedItem + 1) % count;
		}
		return selectedItem;
	}

	static boolean onBackIcon(int x, int y) {
		return x > screenWidth - backIcon.getWidth() && y > screenHeight - backIcon.getHeight();
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setFont(font);
		g.setColor(255, 255, 255);
		g.drawString("Falling Down", screenWidth / 2, screenHeight / 4, Graphics.TOP|Graphics.HCENTER);
		paintItems(g, items, selectedItem);
	}

	private void runItem(int item) {
		if (item == 0) {
			midlet.showPromoScreen();
		} else {
			midlet.exitApp();
		}
	}

	protected void keyPressed(int keyCode) {
		selectedItem = moveSelection(selectedItem, keyCode, items.length);
		if (keyCode == -5) {
			runItem(selectedItem);
		}
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		int item = itemAt(y, items.length);
		if (item >= 0) {
			selectedItem = item;
			runItem(item);
		}
		repaint();
	}
}
