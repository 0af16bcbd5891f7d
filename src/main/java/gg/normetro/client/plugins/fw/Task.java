package gg.normetro.client.plugins.fw;

/**
 * One job of a plug-in, run by its {@link TaskManager} on each game tick.
 */
public abstract class Task {

	TaskManager manager;

	/**
	 * @return true when the task acted this tick
	 */
	public abstract boolean run();

	/**
	 * Lets an interaction play out: no task runs for the next {@code ticks} ticks. {@code sleep(0)}
	 * ends such a wait.
	 */
	protected void sleep(int ticks) {
		manager.sleep(ticks);
	}
}
