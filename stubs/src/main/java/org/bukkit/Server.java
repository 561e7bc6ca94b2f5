// Stand-in for the Bukkit server: it loads plugin jars through their plugin.yml, runs them on one world
// and takes the typed lines of the README from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	/** What an arrow from a fully drawn bow deals. */
	public static final double ARROW_DAMAGE = 6;

	private final PrintStream out;
	private final File pluginsFolder;
	private final World world = new World();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final Map<Player, ItemStack> cursors = new HashMap<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	private Player current;
	private long tick;

	private Server(PrintStream out, File pluginsFolder) {
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	/** A server that prints to out, keeps plugin data in pluginsFolder, and has loaded and enabled the jars. */
	public static Server start(PrintStream out, File pluginsFolder, File... jars) throws Exception {
		Server server = new Server(out, pluginsFolder);
		for (File jar : jars) {
			server.load(jar);
		}
		server.enable();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Server server = start(System.out, new File("plugins"), Arrays.stream(args).map(File::new).toArray(File[]::new));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.type(line);
			} catch (RuntimeException e) {
				server.print("Error: " + e);
			}
		}
		server.disable();
	}

	/** Loads a plugin jar, or a folder of its classes, through its plugin.yml in a class loader of its own. */
	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, name, loader, new File(pluginsFolder, name));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((command, options) ->
				commands.put(command, new Command(command, options.get("usage"), plugin)));
		plugins.add(plugin);
	}

	private void enable() {
		for (JavaPlugin plugin : plugins) {
			plugin.getLogger().info("Enabling " + plugin.getName());
			plugin.onEnable();
		}
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.getLogger().info("Disabling " + plugin.getName());
			plugin.onDisable();
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** The plugin manager and the scheduler are the server itself here. */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	/** Every @EventHandler method of the listener receives the events of its parameter's type. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin argument is ignored and only public methods are scanned, unlike Bukkit, which
		// also registers non-public handler methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(Map.entry(listener, method));
			}
		}
	}

	public <T> T call(T event) {
		for (Map.Entry<Listener, Method> handler : handlers) {
			// Every matching handler runs in registration order, with no priorities and no
			// skipping of cancelled events, unlike Bukkit's EventPriority order and
			// ignoreCancelled.
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getValue().invoke(handler.getKey(), event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return event;
	}

	/** The task runs once delay ticks have passed. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Tasks are keyed by the Runnable, so scheduling the same one again replaces its pending
		// run, unlike Bukkit, which runs both.
		tasks.put(task, tick + delay);
		// The id is the number of pending tasks, so ids can repeat, unlike Bukkit's distinct task
		// ids.
		return tasks.size();
	}

	public void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			List<Runnable> due = new ArrayList<>();
			tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
			due.forEach(Runnable::run);
		}
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public int broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		console.sendMessage(message);
		return players.size();
	}

	public void tell(CommandSender to, String message) {
		print("[" + to.getName() + "] " + message);
	}

	/** Prints a line with its colour codes stripped. */
	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	/** Runs a command line, without its slash; when the executor returns false the sender gets the usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	/** Runs one typed line of the README. */
	public void type(String line) {
		String[] words = line.trim().split(" +");
		String rest = line.trim().substring(words[0].length()).trim();
		switch (words[0]) {
		case "":
			break;
		case "player":
			current = players.computeIfAbsent(words[1], name -> new Player(name, words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0)));
			break;
		case "console":
			dispatch(console, rest);
			break;
		case "click":
			click(Integer.parseInt(words[1]));
			break;
		case "shoot":
			shoot(Integer.parseInt(words[1]), Arrays.copyOfRange(words, 2, words.length));
			break;
		case "chat":
			call(new AsyncPlayerChatEvent(current, rest));
			players.values().forEach(player -> player.sendMessage("<" + current.getName() + "> " + rest));
			break;
		case "craft":
			craft(Arrays.copyOfRange(words, 1, 10));
			break;
		case "wait":
			runTicks(Long.parseLong(words[1]));
			break;
		case "show":
			show(words.length > 1 ? players.get(words[1]) : current);
			break;
		default:
			if (line.trim().startsWith("/")) {
				dispatch(current, line.trim().substring(1));
			} else {
				print("Unknown line: " + line);
			}
		}
	}

	/** Slots from the open inventory's size on are the player's own; an uncancelled click swaps the slot's item with the cursor. */
	private void click(int slot) {
		Inventory open = current.getOpenInventory();
		if (open == null) {
			print(current.getName() + " has no inventory open");
			return;
		}
		Inventory clicked = slot < open.getSize() ? open : current.getInventory();
		int index = slot < open.getSize() ? slot : slot - open.getSize();
		if (!call(new InventoryClickEvent(current, open, clicked, index)).isCancelled()) {
			ItemStack item = clicked.getItem(index);
			clicked.setItem(index, cursors.get(current));
			cursors.put(current, item);
		}
	}

	/** The arrow hits the named player, or lands on the block at x y z. */
	private void shoot(int slot, String[] target) {
		ItemStack bow = current.getInventory().getItem(slot);
		Player hit = target.length == 1 ? players.get(target[0]) : null;
		if (bow == null || bow.getType() != Material.BOW) {
			print("No bow at slot " + slot);
		} else if (target.length == 1 && hit == null) {
			print("No player " + target[0]);
		} else {
			Arrow arrow = new Arrow(current.getLocation(), current);
			call(new EntityShootBowEvent(bow, arrow));
			if (hit != null) {
				arrow.teleport(hit.getLocation());
				hit.damage(call(new EntityDamageByEntityEvent(arrow, hit, ARROW_DAMAGE)).getDamage());
			} else {
				arrow.teleport(new Location(world, Double.parseDouble(target[0]), Double.parseDouble(target[1]), Double.parseDouble(target[2])));
			}
			call(new ProjectileHitEvent(arrow));
		}
	}

	/** Cells are MATERIAL, MATERIAL:DATA or - for empty, row by row; every recipe here is 3x3. */
	private void craft(String[] cells) {
		for (ShapedRecipe recipe : recipes) {
			boolean matches = true;
			for (int i = 0; i < 9; i++) {
				ItemStack want = recipe.getIngredientMap().get(recipe.getShape()[i / 3].charAt(i % 3));
				String[] have = cells[i].split(":");
				matches &= want == null ? cells[i].equals("-") : want.getType().name().equals(have[0])
						&& (want.getDurability() == -1 || have.length > 1 && want.getDurability() == Short.parseShort(have[1]));
			}
			if (matches) {
				current.getInventory().addItem(recipe.getResult());
				print(current.getName() + " crafted " + recipe.getResult());
				return;
			}
		}
		print("No recipe matches");
	}

	private void show(Player player) {
		print(player.getName() + ": health " + player.getHealth() + ", at " + player.getLocation() + ", fire " + player.getFireTicks()
				+ ", effects " + player.getActivePotionEffects() + ", time " + player.getWorld().getTime() + ", storm " + player.getWorld().hasStorm());
		print("  " + player.getInventory());
		print("  open " + player.getOpenInventory());
		print("  cursor " + cursors.get(player));
	}
}
