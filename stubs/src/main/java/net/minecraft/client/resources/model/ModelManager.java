// Stand-in for Minecraft: the client's baked block and item models.
package net.minecraft.client.resources.model;

public class ModelManager {
}
