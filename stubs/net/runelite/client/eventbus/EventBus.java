// Stand-in for the game client: hands each posted event to the @Subscribe methods of the registered
// objects that take its type, in the order they were registered. One that throws is logged and the
// others still get the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Singleton;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Singleton
public class EventBus
{
	private record Subscriber(Object owner, Method method)
	{
	}

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object owner)
	{
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(owner, method));
				}
			}
		}
	}

	public void unregister(Object owner)
	{
		subscribers.removeIf(subscriber -> subscriber.owner() == owner);
	}

	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			if (!subscriber.method().getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method().invoke(subscriber.owner(), event);
			}
			catch (InvocationTargetException | IllegalAccessException e)
			{
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				log.warn("{} failed on {}: {}", subscriber.owner().getClass().getSimpleName(), event.getClass().getSimpleName(), cause.toString());
			}
		}
	}
}
