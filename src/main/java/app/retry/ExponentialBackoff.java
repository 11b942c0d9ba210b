/*
 * Holds the settings and running state for an exponential backoff schedule on a
 * ScheduledExecutorService; the code here only stores them and does no scheduling.
 */
package app.retry;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import timing.Clock;

public final class ExponentialBackoff {

   public final ScheduledExecutorService executor;

   public final Clock clock;

   public final long initialDelayMs;

   public final long maxDelayMs;

   public final double jitter;

   public final double multiplier;

   public final Random random = new Random();

   public ScheduledFuture scheduledFuture;

   public long currentDelayMs;

   public boolean firstAttempt = true;

   /**
    * Takes multiplier before jitter, the reverse of the field order, and stores every value
    * without checking it; scheduledFuture starts null and currentDelayMs starts at 0.
    */
   public ExponentialBackoff(ScheduledExecutorService executorService, Clock clock, long initialDelayMs, long maxDelayMs, double multiplier, double jitter) {
      executor = executorService;
      this.clock = clock;
      this.initialDelayMs = initialDelayMs;
      this.maxDelayMs = maxDelayMs;
      this.multiplier = multiplier;
      this.jitter = jitter;
   }
}
