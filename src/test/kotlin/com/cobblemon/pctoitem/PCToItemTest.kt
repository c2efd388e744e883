/*
 * Drives the mod end to end as a player would: fill a PC, run /pctoitem, tick the server, then
 * read the screen's grid cells, tooltips and page label and click its tabs and buttons by their
 * shown text. Server-side effects are checked on the PC storage, the player's inventory and the
 * last chat line. Some tests send request payloads directly to reach inputs the screen never
 * produces, such as out-of-range boxes or duplicate targets.
 */
package com.cobblemon.pctoitem

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Move
import com.cobblemon.mod.common.pokemon.MoveSet
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.PokemonStats
import com.cobblemon.mod.common.pokemon.Species
import com.google.gson.JsonParser
import example.cells
import example.click
import example.labels
import example.plain
import example.root
import io.wispforest.owo.ui.component.LabelComponent
import io.wispforest.owo.ui.component.TextBoxComponent
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_9334
import net.minecraft.server.MinecraftServer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Each test plays a new player on one stand-in host, which booted the mod through its entrypoints. */
class PCToItemTest {
    companion object {
        /**
         * Started on first use, then shared by every test because it lives in the companion
         * object.
         */
        private val server by lazy { MinecraftServer.start() }
    }

    /**
     * Read anew on each access, so after a click it gives whichever screen is open now, the
     * browser or a confirm screen.
     */
    private val screen get() = class_310.method_1551().field_1755

    /**
     * Every stat gets the same IV, so iv = 15 gives 15 in all six. held gives a stack of
     * class_1802.field_8634; otherwise the held item is the empty stack.
     */
    private fun pokemon(name: String, level: Int = 5, iv: Int = 0, shiny: Boolean = false, held: Boolean = false) =
        Pokemon(Species(name), level, shiny, ivs = PokemonStats(Stats.entries.associateWith { iv }),
            heldItem = if (held) class_1799(class_1802.field_8634) else class_1799.field_8037)

    /** A new player whose PC holds these Pokémon runs /pctoitem. */
    private fun open(vararg pc: Pokemon): class_3222 {
        // The name repeats, yet each call makes a new player object with its own PC. That is why
        // open() with no Pokémon shows an empty grid.
        val player = server.join("Ash")
        // Fills box 1 from slot 1 onward, so the vararg order is the default grid order.
        pc.forEach { Cobblemon.storage.getPC(player).add(it) }
        server.runCommand(player, "/pctoitem")
        server.tick()
        return player
    }

    /**
     * The first tooltip line reads like "★ Pikachu (Lv.12)", so cutting at " (" keeps the name
     * with any ★ prefix.
     */
    private fun names() = cells(screen).map { plain(it.tooltip().first()).substringBefore(" (") }
    private fun page() = plain(root(screen).childById(LabelComponent::class.java, "page-label").text())
    /**
     * Fires the cell's mouse-down listeners with button 0. On the browser this opens the confirm
     * screen for that Pokémon.
     */
    private fun clickCell(index: Int) = cells(screen)[index].onMouseDown(0.0, 0.0, 0)
    /**
     * The server's replies arrive as chat, so the newest message is the outcome of the last
     * request.
     */
    private fun told(player: class_3222) = player.chat.last().string

