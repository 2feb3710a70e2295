// Stand-in for Minecraft's client: the local player, its font, key mappings, window and integrated server.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public MinecraftServer singleplayerServer;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Window window = new Window();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * An 854 x 480 window at GUI scale 2.
     */
    public static final class Window {
        public int getGuiScaledWidth() {
            return 427;
        }

        public int getGuiScaledHeight() {
            return 240;
        }
    }
}
