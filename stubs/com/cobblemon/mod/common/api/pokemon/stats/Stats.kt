/*
 * Stand-in for Cobblemon 1.6's Stats: the six permanent stats.
 */
package com.cobblemon.mod.common.api.pokemon.stats

/**
 * Cobblemon's own Stats also has ACCURACY and EVASION; here entries counts six.
 */
enum class Stats { HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED }
