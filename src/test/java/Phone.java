import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.assertTrue;

/** The game in MicroEmulator with no display, played through its keys and commands. */
class Phone {
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

	final MIDlet app = MIDletBridge.getCurrentMIDlet();

	/** A new phone, its record stores empty, that starts the game; jad holds descriptor lines. */
	static Phone start(String... jad) throws Exception {
		File f = File.createTempFile("game", ".jad");
		f.deleteOnExit();
		try (FileWriter w = new FileWriter(f)) {
			for (String l : jad) w.write(l + "\n");
		}
		Headless.main(new String[] {"--resizableDevice", "176", "208", "KamiKazeMartians_N60", "--propertiesjad", f.getPath()});
		return new Phone();
	}

	/** The game started again on the same phone. */
	static Phone restart() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return new Phone();
	}

	/** Past the loading bar and the intro, at the main menu. */
	Phone menu() throws Exception {
		until("the intro", () -> i("a") == 1);
		key(FIRE);
		until("the main menu", () -> i("a") == 2);
		return this;
	}

	/** From the main menu into a game. */
	Phone game() throws Exception {
		key(FIRE);
		until("the game", () -> current() == get("obj"));
		return this;
	}

	/** A green ship stops above the Spyroblaster, in the way of a shot straight up; the other ships far off. */
	void shipAbove() throws Exception {
		set("sa1", 1);
		set("shi_x11", -200);
		set("shi_x3", -300);
		set("shi_x1", 62);
		set("shi_y1", 10);
		set("a1_y", 10);
		set("stp1", true);
	}

	/** Four martians land on the right and walk in: the game ends; FIRE on the game-over screen. */
	Phone lose() throws Exception {
		land(110, 110, 110, 110).over();
		key(FIRE);
		until("Wanna compete", () -> i("a") == 13 && pixel(0, 0) == 0x609bf3);
		return this;
	}

	/** From the main menu, a game lost with the score sc; key answers "Submit your score now": the name form. */
	Phone nameForm(int sc, int key) throws Exception {
		game();
		set("sc", sc);
		lose();
		key(key);
		until("the name form", () -> current() == get("n1"));
		return this;
	}

	/** Martians land one after another, each at the x given. */
	Phone land(int... xs) throws Exception {
		for (int m = 1; m <= xs.length; m++) {
			final int k = m;
			// falling first, so that a paint in between does not take the martian back up
			set("al1", true);
			set("shi_x1", xs[m - 1] - 8);
			set("a1_x", xs[m - 1]);
			set("a1_y", 190);
			set("stp1", false);
			until("martian " + m + " landed", () -> i("iL") + i("iR") == k);
		}
		return this;
	}

	/** The game ended: the game-over screen. */
	void over() throws Exception {
		until("the game-over screen", () -> i("fnshd") == 1 && i("a") == 10 && current() == get("intro") && pixel(5, 110) == 0x800000);
	}

	void press(int key) {
		display().keyPressed(key);
	}

	void release(int key) {
		display().keyReleased(key);
	}

	void key(int... keys) {
		for (int k : keys) {
			press(k);
			release(k);
		}
	}

	/** Chooses the command that the current screen keeps in the named field. */
	void command(String field) throws Exception {
		Displayable d = current();
		display().commandAction((Command) get(d, field), d);
	}

	DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(app).getDisplayAccess();
	}

	Displayable current() {
		return Display.getDisplay(app).getCurrent();
	}

	int pixel(int x, int y) {
		J2SEMutableImage s = (J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage();
		return ((BufferedImage) s.getImage()).getRGB(x, y) & 0xffffff;
	}

	/** Whether any pixel of the rectangle is near white, as text is. */
	boolean light(int x, int y, int w, int h) {
		for (int i = x; i < x + w; i++)
			for (int j = y; j < y + h; j++)
				if ((pixel(i, j) & 0xc0c0c0) == 0xc0c0c0) return true;
		return false;
	}

	Object call(String method, Object... args) throws Exception {
		for (java.lang.reflect.Method m : app.getClass().getDeclaredMethods())
			if (m.getName().equals(method)) {
				m.setAccessible(true);
				return m.invoke(app, args);
			}
		throw new NoSuchMethodException(method);
	}

	int i(String field) throws Exception {
		return ((Number) get(field)).intValue();
	}

	Object get(String field) throws Exception {
		return get(app, field);
	}

	void set(String field, Object v) throws Exception {
		field(app, field).set(app, v);
	}

	static Object get(Object o, String field) throws Exception {
		return field(o, field).get(o);
	}

	static Field field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** How many timers the game has scheduled and not cancelled, as the emulator keeps them. */
	int timers() throws Exception {
		Field f = app.getClass().getClassLoader().loadClass("org.microemu.app.util.MIDletTimer").getDeclaredField("midlets");
		f.setAccessible(true);
		Map<?, ?> m = (Map<?, ?>) ((Map<?, ?>) f.get(null)).get(MIDletBridge.getMIDletContext(app));
		return m == null ? 0 : m.size();
	}

	/** Waits, thirty seconds at most, for the game to get there: a first start on a busy machine can take more than ten. */
	static void until(String what, Callable<Boolean> c) throws Exception {
		for (long end = System.currentTimeMillis() + 30000; !c.call(); Thread.sleep(10))
			assertTrue("waited for " + what, System.currentTimeMillis() < end);
	}
}
