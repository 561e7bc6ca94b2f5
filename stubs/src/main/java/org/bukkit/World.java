// Stand-in for the Bukkit API: only what the three plugins call.
package org.bukkit;

public class World {
	private long time;
	private boolean storm;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}
}
