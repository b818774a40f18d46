// Stand-in for Minecraft: the vanilla model layers the mod bakes, as empty humanoid meshes.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171166_ = player("main");
    public static final ModelLayerLocation f_171167_ = player("inner_armor");
    public static final ModelLayerLocation f_171168_ = player("outer_armor");
    /**
     * Minecraft keeps layer definitions in LayerDefinitions, with real cubes; these meshes are
     * empty.
     */
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> DEFINITIONS = Map.of(
            f_171166_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(), 64, 64),
            f_171167_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(), 64, 32),
            f_171168_, () -> LayerDefinition.m_171565_(HumanoidModel.createMesh(), 64, 32));

    private ModelLayers() {
    }

    private static ModelLayerLocation player(String layer) {
        return new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "player"), layer);
    }
}
