/*
 * The README's example, run on the stand-in host: it boots the mod from its fabric.mod.json,
 * gives a player a PC that holds the species named on the command line, and drives the mod as
 * that player would: /pctoitem, a click on the first cell, then Extract.
 * The functions below main find and click what a player sees on a screen.
 */
package example

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Move
import com.cobblemon.mod.common.pokemon.MoveSet
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.PokemonStats
import com.cobblemon.mod.common.pokemon.Species
import io.wispforest.owo.ui.component.ButtonComponent
import io.wispforest.owo.ui.component.LabelComponent
import io.wispforest.owo.ui.container.FlowLayout
import io.wispforest.owo.ui.core.Component
import io.wispforest.owo.ui.core.OwoUIAdapter
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_437
import net.minecraft.class_9334
import net.minecraft.server.MinecraftServer

fun main(args: Array<String>) {
    val server = MinecraftServer.start()
    val player = server.join("Steve")
    val moves = listOf("quick_attack", "thunder_shock", "body_slam", "ember")
    args.forEachIndexed { i, name ->
        Cobblemon.storage.getPC(player).add(Pokemon(Species(name), level = 5 + 7 * i,
            ivs = PokemonStats(Stats.entries.associateWith { (7 * i + 5 * it.ordinal) % 32 }),
            moveSet = MoveSet(listOf(Move("tackle"), Move(moves[i % moves.size])))))
    }
    server.runCommand(player, "/pctoitem")
    server.tick()
    val client = class_310.method_1551()
    printPage(client.field_1755)
    val first = cells(client.field_1755).firstOrNull() ?: return println("Nothing to extract.")

    first.onMouseDown(0.0, 0.0, 0)
    println("Confirm screen:")
    labels(client.field_1755).forEach { println("  $it") }
    click(client.field_1755, "Extract")
    server.tick()

    player.chat.forEach { println("Chat: ${plain(it)}") }
    val item = player.method_31548().method_5438(0)
    println("Item: ${plain(item.method_7964())}")
    item.method_57824(class_9334.field_49632).lines().forEach { println("  ${plain(it)}") }
    val json = item.method_57824(class_9334.field_49628).method_57461().method_10558("PTI_Pokemon_JSON")
    println("PTI_Pokemon_JSON: ${json.length} characters")
    printPage(client.field_1755)
}

/** Prints the browser's page label, and the first tooltip line of each cell. */
fun printPage(screen: class_437) {
    println(plain(root(screen).childById(LabelComponent::class.java, "page-label").text()))
    cells(screen).forEach { println("  ${plain(it.tooltip().first())}") }
}

/** The text as a player reads it, without its formatting codes. */
fun plain(text: class_2561): String = text.string.replace(Regex("§."), "")

fun root(screen: class_437): FlowLayout =
    (screen.method_25396().single() as OwoUIAdapter<*>).rootComponent as FlowLayout

/** Every component on the screen, each before its children. */
fun components(screen: class_437): List<Component> {
    fun below(component: Component): List<Component> =
        listOf(component) + ((component as? FlowLayout)?.children()?.flatMap(::below) ?: emptyList())
    return below(root(screen))
}

/** The browser's grid cells that show a Pokémon, in order. */
fun cells(screen: class_437): List<Component> =
    root(screen).childById(FlowLayout::class.java, "pokemon-grid").children()
        .flatMap { (it as FlowLayout).children() }.filter { it.tooltip().isNotEmpty() }

fun labels(screen: class_437): List<String> =
    components(screen).filterIsInstance<LabelComponent>().map { plain(it.text()) }

/** Clicks what reads so: a button, or a tab or textured button that shows it as its label. */
fun click(screen: class_437, label: String) {
    val target = components(screen).first {
        it is ButtonComponent && plain(it.method_25369()) == label ||
            it is FlowLayout && (it.children().firstOrNull() as? LabelComponent)?.let { text -> plain(text.text()) } == label
    }
    if (target is ButtonComponent) target.onPress() else target.onMouseDown(0.0, 0.0, 0)
}
