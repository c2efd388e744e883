/*
 * Shows a confirmation panel for extracting one stored Pokemon to the inventory, built as an
 * owo-ui component tree and drawn over the still-rendered parent screen. method_25426 reads a
 * PCDisplayEntry to build a centred panel holding an item preview, name and level, box and slot,
 * stat lines, an IV summary and two buttons. Extract sends a PCExtractRequestPayload carrying the
 * entry's box and slot, then returns to parentScreen through goBack, as Cancel and method_25419
 * also do. The adapter created while building is disposed in method_25432.
 */
package com.cobblemon.pctoitem;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.ItemComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * OWO UI extract confirmation screen, built as a component tree.
 */
@Environment(EnvType.CLIENT)
public class PCConfirmScreen extends class_437 {

    /**
     * Source of every value shown; its box and slot indices are displayed one-based but sent
     * unchanged in the extract request.
     */
    private final PCDisplayEntry entry;
    /**
     * Restored by goBack and drawn underneath this screen in method_25394, which skips it when
     * null.
     */
    private final class_437 parentScreen;
    /**
     * Null until method_25426 runs, which is why method_25432 checks it before disposing.
     */
    private OwoUIAdapter<FlowLayout> uiAdapter;

    /**
     * ARGB values passed to Surface.flat, Color.ofArgb or the panel's fill calls; the divider
     * colour is written inline instead.
     */
    private static final int COL_OVERLAY_BG = 0xCC000000;
    private static final int COL_PANEL_BG = 0xF0331A00;
    private static final int COL_PANEL_BORDER = 0xFFFFD700;
    private static final int COL_TEXT = 0xFFFFF8E7;
    private static final int COL_TEXT_MUTED = 0xFFBBA470;

    public PCConfirmScreen(class_437 parentScreen, PCDisplayEntry entry) {
        super(class_2561.method_43470("Confirm Extract"));
        this.parentScreen = parentScreen;
        this.entry = entry;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // The root is a vertical flow filling the whole screen and centred both ways, so the panel
        // sits in the middle at any window size.
        uiAdapter = OwoUIAdapter.create(this, Containers::verticalFlow);
        FlowLayout root = uiAdapter.rootComponent;
        root.sizing(Sizing.fill(100), Sizing.fill(100));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.verticalAlignment(VerticalAlignment.CENTER);
        root.surface(Surface.flat(COL_OVERLAY_BG));

        // Fixed at 200 wide and sized to its content vertically, so adding or removing lines
        // changes only its height.
        FlowLayout panel = Containers.verticalFlow(Sizing.fixed(200), Sizing.content());
        panel.padding(Insets.of(8));
        panel.gap(4);
        panel.horizontalAlignment(HorizontalAlignment.CENTER);
        // Fills a rectangle one pixel larger on every side in the border colour, then paints the
        // background over the inner area, leaving a one-pixel frame; a panel at x=40 and width 200
        // gets border 39 to 241 and background 40 to 240.
        panel.surface((context, component) -> {
            int x = component.x();
            int y = component.y();
            int w = component.width();
            int h = component.height();
            context.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, COL_PANEL_BORDER);
            context.method_25294(x, y, x + w, y + h, COL_PANEL_BG);
        });

        // Item preview
        class_1799 displayStack = createDisplayStack(entry);
        ItemComponent itemComp = Components.item(displayStack);
        itemComp.sizing(Sizing.fixed(32), Sizing.fixed(32));
        panel.child(itemComp);

        // Pokemon name + level
        String shinyPrefix = entry.getShiny() ? "§e★ " : "";
        // The § sequences are inline formatting codes, so one literal carries several styles;
        // shiny entries get a star prefix.
        LabelComponent nameLabel = Components.label(class_2561.method_43470(
                shinyPrefix + "§f§l" + entry.getSpeciesName() + " §r§7Lv." + entry.getLevel()));
        nameLabel.color(Color.ofArgb(COL_TEXT));
        nameLabel.horizontalTextAlignment(HorizontalAlignment.CENTER);
        panel.child(nameLabel);

        // Location
        LabelComponent locLabel = Components.label(class_2561.method_43470(
                "§8Box " + (entry.getBoxIndex() + 1) + " / Slot " + (entry.getSlotIndex() + 1)));
        // Indices are stored zero-based and shown plus one, so box 0, slot 4 reads "Box 1 / Slot
        // 5".
        locLabel.color(Color.ofArgb(COL_TEXT_MUTED));
        panel.child(locLabel);

        // Divider
        FlowLayout divider = Containers.horizontalFlow(Sizing.fixed(180), Sizing.fixed(1));
        // 180 wide so it fits the panel's 184-pixel inner width (200 minus 8 padding on each
        // side).
        divider.surface(Surface.flat(0xFF8B6914));
        panel.child(divider);

        // Details
        String genderStr = switch (entry.getGender()) {
            // Only the exact upper-case strings match; any other value falls to Genderless, and a
            // null gender would throw NullPointerException from the string switch.
            case "MALE" -> "§b♂ Male";
            case "FEMALE" -> "§d♀ Female";
            default -> "§7Genderless";
        };
        panel.child(statLine("Gender", genderStr));
        panel.child(statLine("Nature", "§f" + entry.getNatureName()));
        panel.child(statLine("Ability", "§f" + entry.getAbilityName()));
        panel.child(statLine("Ball", "§f" + entry.getBallName()));
        // An empty name is shown as None; the value must not be null, since isEmpty is called on
        // it.
        String heldItem = entry.getHeldItemName();
        panel.child(statLine("Item", heldItem.isEmpty() ? "§8None" : "§f" + heldItem));

