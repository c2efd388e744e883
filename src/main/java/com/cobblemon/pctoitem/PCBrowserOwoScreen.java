/*
 * A client-side browser for stored entries, drawn with owo-ui over a textured background. It has
 * three parts: a side panel with sort, filter and search controls, a 10 by 6 paged grid of item
 * icons with tooltips, and a bottom bar for paging and bulk selection. onPCDataReceived supplies
 * the full list. rebuildDisplayEntries derives the filtered, sorted displayEntries from it, and
 * refreshGrid draws the current page, so every change to sort, filter, search or page runs them in
 * that order. Selection is a set of "box:slot" keys shared by the grid, the tooltips and the
 * bottom-bar buttons.
 */
package com.cobblemon.pctoitem;

import com.mojang.blaze3d.systems.RenderSystem;

import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.ItemComponent;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.component.TextBoxComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.Color;
import io.wispforest.owo.ui.core.Component;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class PCBrowserOwoScreen extends class_465<PCScreenHandler> {

    // ── Textures ──
    private static final class_2960 BG_TEXTURE = class_2960.method_60655("pc-to-item", "textures/gui/pc_background.png");
    /**
     * Pixel size of the background texture; the constructor also uses it as the screen's own width
     * and height.
     */
    private static final int TEX_W = 350;
    private static final int TEX_H = 248;

    private static final class_2960 SIDE_TEXTURE = class_2960.method_60655("pc-to-item", "textures/gui/side_panel.png");
    /**
     * The side panel texture is 298 px tall but is squeezed into the 248 px SIDE_PANEL_H when
     * drawn.
     */
    private static final int SIDE_TEX_W = 69;
    private static final int SIDE_TEX_H = 298;

    private static final class_2960 BTN_TEXTURE = class_2960.method_60655("pc-to-item", "textures/gui/button.png");
    /**
     * Only the top BTN_STATE_H rows of the 64 by 60 button texture are ever sampled, stretched to
     * each button's size.
     */
    private static final int BTN_TEX_W = 64;
    private static final int BTN_TEX_H = 60;
    private static final int BTN_STATE_H = 20;

    // ── Layout constants ──
    private static final int INNER_W = 266;
    /**
     * The inner panel holds a 10 px top bar, a 1 px gap and the 172 px grid, plus 2 px padding on
     * each side: 10 + 1 + 172 + 4 = 187, which fits in 190.
     */
    private static final int INNER_H = 190;
    private static final int SIDE_PANEL_W = 69;
    private static final int SIDE_PANEL_H = 248;
    private static final int SIDE_GAP = 10;
    private static final int SPRITE_SIZE = 24;
    private static final int GRID_GAP = 1;
    private static final int CELL_SIZE = SPRITE_SIZE;
    private static final int GRID_AREA_W = 258;
    private static final int GRID_AREA_H = 172;
    /**
     * Ten columns by six rows gives 60 entries per page; paging and select-page both slice
     * displayEntries in steps of ITEMS_PER_PAGE.
     */
    private static final int GRID_COLS = 10;
    private static final int GRID_ROWS = 6;
    private static final int ITEMS_PER_PAGE = GRID_COLS * GRID_ROWS;

    // ── Colors ──
    private static final int COL_TEXT = 0xFFFFF8E7;
    private static final int COL_TEXT_MUTED = 0xFFBBA470;
    private static final int COL_SIDE_BORDER = 0xFF8B6914;
    /**
     * ARGB values with alpha in the top byte, so the tab and selection fills are partly
     * see-through over the textures.
     */
    private static final int COL_BTN_ACTIVE = 0xA0FFD700;
    private static final int COL_BTN_INACTIVE = 0x60442200;
    private static final int COL_SELECTED = 0x90FF4444;

    // ── UI ──
    private OwoUIAdapter<FlowLayout> uiAdapter;

    // ── Data ──
    private List<PCDisplayEntry> allEntries = new ArrayList<>();
    /**
     * The full unfiltered list from the last onPCDataReceived call; displayEntries is always
     * rebuilt from it.
     */
    private int totalBoxes = 0;
    /**
     * The filtered and sorted view; currentPage indexes pages of this list, not of allEntries.
     */
    private List<PCDisplayEntry> displayEntries = new ArrayList<>();
    private int currentPage = 0;
    private int totalPages = 1;

    // ── Sort / Filter ──
    @Environment(EnvType.CLIENT)
    public enum SortMode {
        /**
         * Declaration order matters: the side panel creates one tab per constant in this order,
         * and refreshSideHighlights matches tabs to constants by position.
         */
        SLOT_ORDER("Default"), NAME_AZ("A → Z"), NAME_ZA("Z → A"),
        IV_HIGH("IV ↑"), IV_LOW("IV ↓"), LVL_HIGH("Lv ↑"), LVL_LOW("Lv ↓");
        public final String label;
        SortMode(String l) { this.label = l; }
    }
    /**
     * SLOT_ORDER applies no sort, so entries keep the order they arrived in.
     */
    private SortMode currentSort = SortMode.SLOT_ORDER;

    @Environment(EnvType.CLIENT)
    public enum FilterMode {
        NONE("All"), SHINY("Shiny"), HELD_YES("Has Item"), HELD_NO("No Item");
        public final String label;
        FilterMode(String l) { this.label = l; }
    }
    private FilterMode currentFilter = FilterMode.NONE;
    /**
     * Case-insensitive substring matched against species names; an empty string disables the name
     * check.
     */
    private String filterText = "";

    /**
     * Keys are built by entryKey as "boxIndex:slotIndex", so a selection survives re-sorting,
     * re-filtering and page changes as long as that box and slot are still in the data.
     */
    private final Set<String> selectedKeys = new HashSet<>();

    // ── Widget refs ──
    private FlowLayout pokemonGrid;
    private TextBoxComponent searchInput;
    private LabelComponent pageLabel;
    private FlowLayout deleteBtn;
    private FlowLayout clearBtn;
    // Side panel button refs (flat FlowLayout, not ButtonComponent)
    private final List<FlowLayout> sortButtons = new ArrayList<>();
    /**
     * Filled in buildSidePanel in enum order, so index i here is tab i of SortMode.values() or
     * FilterMode.values().
     */
    private final List<FlowLayout> filterButtons = new ArrayList<>();

    public PCBrowserOwoScreen(PCScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Sets the inherited field_2792 and field_2779 to the background texture's 350 by 248
        // size.
        this.field_2792 = TEX_W;
        this.field_2779 = TEX_H;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach this screen. Stale
     * selections are pruned before the view is rebuilt, so the grid highlights and the Delete
     * count reflect only entries still present.
     */
    public void onPCDataReceived(int totalBoxes, List<PCDisplayEntry> entries) {
        this.totalBoxes = totalBoxes;
        this.allEntries = new ArrayList<>(entries);
        cleanupSelections();
        rebuildDisplayEntries();
        refreshGrid();
        updateSelectUI();
    }

    /**
     * Empties the selection and redraws, which also hides Clear and Delete and switches cell
     * clicks back to opening the single-entry confirm screen.
     */
    public void clearSelections() {
        selectedKeys.clear();
        refreshGrid();
        updateSelectUI();
    }

    @Override
    protected void method_25426() {
        // The whole widget tree is rebuilt each time this runs, and any earlier adapter is
        // disposed first so two adapters never coexist. cacheWidgets must follow buildLayout
        // because it looks widgets up by id. The refresh calls at the end re-apply the current
        // data, sort, filter and selection to the fresh widgets.
        super.method_25426();
        if (this.uiAdapter != null) this.uiAdapter.dispose();
        this.uiAdapter = OwoUIAdapter.create(this, Containers::verticalFlow);
        FlowLayout root = this.uiAdapter.rootComponent;
        buildLayout(root);
        cacheWidgets(root);
        bindEvents();
        this.uiAdapter.inflateAndMount();
        rebuildDisplayEntries();
        refreshGrid();
        refreshSideHighlights();
        updateSelectUI();
    }

    @Override
    protected void method_37432() {
        super.method_37432();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Shader color is reset to opaque white before and after drawing, so a tint left by
        // earlier drawing does not reach this screen and this screen's does not leak out.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        context.method_51422(1f, 1f, 1f, 1f);
        super.method_25394(context, mouseX, mouseY, delta);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        context.method_51422(1f, 1f, 1f, 1f);
    }

    /**
     * These overrides do nothing or return false, so none of the inherited drawing or slot
     * handling they replace runs; all visuals and clicks come from the owo tree.
     */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {}
    @Override
    protected void method_2380(class_332 context, int mx, int my) {}
    @Override
    protected void method_2385(class_332 context, class_1735 slot) {}
    @Override
    protected boolean method_2378(int x, int y, int width, int height, double pointX, double pointY) { return false; }
    @Override
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {}

    @Override
    public void method_25432() {
        // The adapter is disposed before the inherited close logic runs.
        if (this.uiAdapter != null) {
            this.uiAdapter.dispose();
        }
        super.method_25432();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // A key matching the binding at field_22787.field_1690.field_1822 is swallowed and never
        // reaches super, so that key does not trigger the inherited handling.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) return true;
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ══ Build Layout ══

    private void buildLayout(FlowLayout root) {
        root.sizing(Sizing.fill(100), Sizing.fill(100));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.verticalAlignment(VerticalAlignment.CENTER);
        // The background is drawn at the computed frame position rather than at a component's own
        // bounds, so its placement must stay in step with the flow layout below.
        root.surface((ctx, comp) -> {
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            ctx.method_51422(1f, 1f, 1f, 1f);
            // The side panel, gap and frame total 69 + 10 + 350 = 429 px. Centring that in the
            // root and skipping the first 79 px lands tx on the frame's left edge.
            int totalW = SIDE_PANEL_W + SIDE_GAP + TEX_W;
            int startX = comp.x() + (comp.width() - totalW) / 2;
            int tx = startX + SIDE_PANEL_W + SIDE_GAP;
            // The extra 32 px is the bottom bar below the frame: a 22 px bar, its 4 px top margin
            // and outerV's 6 px gap. Centring 280 px puts ty on the top of the 248 px frame.
            int totalH = SIDE_PANEL_H + 32;
            int ty = comp.y() + (comp.height() - totalH) / 2;
            ctx.method_25290(BG_TEXTURE, tx, ty, 0f, 0f, TEX_W, TEX_H, TEX_W, TEX_H);
            ctx.method_51422(1f, 1f, 1f, 1f);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        });

        // 外层垂直流：水平流（侧面板+PC本体）+ 底部栏
        FlowLayout outerV = Containers.verticalFlow(Sizing.content(), Sizing.content());
        outerV.horizontalAlignment(HorizontalAlignment.CENTER);
        outerV.gap(6);

        // 水平流：侧面板 + PC本体
        FlowLayout hWrapper = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        hWrapper.verticalAlignment(VerticalAlignment.CENTER);
        hWrapper.gap(SIDE_GAP);

        // Side panel
        hWrapper.child(buildSidePanel());

        // PC 本体：内部垂直流
        FlowLayout frameWrapper = Containers.verticalFlow(Sizing.fixed(TEX_W), Sizing.fixed(TEX_H));
        // Fixed to the texture size so the background image and the inner panel line up; the inner
        // panel is centred within it.
        frameWrapper.horizontalAlignment(HorizontalAlignment.CENTER);
        frameWrapper.verticalAlignment(VerticalAlignment.CENTER);

        FlowLayout panel = Containers.verticalFlow(Sizing.fixed(INNER_W), Sizing.fixed(INNER_H));
        panel.id("inner-panel");
        panel.padding(Insets.of(2));
        panel.horizontalAlignment(HorizontalAlignment.CENTER);
        panel.gap(1);

        panel.child(buildTopBar());
        panel.child(buildGridArea());

        frameWrapper.child(panel);
        hWrapper.child(frameWrapper);

        outerV.child(hWrapper);

        // 底部栏
        outerV.child(buildBottomBar());

        root.child(outerV);
    }

    // ── Side panel (textured) ──
    private FlowLayout buildSidePanel() {
        FlowLayout side = Containers.verticalFlow(Sizing.fixed(SIDE_PANEL_W), Sizing.fixed(SIDE_PANEL_H));
        // 12 px padding on the top, bottom and left only, so the tabs sit off the panel's
        // decorated left and top edges.
        side.padding(Insets.of(12, 0, 12, 12));
        side.gap(2);
        side.horizontalAlignment(HorizontalAlignment.CENTER);
        // Draws the whole 69 by 298 source image into the 69 by 248 panel, scaling it vertically.
        side.surface((ctx, comp) -> {
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            ctx.method_51422(1f, 1f, 1f, 1f);
            // (dest w/h, src u/v, src region w/h, tex w/h) — base png is 69x298
            ctx.method_25293(SIDE_TEXTURE, comp.x(), comp.y(), SIDE_PANEL_W, SIDE_PANEL_H, 0f, 0f, SIDE_TEX_W, SIDE_TEX_H, SIDE_TEX_W, SIDE_TEX_H);
            ctx.method_51422(1f, 1f, 1f, 1f);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        });

        // ── Sort ──
        LabelComponent sortLabel = Components.label(class_2561.method_43470("§6§lSort"));
        sortLabel.horizontalTextAlignment(HorizontalAlignment.CENTER);
        sortLabel.sizing(Sizing.fill(100), Sizing.content());
        sortLabel.margins(Insets.bottom(4));
        side.child(sortLabel);
        // Cleared before refilling because this runs on every rebuild; without it the list would
        // keep tabs from previous builds and indexes would no longer match the enum.
        sortButtons.clear();
        for (SortMode mode : SortMode.values()) {
            // Picking a sort returns to page 0, rebuilds the sorted view, redraws the grid and
            // repaints every tab's highlight, since the old active tab must also be turned off.
            FlowLayout tabBtn = buildTabButton(mode.label, mode == currentSort, () -> {
                currentSort = mode; currentPage = 0;
                rebuildDisplayEntries(); refreshGrid();
                refreshSideHighlights();
            });
            sortButtons.add(tabBtn);
            side.child(tabBtn);
        }

        // Divider
        side.child(makeDivider());

        // ── Filter ──
        LabelComponent filterLabel = Components.label(class_2561.method_43470("§b§lFilter"));
        filterLabel.horizontalTextAlignment(HorizontalAlignment.CENTER);
        filterLabel.sizing(Sizing.fill(100), Sizing.content());
        side.child(filterLabel);
        filterButtons.clear();
        for (FilterMode mode : FilterMode.values()) {
            // Works like the sort tabs; the filter and the search text both apply, so an entry
            // must pass both to be shown.
            FlowLayout tabBtn = buildTabButton(mode.label, mode == currentFilter, () -> {
                currentFilter = mode; currentPage = 0;
                rebuildDisplayEntries(); refreshGrid();
                refreshSideHighlights();
            });
            filterButtons.add(tabBtn);
            side.child(tabBtn);
        }

        // Divider
        side.child(makeDivider());

        // ── Search ──
        LabelComponent searchLabel = Components.label(class_2561.method_43470("§e§lSearch"));
        searchLabel.horizontalTextAlignment(HorizontalAlignment.CENTER);
        searchLabel.sizing(Sizing.fill(100), Sizing.content());
        side.child(searchLabel);
        TextBoxComponent input = Components.textBox(Sizing.fill(100));
        input.id("search-input");
        input.sizing(Sizing.fill(100), Sizing.fixed(12));
        // Restored from filterText so a rebuild of the tree keeps the current search.
        input.text(filterText);
        side.child(input);

        return side;
    }

    private FlowLayout makeDivider() {
        // 10 px narrower than the panel; combined with the side panel's centre alignment it leaves
        // a short margin at each end.
        FlowLayout d = Containers.horizontalFlow(Sizing.fixed(SIDE_PANEL_W - 10), Sizing.fixed(1));
        d.surface(Surface.flat(COL_SIDE_BORDER));
        d.margins(Insets.vertical(2));
        return d;
    }

    /** Tab button: flat-bg label FlowLayout with mouseDown handler */
    private FlowLayout buildTabButton(String text, boolean active, Runnable onClick) {
        // Takes an active flag only for its first drawing; later changes are applied by
        // refreshSideHighlights, which rewrites the fill and the label.
        FlowLayout tab = Containers.horizontalFlow(Sizing.fill(100), Sizing.fixed(12));
        tab.horizontalAlignment(HorizontalAlignment.CENTER);
        tab.verticalAlignment(VerticalAlignment.CENTER);
        tab.surface(Surface.flat(active ? COL_BTN_ACTIVE : COL_BTN_INACTIVE));
        LabelComponent lbl = Components.label(
                class_2561.method_43470(text).method_27692(active ? class_124.field_1068 : class_124.field_1080));
        lbl.horizontalTextAlignment(HorizontalAlignment.CENTER);
        tab.child(lbl);
        // Returning true marks the mouse press as handled.
        tab.mouseDown().subscribe((mx, my, btn) -> { onClick.run(); return true; });
        return tab;
    }

    private void refreshSideHighlights() {
        // Positions in sortButtons and filterButtons are taken to match values() order. The label
        // text is rebuilt, not just recoloured, because its formatting is fixed when the text
        // object is created.
        SortMode[] sm = SortMode.values();
        for (int i = 0; i < sortButtons.size() && i < sm.length; i++) {
            boolean active = sm[i] == currentSort;
            sortButtons.get(i).surface(Surface.flat(active ? COL_BTN_ACTIVE : COL_BTN_INACTIVE));
            List<Component> children = sortButtons.get(i).children();
            if (!children.isEmpty() && children.getFirst() instanceof LabelComponent lbl) {
                lbl.text(class_2561.method_43470(sm[i].label).method_27692(active ? class_124.field_1068 : class_124.field_1080));
            }
        }
        FilterMode[] fm = FilterMode.values();
        for (int i = 0; i < filterButtons.size() && i < fm.length; i++) {
            boolean active = fm[i] == currentFilter;
            filterButtons.get(i).surface(Surface.flat(active ? COL_BTN_ACTIVE : COL_BTN_INACTIVE));
            List<Component> children = filterButtons.get(i).children();
            if (!children.isEmpty() && children.getFirst() instanceof LabelComponent lbl) {
                lbl.text(class_2561.method_43470(fm[i].label).method_27692(active ? class_124.field_1068 : class_124.field_1080));
            }
        }
    }

    // ── Top bar ──
    private FlowLayout buildTopBar() {
        // An empty 10 px strip above the grid with an id but no children.
        FlowLayout bar = hBar(10);
        bar.id("top-bar");
        return bar;
    }

    // ── Grid area ──
    private FlowLayout buildGridArea() {
        // GRID_AREA_H is 172 px. Six 24 px rows with five 1 px gaps take 149 px, so the grid fits.
        FlowLayout grid = Containers.verticalFlow(Sizing.fill(100), Sizing.fixed(GRID_AREA_H));
        grid.id("pokemon-grid");
        grid.gap(GRID_GAP);
        grid.horizontalAlignment(HorizontalAlignment.CENTER);
        return grid;
    }

    // ── Bottom bar ──
    private FlowLayout buildBottomBar() {
        // 完整底部栏：79px 占位 + 机体(350px)
        FlowLayout fullBar = Containers.horizontalFlow(Sizing.content(), Sizing.fixed(22));
        // The bar has a spacer the width of the side panel plus gap (69 + 10), so its main area
        // sits directly below the 350 px frame.
        fullBar.id("bottom-bar");
        fullBar.verticalAlignment(VerticalAlignment.CENTER);
        fullBar.margins(Insets.top(4));

        // 左占位：覆盖侧面板区域 (69 + 10 gap)
        FlowLayout spacer = Containers.horizontalFlow(Sizing.fixed(SIDE_PANEL_W + SIDE_GAP), Sizing.fixed(1));
        fullBar.child(spacer);

        // 机体区域：左(115) + 中(120) + 右(115)
        FlowLayout mainArea = Containers.horizontalFlow(Sizing.fixed(TEX_W), Sizing.fill(100));
        mainArea.verticalAlignment(VerticalAlignment.CENTER);

        // 左：Select Page
        FlowLayout leftCol = Containers.horizontalFlow(Sizing.fixed(63 + 52), Sizing.fill(100));
        // Left, centre and right columns are 115 + 120 + 115 = 350 px, filling the frame width
        // exactly.
        leftCol.verticalAlignment(VerticalAlignment.CENTER);
        leftCol.horizontalAlignment(HorizontalAlignment.LEFT);
        leftCol.child(buildTexturedButton("select-page-btn", "Select Page", 80, 16,
                class_124.field_1075, () -> selectCurrentPage()));
        mainArea.child(leftCol);

        // 中：翻页器
        FlowLayout centerCol = Containers.horizontalFlow(Sizing.fixed(100 + 20), Sizing.fill(100));
        centerCol.verticalAlignment(VerticalAlignment.CENTER);
        centerCol.horizontalAlignment(HorizontalAlignment.CENTER);
        centerCol.gap(4);
        centerCol.child(buildTexturedButton("prev-page-btn", "◄", 18, 16,
                class_124.field_1068, () -> changePage(-1)));
        LabelComponent pg = Components.label(class_2561.method_43470("Page 1/1"));
        pg.id("page-label");
        pg.color(Color.ofArgb(COL_TEXT));
        pg.sizing(Sizing.fixed(62), Sizing.content());
        pg.horizontalTextAlignment(HorizontalAlignment.CENTER);
        centerCol.child(pg);
        centerCol.child(buildTexturedButton("next-page-btn", "►", 18, 16,
                class_124.field_1068, () -> changePage(1)));
        mainArea.child(centerCol);

        // 右：Clear + Delete
        FlowLayout rightCol = Containers.horizontalFlow(Sizing.fixed(115), Sizing.fill(100));
        rightCol.verticalAlignment(VerticalAlignment.CENTER);
        rightCol.horizontalAlignment(HorizontalAlignment.LEFT);
        rightCol.gap(4);
        FlowLayout clearBtnWrapper = buildTexturedButton("clear-btn", "Clear", 40, 16,
                class_124.field_1080, () -> { selectedKeys.clear(); refreshGrid(); updateSelectUI(); });
        // Clear and Delete start at zero size so they are hidden; updateSelectUI gives them real
        // sizes only while something is selected.
        clearBtnWrapper.sizing(Sizing.fixed(0), Sizing.fixed(0));
        rightCol.child(clearBtnWrapper);
        FlowLayout delBtnWrapper = buildTexturedButton("delete-btn", "Delete", 70, 16,
                class_124.field_1061, () -> openDeleteConfirm());
        delBtnWrapper.sizing(Sizing.fixed(0), Sizing.fixed(0));
        rightCol.child(delBtnWrapper);
        mainArea.child(rightCol);

        fullBar.child(mainArea);
        return fullBar;
    }

    // ── Textured button component ──
    private FlowLayout buildTexturedButton(String id, String text, int w, int h,
                                           class_124 color, Runnable onClick) {
        // A flat container, not a vanilla button widget, so the look comes wholly from the
        // stretched texture surface and clicks from the mouseDown handler.
        FlowLayout btn = Containers.horizontalFlow(Sizing.fixed(w), Sizing.fixed(h));
        btn.id(id);
        btn.horizontalAlignment(HorizontalAlignment.CENTER);
        btn.verticalAlignment(VerticalAlignment.CENTER);
        btn.surface((ctx, comp) -> {
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            ctx.method_51422(1f, 1f, 1f, 1f);
            // 将纹理顶部 64x20 区域拉伸到按钮大小，不做九宫格
            ctx.method_25293(BTN_TEXTURE,
                    comp.x(), comp.y(), comp.width(), comp.height(),
                    0f, 0f, BTN_TEX_W, BTN_STATE_H, BTN_TEX_W, BTN_TEX_H);
            ctx.method_51422(1f, 1f, 1f, 1f);
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        });
        LabelComponent lbl = Components.label(
                class_2561.method_43470(text).method_27692(color));
        lbl.horizontalTextAlignment(HorizontalAlignment.CENTER);
        btn.child(lbl);
        // Returning true marks the mouse press as handled, like the side tabs.
        btn.mouseDown().subscribe((mx, my, button) -> { onClick.run(); return true; });
        return btn;
    }

    private FlowLayout hBar(int height) {
        FlowLayout bar = Containers.horizontalFlow(Sizing.fill(100), Sizing.fixed(height));
        bar.padding(Insets.horizontal(2));
        bar.verticalAlignment(VerticalAlignment.CENTER);
        return bar;
    }

    private ButtonComponent btn(String id, String text, int w, int h, Consumer<ButtonComponent> onClick) {
        ButtonComponent b = Components.button(class_2561.method_43470(text), onClick);
        b.id(id);
        b.sizing(Sizing.fixed(w), Sizing.fixed(h));
        return b;
    }

    // ══ Cache & Events ══

    private void cacheWidgets(FlowLayout root) {
        // Each lookup depends on the id strings set in the build methods; a renamed id makes the
        // field null, and later methods skip work when their widget is null.
        this.pokemonGrid = root.childById(FlowLayout.class, "pokemon-grid");
        this.searchInput = root.childById(TextBoxComponent.class, "search-input");
        this.pageLabel = root.childById(LabelComponent.class, "page-label");
        this.deleteBtn = root.childById(FlowLayout.class, "delete-btn");
        this.clearBtn = root.childById(FlowLayout.class, "clear-btn");
    }

    private void bindEvents() {
        if (searchInput != null) {
            // A null text is treated as empty. Each keystroke resets to page 0 and rebuilds the
            // view.
            searchInput.onChanged().subscribe(text -> {
                filterText = text != null ? text : "";
                currentPage = 0; rebuildDisplayEntries(); refreshGrid();
            });
        }
    }

    // ═══════════════ Data Logic ═══════════════

    private void rebuildDisplayEntries() {
        // Filters first, then sorts only the survivors, then clamps the page to the new page
        // count.
        displayEntries.clear();
        for (PCDisplayEntry entry : allEntries) {
            // The search text is lower-cased on each check, so case never affects the match.
            if (!filterText.isEmpty()) {
                String name = entry.getSpeciesName().toLowerCase();
                if (!name.contains(filterText.toLowerCase())) continue;
            }
            if (!passesFilter(entry)) continue;
            displayEntries.add(entry);
        }
        // List.sort is stable, so entries that tie on level or IV total keep their incoming order.
        applySort();
        // Ceiling division with a minimum of one: 61 entries give (61 + 59) / 60 = 2 pages, and 0
        // entries give 1 page, so the label never reads "Page 1/0".
        totalPages = Math.max(1, (displayEntries.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE);
        // If filtering shrinks the list, a page past the end is pulled back to the last page; for
        // example, page 3 with only 2 pages becomes page 1, shown as 2.
        if (currentPage >= totalPages) currentPage = totalPages - 1;
        if (currentPage < 0) currentPage = 0;
    }

    /**
     * An empty held-item name counts as no item; HELD_YES and HELD_NO split entries exactly on
     * that test.
     */
    private boolean passesFilter(PCDisplayEntry entry) {
        return switch (currentFilter) {
            case NONE -> true;
            case SHINY -> entry.getShiny();
            case HELD_YES -> !entry.getHeldItemName().isEmpty();
            case HELD_NO -> entry.getHeldItemName().isEmpty();
        };
    }

    /**
     * Sum of the six IVs; the tooltip turns it into a percentage of 186.
     */
    private int ivTotal(PCDisplayEntry e) { return e.getIvHP()+e.getIvAtk()+e.getIvDef()+e.getIvSpA()+e.getIvSpD()+e.getIvSpe(); }

    private void applySort() {
        // Name sorts compare lower-cased species names, so case does not split the order.
        switch (currentSort) {
            case NAME_AZ -> displayEntries.sort(Comparator.comparing(e -> e.getSpeciesName().toLowerCase()));
            case NAME_ZA -> displayEntries.sort(Comparator.comparing((PCDisplayEntry e) -> e.getSpeciesName().toLowerCase()).reversed());
            case IV_HIGH -> displayEntries.sort(Comparator.comparingInt(this::ivTotal).reversed());
            case IV_LOW -> displayEntries.sort(Comparator.comparingInt(this::ivTotal));
            case LVL_HIGH -> displayEntries.sort(Comparator.comparingInt(PCDisplayEntry::getLevel).reversed());
            case LVL_LOW -> displayEntries.sort(Comparator.comparingInt(PCDisplayEntry::getLevel));
            default -> {}
        }
    }

    // ── Selection ──

    private String entryKey(PCDisplayEntry e) { return e.getBoxIndex() + ":" + e.getSlotIndex(); }
    /**
     * For example box 2, slot 5 gives the key "2:5", shown as "Box 3, Slot 6" in the tooltip.
     */
    private boolean isSelected(PCDisplayEntry e) { return selectedKeys.contains(entryKey(e)); }

    private void toggleSelection(PCDisplayEntry e) {
        // Adds the key if absent and removes it if present. Removing the last key leaves selection
        // mode, so the next click opens the single-entry confirm screen again.
        String key = entryKey(e);
        if (selectedKeys.contains(key)) selectedKeys.remove(key); else selectedKeys.add(key);
        refreshGrid(); updateSelectUI();
    }

    private void cleanupSelections() {
        // Keeps only keys whose box and slot still appear in the full data, so entries gone from
        // the new data drop out of the selection and the Delete count.
        Set<String> validKeys = new HashSet<>();
        for (PCDisplayEntry e : allEntries) validKeys.add(entryKey(e));
        selectedKeys.retainAll(validKeys);
    }

    private void selectCurrentPage() {
        // Selects only the entries shown on the current page. On page index 1 with 75 entries,
        // that is indexes 60 to 74, which is 15 keys. Cell clicks add to a selection only when one
        // already exists, so this button is how selection mode starts.
        int startIdx = currentPage * ITEMS_PER_PAGE;
        int endIdx = Math.min(startIdx + ITEMS_PER_PAGE, displayEntries.size());
        for (int i = startIdx; i < endIdx; i++) selectedKeys.add(entryKey(displayEntries.get(i)));
        refreshGrid(); updateSelectUI();
    }

    private void updateSelectUI() {
        // Shows or hides Clear and Delete by resizing, since both are always in the tree.
        boolean hasSelections = !selectedKeys.isEmpty();
        if (deleteBtn != null) {
            if (hasSelections) {
                // The label shows the selection size, such as "Delete(3)" for three keys; it
                // counts selected entries on every page, not just this one.
                deleteBtn.sizing(Sizing.fixed(70), Sizing.fixed(16));
                List<Component> children = deleteBtn.children();
                if (!children.isEmpty() && children.getFirst() instanceof LabelComponent lbl) {
                    lbl.text(class_2561.method_43470("Delete(" + selectedKeys.size() + ")").method_27692(class_124.field_1061));
                }
            } else {
                deleteBtn.sizing(Sizing.fixed(0), Sizing.fixed(0));
            }
        }
        if (clearBtn != null) {
            // Clear is 40 by 16 while anything is selected and zero-sized otherwise.
            clearBtn.sizing(hasSelections ? Sizing.fixed(40) : Sizing.fixed(0), hasSelections ? Sizing.fixed(16) : Sizing.fixed(0));
        }
    }

    private void openDeleteConfirm() {
        // The confirm screen receives the selectedKeys set and allEntries objects themselves; this
        // method makes no copies.
        if (this.field_22787 == null || selectedKeys.isEmpty()) return;
        this.field_22787.method_1507(new PCDeleteConfirmScreen(this, selectedKeys, allEntries));
    }

    // ── Grid ──

    private void refreshGrid() {
        // Does nothing until cacheWidgets has found the grid, so data arriving before the layout
        // exists is drawn by the next rebuild.
        if (pokemonGrid == null) return;
        pokemonGrid.clearChildren();

        // The same page slice as selectCurrentPage; endIdx is capped at the list size, so the last
        // page may be partial.
        int startIdx = currentPage * ITEMS_PER_PAGE;
        int endIdx = Math.min(startIdx + ITEMS_PER_PAGE, displayEntries.size());
        int itemIndex = startIdx;

        // Always builds six rows of ten cells. Missing entries become empty cells, so the grid
        // keeps its shape on partial or empty pages.
        for (int row = 0; row < GRID_ROWS; row++) {
            FlowLayout rowLayout = Containers.horizontalFlow(Sizing.content(), Sizing.fixed(CELL_SIZE));
            rowLayout.gap(GRID_GAP);
            rowLayout.horizontalAlignment(HorizontalAlignment.CENTER);

            for (int col = 0; col < GRID_COLS; col++) {
                if (itemIndex < endIdx) {
                    PCDisplayEntry entry = displayEntries.get(itemIndex);
                    class_1799 displayStack = createDisplayStack(entry);
                    ItemComponent itemComp = Components.item(displayStack);
                    itemComp.sizing(Sizing.fixed(SPRITE_SIZE), Sizing.fixed(SPRITE_SIZE));
                    FlowLayout cell = Containers.verticalFlow(Sizing.fixed(CELL_SIZE), Sizing.fixed(CELL_SIZE));
                    cell.horizontalAlignment(HorizontalAlignment.CENTER);
                    cell.verticalAlignment(VerticalAlignment.CENTER);
                    cell.child(itemComp);
                    // Selected cells get the translucent red fill; unselected cells have no
                    // surface.
                    boolean selected = isSelected(entry);
                    if (selected) cell.surface(Surface.flat(COL_SELECTED));
                    cell.tooltip(buildTooltip(entry));
                    // The click mode is read at click time: toggle selection if anything is
                    // selected, otherwise open the confirm screen for this one entry.
                    cell.mouseDown().subscribe((mouseX, mouseY, button) -> {
                        if (!selectedKeys.isEmpty()) toggleSelection(entry);
                        else openConfirmScreen(entry);
                        return true;
                    });
                    rowLayout.child(cell);
                    itemIndex++;
                } else {
                    FlowLayout empty = Containers.verticalFlow(Sizing.fixed(CELL_SIZE), Sizing.fixed(CELL_SIZE));
                    rowLayout.child(empty);
                }
            }
            pokemonGrid.child(rowLayout);
        }
        // The page label is updated here, so paging only needs to call refreshGrid.
        if (pageLabel != null) pageLabel.text(class_2561.method_43470("Page " + (currentPage + 1) + "/" + totalPages));
    }

    private void openConfirmScreen(PCDisplayEntry entry) {
        // Needs field_22787 to switch screens; without it the click does nothing.
        if (this.field_22787 == null) return;
        this.field_22787.method_1507(new PCConfirmScreen(this, entry));
    }

    private class_1799 createDisplayStack(PCDisplayEntry entry) {
        // Builds the icon from the entry's NBT using the registries from field_22787.field_1687.
        // Missing NBT, a missing field_22787 or field_1687, an empty parse result or any exception
        // falls back to a plain class_1802.field_8634 stack, so one bad entry cannot break the
        // whole grid.
        try {
            class_2520 nbt = entry.getDisplayItemNbt();
            if (nbt != null && this.field_22787 != null && this.field_22787.field_1687 != null) {
                Optional<class_1799> optional = class_1799.method_57360(this.field_22787.field_1687.method_30349(), nbt);
                if (optional.isPresent()) return optional.get();
            }
        } catch (Throwable ignored) {}
        return new class_1799(class_1802.field_8634);
    }

    private List<class_2561> buildTooltip(PCDisplayEntry entry) {
        // Lines use section-sign formatting codes for colour. The last line depends on the current
        // selection state, and since refreshGrid runs after every toggle, each tooltip is rebuilt
        // to match.
        List<class_2561> tips = new ArrayList<>();
        String shinyPrefix = entry.getShiny() ? "§e★ " : "";
        tips.add(class_2561.method_43470(shinyPrefix + "§f" + entry.getSpeciesName() + " §7(§fLv." + entry.getLevel() + "§7)"));
        tips.add(class_2561.method_43470("§8Box " + (entry.getBoxIndex()+1) + ", Slot " + (entry.getSlotIndex()+1)));
        tips.add(class_2561.method_43470("§7Ball: §f" + entry.getBallName()));
        // Only the exact strings "MALE" and "FEMALE" get a symbol; any other value is shown as
        // genderless.
        String genderStr = switch (entry.getGender()) { case "MALE" -> "§b♂ Male"; case "FEMALE" -> "§d♀ Female"; default -> "§7Genderless"; };
        tips.add(class_2561.method_43470("§7Gender: " + genderStr));
        tips.add(class_2561.method_43470("§7Nature: §f" + entry.getNatureName()));
        tips.add(class_2561.method_43470("§7Ability: §f" + entry.getAbilityName()));
        String heldItem = entry.getHeldItemName();
        tips.add(class_2561.method_43470(heldItem.isEmpty() ? "§7Held Item: §8None" : "§7Held Item: §f" + heldItem));
        if (entry.getShiny()) tips.add(class_2561.method_43470("§e✦ SHINY ✦"));
        tips.add(class_2561.method_43470("§7IVs:"));
        tips.add(class_2561.method_43470("  " + ivColor(entry.getIvHP()) + entry.getIvHP() + " §7HP / " + ivColor(entry.getIvAtk()) + entry.getIvAtk() + " §7Atk / " + ivColor(entry.getIvDef()) + entry.getIvDef() + " §7Def"));
        tips.add(class_2561.method_43470("  " + ivColor(entry.getIvSpA()) + entry.getIvSpA() + " §7SpA / " + ivColor(entry.getIvSpD()) + entry.getIvSpD() + " §7SpD / " + ivColor(entry.getIvSpe()) + entry.getIvSpe() + " §7Spe"));
        int ivT = ivTotal(entry);
        // 186 is six times 31, the score ivColor treats as top. A total of 93 shows "50.0%" and
        // 186 shows "100.0%".
        tips.add(class_2561.method_43470("  §7Total: §f" + String.format("%.1f", ivT/186.0*100.0) + "%"));
        tips.add(class_2561.method_43470("§7EVs:"));
        tips.add(class_2561.method_43470("  §a" + entry.getEvHP() + " §7HP / §a" + entry.getEvAtk() + " §7Atk / §a" + entry.getEvDef() + " §7Def"));
        tips.add(class_2561.method_43470("  §a" + entry.getEvSpA() + " §7SpA / §a" + entry.getEvSpD() + " §7SpD / §a" + entry.getEvSpe() + " §7Spe"));
        List<String> moves = entry.getMoves();
        if (!moves.isEmpty()) tips.add(class_2561.method_43470("§7Moves: §f" + String.join("§7, §f", moves)));
        // An empty line separating the stats from the click hint.
        tips.add(class_2561.method_43470(""));
        tips.add(class_2561.method_43470(!selectedKeys.isEmpty() ? "§eClick to deselect" : "§eClick to extract"));
        return tips;
    }

    private String ivColor(int iv) {
        // Checked from the top down: 31 or more is top, 20 to 30 next, 10 to 19 next, and anything
        // below 10 gets the last code.
        if (iv >= 31) return "§a";
        if (iv >= 20) return "§e";
        if (iv >= 10) return "§6";
        return "§c";
    }

    private void changePage(int delta) {
        // Moves by delta pages and ignores a target outside 0 to totalPages - 1, so the arrows
        // stop at the first and last page without wrapping.
        int newPage = currentPage + delta;
        // Only the grid is redrawn, because the view list is unchanged by paging.
        if (newPage >= 0 && newPage < totalPages) { currentPage = newPage; refreshGrid(); }
    }
}
