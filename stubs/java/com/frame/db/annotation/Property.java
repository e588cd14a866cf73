// Stand-in for the frame db library's Property annotation (not served by any registry): names a
// field's column and its default value.
package com.frame.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Property {
    String column();

    String defaultValue() default "";
}
