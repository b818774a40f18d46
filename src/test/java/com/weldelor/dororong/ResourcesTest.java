/*
 * Cross-checks registered content against files on the test classpath. It looks at each sound
 * event's key in sounds.json and every .ogg that key lists, each renderer's texture, the hat's
 * armor texture, and a lang key and item model for every item, plus a lang key for every entity
 * type. Files are opened through the class loader, so a missing one comes back as a null stream.
 * assertFile turns that null into a failure named namespace:path.
 */
package com.weldelor.dororong;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.weldelor.dororong.registry.DoroItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/**
 * Job 21: every sound, texture, name and item model the code names is in the resources.
 */
class ResourcesTest {
    /**
     * Group 1 captures the key and group 2 the raw text between the brackets, up to the first ']'.
     * Only entries whose first field is "sounds" match.
     */
    private static final Pattern SOUND_KEY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\\{\\s*\"sounds\"\\s*:\\s*\\[([^]]*)]");

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyNamedResourceIsThere() throws IOException {
        TestGame.load();
        assertNotNull(resource("pack.mcmeta"));

        Map<String, String> sounds = new HashMap<>();
        Matcher matcher = SOUND_KEY.matcher(text("assets/dororong/sounds.json"));
        while (matcher.find()) {
            sounds.put(matcher.group(1), matcher.group(2));
        }
        for (ResourceLocation sound : ForgeRegistries.SOUND_EVENTS.entries().keySet()) {
            // The lookup uses only the path, so the namespace of the registered sound is not
            // compared against sounds.json.
            String files = sounds.get(sound.path());
            assertNotNull(files, "sounds.json key " + sound.path());
            // Each listed file must look like "ns:a/b", made of word characters and slashes, and
            // must map to assets/ns/sounds/a/b.ogg. The do-while demands at least one match before
            // it checks each one.
            Matcher file = Pattern.compile("\"(\\w+):([\\w/]+)\"").matcher(files);
            assertTrue(file.find(), sound.path());
            do {
                assertFile(file.group(1), "sounds/" + file.group(2) + ".ogg");
            } while (file.find());
        }

        // Each renderer is asked for the texture of a freshly made entity in a level built with
        // true. Only the texture for that default state is checked.
        Level level = new Level(true);
        Minecraft.m_91087_().renderers.forEach((type, renderer) -> {
            Entity entity = type.m_20615_(level);
            ResourceLocation texture = ((EntityRenderer) renderer).m_5478_(entity);
            assertFile(texture.namespace(), texture.path());
        });
        String hat = DoroItems.HONGBUKI_HAT.get().getArmorTexture(new ItemStack(DoroItems.HONGBUKI_HAT.get()), null,
                EquipmentSlot.HEAD, null);
        // The string is split at its first colon, so "ns:p" checks assets/ns/p. If there were no
        // colon, indexOf would return -1 and substring(0, -1) would throw.
        assertFile(hat.substring(0, hat.indexOf(':')), hat.substring(hat.indexOf(':') + 1));

        String names = text("assets/dororong/lang/en_us.json");
        for (ResourceLocation item : ForgeRegistries.ITEMS.entries().keySet()) {
            // This is a plain substring search of the raw lang file, so the quoted key only has to
            // appear somewhere in it.
            assertTrue(names.contains("\"item.dororong." + item.path() + "\""), item.toString());
            assertFile("dororong", "models/item/" + item.path() + ".json");
        }
        for (ResourceLocation type : ForgeRegistries.ENTITY_TYPES.entries().keySet()) {
            assertTrue(names.contains("\"entity.dororong." + type.path() + "\""), type.toString());
        }
    }

    private static void assertFile(String namespace, String path) {
        assertNotNull(resource("assets/" + namespace + "/" + path), namespace + ":" + path);
    }

    private static InputStream resource(String path) {
        return ResourcesTest.class.getClassLoader().getResourceAsStream(path);
    }

    /**
     * If the file is absent, resource returns null and readAllBytes throws NullPointerException.
     */
    private static String text(String path) throws IOException {
        try (InputStream in = resource(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