    @Test
    fun `pctoitem opens the browser on the player's PC`() {
        val player = open(pokemon("Pikachu", level = 12, iv = 15), pokemon("Eevee"))
        assertTrue(player.field_7512 is PCScreenHandler)
        assertTrue(screen is PCBrowserOwoScreen)
        assertEquals("Page 1/1", page())
        assertEquals(listOf("Pikachu", "Eevee"), names())
        // The second line counts box and slot from 1, although storage indices start at 0.
        val tooltip = cells(screen)[1].tooltip().map(::plain)
        assertEquals("Eevee (Lv.5)", tooltip[0])
        assertEquals("Box 1, Slot 2", tooltip[1])
        // Six IVs of 15 sum to 90 out of 6 × 31 = 186, and 90 / 186 rounds to 48.4%.
        assertTrue("  Total: 48.4%" in cells(screen)[0].tooltip().map(::plain))

        // This is a new player with an empty PC, and the label still reads 1/1, not 1/0.
        open()
        assertEquals("Page 1/1", page())
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun `the arrows page through more than 60 Pokemon`() {
        // At 60 cells per page, 61 Pokémon need two pages.
        open(*Array(61) { pokemon("Rattata$it") })
        assertEquals("Page 1/2", page())
        assertEquals(60, names().size)
        // On page 1 the left arrow does nothing rather than wrap to the last page.
        click(screen, "◄")
        assertEquals("Page 1/2", page())
        click(screen, "►")
        assertEquals("Page 2/2", page())
        // Only the 61st Pokémon, Rattata60, spills onto page 2.
        assertEquals(listOf("Rattata60"), names())
    }

    @Test
    fun `the sort tabs order the cells as their labels say`() {
        open(pokemon("Charmander", level = 20, iv = 25), pokemon("Abra", level = 10, iv = 17),
            pokemon("Ditto", level = 30, iv = 3), pokemon("Bulbasaur", level = 40, iv = 8))
        // An up arrow puts the highest first. IV ↑ ranks IV totals Charmander 150 (6 × 25), Abra
        // 102, Bulbasaur 48, Ditto 18. Lv ↑ ranks levels 40, 30, 20, 10. Default keeps PC order.
        mapOf(
            "A → Z" to "Abra Bulbasaur Charmander Ditto", "Z → A" to "Ditto Charmander Bulbasaur Abra",
            "IV ↑" to "Charmander Abra Bulbasaur Ditto", "IV ↓" to "Ditto Bulbasaur Abra Charmander",
            "Lv ↑" to "Bulbasaur Ditto Charmander Abra", "Lv ↓" to "Abra Charmander Ditto Bulbasaur",
            "Default" to "Charmander Abra Ditto Bulbasaur"
        ).forEach { (tab, order) ->
            click(screen, tab)
            // Passing the tab name as the message makes a failing ordering name its tab.
            assertEquals(order, names().joinToString(" "), tab)
        }
    }

    @Test
    fun `the filter tabs and the search box narrow the grid and go back to page 1`() {
        // 63 Pokémon in all: only Pikachu is shiny and only Eevee holds an item.
        open(*Array(61) { pokemon("Rattata") }, pokemon("Pikachu", shiny = true), pokemon("Eevee", held = true))
        click(screen, "Shiny")
        assertEquals(listOf("★ Pikachu"), names())
        click(screen, "Has Item")
        assertEquals(listOf("Eevee"), names())
        click(screen, "All")
        // Leaves page 1 so the next filter click can be seen to reset it.
        click(screen, "►")
        click(screen, "No Item")
        // No Item keeps 62 Pokémon, all but Eevee, so it still needs two pages.
        assertEquals("Page 1/2", page())
        click(screen, "►")
        // Page 2 holds the 61st and 62nd of those: the last Rattata, then Pikachu.
        assertEquals(listOf("Rattata", "★ Pikachu"), names())

        click(screen, "All")
        click(screen, "►")
        val search = root(screen).childById(TextBoxComponent::class.java, "search-input")
        // Typing runs the onChanged listeners. "RAT" matches all 61 Rattata regardless of case,
        // which is two pages, and the view goes back to page 1.
        search.text("RAT")
        assertEquals("Page 1/2", page())
        search.text("pIKa")
        assertEquals(listOf("★ Pikachu"), names())
    }

    @Test
    fun `a cell click then Extract turns the Pokemon into an item, and Cancel changes nothing`() {
        // The move id thunder_shock is expected in the lore as "Thunder Shock".
        val pikachu = Pokemon(Species("Pikachu"), 12, shiny = true, moveSet = MoveSet(listOf(Move("thunder_shock"))))
        val player = open(pikachu, pokemon("Eevee"))
        val browser = screen
        clickCell(0)
        assertTrue(screen is PCConfirmScreen)
        click(screen, "Cancel")
        // Ticks so anything Cancel sent would be handled before the inventory is checked.
        server.tick()
        assertSame(browser, screen)
        assertTrue(player.method_31548().method_5438(0).method_7960())

        clickCell(0)
        click(screen, "Extract")
        server.tick()
        val item = player.method_31548().method_5438(0)
        // The name keeps its formatting code, §e, because it is not passed through plain.
        assertEquals("§e★ Pikachu (Lv.12)", item.method_7964().string)
        val lore = item.method_57824(class_9334.field_49632).lines().map(::plain)
        assertTrue("✦ SHINY ✦" in lore && "Moves: Thunder Shock" in lore, lore.toString())
        val data = item.method_57824(class_9334.field_49628).method_57461()
        assertEquals("cobblemon:pikachu", data.method_10558("species"))
        val json = JsonParser.parseString(data.method_10558("PTI_Pokemon_JSON")).asJsonObject
        // The stored JSON must equal a fresh saveToJSON of the same Pokémon, so every saved field
        // survives into the item.
        assertEquals(pikachu.saveToJSON(player.method_56673()), json)
        assertNull(Cobblemon.storage.getPC(player).boxes[0][0])
        assertEquals("Extracted Pikachu to item!", told(player))
        // After Extract the same browser instance returns, refreshed without Pikachu.
        assertSame(browser, screen)
        assertEquals(listOf("Eevee"), names())
    }

    @Test
    fun `Select Page, Delete and DELETE remove the selection, and Clear empties it`() {
        val player = open(*Array(7) { pokemon("Pidgey$it") })
        click(screen, "Select Page")
        // The Delete label counts the selection: Select Page took all 7.
        assertTrue("Delete(7)" in labels(screen))
        click(screen, "Clear")
        // Clear puts each cell's last tooltip line back to the unselected hint.
        assertEquals("Click to extract", plain(cells(screen)[0].tooltip().last()))

        click(screen, "Select Page")
        // A click on a selected cell in select mode deselects it. That leaves 6, and Pidgey0
        // survives the delete.
        clickCell(0)
        click(screen, "Delete(6)")
        assertTrue(screen is PCDeleteConfirmScreen)
        val shown = labels(screen)
        // The confirm screen names at most five Pokémon and sums the rest. 6 selected gives five
        // bullets and "...and 1 more".
        assertTrue("6 Pokemon" in shown && "...and 1 more" in shown, shown.toString())
        assertEquals((1..5).map { "• Pidgey$it Lv.5" }, shown.filter { it.startsWith("•") })
        click(screen, "DELETE")
        server.tick()
        assertEquals("Deleted 6 Pokemon from PC.", told(player))
        assertEquals(listOf("Pidgey0"), names())
        // Deleting also empties the selection, so the remaining cell shows the extract hint again.
        assertEquals("Click to extract", plain(cells(screen)[0].tooltip().last()))
    }

    @Test
    fun `extraction refuses an empty slot, a box or slot out of range, and a full inventory`() {
        val eevee = pokemon("Eevee")
        val player = open(pokemon("Pikachu"), eevee)
        val pc = Cobblemon.storage.getPC(player)
        // The cell stays on screen after its Pokémon is removed, so Extract reaches a slot that is
        // now empty.
        pc.remove(eevee)
        clickCell(1)
        click(screen, "Extract")
        server.tick()
        assertEquals("That slot is empty!", told(player))
        // Sent directly because the grid never offers index 30. With 30 boxes of 30 slots, valid
        // indices run from 0 to 29.
        for ((request, reason) in listOf(PCExtractRequestPayload(30, 0) to "Invalid box!", PCExtractRequestPayload(0, 30) to "Invalid slot!")) {
            ClientPlayNetworking.send(request)
            server.tick()
            assertEquals(reason, told(player))
        }
        // Fills the inventory so the extracted item has nowhere to go.
        repeat(36) { player.method_31548().method_7394(class_1799(class_1802.field_8634)) }
        clickCell(0)
        click(screen, "Extract")
        server.tick()
        assertEquals("Your inventory is full!", told(player))
        // A refused extraction leaves the Pokémon in its PC slot.
        assertNotNull(pc.boxes[0][0])
    }

    @Test
    fun `requests sent while the PC screen is closed are dropped`() {
        val player = open(pokemon("Pikachu"))
        clickCell(0)
        // With no open handler on the server, the client screen still sends requests, and the
        // server must ignore them.
        player.field_7512 = null
        click(screen, "Extract")
        ClientPlayNetworking.send(PCDeleteRequestPayload(listOf(0 to 0)))
        ClientPlayNetworking.send(PCSearchRequestPayload("pika"))
        server.tick()
        assertNotNull(Cobblemon.storage.getPC(player).boxes[0][0])
        // Dropped requests produce no chat reply at all.
        assertEquals(emptyList<Any>(), player.chat)
    }

    @Test
    fun `a delete request counts each Pokemon once, and says when nothing went`() {
        val player = open(pokemon("Pikachu"), pokemon("Eevee"), pokemon("Snorlax"))
        // All four targets fail: box 99, box -1, slot 30, and slot 5, which holds nothing since
        // only slots 0 to 2 are filled.
        ClientPlayNetworking.send(PCDeleteRequestPayload(listOf(99 to 0, -1 to 0, 0 to 30, 0 to 5)))
        server.tick()
        assertEquals("No Pokemon were deleted.", told(player))
        // Slot 0 listed twice counts once, and slot 1 makes the total 2.
        ClientPlayNetworking.send(PCDeleteRequestPayload(listOf(0 to 0, 0 to 0, 0 to 1)))
        server.tick()
        assertEquals("Deleted 2 Pokemon from PC.", told(player))
        assertEquals(listOf("Snorlax"), names())
    }
}
