package dev.jaros.tfcautoforge.client;

import net.dries007.tfc.client.screen.AnvilScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * Client-only wiring: a HUD toggle button on the anvil screen, a status line,
 * and the per-tick driver.
 */
public final class AutoForgeClient {
    /** The toggle on the open anvil screen; its label is refreshed as it is drawn. */
    private static Button toggleButton;

    public static void init() {
        // Registers the three client listeners. Call this only on the client, because every
        // handler touches screen or client classes.
        MinecraftForge.EVENT_BUS.addListener(AutoForgeClient::onScreenInit);
        MinecraftForge.EVENT_BUS.addListener(AutoForgeClient::onClientTick);
        MinecraftForge.EVENT_BUS.addListener(AutoForgeClient::onScreenRender);
    }

    private static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof AnvilScreen screen)) {
            return;
        }
        // The button sits 2 px to the right of the anvil panel's right edge, level with its top
        // plus 4 px.
        int x = screen.getGuiLeft() + screen.getXSize() + 2;
        int y = screen.getGuiTop() + 4;
        event.addListener(toggleButton = Button.m_253074_(buttonLabel(), button -> {
                AutoForgeController.toggle();
                // The label is built once, so it is rebuilt after each toggle to show the new
                // state.
                button.m_93666_(buttonLabel());
            })
            .m_252987_(x, y, 30, 14)
            .m_257505_(Tooltip.m_257550_(Component.m_237113_("Авто-ковка: сама считает оптимальные шаги и куёт")))
            .m_253136_());
    }

    private static Component buttonLabel() {
        return AutoForgeController.isEnabled()
            ? Component.m_237113_("ON").m_130940_(ChatFormatting.GREEN)
            : Component.m_237113_("OFF").m_130940_(ChatFormatting.RED);
    }

    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only, so the controller sees the client state after
        // that tick's update.
        if (event.phase == TickEvent.Phase.END) {
            AutoForgeController.tick(Minecraft.m_91087_());
        }
    }

    private static void onScreenRender(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof AnvilScreen screen)) {
            return;
        }
        // The stall guard turns forging off without a press, so the label follows the state here too.
        toggleButton.m_93666_(buttonLabel());
        Component status = AutoForgeController.status();
        if (status != null) {
            // The status line is drawn 11 px above the panel's top edge, and only while a status
            // exists.
            event.getGuiGraphics().m_280614_(Minecraft.m_91087_().f_91062_,
                status, screen.getGuiLeft() + 8, screen.getGuiTop() - 11, 0xFFFFFF, true);
        }
    }
}
