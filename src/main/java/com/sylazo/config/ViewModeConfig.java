/*
 * Holds the view-model settings as one JSON-backed singleton: live transform values that the GUI
 * edits directly, plus a list of named Preset snapshots and the index of the active one. load
 * reads viewmode.json from the Fabric config directory with Gson, and repair keeps the preset list
 * non-empty with a valid index. save writes the whole object back. savePreset copies the live
 * values into a preset and loadPreset copies a preset back into them. next, prev and any delete
 * that goes ahead all route through loadPreset.
 */
package com.sylazo.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ViewModeConfig {

    /**
     * CURRENT is last, so cycleApplyTo wraps from it back to ALL; applyToText in the screen
     * switches over every constant with no default.
     */
    public enum ApplyTo { ALL, SWORDS, TOOLS, BLOCKS, CURRENT }

    /**
     * Named snapshot of the live fields; enabled is not part of it, so switching presets never
     * changes whether the mod is on.
     */
    public static class Preset {
        public String name = "Default";
        public boolean applyToOffHand = false;
        public ApplyTo applyTo = ApplyTo.ALL;
        public float posX = 0f, posY = 0f, posZ = 0f;
        public float rotX = 0f, rotY = 0f, rotZ = 0f;
        public float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
        public String currentItemId = "";

        public Preset() {}
        public Preset(String name) { this.name = name; }

        /**
         * Copies every setting except name, so the target keeps its own label.
         */
        public void copyTo(Preset target) {
            target.applyToOffHand = applyToOffHand;
            target.applyTo = applyTo;
            target.posX = posX; target.posY = posY; target.posZ = posZ;
            target.rotX = rotX; target.rotY = rotY; target.rotZ = rotZ;
            target.scaleX = scaleX; target.scaleY = scaleY; target.scaleZ = scaleZ;
            target.currentItemId = currentItemId;
        }
    }

    public boolean enabled = true;
    public int activePresetIndex = 0;
    public List<Preset> presets = new ArrayList<>();

    public boolean applyToOffHand = false;
    public ApplyTo applyTo = ApplyTo.ALL;
    public float posX = 0f, posY = 0f, posZ = 0f;
    public float rotX = 0f, rotY = 0f, rotZ = 0f;
    public float scaleX = 1f, scaleY = 1f, scaleZ = 1f;
    public String currentItemId = "";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("viewmode.json");

    /**
     * load replaces this, so a caller holding an earlier result keeps the previous object.
     */
    private static ViewModeConfig instance;

    public static ViewModeConfig getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    /**
     * A missing, empty, unreadable or malformed file falls back to defaults; either way the result
     * is repaired and becomes the shared instance.
     */
    public static ViewModeConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                ViewModeConfig loaded = GSON.fromJson(r, ViewModeConfig.class);
                // Gson returns null for an empty file, which falls through to the defaults below.
                if (loaded != null) {
                    loaded.repair();
                    instance = loaded;
                    return instance;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("[ViewMode] Failed to load config: " + e.getMessage());
            }
        }
        instance = new ViewModeConfig();
        instance.repair();
        return instance;
    }

    public void save() {
        try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(this, w);
        } catch (IOException e) {
            System.err.println("[ViewMode] Failed to save config: " + e.getMessage());
        }
    }

    /**
     * Keeps the invariant the GUI relies on: at least one preset exists, activePresetIndex is
     * within range and a null or unknown apply mode from hand-edited JSON becomes ALL.
     */
    private void repair() {
        if (applyTo == null) applyTo = ApplyTo.ALL;
        if (presets == null) presets = new ArrayList<>();
        if (presets.isEmpty()) {
            Preset def = new Preset("Default");
            // The default preset captures the current live values, so a file saved without presets
            // keeps its settings.
            copyLiveTo(def);
            presets.add(def);
        }
        if (activePresetIndex < 0 || activePresetIndex >= presets.size())
            activePresetIndex = 0;
    }

    public void savePreset(String name) {
        // Blank names get a numbered name; with 2 presets the new one is "Preset 3".
        name = name.trim().isEmpty() ? "Preset " + (presets.size() + 1) : name.trim();
        for (int i = 0; i < presets.size(); i++) {
            // Matching ignores case, so saving "night" overwrites "Night" in place and the stored
            // name takes the new spelling.
            if (presets.get(i).name.equalsIgnoreCase(name)) {
                copyLiveTo(presets.get(i));
                presets.get(i).name = name;
                activePresetIndex = i;
                return;
            }
        }
        Preset p = new Preset(name);
        copyLiveTo(p);
        presets.add(p);
        activePresetIndex = presets.size() - 1;
    }

    public void loadPreset(int index) {
        if (index < 0 || index >= presets.size()) return;
        Preset p = presets.get(index);
        activePresetIndex = index;
        applyToOffHand = p.applyToOffHand;
        // These null guards cover preset entries from hand-edited JSON, which repair does not
        // inspect.
        applyTo = p.applyTo != null ? p.applyTo : ApplyTo.ALL;
        posX = p.posX; posY = p.posY; posZ = p.posZ;
        rotX = p.rotX; rotY = p.rotY; rotZ = p.rotZ;
        scaleX = p.scaleX; scaleY = p.scaleY; scaleZ = p.scaleZ;
        currentItemId = p.currentItemId != null ? p.currentItemId : "";
    }

    public void deletePreset(int index) {
        if (presets.size() <= 1) return;
        presets.remove(index);
        // Selects the neighbour: deleting index 2 of 3 leaves size 2 and selects min(2, 1) = 1,
        // while deleting index 0 selects the new index 0.
        activePresetIndex = Math.max(0, Math.min(index, presets.size() - 1));
        loadPreset(activePresetIndex);
    }

    /**
     * Wraps both ways: with 3 presets, next from 2 gives 0 and prev from 0 gives (0 - 1 + 3) % 3 =
     * 2.
     */
    public void nextPreset() { loadPreset((activePresetIndex + 1) % presets.size()); }
    public void prevPreset() { loadPreset((activePresetIndex - 1 + presets.size()) % presets.size()); }
    public Preset activePreset() { return presets.get(activePresetIndex); }

    /**
     * Touches only enabled and the live values; presets and activePresetIndex stay as they are.
     */
    public void resetToDefaults() {
        enabled = true;
        applyToOffHand = false; applyTo = ApplyTo.ALL;
        posX = posY = posZ = 0f;
        rotX = rotY = rotZ = 0f;
        scaleX = scaleY = scaleZ = 1f;
        currentItemId = "";
    }

    public ApplyTo cycleApplyTo() {
        ApplyTo[] v = ApplyTo.values();
        // Example: CURRENT has ordinal 4 and (4 + 1) % 5 = 0, so it becomes ALL.
        applyTo = v[(applyTo.ordinal() + 1) % v.length];
        return applyTo;
    }

    /**
     * Mirrors Preset.copyTo in the other direction; a field added to one of these copies needs
     * loadPreset and the other copy too, or presets stop round-tripping it.
     */
    private void copyLiveTo(Preset p) {
        p.applyToOffHand = applyToOffHand;
        p.applyTo = applyTo;
        p.posX = posX; p.posY = posY; p.posZ = posZ;
        p.rotX = rotX; p.rotY = rotY; p.rotZ = rotZ;
        p.scaleX = scaleX; p.scaleY = scaleY; p.scaleZ = scaleZ;
        p.currentItemId = currentItemId;
    }
}
