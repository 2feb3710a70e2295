/*
 * Builds a server player directly, awards one advancement, then calls the login and logout
 * handlers by hand rather than through the event bus. Login must produce a snapshot of one
 * advancement. Logout, with the same event passed to both handlers, must clear both that snapshot
 * and the debug opt-in.
 */
package jp.valdelio.adaptivemobsmodprogress.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import jp.valdelio.adaptivemobsmodprogress.event.ProgressDebugEvents;
import jp.valdelio.adaptivemobsmodprogress.event.ProgressionCacheHandler;
import jp.valdelio.adaptivemobsmodprogress.network.ProgressDebugServerState;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class ProgressionTrackerTest {
    @Test
    void logoutDropsTheTrackedProgressAndTheDebugOptIn() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server.overworld(), new GameProfile(UUID.randomUUID(), "alice"), 0, 64, 0);
        // The award is stored in the server's per-player progress before login, so the snapshot
        // below comes from the login handler reading the player's advancements.
        player.getAdvancements().award(server.getAdvancements().get(Identifier.parse("story/enter_the_nether")), "done");
        ProgressionCacheHandler.onPlayerLoggedIn(new PlayerEvent.PlayerLoggedInEvent(player));
        ProgressDebugServerState.setEnabled(player, true);
        assertEquals(new ProgressionSnapshot(1, 1), ProgressionTracker.snapshot(player));

        PlayerEvent.PlayerLoggedOutEvent logout = new PlayerEvent.PlayerLoggedOutEvent(player);
        ProgressDebugEvents.onPlayerLoggedOut(logout);
        ProgressionCacheHandler.onPlayerLoggedOut(logout);
        // The advancement is still held by the server, so 0,0 shows that the tracked entry was
        // dropped, not recounted.
        assertEquals(new ProgressionSnapshot(0, 0), ProgressionTracker.snapshot(player));
        assertFalse(ProgressDebugServerState.isEnabled(player));
    }
}
