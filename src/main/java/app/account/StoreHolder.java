/*
 * Mutable box around the temperature unit LiveData, filled in by SessionModuleFactory.
 */
package app.account;

import app.appliances.TemperatureUnitLiveData;

public final class StoreHolder {
   public TemperatureUnitLiveData store;
}
