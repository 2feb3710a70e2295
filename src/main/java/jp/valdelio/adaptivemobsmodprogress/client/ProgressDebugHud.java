/*
 * Draws a six-line text block of the cached debug values every frame while the HUD flag is on, in
 * the screen corner chosen by the client config. It shows only what the last server payload
 * stored, and it places the block from the widest line and the line count.
 */
package jp.valdelio.adaptivemobsmodprogress.client;

import java.util.List;
import java.util.Locale;

import jp.valdelio.adaptivemobsmodprogress.AdaptiveMobsMODProgress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = AdaptiveMobsMODProgress.MODID, value = Dist.CLIENT)
public final class ProgressDebugHud {

    private static final int MARGIN = 8;
    private static final int LINE_HEIGHT = 12;
    private static final int COLOR = 0xFFFFFFFF;

    private ProgressDebugHud() {
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // No player means no world is loaded, for example on the title screen, so nothing is
        // drawn.
        if (minecraft.player == null || !ProgressDebugClient.isDebugHudEnabled()) {
            return;
        }

        GuiGraphicsExtractor graphics = event.getGuiGraphics();
        Font font = minecraft.font;
        // Lines are rebuilt every frame from the cache; Locale.ROOT forces a dot as the decimal
        // separator, so a stored 12.5 prints as 12.50%, shown as stored with no scaling.
        List<Component> lines = List.of(
                Component.literal("Adaptive Mobs MOD: Progress - Debug"),
                Component.literal("Vanilla Advancements: " + ProgressDebugClient.getAdvancementCount()),
                Component.literal("Progress Rank: " + ProgressDebugClient.getRank()),
                Component.literal("Special Roll Count: " + ProgressDebugClient.getSpecialRollCount()),
                Component.literal("Special Chance: " + String.format(Locale.ROOT, "%.2f%%",
                        ProgressDebugClient.getSpecialChance())),
                Component.literal("Mercy Chance: " + String.format(Locale.ROOT, "%.2f%%",
                        ProgressDebugClient.getMercyChance())));

        // The widest line sets the x offset for right corners; orElse(0) would only apply to an
        // empty list.
        int maxLineWidth = lines.stream()
                .mapToInt(font::width)
                .max()
                .orElse(0);
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        int blockHeight = lines.size() * LINE_HEIGHT;
        AdaptiveMobsMODProgress.HudConfig.HudPosition position = AdaptiveMobsMODProgress.HudConfig.hudPosition();
        boolean right = position == AdaptiveMobsMODProgress.HudConfig.HudPosition.TOP_RIGHT
                || position == AdaptiveMobsMODProgress.HudConfig.HudPosition.BOTTOM_RIGHT;
        boolean bottom = position == AdaptiveMobsMODProgress.HudConfig.HudPosition.BOTTOM_LEFT
                || position == AdaptiveMobsMODProgress.HudConfig.HudPosition.BOTTOM_RIGHT;
        // Example: a 320x240 scaled screen, a widest line of 150 and BOTTOM_RIGHT give x = 320 -
        // 150 - 8 = 162 and y = 240 - 72 - 8 = 160, where 72 is six lines of 12.
        int x = right ? screenWidth - maxLineWidth - MARGIN : MARGIN;
        int y = bottom ? screenHeight - blockHeight - MARGIN : MARGIN;

        for (Component line : lines) {
            graphics.text(font, line, x, y, COLOR);
            y += LINE_HEIGHT;
        }
    }
}
