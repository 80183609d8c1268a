// Stand-in for a Bukkit server: loads the plug-in that plugin.yml names into plugins/<name>/, as a server would,
// and plays the server's part from console lines (see README.md).
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host implements Server {
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final PriorityQueue<Map.Entry<Long, Runnable>> tasks = new PriorityQueue<>(Map.Entry.comparingByKey());
	private final PrintStream out;
	private final CommandSender console;
	private final Logger logger;
	private final JavaPlugin plugin;
	private long tick;

	public Host(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = new CommandSender("console", null, out);
		logger = logger("Server");
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Host.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name), logger(name), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	private Logger logger(String name) {
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + name + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		return logger;
	}

	public void line(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		String arg = words.length > 1 ? words[1] : "";
		if (words[0].equals("join") && !arg.isEmpty()) {
			players.put(arg, new Player(arg, Set.of(Arrays.copyOfRange(words, 2, words.length)), out));
		} else if (words[0].equals("world") && players.containsKey(arg)) {
			pluginManager.callEvent(new PlayerChangedWorldEvent(players.get(arg)));
		} else if (words[0].equals("wait") && arg.matches("\\d+")) {
			long end = tick + Long.parseLong(arg);
			// Time moves only on a wait line, unlike a real server, which ticks about 20 times a
			// second on its own. Due tasks run in order of their tick, and tick is set to each
			// task's tick first, so a task scheduled while another runs counts from that moment.
			while (!tasks.isEmpty() && tasks.peek().getKey() <= end) {
				tick = tasks.peek().getKey();
				tasks.poll().getValue().run();
			}
			tick = end;
		} else if (words[0].startsWith("/")) {
			command(console, words, 0);
		} else if (players.containsKey(words[0]) && arg.startsWith("/")) {
			command(players.get(words[0]), words, 1);
		} else {
			out.println("Unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public void runTaskLater(Runnable task, long ticks) {
		tasks.add(Map.entry(tick + ticks, task));
	}

	public static void main(String[] args) throws Exception {
		Host host = new Host(new File("plugins"), new PrintStream(System.out, true, StandardCharsets.UTF_8));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			host.line(line);
		}
		host.stop();
	}
}
