/*
 * Stand-in for Cobblemon 1.6's Pokemon and the parts of it that the mod reads: species, level,
 * shininess, gender, nature, ability, ball, held item, IVs and EVs, moves and aspects.
 * saveToJSON writes every one of them.
 */
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_5455

class Pokemon(
    val species: Species,
    val level: Int = 1,
    val shiny: Boolean = false,
    val gender: Gender = Gender.GENDERLESS,
    val nature: Nature = Nature(class_2960.method_60655("cobblemon", "hardy")),
    val ability: Ability = Ability("run_away"),
    val caughtBall: PokeBall = PokeBall(class_2960.method_60655("cobblemon", "poke_ball")),
    private val heldItem: class_1799 = class_1799.field_8037,
    val ivs: PokemonStats = PokemonStats(),
    val evs: PokemonStats = PokemonStats(),
    val moveSet: MoveSet = MoveSet(),
    val aspects: Set<String> = emptySet()
) {
    fun heldItem(): class_1799 = heldItem

    fun saveToJSON(registries: class_5455): JsonObject = JsonObject().apply {
        addProperty("species", species.resourceIdentifier.toString())
        addProperty("level", level)
        addProperty("shiny", shiny)
        addProperty("gender", gender.name)
        addProperty("nature", nature.name.toString())
        addProperty("ability", ability.name)
        addProperty("caughtBall", caughtBall.name.toString())
        addProperty("heldItem", if (heldItem.method_7960()) "" else heldItem.method_7964().string)
        add("ivs", ivs.toJson())
        add("evs", evs.toJson())
        add("moves", JsonArray().apply { moveSet.getMoves().forEach { add(it.name) } })
        add("aspects", JsonArray().apply { aspects.forEach { add(it) } })
    }
}

class Species(val name: String) {
    /**
     * Cobblemon sets a species' identifier from the data it was loaded from. This stub builds it
     * from the lowercased name, so Species("Pikachu") gives cobblemon:pikachu.
     */
    val resourceIdentifier: class_2960 = class_2960.method_60655("cobblemon", name.lowercase())
}

enum class Gender { MALE, FEMALE, GENDERLESS }

class Nature(val name: class_2960)

class Ability(val name: String)

class PokeBall(val name: class_2960)

class Move(val name: String)

class MoveSet(private val moves: List<Move> = emptyList()) {
    fun getMoves(): List<Move> = moves
}

class PokemonStats(private val values: Map<Stats, Int> = emptyMap()) {
    fun getOrDefault(stat: Stats): Int = values[stat] ?: 0

    fun toJson() = JsonObject().apply { Stats.entries.forEach { addProperty(it.name, getOrDefault(it)) } }
}
