/*
 * Holds one shared c0_2, built with argument 3, exposed as ioDispatcher.
 */
package app.firebase;

import app.measurement.tasks.c0_2;

public abstract class Concurrency {
    public static final c0_2 ioDispatcher = new c0_2(3);
}
