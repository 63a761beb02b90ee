package br.com.telnolia.desafio.contexto;

import br.com.telnolia.desafio.testes.Desafio;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Base class for the reflective forwarders. It holds the tester instance and the name-to-challenge
 * map.
 */
public class ApplicationTest {
	private final Object tester;
	private final Map<String, Desafio> map;
	
	public ApplicationTest(Object tester, Map<String, Desafio> map) {
		this.tester = tester;
		this.map = map;
	}
	
	public Object getTester() {
		return tester;
	}
	
	public Method getMethod(String desafio) {
		// Throws NullPointerException when the name is not a key in the map.
		return map.get(desafio).getMethod();
	}
	
	// Name of the frame at a fixed depth counted from the bottom of the call stack
	public static String getMethodName() {
		final StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // The index is counted from the stack bottom, so it depends on how deep the test runner
        // is. Fewer than nine frames makes it go out of bounds.
        return ste[ste.length-1-8].getMethodName();
    }

}
