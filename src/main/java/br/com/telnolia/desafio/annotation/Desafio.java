/*
 * Tags a method with a challenge name; runtime retention keeps the name readable through
 * reflection, and only methods may carry it.
 */
package br.com.telnolia.desafio.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Desafio {
	String value();
}
