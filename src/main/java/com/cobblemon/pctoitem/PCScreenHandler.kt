package com.cobblemon.pctoitem

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.item.PokemonItem
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_124
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_1735
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_3414
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_9279
import net.minecraft.class_9290
import net.minecraft.class_9334

/**
 * Server-side screen handler for the PC Storage GUI.
 *
 * Uses a 6x9 container (54 slots) to represent the PC Box view.
 */
class PCScreenHandler(
    syncId: Int,
    private val playerInventory: class_1661,
    private val serverPlayer: class_3222?
) : class_1703(PCToItem.PC_SCREEN_HANDLER, syncId) {

    /**
     * 54 slots make six rows of nine; the loops below create exactly that many container slots.
     */
    private val inventory = class_1277(54) // 6 rows x 9 columns

    init {
        // Container slots (top portion)
        for (row in 0..5) {
            for (col in 0..8) {
                // Every slot is placed at -999, -999, off-screen, so the client screen draws the
                // PC view itself.
                val slot = PCSlot(inventory, row * 9 + col, -999, -999)
                this.method_7621(slot)
            }
        }

        // Player inventory — hidden off-screen to avoid overlapping with PC GUI
        for (row in 0..2) {
            for (col in 0..8) {
                // Player inventory indices 9 to 35 are the main rows; the hotbar below uses
                // indices 0 to 8.
                this.method_7621(
                    class_1735(
                        playerInventory,
                        col + row * 9 + 9,
                        -999, -999
                    )
                )
            }
        }

        // Hotbar — hidden off-screen
        for (col in 0..8) {
            this.method_7621(class_1735(playerInventory, col, -999, -999))
        }

        // Send full PC data to the client on open
        serverPlayer?.let { player ->
            PCNetworking.sendFullPCData(player)
        }
    }

    /**
     * The client-side constructor passes a null player, so the full PC data is sent only on the
     * server.
     */
    constructor(syncId: Int, playerInventory: class_1661, data: PCScreenData) :
            this(syncId, playerInventory, null)

    // ====================== Server-side Logic ======================

    /**
     * Called by the networking handler when a client requests to extract
     * a Pokemon from a PC box and place it into the player's inventory.
     *
     * @param player The server player
     * @param boxIndex The PC box index (0-based)
     * @param slotIndex The slot within the box (0-29)
     */
    fun handleExtractRequest(player: class_3222, boxIndex: Int, slotIndex: Int) {
        val pc = Cobblemon.storage.getPC(player)

        // Validate indices
        if (boxIndex < 0 || boxIndex >= pc.boxes.size) {
            player.method_7353(
                class_2561.method_43470("Invalid box!").method_27692(class_124.field_1061),
                false
            )
            return
        }

        // A box is treated as having exactly 30 slots, numbered 0 to 29.
        if (slotIndex < 0 || slotIndex >= 30) {
            player.method_7353(
                class_2561.method_43470("Invalid slot!").method_27692(class_124.field_1061),
                false
            )
            return
        }

        val box = pc.boxes[boxIndex]
        // Indexing is safe here because both indices were range-checked above; an empty slot
        // yields null.
        val pokemon = box[slotIndex]

        if (pokemon == null) {
            player.method_7353(
                class_2561.method_43470("That slot is empty!").method_27692(class_124.field_1061),
                false
            )
            return
        }

        // Check if player inventory has space
        val emptySlot = player.method_31548().method_7376()
        // A value of -1 means no empty main-inventory slot, so the Pokemon stays in the PC and
        // nothing is removed.
        if (emptySlot == -1) {
            // Play error sound - inventory full
            playSound(player, class_3417.field_15008, 1.0f)
            player.method_7353(
                class_2561.method_43470("Your inventory is full!").method_27692(class_124.field_1061),
                false
            )
            return
        }

        // Serialize the Pokemon to JSON
        val registryManager = player.method_56673()
        val pokemonJson = pokemon.saveToJSON(registryManager)
        val jsonString = pokemonJson.toString()
        
        PCToItem.LOGGER.info("Saving Pokemon JSON for ${pokemon.species.name}, JSON length=${jsonString.length}")

        // Create the physical item from the Pokemon
        val itemStack = PokemonItem.from(pokemon)

        // Store full JSON in custom data component to preserve ALL Pokemon data
        val existingData = itemStack.method_57824(class_9334.field_49628)
        // Existing custom data from the item is kept and the JSON key is added to it, so other
        // entries set by PokemonItem.from survive.
        val nbt = existingData?.method_57461() ?: class_2487()
        // The full JSON is stored under this key so every Pokemon field survives, not just what
        // the item's own components carry.
        nbt.method_10582("PTI_Pokemon_JSON", jsonString)
        itemStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt))

        // Set a custom display name
        val shinyPrefix = if (pokemon.shiny) "§e★ " else ""
        itemStack.method_57379(class_9334.field_49631, class_2561.method_43470(
            "${shinyPrefix}${pokemon.species.name} (Lv.${pokemon.level})"
        ))

        // Add lore lines with cosmetic info
        val lore = buildPokemonLore(pokemon)
        itemStack.method_57379(class_9334.field_49632, class_9290(lore))

        // Remove from PC
        pc.remove(pokemon)

        // Give item to player
        player.method_31548().method_7394(itemStack)

        // Play levelup sound
        playSound(player, class_3417.field_14709, 1.0f)

        player.method_7353(
            class_2561.method_43470("Extracted ${pokemon.species.name} to item!")
                .method_27692(class_124.field_1060),
            false
        )

        // The box and slot are logged 1-based for reading, while requests use 0-based indices.
        PCToItem.LOGGER.info(
            "Player ${player.method_5477().string} extracted ${pokemon.species.name} from PC Box ${boxIndex + 1}, Slot ${slotIndex + 1}"
        )

        // Refresh PC data on client
        PCNetworking.sendFullPCData(player)
    }

    /**
     * Search request from the client. Does nothing on the server.
     */
    fun handleSearchRequest(player: class_3222, searchTerm: String) {
    }

    /**
     * Called by the networking handler when a client requests to DELETE multiple Pokemon at once.
     * @param player The server player
     * @param targets List of pairs (boxIndex, slotIndex) to be deleted
     */
    fun handleDeleteRequest(player: class_3222, targets: List<Pair<Int, Int>>) {
        val pc = Cobblemon.storage.getPC(player)
        var deletedCount = 0

        // Collect valid Pokémon first, then remove them
        val toDelete = mutableSetOf<Pokemon>()
        
        for ((boxIndex, slotIndex) in targets) {
            // Out-of-range pairs and empty slots are skipped silently; only valid occupied slots
            // count toward the total.
            if (boxIndex in pc.boxes.indices && slotIndex in 0 until 30) {
                val box = pc.boxes[boxIndex]
                val pokemon = box[slotIndex]
                if (pokemon != null) {
                    toDelete.add(pokemon)
                }
            }
        }

        // The set holds each Pokemon once, so a duplicated pair is removed and counted once.
        for (pokemon in toDelete) {
            pc.remove(pokemon)
            deletedCount++
        }

        if (deletedCount > 0) {
            playSound(player, class_3417.field_14911, 0.8f)
            player.method_7353(
                class_2561.method_43470("Deleted $deletedCount Pokemon from PC.")
                    .method_27692(class_124.field_1061),
                false
            )
            PCToItem.LOGGER.info(
                "Player ${player.method_5477().string} deleted $deletedCount Pokemon from PC"
            )
            // The client is refreshed only when something was removed, since nothing changed
            // otherwise.
            PCNetworking.sendFullPCData(player)
        } else {
            player.method_7353(
                class_2561.method_43470("No Pokemon were deleted.")
                    .method_27692(class_124.field_1054),
                false
            )
        }
    }

    /**
     * Build lore lines showing Pokemon cosmetic/stat info.
     */
    private fun buildPokemonLore(pokemon: Pokemon): List<class_2561> {
        val lore = mutableListOf<class_2561>()

        // Pokeball type
        val rawBallName = pokemon.caughtBall.name.method_12832().replace("_", " ")
        // Underscores become spaces and each word is capitalised, so "ultra_ball" shows as "Ultra
        // Ball".
        val ballName = rawBallName.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { it.uppercase() }
        }
        lore.add(class_2561.method_43470("§7Ball: §f$ballName"))

        // Gender
        val genderStr = when (pokemon.gender.name) {
            "MALE" -> "§b♂ §fMale"
            "FEMALE" -> "§d♀ §fFemale"
            else -> "§7Genderless"
        }
        lore.add(class_2561.method_43470("§7Gender: $genderStr"))

        // Nature
        val nature = pokemon.nature.name.method_12832()
            .replaceFirstChar { it.uppercase() }
        lore.add(class_2561.method_43470("§7Nature: §f$nature"))

        // Ability
        val ability = pokemon.ability.name.replace("_", " ")
            .split(" ").joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
        lore.add(class_2561.method_43470("§7Ability: §f$ability"))

        // Held Item
        val heldItem = pokemon.heldItem()
        if (!heldItem.method_7960()) {
            lore.add(class_2561.method_43470("§7Held Item: §f${heldItem.method_7964().string}"))
        } else {
            lore.add(class_2561.method_43470("§7Held Item: §8None"))
        }

        // Shiny
        if (pokemon.shiny) {
            lore.add(class_2561.method_43470("§e✦ SHINY ✦"))
        }

        // IVs
        val ivs = pokemon.ivs
        lore.add(class_2561.method_43470("§7IVs:"))
        val hpIv = ivs.getOrDefault(Stats.HP)
        val atkIv = ivs.getOrDefault(Stats.ATTACK)
        val defIv = ivs.getOrDefault(Stats.DEFENCE)
        val spaIv = ivs.getOrDefault(Stats.SPECIAL_ATTACK)
        val spdIv = ivs.getOrDefault(Stats.SPECIAL_DEFENCE)
        val speIv = ivs.getOrDefault(Stats.SPEED)
        lore.add(class_2561.method_43470(
            "  ${ivColor(hpIv)}$hpIv §7HP / ${ivColor(atkIv)}$atkIv §7Atk / ${ivColor(defIv)}$defIv §7Def"
        ))
        lore.add(class_2561.method_43470(
            "  ${ivColor(spaIv)}$spaIv §7SpA / ${ivColor(spdIv)}$spdIv §7SpD / ${ivColor(speIv)}$speIv §7Spe"
        ))
        val ivTotal = hpIv + atkIv + defIv + spaIv + spdIv + speIv
        // The total is a share of 186, six stats at 31 each; all 31s gives 100.0, and a total of
        // 93 gives 50.0.
        val ivPercent = String.format("%.1f", (ivTotal / 186.0) * 100.0)
        lore.add(class_2561.method_43470("  §7Total: §f$ivPercent%"))

        // EVs
        val evs = pokemon.evs
        lore.add(class_2561.method_43470("§7EVs:"))
        val hpEv = evs.getOrDefault(Stats.HP)
        val atkEv = evs.getOrDefault(Stats.ATTACK)
        val defEv = evs.getOrDefault(Stats.DEFENCE)
        val spaEv = evs.getOrDefault(Stats.SPECIAL_ATTACK)
        val spdEv = evs.getOrDefault(Stats.SPECIAL_DEFENCE)
        val speEv = evs.getOrDefault(Stats.SPEED)
        lore.add(class_2561.method_43470(
            "  §a$hpEv §7HP / §a$atkEv §7Atk / §a$defEv §7Def"
        ))
        lore.add(class_2561.method_43470(
            "  §a$spaEv §7SpA / §a$spdEv §7SpD / §a$speEv §7Spe"
        ))

        // Moves
        val moves = pokemon.moveSet.getMoves()
        if (moves.isNotEmpty()) {
            val moveNames = moves.joinToString("§7, §f") { move ->
                move.name.replace("_", " ")
                    .split(" ").joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }
            }
            lore.add(class_2561.method_43470("§7Moves: §f$moveNames"))
        }

        return lore
    }

    /**
     * Returns a Minecraft color code based on IV value.
     */
    private fun ivColor(iv: Int): String = when {
        // The thresholds are checked from highest to lowest, so each value gets the first band it
        // reaches; 31 is the top band.
        iv >= 31 -> "§a"   // Green - perfect
        iv >= 20 -> "§e"   // Yellow - good
        iv >= 10 -> "§6"   // Gold - average
        else -> "§c"       // Red - poor
    }

    // ====================== Slot Interaction (Overridden) ======================

    override fun method_7593(slotIndex: Int, button: Int, actionType: class_1713, player: class_1657) {
        // Block all slot manipulation; the PC slots are display-only and
        // actions are triggered through packets instead.
    }

    /**
     * Block shift-click quick-move from doing anything harmful.
     * Both PC slots and player inventory slots are display-only/off-screen.
     */
    override fun method_7601(player: class_1657, slot: Int): class_1799 {
        // Returning an empty stack ends the shift-click loop without moving anything.
        return class_1799.field_8037 // Return empty stack
    }

    override fun method_7595(player: class_1657) {
        super.method_7595(player)
    }

    override fun method_7597(player: class_1657): Boolean {
        // The screen stays valid no matter where the player is, so it is never closed for
        // distance.
        return true
    }

    // ====================== Helpers ======================

    private fun playSound(player: class_3222, sound: class_3414, pitch: Float = 1.0f) {
        val world = player.method_37908()
        world.method_43128(
            null,
            player.method_23317(), player.method_23318(), player.method_23321(),
            sound,
            class_3419.field_15248,
            0.5f,
            pitch
        )
    }
}
