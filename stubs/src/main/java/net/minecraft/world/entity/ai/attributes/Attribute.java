// Stand-in for Minecraft: a kind of attribute, such as max health.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
