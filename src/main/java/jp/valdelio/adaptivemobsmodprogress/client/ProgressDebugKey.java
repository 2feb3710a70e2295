package jp.valdelio.adaptivemobsmodprogress.client;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.util.Lazy;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side key binding registration for toggling progress debug display.
 */
@EventBusSubscriber(modid = AdaptiveMobsMODProgress.MODID, value = Dist.CLIENT)
public final class ProgressDebugKey {

    /**
     * Lazy defers construction to the first get, so registration and the tick handler share one
     * KeyMapping instance. The default key is K, which the default controls leave free.
     */
    private static final Lazy<KeyMapping> TOGGLE_DEBUG = Lazy.of(() -> new KeyMapping(
            "key.adaptivemobsmodprogress.debug",
            GLFW.GLFW_KEY_K,
            KeyMapping.Category.MISC));

    private ProgressDebugKey() {
    }

    @SubscribeEvent
    public static void registerKeyMapping(RegisterKeyMappingsEvent event) {
        AdaptiveMobsMODProgress.LOGGER.info("[ProgressDebugKey] Registering Progress debug key");
        // This must register the same instance that ProgressDebugKeyHandler polls, or its clicks
        // would never be seen.
        event.register(get());
    }

    public static KeyMapping get() {
        return TOGGLE_DEBUG.get();
    }
}
