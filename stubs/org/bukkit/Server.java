// Server API stand-in: one world, one plug-in, its events and tasks; main is the console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import vallazo.*;

public class Server {
	public final World world = new World();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	// each listener with a handler, LOW before NORMAL
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	// each task with its ticks to wait and period
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	public final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.onEnable();
	}

	public List<World> getWorlds() { return Arrays.asList(world); }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * These return this server itself, where Bukkit hands out separate PluginManager and
	 * BukkitScheduler objects.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }

	public void registerEvents(Listener l, JavaPlugin p) {
		for (Method m : l.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				m.setAccessible(true);
				handlers.add(new Object[] { l, m });
			}
		}
		handlers.sort(Comparator.comparing(h -> ((Method) h[1]).getAnnotation(EventHandler.class).priority()));
	}

	public void callEvent(Event e) {
		for (Object[] h : handlers) {
			Method m = (Method) h[1];
			if (m.getParameterTypes()[0].isInstance(e)) {
				try {
					m.invoke(h[0], e);
				} catch (Exception x) { System.out.println("error in " + m.getName() + ": " + x.getCause()); }
			}
		}
	}

	/**
	 * Registering the same Runnable again replaces its entry, unlike Bukkit, which schedules a
	 * second task.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin p, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { delay, period });
		return tasks.size();
	}

	public void tick() {
		for (Map.Entry<Runnable, long[]> t : tasks.entrySet()) {
			if (--t.getValue()[0] <= 0) {
				t.getValue()[0] = t.getValue()[1];
				t.getKey().run();
			}
		}
	}

	private static double n(String number) { return Double.parseDouble(number); }

	public void command(String line) {
		String[] w = (line = line.trim()).split(" +");
		try {
			Player p = players.get(w.length > 1 ? w[1] : "");
			if (p == null && w[0].matches("quit|perm|move|ride|throw|click|sneak|fall|kick|magnet")) {
				throw new IllegalArgumentException("unknown player " + w[1]);
			}
			switch (w[0]) {
			case "login":
				players.put(w[1], p = new Player(w[1]));
				callEvent(new PlayerLoginEvent(p));
				break;
			case "quit": callEvent(new PlayerQuitEvent(players.remove(w[1]))); break;
			case "perm": p.permissions.add(w[2]); break;
			case "move":
				p.location = new Location(world, n(w[2]), n(w[3]), n(w[4]), w.length > 5 ? (float) n(w[5]) : 0,
						w.length > 6 ? (float) n(w[6]) : 0);
				break;
			case "ride": p.vehicle = new Entity("vehicle of " + w[1]); break;
			case "throw": callEvent(new ProjectileLaunchEvent(new Snowball(p))); break;
			case "click": callEvent(new PlayerInteractEvent(p, Action.valueOf(w[2]))); break;
			case "sneak": callEvent(new PlayerToggleSneakEvent(p)); break;
			case "sign":
				Block b = world.getBlockAt((int) n(w[1]), (int) n(w[2]), (int) n(w[3]));
				b.typeId = 63;
				b.lines = Arrays.copyOf((line.split(" +", 5)[4] + "|||").split("\\|", -1), 4);
				break;
			case "fall":
				EntityDamageEvent fall = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, (int) n(w[2]));
				callEvent(fall);
				System.out.println(w[1] + " takes " + fall.getDamage() + " damage");
				break;
			case "kick":
				PlayerKickEvent kick = new PlayerKickEvent(p, line.split(" +", 3)[2]);
				callEvent(kick);
				System.out.println(kick.isCancelled() ? "kick cancelled" : w[1] + " is kicked");
				if (!kick.isCancelled()) { command("quit " + w[1]); }
				break;
			case "tick": for (int t = (int) n(w[1]); t > 0; t--) { tick(); } break;
			case "magnet":
				Magnet m = new Magnet((VallaZo) plugin, n(w[2]), new Location(world, n(w[4]), n(w[5]), n(w[6])));
				System.out.println("force " + m.getForceVector(p, (float) n(w[3])) + " field " + m.getEFieldVector(p)
						+ " lift " + new Magnet((VallaZo) plugin, n(w[2]), (int) n(w[5])).getVelocityY(p, (float) n(w[3])));
				break;
			default: throw new IllegalArgumentException("unknown command");
			}
		} catch (Exception x) { System.out.println("cannot do '" + line + "': " + x); }
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) { server.command(in.nextLine()); }
	}
}
