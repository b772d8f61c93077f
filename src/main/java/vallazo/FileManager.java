/*
 * Reads the plug-in's settings from config.yml, one key per getter, covering thrust, magnet
 * charge, snowballs, ammo, permissions, fall damage and sonic boosters. Each getter calls the
 * plug-in's getConfig again, so no value is cached here.
 */
package vallazo;

// the settings in config.yml
public class FileManager {
	private VallaZo plugin;

	public FileManager(VallaZo aThis) {
		plugin = aThis;
		// This runs in the constructor so that config.yml exists in the data folder before any
		// getter reads it.
		plugin.saveDefaultConfig();
	}

	public double getThrust() {
		return plugin.getConfig().getDouble("thrust");
	}

	public double getMagFieldCharge() {
		return plugin.getConfig().getDouble("magFieldCharge");
	}

	public boolean isActivateSnowballs() {
		return plugin.getConfig().getBoolean("activateSnowballs");
	}

	public boolean isInfiniteAmmo() {
		return plugin.getConfig().getBoolean("infiniteAmmo");
	}

	public boolean getUsePermissions() {
		return plugin.getConfig().getBoolean("usePermissions");
	}

	public boolean isActivateFallDamage() {
		return plugin.getConfig().getBoolean("activateFallDamage");
	}

	public boolean getGlobalFallDamage() {
		return plugin.getConfig().getBoolean("globalFallDamage");
	}

	public double getMinFallDist() {
		return plugin.getConfig().getDouble("minFallDist");
	}

	public int getDamageWeight() {
		return plugin.getConfig().getInt("damageWeight");
	}

	public double getDamageMultiplier() {
		return plugin.getConfig().getDouble("damageMultiplier");
	}

	public boolean isActivateSonicBoosters() {
		return plugin.getConfig().getBoolean("activateSonicBoosters");
	}

	public int getSonicBoostersRange() {
		return plugin.getConfig().getInt("sonicBoostersRange");
	}
}
