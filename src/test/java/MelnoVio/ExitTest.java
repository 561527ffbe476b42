package MelnoVio;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

// in a JVM of its own, since the MIDlet is gone afterwards
public class ExitTest {
	@Test
	public void menuExitDestroysMidlet() throws Exception {
		ApplicationMidlet midlet = Emulator.start();
		MenuScreen menu = (MenuScreen) Emulator.waitFor(MenuScreen.class);
		// Up wraps from Start to Exit, and fire then runs it.
		menu.keyPressed(-1);
		menu.keyPressed(-5);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
