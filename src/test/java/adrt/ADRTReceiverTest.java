/*
 * Registers ADRTReceiver with the application, then sends debugger commands as broadcasts and
 * checks the ADRT state after each one.
 */
package adrt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ADRTReceiverTest {
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Each call sends one extra as both the path and a one-element breakpoint list. It idles every
	 * looper so the broadcast is handled before the state is read back as "breakpoints step".
	 */
	String send(String action, String extra) {
		app.sendBroadcast(new Intent("com.adrt." + action).putExtra("path", extra).putStringArrayListExtra("breakpoints", new ArrayList<>(List.of(extra))));
		for (Looper l : ShadowLooper.getAllLoopers()) shadowOf(l).idle();
		return ADRT.breakpoints + " " + ADRT.step;
	}

	@Test
	public void debuggerDrivesApp() {
		ADRTReceiver.onContext(app);
		assertEquals("[a:1] null", send("SET_BREAKPOINTS", "a:1"));
		assertEquals("[a:1] in", send("STEP_IN", ""));
		assertEquals("[b:2] null", send("RESUME", "b:2"));
		// An unknown class name only logs a warning, so the test goes on.
		send("GET_FIELDS", "x");
		send("GET_FIELDS", "android.os.Build$VERSION");
		// Passes only when Robolectric emulates SDK 35.
		assertTrue(ShadowLog.getLogsForTag("ADRT").stream().anyMatch(l -> l.msg.equals("SDK_INT=35")));
		assertEquals("[] null", send("DISCONNECT", ""));
		// ShadowProcess records the kill instead of ending the test JVM.
		send("KILL", "");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
