// Stand-in for NeoForge loading the mod on a physical client, and for a singleplayer game played by typed commands.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public final class Game {
    /**
     * The criterion that "advancement grant" and "advancement revoke" act on.
     */
    private static final String CRITERION = "requirement";
    private static final Map<String, String> USAGE = Map.of(
            "join", "join <player> [x y z]",
            "advancement", "advancement grant|revoke <player> <id>",
            "summon", "summon <entity> <x> <y> <z>",
            "tick", "tick [n]",
            "press", "press <key>",
            "hud", "hud",
            "leave", "leave <player>");

    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final MinecraftServer server = new MinecraftServer();
    private final Minecraft minecraft = Minecraft.getInstance();
    private final PrintStream out;

    private Game(PrintStream out) {
        this.out = out;
    }

    public static void run(Path gameDir, InputStream in, PrintStream out) throws Exception {
        Game game = new Game(out);
        game.loadMod(gameDir);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (!line.isBlank()) {
                game.execute(line.trim().split("\\s+"));
            }
        }
    }

    /**
     * Constructs the @Mod class, registers the client's @EventBusSubscriber classes, reads the
     * configs the mod registered and posts the registration events, as NeoForge does.
     */
    private void loadMod(Path gameDir) throws Exception {
        // Only the first mods entry of the file is loaded here, where NeoForge loads every entry.
        Config mod = Launcher.modsToml().<List<Config>>get("mods").get(0);
        String modId = mod.get("modId");
        ModContainer container = new ModContainer();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod annotation = type.getAnnotation(Mod.class);
            if (annotation != null && annotation.value().equals(modId)) {
                // Only a public constructor taking exactly an IEventBus and a ModContainer is
                // tried here. NeoForge also accepts other argument lists, such as one with a Dist
                // or none at all.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                Arrays.stream(type.getMethods()).filter(method -> method.isAnnotationPresent(SubscribeEvent.class))
                        .forEach(this::subscribe);
            }
        }
        // A missing file reads as empty, so every entry keeps its default and no file is written.
        // NeoForge instead creates the missing file filled with the defaults.
        container.configs.forEach((type, spec) -> spec.load(new TomlParser().parse(
                gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"),
                FileNotFoundAction.READ_NOTHING)));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterClientPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
        minecraft.singleplayerServer = server;
        out.println("Loaded " + mod.get("displayName") + "; type commands, one a line");
    }

    /**
     * Every class beside neoforge.mods.toml, but for the mixin packages, which Mixin alone reads.
     */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(Game.class.getClassLoader().getResource(Launcher.MODS_TOML).toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                name = name.substring(0, name.length() - ".class".length());
                if (Launcher.mixinPackages().stream().noneMatch(name::startsWith)) {
                    classes.add(Class.forName(name, false, Game.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    /**
     * Mod-bus events go to the mod bus, the rest to the game bus.
     */
    @SuppressWarnings("unchecked")
    private void subscribe(Method method) {
        Class<Event> eventType = (Class<Event>) method.getParameterTypes()[0];
        IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
        bus.addListener(eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private void execute(String[] args) {
        if (!USAGE.containsKey(args[0])) {
            out.println("Unknown command: " + args[0] + "; commands: " + String.join(", ", USAGE.values()));
            return;
        }
        try {
            switch (args[0]) {
                case "join" -> join(args[1], args.length > 2 ? position(args, 2) : new double[] {0.0D, 64.0D, 0.0D});
                case "advancement" -> advancement(args[1], player(args[2]), Identifier.parse(args[3]));
                case "summon" -> summon(args[1], position(args, 2));
                case "tick" -> tick(args.length > 1 ? Integer.parseInt(args[1]) : 1);
                case "press" -> press(args[1]);
                case "hud" -> hud();
                default -> leave(player(args[1]));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("Bad argument (" + e.getMessage() + "); usage: " + USAGE.get(args[0]));
        }
    }

    private static double[] position(String[] args, int from) {
        return new double[] {Double.parseDouble(args[from]), Double.parseDouble(args[from + 1]), Double.parseDouble(args[from + 2])};
    }

    private Optional<ServerPlayer> findPlayer(String name) {
        return server.overworld().players().stream().filter(player -> player.getGameProfile().name().equals(name)).findFirst();
    }

    private ServerPlayer player(String name) {
        return findPlayer(name).orElseThrow(() -> new IllegalArgumentException("no player named " + name));
    }

    /**
     * The first to join while the client has no player is the local client's player.
     */
    private void join(String name, double[] position) {
        if (findPlayer(name).isPresent()) {
            throw new IllegalArgumentException(name + " is already in the game");
        }
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server.overworld(), profile, position[0], position[1], position[2]);
        server.overworld().players().add(player);
        boolean local = minecraft.player == null;
        if (local) {
            minecraft.player = new Player(profile, position[0], position[1], position[2]);
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        out.println(name + " joined at " + position[0] + " " + position[1] + " " + position[2] + (local ? " (local player)" : ""));
    }

    private void advancement(String action, ServerPlayer player, Identifier id) {
        AdvancementHolder advancement = server.getAdvancements().get(id);
        String name = player.getGameProfile().name();
        switch (action) {
            case "grant" -> out.println(player.getAdvancements().award(advancement, CRITERION)
                    ? name + " completed " + id : name + " already has " + id);
            case "revoke" -> out.println(player.getAdvancements().revoke(advancement, CRITERION)
                    ? name + " lost " + id : name + " does not have " + id);
            default -> throw new IllegalArgumentException("grant or revoke, not " + action);
        }
    }

    private void summon(String entity, double[] position) {
        Mob mob = new Mob(entity);
        NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, server.overworld(), position[0], position[1], position[2]));
        out.println(entity + " spawned with " + (mob.getActiveEffects().isEmpty() ? "no effects" : mob.getActiveEffects().stream()
                .map(effect -> effect.effect().key().identifier() + " amplifier " + effect.amplifier() + " for " + effect.duration() + " ticks")
                .collect(Collectors.joining(", "))));
    }

    /**
     * Each tick every player ticks on the server, then the client ticks.
     */
    private void tick(int count) {
        if (count < 1) {
            throw new IllegalArgumentException("at least 1 tick, not " + count);
        }
        // Server and client ticks take turns on this one thread, where Minecraft's integrated
        // server ticks on its own thread alongside the client.
        for (int i = 0; i < count; i++) {
            for (ServerPlayer player : List.copyOf(server.overworld().players())) {
                player.tickCount++;
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            }
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
        out.println(count + " tick(s) passed");
    }

    /**
     * GLFW's code for a printable key is the upper-case character's code.
     */
    private void press(String key) {
        if (key.length() != 1) {
            throw new IllegalArgumentException("one letter or digit, not " + key);
        }
        int keyCode = Character.toUpperCase(key.charAt(0));
        List<String> clicked = minecraft.keyMappings.stream().filter(mapping -> mapping.click(keyCode)).map(KeyMapping::getName).toList();
        out.println("pressed " + key + ": " + (clicked.isEmpty() ? "no key mapping" : String.join(", ", clicked)));
    }

    private void hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        if (graphics.drawn.isEmpty()) {
            out.println("hud: nothing drawn");
        }
        graphics.drawn.forEach(out::println);
    }

    private void leave(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.overworld().players().remove(player);
        if (minecraft.player != null && minecraft.player.getUUID().equals(player.getUUID())) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            minecraft.player = null;
        }
        out.println(player.getGameProfile().name() + " left");
    }
}
