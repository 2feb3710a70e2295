package jp.valdelio.adaptivemobsmodprogress;

import com.mojang.logging.LogUtils;

import jp.valdelio.adaptivemobsmodprogress.config.ProgressConfig;
import jp.valdelio.adaptivemobsmodprogress.event.MobSpawnHandler;
import jp.valdelio.adaptivemobsmodprogress.event.ProgressDebugEvents;
import jp.valdelio.adaptivemobsmodprogress.event.ProgressionCacheHandler;
import jp.valdelio.adaptivemobsmodprogress.network.ProgressDebugNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

/**
 * Mod entry point for the Progress module.
 *
 * <p>The NeoForge event wiring lives here. The handlers themselves are in
 * separate classes:</p>
 *
 * <ul>
 *   <li>{@link jp.valdelio.adaptivemobsmodprogress.event.MobSpawnHandler}: reacts to mob spawn finalization.</li>
 *   <li>{@link jp.valdelio.adaptivemobsmodprogress.event.ProgressionCacheHandler}: reacts to player login, tick, logout and advancements.</li>
 *   <li>{@link jp.valdelio.adaptivemobsmodprogress.event.ProgressDebugEvents}: sends optional debug data to clients.</li>
 *   <li>{@link jp.valdelio.adaptivemobsmodprogress.config.ProgressConfig}: synced server settings.</li>
 * </ul>
 */
@Mod(AdaptiveMobsMODProgress.MODID)
public class AdaptiveMobsMODProgress {

    public static final String MODID = "adaptivemobsmodprogress";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Client-only settings holder. The static block builds the spec and its only instance
     * together, so the values below always read from the spec registered as CLIENT.
     */
    public static final class HudConfig {
        public static final ModConfigSpec SPEC;
        private static final HudConfig CONFIG;

        static {
            // configure runs the private constructor against the builder, so CONFIG and SPEC
            // describe the same entries and are each assigned exactly once here.
            Pair<HudConfig, ModConfigSpec> configured = new ModConfigSpec.Builder().configure(HudConfig::new);
            CONFIG = configured.getLeft();
            SPEC = configured.getRight();
        }

        public enum HudPosition {
            TOP_LEFT,
            TOP_RIGHT,
            BOTTOM_LEFT,
            BOTTOM_RIGHT
        }

        private final ModConfigSpec.EnumValue<HudPosition> hudPosition;

        private HudConfig(ModConfigSpec.Builder builder) {
            // Entries defined between push and pop sit under the "debug_hud" section; the pop must
            // match this push.
            builder.push("debug_hud");
            hudPosition = builder
                    .comment("Screen corner used by the debug HUD: TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, or BOTTOM_RIGHT.")
                    .defineEnum("position", HudPosition.TOP_LEFT);
            builder.pop();
        }

        /**
         * Reads the live value from the CLIENT config registered in the mod constructor.
         */
        public static HudPosition hudPosition() {
            return CONFIG.hudPosition.get();
        }
    }

    /**
     * @param modEventBus event bus supplied by FML during mod construction
     * @param modContainer container used to register this mod's configs
     */
    public AdaptiveMobsMODProgress(IEventBus modEventBus, ModContainer modContainer) {
        // Register the synced server settings and the client-only HUD settings.
        modContainer.registerConfig(ModConfig.Type.SYNCED, ProgressConfig.SPEC);
        // The HUD corner is a per-client display choice, so it is registered as CLIENT and never
        // synced from the server.
        modContainer.registerConfig(ModConfig.Type.CLIENT, HudConfig.SPEC);
        // Payload types are registered on the mod bus passed in by FML, not on the game bus.
        ProgressDebugNetwork.register(modEventBus);

        // GAME-bus listeners receive server/world gameplay events.
        NeoForge.EVENT_BUS.addListener(ProgressDebugEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ProgressDebugEvents::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(MobSpawnHandler::onFinalizeSpawn);
        NeoForge.EVENT_BUS.addListener(ProgressionCacheHandler::onPlayerLoggedIn);
        // Listeners for the same event at the same priority run in registration order, so the
        // debug handlers see player tick and logout before the cache handler does.
        NeoForge.EVENT_BUS.addListener(ProgressionCacheHandler::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(ProgressionCacheHandler::onPlayerLoggedOut);
        NeoForge.EVENT_BUS.addListener(ProgressionCacheHandler::onAdvancementEarned);

        LOGGER.info("Adaptive Mobs MOD: Progress initialized");
    }
}
