package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in made of tasks. On start it creates the tasks that {@link #tasks()} names through the
 * plug-in's injector and hands them to its {@link TaskManager}, which runs them on each game tick.
 */
public abstract class SquirePlugin extends Plugin {

	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	protected boolean paintDisabled;

	@Inject
	private EventBus eventBus;

	// the tasks that were registered on the EventBus for their own events
	private final List<Task> subscribers = new ArrayList<>();

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	protected void startUp() {
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks()) {
			Task task = (Task) getInjector().getInstance(type);
			tasks.add(task);
			if (type.getAnnotation(TaskDesc.class).register()) {
				eventBus.register(task);
				subscribers.add(task);
			}
		}
		manager.setTasks(tasks);
		onStart();
		// after onStart, so that what it registers sees each tick before the tasks run
		eventBus.register(manager);
	}

	@Override
	protected void shutDown() {
		eventBus.unregister(manager);
		subscribers.forEach(eventBus::unregister);
		subscribers.clear();
		onStop();
	}
}
