package dev.jaros.tfcautoforge.client;

import net.dries007.tfc.client.screen.AnvilScreen;
import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.capabilities.forge.ForgeSteps;
import net.dries007.tfc.common.capabilities.forge.Forging;
import net.dries007.tfc.common.capabilities.heat.HeatCapability;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.container.AnvilContainer;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.dries007.tfc.network.PacketHandler;
import net.dries007.tfc.network.ScreenButtonPacket;
import net.dries007.tfc.util.Helpers;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Per-tick driver for Auto-Forge. Once per client tick (throttled to a decision
 * every {@link #CLICK_INTERVAL} ticks) it:
 *
 * <ol>
 *   <li>reads the metal on the anvil and the active plan
 *       ({@link AnvilRecipe#getRules()}),</li>
 *   <li>runs {@link ForgePlanner#plan} to find the shortest step sequence to a
 *       "done" configuration,</li>
 *   <li>sends every planned step to the server as a {@link ScreenButtonPacket}.</li>
 * </ol>
 *
 * <p>Two behaviours keep the loop safe:</p>
 * <ul>
 *   <li><b>Whole plan at once.</b> After a plan is sent, nothing more is sent
 *       until the fingerprint of work, step count and item changes.</li>
 *   <li><b>No-progress guard.</b> If the anvil state doesn't change across
 *       {@link #STALL_TIMEOUT} ticks after a plan was sent, the controller
 *       disables itself and says so.</li>
 * </ul>
 */
public final class AutoForgeController {
    /** Ticks between strike decisions (~1 decision / 0.15 s @ 20 TPS). */
    private static final int CLICK_INTERVAL = 3;
    /** Ticks without any state change before we give up and disable. */
    private static final int STALL_TIMEOUT = 100; // ~5 s
    /** Ticks to keep the "Готово" message up after the forging completes. */
    private static final int DONE_HOLD = 40; // ~2 s

    private static boolean enabled = false;
    private static int cooldown = 0;
    /** Fingerprint of the state+item we last sent a batch for; {@link Long#MIN_VALUE} = already reset. */
    private static long lastSentFingerprint = Long.MIN_VALUE;
    private static int waitedTicks = 0;
    private static int holdTicks = 0;
    private static @Nullable Component status = null;

    // --- Completion tracking --------------------------------------------
    // When forging completes, the main-slot item changes from the worked item to
    // the recipe output. Only that output is auto-taken when the no-plan state
    // appears afterwards.
    private static @Nullable Item activeItem = null;   // item currently being forged (null = nothing)
    private static @Nullable Item expectedOutput = null; // what it turns into on "Готово"
    /** True only while we're actually driving forging (rules present). */
    private static boolean wasForging = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggle() {
        // Re-enabling clears the sent fingerprint, so a fresh plan is sent even if the anvil state
        // has not changed.
        enabled = !enabled;
        lastSentFingerprint = Long.MIN_VALUE;
        if (!enabled) {
            status = null;
        }
    }

    public static @Nullable Component status() {
        return status;
    }

    public static void tick(Minecraft mc) {
        // Leaving the anvil screen also drops wasForging. An output taken after reopening is then
        // never auto-removed.
        if (!enabled || mc.f_91074_ == null || !(mc.f_91080_ instanceof AnvilScreen anvilScreen)) {
            // While OFF the status is left alone: toggling off clears it, and the stall guard's
            // message must stay readable.
            if (enabled) {
                status = null;
            }
            wasForging = false;
            return;
        }
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        // After each decision the next CLICK_INTERVAL - 1 ticks are skipped, so a decision happens
        // every CLICK_INTERVAL ticks, as the counters below assume.
        cooldown = CLICK_INTERVAL - 1;

        AnvilContainer menu = anvilScreen.m_6262_();
        AnvilBlockEntity anvil = menu.getBlockEntity();
        Level level = anvil.m_58904_();
        // Use the menu Slot wrapping the main input; only its index and item are read.
        // Anvil handler layout: 0 main, 2 hammer.
        Slot mainSlot = containerSlot(menu, 0);
        // Returns without touching status, so the last message stays on screen.
        if (level == null || mainSlot == null) {
            return;
        }

        if (holdTicks > 0) {
            // Counts down by CLICK_INTERVAL because it only runs on decision ticks.
            holdTicks -= CLICK_INTERVAL;
        }

        ItemStack stack = mainSlot.m_7993_();
        if (stack.m_41619_()) {
            // Forgets any batch in flight. The "Готово" message is kept until holdTicks runs out.
            wasForging = false;
            resetInFlight();
            if (holdTicks <= 0) {
                status = text("Положи металл на наковальню", ChatFormatting.GRAY);
            }
            return;
        }

        Forging forging = anvil.getMainInputForging();
        AnvilRecipe recipe = forging == null ? null : forging.getRecipe(level);
        if (recipe == null) {
            // No plan selected. Only take the item out if it is the output of what we
            // were just forging; a freshly placed input stays where it is.
            resetInFlight();
            // The item is only taken out when it changed to the remembered recipe output while
            // forging. If the output is the same item as the input, it stays in the slot.
            if (wasForging && stack.m_41720_() != activeItem && stack.m_41720_() == expectedOutput) {
                // Shift-click out to the player inventory.
                mc.f_91072_.m_171799_(menu.f_38840_, mainSlot.f_40219_, 0, ClickType.QUICK_MOVE, mc.f_91074_);
                wasForging = false;
                holdTicks = DONE_HOLD;
                status = text("Готово ✔", ChatFormatting.GREEN);
            } else {
                wasForging = false;
                status = text("Выбери план (кнопка плана)", ChatFormatting.YELLOW);
            }
            return;
        }

        // Still driving forging. If the item changed since the last tick (a different
        // piece was swapped in), the previous identity is stale — stop waiting on it.
        if (stack.m_41720_() != activeItem) {
            // A different item invalidates the wait on the previous batch. This must happen before
            // activeItem is overwritten below.
            resetInFlight();
        }
        wasForging = true;
        activeItem = stack.m_41720_();
        // Stored now, while the recipe is still known, because once forging finishes the recipe is
        // null and only this value can identify the output.
        expectedOutput = recipe.m_8043_(level.m_9598_()).m_41720_();

        // Metal that can't be worked (not hot enough) can't be forged.
        IHeat heat = HeatCapability.get(stack);
        if (heat != null && !heat.canWork()) {
            status = text("Металл не нагрет — грей", ChatFormatting.RED);
            return;
        }

        // A hammer in anvil slot 2, the main hand or the off hand is enough.
        if (!hasHammer(menu, mc.f_91074_)) {
            status = text("Нужен молот (слот или рука)", ChatFormatting.RED);
            return;
        }

        ForgeSteps steps = forging.getSteps();
        // Work uses bits 0–15, the step total starts at bit 16 and the item id at bit 40. For
        // example, work 60, total 5 and id 3 give 60 | 327680 | 3298534883328 = 3298535211068.
        long fingerprint = ((long) forging.getWork())
            | ((long) steps.total() << 16)
            | ((long) Item.m_41393_(stack.m_41720_()) << 40);
        // An unchanged fingerprint means the sent batch has not been applied yet. Every decision
        // adds CLICK_INTERVAL, and after STALL_TIMEOUT ticks the controller disables itself.
        if (fingerprint == lastSentFingerprint) {
            waitedTicks += CLICK_INTERVAL;
            if (waitedTicks >= STALL_TIMEOUT) {
                enabled = false;
                status = text("Сервер не отвечает — авто-ковка выключена", ChatFormatting.RED);
            }
            return;
        }
        waitedTicks = 0;

        ForgeStep[] path = ForgePlanner.plan(
            forging.getWork(), steps.last(), steps.secondLast(), steps.thirdLast(),
            forging.getWorkTarget(), recipe.getRules());
        if (path == null || path.length == 0) {
            status = text("Нет пути к цели", ChatFormatting.RED);
            return;
        }

        // One packet per planned step; the fingerprint check above waits for the result.
        for (ForgeStep step : path) {
            // The whole plan goes out in one tick, one packet per step, with the step ordinal as
            // the button id.
            PacketHandler.send(PacketDistributor.SERVER.noArg(), new ScreenButtonPacket(step.ordinal(), null));
        }
        // Recorded after sending, so the next decision waits instead of sending a duplicate batch.
        lastSentFingerprint = fingerprint;
        waitedTicks = 0;
        status = text("Кую: " + path.length + " шагов (" + forging.getWork() + " → " + forging.getWorkTarget() + ")",
            ChatFormatting.AQUA);
    }

    /** The real menu slot wrapping handler index {@code handlerIndex}, or {@code null}. */
    private static @Nullable Slot containerSlot(AnvilContainer menu, int handlerIndex) {
        // Only the first four container slots are searched. Slot#getSlotIndex() is the
        // handler index, so match on it rather than on container position.
        for (int i = 0; i < 4 && i < menu.f_38839_.size(); i++) {
            Slot slot = menu.f_38839_.get(i);
            if (slot.getSlotIndex() == handlerIndex) {
                return slot;
            }
        }
        return null;
    }

    private static boolean hasHammer(AnvilContainer menu, Player player) {
        Slot hammerSlot = containerSlot(menu, 2);
        return (hammerSlot != null && Helpers.isItem(hammerSlot.m_7993_(), TFCTags.Items.HAMMERS))
            || Helpers.isItem(player.m_21205_(), TFCTags.Items.HAMMERS)
            || Helpers.isItem(player.m_21206_(), TFCTags.Items.HAMMERS);
    }

    private static void resetInFlight() {
        lastSentFingerprint = Long.MIN_VALUE;
        waitedTicks = 0;
    }

    private static Component text(String message, ChatFormatting color) {
        return Component.m_237113_(message).m_130940_(color);
    }
}
