/*
 * Holds one shared BillingManager, built when this class first loads.
 */
package ads2;

public abstract class BillingHolder {
    public static final BillingManager INSTANCE = new BillingManager();
}
