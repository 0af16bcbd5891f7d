package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs a plug-in's tasks on each game tick, highest priority first. A blocking task that acts ends
 * the tick's run; a task that throws is logged and the run goes on with the next one.
 */
@Slf4j
public class TaskManager {

	private final List<Task> tasks = new ArrayList<>();
	private int sleepTicks;

	// the name of the task that acted last
	@Getter
	private String currentTask;

	public void setTasks(List<Task> newTasks) {
		tasks.clear();
		tasks.addAll(newTasks);
		tasks.forEach(task -> task.manager = this);
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	void sleep(int ticks) {
		sleepTicks = ticks;
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		if (sleepTicks > 0) {
			sleepTicks--;
			return;
		}
		for (Task task : tasks) {
			TaskDesc desc = describe(task);
			try {
				if (task.run()) {
					currentTask = desc.name();
					if (desc.blocking()) {
						return;
					}
				}
			} catch (RuntimeException e) {
				log.warn("Task {} failed: {}", desc.name(), e.toString());
			}
		}
	}

	private static TaskDesc describe(Task task) {
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
