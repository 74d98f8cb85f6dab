/*
 * Field annotation kept at run time so the designer can read it by reflection; readOnly defaults
 * to false.
 */
package nl.veltabex.designer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DesignerField
{
	/**
	 * Parameter is read-only in the designer
	 */
	boolean readOnly() default false;
}
