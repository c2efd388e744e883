/*
 * Asks the player to confirm deleting a set of selected PC Pokemon, drawn as an owo-ui tree over
 * the parent screen. Selections arrive as "box:slot" key strings; method_25426 counts them, finds
 * matching entries in allEntries for up to five name lines, and adds DELETE and Cancel buttons.
 * DELETE parses the keys back into box and slot pairs, sends them together in one
 * PCDeleteRequestPayload, clears the selection when the parent is a PCBrowserOwoScreen and returns
 * to parentScreen through goBack. Cancel and method_25419 only return.
 */
package com.cobblemon.pctoitem;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * OWO UI bulk delete confirmation screen, built as a component tree.
 */
@Environment(EnvType.CLIENT)
public class PCDeleteConfirmScreen extends class_437 {

    private final class_437 parentScreen;
    /**
     * Keys are expected as "box:slot", such as "2:7"; that format is rebuilt from each entry when
     * listing names and split apart again in doDelete.
     */
    private final Set<String> selectedKeys;
    /**
     * Used only to turn selected keys into display names; entries whose key is not in selectedKeys
     * are ignored.
     */
    private final List<PCDisplayEntry> allEntries;
    private OwoUIAdapter<FlowLayout> uiAdapter;

    private static final int COL_OVERLAY_BG = 0xCC000000;
    private static final int COL_PANEL_BG = 0xF0331A00;
    /**
     * Shared by the panel frame and the first divider.
     */
    private static final int COL_PANEL_BORDER = 0xFFFF4444;
    private static final int COL_TEXT = 0xFFFFF8E7;

    public PCDeleteConfirmScreen(class_437 parentScreen, Set<String> selectedKeys,
                                  List<PCDisplayEntry> allEntries) {
        super(class_2561.method_43470("Confirm Delete"));
        this.parentScreen = parentScreen;
        this.selectedKeys = selectedKeys;
        this.allEntries = allEntries;
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        uiAdapter = OwoUIAdapter.create(this, Containers::verticalFlow);
        FlowLayout root = uiAdapter.rootComponent;
        root.sizing(Sizing.fill(100), Sizing.fill(100));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.verticalAlignment(VerticalAlignment.CENTER);
        root.surface(Surface.flat(COL_OVERLAY_BG));

        // Fixed at 220 wide with 10 padding, leaving 200 inner pixels, the same width as the
        // dividers.
        FlowLayout panel = Containers.verticalFlow(Sizing.fixed(220), Sizing.content());
        panel.padding(Insets.of(10));
        panel.gap(4);
        panel.horizontalAlignment(HorizontalAlignment.CENTER);
        // Same frame technique as the extract screen but two pixels wide; a panel at x=30 and
        // width 220 gets border 28 to 252 and background 30 to 250.
        panel.surface((context, component) -> {
            int x = component.x();
            int y = component.y();
            int w = component.width();
            int h = component.height();
            context.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, COL_PANEL_BORDER);
            context.method_25294(x, y, x + w, y + h, COL_PANEL_BG);
        });

        // Warning icon
        LabelComponent warningIcon = Components.label(class_2561.method_43470("§c§l⚠ WARNING ⚠"));
        warningIcon.horizontalTextAlignment(HorizontalAlignment.CENTER);
        // Filling the panel width gives the centred text alignment the whole row to centre within.
        warningIcon.sizing(Sizing.fill(100), Sizing.content());
        panel.child(warningIcon);

        // Divider
        FlowLayout divider = Containers.horizontalFlow(Sizing.fixed(200), Sizing.fixed(1));
        divider.surface(Surface.flat(COL_PANEL_BORDER));
        panel.child(divider);

        // Count and names of the selected entries
        int count = selectedKeys.size();
        // The count above comes from the key set, while names holds only entries whose key
        // matches, so unmatched keys make the listed names fewer than the count.
        List<String> names = new ArrayList<>();
        for (PCDisplayEntry entry : allEntries) {
            // Built the same way as selectedKeys; names follow allEntries order, not the set's
            // order.
            String key = entry.getBoxIndex() + ":" + entry.getSlotIndex();
            if (selectedKeys.contains(key)) {
                String shiny = entry.getShiny() ? "★ " : "";
                names.add(shiny + entry.getSpeciesName() + " Lv." + entry.getLevel());
            }
        }

