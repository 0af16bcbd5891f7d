package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task: the name shown while it acts, its priority (higher runs first), whether acting
 * ends the tick's run, and whether it is registered on the EventBus for its own events.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {

	String name();

	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
