/*
 * Stand-in for Cobblemon 1.6's PokemonItem: the item that shows a Pokémon, its species kept in the
 * stack's custom data.
 */
package com.cobblemon.mod.common.item

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2487
import net.minecraft.class_9279
import net.minecraft.class_9334

class PokemonItem : class_1792("cobblemon:pokemon_model", "Pokémon") {
    companion object {
        private val ITEM = PokemonItem()

        fun from(pokemon: Pokemon): class_1799 = class_1799(ITEM).apply {
            val data = class_2487().apply { method_10582("species", pokemon.species.resourceIdentifier.toString()) }
            method_57379(class_9334.field_49628, class_9279.method_57456(data))
        }
    }
}
