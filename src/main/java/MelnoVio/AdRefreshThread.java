/*
 * Polls AdPanel.ensureAdLoaded every 10 seconds for as long as the thread runs, swallowing any
 * exception so the loop keeps going.
 */
package MelnoVio;

final class AdRefreshThread implements Runnable {
	private final AdPanel adDisplay;

	AdRefreshThread(AdPanel display) {
		adDisplay = display;
	}

	public final void run() {
		while (true) {
			try {
				adDisplay.ensureAdLoaded();
				Thread.sleep(10000);
			} catch (Exception ignored) {
			}
		}
	}
}
