/*
 * Drives ViewModeScreen through the singleton client with synthetic mouse clicks, key presses and
 * typed characters, then checks the live config, widget labels, the saved file and the centred
 * text the screen draws. Each test deletes config/viewmode.json, loads fresh defaults and opens a
 * new screen, so only the client is shared between tests. Helpers find widgets by label prefix or
 * by type and click them at a fraction of their length.
 */
package com.sylazo.gui;

import static org.junit.jupiter.api.Assertions.*;

import com.sylazo.config.ViewModeConfig;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ViewModeScreenTest {

    private final class_310 client = class_310.method_1551();
    private ViewModeConfig config;

    @BeforeEach
    void openWithDefaults() throws IOException {
        Files.deleteIfExists(FabricLoader.getInstance().getConfigDir().resolve("viewmode.json"));
        config = ViewModeConfig.load();
        client.method_1507(new ViewModeScreen());
    }

    private ViewModeScreen screen() { return (ViewModeScreen) client.field_1755; }

    private List<ViewModeSlider> sliders() {
        return screen().method_25396().stream()
                .filter(ViewModeSlider.class::isInstance).map(ViewModeSlider.class::cast).toList();
    }

    private class_339 widget(String label) {
        return screen().method_25396().stream()
                .filter(w -> w.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /** Clicks at a fraction of the way along the widget's track, as a slider measures it. */
    private void click(class_339 w, double fraction) {
        // Fraction 0 lands 4 pixels in from the left edge and 1 lands 4 pixels in from the right,
        // at the widget's vertical middle; for a width of 200, 0.5 hits x + 100.
        screen().method_25402(w.x + 4 + fraction * (w.width - 8), w.y + w.height / 2.0, 0);
    }

    private void click(String label) { click(widget(label), 0.5); }

    private class_342 nameField() {
        return (class_342) screen().method_25396().stream()
                .filter(class_342.class::isInstance).findFirst().orElseThrow();
    }

    private void type(String name) {
        click(nameField(), 0.5);
        // The click focuses the field; 40 backspaces sent through the client reach the screen and
        // empty any earlier name of up to 40 characters before the new one is typed.
        for (int i = 0; i < 40; i++) client.pressKey(GLFW.GLFW_KEY_BACKSPACE);
        for (char c : name.toCharArray()) screen().method_25400(c, 0);
    }

    private List<String> drawnCentred() {
        List<String> drawn = new ArrayList<>();
        // The override records each string given to the centred-text call instead of drawing it,
        // so a test can look for text such as a preset counter.
        screen().method_25394(new class_332(new BufferedImage(class_310.WIDTH, class_310.HEIGHT, BufferedImage.TYPE_INT_ARGB)) {
            @Override
            public void method_25300(class_327 renderer, String text, int centerX, int y, int color) { drawn.add(text); }
        }, 0, 0, 0f);
        return drawn;
    }

    private static float[] live(ViewModeConfig c) {
        return new float[]{c.posX, c.posY, c.posZ, c.rotX, c.rotY, c.rotZ, c.scaleX, c.scaleY, c.scaleZ};
    }

    private List<String> names() { return config.presets.stream().map(p -> p.name).toList(); }

    @Test
    void slidersSetTheirValueFromTheClickRoundedWithinTheirRange() {
        // Clicking at the far end of each slider gives its maximum: 2 for position, 180 for
        // rotation, 3 for scale; the near end gives -2, -180 and 0.1.
        sliders().forEach(s -> click(s, 1));
        assertArrayEquals(new float[]{2, 2, 2, 180, 180, 180, 3, 3, 3}, live(config));
        sliders().forEach(s -> click(s, 0));
        assertArrayEquals(new float[]{-2, -2, -2, -180, -180, -180, 0.1f, 0.1f, 0.1f}, live(config));
        // On the -2 to 2 range, -2 + 0.2348 × 4 = -1.0608, which the slider rounds to -1.06.
        click(sliders().get(0), 0.2348);
        assertEquals(-1.06f, config.posX);
    }

    @Test
    void togglesRelabelAndApplyToCyclesBackToAll() {
        click("Enabled");
        assertFalse(config.enabled);
        // §c and §a are Minecraft's red and green formatting codes and §r resets formatting.
        assertEquals("Enabled: §cOFF§r", widget("Enabled").method_25369().getString());
        click("Off-hand");
        assertTrue(config.applyToOffHand);
        assertEquals("Off-hand: §aON§r", widget("Off-hand").method_25369().getString());
        // Five clicks from ALL pass through SWORDS, TOOLS, BLOCKS and CURRENT and come back to
        // ALL.
        for (String target : List.of("Swords", "Tools", "Blocks", "Current item", "All")) {
            click("Apply to");
            assertEquals("Apply to: " + target, widget("Apply to").method_25369().getString());
        }
        assertEquals(ViewModeConfig.ApplyTo.ALL, config.applyTo);
    }

    @Test
    void resetRestoresTheLiveValuesAndKeepsThePresets() {
        // Saving "Fav" makes it the active preset at index 1, which Reset must keep.
        config.savePreset("Fav");
        sliders().forEach(s -> click(s, 1));
        click("Enabled");
        click("Apply to");
        click("Reset");
        assertArrayEquals(new float[]{0, 0, 0, 0, 0, 0, 1, 1, 1}, live(config));
        assertTrue(config.enabled);
        assertEquals(ViewModeConfig.ApplyTo.ALL, config.applyTo);
        assertEquals(List.of("Default", "Fav"), names());
        assertEquals(1, config.activePresetIndex);
        // The sliders must show the reset values as well, not only the config.
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f),
                sliders().stream().map(ViewModeSlider::getCurrentValue).toList());
    }

    @Test
    void doneAndEscapeSaveTheConfigAndClose() {
        click(sliders().get(0), 1);
        click("Done");
        // Done closes the screen, and a fresh load from disk shows that posX 2 was saved.
        assertNull(client.field_1755);
        assertEquals(2f, ViewModeConfig.load().posX);

        client.method_1507(new ViewModeScreen());
        click(sliders().get(0), 0);
        // With the screen open, Escape goes to the screen's key handler, which saves and closes
        // like Done.
        client.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.field_1755);
        assertEquals(-2f, ViewModeConfig.load().posX);
    }

    @Test
    void presetRowSavesSwitchesAndDeletes() {
        // With only the Default preset, the Delete widget's field_22763 starts false, and clicking
        // it leaves that preset in place.
        assertFalse(widget("Delete").field_22763);
        click("Delete");
        assertEquals(List.of("Default"), names());

        click(sliders().get(0), 1);
        // Trace: "Fav" is appended with posX 2; the blank name becomes "Preset 3"; "FAV" then
        // replaces "Fav" in its place, so names match regardless of case and the new spelling is
        // kept.
        type("Fav");
        click("Save preset");
        type("");
        click("Save preset");
        type("FAV");
        click("Save preset");
        assertEquals(List.of("Default", "FAV", "Preset 3"), names());
        assertEquals(2f, config.presets.get(1).posX);
        // The counter shows the active position counting from 1; the overwritten FAV at index 1 is
        // drawn as "2 / 3".
        assertTrue(drawnCentred().contains("2 / 3"));

        // ▶ moves from index 1 to 2 and then wraps to 0, loading Default's posX of 0.
        click("▶");
        click("▶");
        assertEquals(0, config.activePresetIndex);
        assertEquals(0f, config.posX);
        // ◀ from index 0 wraps to the last preset, drawn as "3 / 3".
        click("◀");
        assertTrue(drawnCentred().contains("3 / 3"));
        // A second ◀ reaches FAV at index 1; deleting it keeps the index at 1, now Preset 3, whose
        // posX of 2 is loaded and whose name fills the field.
        click("◀");
        click("Delete");
        assertEquals(List.of("Default", "Preset 3"), names());
        assertEquals(2f, config.posX);
        assertEquals("Preset 3", nameField().method_1882());
        // Delete also writes the file, as the names reloaded from disk show.
        assertEquals(List.of("Default", "Preset 3"),
                ViewModeConfig.load().presets.stream().map(p -> p.name).toList());
    }

    @Test
    void everyTranslationKeyTheCodeUsesResolves() throws IOException {
        // Matches quoted literals that start with "key." or "viewmode.gui." followed by lower-case
        // letters, dots and underscores.
        Pattern key = Pattern.compile("\"((?:key|viewmode\\.gui)\\.[a-z_.]+)\"");
        List<String> found = new ArrayList<>(), unresolved = new ArrayList<>();
        // Scans every Java file under src/main/java of the directory given by the basedir system
        // property.
        try (Stream<Path> files = Files.walk(Path.of(System.getProperty("basedir"), "src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = key.matcher(Files.readString(file));
                while (m.find()) {
                    found.add(m.group(1));
                    // A translatable text with no entry reads back as its key, so equality marks
                    // the key as unresolved.
                    if (class_2561.method_43471(m.group(1)).getString().equals(m.group(1))) unresolved.add(m.group(1));
                }
            }
        }
        // Guards against the pattern or the path matching nothing and the test passing with an
        // empty list.
        assertTrue(found.size() > 20);
        assertEquals(List.of(), unresolved);
    }
}
