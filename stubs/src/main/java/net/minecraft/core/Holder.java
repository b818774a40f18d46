// Stand-in for Minecraft: a holder of a registered value.
package net.minecraft.core;

public record Holder<T>(T m_203334_) {
}
