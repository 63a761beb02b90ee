/*
 * Reflection helpers: buscaMetodos gathers the methods that carry the Desafio annotation,
 * buscarMethodPorNomeDesafio picks one by the annotation's value, newClazz builds an instance, and
 * the execute methods invoke a chosen method on it.
 */
package br.com.telnolia.desafio.testes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class Generics {

	/**
	 * getMethods yields only public methods, inherited ones included, so non-public annotated
	 * methods are never returned.
	 */
	public static List<Method> buscaMetodos(Class<?> clazz) {
		return Arrays.stream(clazz.getMethods())
			.filter( m -> m.isAnnotationPresent(br.com.telnolia.desafio.annotation.Desafio.class) )
		.collect(Collectors.toList());
	}
		
	/**
	 * The method must carry the annotation; otherwise getAnnotation returns null and calling
	 * value() throws NullPointerException.
	 */
	public static String getNomeDesafio(Method metodo) {
		return getAnnotationDesafio(metodo).value();
	}
	
	private static br.com.telnolia.desafio.annotation.Desafio getAnnotationDesafio(Method metodo) {
		return metodo.getAnnotation(br.com.telnolia.desafio.annotation.Desafio.class);
	}
	
	public static Optional<Method> buscarMethodPorNomeDesafio(String key, List<Method> metodos) {
		// Matching uses exact, case-sensitive equals on the annotation value.
		var list = metodos.stream().filter(m -> getNomeDesafio(m).equals(key)).collect(Collectors.toList());

		// With several matches the first in list order wins; with none, the null list makes the
		// Optional empty.
		return Optional.ofNullable(list.size() > 0 ? list : null).map(l -> l.get(0));
	}
	
	/**
	 * Uses the first public constructor with no arguments; if that fails, the trace is printed and
	 * null is returned instead of an instance.
	 */
	public static Object newClazz (Class<?> clazz) {
		try {
			return clazz.getConstructors()[0].newInstance();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static void executaMetodoVoid(Object object, Method method, Object[] params) throws IllegalAccessException, InvocationTargetException {
		method.invoke(object, params);
	}

	
	/**
	 * A null params array invokes the method with no arguments.
	 */
	public static Object executaMetodo(Object object, Method method, Object[] params) throws IllegalAccessException, InvocationTargetException {
		if ( params == null ) {
			return method.invoke(object);
		}
		
		return method.invoke(object, params);
	}
	
	/**
	 * Varargs packing: params("a", 1) returns a two-element array, and params() returns an empty
	 * array rather than null.
	 */
	public static Object[] params (Object ...objects ) {
		return objects;
	}
}
