package vallazo;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VallaZo extends JavaPlugin {
	public static HashMap<String, Cosmonaut> cosmonauts = new HashMap<String, Cosmonaut>();
	public FileManager fm;

	@Override
	public void onEnable() {
		fm = new FileManager(this);
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		getServer().getPluginManager().registerEvents(new SonicBoostersListener(this), this);
		// records each player's place and ages a throw out of the flying history
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				for (Player p : getServer().getOnlinePlayers()) {
					// Every online player needs an entry here, or this throws
					// NullPointerException.
					Cosmonaut cos = cosmonauts.get(p.getName());
					cos.addLoc(p.getLocation());
					cos.addFlying(false);
				}
			}
		}, getTicks(), getTicks());
	}

	// a quarter second, as Magnet.getVelocityY assumes
	public int getTicks() {
		return 5;
	}
}
