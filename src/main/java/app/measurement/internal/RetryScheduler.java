/*
 * Computes the wall-clock time of the next retry by exponential backoff between configured initial
 * and maximum delays. The constructor starts at attempt 1, so the first nextTime is now plus the
 * smaller of the two delays.
 */
package app.measurement.internal;

import f3.Preconditions;

public final class RetryScheduler {
    public final ClockProvider config;
    public int attempts;
    public long nextTime;

    public RetryScheduler(ClockProvider config) {
        this.config = config;
        this.attempts = 1;
        this.nextTime = this.computeNextTime();
    }
    
    // Doubles the delay once per earlier attempt, capped at the maximum delay.
    public final long computeNextTime() {
        ClockProvider config = this.config;
        Preconditions.checkNotNull(config);
        long res = ((Long) Flags.initialRetryDelay.get(null)).longValue();
        long max = ((Long) Flags.maxRetryDelay.get(null)).longValue();
        // With initial 1000, max 5000 and attempts 4, res goes 2000, then 4000, then 8000, which
        // stops the loop; min then gives 5000.
        for(int i = 1; i < this.attempts; i++) {
           res += res;
           if(res >= max) {
                break;
           }
        }
        config.getClock().getClass();
        long now = System.currentTimeMillis();
        return Math.min(res, max) + now;
    }
}
