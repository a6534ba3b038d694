// Stand-in for the TFC mod's heat of an item: it can be worked at or above its working temperature.
package net.dries007.tfc.common.capabilities.heat;

public record IHeat(float temperature, float workingTemperature) {
    public boolean canWork() {
        return temperature >= workingTemperature;
    }
}
