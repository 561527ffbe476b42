/*
 * Shows a one-line caption on a black full-screen canvas while setActive(true) counts two seconds,
 * after which midlet.restoreScreen() runs on the timer's own thread.
 */
package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Canvas {
	private ApplicationMidlet midlet;
	private Timer timer;

	public SplashScreen(ApplicationMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
	}

	/**
	 * true starts a one-shot timer that hands over to restoreScreen after two seconds; false
	 * stops it.
	 */
	final void setActive(boolean active) {
		// Any earlier timer is cancelled first, so a second call does not leave an earlier
		// hand-over pending.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (active) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					midlet.restoreScreen();
				}
			}, 2000);
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("Bluefin Games", getWidth() / 2, getHeight() / 2, Graphics.BASELINE|Graphics.HCENTER);
	}
}
