package unnamed;

import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.ConsoleTask;

/**
 * Calls ConsoleService.stopConsole with the console stored at construction when the task runs.
 */
public final class ConsoleStopTask extends ConsoleTask {
    final ConsoleService console;

    public ConsoleStopTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final void run() {
        ConsoleService.stopConsole(console);
    }
}
