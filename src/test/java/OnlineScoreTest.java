/*
 * Runs ScoreServer on a free loopback port and hands its address to the game through a
 * Score-Server descriptor line. The first test seeds the server over HTTP, submits a score through
 * the name and Submit Points forms, then reads the ranking back through Hall of Fame. The second
 * test points the game at a port with nothing listening and follows the Try Again, Cancel and
 * Connection Error paths back to the main menu.
 */
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import static org.junit.Assert.*;

/** Submit score and Hall of Fame, against the stand-in score server on loopback, or none. */
public class OnlineScoreTest {

	static int freePort() throws Exception {
		// Port 0 lets the system pick a free port; closing the socket frees it for the server or
		// leaves it empty.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Loses a game scoring sc, says Yes to submitting it and names it: the Submit Points form. */
	static Phone submit(Phone p, int sc, String name) throws Exception {
		// FIRE answers Yes to submitting, so the name form leads on to Submit Points.
		p.menu().nameForm(sc, Phone.FIRE);
		((TextField) p.get("name")).setString(name);
		p.command("cmOK");
		Phone.until("Submit Points", () -> p.current() == p.get("subPts"));
		p.command("cmOK");
		return p;
	}

	static void hallOfFame(Phone p) throws Exception {
		// Item 5 opens Hall of Fame, state a 7, and the second FIRE goes on from that screen.
		p.set("dn", 5);
		p.key(Phone.FIRE);
		Phone.until("Hall of Fame", () -> p.i("a") == 7);
		p.key(Phone.FIRE);
	}

	static String text(Displayable d) {
		String t = "";
		// The text is built by casting each form item to a StringItem, so any other kind of item
		// throws a ClassCastException.
		for (int i = 0; i < ((Form) d).size(); i++)
			t += ((StringItem) ((Form) d).get(i)).getText();
		return t;
	}

	static boolean shows(Displayable d, String label) throws Exception {
		// getCommands is not public on the emulator's Displayable, so it is reached by reflection
		// to read the command labels.
		java.lang.reflect.Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		for (Object c : (Vector<?>) m.invoke(d))
			if (((Command) c).getLabel().equals(label)) return true;
		return false;
	}

	@Test
	public void aSubmittedScoreIsListedInRankByHallOfFame() throws Exception {
		int port = freePort();
		ScoreServer.main(new String[] {"" + port});
		// Each name value carries its own "&score=" part, so one string sets both query
		// parameters.
		for (String s : new String[] {"Ann&score=500", "Bob&score=50"})
			try (InputStream in = new URL("http://127.0.0.1:" + port
					+ "/wapsite/SubmitScore.asp?game=KamiKazeMartians_60&series=60&name=" + s).openStream()) {
				// Reading a byte waits for the answer, so both scores are stored before the game
				// asks for them.
				in.read();
			}
		Phone p = submit(Phone.start("Score-Server: http://127.0.0.1:" + port), 120, "Zed Q");
		Phone.until("the main menu", () -> p.i("a") == 2 && p.current() == p.get("intro"));
		hallOfFame(p);
		Phone.until("the scores", () -> p.current() == p.get("shwScr") && shows(p.current(), "Back"));
		// The ranking comes back highest first, and the space in "Zed Q" comes back as an
		// underscore.
		assertEquals("Top 10 scores\n1. Ann - 500\n2. Zed_Q - 120\n3. Bob - 50\n", text(p.current()));
		p.command("cmBack");
		Phone.until("the main menu", () -> p.i("a") == 2 && p.current() == p.get("intro"));
	}

	@Test
	public void withNoServerSubmitFailsWithTryAgainAndHallOfFameWithAnAlert() throws Exception {
		Phone p = submit(Phone.start("Score-Server: http://127.0.0.1:" + freePort()), 70, "Zed");
		Phone.until("Connection Failed", () -> text(p.current()).equals("Connection Failed\n") && shows(p.current(), "Try Again"));
		p.command("cmTry");
		// Try Again sends once more, and the form shows a Submiting line under the earlier
		// failure.
		Phone.until("another try", () -> text(p.current()).startsWith("Connection Failed\nSubmiting"));
		Phone.until("Connection Failed again", () -> text(p.current()).equals("Connection Failed\n"));
		p.command("cmCancel");
		Phone.until("the main menu", () -> p.i("a") == 2 && p.current() == p.get("intro"));
		hallOfFame(p);
		// With no server, Hall of Fame shows an Alert titled Connection Error and then returns to
		// the main menu.
		Phone.until("the Connection Error alert", () -> p.current() instanceof Alert
				&& ((Alert) p.current()).getTitle().equals("Connection Error"));
		Phone.until("the main menu", () -> p.i("a") == 2 && p.current() == p.get("intro"));
	}
}
