/*
 * Builds a centred 256-pixel-wide settings panel over the shared ViewModeConfig. method_25426
 * clears and refills its layout lists, adds nine sliders whose setters write straight into config,
 * the toggle and cycle buttons and a preset section, and records header and label coordinates as
 * it goes. method_25394 draws the panel, border and backgrounds beneath the widgets, then the
 * title, headers, labels, values and preset counter on top of them. Reset and preset actions
 * change config and then open a fresh ViewModeScreen, so every widget is rebuilt from the new
 * values.
 */
package com.sylazo.gui;

import com.sylazo.config.ViewModeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ViewModeScreen extends class_437 {

    // ── palette ──────────────────────────────────────────────────────────────
    private static final int COL_PANEL        = 0xF0141428;
    /**
     * Colours are ARGB ints with alpha in the high byte, so 0x887B68EE is the accent at roughly
     * half opacity.
     */
    private static final int COL_HEADER_BG    = 0xFF1E1E3C;
    private static final int COL_ACCENT       = 0xFF7B68EE;
    private static final int COL_ACCENT_DIM   = 0x887B68EE;
    private static final int COL_TITLE        = 0xFFE0DCFF;
    private static final int COL_HEADER_TXT   = 0xFFAAA0FF;
    private static final int COL_LABEL        = 0xFFCCCCCC;
    private static final int COL_VALUE        = 0xFFFFE080;
    private static final int COL_SHADOW       = 0x44000000;
    private static final int COL_PRESET_LBL  = 0xFF88BBFF;

    // ── layout ───────────────────────────────────────────────────────────────
    private static final int PAD        = 10;
    /**
     * Both method_25426 and method_25394 derive positions from these constants, so changing one
     * moves widgets and custom drawing together.
     */
    private static final int TITLE_H    = 22;
    private static final int SEC_H      = 16;  // section header height
    private static final int ROW_H      = 20;
    private static final int SLIDER_W   = 140;
    private static final int SLIDER_H   = 14;
    private static final int LABEL_W    = 52;
    private static final int VAL_W      = 36;
    private static final int BTN_H      = 16;
    private static final int GAP        = 4;

    private static final int PANEL_W    = 256;
    private int panelH;                    // computed in method_25426()

    private final ViewModeConfig config;
    /**
     * Index-aligned with the third element of each labelPos entry.
     */
    private final List<ViewModeSlider> sliders = new ArrayList<>();

    // stored positions for custom drawing
    private int panelX, panelY;

    // section header y positions collected during layout
    private final List<int[]> secHeaderPos  = new ArrayList<>(); // {x, y}
    /**
     * Parallel to secHeaderPos: entry i is the translation key drawn at header position i.
     */
    private final List<String> secHeaderKeys = new ArrayList<>();
    // label y positions collected during layout  {x, y, sliderIdx}
    private final List<int[]> labelPos = new ArrayList<>();
    private int presetCounterY;   // y of the "1 / N" row
    private class_342 presetNameField;

    public ViewModeScreen() {
        super(class_2561.method_43471("viewmode.gui.title"));
        this.config = ViewModeConfig.getInstance();
    }

    @Override
    protected void method_25426() {
        // Clearing first keeps a repeated layout call from duplicating headers, labels and slider
        // references.
        sliders.clear();
        secHeaderPos.clear();
        secHeaderKeys.clear();
        labelPos.clear();

        panelX = (field_22789 - PANEL_W) / 2;
        int cx = panelX + PAD;

        // recalculate according to actual content
        int transformH  = 4*SEC_H + 12*ROW_H + 3*GAP;
        // A fixed sum rather than a measured layout: transformH = 4*16 + 12*20 + 3*4 = 316, and
        // with optionsExtra 36 and presetsH 77, panelH comes to 10 + 22 + 316 + 36 + 4 + 77 + 10 =
        // 475.
        int optionsExtra = 2*BTN_H + 4;
        int presetsH    = 77;
        panelH = PAD + TITLE_H + transformH + optionsExtra + GAP + presetsH + PAD;
        // Centres vertically but never starts above y = 4; on a 400-pixel-tall screen (400 - 475)
        // / 2 is negative, so the panel starts at 4.
        panelY = Math.max(4, (field_22790 - panelH) / 2);

        // y is a running cursor; each register helper returns it advanced, and each button row
        // adds its own height.
        int y = panelY + PAD + TITLE_H;

        // ── Position ─────────────────────────────────────────────────────────
        y = registerSection(cx, y, "viewmode.gui.section.position");
        // Each lambda writes into config whenever its slider applies a value, so the live settings
        // change before any save; ranges differ per section.
        y = registerSlider(cx, y, "viewmode.gui.pos_x", config.posX, -2f, 2f, v -> config.posX = v);
        y = registerSlider(cx, y, "viewmode.gui.pos_y", config.posY, -2f, 2f, v -> config.posY = v);
        y = registerSlider(cx, y, "viewmode.gui.pos_z", config.posZ, -2f, 2f, v -> config.posZ = v);
        y += GAP;

        // ── Rotation ──────────────────────────────────────────────────────────
        y = registerSection(cx, y, "viewmode.gui.section.rotation");
        y = registerSlider(cx, y, "viewmode.gui.rot_x", config.rotX, -180f, 180f, v -> config.rotX = v);
        y = registerSlider(cx, y, "viewmode.gui.rot_y", config.rotY, -180f, 180f, v -> config.rotY = v);
        y = registerSlider(cx, y, "viewmode.gui.rot_z", config.rotZ, -180f, 180f, v -> config.rotZ = v);
        y += GAP;

        // ── Scale ─────────────────────────────────────────────────────────────
        y = registerSection(cx, y, "viewmode.gui.section.scale");
        y = registerSlider(cx, y, "viewmode.gui.scale_x", config.scaleX, 0.1f, 3.0f, v -> config.scaleX = v);
        y = registerSlider(cx, y, "viewmode.gui.scale_y", config.scaleY, 0.1f, 3.0f, v -> config.scaleY = v);
        y = registerSlider(cx, y, "viewmode.gui.scale_z", config.scaleZ, 0.1f, 3.0f, v -> config.scaleZ = v);
        y += GAP;

        // ── Options ───────────────────────────────────────────────────────────
        y = registerSection(cx, y, "viewmode.gui.section.options");
        // halfW = (256 - 20 - 4) / 2 = 116, so two half-width buttons plus one GAP fill the
        // 236-pixel content width.
        int halfW = (PANEL_W - PAD*2 - GAP) / 2;
        int rightX = cx + halfW + GAP;

        method_37063(class_4185.method_46430(
                toggleText("viewmode.gui.enable_mod", config.enabled),
                btn -> {
                    config.enabled = !config.enabled;
                    btn.method_25355(toggleText("viewmode.gui.enable_mod", config.enabled));
                }
        ).method_46434(cx, y, halfW, BTN_H).method_46431());

        method_37063(class_4185.method_46430(
                toggleText("viewmode.gui.apply_offhand", config.applyToOffHand),
                btn -> {
                    config.applyToOffHand = !config.applyToOffHand;
                    btn.method_25355(toggleText("viewmode.gui.apply_offhand", config.applyToOffHand));
                }
        ).method_46434(rightX, y, halfW, BTN_H).method_46431());
        y += BTN_H + GAP;

        method_37063(class_4185.method_46430(
                applyToText(config.applyTo),
                btn -> {
                    config.cycleApplyTo();
                    btn.method_25355(applyToText(config.applyTo));
                }
        ).method_46434(cx, y, PANEL_W - PAD*2, BTN_H).method_46431());
        y += BTN_H + GAP;

        method_37063(class_4185.method_46430(
                class_2561.method_43471("viewmode.gui.reset"),
                btn -> {
                    // The fresh screen rebuilds every slider at the reset values; presets are left
                    // as they were.
                    config.resetToDefaults();
                    class_310.method_1551().method_1507(new ViewModeScreen());
                }
        ).method_46434(cx, y, halfW, BTN_H).method_46431());

        method_37063(class_4185.method_46430(
                class_2561.method_43471("viewmode.gui.done"),
                btn -> { config.save(); method_25419(); }
        ).method_46434(rightX, y, halfW, BTN_H).method_46431());
        y += BTN_H + GAP;

        // ── Presets ───────────────────────────────────────────────────────────
        // layout:
        //   [SEC_H header]
        //   [name field              ]
        //   [◀ counter              ▶]
        //   [ Save preset   | Delete ]
        y = registerSection(cx, y, "viewmode.gui.section.presets");

        // name field
        presetNameField = new class_342(
                field_22793, cx, y, PANEL_W - PAD*2, BTN_H,
                class_2561.method_43471("viewmode.gui.preset_name"));
        presetNameField.method_1880(32);
        // The field starts with the active preset's name, so Save overwrites that preset unless
        // the text is changed.
        presetNameField.method_1852(config.activePreset().name);
        presetNameField.method_47404(class_2561.method_43470("Preset name…"));
        method_37063(presetNameField);
        y += BTN_H + GAP - 1;

        // prev | counter | next row
        int navW = 28;
        // counterW = 236 - 2*28 - 6 = 174, leaving 3 pixels beside each arrow; the next button
        // starts at cx + 31 + 174 + 3 = cx + 208 and ends at cx + 236, the content's right edge.
        int counterW = (PANEL_W - PAD*2) - navW*2 - 6;
        int counterX = cx + navW + 3;
        method_37063(class_4185.method_46430(
                class_2561.method_43470("◀"),
                btn -> {
                    config.prevPreset();
                    presetNameField.method_1852(config.activePreset().name);
                    // Opening a new screen makes every slider and toggle show the loaded preset's
                    // values.
                    class_310.method_1551().method_1507(new ViewModeScreen());
                }
        ).method_46434(cx, y, navW, BTN_H).method_46431());
        // Recorded so method_25394 can draw the counter box and its text on this row.
        presetCounterY = y;
        method_37063(class_4185.method_46430(
                class_2561.method_43470("▶"),
                btn -> {
                    config.nextPreset();
                    presetNameField.method_1852(config.activePreset().name);
                    class_310.method_1551().method_1507(new ViewModeScreen());
                }
        ).method_46434(counterX + counterW + 3, y, navW, BTN_H).method_46431());
        y += BTN_H + GAP - 1;

        // save + delete row
        method_37063(class_4185.method_46430(
                class_2561.method_43471("viewmode.gui.preset_save"),
                btn -> {
                    String name = presetNameField.method_1882().trim();
                    if (name.isEmpty()) name = "Preset " + (config.presets.size() + 1);
                    // savePreset overwrites a preset whose name matches ignoring case, or else
                    // appends one and makes it active; the file is then written at once.
                    config.savePreset(name);
                    config.save();
                    class_310.method_1551().method_1507(new ViewModeScreen());
                }
        ).method_46434(cx, y, halfW, BTN_H).method_46431());

        class_4185 deleteBtn = class_4185.method_46430(
                class_2561.method_43471("viewmode.gui.preset_delete"),
                btn -> {
                    // deletePreset loads the neighbouring preset into the live values, so the
                    // rebuilt screen shows it.
                    config.deletePreset(config.activePresetIndex);
                    config.save();
                    class_310.method_1551().method_1507(new ViewModeScreen());
                }
        ).method_46434(rightX, y, halfW, BTN_H).method_46431();
        // Set from whether more than one preset exists, the same condition deletePreset needs
        // before removing anything.
        deleteBtn.field_22763 = config.presets.size() > 1;
        method_37063(deleteBtn);
    }

    /** Registers a section header and returns y below it. */
    private int registerSection(int x, int y, String key) {
        secHeaderPos.add(new int[]{x, y});
        secHeaderKeys.add(key);
        return y + SEC_H;
    }

    private int registerSlider(int x, int y, String labelKey, float initial, float min, float max,
                                Consumer<Float> setter) {
        // The slider sits after the 52-pixel label column plus a GAP, and 3 pixels down so the
        // 14-pixel slider is centred in the 20-pixel row.
        int sliderX = x + LABEL_W + GAP;
        int sliderY = y + 3;
        ViewModeSlider slider = new ViewModeSlider(
                sliderX, sliderY, SLIDER_W, SLIDER_H,
                labelKey, initial, min, max, setter);
        method_37063(slider);
        sliders.add(slider);
        // Stores the row's x and y and the slider's index so method_25394 can place the label and
        // value text beside it.
        labelPos.add(new int[]{x, y, sliders.size() - 1});
        return y + ROW_H;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Draw order matters: a translucent black fill over the whole screen, then a shadow offset
        // 4 pixels, then the panel body over it.
        ctx.method_25294(0, 0, field_22789, field_22790, 0x99000000);
        ctx.method_25294(panelX + 4, panelY + 4, panelX + PANEL_W + 4, panelY + panelH + 4, COL_SHADOW);
        ctx.method_25294(panelX, panelY, panelX + PANEL_W, panelY + panelH, COL_PANEL);

        // accent border
        ctx.method_25294(panelX, panelY, panelX + PANEL_W, panelY + 2, COL_ACCENT);
        // Four 2-pixel strips form the border; the side strips start and stop 2 pixels in so they
        // do not overlap the top and bottom strips.
        ctx.method_25294(panelX, panelY + panelH - 2, panelX + PANEL_W, panelY + panelH, COL_ACCENT);
        ctx.method_25294(panelX, panelY + 2, panelX + 2, panelY + panelH - 2, COL_ACCENT);
        ctx.method_25294(panelX + PANEL_W - 2, panelY + 2, panelX + PANEL_W, panelY + panelH - 2, COL_ACCENT);

        // section header backgrounds
        for (int[] pos : secHeaderPos) {
            // Each header band reaches 2 pixels past the content on both sides and stops 2 pixels
            // short of the row below.
            ctx.method_25294(pos[0] - 2, pos[1], panelX + PANEL_W - PAD + 2, pos[1] + SEC_H - 2, COL_HEADER_BG);
        }

        // separator line under each slider row
        for (int[] lp : labelPos) {
            ctx.method_25294(panelX + PAD, lp[1] + ROW_H - 1, panelX + PANEL_W - PAD, lp[1] + ROW_H, 0x22FFFFFF);
        }

        // divider under title
        ctx.method_25294(panelX + PAD, panelY + PAD + TITLE_H - 2, panelX + PANEL_W - PAD, panelY + PAD + TITLE_H - 1, COL_ACCENT_DIM);

        // preset counter background
        int cx = panelX + PAD;
        // Recomputes method_25426's formula; changing navW or the padding in one place needs the
        // same change in the other.
        int navW = 28, counterW = (PANEL_W - PAD*2) - navW*2 - 6;
        ctx.method_25294(cx + navW + 3, presetCounterY, cx + navW + 3 + counterW, presetCounterY + BTN_H, COL_HEADER_BG);

        // widgets first (draws their own text), then we overdraw
        super.method_25394(ctx, mouseX, mouseY, delta);

        // central title (drawn after super so it's on top)
        ctx.method_27534(field_22793,
                class_2561.method_43471("viewmode.gui.title"),
                panelX + PANEL_W / 2, panelY + PAD + (TITLE_H - field_22793.field_2000) / 2,
                COL_TITLE);

        // section headers
        for (int i = 0; i < secHeaderPos.size(); i++) {
            int[] pos = secHeaderPos.get(i);
            ctx.method_27535(field_22793,
                    class_2561.method_43471(secHeaderKeys.get(i)),
                    pos[0] + 2, pos[1] + (SEC_H - field_22793.field_2000) / 2,
                    COL_HEADER_TXT);
        }

        // labels and values for sliders
        for (int[] lp : labelPos) {
            ViewModeSlider s = sliders.get(lp[2]);
            String labelStr = class_2561.method_43471(s.getLabelKey()).getString() + ":";
            int textY = lp[1] + (ROW_H - field_22793.field_2000) / 2;
            // Right-aligns the label against the 52-pixel column by subtracting its measured
            // width.
            ctx.method_25303(field_22793, labelStr,
                    lp[0] + LABEL_W - field_22793.method_1727(labelStr), textY, COL_LABEL);
            // The value comes from the slider, rounded to hundredths like the value given to the
            // setter; String.format uses the default locale, so the decimal separator follows it.
            String valStr = String.format("%.2f", s.getCurrentValue());
            // The value column starts at x + 52 + 4 + 140 + 4 = x + 200, just right of the slider.
            ctx.method_25303(field_22793, valStr,
                    lp[0] + LABEL_W + GAP + SLIDER_W + GAP, textY, COL_VALUE);
        }

        // preset counter
        String counterStr = (config.activePresetIndex + 1) + " / " + config.presets.size();
        // Shows a 1-based position; index 0 of 3 presets reads "1 / 3".
        ctx.method_25300(field_22793, counterStr,
                cx + navW + 3 + counterW / 2,
                presetCounterY + (BTN_H - field_22793.field_2000) / 2,
                COL_PRESET_LBL);
    }

    private class_2561 toggleText(String key, boolean on) {
        // In Minecraft formatting codes §a and §c colour the state green or red, and §r resets
        // formatting after it.
        return class_2561.method_43470(class_2561.method_43471(key).getString() + ": "
                + (on ? "§aON§r" : "§cOFF§r"));
    }

    private class_2561 applyToText(ViewModeConfig.ApplyTo applyTo) {
        // The switch has no default, so a new ApplyTo constant needs a case here before this
        // compiles.
        String val = switch (applyTo) {
            case ALL     -> class_2561.method_43471("viewmode.gui.apply_to.all").getString();
            case SWORDS  -> class_2561.method_43471("viewmode.gui.apply_to.swords").getString();
            case TOOLS   -> class_2561.method_43471("viewmode.gui.apply_to.tools").getString();
            case BLOCKS  -> class_2561.method_43471("viewmode.gui.apply_to.blocks").getString();
            case CURRENT -> class_2561.method_43471("viewmode.gui.apply_to.current").getString();
        };
        // The translated mode name is passed as the argument of the viewmode.gui.apply_to key.
        return class_2561.method_43469("viewmode.gui.apply_to", val);
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25419() {
        // Saving before delegating writes the config whenever method_25419 runs, not only through
        // the Done button.
        config.save();
        super.method_25419();
    }
}