        LabelComponent msg1 = Components.label(class_2561.method_43470("You are about to delete"));
        msg1.color(Color.ofArgb(COL_TEXT));
        msg1.horizontalTextAlignment(HorizontalAlignment.CENTER);
        msg1.sizing(Sizing.fill(100), Sizing.content());
        panel.child(msg1);

        LabelComponent countLabel = Components.label(class_2561.method_43470("§c§l" + count + " Pokemon"));
        countLabel.horizontalTextAlignment(HorizontalAlignment.CENTER);
        countLabel.sizing(Sizing.fill(100), Sizing.content());
        panel.child(countLabel);

        LabelComponent msg2 = Components.label(class_2561.method_43470("§cThis cannot be undone!"));
        msg2.horizontalTextAlignment(HorizontalAlignment.CENTER);
        msg2.sizing(Sizing.fill(100), Sizing.content());
        panel.child(msg2);

        // Divider 2
        FlowLayout divider2 = Containers.horizontalFlow(Sizing.fixed(200), Sizing.fixed(1));
        divider2.surface(Surface.flat(0xFF8B6914));
        panel.child(divider2);

        // List (max 5 names)
        int showCount = Math.min(names.size(), 5);
        // At most five names are listed; with eight names the first five appear, followed by
        // "...and 3 more".
        for (int i = 0; i < showCount; i++) {
            LabelComponent nameLbl = Components.label(class_2561.method_43470("§7• §f" + names.get(i)));
            nameLbl.sizing(Sizing.fill(100), Sizing.content());
            panel.child(nameLbl);
        }
        if (names.size() > 5) {
            LabelComponent more = Components.label(class_2561.method_43470("§8...and " + (names.size() - 5) + " more"));
            more.sizing(Sizing.fill(100), Sizing.content());
            panel.child(more);
        }

        // Divider 3
        FlowLayout divider3 = Containers.horizontalFlow(Sizing.fixed(200), Sizing.fixed(1));
        divider3.surface(Surface.flat(0xFF8B6914));
        panel.child(divider3);

        // Buttons
        FlowLayout btnRow = Containers.horizontalFlow(Sizing.content(), Sizing.fixed(16));
        // The row is as wide as its content: 70 + 8 gap + 50 gives 128 pixels.
        btnRow.gap(8);
        btnRow.horizontalAlignment(HorizontalAlignment.CENTER);

        ButtonComponent deleteBtn = Components.button(
                class_2561.method_43470("§c§lDELETE").method_27692(class_124.field_1061), b -> doDelete());
        deleteBtn.sizing(Sizing.fixed(70), Sizing.fixed(14));
        btnRow.child(deleteBtn);

        ButtonComponent cancelBtn = Components.button(
                class_2561.method_43470("Cancel").method_27692(class_124.field_1080), b -> goBack());
        cancelBtn.sizing(Sizing.fixed(50), Sizing.fixed(14));
        btnRow.child(cancelBtn);

        panel.child(btnRow);

        root.child(panel);
        uiAdapter.inflateAndMount();
    }

    /**
     * Each key is split on ':'; only keys with exactly two parts that both parse as int become
     * targets, so "2:7" gives (2, 7) while "2", "2:7:1" or "a:7" are skipped without notice.
     */
    private void doDelete() {
        List<Pair<Integer, Integer>> targets = new ArrayList<>();
        for (String key : selectedKeys) {
            String[] parts = key.split(":");
            if (parts.length == 2) {
                try {
                    int box = Integer.parseInt(parts[0]);
                    int slot = Integer.parseInt(parts[1]);
                    targets.add(new Pair<>(box, slot));
                } catch (NumberFormatException ignored) {}
            }
        }

        // Nothing is sent when no key parsed, but the selection is still cleared and the screen
        // still returns.
        if (!targets.isEmpty()) {
            ClientPlayNetworking.send(new PCDeleteRequestPayload(targets));
        }

        // Only a PCBrowserOwoScreen parent has its selection cleared, done before goBack while
        // this screen is still current.
        if (parentScreen instanceof PCBrowserOwoScreen browser) {
            browser.clearSelections();
        }
        goBack();
    }

    /**
     * Used by both buttons and method_25419; passes parentScreen to method_1507 on the client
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
        // draws this screen's tree on top.
        if (parentScreen != null) {
            parentScreen.method_25394(context, -1, -1, delta);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
