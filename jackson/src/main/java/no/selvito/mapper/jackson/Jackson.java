/*
 * Runtime-retained CDI qualifier; injection points annotated with it select JacksonMapper as their
 * Mapper.
 */
package no.selvito.mapper.jackson;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface Jackson {

}
