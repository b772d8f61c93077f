package vallazo;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VallaZoTest {
	private static final String SIGN = " [Vector]|<0,1,0>||;sneak A";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server s;

	// the stand-in server with these config.yml lines over the defaults, after these console commands
	private Server boot(String config, String commands) throws Exception {
		File plugins = folder.newFolder();
		if (new File(plugins, "VallaZo").mkdir() && !config.isEmpty()) {
			Files.write(new File(plugins, "VallaZo/config.yml").toPath(), Arrays.asList(config.split(";")));
		}
		s = new Server(plugins);
		for (String c : commands.split(";")) {
			s.command(c);
		}
		return s;
	}

	private Player p(String name) {
		return s.players.get(name);
	}

	@Test
	public void startLoadsPluginWhoseListenersAndTaskRun() throws Exception {
		boot("thrust: 2.5", "login A;sign 1 64 0" + SIGN + ";move A 3 70 4;tick 5");
		assertEquals(2.5, VallaZo.cosmonauts.get("A").getThrust(), 0);
		assertTrue(p("A").allowFlight);
		assertEquals(70, VallaZo.cosmonauts.get("A").getL(Cosmonaut.STORESIZE - 1).getY(), 0);
		s.command("quit A");
		assertFalse(VallaZo.cosmonauts.containsKey("A"));
	}
}
