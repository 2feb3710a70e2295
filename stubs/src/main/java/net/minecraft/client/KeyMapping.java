// Stand-in for Minecraft's KeyMapping: a named key binding that counts its clicks until they are consumed.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    /**
     * Counts one click when this mapping is bound to the pressed key, and says whether it was.
     */
    public boolean click(int keyCode) {
        if (keyCode == key) {
            clickCount++;
        }
        return keyCode == key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public enum Category {
        MISC
    }
}
