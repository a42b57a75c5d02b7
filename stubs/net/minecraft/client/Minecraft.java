// Stand-in for the game's main class, which the mixin targets.
package net.minecraft.client;

public class Minecraft {
}
