/*
 * Background task that builds its own CfrWalker and passes it to CardLabels.sample repeatedly
 * until stopped is set. running then turns false, so other threads can see the loop has ended.
 */
package poker;

import java.util.SplittableRandom;

public final class SolverWorker implements Runnable {
    private Abstraction abstraction;
    private SplittableRandom random;
    volatile boolean stopped = false;
    volatile boolean running = true;

    public SolverWorker(Abstraction abstraction, SplittableRandom random) {
        this.abstraction = abstraction;
        this.random = random;
    }

    @Override
    public final void run() {
        CfrWalker walker = new CfrWalker(this.random, this.abstraction);

        while(!this.stopped) {
            CardLabels.sample(walker);
        }

        this.running = false;
    }


}
