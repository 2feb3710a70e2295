// Stand-in for NeoForge's IPayloadContext: the player a payload concerns; work runs on the game thread, which is the only thread here.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
    Player player();

    default void enqueueWork(Runnable task) {
        task.run();
    }
}
