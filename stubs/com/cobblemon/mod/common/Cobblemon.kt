/*
 * Stand-in for Cobblemon 1.6's storage: a PC for each player, of 30 boxes with 30 slots each.
 */
package com.cobblemon.mod.common

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_3222

object Cobblemon {
    val storage = PokemonStoreManager()
}

class PokemonStoreManager {
    private val pcs = HashMap<class_3222, PCStore>()

    fun getPC(player: class_3222): PCStore = pcs.getOrPut(player) { PCStore() }
}

class PCStore {
    val boxes = List(30) { PCBox() }

    /** Puts the Pokémon into the first empty slot; false when the PC is full. */
    fun add(pokemon: Pokemon): Boolean {
        val box = boxes.firstOrNull { null in it.slots } ?: return false
        box.slots[box.slots.indexOf(null)] = pokemon
        return true
    }

    /** Empties the Pokémon's slot; false when it was not in this PC. */
    fun remove(pokemon: Pokemon): Boolean {
        val box = boxes.firstOrNull { pokemon in it.slots } ?: return false
        box.slots[box.slots.indexOf(pokemon)] = null
        return true
    }
}

class PCBox {
    internal val slots = arrayOfNulls<Pokemon>(30)

    operator fun get(slot: Int): Pokemon? = slots[slot]
}
