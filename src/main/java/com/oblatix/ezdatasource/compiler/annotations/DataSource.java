package com.oblatix.ezdatasource.compiler.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a data source interface and names its local and remote implementations. The repository
 * of the interface (XxxRepository for XxxDataSource) builds one DataRequest per method from them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DataSource {
    Class<?> local() default Void.class;

    Class<?> remote() default Void.class;
}
