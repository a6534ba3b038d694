// Example host: a stand-in for the loader and the game. It loads the mod, opens an anvil screen on a
// hot, worked ingot and, when run, ticks the game until the forged piece is out of the anvil.
package example;

import java.util.List;

import dev.jaros.tfcautoforge.TfcAutoForge;
import net.dries007.tfc.client.screen.AnvilScreen;
import net.dries007.tfc.common.TFCTags;
import net.dries007.tfc.common.blockentities.AnvilBlockEntity;
import net.dries007.tfc.common.capabilities.forge.ForgeRule;
import net.dries007.tfc.common.capabilities.forge.ForgeStep;
import net.dries007.tfc.common.capabilities.forge.Forging;
import net.dries007.tfc.common.capabilities.heat.IHeat;
import net.dries007.tfc.common.container.AnvilContainer;
import net.dries007.tfc.common.recipes.AnvilRecipe;
import net.dries007.tfc.network.PacketHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.neoforged.bus.api.BusBuilder;

import static net.dries007.tfc.common.capabilities.forge.ForgeRule.Kind.*;
import static net.dries007.tfc.common.capabilities.forge.ForgeRule.Place.*;

public final class ExampleHost {
    public final Minecraft mc = Minecraft.m_91087_();
    public final Player player = new Player();
    public final Item ingot = new Item("iron ingot"), sheet = new Item("iron sheet"), hammer = new Item("hammer");
    public final AnvilRecipe recipe = new AnvilRecipe(sheet, new ForgeRule(HIT, LAST), new ForgeRule(DRAW, NOT_LAST));
    public final ItemStack metal = new ItemStack(ingot);
    public final AnvilBlockEntity anvil = new AnvilBlockEntity(new Level());
    public final AnvilScreen screen;
    public final GuiGraphics graphics = new GuiGraphics();

    /** Starts the game on {@code dist}, loading the mod as the loader would. */
    public ExampleHost(Dist dist) {
        // Each host makes a new event bus, so an earlier host's listeners are dropped; Forge's own
        // EVENT_BUS is one final bus.
        MinecraftForge.EVENT_BUS = BusBuilder.builder().build();
        FMLEnvironment.dist = dist;
        // The mod is constructed directly here, whereas Forge's loader builds @Mod classes itself.
        new TfcAutoForge();
        TFCTags.Items.HAMMERS.items.add(hammer);
        player.mainHand = new ItemStack(hammer);
        metal.heat = new IHeat(1000, 700);
        metal.forging = new Forging(30, 61, recipe);
        anvil.inventory.set(0, metal);
        AnvilContainer menu = new AnvilContainer(anvil);
        player.containerMenu = menu;
        screen = new AnvilScreen(menu, 100, 60, 176);
        mc.f_91074_ = player;
    }

    /** Opens {@code opened} and posts its init event; gives the widgets added to it. */
    public List<Button> open(Screen opened) {
        mc.f_91080_ = opened;
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(opened));
        return opened.widgets;
    }

    /** One client tick, then the server's side (or the packets are lost), then the screen is drawn. */
    public List<ForgeStep> tick(boolean serverRuns) {
        graphics.lines.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Sent packets wait in a queue here. When the server is not run they are discarded,
        // whereas the game sends them on at once.
        List<ForgeStep> sent = PacketHandler.toServer.stream().map(p -> ForgeStep.VALUES[p.buttonId()]).toList();
        if (serverRuns) {
            PacketHandler.runServer(player);
        } else {
            PacketHandler.toServer.clear();
        }
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(mc.f_91080_, graphics));
        return sent;
    }

    public static void main(String[] args) {
        ExampleHost host = new ExampleHost(Dist.CLIENT);
        Button button = host.open(host.screen).get(0);
        System.out.printf("button %s at (%d, %d) %dx%d, tooltip: %s%n", button.label.text(), button.x, button.y,
            button.width, button.height, button.tooltip.text().text());
        button.press();
        System.out.println("pressed: " + button.label.text());
        GuiGraphics.Line shown = null;
        for (int tick = 0; tick < 200 && !host.anvil.inventory.get(0).m_41619_(); tick++) {
            List<ForgeStep> sent = host.tick(true);
            if (!sent.isEmpty()) {
                System.out.println("sent: " + sent);
            }
            GuiGraphics.Line line = host.graphics.lines.isEmpty() ? null : host.graphics.lines.get(0);
            if (line != null && (shown == null || !line.text().equals(shown.text()))) {
                System.out.printf("status at (%d, %d): %s%n", line.x(), line.y(), line.text().text());
            }
            shown = line;
        }
        System.out.println("inventory: " + host.player.inventory);
    }
}
