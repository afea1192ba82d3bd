package unnamed;

import com.jalnovia.statisticsservice.console.Strategy;

/**
 * Holds a single Strategy created when the class loads. Every caller gets that same instance.
 */
public final class StrategyHolder {

    private static final Strategy instance = new Strategy((byte) 0);

    public static Strategy get() {
        return instance;
    }
}
