/*
 * Keeps debugger state in two static fields, a breakpoint list and a step mode, which each command
 * replaces outright. Resume and disconnect both clear the step mode, and disconnect also empties
 * the breakpoints. Other calls log a class's static field values or kill the current process.
 */
package adrt;

import android.os.Process;
import android.util.Log;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class ADRT {

	static ArrayList<String> breakpoints = new ArrayList<>();
	static String step;

	public static void resume(ArrayList<String> list) {
		// The caller's list is kept by reference, so later changes to it show up here.
		breakpoints = list;
		step = null;
	}

	public static void setBreakpoints(ArrayList<String> list) {
		breakpoints = list;
	}

	public static void stepOver() {
		step = "over";
	}

	public static void stepIn() {
		step = "in";
	}

	public static void stepOut() {
		step = "out";
	}

	public static void sendFields(String path) {
		try {
			// Only public fields are listed, and get(null) reads the static ones.
			for (Field f : Class.forName(path).getFields()) {
				if (Modifier.isStatic(f.getModifiers())) {
					Log.i("ADRT", f.getName() + "=" + f.get(null));
				}
			}
		} catch (Exception e) {
			Log.w("ADRT", path, e);
		}
	}

	public static void disconnect() {
		breakpoints = new ArrayList<>();
		step = null;
	}

	public static void stop() {
		Process.killProcess(Process.myPid());
	}
}
