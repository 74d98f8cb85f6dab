package nl.veltabex.designer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bare DesignerOrder gives order 0, which is how every field in MapModel uses it.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DesignerOrder
{
	/**
	 * Order in which field appears in designer
	 */
	int order() default 0;
}
