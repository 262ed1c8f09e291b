/*
 * Replaces the game's Player fields intros, hits and overs with proxies that record the names of
 * the players started and stopped. Menu item 3 flips sound between off and on. The test then plays
 * a hit and a loss with sound off, where no player may start, and again with sound on, where the
 * hit sound must start first and the game-over sound after it.
 */
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import javax.microedition.media.Player;

import org.junit.Test;

import static org.junit.Assert.*;

/** Sound(on)/Sound(off) in the main menu, heard through Players of the test's own that record start() and stop(). */
public class SoundTest {

	final List<String> started = new Vector<>(), stopped = new Vector<>();

	Player recorder(String name) {
		return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class}, (o, m, a) -> {
			// The handler returns null for every method, and only start and stop are recorded.
			if (m.getName().equals("start")) started.add(name);
			if (m.getName().equals("stop")) stopped.add(name);
			return null;
		});
	}

	static void flipSound(Phone p, String label) throws Exception {
		// Three DOWNs reach item 3, FIRE flips it and its label changes, then three UPs return the
		// cursor to item 0.
		p.key(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
		Phone.until(label, () -> ((String[]) p.get("menu"))[3].equals(label));
		p.key(Phone.UP, Phone.UP, Phone.UP);
		Phone.until("the first item", () -> p.i("dn") == 0);
	}

	static void hitAndLose(Phone p) throws Exception {
		p.game().shipAbove();
		p.key(Phone.FIRE);
		Phone.until("a hit", () -> p.i("hit1") == 1);
		p.lose();
	}

	@Test
	public void soundOffStopsTheMusicAndStartsNoPlayerAndSoundOnDoes() throws Exception {
		Phone p = Phone.start().menu();
		for (String n : new String[] {"intros", "hits", "overs"})
			p.set(n, recorder(n));
		flipSound(p, "Sound(off)");
		assertTrue(stopped.contains("intros"));
		hitAndLose(p);
		assertEquals("[]", started.toString());
		p.set("sc", 0);
		// SOFT2 answers No on the screen lose leaves open, and the test waits for the main menu.
		p.key(Phone.SOFT2);
		Phone.until("the main menu", () -> p.i("a") == 2);
		flipSound(p, "Sound(on)");
		hitAndLose(p);
		assertEquals("hits", started.get(0));
		assertTrue(started.contains("overs"));
	}
}
