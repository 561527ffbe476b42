package MelnoVio;

import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet in MicroEmulator without a display, with the suite's descriptor, once per
 * test JVM, and waits for the splash to hand over to the menu.
 */
final class Emulator {
	// what platformRequest was asked to open, as MicroEmulator reports it
	static final List<String> openedUrls = new Vector<String>();

	static ApplicationMidlet start() throws Exception {
		// The MIDlet starts once per JVM; later calls reuse the running one.
		if (ApplicationMidlet.instance == null) {
			Message.addListener((level, title, text, error) -> openedUrls.add(text));
			// Screen coordinates in the tests assume this 240 by 400 device.
			Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400",
					"--propertiesjad", "src/main/MelnoVio.jad", "MelnoVio.ApplicationMidlet"});
			waitFor(MenuScreen.class);
		}
		return ApplicationMidlet.instance;
	}

	static Displayable waitFor(Class<?> screen) throws InterruptedException {
		Display display = Display.getDisplay(ApplicationMidlet.instance);
		// This waits up to 5 seconds, then returns whatever shows, so the caller's check fails
		// instead of hanging.
		for (int i = 0; i < 50 && !screen.isInstance(display.getCurrent()); i++) {
			Thread.sleep(100);
		}
		return display.getCurrent();
	}

	static boolean opened(String url) throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			// This loops over a copy, since the listener may add entries from another thread
			// meanwhile.
			for (String text : openedUrls.toArray(new String[0])) {
				if (text.endsWith(url)) {
					return true;
				}
			}
			Thread.sleep(100);
		}
		return false;
	}
}
