/*
 * Registers the four PC packet types with their directions, routes each client request to the
 * player's PCScreenHandler, and builds the full PC snapshot sent back to the client. Each receiver
 * takes the player from the context and passes the work to the server's execute. The handler is
 * looked up inside that task. sendFullPCData walks every box and slot, turns each present Pokémon
 * into a PCDisplayEntry with display-ready text, and sends them all in one PCFullDataPayload.
 */
package com.cobblemon.pctoitem

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.item.PokemonItem
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222

/**
 * Server-side networking hub for the PC screen.
 *
 * Packets handled here:
 *   S→C  PCFullDataPayload       all PC contents
 *   C→S  PCExtractRequestPayload player requested extraction of a Pokémon
 *   C→S  PCSearchRequestPayload  player submitted a search term
 *   C→S  PCDeleteRequestPayload  player requested deletion of Pokémon
 */
object PCNetworking {

    /** Registers packet types and listeners. */
    fun registerServer() {
        // Declare channel directions
        PayloadTypeRegistry.playS2C().register(PCFullDataPayload.ID, PCFullDataPayload.CODEC)
        PayloadTypeRegistry.playC2S().register(PCExtractRequestPayload.ID, PCExtractRequestPayload.CODEC)
        PayloadTypeRegistry.playC2S().register(PCSearchRequestPayload.ID, PCSearchRequestPayload.CODEC)
        PayloadTypeRegistry.playC2S().register(PCDeleteRequestPayload.ID, PCDeleteRequestPayload.CODEC)

        // Handle extraction requests from clients
        ServerPlayNetworking.registerGlobalReceiver(PCExtractRequestPayload.ID) { payload, context ->
            val player = context.player()
            context.server().execute {
                val handler = player.field_7512
                // If the player's field_7512 holds anything other than a PCScreenHandler, for
                // example after the PC screen was closed, the request is dropped without any
                // reply.
                if (handler is PCScreenHandler) {
                    handler.handleExtractRequest(player, payload.boxIndex, payload.slotIndex)
                }
            }
        }

        ServerPlayNetworking.registerGlobalReceiver(PCSearchRequestPayload.ID) { payload, context ->
            val player = context.player()
            context.server().execute {
                val handler = player.field_7512
                if (handler is PCScreenHandler) {
                    handler.handleSearchRequest(player, payload.searchTerm)
                }
            }
        }

        // A deletion request carries a list of targets instead of a single box and slot, and the
        // whole list goes to handleDeleteRequest in one call.
        ServerPlayNetworking.registerGlobalReceiver(PCDeleteRequestPayload.ID) { payload, context ->
            val player = context.player()
            context.server().execute {
                val handler = player.field_7512
                if (handler is PCScreenHandler) {
                    handler.handleDeleteRequest(player, payload.targets)
                }
            }
        }
    }

    /** Serializes the player's entire PC and sends it to the client. */
    fun sendFullPCData(player: class_3222) {
        val pc = Cobblemon.storage.getPC(player)
        val entries = mutableListOf<PCDisplayEntry>()

        pc.boxes.forEachIndexed { boxIdx, box ->
            for (slotIdx in 0 until 30) {
                val pokemon = box[slotIdx] ?: continue
                // Text fields are formatted here so the client can show them as they are. Ability,
                // ball and move names have underscores turned into spaces and each word's first
                // letter uppercased, so swift_swim becomes Swift Swim. The nature only gets its
                // first letter uppercased and keeps any underscores. heldItemName stays empty when
                // method_7960 reports true. displayItemNbt falls back to null on any exception, so
                // a Pokémon that fails to convert still gets an entry and does not abort the whole
                // snapshot.
                entries += PCDisplayEntry(
                    boxIndex         = boxIdx,
                    slotIndex        = slotIdx,
                    speciesName      = pokemon.species.name,
                    level            = pokemon.level,
                    shiny            = pokemon.shiny,
                    gender           = pokemon.gender.name,
                    natureName       = pokemon.nature.name.method_12832().replaceFirstChar { it.uppercase() },
                    abilityName      = pokemon.ability.name.replace("_", " ").split(" ").joinToString(" ") { w -> w.replaceFirstChar { it.uppercase() } },
                    ballName         = pokemon.caughtBall.name.method_12832().replace("_", " ").split(" ").joinToString(" ") { w -> w.replaceFirstChar { it.uppercase() } },
                    heldItemName     = pokemon.heldItem().let { if (it.method_7960()) "" else it.method_7964().string },
                    ivHP             = pokemon.ivs.getOrDefault(Stats.HP),
                    ivAtk            = pokemon.ivs.getOrDefault(Stats.ATTACK),
                    ivDef            = pokemon.ivs.getOrDefault(Stats.DEFENCE),
                    ivSpA            = pokemon.ivs.getOrDefault(Stats.SPECIAL_ATTACK),
                    ivSpD            = pokemon.ivs.getOrDefault(Stats.SPECIAL_DEFENCE),
                    ivSpe            = pokemon.ivs.getOrDefault(Stats.SPEED),
                    evHP             = pokemon.evs.getOrDefault(Stats.HP),
                    evAtk            = pokemon.evs.getOrDefault(Stats.ATTACK),
                    evDef            = pokemon.evs.getOrDefault(Stats.DEFENCE),
                    evSpA            = pokemon.evs.getOrDefault(Stats.SPECIAL_ATTACK),
                    evSpD            = pokemon.evs.getOrDefault(Stats.SPECIAL_DEFENCE),
                    evSpe            = pokemon.evs.getOrDefault(Stats.SPEED),
                    moves            = pokemon.moveSet.getMoves().map { it.name.replace("_", " ").split(" ").joinToString(" ") { w -> w.replaceFirstChar { c -> c.uppercase() } } },
                    speciesId        = pokemon.species.resourceIdentifier.toString(),
                    aspects          = pokemon.aspects.toList(),
                    displayItemNbt   = try { PokemonItem.from(pokemon).method_57358(player.method_56673()) } catch (e: Exception) { null }
                )
            }
        }

        // totalBoxes comes from pc.boxes.size rather than from the entries, so boxes with no
        // Pokémon still count and the client can show them as empty.
        ServerPlayNetworking.send(player, PCFullDataPayload(pc.boxes.size, entries))
    }
}
