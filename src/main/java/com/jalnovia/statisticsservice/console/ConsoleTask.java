package com.jalnovia.statisticsservice.console;

/** A piece of the console's work, run in order on the console's own thread. */
public abstract class ConsoleTask implements Runnable {

    @Override
    public void run() {
    }
}
