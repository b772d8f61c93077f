/*
 * Ties players to Cosmonaut records in the shared VallaZo.cosmonauts map, which is keyed by player
 * name. Login creates a record and seeds it with the configured thrust, and quit removes it; the
 * other handlers look the record up and assume it exists. Throwing a snowball pushes the player
 * along their view and marks them as flying, and the kick and fall-damage handlers read that mark.
 * Left-clicking air while holding item 332 flips the sign of the thrust that the throw uses.
 */
package vallazo;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Handle events for all Player related events
 */
class PlayerListener implements Listener {
	private VallaZo plugin;

	public PlayerListener(VallaZo aThis) {
		plugin = aThis;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onLogin(PlayerLoginEvent e) {
		// Replaces any existing record for the name, so each login starts with a fresh record.
		VallaZo.cosmonauts.put(e.getPlayer().getName(), new Cosmonaut(e
				.getPlayer().getName()));
		VallaZo.cosmonauts.get(e.getPlayer().getName()).setThrust(
				plugin.fm.getThrust());
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onQuit(PlayerQuitEvent e){
		VallaZo.cosmonauts.remove(e.getPlayer().getName());
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerKickForFlying(PlayerKickEvent e) {
		if (e.getReason().equalsIgnoreCase(
				"Flying is not enabled on this server")) {
			// Cancels the kick for that reason only when the player's flying list holds a true
			// entry, which each permitted throw adds.
			if (VallaZo.cosmonauts.get(e.getPlayer().getName())
					.getFlyingList().contains(true)) {
				e.getPlayer().sendMessage("kick attempt aborted!");
				e.setCancelled(true);
			}
		}
	}

	/**
	 * LOW priority runs before NORMAL handlers, and those can still change or cancel the damage
	 * set here.
	 */
	@EventHandler(priority = EventPriority.LOW)
	public void onPlayerFallDamageEvent(EntityDamageEvent e) {

		if (plugin.fm.isActivateFallDamage() == true) {
			EntityDamageEvent.DamageCause type = e.getCause();
			if (type == EntityDamageEvent.DamageCause.FALL) {
				if (e.getEntity() instanceof Player) {
					Player p = (Player) e.getEntity();
					Cosmonaut cos = VallaZo.cosmonauts.get(p.getName());
					if (cos.getFlyingList().contains(true)
							|| plugin.fm.getGlobalFallDamage()) {
						double ticks = plugin.getTicks();
						// Estimates speed from the stored location at index STORESIZE - 2 and the
						// current position, divided by 2 * ticks; a positive yVelocity means the
						// player moved down.
						double yVelocity = (cos.getLoc(cos.STORESIZE - 2).getY() - p
								.getLocation().getY()) / (2 * ticks);
						// get x & z-velocity
						double xVelocity = (Math.abs(VallaZo.cosmonauts
								.get(p.getName()).getLoc(cos.STORESIZE - 2)
								.getX() - p.getLocation().getX()))
								/ (2 * ticks);
						double zVelocity = (Math.abs(VallaZo.cosmonauts
								.get(p.getName()).getLoc(cos.STORESIZE - 2)
								.getZ() - p.getLocation().getZ()))
								/ (2 * ticks);
						double vHoriz = Math.sqrt(Math.pow(xVelocity, 2)
								+ Math.pow(zVelocity, 2));
						// With no horizontal motion vHoriz is 0, so a downward fall gives atan of
						// positive infinity, which is 90 degrees.
						double pitch = Math.toDegrees(Math
								.atan(yVelocity / vHoriz));

						int damage = (int) (yVelocity - plugin.fm
								.getMinFallDist());

						int n = plugin.fm.getDamageWeight();
						// weight the damage by the pitch of the fall
						damage = (int) (damage * (pitch + n) / (90 + n));

						// The compound assignment casts the product back to int.
						damage *= plugin.fm.getDamageMultiplier();

						if (damage < 0) {
							damage = 0;
						}
						if (!e.isCancelled()) {
							e.setDamage(damage);
						}
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerClickSnowball(PlayerInteractEvent e) {
		if (e.getAction().equals(Action.LEFT_CLICK_AIR)) {
			if (e.getPlayer().getItemInHand().getTypeId() == 332) {
				VallaZo.cosmonauts.get(e.getPlayer().getName())
						.multiplyThrust(-1);
				e.getPlayer().sendMessage(ChatColor.AQUA + "Polarity reversed!");
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerThrowSnowball(ProjectileLaunchEvent e) {
		if (plugin.fm.isActivateSnowballs()) {
			if (e.getEntity().getShooter() instanceof Player) {
				Player p = (Player) e.getEntity().getShooter();
				if (e.getEntity() instanceof Snowball) {
					if (!plugin.fm.getUsePermissions() || p.isOp()
							|| p.hasPermission("VallaZo.SnowballEngine")
							|| p.hasPermission("VallaZo.*")) {
						double ticks = plugin.getTicks() * 2;
						VallaZo.cosmonauts.get(p.getName())
								.addFlying(true);
						// Turns Bukkit yaw and pitch into a direction; the horizontal parts carry
						// v = 0.5, and y is scaled by v just below.
						double yaw = -Math
								.toRadians(p.getLocation().getYaw() + 90);
						double pitch = -Math.toRadians(-p.getLocation()
								.getPitch());
						double v = .5;
						double x = -v * Math.cos(yaw) * Math.cos(pitch);
						double y = Math.sin(pitch);
						double z = v * Math.sin(yaw) * Math.cos(pitch);
						if (y > 0) {
							v = .5;
						}
						y *= v;

						double curVX = p.getVelocity().getX();
						double curVY = p.getVelocity().getY();
						double curVZ = p.getVelocity().getZ();

						// After a polarity reversal the thrust is negative, which pushes the
						// player the opposite way.
						double thrust = VallaZo.cosmonauts
								.get(p.getName()).getThrust();

						// A riding player's vehicle gets the push, so the player moves with it.
						if(p.isInsideVehicle()){
							p.getVehicle().setVelocity(new Vector(curVX
									+ (x * thrust), curVY + (y * thrust), curVZ
									+ (z * thrust)));
						}else{
						p.setVelocity(new Vector(curVX + (x * thrust), curVY
								+ (y * thrust), curVZ + (z * thrust)));
						}
						// refill the player's snowball supply to facilitate
						// unlimited motion
						if (plugin.fm.isInfiniteAmmo()) {
							p.getInventory().addItem(new ItemStack(332, 1));
						}

						// Resets the accumulated fall distance on each permitted throw.
						p.setFallDistance(0);
					}
				}
			}
		}
	}
}
