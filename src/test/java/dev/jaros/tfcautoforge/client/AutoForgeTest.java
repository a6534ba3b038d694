/*
 * Tests drive the mod end to end through ExampleHost. Each host loads the mod on a chosen dist,
 * and opening its anvil screen yields the toggle button. Each host tick returns the steps the mod
 * sent, and the status line the mod drew is then read back. The serverRuns flag decides whether
 * those steps are worked on the anvil or dropped, so the work either moves or stays at its start
 * of 30. AutoForgeController keeps its enabled state statically, across test instances, which is
 * why every test ends by switching it off.
 */
package dev.jaros.tfcautoforge.client;

import static net.dries007.tfc.common.capabilities.forge.ForgeRule.Kind.*;
import static net.dries007.tfc.common.capabilities.forge.ForgeRule.Place.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import example.ExampleHost;
import net.dries007.tfc.common.capabilities.forge.ForgeRule;
import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The jobs, run through the mod as the example host loads it. */
class AutoForgeTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh host; its constructor
     * replaces the event bus, leaving only this test's listeners registered.
     */
    private final ExampleHost host = new ExampleHost(Dist.CLIENT);

    @AfterEach
    void turnOff() {
        // The controller's state outlives the test instance, and toggle flips it, so toggling only
        // while on leaves the next test starting from off.
        if (AutoForgeController.isEnabled()) {
            AutoForgeController.toggle();
        }
    }

    /**
     * Precondition: the mod is off, so the press turns it on. The first widget of the anvil screen
     * is the mod's toggle; it is returned so a test can press it again.
     */
    private Button pressOn() {
        Button button = host.open(host.screen).get(0);
        button.press();
        return button;
    }

    /** Ticks until the drawn status starts with {@code text}; gives the steps sent on the way. */
    private List<ForgeStep> await(String text, boolean serverRuns) {
        List<ForgeStep> sent = new ArrayList<>();
        // Bounded at 200 ticks, so a status that never appears fails the test instead of hanging
        // it.
        for (int tick = 0; tick < 200; tick++) {
            sent.addAll(host.tick(serverRuns));
            // The host clears the drawn lines before each tick, so the first line here is this
            // tick's status, matched by prefix because most statuses carry numbers after the text.
            if (!host.graphics.lines.isEmpty() && host.graphics.lines.get(0).text().text().startsWith(text)) {
                return sent;
            }
        }
        // fail always throws; its generic return type only lets it stand where a list is returned.
        return fail("never shown: " + text);
    }

    @Test
    void startRegistersTheListenersOnTheClientOnly() {
        // On the client, the init event adds exactly one widget to the anvil screen. The server
        // host replaces the bus and never calls AutoForgeClient.init, so its screen gets none.
        assertEquals(1, host.open(host.screen).size());
        ExampleHost server = new ExampleHost(Dist.DEDICATED_SERVER);
        assertTrue(server.open(server.screen).isEmpty());
    }

    @Test
    void buttonBesideTheAnvilPanelTogglesWithItsLabel() {
        // A plain Screen is not an anvil screen, so nothing is added to it.
        assertTrue(host.open(new Screen()).isEmpty());
        Button button = host.open(host.screen).get(0);
        // Expected bounds: x is the panel left 100 plus its width 176 plus a gap of 2, giving 278;
        // y is the top 60 plus 4, giving 64; the size is 30 by 14.
        assertEquals(List.of(100 + 176 + 2, 60 + 4, 30, 14), List.of(button.x, button.y, button.width, button.height));
        assertEquals("Авто-ковка: сама считает оптимальные шаги и куёт", button.tooltip.text().text());
        // Labels compare as records, text and colour together: red OFF while off, green ON while
        // on.
        assertEquals(Component.m_237113_("OFF").m_130940_(ChatFormatting.RED), button.label);
        button.press();
        assertTrue(AutoForgeController.isEnabled());
        assertEquals(Component.m_237113_("ON").m_130940_(ChatFormatting.GREEN), button.label);
        button.press();
        assertFalse(AutoForgeController.isEnabled());
        assertEquals("OFF", button.label.text());
    }

    @Test
    void statusLineIsDrawnAboveThePanelOnlyWhileOn() {
        host.open(host.screen);
        // Even with the server running, nothing is drawn while the mod is off.
        for (int tick = 0; tick < 10; tick++) {
            host.tick(true);
            assertTrue(host.graphics.lines.isEmpty());
        }
        pressOn();
        await("Кую", false);
        // The status sits at x 108, the panel left 100 plus 8, and y 49, the top 60 minus 11. It
        // is drawn white with a shadow, and it is the only line drawn.
        assertEquals(List.of(new GuiGraphics.Line(AutoForgeController.status(), 108, 49, 0xFFFFFF, true)),
            host.graphics.lines);
    }

    @Test
    void forgingSendsOnePacketPerPlannedStepThatReachesTheTarget() {
        pressOn();
        // The server is off, so no step changes the work. await returns every step sent up to the
        // tick on which the forging status first shows.
        List<ForgeStep> sent = await("Кую", false);
        // The step count in the status must equal the number of packets sent, and the status names
        // the start work 30 and the target 61.
        assertEquals("Кую: " + sent.size() + " шагов (30 → 61)", AutoForgeController.status().text());
        // Replayed from 30 on a fresh history, the sent steps must land on 61 inside 0..150 with
        // the recipe's rules met. The supplier builds the message only on failure.
        assertTrue(ForgePlannerTest.reaches(30, sent, 61, host.recipe.getRules()), sent::toString);
    }

    @Test
    void forgingSaysWhatStopsIt() {
        Button button = pressOn();
        // A temperature of 500 is below the working temperature of 700, so IHeat.canWork is false.
        host.metal.heat = new IHeat(500, 700);
        await("Металл не нагрет — грей", false);
        host.metal.heat = new IHeat(1000, 700);
        // HIT and DRAW can never both be the last step, so no plan exists.
        host.metal.forging.recipe = new AnvilRecipe(host.sheet, new ForgeRule(HIT, LAST), new ForgeRule(DRAW, LAST));
        await("Нет пути к цели", false);
        host.metal.forging.recipe = host.recipe;
        // With the main hand emptied, the anvil's hammer slot is still empty, so no hammer is
        // found.
        host.player.mainHand = ItemStack.EMPTY;
        await("Нужен молот (слот или рука)", false);
        // Slot 2 is the anvil's hammer slot; a hammer there is enough to forge again.
        host.anvil.inventory.set(2, new ItemStack(host.hammer));
        assertFalse(await("Кую", false).isEmpty());
        host.anvil.inventory.set(2, ItemStack.EMPTY);
        // A hammer in the off hand alone must also count once the mod is switched off and on
        // again.
        host.player.offHand = new ItemStack(host.hammer);
        button.press();
        button.press();
        assertFalse(await("Кую", false).isEmpty());
        // A null recipe stands for no plan chosen on the metal.
        host.metal.forging.recipe = null;
        await("Выбери план (кнопка плана)", false);
        // Emptying slot 0 removes both the metal and its forging.
        host.anvil.inventory.set(0, ItemStack.EMPTY);
        await("Положи металл на наковальню", false);
    }

    @Test
    void onlyTheFinishedPieceIsTakenOut() {
        pressOn();
        // With the server running, the steps are worked until the anvil swaps the sheet into slot
        // 0, and the mod then shift-clicks it out.
        await("Готово ✔", true);
        assertTrue(host.anvil.inventory.get(0).m_41619_());
        // The player then holds exactly one item, the sheet, and the anvil's input slot is empty.
        assertEquals(List.of(host.sheet), host.player.inventory.stream().map(ItemStack::m_41720_).toList());

        ItemStack other = new ItemStack(new Item("slag"));
        host.anvil.inventory.set(0, host.metal);
        // Only the work is reset; the Forging object, and with it its step history, is the same as
        // before.
        host.metal.forging.work = 30;
        await("Кую", false);
        // This item has no forging. It gets the plan status, and the mod must leave it in place:
        // the same instance stays in slot 0, and the player still holds only the sheet.
        host.anvil.inventory.set(0, other);
        await("Выбери план", false);
        assertSame(other, host.anvil.inventory.get(0));
        assertEquals(1, host.player.inventory.size());
    }

    @Test
    void guardTurnsOffAfter100TicksWithoutAnAnswer() {
        Button button = pressOn();
        // The server is off, so the planned steps never change the work and the guard is what must
        // stop the mod.
        await("Кую", false);
        int ticks = 0;
        // The loop counts ticks until the mod is off, capped at 200 so a guard that never fires
        // ends the loop.
        while (AutoForgeController.isEnabled() && ticks < 200) {
            host.tick(false);
            ticks++;
        }
        // The guard must fire after 100 unanswered ticks, with up to 5 more allowed.
        assertTrue(ticks >= 100 && ticks <= 105, "ticks: " + ticks);
        host.tick(false);
        assertEquals("Сервер не отвечает — авто-ковка выключена", AutoForgeController.status().text());
        // The label follows the controller's state even though the button was not pressed.
        assertEquals("OFF", button.label.text());
        // One press turns the mod back on, and forging starts over with new steps sent.
        button.press();
        assertFalse(await("Кую", false).isEmpty());
    }
}
