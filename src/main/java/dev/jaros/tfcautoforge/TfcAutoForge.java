/*
 * Forge builds this class through its @Mod id; the constructor starts AutoForgeClient only when
 * running on the client, so a dedicated server registers no listeners at all.
 */
package dev.jaros.tfcautoforge;

import dev.jaros.tfcautoforge.client.AutoForgeClient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod("tfcautoforge")
public final class TfcAutoForge {
    public TfcAutoForge() {
        // Client only: every handler touches screen or client classes.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            AutoForgeClient.init();
        }
    }
}
