/*
 * Holds four yes-or-no rider service requirements: classroom pickup, booster, car seat and visor,
 * each of which its setter can change later.
 */
package com.evlelia.kidskabparent.common.valueobjects;

public class EvleliaRidersServicesVO {
    private boolean classRoomPickupRequired;
    private boolean boosterRequired;
    private boolean carSeatRequired;
    private boolean visorRequired;

    public boolean isClassRoomPickupRequired() {
        return classRoomPickupRequired;
    }

    public void setClassRoomPickupRequired(boolean classRoomPickupRequired) {
        this.classRoomPickupRequired = classRoomPickupRequired;
    }

    public boolean isBoosterRequired() {
        return boosterRequired;
    }

    public void setBoosterRequired(boolean boosterRequired) {
        this.boosterRequired = boosterRequired;
    }

    public boolean isCarSeatRequired() {
        return carSeatRequired;
    }

    public void setCarSeatRequired(boolean carSeatRequired) {
        this.carSeatRequired = carSeatRequired;
    }

    public boolean isVisorRequired() {
        return visorRequired;
    }

    public void setVisorRequired(boolean visorRequired) {
        this.visorRequired = visorRequired;
    }

    /**
     * Being the only constructor, it removes Java's implicit no-argument one, so each instance
     * starts with all four flags chosen. The arguments are positional booleans, so swapping two
     * still compiles; new EvleliaRidersServicesVO(true, false, false, true) sets classroom pickup
     * and visor to true and booster and car seat to false.
     */
    public EvleliaRidersServicesVO(boolean classRoomPickupRequired, boolean boosterRequired,
                                   boolean carSeatRequired, boolean visorRequired) {
        this.classRoomPickupRequired = classRoomPickupRequired;
        this.boosterRequired = boosterRequired;
        this.carSeatRequired = carSeatRequired;
        this.visorRequired = visorRequired;
    }
}
