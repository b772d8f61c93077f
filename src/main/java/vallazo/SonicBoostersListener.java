/*
 * Launches a player who toggles sneak near a sign that has a line reading [Vector] and a line
 * below it holding "<x,y,z>". The handler scans a cube of blocks around the player and reads the
 * vector from the first matching sign with parseVector. It then records whether the player could
 * already fly, enables flight and adds the vector to their velocity.
 */
package vallazo;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.util.Vector;

public class SonicBoostersListener implements Listener {
	VallaZo plugin;

	SonicBoostersListener(VallaZo aThis) {
		plugin = aThis;
	}



	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerSneakEvent(PlayerToggleSneakEvent e) {
		if (plugin.fm.isActivateSonicBoosters()) {
			int range = plugin.fm.getSonicBoostersRange();
			// Config values outside 0..40 fall back to 2, which caps the scan at 81^3 blocks.
			if (range < 0 || range > 40) {
				range = 2;
			}
			Player p = e.getPlayer();
			if (!plugin.fm.getUsePermissions() || p.isOp()
					|| p.hasPermission("VallaZo.SonicBoosters")
					|| p.hasPermission("VallaZo.*")) {
				int locX = p.getLocation().getBlockX();
				int locY = p.getLocation().getBlockY();
				int locZ = p.getLocation().getBlockZ();
				// Runs from -range to range, so range 2 scans 5x5x5 = 125 blocks around the
				// player, and range 0 scans only the player's own block.
				for (int x = -range; x <= range; x++) {
					for (int y = -range; y <= range; y++) {
						for (int z = -range; z <= range; z++) {
							Location loc = new Location(p.getWorld(), locX + x,
									locY + y, locZ + z);
							// 68 = wall sign, 63 = sign post, 323 = sign item
							if (loc.getBlock().getTypeId() == 68
									|| loc.getBlock().getTypeId() == 63
									|| loc.getBlock().getTypeId() == 323) {
								Block b = loc.getBlock();
								if (b.getState() instanceof Sign) {
									Sign s = (Sign) b.getState();
									String[] line = s.getLines();
									// [0]="[Vector]" [1]="" [2]=""
									for (int i = 0; i < line.length - 1; i++) {
										if (line[i].equalsIgnoreCase("[Vector]")) {
											Vector v = parseVector(s,
													line[i + 1]);
											// everything should be converted to a vector  by now.
											VallaZo.cosmonauts.get(
													p.getName())
													.setFlyOriginallyAllowed(
															p.getAllowFlight());
											p.setAllowFlight(true);
											p.setVelocity(p.getVelocity().add(v));
											// Returns after the first sign is applied, so one
											// toggle uses at most one sign, found by scanning x,
											// then y, then z from the lowest offset.
											return;
										}
									}

								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Accepts only text wrapped in < and >, so "<0,1.5,0>" yields (0, 1.5, 0). Empty text, missing
	 * brackets or fewer than three comma-separated parts give a zero vector, and any parts past
	 * the third are ignored.
	 */
	private Vector parseVector(Sign s, String string) {
		if (!string.isEmpty() && string.charAt(0) == '<') {
			if (string.charAt(string.length() - 1) == '>') {
				String temp="";
				for(int j = 1; j <string.length()-1;j++){
					temp = temp + string.charAt(j);
				}
				String[] vData = temp.split(",");
				temp=null;
				if (vData.length < 3) {
					return new Vector(0, 0, 0);
				}
				try{
				double x = Double.parseDouble(vData[0]);
				double y = Double.parseDouble(vData[1]);
				double z = Double.parseDouble(vData[2]);
				return new Vector(x, y, z);
				}catch(NumberFormatException n){
					s.setLine(1, "not a proper");
					s.setLine(2, "vector sign.");
					s.update();
					System.out.println("Bad sign, using a default vector instead.");
					return new Vector(0,0,0);
				}
			}
		}
		return new Vector(0, 0, 0);
	}
}
