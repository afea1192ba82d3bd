package unnamed;

import com.jalnovia.statisticsservice.console.ConsoleService;
import com.jalnovia.statisticsservice.console.ConsoleTask;

/**
 * Calls ConsoleService.startConsole with the console stored at construction when the task runs.
 */
public final class ConsoleStartTask extends ConsoleTask {
    final ConsoleService console;

    public ConsoleStartTask(ConsoleService consoleservice) {
        console = consoleservice;
    }

    @Override
    public final void run() {
        ConsoleService.startConsole(console);
    }
}
