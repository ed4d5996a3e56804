/*
 * Tests ViewModeConfig against the real config/viewmode.json under the working directory: loading
 * from a missing, empty or broken file, repairing the preset list and a bad index, a save and load
 * round trip, preset naming and deletion, and loadPreset's handling of nulls and out-of-range
 * indexes. Each test deletes the file first, so load() starts from defaults.
 */
package com.sylazo.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.sylazo.config.ViewModeConfig.ApplyTo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ViewModeConfigTest {

    private static final Gson GSON = new Gson();
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("viewmode.json");

    @BeforeEach
    void noFile() throws IOException { Files.deleteIfExists(file); }

    @Test
    void missingEmptyOrMalformedFileGivesDefaultsWithOneDefaultPreset() throws IOException {
        ViewModeConfig expected = new ViewModeConfig();
        expected.presets.add(new ViewModeConfig.Preset("Default"));
        // Comparing Gson output checks every serialized field at once without relying on an equals
        // method.
        assertEquals(GSON.toJson(expected), GSON.toJson(ViewModeConfig.load()));
        Files.writeString(file, "");
        assertEquals(GSON.toJson(expected), GSON.toJson(ViewModeConfig.load()));
        // A truncated object is malformed JSON, and load still falls back to the defaults instead
        // of failing.
        Files.writeString(file, "{\"posX\": 0.5,");
        assertEquals(GSON.toJson(expected), GSON.toJson(ViewModeConfig.load()));
    }

    @Test
    void repairMakesTheDefaultPresetFromTheLiveValuesAndResetsABadIndex() throws IOException {
        // Index 3 is out of range for the rebuilt list of one preset, so it becomes 0, and the new
        // Default preset copies the live posX and applyTo from the file.
        Files.writeString(file, "{\"posX\": 1.5, \"applyTo\": \"BLOCKS\", \"activePresetIndex\": 3}");
        ViewModeConfig c = ViewModeConfig.load();
        assertEquals(0, c.activePresetIndex);
        assertEquals(1, c.presets.size());
        assertEquals("Default", c.activePreset().name);
        assertEquals(1.5f, c.activePreset().posX);
        assertEquals(ApplyTo.BLOCKS, c.activePreset().applyTo);
    }

    @Test
    void saveThenLoadGivesBackTheSameValuesAndPresets() {
        ViewModeConfig c = ViewModeConfig.load();
        c.enabled = false;
        c.rotZ = 90f;
        c.applyTo = ApplyTo.CURRENT;
        c.currentItemId = "minecraft:stone";
        c.savePreset("Fav");
        // scaleY changes after savePreset, so the live values differ from the stored preset and
        // the round trip has to keep both.
        c.scaleY = 2.5f;
        c.save();
        assertTrue(Files.exists(file));
        assertEquals(GSON.toJson(c), GSON.toJson(ViewModeConfig.load()));
    }

    @Test
    void blankNamesAreNumberedAndDeletingKeepsOneAndClampsTheIndex() {
        ViewModeConfig c = ViewModeConfig.load();
        c.deletePreset(0);
        assertEquals(1, c.presets.size());
        c.posX = 0.5f;
        // A blank name becomes "Preset N", where N is the new preset's position counting from 1,
        // here 2.
        c.savePreset("  ");
        c.posX = 1f;
        c.savePreset("Last");
        assertEquals(List.of("Default", "Preset 2", "Last"), c.presets.stream().map(p -> p.name).toList());
        // Deleting index 2, the active one, moves the index to 1 and loads that preset's posX of
        // 0.5 into the live values.
        c.deletePreset(2);
        assertEquals(1, c.activePresetIndex);
        assertEquals(0.5f, c.posX);
    }

    @Test
    void loadPresetTurnsHandEditedNullsIntoAllAndEmptyAndIgnoresBadIndexes() {
        ViewModeConfig c = ViewModeConfig.load();
        // Mimics a hand-edited file whose stored preset has null applyTo and currentItemId.
        c.activePreset().applyTo = null;
        c.activePreset().currentItemId = null;
        c.applyTo = ApplyTo.TOOLS;
        c.loadPreset(0);
        assertEquals(ApplyTo.ALL, c.applyTo);
        assertEquals("", c.currentItemId);
        // An index past the end is ignored: neither the active index nor the live values change.
        c.loadPreset(5);
        assertEquals(0, c.activePresetIndex);
        assertEquals(ApplyTo.ALL, c.applyTo);
    }
}
