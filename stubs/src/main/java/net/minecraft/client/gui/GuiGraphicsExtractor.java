// Stand-in for Minecraft's GuiGraphicsExtractor: records each text drawn in a frame as "x,y text".
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int color) {
        drawn.add(x + "," + y + " " + text.getString());
    }
}
