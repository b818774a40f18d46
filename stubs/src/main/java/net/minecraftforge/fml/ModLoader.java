// Stand-in for Forge: the host's part of the start; it loads the mod the way Forge does, in the same order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Packages of this stand-in; every other class beside META-INF/mods.toml is the mod's own.
     */
    private static final List<String> HOST_PACKAGES = List.of("net.minecraft.", "net.minecraftforge.", "com.mojang.");

    public final String modId;
    public final Object mod;
    public final List<Path> configFiles = new ArrayList<>();
    public final Map<ResourceLocation, List<Item>> tabContents = new LinkedHashMap<>();

    private ModLoader(String modId, Object mod) {
        this.modId = modId;
        this.mod = mod;
    }

    /**
     * Loads the mod from META-INF/mods.toml; a client run also registers its renderers and item extensions.
     */
    public static ModLoader load(Path gameDir, boolean client) throws IOException, ReflectiveOperationException {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            // Only the first mods entry is read; Forge loads every mod the file lists.
            modId = mods.get(0).get("modId");
        }
        List<Class<?>> classes = modClasses(modsToml);
        Class<?> modClass = classes.stream()
                .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));

        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        // Only a constructor that takes the loading context is looked up, so a mod with just a
        // no-argument constructor, which Forge accepts, fails with NoSuchMethodException.
        ModLoader loader = new ModLoader(modId, modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context));
        IEventBus modBus = context.getModEventBus();
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        for (ModConfig config : context.configs) {
            Path file = gameDir.resolve("config").resolve(config.fileName());
            config.spec().load(file);
            loader.configFiles.add(file);
        }

        // Only these three registries get a RegisterEvent; Forge fires one for every registry, so
        // a DeferredRegister for any other registry never fills here.
        modBus.post(new RegisterEvent(ForgeRegistries.SOUND_EVENTS));
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
        modBus.post(new EntityAttributeCreationEvent());
        for (ResourceLocation tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            loader.tabContents.put(tab, event.entries);
        }
        if (client) {
            loadClient(modBus);
        }
        return loader;
    }

    private static void loadClient(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>(ModelLayers.DEFINITIONS);
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.entries().values()) {
            EntityRendererProvider<?> provider = renderers.providers.get(type);
            if (provider == null) {
                throw new IllegalStateException("No renderer registered for " + ForgeRegistries.ENTITY_TYPES.getKey(type));
            }
            Minecraft.m_91087_().renderers.put(type, provider.create(context));
        }
        for (Item item : ForgeRegistries.ITEMS.entries().values()) {
            item.initializeClient(extensions -> IClientItemExtensions.BY_ITEM.put(item, extensions));
        }
    }

    private static List<Class<?>> modClasses(URL modsToml) throws IOException, ClassNotFoundException {
        Path root;
        try {
            // mods.toml must sit in a directory on the classpath; from inside a jar, Path.of
            // fails, whereas Forge scans mod jars.
            root = Path.of(modsToml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                String relative = root.relativize(file).toString();
                String name = relative.substring(0, relative.length() - ".class".length()).replace(file.getFileSystem().getSeparator(), ".");
                if (HOST_PACKAGES.stream().noneMatch(name::startsWith)) {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        }
        return classes;
    }
}