        // Shiny entries get this banner as well as the star on the name line.
        if (entry.getShiny()) {
            LabelComponent shinyLabel = Components.label(class_2561.method_43470("§e✦ SHINY ✦"));
            shinyLabel.horizontalTextAlignment(HorizontalAlignment.CENTER);
            panel.child(shinyLabel);
        }

        // Sums the six IVs and shows the sum as a percentage of 186 with one decimal; IVs
        // 31/31/31/0/0/0 give 93, and 93 / 186.0 * 100 formats as "50.0". String.format uses the
        // default locale, so the separator may be a comma.
        int ivTotal = entry.getIvHP() + entry.getIvAtk() + entry.getIvDef()
                + entry.getIvSpA() + entry.getIvSpD() + entry.getIvSpe();
        String ivPercent = String.format("%.1f", (ivTotal / 186.0) * 100);
        String ivDetail = entry.getIvHP() + "/" + entry.getIvAtk() + "/" + entry.getIvDef()
                + "/" + entry.getIvSpA() + "/" + entry.getIvSpD() + "/" + entry.getIvSpe();
        panel.child(statLine("IVs", "§f" + ivPercent + "% §7(" + ivDetail + ")"));

        // Divider 2
        FlowLayout divider2 = Containers.horizontalFlow(Sizing.fixed(180), Sizing.fixed(1));
        divider2.surface(Surface.flat(0xFF8B6914));
        panel.child(divider2);

        LabelComponent prompt = Components.label(
                class_2561.method_43470("Extract to inventory?").method_27692(class_124.field_1054));
        prompt.horizontalTextAlignment(HorizontalAlignment.CENTER);
        panel.child(prompt);

        // Buttons
        FlowLayout btnRow = Containers.horizontalFlow(Sizing.content(), Sizing.fixed(16));
        // The row is as wide as its content: 70 + 8 gap + 50 gives 128 pixels, centred in the
        // panel.
        btnRow.gap(8);
        btnRow.horizontalAlignment(HorizontalAlignment.CENTER);

        ButtonComponent extractBtn = Components.button(
                class_2561.method_43470("Extract").method_27692(class_124.field_1060), b -> doExtract());
        extractBtn.sizing(Sizing.fixed(70), Sizing.fixed(14));
        btnRow.child(extractBtn);

        ButtonComponent cancelBtn = Components.button(
                class_2561.method_43470("Cancel").method_27692(class_124.field_1061), b -> goBack());
        cancelBtn.sizing(Sizing.fixed(50), Sizing.fixed(14));
        btnRow.child(cancelBtn);

        panel.child(btnRow);

        root.child(panel);
        // Called once the whole tree is attached, so the adapter lays out and mounts the finished
        // panel.
        uiAdapter.inflateAndMount();
    }

    /**
     * Prefixes the label with §7 and appends the caller's value, whose own codes restyle the value
     * part; COL_TEXT is the base colour.
     */
    private LabelComponent statLine(String label, String value) {
        LabelComponent lbl = Components.label(class_2561.method_43470("§7" + label + ": " + value));
        lbl.color(Color.ofArgb(COL_TEXT));
        return lbl;
    }

    /**
     * Rebuilds the item from the entry's stored NBT using the registry from client.field_1687;
     * when the NBT, the client or that field is null, parsing yields nothing, or anything throws,
     * it falls back to a plain class_1802.field_8634 stack.
     */
    private class_1799 createDisplayStack(PCDisplayEntry entry) {
        try {
            class_2520 nbt = entry.getDisplayItemNbt();
            class_310 client = class_310.method_1551();
            if (nbt != null && client != null && client.field_1687 != null) {
                Optional<class_1799> optional = class_1799.method_57360(
                        client.field_1687.method_30349(), nbt);
                if (optional.isPresent()) return optional.get();
            }
        } catch (Throwable ignored) {}
        return new class_1799(class_1802.field_8634);
    }

    /**
     * Sends the request and returns at once without waiting for a server reply; this screen shows
     * no outcome.
     */
    private void doExtract() {
        ClientPlayNetworking.send(new PCExtractRequestPayload(entry.getBoxIndex(), entry.getSlotIndex()));
        goBack();
    }

    /**
     * Both buttons and method_25419 end here, passing parentScreen to method_1507 on the client
     * instance.
     */
    private void goBack() {
        class_310.method_1551().method_1507(parentScreen);
    }

    /**
     * Overridden to route this call through goBack, returning to parentScreen.
     */
    @Override
    public void method_25419() {
        goBack();
    }

    @Override
    public void method_25432() {
        // uiAdapter is null if method_25426 never ran.
        if (uiAdapter != null) {
            uiAdapter.dispose();
        }
        super.method_25432();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws the parent first, passing -1, -1 instead of the real cursor position, then super
        // draws this screen's tree, including the root's overlay surface, on top.
        if (parentScreen != null) {
            parentScreen.method_25394(context, -1, -1, delta);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
