/*
 * Boots the plug-in on the stub server in a temporary plugins folder, drives it with
 * semicolon-separated console commands, and checks the resulting players, cosmonauts, signs and
 * velocities. Each test boots at least one server of its own, while VallaZo.cosmonauts is static
 * and so is shared across boots. Velocities are compared to within 0.01 per axis.
 */
package vallazo;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.util.Vector;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VallaZoTest {
	/**
	 * Appended to sign coordinates: the leading space ends them, the pipes give the four sign
	 * lines with a vector of 0, 1, 0, and the text after the semicolon makes A sneak.
	 */
	private static final String SIGN = " [Vector]|<0,1,0>||;sneak A";
	/**
	 * Records A at y 100 and then at y 90, with each tick 5 running the recording task once. The
	 * caller completes the last move, and no tick follows it, so that place becomes A's current
	 * one but is never recorded.
	 */
	private static final String FALL = ";move A 0 100 0;tick 5;move A 0 90 0;tick 5;move A ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server s;

	// boots with config.yml lines over the defaults, then runs console commands
	private Server boot(String config, String commands) throws Exception {
		File plugins = folder.newFolder();
		// With an empty config the data folder stays empty and saveDefaultConfig copies the
		// bundled file in. Otherwise each semicolon-separated entry becomes one YAML line that
		// getConfig lays over the bundled defaults.
		if (new File(plugins, "VallaZo").mkdir() && !config.isEmpty()) {
			Files.write(new File(plugins, "VallaZo/config.yml").toPath(), Arrays.asList(config.split(";")));
		}
		// The constructor also points Bukkit.getServer at this server and runs onEnable, so
		// players created afterwards use its world.
		s = new Server(plugins);
		for (String c : commands.split(";")) {
			s.command(c);
		}
		return s;
	}

	private Player p(String name) {
		return s.players.get(name);
	}

	// what the plug-in leaves of a fall damage of 10
	private int fall(String config, String commands) throws Exception {
		EntityDamageEvent e = new EntityDamageEvent(boot(config, commands).players.get("A"),
				EntityDamageEvent.DamageCause.FALL, 10);
		s.callEvent(e);
		return e.getDamage();
	}

	private static void assertVector(double x, double y, double z, Vector v) {
		assertArrayEquals(new double[] { x, y, z }, new double[] { v.getX(), v.getY(), v.getZ() }, 0.01);
	}

	@Test
	public void startLoadsPluginWhoseListenersAndTaskRun() throws Exception {
		boot("thrust: 2.5", "login A;sign 1 64 0" + SIGN + ";move A 3 70 4;tick 5");
		assertEquals(2.5, VallaZo.cosmonauts.get("A").getThrust(), 0);
		assertTrue(p("A").allowFlight);
		// getTicks gives a delay of 5, so tick 5 runs the recording task exactly once and the
		// newest stored place is the y 70 move.
		assertEquals(70, VallaZo.cosmonauts.get("A").getLoc(Cosmonaut.STORESIZE - 1).getY(), 0);
		s.command("quit A");
		assertFalse(VallaZo.cosmonauts.containsKey("A"));
	}

	@Test
	public void throwPushesAgainstTheViewOrTheVehicle() throws Exception {
		boot("", "login A;login B;move B 0 64 0 0 90;throw B;login C;ride C;throw C");
		p("A").fallDistance = 3;
		s.command("throw A");
		// A looks along yaw 0, pitch 0 and is pushed along -z. B looks straight down at pitch 90
		// and is pushed up, so each push opposes the view.
		assertVector(0, 0, -0.5, p("A").velocity);
		// The throw puts one item of the in-hand type 332 into A's inventory and clears A's fall
		// distance of 3.
		assertEquals("1 x 332", p("A").inventory.items.get(0).toString());
		assertEquals(0, p("A").fallDistance, 0);
		assertVector(0, 0.5, 0, p("B").velocity);
		// Because C rides, the push goes to the vehicle.
		assertVector(0, 0, -0.5, p("C").vehicle.velocity);
	}

	@Test
	public void permissionsGateThrustAndBoosters() throws Exception {
		boot("usePermissions: true", "login B;perm B VallaZo.SnowballEngine;login C;perm C VallaZo.*;throw B;throw C;"
				+ "login D;perm D VallaZo.SonicBoosters;login A;throw A;sign 1 64 0" + SIGN + ";sneak D");
		assertVector(0, 0, -0.5, p("B").velocity);
		// The stub's hasPermission matches nodes exactly, so C's push shows that the plug-in
		// accepts VallaZo.* on its own.
		assertVector(0, 0, -0.5, p("C").velocity);
		assertTrue(p("D").allowFlight);
		assertFalse(p("A").allowFlight);
		// A has no node: its snowball throw and this plain Projectile both leave A still, and its
		// sneak by the sign gave no flight.
		s.callEvent(new ProjectileLaunchEvent(new Projectile(p("A"))));
		assertVector(0, 0, 0, p("A").velocity);
	}

	@Test
	public void leftClickReversesPolarity() throws Exception {
		boot("", "login A;click A RIGHT_CLICK_AIR;throw A;click A LEFT_CLICK_AIR;throw A;throw A");
		// The right click sends no message, so the first one is the left click's reversal; after
		// it, throws push along +z, toward the view.
		assertEquals(ChatColor.AQUA + "Polarity reversed!", p("A").messages.get(0));
		assertVector(0, 0, 0.5, p("A").velocity);
	}

	@Test
	public void flyingKickIsCancelledWithinTenRecordingsOfAThrow() throws Exception {
		String kick = "kick A Flying is not enabled on this server";
		// 45 ticks run the task 9 times, so A's throw is still within the 10 stored flying entries
		// and the kick with this reason is cancelled, while B's kick with another reason goes
		// through.
		boot("", "login A;throw A;tick 45;" + kick + ";login B;throw B;kick B spam");
		Player a = p("A");
		assertNull(p("B"));
		// The tenth recording pushes the throw out of the history, so the same kick now removes A.
		s.command("tick 5");
		s.command(kick);
		assertNull(p("A"));
		assertEquals(Arrays.asList("kick attempt aborted!"), a.messages);
	}

	@Test
	public void fallDamageComesFromTheRecordedFallOfThrowers() throws Exception {
		// Only the throw and activateFallDamage change the outcome here, and where a thrower lands
		// sideways alters the damage both ways around 10.
		assertEquals(12, fall("", "login A;throw A" + FALL + "0 60 0"));
		assertEquals(8, fall("", "login A;throw A" + FALL + "10 60 0"));
		assertEquals(10, fall("", "login A" + FALL + "0 60 0"));
		assertEquals(10, fall("activateFallDamage: false", "login A;throw A" + FALL + "0 60 0"));
	}

	@Test
	public void sneakNearVectorSignWithinRangeLetsFlyAndPushes() throws Exception {
		boot("", "login A;sign 2 64 0 [Vector]|<0, 1.5, 0>||;sneak A");
		assertVector(0, 1.5, 0, p("A").velocity);
		// A sign 2 blocks away on the negative x side is also within the default reach.
		assertTrue(boot("", "login A;sign -2 64 0" + SIGN).players.get("A").allowFlight);
		// a range outside 0..40 acts as 2
		assertFalse(boot("sonicBoostersRange: 41", "login A;sign 3 64 0" + SIGN).players.get("A").allowFlight);
	}

	@Test
	public void badVectorSignsGiveNoPush() throws Exception {
		boot("", "login A;sign 1 64 0 [Vector]|<a,b,c>||;sneak A;login B;move B 9 64 0;sign 10 64 0 [Vector]|<1,2>||;sneak B");
		assertVector(0, 0, 0, p("A").velocity);
		assertVector(0, 0, 0, p("B").velocity);
		// The unparsable sign has its third line rewritten, while the sign with only two numbers
		// keeps its text.
		assertEquals("vector sign.", s.world.getBlockAt(1, 64, 0).lines[2]);
		assertEquals("<1,2>", s.world.getBlockAt(10, 64, 0).lines[1]);
	}

	@Test
	public void magnetForceFieldAndLift() throws Exception {
		boot("", "login A;move A 3 64 0");
		Magnet m = new Magnet((VallaZo) s.plugin, 1, new Location(s.world, 0, 64, 0));
		// A magnet of charge 1 three blocks away along x pushes A along +x only.
		assertVector(10, 0, 0, m.getForceVector(p("A"), 1));
		assertVector(100000, 0, 0, m.getEFieldVector(p("A")));
		Magnet plane = new Magnet((VallaZo) s.plugin, 1, 60);
		s.command("move A 0 70 0");
		assertEquals(0.225, plane.getVelocityY(p("A"), 1), 1e-6);
		s.command("move A 0 50 0");
		assertEquals(-0.3375, plane.getVelocityY(p("A"), 1), 1e-6);
		// A player who never logged in gets no lift.
		assertEquals(0, plane.getVelocityY(new Player("Z"), 1), 0);
		s.command("move A 0 64 0");
		// At the magnet's own position the force comes out as zero.
		assertVector(0, 0, 0, m.getForceVector(p("A"), 1));
	}
}
